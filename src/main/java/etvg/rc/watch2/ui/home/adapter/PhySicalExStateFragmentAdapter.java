/*
 * Supplies the pages of a two-kind physical-state pager. Page titles and the page count both come
 * from the physical_state string array. Position 0 builds a heart-rate fragment, and every later
 * position builds a blood-oxygen fragment.
 */
package etvg.rc.watch2.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.home.fragment.PhySicalBloodOxyFragment;
import etvg.rc.watch2.ui.home.fragment.PhysicalHeartRateFragment;

public class PhySicalExStateFragmentAdapter extends FragmentPagerAdapter {
    private Context ctx;
    private String[] titles;
    public PhySicalExStateFragmentAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        this.ctx = ctx;
        // Reading the titles once here fixes the page count for the adapter's lifetime.
        titles = ctx.getResources().getStringArray(R.array.physical_state);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields a blood-oxygen fragment, so extra array entries would
        // repeat that page.
        if (position == 0){
            return PhysicalHeartRateFragment.newInstance(position);
        }else {
            return PhySicalBloodOxyFragment.newInstance(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
