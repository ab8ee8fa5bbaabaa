/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps.model;

/** A marker on the map. */
public final class Marker {
    private final MarkerOptions options;

    /**
     * Public here; in Play Services a marker comes only from GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }
}
