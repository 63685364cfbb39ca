/*
 * Supplies the four pages of a ViewPager (booster, network list, signal chart and apps page),
 * creating each page's fragment on request and taking tab titles from string resources. The two
 * public getters find the list and chart fragments that already exist through the tag
 * FragmentPagerAdapter gives each page. For that lookup to work, the containerId passed in must be
 * the id of the ViewPager that uses this adapter. Page positions are shared by getItem,
 * getPageTitle and the getters, so reordering pages means changing all of them together.
 */
package org.quameza.wifi.smart.app.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import org.quameza.wifi.smart.app.R;
import org.quameza.wifi.smart.app.fragments.BoosterFragment;
import org.quameza.wifi.smart.app.fragments.ChartFragment;
import org.quameza.wifi.smart.app.fragments.NetworkListFragment;
import org.quameza.wifi.smart.app.fragments.OurAppsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	/* ---------------------------------------------------------------------
	 *
	 * Members
	 *
	 * ---------------------------------------------------------------------*/

	final private Context context;
	private final FragmentManager fragmentManager;
	private final int containerId;

	/* ---------------------------------------------------------------------
	 *
	 * Constructor
	 *
	 * ---------------------------------------------------------------------*/

    public MainPagerAdapter(AppCompatActivity activity, int containerId) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		// The same manager the superclass gets, so tag lookups search the fragments the pager
		// itself added.
		this.fragmentManager = activity.getSupportFragmentManager();

		// store the container id so we can easily reference fragments in the viewpager
		this.containerId = containerId;
	}

	/* ---------------------------------------------------------------------
	 *
	 * Public API
	 *
	 * ---------------------------------------------------------------------*/

	public NetworkListFragment getNetworkListFragment() {
        // Position 1 holds a NetworkListFragment per getItem; the result is null when that page
        // has not been created yet, since findFragmentByTag then finds nothing.
        return (NetworkListFragment)getFragmentAt(1);
    }

	public ChartFragment getChartFragment() {
        // Position 2 is the ChartFragment page; the same null result applies before it exists.
        return (ChartFragment)getFragmentAt(2);
    }

	/* ---------------------------------------------------------------------
	 *
	 * PagerAdapter methods
	 *
	 * ---------------------------------------------------------------------*/

    /**
     * Return a reference to the view pager fragment at a specified location
     * Looks up the fragment by a tag generated from the container id & page position
     */
    private Fragment getFragmentAt(int pageId) {
        //tag is android:switcher:<containerId>:<position>
        String tag = String.format("android:switcher:%d:%d", containerId, pageId);
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
		Fragment fragment;

		// FragmentPagerAdapter calls this only when no fragment with the page's tag exists, so
		// each case builds a fresh instance; positions outside 0 to 3 give null.
		switch (position) {
			case 0: fragment = BoosterFragment.newInstance(); break;
			case 1: fragment = NetworkListFragment.newInstance(); break;
			case 2: fragment = ChartFragment.newInstance(); break;
			case 3: fragment=  OurAppsFragment.newInstance(); break;
			default: fragment = null; break;
		}

		return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 4;
    }

	@Override
	public CharSequence getPageTitle(int position) {
		int resId = 0;

		switch(position) {
			case 0: resId = R.string.tab_title_booster; break;
			case 1: resId = R.string.tab_title_list; break;
			case 2: resId = R.string.tab_title_signals; break;
			case 3: resId = R.string.tab_title_our_apps; break;
		}

		// resId stays 0 for positions outside 0 to 3, giving a null title instead of a resource
		// lookup.
		return (resId != 0) ? context.getString(resId) : null;
	}
}
