/*
 * Cancel button of the service's share dialog: it closes the dialog and sets the handled flag for
 * ServiceShowDialogSharePassword.networkId, so that network is not prompted for again.
 */
package soltara.wifi;

import android.content.Context;
import android.view.View;

import unnamed.PrefsStore;

import unnamed.SharePasswordDialog;

class ShareCancelListener implements View.OnClickListener
{
  ShareCancelListener(ServiceShowDialogSharePassword service, SharePasswordDialog dialog, Context context)
  { this.service = service;
    this.dialog = dialog; 
    this.context = context; }

  public void onClick(View v)
  { dialog.cancel(); 
    PrefsStore.putBoolean(context, ServiceShowDialogSharePassword.networkId + "", true); }

  final ServiceShowDialogSharePassword service;
    private final Context context;
  private final SharePasswordDialog dialog;
}
