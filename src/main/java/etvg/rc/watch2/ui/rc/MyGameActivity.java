/*
 * Shows the player's step-game progress. On creation it binds the views, loads the avatar from a
 * stored content Uri and fills the message box with seven step counts kept in the app's shared
 * preferences. Only when the stored game-day marker equals today's date does it post the user's
 * id, name and stored step count to a server. The reply body is kept in the static net_str, and a
 * UI-thread runnable then calls Show_step84_all2, which parses it into dated per-day lines that
 * replace the local text. The return arrow finishes the activity.
 */
package etvg.rc.watch2.ui.rc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;
import etvg.rc.watch2.utils.FUDeviceManager;

import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyGameActivity extends AppCompatActivity{
    private Unbinder unbinder;
    long time = 0;
    /**
     * Filled in onCreate from the login_FoxId preference (default "0") and read later by the
     * upload thread, so it must be set before StepGameUpload runs.
     */
    private String FoxId = "0";
    private String rank_all = "0";
    private String rank_all_divok = "";
    private String rank_no="";
    private String nick_name="";
    private String rank_fox_id="";
    private String rank_steps="";
    static int div_counter = 0;
    /**
     * Written on the OkHttp callback thread and read by Show_step84_all2 on the UI thread; the
     * runnable is posted only after the assignment, so the reader gets the reply just stored.
     */
    private static String net_str="";
    private static String my_rank_no="";
    private static String my_nick_name="";
    private static String my_fox_id="";
    private static String my_steps="";


    //三角钮0
    @BindView(R.id.return01)
    ImageView return01;
    @BindView(R.id.data00)
    TextView data00;

    @BindView(R.id.my_ranked07)
    TextView my_ranked07;
    @BindView(R.id.tvShowMsg)
    TextView tvShowMsg;

    @BindView(R.id.my_ranked01)
    CircleImageView my_ranked01;
    @BindView(R.id.my_ranked02)
    TextView my_ranked02;
    @BindView(R.id.my_ranked03)
    TextView my_ranked03;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game);
        // Binding must come before ShowMyface and the setText calls below, because those use the
        // annotated fields, which stay null until bind fills them.
        unbinder = ButterKnife.bind(this);
        try {
            // If the stored Uri can no longer be opened, the exception is only printed and the
            // avatar keeps whatever the layout set.
            ShowMyface();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Sets the shared onUnResume flag in RcConstant to 1 on every creation of this activity.
        RcConstant.set_onUnResume_flag(1);
        FoxId = MyApplication.sp.getString("login_FoxId", "0");
        System.out.println("Flair StepRank FoxId= "+FoxId);
        // Captured once; below it only feeds a logged date string, as does the week start from
        // getTimesWeekmorning.
        time  = System.currentTimeMillis();
        data00.setText("游戏启动日期：-.-");

        tvShowMsg.setText("等待云端数据同步。。。");
        String week_area = FUDeviceManager.getDateToString(time, "yyyy-MM-dd");
        System.out.println("flair week_area = " + week_area);
        String week_area2 = FUDeviceManager.getDateToString(getTimesWeekmorning(), "yyyy-MM-dd hh:mm");
        System.out.println("flair week_area2 = " + week_area2);

        //        运行
        Show_step84_all();
        // Local counts are shown first; if the network reply arrives and passes the checks, it
        // later overwrites tvShowMsg and data00.
        StepGameUpload();

    }

    @OnClick({R.id.return01})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;

            default:
                break;
        }
    }

    //    读取用户头像
    private void ShowMyface() throws FileNotFoundException {
        //        1.sdcard是否存在(判断sd卡是否存在)
        boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        System.out.println("flair 判断sdcard是否存在= "+isSdCardExist);
        //        2.读取 用户头像 Uri
        SharedPreferences sp = getSharedPreferences("login_info", Activity.MODE_PRIVATE);
        String user_head_uri = sp.getString("myface_uri", "no");
        //        3.用 Uri 显示头像
        System.out.println("flair Userinfo  path = user_head_uri;if (isSdCardExist)");
        // The "no" default means no avatar Uri was saved, so the bundled drawable is used instead.
        if(!user_head_uri.equals("no")) {
            // openInputStream throws FileNotFoundException when the Uri no longer resolves, and
            // that exception propagates to onCreate.
            Bitmap bm = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(Uri.parse(user_head_uri)));
            my_ranked01.setImageBitmap(bm);
        }
        else {
            my_ranked01.setImageResource(R.drawable.wxaddoil2);
        }
    }

    private void Show_step84_all() {

        String StepGameData_str = "";
        // Reads keys StepGameData_int_0 through StepGameData_int_6 with default 0, so a missing
        // key shows as 0; a stored 5321 under index 2 yields the line "StepGameData_int_2：5321".
        for(int i=0 ; i<7 ; i++){
            //        取
            String StepGameData_int_index = "StepGameData_int_"+i;
            int StepGameData_int = MyApplication.sp.getInt(StepGameData_int_index, 0);
            StepGameData_str = StepGameData_str + StepGameData_int_index +"："+StepGameData_int+"\n" ;
            System.out.println("flair StepGameData_int(抽屜名)="+StepGameData_int_index);
        }
        System.out.println("flair StepGameData_big_str(全部抽屜)="+StepGameData_str);
        tvShowMsg.setText(StepGameData_str);
    }


    //    ----以星期一为起始时间
    public static long getTimesWeekmorning() {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // Keeps today's year, month and day but zeroes hour, minute and second, so the time starts
        // at midnight.
        cal.set(currentYear, currentMonth, currentDay, 0, 0, 0);
        // Setting DAY_OF_WEEK then moves the date to the Monday of the same calendar week, which
        // depends on the Calendar's first-day-of-week setting; the millisecond field is left as
        // getInstance set it.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTimeInMillis();
    }

    private void StepGameUpload() {
        //1.判断 抽屜 里的日期 是不是今天的 日期
        String dateToString = FUDeviceManager.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        String StepGameDayIndex_str = MyApplication.sp.getString("StepGameDayIndex_str", "no date");
        // The upload runs only when the stored day marker equals today's yyyy-MM-dd text; the
        // default "no date" never matches, so a device with no marker always takes this early
        // return with a toast.
        if(!StepGameDayIndex_str.equals(dateToString)){//抽屜 昨天日期 不等于 今天日期
            System.out.println("Flair StepGameUpload 今天還沒有撈到數據，直接跳開");
            Toast.makeText(this, "今天還沒有撈到數據", Toast.LENGTH_SHORT).show();
            return;
        }

//        为上传做准备
        String RealName = MyApplication.sp.getString("login_FoxName", "0");
        // This stored value is sent under the StepToday field name.
        int stepYesterday = MyApplication.sp.getInt("stepYesterday", 0);


        new Thread(new Runnable() {
            public void run() {
                OkHttpClient client = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("FoxId", FoxId)
                        .add("RealName", RealName)
                        .add("StepToday", String.valueOf(stepYesterday))
                        .add("Message", "MyGame210204")
                        .build();
                Request request = new Request.Builder()
                        .url("http://203.0.113.10:888/t9db_step_game_b2.php")
                        .post(formBody)
                        .build();
                // enqueue already runs the call on OkHttp's own threads, so the new Thread only
                // builds the client and request and then ends.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        System.out.println("Flair StepGameUpload onFailure 網路異常");
                        // OkHttp 回调不在主线程，Toast 需切回主线程显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyGameActivity.this, "網路異常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Success is judged by whether the Response's text form contains "200";
                        // any other outcome is only logged, and the local counts stay on screen.
                        if (response.toString().contains("200")) {
                            // string() reads the whole body, and a response body can be consumed
                            // only once.
                            net_str = response.body().string();

                            if (net_str != null) {
                                System.out.println("flair StepGameUpload OK= " + net_str);
                                // Posting to the UI thread is required because Show_step84_all2
                                // updates views.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Show_step84_all2();
                                    }
                                });

                            }
                            else{
                                System.out.println("flair StepGameUpload 回傳值異常= Null" + net_str);
                            }
                        }
                        else{
                            System.out.println("flair StepGameUpload 服务器异常");
                        }
                    }
                });
            }}).start();
    }


    /**
     * Parses a reply shaped startDate:entry,entry,... where each entry is label~steps, and counts
     * how many of the first seven entries reach 111 steps; steps 150, 80, 111, 0, 200, 90, 30 give
     * 3 days. Fewer than seven entries, a missing ~ or non-numeric steps throw.
     */
    private void Show_step84_all_net(String game_reply) {
            String[] game_str = game_reply.split(":");
            data00.setText("游戏启动日期："+ game_str[0]);
            System.out.println("flair 游戏启动日期=" + game_str[0]);
            String[] day_steps = game_str[1].split(",");
            String StepGameData_str = "";
            int div_count = 0;
            for(int i=0 ; i<7 ; i++){
                StepGameData_str = StepGameData_str +day_steps[i] +"\n";
                System.out.println("flair StepGameData_big_str=" + day_steps[i]);
                String[] sub_str = day_steps[i].split("~");
                boolean stepok_flag = Integer.parseInt(sub_str[1])>=111;
                if(stepok_flag){
                    div_count = div_count + 1;
                }
            }
            System.out.println("flair StepGameData_big_str(雲數據)="+StepGameData_str);
            tvShowMsg.setText(StepGameData_str);
            my_ranked07.setText("這一關達標天數："+ div_count+"天");
        // The target of 111 is fixed here and matches the threshold used in the count above.
        my_ranked03.setText("目標步數："+111+"步");
    }


    /**
     * Expects net_str as startDate:entry0,entry1,...; entry 0 is skipped and entries 1 to 84 are
     * listed, so at least 85 comma-separated entries with a number after ~ are needed, or indexing
     * or parseInt throws on the UI thread.
     */
    private void Show_step84_all2() {
            String[] game_str = net_str.split(":");
            System.out.println("flair 游戏启动日期=" + game_str[0]);
            data00.setText("游戏启动日期："+ game_str[0]);
            // The parsed start date in milliseconds is the base for each row's date label.
            long start_time = FUDeviceManager.getStringToDate(game_str[0],"yyyy-MM-dd");
            String[] day_steps = game_str[1].split(",");
            String StepGameData_str = "";

//        -------从这关的第1天开始 循环 84天

            for(int i=1 ; i<85 ; i++){  // for begin
//        把day_steps[i]拆分成 计步时间 和 步数
                String[] sub_str = day_steps[i].split("~");
                int StepGameData_int = Integer.parseInt(sub_str[1]);
                System.out.println("flair Integer.parseInt(HomeFrag 雲數據)="+StepGameData_int);
//        算出日期
                String t1 = FUDeviceManager.getDateToString(start_time +i*24*3600*1000L,"yyyy-MM-dd");
                StepGameData_str = StepGameData_str + t1 +"  步数："+StepGameData_int +"\n";
                System.out.println("flair HomeFrag StepGameData_big_str=" + day_steps[i]);
            }// for end

            tvShowMsg.setText(StepGameData_str);

    }


}
