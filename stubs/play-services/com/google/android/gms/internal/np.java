/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** The creator of hl$b: its version, its status, then its entries. */
public class np implements Parcelable.Creator<hl$b> {

    public static void a(hl$b object, Parcel parcel, int flags) {
        parcel.writeInt(object.d);
        parcel.writeParcelable(object.a, flags);
        parcel.writeList(object.b);
    }

    @Override
    public hl$b createFromParcel(Parcel parcel) {
        int versionCode = parcel.readInt();
        Status status = (Status) parcel.readParcelable(Status.class.getClassLoader());
        return new hl$b(versionCode, status, parcel.readArrayList(hl$b.class.getClassLoader()));
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
