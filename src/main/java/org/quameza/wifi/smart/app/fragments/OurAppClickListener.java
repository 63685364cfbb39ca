/*
 * When an app row is tapped, opens the store page for that app's package and then logs a custom
 * analytics event that carries the same package name.
 */
package org.quameza.wifi.smart.app.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.quameza.wifi.smart.app.scan.AppActions;

class OurAppClickListener implements View.OnClickListener
{
    final OurAppsFragment fragment;
    final OurAppItem app;

    OurAppClickListener(OurAppsFragment fragment, OurAppItem app)
    {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void onClick(View v)
    {
        // The fragment's activity is read at click time, not when the listener is built.
        AppActions.openStore(fragment.getActivity(), app.packageName);
        // The package name is logged under the attribute key pcg.
        Answers.getInstance()
            .logCustom(new CustomEvent("App opened")
                .putCustomAttribute("pcg", app.packageName));
    }
}
