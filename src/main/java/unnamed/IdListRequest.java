/*
 * Type-3 message: the header, then an int count and that many longs; a null array sends count 0.
 */
package unnamed;

public class IdListRequest extends OutgoingMessage {
	private long[] ids;

    public IdListRequest(long[] ids) {
        type = 3;
        this.ids = ids;
    }

    @Override
    public byte[] toBytes() {
        writeHeader();
        writeLongs(ids);
        return finish();
    }
}
