/*
 * Shows a map centred on the stored position, with a red marker for the user and an azure marker
 * for each network in WifiListResponse.wifis. It stores itself in
 * SharePasswordActivity.currentInstance, so static toasts and dialogs opened elsewhere attach to
 * the map screen while it is the latest one created. Marker clicks go to MarkerClickListener.
 */
package soltara.wifi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Vector;

import unnamed.ServerWifi;
import unnamed.WifiListResponse;

public class MapActivity extends Activity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharePasswordActivity.currentInstance = this;
        setContentView(R.layout.layout_google_map);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        // latitude and longitude: the stored ones, or 0,0 when none are stored yet
        ServiceShowDialogSharePassword.updateLocationPrefs(this);
        double latitude = EventPublisher.latitude;
        double longitude = EventPublisher.longitude;

        LatLng yourPos = new LatLng(latitude, longitude);
        googleMap.setMyLocationEnabled(true);
        // Zoom level 13 is used for every camera move in this method.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(yourPos, 13));
        // A red marker for the user's own position and azure ones for networks, so the two can be
        // told apart.
        googleMap.addMarker(new MarkerOptions().title("You").snippet("Share wifi")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .position(yourPos));

        Vector wifis = WifiListResponse.wifis;
        // A null or empty list leaves only the user's marker, with the camera on the user's
        // position.
        if (wifis != null && wifis.size() != 0) {
            // The camera is moved once per network, so it ends on the last one in the list; for
            // example, with three networks the map opens on the third.
            for (ServerWifi wifi : (Vector<ServerWifi>) wifis) {
                LatLng wifiPos = new LatLng(wifi.latitude, wifi.longitude);
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(wifiPos, 13));
                // Concatenating with "" turns a null description into the text "null".
                googleMap.addMarker(new MarkerOptions().title(wifi.name).snippet(wifi.description + "")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .position(wifiPos));
            }
        }

        googleMap.setOnMarkerClickListener(new MarkerClickListener(this));

    }
}
