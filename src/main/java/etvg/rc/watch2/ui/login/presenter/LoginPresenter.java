/*
 * Links a login view to LoginModel. doLogin hands the request map to the model and forwards
 * success, failure and finish to the IView, tagging each with the caller's int so one view can
 * tell several requests apart. The presenter creates and owns its model in the constructor.
 */
package etvg.rc.watch2.ui.login.presenter;

import etvg.rc.watch2.api.IPresenter;
import etvg.rc.watch2.api.IView;
import etvg.rc.watch2.api.OnNetRequestImplListener;
import etvg.rc.watch2.ui.login.entity.UserEntity;
import etvg.rc.watch2.ui.login.model.LoginModel;

import java.util.Map;

public class LoginPresenter implements IPresenter {
    private IView mIView;
    private LoginModel mLoginModel;

    public LoginPresenter(IView IView) {
        this.mIView = IView;
        mLoginModel = new LoginModel();
    }

    /**
     * i is passed back unchanged to onSuccess, onFail and onComplete; each override runs the base
     * listener's handling before it notifies the view.
     */
    public void doLogin(Map<String, String> mMap, final int i){
        mLoginModel.doLogin(mMap, new OnNetRequestImplListener<UserEntity>(){

            @Override
            public void onSuccess(UserEntity result) {
                super.onSuccess(result);
                mIView.onSuccess(result,i);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mIView.onFail(i);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mIView.onComplete(i);
            }
        });
    }
}
