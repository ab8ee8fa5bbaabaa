/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps.model;

/** A marker on the map. */
public final class d {
    private final MarkerOptions options;

    public d(MarkerOptions options) {
        this.options = options;
    }

    /** The marker's title. */
    public String a() {
        return options.getTitle();
    }
}
