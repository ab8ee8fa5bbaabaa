package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import soltara.wifi.EventPublisher;
import soltara.wifi.R;

class BadClickListener implements View.OnClickListener {
    final PasswordDialogAdapter owner;
    private final PasswordInfo entry;
    private final Context context;
    private final View itemView;

    BadClickListener(PasswordDialogAdapter owner, PasswordInfo entry, Context context, View view) {
        this.owner = owner;
        this.entry = entry;
        this.context = context;
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        entry.badButton.setSelected(true);
        entry.goodButton.setSelected(false);
        PrefsStore.putInt(context, (new StringBuilder())
                .append("rate:").append(entry.timestamp).toString(), -1);

        // Each password can only be voted "bad" once per device
        if (!PrefsStore.getBoolean(context, (new StringBuilder())
                .append("bad:").append(entry.wifiId).toString()).booleanValue()) {

            PrefsStore.putBoolean(context, (new StringBuilder())
                    .append("bad:").append(entry.wifiId).toString(), Boolean.valueOf(true));

            EventPublisher.publishRemoval(entry.wifiId);
            entry.badCount++;
            ((TextView) itemView.findViewById(R.id.custom_dialog_list_password_listview_textview_bad))
                    .setText((new StringBuilder()).append(entry.badCount).toString());
        }
    }
}
