/*
 * Hosts the health-check screen: a ViewPager of fragments from PhySicalExStateFragmentAdapter,
 * driven by a sliding tab strip. Its back button refuses to leave while a measurement is flagged
 * as running. The adapter is given this activity, and the measurement flag is public with
 * accessors.
 */
package etvg.rc.watch2.ui.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.home.adapter.PhySicalExStateFragmentAdapter;
import etvg.rc.watch2.utils.DensityUtil;
import etvg.rc.watch2.widget.SlidingTabLayout;

public class PhysicalExActivity extends BaseActivity {


    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tabs)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    PhySicalExStateFragmentAdapter adapter;

    /**
     * True while a measurement runs; while it is set, the back button shows a warning instead of
     * finishing.
     */
    public boolean isCheck = false;//是否正在检测

    @Override
    protected int getContentViewId() {
        return R.layout.activity_physical_ex;
    }

    @Override
    protected void initData() {
        setTitle("我的体检");
        adapter = new PhySicalExStateFragmentAdapter(getSupportFragmentManager(),this);
        mViewPager.setAdapter(adapter);
        // Keeps two pages on each side alive, so fragments are not destroyed when swiping between
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setTabTitleTextSize(13);
        // Both arguments are the same colour, so tab titles look alike whatever their state.
        mSlidingTabLayout.setTitleTextColor(0xFF303030, 0xFF303030);
        mSlidingTabLayout.setSelectedIndicatorColors(Color.parseColor("#169BD5"));
        // The tab strip width is half the screen width.
        mSlidingTabLayout.setTabStripWidth(DensityUtil.getWidth()/2);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setViewPager(mViewPager);

        // The indicator colour is the same for every position.
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer()
        {
            @Override
            public int getIndicatorColor(int position)
            {
                return Color.parseColor("#169BD5");
            }
        });
    }


    @OnClick({R.id.ll_left})
    public void onViewClick(View v)
    {
        if(v.getId()==R.id.ll_left)
        {
            // While a measurement is running, shows a warning that measuring is in progress and
            // stays; otherwise closes the screen.
            if(isCheck())
            {
                showLong("测量中，请勿退出此页面!");
            }else
            {
                finish();
            }
        }
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Null or empty data returns at once; otherwise only the loading dialog is shown here.
     */
    public void uploadData(String dataType,String data,long time)
    {
        if(TextUtils.isEmpty(data))
            return;
        else
        {
            showLoadingDialog();
        }
    }

}
