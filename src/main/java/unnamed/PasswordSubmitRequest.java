/*
 * Type-5 message that shares a password: network id, sharer name, password and the two
 * coordinates, in the order toBytes writes them.
 */
package unnamed;

import soltara.wifi.MainActivity;

public class PasswordSubmitRequest extends OutgoingMessage {
    private String sender;
    private String password;
    private long networkId;
    private double latitude;
    private double longitude;

    public PasswordSubmitRequest(String sender, String password, long networkId, double latitude, double longitude) {
        type = 5;
        this.sender = sender;
        this.password = password;
        this.networkId = networkId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
	public byte[] toBytes() {
        // Prints the network id and MainActivity.fullName to standard output each time the message
        // is serialized.
        System.out.println((new StringBuilder("***"))
        		.append(networkId).append(" \tfullname : ")
        		.append(MainActivity.fullName).toString());
        writeHeader();
        writeLong(networkId);
        // Strings are written with writeUTF: a two-byte length followed by modified UTF-8.
        writeString(sender);
        writeString(password);
        writeDouble(latitude);
        writeDouble(longitude);
        return finish();
    }
}
