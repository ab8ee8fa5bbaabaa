/*
 * On any broadcast it receives, starts ServiceShowDialogSharePassword; the intent's action and
 * extras are never read.
 */
package soltara.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastScanWifi extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    context.startService(new Intent(context, ServiceShowDialogSharePassword.class));
	}

}
