/*
 * Records a "good" vote for one shared password when its button is tapped. The button pair
 * switches to good and the per-network rating is stored as 1. Only the first tap for each password
 * on the device also publishes the vote and raises the shown count.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import soltara.wifi.EventPublisher;
import soltara.wifi.R;

class GoodClickListener implements View.OnClickListener {
    final PasswordDialogAdapter owner;
    private final PasswordInfo entry;
    private final Context context;
    private final View itemView;

    GoodClickListener(PasswordDialogAdapter owner, PasswordInfo entry, Context context, View view) {
        this.owner = owner;
        this.entry = entry;
        this.context = context;
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        entry.goodButton.setSelected(true);
        entry.badButton.setSelected(false);

        // Rewritten on every tap, so a good tap replaces a -1 left by an earlier bad tap; the
        // once-only flag below is separate and keyed by password id.
        PrefsStore.putInt(context, "rate:" + entry.networkId, 1);

        // Each password can only be voted "good" once per device
        if (!PrefsStore.getBoolean(context, "good:" + entry.id)) {

            PrefsStore.putBoolean(context, "good:" + entry.id, true);

            EventPublisher.publishGoodVote(entry.id);
            entry.goodCount++;
            ((TextView) itemView.findViewById(R.id.custom_dialog_list_password_listview_textview_good))
                    .setText(String.valueOf(entry.goodCount));
        }
    }
}
