/*
 * Builds the dialog at construction. It titles it with the app name, sets the layout, and backs
 * its ListView with a PasswordDialogAdapter over the Vector, with the activity as context.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import java.util.Vector;

import soltara.wifi.R;

/** Lists the passwords shared for one network, each with its rating and copy buttons. */
public class PasswordListDialog extends Dialog {

    public PasswordListDialog(Activity activity, Vector passwords) {
        super(activity);
        setTitle(R.string.app_name);
        setContentView(R.layout.custom_dialog_list_password);
        ((ListView) findViewById(R.id.custom_dialog_list_password_listview))
                .setAdapter(new PasswordDialogAdapter(activity, passwords));
    }
}
