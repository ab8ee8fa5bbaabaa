/*
 * Round-trips two parcelable types through a real Parcel under Robolectric and checks each field
 * that the static creator reads back.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    private static Parcel written(android.os.Parcelable object) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what was just written. Left at the end,
        // the read would find no data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelsComeBackEqual() {
        hl$a account = hl$a.a.createFromParcel(written(new hl$a(new Account("ann@example.org", "com.example"))));
        assertEquals(1, account.b);
        assertEquals(new Account("ann@example.org", "com.example"), account.c);
        // The test expects c of an instance built with no arguments to come back null.
        assertEquals(null, hl$a.a.createFromParcel(written(new hl$a())).c);

        hl$b entries = new hl$b();
        entries.a = new Status(7);
        entries.b = new ArrayList(Arrays.asList("one", "two"));
        hl$b back = hl$b.c.createFromParcel(written(entries));
        assertEquals(1, back.d);
        assertEquals(7, back.a.getStatusCode());
        assertEquals(Arrays.asList("one", "two"), back.b);
    }
}
