/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps.model;

/** A marker icon: the default pin in one hue. */
public final class BitmapDescriptor {
    /**
     * Public here; in Play Services a descriptor is opaque and shows no hue.
     */
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
