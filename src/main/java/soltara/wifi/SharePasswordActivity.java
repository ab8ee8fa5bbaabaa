/*
 * Main list screen: reads the current wifi connection, starts a scan, and lists the scanned
 * networks, marking those with a shared password. WifiScanReceiver puts results into networkList
 * and calls populateList, which builds the adapter; taps on rows go to NetworkItemClickListener.
 * The share button publishes the current network's location and opens a SharePasswordDialog, and
 * the map button queues a position request with the stored or freshly fetched coordinates. The
 * activity stores itself in the static currentInstance, which showToast and the dialogs use as
 * their context.
 */
package soltara.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.NetworkIds;
import unnamed.SharePasswordDialog;
import unnamed.PasswordAdapter;
import unnamed.PasswordInfo;
import unnamed.PasswordListResponse;
import unnamed.PrefsStore;
import unnamed.WifiInfo2;

public class SharePasswordActivity extends Activity {

    /**
     * Holds the last created SharePasswordActivity or MapActivity; showToast needs it set before
     * any call.
     */
    public static Activity currentInstance = null;

    public WifiManager wifiManager;
    private WifiScanReceiver scanReceiver;
    /**
     * Replaced as a whole by each scan result; null until the first scan arrives.
     */
    ArrayList networkList = null;
    private ListView listView = null;
    private TextView ssidTextView = null;
    private String ssid;
    /**
     * -1 means no usable BSSID was read; onClick then sends the user to wifi settings instead of
     * sharing.
     */
    private long networkId;
    private String macAddress = null;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentInstance = this;
        setContentView(R.layout.layout_soltara);
        
        
        listView = findViewById(R.id.dopass_listview);
        ssidTextView = findViewById(R.id.dopass_header_ssid);
        
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        
        ssid = null;
        macAddress = null;
        networkId = -1;
        
        // Without a wifi manager no scan is started and scanReceiver stays null, so only the
        // header text is set.
        if (wifiManager == null) {
            
            ssidTextView.setText("Đang quét mạng...");

        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
                if (ssid != null) {
                    System.out.println(ssid);
                }
                // Surrounding quotes are removed as in the service, e.g. a quoted Home becomes
                // Home; values of two characters or fewer are kept.
                if (ssid != null && ssid.length() > 2) {
                    if (ssid.startsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length());
                    }
                    if (ssid.endsWith("\"")) {
                        ssid = ssid.substring(0, ssid.length() - 1);
                    }
                }
                macAddress = wifiInfo.getBSSID();
                
                // networkId stays -1 when the BSSID is null or empty.
                if (!(macAddress == null || macAddress.equals(""))) {
                    networkId = SharePasswordDialog.toNetworkId(macAddress);
                }
                
