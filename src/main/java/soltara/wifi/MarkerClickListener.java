package soltara.wifi;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * On a marker click it copies the marker's title to the clipboard, shows it in a toast, and opens
 * the system wifi settings. It leaves the click unconsumed, so the map's own handling still runs.
 */
class MarkerClickListener implements GoogleMap.OnMarkerClickListener
{
  MarkerClickListener(MapActivity activity)
  { mapActivity = activity; }

  public boolean onMarkerClick(Marker marker)
  { ClipboardManager clipboard =  (ClipboardManager)mapActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(marker.getTitle());
    mapActivity.showToast("copy " + marker.getTitle() + " to clipboard."); 
    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
    mapActivity.startActivity(intent);
    return false; }

  final MapActivity mapActivity;
}
