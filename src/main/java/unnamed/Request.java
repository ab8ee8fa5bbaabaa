/*
 * Header used by LoginRequest and PingRequest: the same seven ints as OutgoingMessage.writeHeader,
 * except that the third is 0 instead of getHeaderSize().
 */
package unnamed;

public abstract class Request extends OutgoingMessage {
    @Override
    public void writeHeader() {
        NetworkClient.getInstance().sequence++;
        setStatus(NetworkClient.getInstance().sequence);
        writeInt(getLength());
        writeInt(getType());
        writeInt(0);
        writeInt(getSequence());
        writeInt(getStatus());
        writeInt(NetworkClient.getInstance().serverTime);
        writeInt(getExtra());
    }
}
