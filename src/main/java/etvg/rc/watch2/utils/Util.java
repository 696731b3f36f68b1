/*
 * Reports whether a given Service class is running inside the calling app's own process by
 * scanning ActivityManager's list of running services. It builds the class's ComponentName and
 * compares each entry against it. A match counts only when that entry's pid equals this process's
 * pid; otherwise, or with no ActivityManager, the result stays false.
 */
package etvg.rc.watch2.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class Util {

    //判断某个服务是否运行中
    public static boolean isServiceRunning(Context context, Class<? extends Service> sClass){

        boolean isRunning = false;

        //首先获取到 service 的 Component
        ComponentName serviceComponent = new ComponentName(context, sClass);
        //调用系统服务来遍历系统中的服务信息
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null) {

            List<ActivityManager.RunningServiceInfo> runningServiceInfoList = manager.getRunningServices(Integer.MAX_VALUE);

            if(runningServiceInfoList != null){
                for(ActivityManager.RunningServiceInfo info : runningServiceInfoList){
                    if(info.service.equals(serviceComponent)){

                        // A matching component whose pid belongs to another process is skipped.
                        if(info.pid == android.os.Process.myPid()){

                            isRunning = true;
                        }
                    }
                }
            }
        }

        return isRunning;
    }
}
