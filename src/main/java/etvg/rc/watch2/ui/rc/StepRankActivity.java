/*
 * Shows this month's step ranking and the logged-in user's own place in it. onCreate binds the
 * views, loads the saved avatar, reads FoxId from MyApplication.sp and posts it with the current
 * month to the server. The reply arrives on an OkHttp thread as "~"-separated fields.
 * Show_rank_all splits them into groups of four and builds one text line per group for tvShowMsg.
 * It also copies the group whose id equals FoxId into the header views, and it posts every view
 * change with runOnUiThread. The Monday that starts the week is computed only for logging.
 */
package etvg.rc.watch2.ui.rc;

import android.content.Context;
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

public class StepRankActivity extends AppCompatActivity {

    /**
     * Current time, captured once in onCreate; the month sent to the server and the logged dates
     * all derive from it.
     */
    long time = 0;
    @BindView(R.id.return01)
    ImageView return01;
    private Unbinder unbinder;

    @BindView(R.id.my_ranked01)
    CircleImageView my_ranked01;

    @BindView(R.id.my_ranked02)
    TextView my_ranked02;

    @BindView(R.id.my_ranked03)
    TextView my_ranked03;

    @BindView(R.id.my_ranked07)
    TextView my_ranked07;

    @BindView(R.id.tvShowMsg)
    TextView tvShowMsg;


    /**
     * The logged-in user's id. Show_rank_all compares each group's id with it to find the user's
     * own row.
     */
    private String FoxId ="0";
    /**
     * Raw "~"-separated reply, written on the network callback thread before Show_rank_all parses
     * it.
     */
    private String rank_all =  "0";
    /**
     * Show_rank_all appends one formatted line per group here and then shows the whole text in
     * tvShowMsg.
     */
    private String rank_all_divok = "";
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private String rank_no = "";
    private String nick_name = "";
    private String rank_fox_id = "";
    private String rank_steps = "";
    /**
     * The user's own row. These fields are static, so they keep values from earlier instances and
     * stay unchanged when no group in the reply has FoxId.
     */
    private static String my_rank_no = "";
    private static String my_nick_name = "";
    private static String my_fox_id = "";
    private static String my_steps = "";

