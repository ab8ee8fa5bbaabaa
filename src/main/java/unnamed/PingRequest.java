/*
 * Header-only heartbeat message of type 2, 28 bytes long, sent by HeartbeatThread.
 */
package unnamed;

public class PingRequest extends Request {
    public PingRequest() {
        type = 2;
    }
    
    @Override
    public byte[] toBytes() {
        writeHeader();
        return finish();
    }
}
