/*
 * One shared password as received from the server, plus the two vote buttons that its row's
 * listeners toggle.
 */
package unnamed;

import android.widget.Button;

public class PasswordInfo {
    public long lastUpdate;
    public int id;
    public long networkId;
    public String sharer;
    public String password;
    public int goodCount;
    public int badCount;
    public Button goodButton;
    public Button badButton;
}
