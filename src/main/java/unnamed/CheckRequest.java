/*
 * Builds a type-7 message carrying one int password id after the header, the same 32-byte layout
 * as CancelRequest.
 */
package unnamed;

public class CheckRequest extends OutgoingMessage {
	private int passwordId;

    public CheckRequest(int passwordId) {
        type = 7;
        this.passwordId = passwordId;
    }

    @Override
	public byte[] toBytes() {
        writeHeader();
        writeInt(passwordId);
        return finish();
    }
}
