/*
 * Reads the account and password, rejects empty input, and hands both to LoginPresenter while a
 * loading dialog shows. The presenter reports back through the IView callbacks. On success the
 * account is marked as logged in in shared preferences and in RcConstant, and MainActivity
 * replaces the whole task. On failure a message is shown, and onComplete closes the dialog.
 */
package etvg.rc.watch2.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.api.IView;
import etvg.rc.watch2.ui.MainActivity;
import etvg.rc.watch2.ui.base.BaseActivity;
import etvg.rc.watch2.ui.login.entity.UserEntity;
import etvg.rc.watch2.ui.login.presenter.LoginPresenter;
import etvg.rc.watch2.ui.rc.RcConstant;

/** Account login: the account and password go to the backend; the account's id and name are kept. */
public class LoginActivity extends BaseActivity implements IView {

    /**
     * Passed to the presenter and returned to the callbacks as i, which they ignore, since this
     * screen makes only one kind of request.
     */
    private static final int REQUEST_LOGIN = 1;

    private EditText account;
    private EditText password;
    private LoginPresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        setTitle("账号登录");
        enableDefaultBack();
        account = findViewById(R.id.et_account);
        password = findViewById(R.id.et_password);
        presenter = new LoginPresenter(this);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        String a = account.getText().toString().trim();
        String p = password.getText().toString();
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(p)) {
            showShort("请输入账号和密码");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("account", a);
        fields.put("password", p);
        showLoadingDialog();
        presenter.doLogin(fields, REQUEST_LOGIN);
    }

    @Override
    public void onSuccess(Object result, int i) {
        // The cast assumes the presenter delivers a UserEntity for this request; any other type
        // throws ClassCastException.
        UserEntity user = (UserEntity) result;
        // The token stored is a fixed marker, not a value from the server; only the id and name
        // come from the response.
        MyApplication.sp.edit().putString("login_token", "IsLogin").putString("login_FoxId", user.id)
                .putString("login_FoxName", user.name).apply();
        RcConstant.setFoxId(user.id);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so Back from
        // MainActivity does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail(int i) {
        showShort("登录失败，请检查账号和密码");
    }

    @Override
    public void onComplete(int i) {
        dismissLoading();
    }
}
