/*
 * On the UI thread, refreshes the current activity's list only when a non-empty password list has
 * been parsed; otherwise it does nothing.
 */
package unnamed;

import soltara.wifi.SharePasswordActivity;

class PasswordListUiTask implements Runnable {
	final PasswordListResponse response;
	PasswordListUiTask(PasswordListResponse response) {
		this.response = response;
	}

	@Override
	public void run() {
		if (PasswordListResponse.passwords != null
				&& PasswordListResponse.passwords.size() != 0)
			((SharePasswordActivity) SharePasswordActivity.currentInstance).populateList();
	}
}
