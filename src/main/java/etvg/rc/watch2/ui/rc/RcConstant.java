/*
 * Holds process-wide settings and status values as static fields: server endpoints with getters
 * only, and numeric flags, location text, login values, temperature peaks and sport selection
 * data, each with a static setter and getter. Every setter stores its argument and returns that
 * same argument, not the previous value. Nothing is persisted, so each field returns to its
 * initializer when the process starts again, and all classes in the process share one copy.
 */
package etvg.rc.watch2.ui.rc;

import java.util.ArrayList;
import java.util.List;

public class RcConstant {

    private static int daka_flag = 0;

    /**
     * Endpoints are fixed when the class loads; they have no setters, so changing one means
     * changing its initializer.
     */
    private static String CloudVerCheckURL = "http://203.0.113.10:888/CloudVerCheck-a.php";
    /**
     * Uses a different host and port from the neighbouring endpoints.
     */
    private static String getOtpCodeURL = "http://203.0.113.20:80/watch2-b.php";
    private static String loginURL = "http://203.0.113.10:888/user2sheet.php";
    private static String registerURL = "http://203.0.113.10:888/watch2-a.php";
    private static String SmsURL = "http://203.0.113.10:888/ali-sms.php";
    /**
     * The three item and order endpoints share the same initial value, so their three getters
     * return equal strings.
     */
    private static String createItemURL = "http://10.0.2.2/";
    private static String getItemListURL = "http://10.0.2.2/";
    private static String submitOrderURL = "http://10.0.2.2/";

    /**
     * Starts at 9, while every other numeric field here starts at 0.
     */
    private static int BloodppFlag = 9;

    /**
     * Set to 1 by MyGameActivity.onCreate.
     */
    private static int onUnResume = 0;
    private static int step_game_flag = 0;
    private static int vxx_state_flag = 0;
    private static int onBatteryLevel_flag = 0;

//    ----sport_item_position
    private static int sport_item_position = 0;
//    ----sport_item_timemark
    private static String sport_item_timemark = "0";
    /**
     * The setter replaces this with the caller's list reference, and the getter hands out that
     * same object, so edits made through either change the shared list.
     */
    private static List<String> sport_item_timemark_list = new ArrayList<>();
    private static String location_time_all = "0";
    private static String sport_type = "0";
    private static int vxx_busy_flag = 0;
    /**
     * "N/A" is the starting text here, while most other text fields start at "0".
     */
    private static String Location_xy = "N/A";
    /**
     * Separate from MyGameActivity's own FoxId field, which is read from shared preferences
     * instead.
     */
    private static String FoxId = "0";
    private static String FoxPWD = "0";
    private static String BDmap_City = "0";
    private static String BDmap_Addr = "0";
    private static String t9db2DaKaCounter = "0";
    private static int tempdata_am_max = 0;
    private static String temptime_am_max = "0";
    private static int tempdata_pm_max = 0;
    private static String temptime_pm_max = "0";
    private static int temp_ampm_max_flag = 0;
    private static int tempdata_ampm_max = 0;
    private static String temptime_ampm_max = "0";
    private static int t9bell_id = 0;

    /**
     * This default text is returned until setApk_version_name is called.
     */
    private static String apk_version_name = "11.11";

    public static String getGetOtpCodeURL(){
        return getOtpCodeURL;
    }
    public static String getLoginURL(){
        return loginURL;
    }

    public static String getRegisterURL(){
        return registerURL;
    }

    public static String getSmsURL(){
        return SmsURL;
    }

    public static String getCloudVerCheckURL(){
        return CloudVerCheckURL;
    }

    public static String getCreateItemURL() {
        return createItemURL;
    }

    public static String getGetItemListURL() {
        return getItemListURL;
    }


