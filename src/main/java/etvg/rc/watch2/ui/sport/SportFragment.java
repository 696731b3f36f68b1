/*
 * Shows a set of sport entries bound through ButterKnife and routes each click by view id. Four
 * entries first record a sport type in RcConstant, then check the saved device name in the default
 * shared preferences. Only the value "vxx" passes that check, and only the running entry then
 * opens the tracking screen. The fifth entry opens the Sport42 screen only when a data index has
 * been stored.
 */
package etvg.rc.watch2.ui.sport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.track.activity.TracingActivity;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.ui.rc.Sport42Activity;

public class SportFragment extends BaseFragment{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sport1, container, false);
        // Binding wires the click handler below to the five entries, so the layout must contain
        // all of them.
        ButterKnife.bind(this, view);
        return view;
    }
    @OnClick({R.id.running192, R.id.running172,R.id.running202,R.id.running203,R.id.running175})
    public void onViewClicked(View view) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // The empty default means no device name is stored, which fails the "vxx" check and leads
        // to the warning toast.
        String v_name = sp.getString("v_name", "");
        switch (view.getId()) {
            case R.id.running192:
                // The sport type is set before the device check, so it changes even when the
                // warning toast is shown.
                RcConstant.set_sport_type("健走");
                if(!v_name.equals("vxx"))
                    Toast.makeText(getActivity(),"\n★不支持运动模式，或未连接手环★\n", Toast.LENGTH_LONG).show();

                break;
            case R.id.running172:
                RcConstant.set_sport_type("跑步");
                if(v_name.equals("vxx"))
                    startActivity(new Intent(getActivity(), TracingActivity.class));
                else
                    Toast.makeText(getActivity(),"\n★不支持运动模式，或未连接手环★\n", Toast.LENGTH_LONG).show();
                break;
            case R.id.running202:
                RcConstant.set_sport_type("骑行");
                if(!v_name.equals("vxx"))
                    Toast.makeText(getActivity(),"\n★不支持运动模式，或未连接手环★\n", Toast.LENGTH_LONG).show();
                break;
            case R.id.running203:
                RcConstant.set_sport_type("室内运动");
                if(!v_name.equals("vxx"))
                    Toast.makeText(getActivity(),"\n★不支持运动模式，或未连接手环★\n", Toast.LENGTH_LONG).show();
                break;
            case R.id.running175:
                // This reads the application-wide preferences, not the default ones above. The
                // marker "no" means no index was ever saved.
                String sport_index = MyApplication.sp.getString("sport42data_index","no");
                if(sport_index.equals("no")) {
                    Toast.makeText(getActivity(), "\n★云端没有数据★\n请小伙伴赶快运动吧\n", Toast.LENGTH_LONG).show();
                }
                else
                    startActivity(new Intent(getActivity(), Sport42Activity.class));
                break;
        }
    }
    /**
     * Shows a custom long toast built from the toast_no_sport layout. The layout is inflated with
     * no parent because the Toast hosts the view itself.
     */
    public void ShowToast_no_sport(){
        final View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast_no_sport, null);
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setView(toastRoot);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
