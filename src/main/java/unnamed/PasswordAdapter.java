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
	public View getView(int i, View view, ViewGroup viewgroup) {
    	LayoutInflater inflater = (LayoutInflater) SharePasswordActivity.currentInstance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.custom_listview, viewgroup, false);

        if (i < items.size()) {
            WifiInfo2 dopasswordClass = (WifiInfo2) items.get(i);
            TextView textView = view1.findViewById(R.id.dopass_item_ssid);
            TextView textView2 = view1.findViewById(R.id.dopass_item_bssid);
            textView.setText(dopasswordClass.ssid);

            if (!dopasswordClass.found) {
                view1.findViewById(R.id.dopass_item_status).setVisibility(View.GONE);

                textView2.setText((new StringBuilder()).append("Mac : ").append(dopasswordClass.bssid)
                		.append("\t(").append(context.getString(R.string.password_donot_exist)).append(")").toString());
            } else {
                textView2.setText((new StringBuilder()).append("Mac : ").append(dopasswordClass.bssid).toString());
            }

        }
        return view1;
    }

}
