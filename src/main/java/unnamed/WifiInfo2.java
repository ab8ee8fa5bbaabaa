/*
 * A nearby network shown by PasswordAdapter; when found is false, the row shows the no-password
 * note.
 */
package unnamed;

public class WifiInfo2 {
    public String bssid;
    public String ssid;
    public String password;
    public double distance;
    public int frequency;
    public int signal;
    public String security;
    public boolean found = false;
}
