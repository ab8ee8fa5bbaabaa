/*
 * Pairs a Status with an untyped List of entries and a version number as a Parcelable. Writing to
 * a parcel is handed to the static method np.a.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/**
 * A parcelable holding a status together with a list of entries.
 */
public class hl$b implements SafeParcelable {
    public static final np c = new np();

    public Status a;
    public List b;
    final int d;

    /**
     * Only the version is set here, so a and b stay null until a caller assigns them.
     */
    public hl$b() {
        d = 1;
    }

    hl$b(int versionCode, Status status, List entries) {
        this.d = versionCode;
        this.a = status;
        this.b = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        np.a(this, parcel, flags);
    }
}
