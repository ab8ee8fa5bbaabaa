/*
 * Copies a password to the clipboard, confirms it in a toast, then opens the system Wi-Fi settings
 * screen so the user can paste it when joining the network.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {

	final PasswordDialogAdapter owner;
	
	/**
	 * The exact string placed on the clipboard and echoed in the toast.
	 */
	private final String text;
	private final Context context;

    CopyClickListener(PasswordDialogAdapter owner, Context context, String text) {
        this.owner = owner;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the android.text clipboard API, which stores plain text through setText.
        clipboard.setText(text);
        Toast.makeText(context, (new StringBuilder()).append("Copied ").append(text)
        		.append(" to clipboard, connect to password by paste").toString(), Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
