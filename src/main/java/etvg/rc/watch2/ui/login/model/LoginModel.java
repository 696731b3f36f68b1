/*
 * Sends the login request: it calls the API's doLogin with the cache-control value and the
 * caller's form map, runs the call on the IO scheduler, and delivers the response on the Android
 * main thread to a ChildSubscriber that reports through the given listener.
 */
package etvg.rc.watch2.ui.login.model;

import etvg.rc.watch2.api.ChildSubscriber;
import etvg.rc.watch2.api.IModel;
import etvg.rc.watch2.api.OnNetRequestListener;
import etvg.rc.watch2.api.RetrofitService;
import etvg.rc.watch2.api.ShowApiResponse;
import etvg.rc.watch2.ui.login.entity.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginModel implements IModel {

    public void doLogin(Map<String,String> mMap, final OnNetRequestListener<UserEntity> onNetRequestListener){
        RetrofitService.getInstance().createShowApi().
                doLogin(RetrofitService.getCacheControl(),mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChildSubscriber<ShowApiResponse<UserEntity>>(onNetRequestListener) {

                });

    }
}
