package unnamed;

import android.widget.Button;

public class PasswordInfo {
    public long lastUpdate;
    public int wifiId;
    public long timestamp;
    public String ssid;
    public String bssid;
    public int goodCount;
    public int badCount;
    public Button goodButton;
    public Button badButton;
}
