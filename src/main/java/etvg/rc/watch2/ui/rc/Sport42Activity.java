/*
 * Lists records fetched from a server and opens a follow-up screen for the one tapped. onCreate
 * shows a single placeholder row, then get_location_time posts fox_id and real_name to the server.
 * When the reply counts as a success, the raw "~"-separated body is stored in RcConstant and the
 * work moves to the UI thread. There the placeholder is replaced by every field after the first,
 * and that same list is saved as the timemark list. A tap stores the row position and its timemark
 * in RcConstant and then starts Sport43Activity.
 */
package etvg.rc.watch2.ui.rc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import etvg.rc.watch2.MyApplication;
import etvg.rc.watch2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Sport42Activity extends AppCompatActivity {

    private List<String> mList;

    private HomeAdapter mHomeAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the raw server reply. It is written on the network callback thread and later split by
     * getList2 on the UI thread.
     */
    private String location_time_all=  "0";
    private List<String> list = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport42);

        RcConstant.set_onUnResume_flag(1);
        mRecyclerView = findViewById(R.id.recyclerView_a);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
        mRecyclerView.setLayoutManager(manager);
        //设置Item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置Item之间间隔样式
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // mList is handed to the adapter, and it is the list Show_location_time_all appends the
        // fetched records to.
        mList = getList();

        mHomeAdapter = new HomeAdapter(this, mList);
        mRecyclerView.setAdapter(mHomeAdapter);

        //设置Item点击监听
        mHomeAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(Sport42Activity.this, "点击了第" + (position + 1) + "条", Toast.LENGTH_SHORT).show();
                // The position and its timemark go into RcConstant, not into the Intent, which
                // carries no extras.
                RcConstant.set_sport_item_position(position);
                System.out.println("Vesper set_sport_item_position= "+position);
                List<String> timemarkList = RcConstant.get_sport_item_timemark_list();
                System.out.println("Vesper get_sport_item_timemark_list() "+ timemarkList);
                // The position can index the timemark list directly because that list holds
                // exactly the rows appended after the placeholder was removed. For example, a tap
                // on the second row (position 1) picks the second record.
                RcConstant.set_sport_item_timemark(timemarkList.get(position));
                System.out.println("Vesper get_sport_item_timemark= "+ RcConstant.get_sport_item_timemark());
                Intent intent = new Intent(Sport42Activity.this, Sport43Activity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                new AlertDialog.Builder(Sport42Activity.this)
                        .setTitle("确认删除吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
        get_location_time();

    }

    /**
     * Builds the one-row placeholder list that is shown until the server reply replaces it.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <1; i++) {
            list.add("等待雲端數據中。。。");
        }
        return list;
    }


    private void get_location_time() {
        // The id and real name come from the login values in MyApplication.sp; if a key is absent,
        // the same default string is used for it.
        String FoxId = MyApplication.sp.getString("login_FoxId", "x210222");
        String RealName = MyApplication.sp.getString("login_FoxName", "x210222");
        new Thread(new Runnable() {

            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                //使用Form表单提交请求
                FormBody body = new FormBody.Builder()
                        .add("fox_id", FoxId)
                        .add("real_name", RealName)
                        .build();
                Request request = new Request.Builder()
                        .url("http://203.0.113.1:888/sport42_02.php")
                        .post(body)
                        .build();
                // enqueue runs the call asynchronously, so the callback methods run on an OkHttp
                // worker thread, not on the UI thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String response_head = response.toString();
                        // OkHttp's Response.toString includes the status code, so this check
                        // matches a reply with code 200.
                        if (response_head.contains("200")) {
                            // string() reads the whole body in one go, and it can be consumed only
                            // once.
                            location_time_all = response.body().string();
                            if (location_time_all != null) {
                                System.out.println("vesper responseBodyStr OK get_location_time= " + location_time_all);
                                RcConstant.set_location_time_all(location_time_all);
                                // Called from the callback thread; Show_location_time_all posts
                                // its work to the UI thread.
                                Show_location_time_all();

                            } else {
                                System.out.println("vesper responseBodyStr get_location_time= Null= " + location_time_all);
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

    private void Show_location_time_all() {
        runOnUiThread(new Runnable() {  //從另外的線程來更新UI，必須使用runOnUiThread，解决子线程無法刷新UI
            @Override
            public void run() {
                // Position 0 holds the placeholder from getList. Removing it first keeps each
                // row's position equal to its index in the timemark list stored below.
                mHomeAdapter.removeData(0);
                List<String> records = getList2();
                mList.addAll(records);
                RcConstant.set_sport_item_timemark_list(records);
                mHomeAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Drops the first "~"-separated field and keeps the rest in order. For example, "h~A~B" splits
     * into [h, A, B] and yields [A, B]. String.split also drops trailing empty fields, so "h~A~"
     * yields [A], and a reply with no "~" yields an empty list.
     */
    private List<String> getList2() {
        String[] records = location_time_all.split("~");

        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < records.length - 1; i++) {
            list2.add(records[i+1]);
        }
        return list2;
    }

    static int div_counter; //计数作圆点
    private static int countStr(String text2, String targetStr){
        if(!text2.contains(targetStr)) {  //如果不包含targetStr圆点那就说明找完了
            return 0;
        }else if(text2.contains(targetStr)){  //如果包含这个targetStr圆点则说明可继续寻找
            div_counter++;
            text2 = text2.substring(text2.indexOf(targetStr) + targetStr.length());
            countStr(text2, targetStr);  //重新执行程序

            return div_counter;  //返回计数
        }

        return 0;
    }


}
