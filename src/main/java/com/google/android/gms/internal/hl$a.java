/*
 * Wraps an optional Account and a version number as a Parcelable. Writing to a parcel is delegated
 * to the static method no.a. Both public constructors set the version to 1.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A parcelable holding an optional account.
 */
public class hl$a implements SafeParcelable {
    public final Account c;
    public static final no a = new no();
    final int b;

    // For cases where no account is selected.
    public hl$a() {
        // Chains through the one-argument constructor, so c is null and the version is 1.
        this(null); 
    }

    hl$a(int versionCode, Account account) {
        this.b = versionCode;
        this.c = account;
    }

    public hl$a(Account account) {
        this(1, account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        no.a(this, parcel, flags);
    }
}
