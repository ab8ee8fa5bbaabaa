/*
 * Type-52 message with a long id, a UTF name and two doubles after the header; the write order in
 * toBytes is the layout the receiver must match.
 */
package unnamed;

public class LocationRequest extends OutgoingMessage {
	private long id;
    private String name;
    private double latitude;
    private double longitude;

    public LocationRequest(long id, String name, double latitude, double longitude) {
        type = 52;
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
	public byte[] toBytes() {
        writeHeader();
        writeLong(id);
        writeString(name);
        writeDouble(latitude);
        writeDouble(longitude);
        return finish();
    }
    
}
