package soltara.wifi;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

/**
 * On a marker click it copies marker.a() to the clipboard, shows it in a toast, and opens the
 * system wifi settings.
 */
class MarkerClickListener implements com.google.android.gms.maps.e
{
  MarkerClickListener(MapActivity activity)
  { mapActivity = activity; }

  public void a(com.google.android.gms.maps.model.d marker)
  { ClipboardManager clipboard =  (ClipboardManager)mapActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(marker.a());
    mapActivity.showToast("copy " + marker.a() + " to clipboard."); 
    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
    mapActivity.startActivity(intent); }

  final MapActivity mapActivity;
}
