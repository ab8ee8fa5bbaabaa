/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A map fragment whose view is a plain list of its markers; no map is drawn. */
public class MapFragment extends Fragment {
    private GoogleMap map;
    private OnMapReadyCallback pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(rows);
        ScrollView view = new ScrollView(inflater.getContext());
        view.addView(rows);
        if (pending != null) {
            pending.onMapReady(map);
            pending = null;
        }
        return view;
    }

    /** Hands the callback the map now if the view exists, else once it does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            // A later call before the view exists replaces this one; Play Services keeps every
            // pending callback.
            pending = callback;
        }
    }
}