    public static String getSubmitOrderURL() {
        return submitOrderURL;
    }

//    骚扰周期热感值
    public static int setBloodppFlag(int BloodppFlag_in){
        BloodppFlag = BloodppFlag_in;
        return BloodppFlag_in;
    }
    public static int getBloodppFlag(){
        return BloodppFlag;
    }

//    坐标+時間
    public static String setLocationxy(String Locationxy_in){
        Location_xy = Locationxy_in;
        return Locationxy_in;
    }
    public static String getLocationxy(){
        return Location_xy;
    }
//    啟明星的ID
    public static String setFoxId(String FoxId_in){
        FoxId = FoxId_in;
        return FoxId_in;
    }
    public static String getFoxId(){
        return FoxId;
    }
    public static String setFoxPWD(String FoxPWD_in){
        FoxPWD = FoxPWD_in;
        return FoxPWD_in;
    }
    public static String getFoxPWD(){
        return FoxPWD;
    }
//    π平台BD定位的城市
    public static String setBDmap_City(String BDmap_City_in){
        BDmap_City = BDmap_City_in;
        return BDmap_City_in;
    }
    public static String getBDmap_City(){
        return BDmap_City;
    }
//    π平台BD定位的地址
    public static String setBDmap_Addr(String BDmap_Addr_in){
        BDmap_Addr = BDmap_Addr_in;
        return BDmap_Addr_in;
    }
    public static String getBDmap_Addr(){
        return BDmap_Addr;
    }
//    打卡計數器ＴＩＤ
    public static String sett9db2DaKaCounter(String t9db2DaKaCounter_in){
        t9db2DaKaCounter = t9db2DaKaCounter_in;
        return t9db2DaKaCounter_in;
    }
    public static String gett9db2DaKaCounter(){
        return t9db2DaKaCounter;
    }
//    上午段落最高溫動態值
    public static int set_tempdata_am_max(int tempdata_am_max_in){
        tempdata_am_max = tempdata_am_max_in;
        return tempdata_am_max_in;
    }
    public static int get_tempdata_am_max(){
        return tempdata_am_max;
    }
//    下午段落最高溫動態值
    public static int set_tempdata_pm_max(int tempdata_pm_max_in){
        tempdata_pm_max = tempdata_pm_max_in;
        return tempdata_pm_max_in;
    }
    public static int get_tempdata_pm_max(){
        return tempdata_pm_max;
    }
//    上午段落最高溫動態時間
    public static String set_temptime_am_max(String temptime_am_max_in){
        temptime_am_max = temptime_am_max_in;
        return temptime_am_max_in;
    }
    public static String get_temptime_am_max(){
        return temptime_am_max;
    }
//    下午段落最高溫動態時間
    public static String set_temptime_pm_max(String temptime_pm_max_in){
        temptime_pm_max = temptime_pm_max_in;
        return temptime_pm_max_in;
    }
    public static String get_temptime_pm_max(){
        return temptime_pm_max;
    }
//    全天段落旗標為１時  下次上午０－１２點第一次檢測到高溫自啟動(或改寫)動态值
    public static int set_temp_ampm_max_flag(int ampm_max_flag_in){
        temp_ampm_max_flag = ampm_max_flag_in;
        return ampm_max_flag_in;
    }
    public static int get_temp_ampm_max_flag(){
        return temp_ampm_max_flag;
    }
//    全天最高溫動態值
    public static int set_tempdata_ampm_max(int tempdata_ampm_max_in){
        tempdata_ampm_max = tempdata_ampm_max_in;
        return tempdata_ampm_max_in;
    }
    public static int get_tempdata_ampm_max(){
        return tempdata_ampm_max;
    }
//    全天最高溫動態時間
    public static String set_temptime_ampm_max(String temptime_ampm_max_in){
        temptime_ampm_max = temptime_ampm_max_in;
        return temptime_ampm_max_in;
    }
    public static String get_temptime_ampm_max(){
        return temptime_ampm_max;
    }
 //   熱感騷擾動態倍率
    public static int set_t9bell_id(int t9bell_id_in){
        t9bell_id = t9bell_id_in;
        return t9bell_id_in;
    }
    public static int get_t9bell_id(){
        return t9bell_id;
    }
    //    版本号
    public static String setApk_version_name(String apk_version_name_in){
        apk_version_name = apk_version_name_in;
        return apk_version_name_in;
    }
    public static String getApk_version_name(){
        return apk_version_name;
    }

    public static int set_daka_flag(int daka_flag_in){
        daka_flag = daka_flag_in;
        return daka_flag_in;
    }
    public static int get_daka_flag(){
        return daka_flag;
    }

    /**
     * Overwrites the flag unconditionally with any int.
     */
    public static int set_onUnResume_flag(int onUnResume_in){
        onUnResume = onUnResume_in;
        return onUnResume_in;
    }
    public static int get_onUnResume_flag(){
        return onUnResume;
    }

    public static int set_step_game_flag(int step_game_flag_in){
        step_game_flag = step_game_flag_in;
        return step_game_flag_in;
    }
    public static int get_step_game_flag(){
        return step_game_flag;
    }

    public static int set_vxx_state_flag(int vxx_state_flag_in){
        vxx_state_flag = vxx_state_flag_in;
        return vxx_state_flag_in;
    }
    public static int get_vxx_state_flag(){
        return vxx_state_flag;
    }

    public static int set_onBatteryLevel_flag(int onBatteryLevel_flag_in){
        onBatteryLevel_flag = onBatteryLevel_flag_in;
        return onBatteryLevel_flag_in;
    }
    public static int get_onBatteryLevel_flag(){
        return onBatteryLevel_flag;
    }

//    運動點搜索表|位置|位置時間

    public static String set_location_time_all(String location_time_all_in){
        location_time_all = location_time_all_in;
        return location_time_all_in;
    }
    public static String get_location_time_all(){
        return location_time_all;
    }
    /**
     * A plain int with no bounds check, so any value, including a negative one, is stored.
     */
    public static int set_sport_item_position(int sport_item_position_in){
        sport_item_position = sport_item_position_in;
        return sport_item_position_in;
    }
    public static int get_sport_item_position(){
        return sport_item_position;
    }
    public static String set_sport_item_timemark(String sport_item_timemark_in){
        sport_item_timemark = sport_item_timemark_in;
        return sport_item_timemark_in;
    }
    public static String get_sport_item_timemark(){
        return sport_item_timemark;
    }
    public static List<String> set_sport_item_timemark_list(List<String> sport_item_timemark_list_in){
        sport_item_timemark_list = sport_item_timemark_list_in;
        return sport_item_timemark_list_in;
    }
    public static List<String> get_sport_item_timemark_list(){
        return sport_item_timemark_list;
    }
    public static String set_sport_type(String sport_type_in){
        sport_type = sport_type_in;
        return sport_type_in;
    }
    public static String get_sport_type(){
        return sport_type;
    }

    //    忙碌中延遲處理姿態
    public static int set_vxx_busy_flag(int vxx_busy_flag_in){
        vxx_busy_flag = vxx_busy_flag_in;
        return vxx_busy_flag_in;
    }
    public static int get_vxx_busy_flag(){
        return vxx_busy_flag;
    }
}
