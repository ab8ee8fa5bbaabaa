/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
