/*
 * Parses a password-list reply into the static passwords vector, which the UI later reads and
 * filters by network. Handling posts the list refresh to the current activity's UI thread, because
 * parsing runs on the network thread.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import soltara.wifi.SharePasswordActivity;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PasswordListResponse extends ServerResponse {
	@SuppressWarnings("rawtypes")
	public static Vector passwords;
	static {
		passwords = null;
	}

	@SuppressWarnings("unchecked")
	public PasswordListResponse(byte[] data) {
		super(data);
		try {
			Vector vector = new Vector();
			// The body is grouped: an outer count, then for each group an inner count of entries,
			// all flattened into one list.
			int count = readInt();
			for (int i = 0; i < count; i++) {
				int j = readInt();
				for (int k = 0; k < j; k++) {
					PasswordInfo info = new PasswordInfo();
					info.id = readInt();
					info.networkId = readLong();
					info.sharer = readString();
					info.password = readString();
					info.goodCount = readInt();
					info.badCount = readInt();
					info.lastUpdate = readLong();
					vector.add(info);
				}
			}
			// Assigned only after the whole body has parsed, so a read error keeps the previous
			// list.
			passwords = vector;
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static final Vector filterByNetworkId(long networkId) {
		Vector vector = new Vector();
		Vector source = passwords;
		for (Iterator<PasswordInfo> iterator = source.iterator(); iterator
				.hasNext();) {
			PasswordInfo passwordInfo = iterator.next();
			if (passwordInfo.networkId == networkId)
				vector.add(passwordInfo);
		}
		return vector;
	}

	public void handle() {
		SharePasswordActivity.currentInstance.runOnUiThread(new PasswordListUiTask(this));
	}

}
