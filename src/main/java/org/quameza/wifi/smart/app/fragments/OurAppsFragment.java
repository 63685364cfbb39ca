/*
 * Shows a fixed screen of three listed apps. After inflating the layout, it builds an item for
 * each entry view from that view's id. It then fills in the entry's icon, name and description and
 * attaches a listener that opens the app's store page.
 */
package org.quameza.wifi.smart.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.quameza.wifi.smart.app.R;

public class OurAppsFragment extends Fragment
{
    public static OurAppsFragment newInstance()
    {
        return new OurAppsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_our_apps, container, false);
        // The id of each view chosen here decides which resources OurAppItem picks, so these ids
        // and its switch must stay in step.
        bindAppItem(view.findViewById(R.id.our_app_cleaner_layout));
        bindAppItem(view.findViewById(R.id.our_app_scanner_layout));
        bindAppItem(view.findViewById(R.id.our_app_hacker_layout));
        return view;
    }

    private void bindAppItem(View view)
    {
        // If an id is missing from the layout, findViewById gives null and this call throws.
        int id = view.getId();
        OurAppItem app = new OurAppItem(this, id);
        ((ImageView) view.findViewById(R.id.our_app_icon)).setImageResource(app.iconResId);
        ((TextView) view.findViewById(R.id.our_app_name)).setText(app.nameResId);
        ((TextView) view.findViewById(R.id.our_app_desc)).setText(app.descResId);
        view.setOnClickListener(new OurAppClickListener(this, app));
    }
}
