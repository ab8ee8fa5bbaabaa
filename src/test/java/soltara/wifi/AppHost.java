/*
 * Shared helpers for the Robolectric tests. They grant permissions, start the share server when
 * nothing answers on its port, set Wi-Fi scan results, open and close SharePasswordActivity, and
 * pump the main looper until a condition holds. Tests call install first and startServer before
 * anything that talks to the server. openList must run before closeList, rescan, marked, row or
 * tap.
 */
package soltara.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import shareserver.ShareServer;
import unnamed.PasswordListResponse;
import unnamed.WifiInfo2;

/** What the tests share: the installed app, the stand-in share server, and waiting on the UI. */
final class AppHost {

    /**
     * Remembered so closeList can pause and stop the most recent list. It is null until openList
     * runs.
     */
    private static ActivityController<SharePasswordActivity> lastList;

    /** Grants the manifest's permissions, as an install does for target 22. */
    static void install() {
        shadowOf(app()).grantPermissions(Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the share server on loopback port 33333 unless one is already there. */
    static void startServer() {
        if (serverUp())
            return;
        // ShareServer.main runs on a daemon thread, so the test thread carries on and the JVM can
        // still exit. A bind failure is swallowed because another server may already hold the
        // port, and the waitFor below decides whether one is up.
        Thread server = new Thread(() -> {
            try {
                ShareServer.main(new String[0]);
            } catch (IOException alreadyBound) {
            }
        });
        server.setDaemon(true);
        server.start();
        waitFor(AppHost::serverUp);
    }

    private static boolean serverUp() {
        // Any successful connect counts as up, and the socket is closed at once. Every IOException
        // counts as down.
        try (Socket socket = new Socket("server.example", 33333)) {
            return true;
        } catch (IOException down) {
            return false;
        }
    }

    static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** The scan results, as ssid and bssid pairs. */
    static void scanResults(String... ssidsAndBssids) {
        List<ScanResult> results = new ArrayList<>();
        // Reads the arguments in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        // Every network gets WPA2-PSK, level -60 and frequency 2412.
        for (int i = 0; i < ssidsAndBssids.length; i += 2)
            results.add(ShadowScanResult.newInstance(ssidsAndBssids[i], ssidsAndBssids[i + 1], "[WPA2-PSK]", -60, 2412));
        shadowOf(wifi()).setScanResults(results);
    }

    /**
     * Opens the network list, as a launch does (no password list yet), and waits until the scan
     * of these networks has listed them.
     */
    static SharePasswordActivity openList(String... ssidsAndBssids) {
        // Cleared so the list starts the way a launch does, with no password list, and later waits
        // cannot see an older reply.
        PasswordListResponse.passwords = null;
        scanResults(ssidsAndBssids);
        // setup runs the activity's lifecycle up to resumed and visible.
        lastList = Robolectric.buildActivity(SharePasswordActivity.class).setup();
        SharePasswordActivity activity = lastList.get();
        waitFor(() -> activity.networkList != null);
        return activity;
    }

    /** Stops the list opened last, so that its scan receiver hears no more scans. */
    static void closeList() {
        lastList.pause().stop();
    }

    /** A new scan of the same networks; waits for the server's list to arrive. */
    static void rescan() {
        // Nulled first, so the wait below only passes on a reply that arrives after this point.
        PasswordListResponse.passwords = null;
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> PasswordListResponse.passwords != null);
    }

    static boolean marked(SharePasswordActivity activity, int position) {
        return ((WifiInfo2) activity.networkList.get(position)).found;
    }

    /** The row that the list shows for a network. */
    static View row(SharePasswordActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.dopass_listview);
        // Passes no view to reuse, so the row comes from the adapter itself rather than from the
        // ListView's children on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(SharePasswordActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.dopass_listview);
        // The position doubles as the item id.
        list.performItemClick(row(activity, position), position, position);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything posted to the main looper, so UI work that background threads
            // hand over through handlers happens between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                // The 20 ms pause gives background threads, such as the server's, time to work
                // before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
