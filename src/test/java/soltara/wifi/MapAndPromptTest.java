/*
 * Drives MapActivity, SharePasswordActivity and ServiceShowDialogSharePassword against a running
 * share server. The first test follows the map button from each failure toast through to a map
 * showing a shared network. The second follows the Wi-Fi state broadcast to the background prompt,
 * its password check, its two-day and per-network limits, and the password reaching the server.
 * State lives in PrefsStore and in the shadows of system services, which the tests set step by
 * step.
 */
package soltara.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.PrefsStore;
import unnamed.SharePasswordDialog;

/** The map and the background share prompt, end to end against the stand-in share server. */
@RunWith(RobolectricTestRunner.class)
public class MapAndPromptTest {

    @Before
    public void setUp() {
        // Every test starts with permissions granted, a running server and a stored name, which
        // the share button publishes with each password.
        AppHost.install();
        AppHost.startServer();
        PrefsStore.putString(AppHost.app(), "FULLNAME", "Ann");
    }

    private static void connectTo(String ssid, String bssid) {
        // Sets the connection's SSID and BSSID, then reports Wi-Fi as connected. The BSSID is what
        // yields the network id.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(AppHost.wifi()).setConnectionInfo(info);
        wifiNetwork(NetworkInfo.State.CONNECTED);
    }

