/*
 * Gets the checked indices from a multi-choice dialog and passes them, with the full option array,
 * to the fragment's network selection through setNetworksEnabled.
 */
package org.quameza.wifi.smart.app.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartMultiChoiceListener implements MaterialDialog.ListCallbackMultiChoice
{
    final ChartFragment chartFragment;
    final String[] options;

    ChartMultiChoiceListener(ChartFragment chartFragment, String[] options)
    {
        this.chartFragment = chartFragment;
        this.options = options;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text)
    {
        chartFragment.networkSelection.setNetworksEnabled(options, which);
        // Returning true lets the dialog accept the new set of checked items.
        return true;
    }
}
