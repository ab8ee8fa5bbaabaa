/*
 * Share button of the service's share dialog. When the dialog accepts the entered password, it
 * queues the password with the saved name and the stored coordinates, closes the dialog, thanks
 * the user and marks the network handled; otherwise it shows an error and keeps the dialog open.
 */
package soltara.wifi;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import unnamed.PrefsStore;

import unnamed.SharePasswordDialog;

class ShareConfirmListener implements View.OnClickListener
{
    ShareConfirmListener(ServiceShowDialogSharePassword service, SharePasswordDialog dialog, Context context)
  { this.service = service;
    this.dialog = dialog;
      this.context = context; }
    
  public void onClick(View v)
  { if (dialog.isPasswordValid()) {
    
          System.out.println("Commit password wifi share : " + ServiceShowDialogSharePassword.networkId + "---> " + PrefsStore.getString(context, "FULLNAME"));
          // The saved name is passed as both sender and subject; publishPasswordWithLocation does
          // not send the subject.
          EventPublisher.publishPasswordWithLocation(PrefsStore.getString(context, "FULLNAME"), ServiceShowDialogSharePassword.networkId, PrefsStore.getString(context, "FULLNAME"), dialog.passwordEdit.getText().toString());
        dialog.cancel();
        
        Toast.makeText(context, context.getString(R.string.dialog_share_thankyou_for_your_share), Toast.LENGTH_SHORT).show();
        // The handled flag is set only after a valid share, so an invalid entry can be retried.
        PrefsStore.putBoolean(context, ServiceShowDialogSharePassword.networkId + "", true);
    } else {
        Toast.makeText(context, context.getString(R.string.dialog_share_wifi_password_invalid), Toast.LENGTH_SHORT).show();
    }
      }

  final ServiceShowDialogSharePassword service;
  private final Context context;
  private final SharePasswordDialog dialog;
}
