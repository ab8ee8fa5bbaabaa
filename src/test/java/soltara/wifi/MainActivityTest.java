/*
 * Checks both launch paths of MainActivity. The first launch needs a name before it moves on. A
 * later launch, with FULLNAME already stored, hides the form and moves on by itself.
 */
package soltara.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchAsksForANameThenOpensTheList() {
        AppHost.install();
        TelephonyManager phone = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        // Gives the phone a device id so the launch can be checked for printing it.
        shadowOf(phone).setDeviceId("356938035643809");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured only for the launch and is restored in finally, so a failed
        // launch cannot leave it redirected.
        System.setOut(new PrintStream(printed));
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            System.setOut(out);
        }
        assertFalse(printed.toString().contains("356938035643809"));
        View next = activity.findViewById(R.id.mainactivity_button_nextactivity);

        next.performClick();
        // With the name box empty, the click only shows a toast and starts no activity.
        assertEquals("Fill your name", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.mainactivity_edittext_yourname)).setText("Ann");
        next.performClick();
        // A name given on the first launch is stored under FULLNAME, the key the share dialog
        // reads when publishing.
        assertEquals("Ann", PrefsStore.getString(activity, "FULLNAME"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePasswordActivity.class.getName(), started.getComponent().getClassName());
        // After starting the list, MainActivity finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchHidesTheNameAndOpensTheList() {
        AppHost.install();
        // Storing the name beforehand is what makes this a later launch.
        PrefsStore.putString(AppHost.app(), "FULLNAME", "Ann");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals(View.GONE, activity.findViewById(R.id.mainactivity_edittext_yourname).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainactivity_button_nextactivity).getVisibility());
        assertEquals("Ann", MainActivity.fullName);
        // The switch to the list goes through LaunchTask and the UI thread. The test therefore
        // pumps the looper until the activity finishes, instead of checking at once.
        AppHost.waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePasswordActivity.class.getName(), started.getComponent().getClassName());
    }
}
