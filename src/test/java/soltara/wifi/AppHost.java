package soltara.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import shareserver.ShareServer;

/** What the tests share: the installed app, the stand-in share server, and waiting on the UI. */
final class AppHost {

    /** Grants the manifest's permissions, as an install does for target 22. */
    static void install() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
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
        try (Socket socket = new Socket("server.example", 33333)) {
            return true;
        } catch (IOException down) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
