/*
 * Handles a tap on a scanned-network row: it looks up the loaded passwords for that network's id
 * and shows them in a PasswordListDialog, or, when there are none, shows a toast and opens a
 * SharePasswordDialog for the network's bssid and ssid.
 */
package soltara.wifi;

import android.view.View;
import android.widget.AdapterView;

import java.util.Vector;

import unnamed.NetworkIds;
import unnamed.SharePasswordDialog;
import unnamed.PasswordListDialog;
import unnamed.PasswordListResponse;
import unnamed.WifiInfo2;

class NetworkItemClickListener implements AdapterView.OnItemClickListener {
  NetworkItemClickListener(SharePasswordActivity activity)
  { this.activity = activity; }

  public void onItemClick(AdapterView parent, View v, int position, long id)
  {
    if (PasswordListResponse.passwords == null) {
        SharePasswordActivity.showToast("Please wailt for network!");
    } else {

        // position indexes activity.networkList, the same list populateList hands to the adapter,
        // so rows and entries line up.
        Vector passwords = PasswordListResponse.filterByNetworkId(NetworkIds.fromBssid(((WifiInfo2) activity.networkList.get(position)).bssid));
        
        if (passwords.size() == 0) {
            SharePasswordActivity.showToast(activity.getString(R.string.loaded_password_no_free));
            new SharePasswordDialog(SharePasswordActivity.currentInstance, ((WifiInfo2) activity.networkList.get(position)).bssid,
                    ((WifiInfo2) activity.networkList.get(position)).ssid).show();
        } else {
            new PasswordListDialog(SharePasswordActivity.currentInstance, passwords).show();
        }

    }

  }

  final SharePasswordActivity activity;
}
