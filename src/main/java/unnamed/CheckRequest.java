package unnamed;

public class CheckRequest extends OutgoingMessage {
	private int status2;

    public CheckRequest(int i) {
        type = 7;
        status2 = i;
    }

    @Override
	public byte[] toBytes() {
        writeHeader();
        writeInt(status2);
        return finish();
    }
}
