/*
 * Moves work onto the UI thread: run() only posts an ActivityRestarter built around this task,
 * which holds the activity.
 */
package soltara.wifi;

/**
 * Started by MainActivity on a later launch: hands an ActivityRestarter to the activity's UI
 * thread, which opens SharePasswordActivity and finishes MainActivity.
 */
class LaunchTask implements Runnable
{
  LaunchTask(MainActivity activity)
  { this.activity = activity; }

  public void run()
  { activity.runOnUiThread(new ActivityRestarter(this)); }

  final MainActivity activity;
}
