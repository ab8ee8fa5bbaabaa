/* Stand-in for Google Play Services (see README): only the members this app calls. */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;

/**
 * Not a renderer: each marker is one row with its title and snippet, in the colour of its hue.
 * Tapping a row clicks that marker.
 */
public final class GoogleMap {
    private final LinearLayout rows;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout rows) {
        this.rows = rows;
    }

    /** The marker-click listener. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** A list has no position to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** A list has no camera. */
    public void moveCamera(CameraUpdate update) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        TextView row = new TextView(rows.getContext());
        row.setText(options.getTitle() + "\n" + options.getSnippet());
        row.setTextColor(Color.WHITE);
        row.setBackgroundColor(Color.HSVToColor(new float[] {options.getIcon().hue, 0.8f, 0.6f}));
        row.setPadding(24, 16, 24, 16);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is ignored here; in Play Services a false result also lets the map
                // centre on the marker and open its info window.
                if (markerClickListener != null)
                    markerClickListener.onMarkerClick(marker);
            }
        });
        rows.addView(row);
        return marker;
    }
}
