/*
 * Builds a type-6 message: the standard header followed by one int password id, 32 bytes in all.
 */
package unnamed;

public class CancelRequest extends OutgoingMessage {
	private int passwordId;

    public CancelRequest(int passwordId) {
        type = 6;
        this.passwordId = passwordId;
    }

    @Override
	public byte[] toBytes() {
        writeHeader();
        writeInt(passwordId);
        return finish();
    }
}
