/*
 * A profile screen fragment that inflates fragment_mine, binds its views with ButterKnife and
 * fills them from two preference stores: the "login_info" file and the static MyApplication.sp.
 * onCreateView fills the profile text, step records and goal streak, and onResume refills the step
 * records and streak so they track changes made on other screens. The avatar is loaded from a
 * stored content URI in onViewCreated and again in onResume. The consecutive-goal streak is
 * recomputed at most once per calendar day, because fillDataMine2 stamps "tar_keep_day_check" with
 * today's date after each update. Click handling mostly starts other activities.
 */
package etvg.rc.watch2.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.base.BaseFragment;
import etvg.rc.watch2.ui.rc.AwardActivity;
import etvg.rc.watch2.ui.rc.BillActivity;
import etvg.rc.watch2.ui.rc.My2Activity;
import etvg.rc.watch2.ui.rc.MyGameActivity;
import etvg.rc.watch2.ui.rc.RcConstant;
import etvg.rc.watch2.utils.FUDeviceManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class MineFragment extends BaseFragment {

    private View view;

    @BindView(R.id.my03)
    TextView my03;
    @BindView(R.id.my05)
    TextView my05;
    @BindView(R.id.my07)
    TextView my07;
    @BindView(R.id.my10)
    TextView my10;
    @BindView(R.id.my11)
    TextView my11;
    @BindView(R.id.my71)
    TextView my71;      //当前时间

    @BindView(R.id.my26)
    TextView my26;      //期间max步数 单日-数值
    @BindView(R.id.my27)
    TextView my27;      //期间max步数 单日-日期
    @BindView(R.id.my29)
    TextView my29;      //坚持max天数-数值
    @BindView(R.id.my30)
    TextView my30;      //坚持max天数-开始
    @BindView(R.id.my32)
    TextView my32;      //坚持max天数-截止
    @BindView(R.id.my34)
    TextView my34;      //期间max步数 周 -数值
    @BindView(R.id.my35)
    TextView my35;      //期间max步数 周 -开始日期
    @BindView(R.id.my42)
    TextView my42;      //期间max步数 周 -截止日期
    @BindView(R.id.my37)
    TextView my37;      //期间max步数 月 -数字
    @BindView(R.id.my38)
    TextView my38;      //期间max步数 月 -月份

    @BindView(R.id.my44)
    ImageView my44;
    @BindView(R.id.my73)
    ImageView my73;
    @BindView(R.id.my77)
    TextView my77;      //版本号
    private static final String TAG = "MineFragment";
    private static final int REQUEST_CHANGE_USER_NICK_NAME = 10;
    private final static int REQUEST_IMAGE_GET = 0;
    private final static int REQUEST_IMAGE_CAPTURE = 1;
    private final static int REQUEST_SMALL_IMAGE_CUTTING = 2;
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    /**
     * Avatar view, looked up by hand in onViewCreated rather than bound by ButterKnife, so it is
     * null until that callback has run.
     */
    CircleImageView circleImageView_user_head;
    /**
     * Reassigned to the "login_info" preferences by both Show_sp and fillDataMine2 on every call,
     * so neither depends on the other having run.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    private View.OnClickListener listener;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound fields
     * are only valid between those two calls.
     */
    private Unbinder unbinder;
    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The version label is written here only, so it is not refreshed in onResume.
        my77.setText(RcConstant.getApk_version_name() + "(内测版)");

        // Show_sp runs only at view creation, so the profile text and time stamp are not refreshed
        // when the fragment resumes.
        Show_sp();
        fillDataMine();
        fillDataMine2();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before ShowMyfaceFrag runs, because that method writes into this view.
        circleImageView_user_head = view.findViewById(R.id.my02);
        try {
            ShowMyfaceFrag();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.my13, R.id.my45, R.id.my46, R.id.my47, R.id.my48, R.id.my49,
            R.id.my17, R.id.my18, R.id.my22,
            R.id.mygame})
    public void onClick(View view) {
        System.out.println("flair public void onClick(View v)!!!!" + view);
        switch (view.getId()) {
            case R.id.my13:
                // Each navigation case sets RcConstant's onUnResume flag to 1 before starting the
                // next screen; the Toast case for my22 does not set it.
                RcConstant.set_onUnResume_flag(1);
                System.out.println("flair case R.id.my13:");
                Intent intent_My = new Intent(getActivity(), My2Activity.class);
                startActivity(intent_My);
                break;
            case R.id.my45:
                RcConstant.set_onUnResume_flag(1);
                // Hands the store page to whatever app handles ACTION_VIEW for this URI.
                Uri uri = Uri.parse("https://shop.example/store");
                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(it);
                break;
            case R.id.my46:
                break;
            case R.id.my47:
                break;
            case R.id.my48:
                break;
            case R.id.my49:
                break;
            case R.id.my17:
                RcConstant.set_onUnResume_flag(1);
                startActivity(new Intent(getActivity(), BillActivity.class));
                break;
            case R.id.my18:
                RcConstant.set_onUnResume_flag(1);
                startActivity(new Intent(getActivity(), AwardActivity.class));
                break;
            case R.id.my22:
                Toast.makeText(getActivity(), "\n" + "余額" + "\n" + "施工中" +"\n", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mygame:
                RcConstant.set_onUnResume_flag(1);
                startActivity(new Intent(getActivity(), MyGameActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Reads "myface_uri" from "login_info", where the default "no" means no avatar was saved. A
     * saved URI is opened through the content resolver, decoded and shown; otherwise the bundled
     * default drawable is used. A URI that no longer resolves throws FileNotFoundException, which
     * both callers catch and print. The sdCardExist result is only logged and does not affect
     * which branch runs.
     */
    private void ShowMyfaceFrag() throws FileNotFoundException {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sdcard是否存在
        System.out.println("flair 判断sdcard是否存在= "+sdCardExist);
        String myface_uri = getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("myface_uri", "no");
        if ( !myface_uri.equals("no")) {
            InputStream in = getActivity().getContentResolver().openInputStream(Uri.parse(myface_uri));
            Bitmap bt =  BitmapFactory.decodeStream(in);
            // The stream is closed right after decoding; a close failure is ignored because the
            // bitmap is already in memory.
            try { in.close(); } catch (IOException ignored) { }
            circleImageView_user_head.setImageBitmap(bt);
        } else {
            Log.e(TAG, "no SD card");
            circleImageView_user_head.setImageResource(R.drawable.wxaddoil2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every ButterKnife-bound field, so fillDataMine and fillDataMine2 must not run
        // after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        fillDataMine();
        fillDataMine2();
        try {
            ShowMyfaceFrag();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Missing keys show as "-.-". The time stamp uses android.icu.text.SimpleDateFormat, which
     * exists only from API 24 (N), so on older devices my71 keeps its layout text.
     */
    private void Show_sp(){
        sp = getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String token_NickName2 = sp.getString("token_NickName2","-.-");
        String token_weight = sp.getString("token_weight","-.-");
        String login_FoxId = sp.getString("login_FoxId","-.-");
        String token_BMI = sp.getString("token_BMI","-.-");

        my03.setText(token_NickName2);
        my05.setText(login_FoxId);
        my07.setText(token_weight);
        my10.setText(token_BMI);

        SimpleDateFormat sdf = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        }

        Date curDate = new Date(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            my71.setText(sdf.format(curDate));
        }

    }
    /**
     * Reads the record values from MyApplication.sp, not from "login_info". Missing counts show as
     * 0 and missing dates as "-.-".
     */
    public void fillDataMine(){ /*期间max步数 date-str*/
        my26.setText(String.valueOf(MyApplication.sp.getInt("StepMaxDay_int",0)));
        my27.setText(MyApplication.sp.getString("StepMaxDay_day","-.-"));
        my34.setText(String.valueOf(MyApplication.sp.getInt("StepMaxWeek_int",0)));
        my35.setText(MyApplication.sp.getString("StepMaxWeek_day_start","-.-"));
        my42.setText(MyApplication.sp.getString("StepMaxWeek_day_end","-.-"));
        my37.setText(String.valueOf(MyApplication.sp.getInt("StepMaxMonth_int",0)));
        my38.setText(MyApplication.sp.getString("StepMaxMonth_mm","-.-"));

    }

    /**
     * First shows the stored streak, then updates it at most once per day from yesterday's step
     * count. It uses "stepYesterday" from MyApplication.sp and the target "t9_targetSteps_int"
     * from "login_info".
     */
    private void fillDataMine2() {
        long now = System.currentTimeMillis();
        String today = FUDeviceManager.getDateToString(now,"yyyy-MM-dd");

        sp = getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        int tar_keep_day = sp.getInt("tar_keep_day", 0);    //连续达成天数
        String tar_keep_day_start = sp.getString("tar_keep_day_start", "-.-");  //开始
        String tar_keep_day_end = sp.getString("tar_keep_day_end", "-.-");  //截止
        my29.setText(String.valueOf(tar_keep_day));
        my30.setText(tar_keep_day_start);
        my32.setText(tar_keep_day_end);

        String tar_keep_day_check = sp.getString("tar_keep_day_check", "-.-");    //已统计日期标识
        // When today's stamp is already stored, the streak was already updated today, and the
        // values shown above stand.
        if (tar_keep_day_check.equals(today)) {
            //显示正确数据-防止关闭app数据
            System.out.println("flair fillDataMine2 return");
        } else {

            // Both default to 10000, so with neither key stored the goal counts as met.
            int stepYesterday = MyApplication.sp.getInt("stepYesterday", 10000);
            int targetSteps = sp.getInt("t9_targetSteps_int", 10000);

            //昨天日期
            long yesterdayMillis = now - 24*60*60*1000;   //get yesterday Date
            // Dates are strings in yyyy-MM-dd, both for comparison with the stored end date and
            // for display.
            String yesterday = FUDeviceManager.getDateToString(yesterdayMillis,"yyyy-MM-dd");   //yesterday
            String yesterday_f = FUDeviceManager.getDateToString(yesterdayMillis - 24*60*60*1000,"yyyy-MM-dd");   //days before yesterday
            // If the goal was missed, the stored streak is kept as it is and only the check stamp
            // advances, so yesterday is not evaluated again today.
            if (stepYesterday >= targetSteps) {
                //计算连续达成天数
                if(yesterday_f.equals(tar_keep_day_end)){
                    tar_keep_day = tar_keep_day + 1;
                    tar_keep_day_end = yesterday;
                }else {
                    tar_keep_day = 1;
                    tar_keep_day_end = yesterday;
                    tar_keep_day_start = yesterday;
                }
            }

            editor = sp.edit();
            editor.putInt("tar_keep_day", tar_keep_day);
            editor.putString("tar_keep_day_start", tar_keep_day_start);
            editor.putString("tar_keep_day_end", tar_keep_day_end);
            editor.putString("tar_keep_day_check", today);
            // commit writes synchronously and returns whether it succeeded; the result is only
            // logged, and the new values are shown either way.
            if (editor.commit()) {
                System.out.println("flair fillDataMine2 OK");
            } else {
                System.out.println("flair fillDataMine2 NG");
            }
            //显示新数据
            my29.setText(String.valueOf(tar_keep_day));
            my30.setText(tar_keep_day_start);
            my32.setText(tar_keep_day_end);
        }
    }

    /**
     * Shows the custom toast_sa layout as a short Toast. The layout is inflated without a parent,
     * and the Toast is built with the application context.
     */
    public  void ShowToast4(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_sa, null);
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
