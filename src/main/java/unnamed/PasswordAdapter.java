/*
 * List adapter that shows nearby networks as rows with the SSID and a MAC line, marking the
 * networks for which no shared password was found.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import soltara.wifi.R;
import soltara.wifi.SharePasswordActivity;

@SuppressWarnings("rawtypes")
public class PasswordAdapter extends android.widget.ArrayAdapter {

    public ArrayList items;
    private Context context;

    @SuppressWarnings("unchecked")
	public PasswordAdapter(Context context, ArrayList items) {
        super(context, R.layout.custom_listview, items);
        this.items = items;
        this.context = context;
    }

    @Override
    @SuppressLint({"NewApi", "ViewHolder"})
	public View getView(int position, View convertView, ViewGroup parent) {
    	// A new row is inflated on every call, ignoring convertView, using the inflater of the
    	// current SharePasswordActivity rather than the adapter's context.
    	LayoutInflater inflater = (LayoutInflater) SharePasswordActivity.currentInstance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.custom_listview, parent, false);

        // A position past the end of the list returns the blank inflated row.
        if (position < items.size()) {
            WifiInfo2 network = (WifiInfo2) items.get(position);
            TextView ssidView = row.findViewById(R.id.dopass_item_ssid);
            TextView bssidView = row.findViewById(R.id.dopass_item_bssid);
            ssidView.setText(network.ssid);

            // Networks without a password hide the status view and get a note from string
            // resources appended after the MAC.
            if (!network.found) {
                row.findViewById(R.id.dopass_item_status).setVisibility(View.GONE);

                bssidView.setText("Mac : " + network.bssid + "\t(" + context.getString(R.string.password_donot_exist) + ")");
            } else {
                bssidView.setText("Mac : " + network.bssid);
            }

        }
        return row;
    }

}
