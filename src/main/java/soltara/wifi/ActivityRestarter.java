/*
 * Runnable that opens SharePasswordActivity from the LaunchTask's activity, then finishes that
 * activity so back does not return to it.
 */
package soltara.wifi;

import android.content.Intent;

class ActivityRestarter implements Runnable
{
    ActivityRestarter(LaunchTask task)
  { owner = task; }
    
  public void run()
  { Intent intent = new Intent(owner.activity, SharePasswordActivity.class);
    owner.activity.startActivity(intent);
    owner.activity.finish(); }
    

  final LaunchTask owner;
}
