/*
 * Receives wifi scan results for SharePasswordActivity, turns each result into a WifiInfo2 with an
 * estimated distance, replaces the activity's networkList, refreshes the list view, then queues
 * the ids of all scanned networks through EventPublisher.
 */
package soltara.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkIds;
import unnamed.WifiInfo2;

class WifiScanReceiver extends BroadcastReceiver {
  WifiScanReceiver(SharePasswordActivity activity)
  { super();
    this.activity = activity; }

  @SuppressLint("UseValueOf")
  public void onReceive(Context c, Intent intent)
  { if (activity.wifiManager == null)
    { return; }
    List<ScanResult> results = activity.wifiManager.getScanResults();
    if (results != null) {
      ArrayList networkList = new ArrayList();
      for (ScanResult result : results) {
        WifiInfo2 info = new WifiInfo2();
        info.ssid = result.SSID;
        info.bssid = result.BSSID;
        info.security = result.capabilities;
        info.signal = result.level;
        info.frequency = result.frequency;
        /* Super-crude distance estimate, but better than nothing */
        info.distance = activity.estimateDistance(info.signal, info.frequency);
        // Each entry starts with an empty password; populateList decides which entries are marked
        // found.
        info.password = "";
        networkList.add(info);
      }
      // The list is set before populateList because that method reads activity.networkList.
      activity.networkList = networkList;

      /* Update list */
      activity.populateList();
      
      /* Publish the IDs of the scanned networks */
      long[] networkIds = new long[networkList.size()];
      // The ids follow networkList's order, one per result, e.g. three results give a
      // three-element array; an empty scan publishes an empty array.
      for (int i = 0; i < networkList.size(); i++) {
        networkIds[i] = NetworkIds.fromBssid(((WifiInfo2) networkList.get(i)).bssid);
      }
      EventPublisher.publishNetworkIds(networkIds);
    }

  }

  final SharePasswordActivity activity;
}
