package unnamed;

public class CancelRequest extends OutgoingMessage {
	private int mode;

    public CancelRequest(int i) {
        type = 6;
        mode = i;
    }

    @Override
	public byte[] toBytes() {
        writeHeader();
        writeInt(mode);
        return finish();
    }
}
