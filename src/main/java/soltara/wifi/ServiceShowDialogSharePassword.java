/*
 * Background service that refreshes the stored coordinates and may prompt the user, through a
 * system-alert dialog, to share the password of the connected wifi network. Each start loads
 * coordinates from preferences, tries a last-known fix, then shows the dialog only if more than
 * two days have passed since the last one and the current network has no handled flag. The flag is
 * a boolean preference keyed by the network id as text, set by ShareConfirmListener on a valid
 * share and by ShareCancelListener on cancel; once set, that network is not prompted for again.
 * ssid and networkId are static so those listeners can read them.
 */
package soltara.wifi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.WindowManager;

import unnamed.PrefsStore;

import unnamed.SharePasswordDialog;

public class ServiceShowDialogSharePassword extends Service {
    
    /**
     * Both hold the network last seen by onStartCommand; the listeners read networkId when
     * clicked, not when they are created.
     */
    public static String ssid = null;
    public static long networkId;

    /**
     * The one listener that fetchLocation requests updates for, so another request replaces the
     * last one instead of adding to it. It ignores updates.
     */
    private final LocationListener locationListener = new LocationListener(){
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
    
    /**
     * Both coordinates become 0 when either key is missing, so a half-stored pair never yields one
     * real and one zero value. Callers read the result from EventPublisher.
     */
    public static final void updateLocationPrefs(Context context) {
        if (PrefsStore.getString(context, "LATITUDE") == null || PrefsStore.getString(context, "LONGTITUDE") == null) {
            EventPublisher.latitude = 0;
            EventPublisher.longitude = 0;
        } else {
            EventPublisher.latitude = Double.parseDouble(PrefsStore.getString(context, "LATITUDE"));
            EventPublisher.longitude = Double.parseDouble(PrefsStore.getString(context, "LONGTITUDE"));
        }
    }

    /**
     * Best-effort lookup. The network provider is tried first, and GPS only when the network gave
     * no last-known fix. The listener ignores updates; only getLastKnownLocation supplies the
     * result, which can be null even with a provider enabled.
     */
    public Location fetchLocation(Context context) {
        Location location = null;
        
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if(isGPSEnabled==false&&isNetworkEnabled==false){
            } else {
                if (isNetworkEnabled) {
                    // 60000 ms and 10 m are the minimum time and distance between updates; the
                    // request stays active until onDestroy removes the listener.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,60000,10, locationListener);
                    Log.e("Network", "Network");
                    if (locationManager!=null) {
                        location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                //get the location by gps
                if (isGPSEnabled) {
                    if (location==null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,60000,10, locationListener);
                        Log.e("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);                  
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing location permission, is printed and treated as no
            // fix.
            e.printStackTrace();
        }
        
        // Only a found fix overwrites the stored pair; a null result leaves the earlier
        // coordinates in both preferences and EventPublisher. Values are stored as decimal text,
        // e.g. 10.5 becomes "10.5".
        if (location != null) {
            PrefsStore.putString(context, "LATITUDE", location.getLatitude()+"");
            PrefsStore.putString(context, "LONGTITUDE", location.getLongitude()+"");
            EventPublisher.latitude = location.getLatitude();
            EventPublisher.longitude = location.getLongitude();
        }

        return location;
    }

    /**
     * Removing the listener stops the updates fetchLocation requested; without it they would go on
     * after the service ends.
     */
    @Override
    public void onDestroy() {
        ((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Context context = getApplicationContext();
        
        /* get location and check networkId empty and show dialog for share password */
        updateLocationPrefs(context);
        // updateLocationPrefs first supplies the stored values, then fetchLocation replaces them
        // when a fix is available.
        fetchLocation(context);

        // 2 * DAY_IN_MILLIS is 172,800,000 ms. The timestamp is written only when a dialog is
        // actually shown, so a start with no wifi or a handled network does not reset the wait.
        if (System.currentTimeMillis() - PrefsStore.getLong(context, "TIME_SHOW_DIALOG") > 2 * DateUtils.DAY_IN_MILLIS) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                // Only a connected wifi network can be offered; mobile data or no connection ends
                // the check.
                if (wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected()) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo == null) {

                    } else {
                        ssid = wifiInfo.getSSID();
                        // A name wrapped in double quotes is unwrapped, e.g. a quoted Home becomes
                        // Home; values of two characters or fewer are left as they are.
                        if (ssid != null && ssid.length() > 2) {
                            if (ssid.startsWith("\"")) {
                                ssid = ssid.substring(1, ssid.length());
                            }
                            if (ssid.endsWith("\"")) {
                                ssid = ssid.substring(0, ssid.length() - 1);
                            }
                        }
                        String macAddress = wifiInfo.getBSSID();
                        // The id comes from the BSSID via SharePasswordDialog.toNetworkId; its
                        // text form is the preference key for the handled flag.
                        networkId = SharePasswordDialog.toNetworkId(macAddress);
                        if (!PrefsStore.getBoolean(context, networkId + "")) {
                            if (ssid != null) {
                                SharePasswordDialog shareDialog = new SharePasswordDialog(context, networkId + "", ssid);
                                shareDialog.shareButton.setOnClickListener(new ShareConfirmListener(this, shareDialog, context));
                                shareDialog.cancelButton.setOnClickListener(new ShareCancelListener(this, shareDialog, context));
                                // The system-alert window type lets the dialog appear from this
                                // service, which has no activity window to attach to.
                                shareDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                shareDialog.show();
                                PrefsStore.putLong(context, "TIME_SHOW_DIALOG", System.currentTimeMillis());
                            } 
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
