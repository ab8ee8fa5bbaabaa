/*
 * Entry screen that loads the saved coordinates into EventPublisher, picks a device name, and
 * either asks for the user's name or, when one is saved, hides the form and starts a LaunchTask
 * thread. On first entry the name is stored under FULLNAME, then SharePasswordActivity is opened
 * and this screen finished. fullName and deviceName are static, so other code reads the values set
 * here.
 */
package soltara.wifi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

import unnamed.PasswordListResponse;
import unnamed.PrefsStore;

public class MainActivity extends Activity {

    public static String fullName = null;
    public static String deviceName = null;

    private EditText nameEditText = null;

    /**
     * Returns the distinct account names that match the email pattern, in account order; the inner
     * loop drops repeats, so two accounts with the same name give one entry. The result is empty
     * when no account matches.
     */
    public Vector getAccountEmails() {
        Vector emails = new Vector();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(this).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                if (account != null && account.name != null) {
                    boolean addElement = true;
                    for (Iterator iterator = emails.iterator(); iterator
                            .hasNext();) {
                        String email = (String) iterator.next();
                        if (email.equals(account.name)) {
                            addElement = false;
                            break;
                        }
                    }
                    if (addElement) {
                        emails.addElement(account.name);
                    }
                }
            }
        }
        return emails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_main);

        // Each coordinate falls back to 0 on its own when its key is missing; 0,0 is what
        // EventPublisher.isLocationUnset treats as no location.
        if (PrefsStore.getString(this, "LATITUDE") == null) {
            EventPublisher.latitude = 0;
        } else {
            EventPublisher.latitude = Double.parseDouble(PrefsStore.getString(this, "LATITUDE"));
        }
        if (PrefsStore.getString(this, "LONGTITUDE") == null) {
            EventPublisher.longitude = 0;
        } else {
            EventPublisher.longitude = Double.parseDouble(PrefsStore.getString(this, "LONGTITUDE"));
        }

        // With the list cleared, NetworkItemClickListener asks the user to wait until a new
        // password list is set.
        PasswordListResponse.passwords = null;

        deviceName = null;

        // deviceName becomes the first matching account email, e.g. a phone with one email account
        // uses that address; with none it falls back to the device model.
        Vector v = getAccountEmails();
        if (v == null || v.size() == 0) {

        } else {
            deviceName = (String) getAccountEmails().elementAt(0);
        }

        if (deviceName == null) {
            deviceName = Build.MODEL;
        }

        // A saved name skips the form: both the field and the button are hidden, so onClick can
        // only run after the branch that sets nameEditText.
        if (PrefsStore.getString(this, "FULLNAME") == null) {
            nameEditText = findViewById(R.id.mainactivity_edittext_yourname);
        } else {
            fullName = PrefsStore.getString(this, "FULLNAME");
            findViewById(R.id.mainactivity_edittext_yourname).setVisibility(View.GONE);
            findViewById(R.id.mainactivity_button_nextactivity).setVisibility(View.GONE);

            new Thread(new LaunchTask(this)).start();

        }

        System.out.println("------>" + fullName);

    }

    public void onClick(final View view) {
        int buttonId = view.getId();
        switch (buttonId) {
        case R.id.mainactivity_button_nextactivity:
            // An empty entry only shows a toast and leaves the form in place; otherwise the name
            // is saved and read back into fullName before the screen changes.
            if (nameEditText.getText().toString() == null
            || nameEditText.getText().toString().equals("")) {
                Toast.makeText(this, "Fill your name", Toast.LENGTH_SHORT).show();
            } else {
                PrefsStore.putString(this, "FULLNAME", nameEditText.getText().toString());
                fullName = PrefsStore.getString(this, "FULLNAME");
                System.out.println("------>" + fullName);

                Intent intent = new Intent(MainActivity.this, SharePasswordActivity.class);
                startActivity(intent);
                // finish removes this screen so back does not return to the name form; the toast
                // after it still shows because it only needs this context when created.
                finish();
                Toast.makeText(this, "Hello " + nameEditText.getText().toString() + ", welcome to share wifi",
                        Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }

    }
}
