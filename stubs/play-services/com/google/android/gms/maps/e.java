/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

/** The marker-click listener. */
public interface e {
    void a(d marker);
}
