/*
 * One network entry from the server's wifi list, filled in by WifiListResponse.
 */
package unnamed;

public class ServerWifi {
    public long id;
    public long time;
    public double latitude;
    public double longitude;
    public String name;
    public String description = null;
}