                if (ssid != null) {
                    ssidTextView.setText(ssid);
                }
            }
            
            scanReceiver = new WifiScanReceiver(this);
            // The receiver is registered before startScan so the results broadcast for this scan
            // is not missed.
            registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            wifiManager.startScan();
        }
    }

    @Override
    protected void onStop() {
        // unregisterReceiver throws when the receiver is null or not registered, as after the
        // no-wifi-manager path, so the error is ignored. After this no scan results reach the
        // activity.
        try {
            unregisterReceiver(scanReceiver);
        } catch (Exception e) {
        }
        super.onStop();
    }

    /**
     * Removes the updates that fetchLocation may have requested with locationListener.
     */
    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }

    /**
     * Uses currentInstance, which may be a MapActivity when the map was opened later.
     */
    public static final void showToast(String text) {
        Toast.makeText(currentInstance, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inverts free-space path loss: distance in metres is 10 to the power of (27.55 minus 20·log10
     * of the frequency in MHz plus the absolute signal level) over 20. For -60 dBm at 2412 MHz:
     * 20·log10(2412) ≈ 67.65, 27.55 - 67.65 + 60 = 19.90, over 20 is 0.995, giving about 9.9 m.
     * Taking the absolute value ignores the level's sign.
     */
    public double estimateDistance(double levelInDb, double freqInMHz) {
        /* formula for calculating the free-space path loss in dB */
        return Math.pow(10.0, ((27.55 - (20 * Math.log10(freqInMHz)) + Math
                .abs(levelInDb)) / 20.0));
    }

    /**
     * Same lookup as the service's fetchLocation: network first, GPS only without a network fix. A
     * found fix is saved to preferences and EventPublisher; a null result is only printed and
     * leaves the stored values unchanged.
     */
    public Location fetchLocation(Context context) {
        Location location = null;
            
            try {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean isGPSEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // With both providers disabled the lookup is skipped and null is returned.
                if(isGPSEnabled==false&&isNetworkEnabled==false){
                } else {
                    if (isNetworkEnabled) {
                        // 60000 ms and 10 m set the minimum interval and distance between updates
                        // for the listener.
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
                // A failure such as a missing location permission is printed and treated as no
                // fix.
                e.printStackTrace();
            }
            
            if (location == null) {
                System.out.println("Location null");
            } else {
                PrefsStore.putString(context, "LATITUDE", location.getLatitude()+"");
                PrefsStore.putString(context, "LONGTITUDE", location.getLongitude()+"");
                EventPublisher.latitude = location.getLatitude();
                EventPublisher.longitude = location.getLongitude();
            }

        return location;
    }

    /**
     * True when wifi or mobile data is both available and connected; each type is checked on its
     * own and the results are OR-ed, and a type with no NetworkInfo counts as absent.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean available = false;
        
        // Wifi Network Manager
        Log.d("NetworkChecker", "Checking for WI-FI Network");
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        
        boolean wifiNetworkIsAvailable = false;
        // True if Wifi is Connected
        if (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected())
        {
            Log.i("NetworkChecker", "Found WI-FI Network");
            wifiNetworkIsAvailable = true;
        }
        else
        {
            Log.e("NetworkChecker", "WI-FI Network not Found");
        }
        
        available = wifiNetworkIsAvailable;
        
        // Mobile Network Manager
        Log.d("NetworkChecker", "Checking for Mobile Internet Network");
        NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        
        boolean mobileNetworkIsAvailable = false;

        // True if Mobile network is connected
        if (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected())
        {
            Log.i("NetworkChecker", "Found Mobile Internet Network");
            mobileNetworkIsAvailable = true;
        }
        else
        {
            Log.e("NetworkChecker", "Mobile Internet Network not Found");
        }
        
        available = available || mobileNetworkIsAvailable;
        
        return available;
    }

    /**
     * Marks each scanned entry whose bssid-derived id equals a password entry's network id, then
     * rebuilds the adapter. It needs networkList to be non-null. The cost is the number of scanned
     * networks times the number of passwords.
     */
    public final synchronized void populateList() {
        /* Mark scanned networks that appear in the loaded password list */
        if (PasswordListResponse.passwords != null) {
            Vector passwords = PasswordListResponse.passwords;
            // The inner loop stops at the first password with a matching id; found is only set to
            // true here, never reset, and each scan supplies new entries.
            for (int i = 0; i < networkList.size(); i++) {
                WifiInfo2 networkInfo = (WifiInfo2) networkList.get(i);
                for (int k = 0; k < passwords.size(); k++) {
                    PasswordInfo passwordInfo = (PasswordInfo) passwords.get(k);
                    if (NetworkIds.fromBssid(networkInfo.bssid) == passwordInfo.networkId) {
                        networkInfo.found = true;
                        break;
                    }
                }
            }
        }

        // A new adapter and click listener are set on every call, so the list always shows the
        // current networkList.
        PasswordAdapter adapter = new PasswordAdapter(SharePasswordActivity.currentInstance, networkList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NetworkItemClickListener(this));
    }

    public void onClick(final View view) {
        int buttonId = view.getId();
        switch (buttonId) {
        case R.id.dopass_header_button_share:
            
            // Sharing needs a connected network with a known BSSID; otherwise the wifi settings
            // screen opens with a prompt.
            if (ssid == null || networkId == -1) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                showToast(getString(R.string.share_password_wifi_please_connect_to_wifi_for_share));
            } else {
                if (isNetworkAvailable()) {
                    ServiceShowDialogSharePassword.updateLocationPrefs(this);
                    // The location is sent only when both stored coordinates are non-zero; the
                    // dialog opens either way.
                    if (EventPublisher.latitude != 0 && EventPublisher.longitude != 0) {
                        EventPublisher.publishSharedPassword(networkId, ssid, EventPublisher.latitude, EventPublisher.longitude);
                    }
                    // The dialog gets the raw BSSID, while the published id comes from
                    // toNetworkId.
                    SharePasswordDialog wifiShareDialog = new SharePasswordDialog(this, macAddress, ssid);
                    wifiShareDialog.show();
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    showToast(getString(R.string.share_password_wifi_please_enable_wifi));
                }
            }
            break;
        case R.id.home_button_google_map:
            if (isNetworkAvailable()) {
                ServiceShowDialogSharePassword.updateLocationPrefs(this);
                // A fresh fix is tried only when both stored coordinates are 0; if none is found,
                // the break leaves the switch without publishing.
                if (EventPublisher.isLocationUnset()) {
                    if (fetchLocation(this) == null) {
                        showToast(getString(R.string.location_null));
                        break;
                    }
                }
                // Queues a position request with the coordinates now in EventPublisher.
                EventPublisher.publishLocation();
                showToast("Loading...");
            } else {
                showToast(getString(R.string.network_error));
            }
            break;
        default:
        }

    }
}
