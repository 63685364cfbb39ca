/*
 * Turns a layout view id into the resources of one listed app. The switch returns a four-element
 * array in a fixed order, and the constructor unpacks it by index. Only the package name is
 * resolved to text. The name, description and icon stay as resource ids for the caller to bind.
 */
package org.quameza.wifi.smart.app.fragments;

import org.quameza.wifi.smart.app.R;

class OurAppItem
{
    final OurAppsFragment fragment;

    public final String packageName;
    public final int nameResId;
    public final int descResId;
    public final int iconResId;

    public OurAppItem(OurAppsFragment fragment, int appTypeViewId)
    {
        this.fragment = fragment;
        // The index order is package, name, description, icon, and every array in the switch must
        // keep it.
        int[] resourceIds = getResourceIds(appTypeViewId);
        // Fragment.getString needs the fragment to be attached to a context when the item is
        // built.
        this.packageName = fragment.getString(resourceIds[0]);
        this.nameResId = resourceIds[1];
        this.descResId = resourceIds[2];
        this.iconResId = resourceIds[3];
    }

    private int[] getResourceIds(int appTypeViewId)
    {
        int[] resourceIds;
        switch(appTypeViewId)
        {
            case R.id.our_app_scanner_layout:
                resourceIds = new int[] {
                    R.string.our_apps_scanner_pcg,
                    R.string.our_apps_scanner_name,
                    R.string.our_apps_scanner_desc,
                    R.drawable.ic_our_apps_scanner
                };
                break;
            case R.id.our_app_hacker_layout:
                resourceIds = new int[] {
                    R.string.our_apps_hacker_pcg,
                    R.string.our_apps_hacker_name,
                    R.string.our_apps_hacker_desc,
                    R.drawable.ic_our_apps_hacker
                };
                break;
            // Any id other than the scanner and hacker layouts, including the cleaner layout,
            // falls through to the cleaner resources.
            default:
                resourceIds = new int[] {
                    R.string.our_apps_cleaner_pcg,
                    R.string.our_apps_cleaner_name,
                    R.string.our_apps_cleaner_desc,
                    R.drawable.ic_our_apps_cleaner
                };
        }
        return resourceIds;
    }
}
