/*
 * On the UI thread, opens the map screen and closes the current activity when nearby networks were
 * received, or shows a toast when the list is missing or empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import soltara.wifi.MapActivity;
import soltara.wifi.R;
import soltara.wifi.SharePasswordActivity;

class WifiListUiTask implements Runnable {

	final WifiListResponse response;

	WifiListUiTask(WifiListResponse response) {
		this.response = response;
	}

	@Override
	public void run() {
		if (WifiListResponse.wifis != null && WifiListResponse.wifis.size() != 0) {
			Activity activity = SharePasswordActivity.currentInstance;
			Intent intent = new Intent(SharePasswordActivity.currentInstance, MapActivity.class);
			SharePasswordActivity.currentInstance.startActivity(intent);
			activity.finish();
		} else {
			// A null list and an empty list get the same message.
			Toast.makeText(SharePasswordActivity.currentInstance,
					SharePasswordActivity.currentInstance.getString(R.string.nearly_wifi_donot_exist),
					Toast.LENGTH_SHORT).show();
		}
	}
}
