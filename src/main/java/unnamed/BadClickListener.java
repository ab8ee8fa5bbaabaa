/*
 * Records a "bad" vote for one shared password when its button is tapped. The button pair switches
 * to bad and the per-network rating is stored as -1. Only the first tap for each password on the
 * device also publishes the vote and raises the shown count.
 */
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
        // The rating is keyed by network id and rewritten on every tap, so a later good tap
        // replaces it with 1; the once-only flag below is keyed by password id instead.
        PrefsStore.putInt(context, "rate:" + entry.networkId, -1);

        // Each password can only be voted "bad" once per device
        if (!PrefsStore.getBoolean(context, "bad:" + entry.id)) {

            PrefsStore.putBoolean(context, "bad:" + entry.id, true);

            EventPublisher.publishBadVote(entry.id);
            entry.badCount++;
            ((TextView) itemView.findViewById(R.id.custom_dialog_list_password_listview_textview_bad))
                    .setText(String.valueOf(entry.badCount));
        }
    }
}
