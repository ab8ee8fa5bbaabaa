/*
 * Reads the int session key that follows the header. Handling it installs the key and bumps the
 * session counter so older heartbeat and sender threads stop, then logs in and starts fresh
 * heartbeat and sender threads.
 */
package unnamed;

import java.io.IOException;

public class HandshakeResponse extends Response {
    private int key;

    public HandshakeResponse(byte data[]) {
        super(data);
        try {
            key = readInt();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    @Override
    public void handle() {
        NetworkClient.getInstance().key = key;
        NetworkClient.getInstance().sessionId++;
        NetworkClient.getInstance().send(new LoginRequest());
        (new HeartbeatThread()).start();
        NetworkClient.getInstance().newSession();
    }
}
