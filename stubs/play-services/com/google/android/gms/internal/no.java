/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

/** The creator of hl$a: its version, then its account. */
public class no implements Parcelable.Creator<hl$a> {

    public static void a(hl$a object, Parcel parcel, int flags) {
        parcel.writeInt(object.b);
        parcel.writeParcelable(object.c, flags);
    }

    @Override
    public hl$a createFromParcel(Parcel parcel) {
        int versionCode = parcel.readInt();
        return new hl$a(versionCode, (Account) parcel.readParcelable(Account.class.getClassLoader()));
    }

    @Override
    public hl$a[] newArray(int size) {
        return new hl$a[size];
    }
}
