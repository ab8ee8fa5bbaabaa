/*
 * Shows the network's name and checks the typed password. On share it publishes the password with
 * the stored full name under the numeric id of the address, then closes. The public fields expose
 * the text box and buttons so other code can read the text or attach its own listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import soltara.wifi.EventPublisher;
import soltara.wifi.R;

/**
 * Asks for the password of one network. Its own buttons share the password under the id of the
 * given address, or close; the service replaces both listeners with its own.
 */
public class SharePasswordDialog extends Dialog {

    public EditText passwordEdit;
    public Button shareButton;
    public Button cancelButton;
    /**
     * Kept only to derive the network id when the share button is pressed.
     */
    private final String address;

    public SharePasswordDialog(Context context, String address, String ssid) {
        super(context);
        this.address = address;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_share_password);
        ((TextView) findViewById(R.id.custom_dialog_share_password_textview_ssid)).setText(ssid);
        passwordEdit = findViewById(R.id.custom_dialog_share_password_edittext_password);
        shareButton = findViewById(R.id.custom_dialog_share_password_button_share);
        cancelButton = findViewById(R.id.custom_dialog_share_password_button_cancel);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A password of the wrong length only shows a toast and leaves the dialog open for
                // another try.
                if (isPasswordValid()) {
                    // FULLNAME is read at click time, so a name saved after the dialog opened is
                    // the one used.
                    String fullName = PrefsStore.getString(getContext(), "FULLNAME");
                    EventPublisher.publishPasswordWithLocation(fullName, toNetworkId(address),
                            fullName, passwordEdit.getText().toString());
                    // The dialog is cancelled before the thank-you toast, and both use the
                    // dialog's context.
                    cancel();
                    Toast.makeText(getContext(), getContext().getString(R.string.dialog_share_thankyou_for_your_share),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.dialog_share_wifi_password_invalid),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    /**
     * Example: "0a:00:00:00:06:01" becomes the long value of hex 0a0000000601.
     */
    public static long toNetworkId(String address) {
        return NetworkIds.fromBssid(address);
    }

    /** A WPA key: 8 to 63 characters. */
    public boolean isPasswordValid() {
        int length = passwordEdit.getText().length();
        // Counts characters: "short" (5) fails and "roses-are-red" (13) passes.
        return length >= 8 && length <= 63;
    }
}
