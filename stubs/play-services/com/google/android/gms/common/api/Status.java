/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A status code, written to a parcel after its version. */
public final class Status implements SafeParcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt(), parcel.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    final int versionCode;
    private final int statusCode;

    Status(int versionCode, int statusCode) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
    }

    public Status(int statusCode) {
        this(1, statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Two plain ints; Play Services writes these fields in its SafeParcel layout, with a
        // header and field ids.
        parcel.writeInt(versionCode);
        parcel.writeInt(statusCode);
    }
}
