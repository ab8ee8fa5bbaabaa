/*
 * Login message sent right after the handshake: fixed ints and UTF strings in a set order,
 * including MainActivity's device name, written after Request's header.
 */
package unnamed;

import soltara.wifi.MainActivity;

public class LoginRequest extends Request {
    public LoginRequest() {
        type = 0;
    }
    
    @Override
	public byte[] toBytes() {
        writeHeader();
        writeInt(26);
        writeInt(1);
        writeString("android");
        writeString("");
        writeString("");
        writeInt(0);
        writeString(MainActivity.deviceName);
        writeString("device_info");
        writeInt(320);
        writeInt(460);
        return finish();
    }
    
}
