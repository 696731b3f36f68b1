/*
 * Builds the login pager's pages and caches one fragment per position, so repeated getItem calls
 * for the same position return the same instance. Position 0 creates an InsideFragment and any
 * other position creates an OutsideFragment. getCount and getPageTitle both read the titles list,
 * which has a single entry, so the pager reports one page.
 */
package etvg.rc.watch2.ui.login.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import etvg.rc.watch2.ui.login.fragment.InsideFragment;
import etvg.rc.watch2.ui.login.fragment.OutsideFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginStateFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Position-to-fragment cache that getFragment fills on first request; clear() empties the map
     * and then drops it.
     */
    private Map<Integer, Fragment> mFragments;
    {
        mFragments = new HashMap<>();
    }

    private List<String> titles =
            Arrays.asList("我是内部员工");

    public LoginStateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public String getPageTitle(int position) {
        // Arrays.asList with one element throws IndexOutOfBoundsException for any position other
        // than 0.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Returns the cached fragment when there is one; otherwise it creates a fragment by position,
     * stores it, and returns it, so each position is built at most once.
     */
    public Fragment getFragment(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = InsideFragment.newInstance();
            } else {
                fragment = OutsideFragment.newInstance();
            }
            mFragments.put(position, fragment);
        }

        return fragment;
    }


    public void clear() {
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }
    }
}
