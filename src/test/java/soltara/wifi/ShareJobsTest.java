/*
 * Runs the app's Wi-Fi password screens under Robolectric against the share server that setUp
 * starts, from scanned rows through sharing, rating and copying, down to how the client parses raw
 * frames. Each test opens the list with SSID and BSSID pairs through AppHost.openList, then drives
 * it with taps, dialog buttons and AppHost.rescan, polling with AppHost.waitFor for results that
 * arrive later. The static PasswordListResponse.passwords and the NetworkClient singleton carry
 * the server's answers into the app, so a test waits for the list before tapping a row. A shared
 * network only shows as marked after a rescan.
 */
package soltara.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import shareserver.ShareServer;
import unnamed.NetworkClient;
import unnamed.PasswordInfo;
import unnamed.PasswordListDialog;
import unnamed.PasswordListResponse;
import unnamed.PrefsStore;
import unnamed.ReceiveBuffer;
import unnamed.SharePasswordDialog;

/** The list, share and rate jobs, end to end against the stand-in share server. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        AppHost.install();
        AppHost.startServer();
        // The stored FULLNAME is the sharer name that later shows in a password row as "Ann".
        PrefsStore.putString(AppHost.app(), "FULLNAME", "Ann");
    }

    /**
     * Types into the latest dialog and clicks its share button; the cast fails if the latest
     * dialog is not a SharePasswordDialog, so callers must have opened one first.
     */
    private static void share(String password) {
        SharePasswordDialog dialog = (SharePasswordDialog) ShadowDialog.getLatestDialog();
        dialog.passwordEdit.setText(password);
        dialog.shareButton.performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedNetworksAreListedAndSharingFromTheListMarksThem() {
        SharePasswordActivity activity = AppHost.openList("Cafe", "0a:00:00:00:01:01", "Home", "0a:00:00:00:01:02");
        View row = AppHost.row(activity, 0);
        assertEquals("Cafe", text(row, R.id.dopass_item_ssid));
        // Before anything is shared for this BSSID, the BSSID line carries the does-not-exist
        // suffix and the status view is gone.
        assertEquals("Mac : 0a:00:00:00:01:01\t(" + activity.getString(R.string.password_donot_exist) + ")",
                text(row, R.id.dopass_item_bssid));
        assertEquals(View.GONE, row.findViewById(R.id.dopass_item_status).getVisibility());

        // The tap below needs the server's list to have arrived; aTapBeforeTheListAsksToWait shows
        // what happens without it.
        AppHost.waitFor(() -> PasswordListResponse.passwords != null);
        AppHost.tap(activity, 0);
        assertEquals(activity.getString(R.string.loaded_password_no_free), ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cafe", text(dialog.getWindow().getDecorView(), R.id.custom_dialog_share_password_textview_ssid));

        // A five-letter password is refused with the invalid toast and the dialog stays open; the
        // ten-letter one is accepted, thanked and closes it.
        share("short");
        assertEquals(activity.getString(R.string.dialog_share_wifi_password_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        share("cafe-latte");
        assertEquals(activity.getString(R.string.dialog_share_thankyou_for_your_share), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // After the rescan only row 0 (Cafe) is marked, its status view shows and the suffix is
        // gone from the BSSID line; row 1 (Home) stays as it was.
        AppHost.rescan();
        AppHost.waitFor(() -> AppHost.marked(activity, 0));
        assertFalse(AppHost.marked(activity, 1));
        row = AppHost.row(activity, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.dopass_item_status).getVisibility());
        assertEquals("Mac : 0a:00:00:00:01:01", text(row, R.id.dopass_item_bssid));
    }

    @Test
    public void aTapBeforeTheListAsksToWait() {
        SharePasswordActivity activity = AppHost.openList("Cafe", "0a:00:00:00:02:01");
        // Waiting first lets the list arrive before it is cleared, so a late answer cannot put it
        // back before the tap.
        AppHost.waitFor(() -> PasswordListResponse.passwords != null);
        PasswordListResponse.passwords = null; // as at a launch, before the server's list
        AppHost.tap(activity, 0);
        assertEquals("Please wailt for network!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theHeaderSharesTheConnectedNetworkOrOpensWifiSettings() {
        // No connection info is set here, so the header's share button sends to Wi-Fi settings
        // with a please-connect toast instead of opening a dialog.
        SharePasswordActivity notConnected = AppHost.openList("Office", "0a:00:00:00:03:01");
        notConnected.findViewById(R.id.dopass_header_button_share).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(notConnected).getNextStartedActivity().getAction());
        assertEquals(notConnected.getString(R.string.share_password_wifi_please_connect_to_wifi_for_share),
                ShadowToast.getTextOfLatestToast());
        // The first activity is closed before a second list is opened with the connection set.
        AppHost.closeList();

        // The connection's SSID and BSSID match the scanned Office row, so the header names it and
        // its share button opens the share dialog for that network.
        WifiInfo office = ShadowWifiInfo.newInstance();
        shadowOf(office).setSSID("Office");
        shadowOf(office).setBSSID("0a:00:00:00:03:01");
        shadowOf(office).setMacAddress("02:00:00:00:00:99");
        shadowOf(AppHost.wifi()).setConnectionInfo(office);
        SharePasswordActivity activity = AppHost.openList("Office", "0a:00:00:00:03:01");
        assertEquals("Office", text(activity.getWindow().getDecorView(), R.id.dopass_header_ssid));
        activity.findViewById(R.id.dopass_header_button_share).performClick();
        share("office-key");
        assertEquals(activity.getString(R.string.dialog_share_thankyou_for_your_share), ShadowToast.getTextOfLatestToast());

        // A share from the header marks the scanned row after a rescan, the same as a share from
        // the list.
        AppHost.rescan();
        AppHost.waitFor(() -> AppHost.marked(activity, 0));
    }

    @Test
    public void passwordsAreRatedOncePerDeviceAndCopied() {
        SharePasswordActivity activity = AppHost.openList("Library", "0a:00:00:00:04:01");
        AppHost.waitFor(() -> PasswordListResponse.passwords != null);
        AppHost.tap(activity, 0);
        share("books-and-more");
        AppHost.rescan();
        AppHost.waitFor(() -> AppHost.marked(activity, 0));

        // Once the row is marked, a tap opens the PasswordListDialog with the shared entry instead
        // of the share dialog.
        AppHost.tap(activity, 0);
        View row = passwordRow();
        assertEquals("books-and-more", text(row, R.id.custom_dialog_list_password_listview_textview_password));
        assertEquals("Ann", text(row, R.id.custom_dialog_list_password_listview_textview_name));
        Button good = (Button) row.findViewById(R.id.custom_dialog_list_password_listview_button_good);
        Button bad = (Button) row.findViewById(R.id.custom_dialog_list_password_listview_button_bad);
        // The second good click adds no second vote: the count stays 1 and the button stays
        // selected.
        good.performClick();
        good.performClick();
        assertTrue(good.isSelected());
        assertEquals("1", text(row, R.id.custom_dialog_list_password_listview_textview_good));
        // Switching to bad selects bad, deselects good and shows one bad vote.
        bad.performClick();
        assertTrue(bad.isSelected());
        assertFalse(good.isSelected());
        assertEquals("1", text(row, R.id.custom_dialog_list_password_listview_textview_bad));

        // Copy puts the password on the clipboard and also opens Wi-Fi settings.
        row.findViewById(R.id.custom_dialog_list_password_listview_button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("books-and-more", clipboard.getText().toString());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The server counted each vote once, and the stored rating selects the bad button.
        AppHost.rescan();
        AppHost.waitFor(() -> AppHost.marked(activity, 0));
        AppHost.tap(activity, 0);
        row = passwordRow();
        assertEquals("1", text(row, R.id.custom_dialog_list_password_listview_textview_good));
        assertEquals("1", text(row, R.id.custom_dialog_list_password_listview_textview_bad));
        assertTrue(row.findViewById(R.id.custom_dialog_list_password_listview_button_bad).isSelected());
    }

    /**
     * Asks the list adapter for row 0 without a view to reuse; the assert fails if the latest
     * dialog is not the password list.
     */
    private static View passwordRow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PasswordListDialog);
        ListView list = (ListView) dialog.findViewById(R.id.custom_dialog_list_password_listview);
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Builds a password-list frame (type 4, flags 1, sequence 0) in the body layout
     * ShareServer.writePasswords writes: one group of one entry with id 9, sharer Bea, zero votes
     * and time 0, XOR-ed with key.
     */
    private static byte[] passwordList(long networkId, String password, int key) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(9);
        out.writeLong(networkId);
        out.writeUTF("Bea");
        out.writeUTF(password);
        out.writeInt(0);
        out.writeInt(0);
        out.writeLong(0);
        return ShareServer.frame(4, 1, 0, body.toByteArray(), key);
    }

    @Test
    public void theLinkParsesSplitAndJoinedFramesWithTheHandshakeInClear() throws Exception {
        AppHost.openList("Park", "0a:00:00:00:05:01");
        NetworkClient client = NetworkClient.getInstance();
        // Waits until the client has taken the live server's key; the hand-built frames below
        // reuse that key and session so they decode the same way.
        AppHost.waitFor(() -> client.key != 0);
        int key = client.key;
        long session = client.sessionId;
        ByteArrayOutputStream keyBody = new ByteArrayOutputStream();
        new DataOutputStream(keyBody).writeInt(key);
        // Key 0 leaves the handshake unscrambled, as ShareServer.talk sends it; its 4-byte body
        // makes it 28 bytes long (24 + 4).
        byte[] handshake = ShareServer.frame(0x10000001, 0, 0, keyBody.toByteArray(), 0);
        byte[] first = passwordList(0x0a0000000501L, "first-pass", key);
        byte[] second = passwordList(0x0a0000000502L, "second-pass", key);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(handshake);
        all.write(first);
        all.write(second);
        byte[] bytes = all.toByteArray();
        // split ends 5 bytes into the second password frame; with the 28-byte handshake, the first
        // 10-byte append stops inside the handshake, so nothing is parsed yet.
        int split = handshake.length + first.length + 5;

        // The buffer is fed by hand, yet what it parses lands on the NetworkClient singleton and
        // the static list, as the asserts below read them.
        ReceiveBuffer buffer = new ReceiveBuffer(65000);
        buffer.append(Arrays.copyOfRange(bytes, 0, 10), 10);
        assertEquals(session, client.sessionId);
        byte[] middle = Arrays.copyOfRange(bytes, 10, split);
        buffer.append(middle, middle.length);
        // The completed handshake starts a new session (sessionId + 1) and resends the same key,
        // so the key is unchanged.
        assertEquals(session + 1, client.sessionId);
        assertEquals(key, client.key);
        assertEquals("first-pass", ((PasswordInfo) PasswordListResponse.passwords.get(0)).password);
        byte[] rest = Arrays.copyOfRange(bytes, split, bytes.length);
        buffer.append(rest, rest.length);
        // Each password list replaces the static list, so index 0 now holds the second frame's
        // entry.
        assertEquals("second-pass", ((PasswordInfo) PasswordListResponse.passwords.get(0)).password);

        // Nothing more arrives: after ten seconds the client connects again and closes the old socket.
        Field socket = NetworkClient.class.getDeclaredField("socket");
        socket.setAccessible(true);
        Socket old = (Socket) socket.get(client);
        // Shutting the input leaves the old connection with nothing more to deliver.
        old.shutdownInput();
        AppHost.waitFor(() -> {
            // Clearing lastReceiveTime on every poll makes the client's ten-second timeout already
            // due, so the test need not wait that long for the socket to close.
            client.lastReceiveTime = 0;
            return old.isClosed();
        });
    }
}
