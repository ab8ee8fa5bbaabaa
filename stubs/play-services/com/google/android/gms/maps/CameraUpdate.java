/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps;

/** A camera move; the stand-in map, a list, has no camera to move. */
public final class CameraUpdate {
}
