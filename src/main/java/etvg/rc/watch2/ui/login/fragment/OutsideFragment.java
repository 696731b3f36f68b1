/*
 * Second login page, which inflates fragment_outside and offers a single action: tv_policy opens
 * ReadmeActivity. It is created through newInstance and bound through ButterKnife in onCreateView
 * before initData runs.
 */
package etvg.rc.watch2.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.rc.ReadmeActivity;

public class OutsideFragment extends BaseFragment {

    public static OutsideFragment newInstance() {
        Bundle args = new Bundle();
        OutsideFragment fragment = new OutsideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outside,container,false);
        // Wires the tv_policy click to onViewClick; without this call the click does nothing.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    public void initData(){

    }

    @OnClick({
            R.id.tv_policy
    })
    public void onViewClick(View view) {
        // Only tv_policy is wired to this method, so this one case covers every click that reaches
        // it.
        switch (view.getId()) {
            case R.id.tv_policy:
                startActivity(new Intent(requireActivity(), ReadmeActivity.class));
                break;
        }

    }
}
