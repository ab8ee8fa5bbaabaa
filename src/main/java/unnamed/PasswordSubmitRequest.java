package unnamed;

import soltara.wifi.MainActivity;

public class PasswordSubmitRequest extends OutgoingMessage {
    private String ssid;
    private String password;
    private long timestamp;
    private double latitude;
    private double longitude;

    public PasswordSubmitRequest(String ssid, String password, long timestamp, double latitude, double longitude) {
        type = 5;
        this.ssid = ssid;
        this.password = password;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
	public byte[] toBytes() {
        System.out.println((new StringBuilder("***"))
        		.append(timestamp).append(" \tfullname : ")
        		.append(MainActivity.fullName).toString());
        writeHeader();
        writeLong(timestamp);
        writeString(ssid);
        writeString(password);
        writeDouble(latitude);
        writeDouble(longitude);
        return finish();
    }
}
