/*
 * Parses a wifi-list reply into the static wifis vector: a count, then for each entry a long id,
 * description, name, two coordinates and a long time, in that order. Handling posts WifiListUiTask
 * to the current activity's UI thread. A read error leaves the previous list in place.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import soltara.wifi.SharePasswordActivity;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WifiListResponse extends ServerResponse {

	@SuppressWarnings("rawtypes")
	public static Vector wifis;
	static {
		wifis = null;
	}

	@SuppressWarnings("unchecked")
	public WifiListResponse(byte[] data) {
		super(data);
		try {
			Vector vector = new Vector();
			int count = readInt();
			for (int i = 0; i < count; i++) {
				ServerWifi wifi = new ServerWifi();
				wifi.id = readLong();
				wifi.description = readString();
				wifi.name = readString();
				wifi.latitude = readDouble();
				wifi.longitude = readDouble();
				wifi.time = readLong();

				vector.add(wifi);
			}
			wifis = vector;
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}

	public void handle() {
		SharePasswordActivity.currentInstance.runOnUiThread(new WifiListUiTask(this));
	}
}
