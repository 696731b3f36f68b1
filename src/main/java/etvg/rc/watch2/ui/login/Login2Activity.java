/*
 * Connects a ViewPager to LoginStateFragmentAdapter and lets a SlidingTabLayout drive it with
 * equally sized tabs. The adapter is cleared when the activity is destroyed.
 */
package etvg.rc.watch2.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.login.adapter.LoginStateFragmentAdapter;
import etvg.rc.watch2.widget.SlidingTabLayout;

/** The choice of how to log in: one page per kind of user, under a tab strip. */
public class Login2Activity extends AppCompatActivity {

    /**
     * Kept as a field only so onDestroy can reach it; it is assigned in onCreate.
     */
    private LoginStateFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ViewPager pager = findViewById(R.id.vp_login);
        adapter = new LoginStateFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        SlidingTabLayout tabs = findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(pager);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass tears the activity down.
        adapter.clear();
        super.onDestroy();
    }
}
