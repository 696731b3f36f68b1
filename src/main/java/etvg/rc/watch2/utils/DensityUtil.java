/*
 * Converts between dp and px using a screen density that is cached lazily in MyApplication.info.
 * It also derives item sizes from the stored screen width.
 */
package etvg.rc.watch2.utils;

import etvg.rc.watch2.MyApplication;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        if (MyApplication.info.getScreenDensity() == 0f) {
            MyApplication.info.setScreenDensity(MyApplication.getContext().getResources().getDisplayMetrics().density);
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest whole pixel: 10dp
        // at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * MyApplication.info.getScreenDensity() + 0.5f);
    }

    public static int px2dp(float pxValue) {
        if (MyApplication.info.getScreenDensity() == 0f) {
            MyApplication.info.setScreenDensity(MyApplication.getContext().getResources().getDisplayMetrics().density);
        }
        return (int) (pxValue / MyApplication.info.getScreenDensity() + 0.5f);
    }
    public static int getWidth() {
        return MyApplication.info.getScreenWidth();
    }
    public static int getHeight() {
        return MyApplication.info.getScreenHeight();
    }
    public static int getImageHeightPx() {
        // Subtracts three 12dp gaps from the width and halves the rest: 1080px at density 3 gives
        // (1080 - 108) / 2 = 486.
        return (MyApplication.info.getScreenWidth() - dp2px(12) * 3) / 2;
    }
    public static int getRecommendItemHeightPx() {
        return (MyApplication.info.getScreenWidth() - dp2px(10) * 2 - dp2px(12) * 2) / 3;
    }

}
