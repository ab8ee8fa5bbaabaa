/*
 * Type-50 message carrying only a latitude and a longitude, each an 8-byte double, after the
 * header: 44 bytes in all.
 */
package unnamed;

public class PositionRequest extends OutgoingMessage {
	private double latitude;
    private double longitude;

    public PositionRequest(double latitude, double longitude) {
        type = 50;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
	public byte[] toBytes() {
        writeHeader();
        writeDouble(latitude);
        writeDouble(longitude);
        return finish();
    }
}
