/*
 * Maps body-carrying message types to parsers: 51 to the wifi list and 4 to the password list. Any
 * other type gives null, which the receive loop skips.
 */
package unnamed;

import android.util.Log;

public class ResponseFactory {
	
	public static ServerResponse create(int type, byte[] data) {
        ServerResponse serverResponse = null;
        Log.v("network", (new StringBuilder()).append("Server send : ").append(type).toString());
        switch (type) {
        case 51:
			serverResponse = new WifiListResponse(data);
			break;

		case 4:
			serverResponse = new PasswordListResponse(data);
			break;

		default:
			break;
		}
        return serverResponse;
    }
	
}
