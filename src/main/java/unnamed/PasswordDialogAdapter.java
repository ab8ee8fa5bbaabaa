/*
 * Renders a Vector of PasswordInfo in a list. getView fills the texts, stores the row's good and
 * bad buttons on the entry itself, and gives each button a listener with the adapter, entry,
 * context and row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Vector;

import soltara.wifi.R;

/**
 * One row a PasswordInfo: the password, who shared it, and the good and bad counts. The rating
 * stored under "rate:" + network id selects the good (1) or bad (-1) button.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class PasswordDialogAdapter extends ArrayAdapter {

    private final Context context;

    PasswordDialogAdapter(Context context, Vector passwords) {
        super(context, R.layout.custom_dialog_list_password_item, passwords);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call. parent is passed only for layout parameters, since
        // attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_list_password_item, parent, false);
        PasswordInfo entry = (PasswordInfo) getItem(position);
        ((TextView) view.findViewById(R.id.custom_dialog_list_password_listview_textview_password)).setText(entry.password);
        ((TextView) view.findViewById(R.id.custom_dialog_list_password_listview_textview_name)).setText(entry.sharer);
        ((TextView) view.findViewById(R.id.custom_dialog_list_password_listview_textview_good)).setText(String.valueOf(entry.goodCount));
        ((TextView) view.findViewById(R.id.custom_dialog_list_password_listview_textview_bad)).setText(String.valueOf(entry.badCount));

        entry.goodButton = view.findViewById(R.id.custom_dialog_list_password_listview_button_good);
        entry.badButton = view.findViewById(R.id.custom_dialog_list_password_listview_button_bad);
        // A stored rate of 0, or any value other than 1 or -1, leaves both buttons unselected.
        int rate = PrefsStore.getInt(context, "rate:" + entry.networkId);
        entry.goodButton.setSelected(rate == 1);
        entry.badButton.setSelected(rate == -1);
        // The buttons are stored on the entry before the listeners are made, so a listener given
        // the entry can reach both buttons of this row.
        entry.goodButton.setOnClickListener(new GoodClickListener(this, entry, context, view));
        entry.badButton.setOnClickListener(new BadClickListener(this, entry, context, view));
        // The copy listener gets only the password text, not the entry.
        view.findViewById(R.id.custom_dialog_list_password_listview_button_copy)
                .setOnClickListener(new CopyClickListener(this, context, entry.password));
        return view;
    }
}