    private static void wifiNetwork(NetworkInfo.State state) {
        // The network info is marked available, with the given state and subtype 0.
        shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private static ViewGroup markers(MapActivity map) {
        // The test takes the first child of the map fragment's root view as the group of marker
        // rows. Each row is a TextView whose text starts with its title and a newline.
        return (ViewGroup) ((ViewGroup) map.getFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
    }

    @Test
    public void theMapShowsSharedNetworksOrSaysWhyNot() {
        // Before any location is stored, the map opens at 0,0.
        MapActivity unplaced = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertTrue(((TextView) markers(unplaced).getChildAt(0)).getText().toString().startsWith("You\n"));

        SharePasswordActivity activity = AppHost.openList("Station", "0a:00:00:00:06:01");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that mobile can be put back once the offline case is done.
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // With no mobile info and Wi-Fi disconnected, the device looks offline, which gives the
        // network-error toast.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        wifiNetwork(NetworkInfo.State.DISCONNECTED);
        activity.findViewById(R.id.home_button_google_map).performClick();
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Online again but with no location known, the click shows location_null instead.
        activity.findViewById(R.id.home_button_google_map).performClick();
        assertEquals(activity.getString(R.string.location_null), ShadowToast.getTextOfLatestToast());

        // A fix from the network provider, and nothing shared yet.
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        // A last fix from the network provider lets the button go ahead. It shows Loading... and
        // stores the latitude as the text 52.5.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        activity.findViewById(R.id.home_button_google_map).performClick();
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        assertEquals("52.5", PrefsStore.getString(activity, "LATITUDE"));
        String nothingNear = activity.getString(R.string.nearly_wifi_donot_exist);
        // The server's reply arrives off the UI thread, so the test waits for the toast saying
        // nothing is shared nearby.
        AppHost.waitFor(() -> nothingNear.equals(ShadowToast.getTextOfLatestToast()));

        // Sharing the connected network with a stored location puts it on the map.
        AppHost.closeList();
        // The first list was stopped just above, so only the list opened next reacts to scans. The
        // connection is then set to Station.
        connectTo("Station", "0a:00:00:00:06:01");
        SharePasswordActivity connected = AppHost.openList("Station", "0a:00:00:00:06:01");
        // The header share button is pressed, and the dialog it leaves is cancelled before the map
        // button is used.
        connected.findViewById(R.id.dopass_header_button_share).performClick();
        ShadowDialog.getLatestDialog().cancel();
        connected.findViewById(R.id.home_button_google_map).performClick();
        // With a location stored, the map button starts MapActivity and finishes the list. The
        // null check below shows that nothing else was started.
        AppHost.waitFor(connected::isFinishing);
        Intent map = shadowOf(connected).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertNull(shadowOf(connected).getNextStartedActivity());

        // The intent the list sent is replayed into a new MapActivity, which gives the user's
        // marker plus one for Station.
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        ViewGroup rows = markers(mapActivity);
        assertEquals(2, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("You\n"));
        TextView station = (TextView) rows.getChildAt(1);
        assertTrue(station.getText().toString().startsWith("Station\n"));
        // Tapping a marker copies its SSID, shows a toast about it, and opens the Wi-Fi settings
        // screen.
        station.performClick();
        ClipboardManager clipboard = (ClipboardManager) mapActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Station", clipboard.getText().toString());
        assertEquals("copy Station to clipboard.", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(mapActivity).getNextStartedActivity().getAction());
    }

    private static SharePasswordDialog prompt() {
        // Creates a fresh service and starts it with flags 0 and start id 1. The latest dialog may
        // be an older one when this start showed none, and the assertSame checks below rely on
        // that.
        Robolectric.buildService(ServiceShowDialogSharePassword.class).create().startCommand(0, 1);
        return (SharePasswordDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theBackgroundPromptSharesOrMarksTheConnectedNetwork() {
        // The Wi-Fi state broadcast must start the prompt service. waitFor with a condition that
        // is already true just idles the main looper once.
        AppHost.app().sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE"));
        AppHost.waitFor(() -> true);
        assertEquals(ServiceShowDialogSharePassword.class.getName(),
                shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());

        // The service, started again, keeps one location request and drops it when destroyed.
        LocationManager locations = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServiceController<ServiceShowDialogSharePassword> service = Robolectric.buildService(ServiceShowDialogSharePassword.class).create();
        service.startCommand(0, 1).startCommand(0, 2);
        // Counted per provider, so the two starts must leave a single listener on the network
        // provider.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        service.destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());

        // The location the prompt uses; the key name LONGTITUDE is kept as spelled.
        PrefsStore.putString(AppHost.app(), "LATITUDE", "48.1");
        PrefsStore.putString(AppHost.app(), "LONGTITUDE", "11.6");
        connectTo("Garden", "0a:00:00:00:07:01");
        SharePasswordDialog dialog = prompt();
        assertTrue(dialog.isShowing());
        // The prompt uses a system-alert window, since a service has no activity to show a dialog
        // in.
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, dialog.getWindow().getAttributes().type);
        assertEquals("Garden", ((TextView) dialog.findViewById(R.id.custom_dialog_share_password_textview_ssid)).getText().toString());
        // Five characters fails the 8 to 63 rule, so the dialog stays open with the invalid toast.
        // Thirteen characters pass, are shared, and close it.
        dialog.passwordEdit.setText("short");
        dialog.shareButton.performClick();
        assertEquals(AppHost.app().getString(R.string.dialog_share_wifi_password_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.passwordEdit.setText("roses-are-red");
        dialog.shareButton.performClick();
        assertEquals(AppHost.app().getString(R.string.dialog_share_thankyou_for_your_share), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Within two days of the last prompt, and for a marked network, no dialog.
        assertSame(dialog, prompt());
        // 3 * 86400000 ms is three days, which moves the last prompt past the two-day limit.
        // Garden was shared, so still no new dialog appears.
        PrefsStore.putLong(AppHost.app(), "TIME_SHOW_DIALOG", System.currentTimeMillis() - 3 * 86400000L);
        assertSame(dialog, prompt());

        // Cancel marks a network too.
        connectTo("Shed", "0a:00:00:00:07:02");
        // Shed is not yet marked and the prompt time was moved back, so a new dialog appears for
        // it.
        SharePasswordDialog shed = prompt();
        shed.cancelButton.performClick();
        assertFalse(shed.isShowing());
        // The mark is a boolean stored under the network id as text, read back through the
        // service's static networkId.
        assertTrue(PrefsStore.getBoolean(AppHost.app(), ServiceShowDialogSharePassword.networkId + ""));

        // The server has the shared password under the network's id.
        SharePasswordActivity activity = AppHost.openList("Garden", "0a:00:00:00:07:01", "Shed", "0a:00:00:00:07:02");
        // Garden, at position 0, becomes found once the server's list holds its password. Shed was
        // only cancelled, so the server has nothing for it.
        AppHost.waitFor(() -> AppHost.marked(activity, 0));
        assertFalse(AppHost.marked(activity, 1));
    }
}