    @BindView(R.id.data00)
    TextView data00;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_rank);
        unbinder= ButterKnife.bind(this);

        // openInputStream throws FileNotFoundException when the saved URI cannot be opened. The
        // exception is only printed, so the avatar view keeps whatever the layout set.
        try {
            ShowMyface();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        RcConstant.set_onUnResume_flag(1);
        FoxId = MyApplication.sp.getString("login_FoxId", "0");
        System.out.println("Vesper StepRank FoxId= "+FoxId);
        //按月份查询，月份格式为 yyyy MM，可搜寻该月份的所有数据

        time = System.currentTimeMillis();
        String StampMonth= FUDeviceManager.getDateToString(time, "yyyy MM");

        FoxT9db_RankAll(FoxId, StampMonth);

        // This string is only printed; its default is fifteen zeros separated by commas.
        String t9db2step2rank3_str = MyApplication.sp.getString("t9db2step2rank3_str", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
        System.out.println("Vesper t9db2step2rank3_str= "+t9db2step2rank3_str);

        // Placeholder text, shown until Show_rank_all replaces it with the ranking.
        tvShowMsg.setText("等待雲端數據同步。。。");


        String week_area= FUDeviceManager.getDateToString(time, "yyyy-MM-dd");
        System.out.println("vesper week_area = "+week_area);
        // The week start is computed and printed but has no effect on the request.
        long week_timesmorning = getTimesWeekmorning();    //这样一来就会得到本周的周一0点时间毫秒值
        String week_area2= FUDeviceManager.getDateToString(week_timesmorning, "yyyy-MM-dd hh:mm");
        System.out.println("vesper week_area2 = "+week_area2);


    }

    @OnClick(R.id.return01)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return01:
                finish();
                break;
            default:
                break;
        }
    }

    private void ShowMyface() throws FileNotFoundException {
        boolean isSdCardExist = Environment.getExternalStorageState().equals(  //判断sdcard是否存在
                Environment.MEDIA_MOUNTED);
        System.out.println("vesper 判断sdcard是否存在= "+isSdCardExist);
        SharedPreferences getsp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // "no" marks that no avatar was saved; any other value is parsed as a content URI.
        String path = getsp.getString("myface_uri", "no");//getString()会取key对应的value，如果没取到就采用后面传入的值作为默认值
        System.out.println("vesper Userinfo  path = user_head_uri;if (isSdCardExist)");
        if (!path.equals("no")) {
            final Uri uri = Uri.parse(path);
            // decodeStream returns null when the data cannot be decoded as an image, and
            // setImageBitmap(null) then leaves the view empty.
            Bitmap bt = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));//图片数据
            my_ranked01.setImageBitmap(bt);  //将图片显示到控件上
        }else {
            my_ranked01.setImageResource(R.drawable.wxaddoil2);  //没有保存的头像时显示默认图片
        }
    }

    private void FoxT9db_RankAll(final String fox_id, final String StampMonth) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                //使用Form表单提交请求
                FormBody body = new FormBody.Builder()
                        .add("FoxId", fox_id)
                        .add("StampMonth", StampMonth)
                        .build();
                Request request = new Request.Builder()
                        .url("http://203.0.113.1:888/t9db2step2rank_D2v2b.php")
                        .post(body)
                        .build();
                // enqueue runs asynchronously, so onResponse, and with it Show_rank_all, runs on
                // an OkHttp worker thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String response_head = response.toString();
                        //判断响应头是否包含200
                        if (response_head.contains("200")) {

                            // string() reads the whole body in one go and may be called only once.
                            rank_all = response.body().string();
                            if (rank_all != null) {
                                System.out.println("vesper responseBodyStr OK t9db2step2rank_D2v2b= " + rank_all);
                                Show_rank_all();


                            } else {
                                System.out.println("vesper responseBodyStr t9db2step2rank_D2v2b= Null" + rank_all);
                            }
                        } else {
                            System.out.println("服务器异常");
                        }
                    }
                    @Override
                    public void onFailure(Call call, IOException e) {
                        return;
                    }
                });
            }
        }).start();
    }

    /**
     * Parses rank_all as groups of four fields: rank, nickname, id and steps. countStr gives the
     * number of "~" separators j, so there are i = j+1 fields and k = i/4 whole groups. For
     * example, "1~Tom~x1~500~2~no~x2~300" has j=7, i=8 and k=2; fields beyond a multiple of four
     * are ignored.
     */
    private void Show_rank_all() {
        // countStr adds to this static counter, so it must be zeroed before each count; otherwise
        // the previous total is included.
        div_counter = 0;

        int j = countStr(rank_all, "~"); //几个间隔圈
        String[] rank_fields = rank_all.split("~");
        int i = j+1;
        int k = i/4;
        System.out.println("vesper 要先算總共有幾組i="+i+",j="+k+",k="+0);

        //每4个字段为一组：排名、昵称、id、步数
        for(int m=0, n=0;m<k;m++){
            rank_no = rank_fields[n];n++;
            nick_name = rank_fields[n];n++;
            rank_fox_id = rank_fields[n];n++;
            rank_steps = rank_fields[n];n++;
            String msg2;
            // A nickname that contains "no" or the digit 0 is shown as the id instead. In the
            // example, the second group prints x2 rather than "no".
            if(nick_name.contains("no") || nick_name.contains("0")) msg2 = "排名："+rank_no+"  \t\t"+rank_fox_id+"\t\t  步數："+rank_steps+"\n"; else  msg2 = "排名："+rank_no+"  \t\t昵称："+nick_name+"\t\t  步數："+rank_steps+"\n";

            if(rank_fox_id.equals(FoxId)){
                my_rank_no = rank_no; my_nick_name = nick_name; my_fox_id = rank_fox_id; my_steps = rank_steps;
            }

            // Posted once per group. Each runnable reads the static my_* fields when it runs, so
            // the values set by the last matching group are what appear.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    my_ranked03.setText(my_rank_no);
                    my_ranked07.setText(my_steps);
                    if(my_nick_name.contains("no") || my_nick_name.contains("0")) my_ranked02.setText(my_fox_id); else  my_ranked02.setText(my_nick_name);
                }
            });

            rank_all_divok += msg2;
        }

        // Posted after the loop, so the ranking text appears in a single update once every group
        // has been appended.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvShowMsg.setText(rank_all_divok);
            }
        });
    }


    static int div_counter; //计数作圆点
    /**
     * Counts non-overlapping occurrences of targetStr by recursing on the text after each match.
     * The count lives in the static div_counter, so the top call returns a total that includes
     * every deeper call. For example, "a~b~c" raises the counter to 1, recurses on "b~c" (2), then
     * on "c", which returns 0, and the top call returns 2. targetStr must be non-empty, because an
     * empty string matches at index 0 and the text never shrinks.
     */
    public static int countStr(String text2, String targetStr){
        if(text2.indexOf(targetStr)==-1) {  //如果不包含targetStr圆点那就说明找完了
            return 0;
        }else if(text2.indexOf(targetStr)!=-1){  //如果包含这个targetStr圆点则说明可继续寻找
            div_counter++;
            text2 = text2.substring(text2.indexOf(targetStr) + targetStr.length());
            countStr(text2, targetStr);  //重新执行程序
            return div_counter;  //返回计数
        }

        return 0;
    }
    /**
     * Sets the calendar to today at 00:00:00, then moves DAY_OF_WEEK to Monday within the
     * calendar's current week. Where that week starts depends on the calendar's first day of week.
     */
    public static long getTimesWeekmorning() {     //获得本周一0点时间
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return cal.getTimeInMillis();
    }


}
