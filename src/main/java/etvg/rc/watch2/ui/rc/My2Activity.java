/*
 * Shows and edits the user's profile (nickname, gender, age, height, weight, step target, phone
 * and avatar), stores it in the "login_info" preferences, and pushes the numeric values to the
 * wrist band over BLE. onCreate restores saved text into the fields and attaches a focus-loss
 * check to each one. Those checks clear bad input and keep genderStr in step with the gender
 * field. The save tap then re-parses the fields, derives BMI, commits, sends the values to the
 * band and closes. Picking an avatar saves the image to shared storage, records its URI under
 * "myface_uri", and ShowMyface reloads it from that URI.
 */
package etvg.rc.watch2.ui.rc;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belratro.blesdk.encapsulation.ble.SNBLEManager;
import com.belratro.blesdk.encapsulation.cmd.SNCMD;
import com.belratro.blesdk.interfaces.OnDeviceCommStatusListener;

import de.hdodenhof.circleimageview.CircleImageView;

import etvg.rc.watch2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class My2Activity extends AppCompatActivity {
    private static final String TAG = "My2Activity";
    private String myANDROID_ID = "";
    private String gender2txt="genderMan";
    Uri uri_myface;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    TextView textView_user_nick_name, textView_user_gender;
    CircleImageView circleImageView_user_head;
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    private final static int REQUEST_IMAGE_GET = 0;
    private final static int REQUEST_SMALL_IMAGE_CUTTING = 2;
    private final static int REQUEST_CHANGE_USER_NICK_NAME = 10;
    private String token_telphone;
    private String token_password;
    private String login_token;
    private View.OnClickListener listener;
    private Unbinder unbinder;
    String genderStr;
    /**
     * Reused by onCreate, the save branch, saveBitmap and saveSignImage; every write goes to the
     * same "login_info" file, so keys written in one place are read back in another.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    @BindView(R.id.my_set14)
    TextView my_set14;
    @BindView(R.id.etNick5c)
    EditText etNick5c;
    @BindView(R.id.etSex5c)
    EditText etSex5c;
    @BindView(R.id.etYear5c)
    EditText etYear5c;
    @BindView(R.id.etTall5c)
    EditText etTall5c;
    @BindView(R.id.etWeigh5c)
    EditText etWeigh5c;
    @BindView(R.id.etTar5c)
    EditText etTar5c;
    @BindView(R.id.etPhone5c)
    EditText etPhone5c;

    //Android手环中对应的一些参数值
    int gender=1,age=25;
    /**
     * Defaults sent to the band only until onCreate restores a saved profile or a save overwrites
     * them from the fields.
     */
    float height= 170,weigh=60;int targetSteps=10000; float bmi=21;


    /**
     * Bound by the generated binding to four views; each view gets its own debounced listener that
     * forwards here, and the branch is chosen by view id.
     */
    @OnClick({R.id.myHead5c, R.id.my_set21, R.id.return01, R.id.my_set99})
    public void onClick(View v) {
        System.out.println("flair public void onClick(View v)!!!! ");
        switch (v.getId()) {
            case R.id.myHead5c:
                //没有存储权限时先申请权限
                String[] strings = { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE };
                // Only the write permission is checked, but both storage permissions are requested
                // with code 1; when the request is made, the picker is not opened in this call, so
                // it opens only on a tap made while permission is already held.
                if (ContextCompat.checkSelfPermission(My2Activity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(My2Activity.this,strings,1);
                }else {
                    toPicture();
                }
                break;

                case R.id.my_set21:
                // Clearing focus here runs the focused field's focus-loss check before the
                // emptiness test, so a gender typed last is mapped to genderStr. A value that
                // fails its check is cleared there, so the empty check below then rejects the save.
                View focused = getWindow().getDecorView().findFocus();
                if (focused != null) focused.clearFocus();
                // All seven fields must be non-empty. Because the focus checks clear invalid text,
                // this also rejects any value that failed its format check.
                if (!TextUtils.isEmpty(etNick5c.getText().toString()) &&
                        !TextUtils.isEmpty(etSex5c.getText().toString()) &&
                        !TextUtils.isEmpty(etYear5c.getText().toString()) &&
                        !TextUtils.isEmpty(etTall5c.getText().toString())  &&
                        !TextUtils.isEmpty(etWeigh5c.getText().toString())  &&
                        !TextUtils.isEmpty(etTar5c.getText().toString()) &&
                        !TextUtils.isEmpty(etPhone5c.getText().toString())) {


                    sp = getSharedPreferences("login_info", MODE_PRIVATE);
                    editor =sp.edit();
                    editor.putString("token_my2", "is_my2");
                    editor.putString("token_NickName2", etNick5c.getText().toString());
                    editor.putString("token_gender", etSex5c.getText().toString());
                    editor.putString("token_age", etYear5c.getText().toString());
                    editor.putString("token_tall", etTall5c.getText().toString());
                    editor.putString("token_weight", etWeigh5c.getText().toString());
                    editor.putString("token_tar", etTar5c.getText().toString());
                    editor.putString("token_phone", etPhone5c.getText().toString());
                    // The target check allows 2 to 9 digits, so the largest value, 999999999,
                    // still fits in an int (max 2147483647).
                    targetSteps=Integer.parseInt(etTar5c.getText().toString());
                    editor.putInt("t9_targetSteps_int",targetSteps);
                    //设置Android手环中的一些参数值
                    gender=Integer.parseInt(genderStr);
                    age=Integer.parseInt(etYear5c.getText().toString());
                    height=Float.parseFloat(etTall5c.getText().toString());
                    weigh=Float.parseFloat(etWeigh5c.getText().toString());
                    // Height is in centimetres and is turned into metres before squaring. Example:
                    // 60 kg and 170 cm give 60 / (1.7 × 1.7) = 60 / 2.89 ≈ 20.76, formatted as
                    // "20.8".
                    bmi=weigh/((height/100)*(height/100));
                    String bmiText=String.format("%.1f",bmi);
                    // The ranges do not overlap, so exactly one label is stored with the formatted
                    // value. For example, 20.8 falls in 18.5–24 and gets the normal-range label.
                    if(bmi<18.5) {editor.putString("token_BMI", bmiText+" (体重过轻)"); }
                    if(18.5<=bmi&&bmi<24) {editor.putString("token_BMI", bmiText+" (正常范围)"); }
                    if(24<=bmi&&bmi<27) {editor.putString("token_BMI", bmiText+" (体重过重)"); }
                    if(27<=bmi&&bmi<30) {editor.putString("token_BMI", bmiText+" (轻度肥胖)"); }
                    if(30<=bmi&&bmi<35) {editor.putString("token_BMI", bmiText+" (中度肥胖)"); }
                    if(35<=bmi) {editor.putString("token_BMI", bmiText+" (重度肥胖)"); }
                    // commit writes synchronously and returns whether it succeeded; on failure
                    // nothing is sent, the activity stays open, and no message is shown.
                    if (editor.commit()) { //使用commit函数确认数据更新才继续。
                        String v_name = PreferenceManager.getDefaultSharedPreferences(this).getString("v_name", "");
                        // When the default preferences hold v_name "vxx", nothing is sent to the
                        // band and success is reported directly.
                        if(!v_name.equals("vxx")){//把用户信息发送到手环
                            // Arguments go in the order gender, age, height, weight, then fixed 1
                            // and four zeros, then the step target. The listener reports the
                            // band's reply through statusToast.
                            SNBLEManager.getInstance()
                                    .sendCMD(SNCMD.getInstance()
                                                    .setDeviceUserInfo(gender, age, height, weigh, 1, 0, 0, 0, 0, targetSteps),
                                            new OnDeviceCommStatusListener() {
                                                @Override
                                                public void onResponse(boolean b) {
                                                    statusToast(b);
                                                }
                                            });

                        }else{
                            statusToast (true);
                        }
                        // Runs right after the command is queued, without waiting for onResponse,
                        // so the toast may appear after this screen is gone.
                        finish();

                    }
                } else {
                    Toast.makeText(My2Activity.this, "填写不完整，请完善。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_set99:
                Toast.makeText(getApplicationContext(), "\nBMI是体质指数的英文简称，\n目前常用来衡量一个人是否过瘦或肥胖。\n",Toast.LENGTH_LONG).show();
                break;
            case R.id.return01:
                this.finish();//页面关闭
                break;
            default:
                break;
        }
    }

    private View view;
    /**
     * Set only when a result with code 101 arrives, pointing at the fixed camera file it reads.
     */
    private File tempFile = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my2);
        // Looked up by hand before binding because ShowMyface, called next, draws into it; the
        // same view also gets the click binding for myHead5c.
        circleImageView_user_head = findViewById(R.id.myHead5c);

        // Must follow setContentView, since the binding looks the views up in the decor view and
        // throws if an id is absent.
        unbinder = ButterKnife.bind(this);
        RcConstant.set_onUnResume_flag(1);

        try {
            // If the stored avatar URI can no longer be opened, the exception is only printed and
            // the head view keeps its layout image.
            ShowMyface();//初始化显示
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //获取个人信息
        sp=getSharedPreferences("login_info", MODE_PRIVATE);
        String token_my2 = sp.getString("token_my2", "N/A");
        // "is_my2" is written only by a successful save, so a first visit leaves the fields empty
        // and keeps the field defaults.
        if (token_my2.equals("is_my2")) {
            String token_NickName2 = sp.getString("token_NickName2", "-.-");
            String token_gender = sp.getString("token_gender", "-.-");
            String token_age = sp.getString("token_age", "-.-");
            String token_tall = sp.getString("token_tall", "-.-");
            String token_weight = sp.getString("token_weight", "-.-");
            String token_tar = sp.getString("token_tar", "10000");
            String token_phone = sp.getString("token_phone", "-.-");
            String token_BMI = sp.getString("token_BMI", "-.-");

            etNick5c.setText(token_NickName2);
            etSex5c.setText(token_gender);
            etYear5c.setText(token_age);
            etTall5c.setText(token_tall);
            etWeigh5c.setText(token_weight);
            etTar5c.setText(token_tar);
            etPhone5c.setText(token_phone);
            my_set14.setText(token_BMI);


            // After a save the stored gender is 男 or 女 because of the focus mapping. "1" or 男
            // gives "1"; any other value, including 女, gives "2".
            if (token_gender.equals("1")||token_gender.equals("男")) {genderStr = "1";} else {genderStr = "2";}
            //设置Android手环中的一些参数值
            gender=Integer.parseInt(genderStr);
            age=Integer.parseInt(etYear5c.getText().toString());
            height=Float.parseFloat(etTall5c.getText().toString());
            weigh=Float.parseFloat(etWeigh5c.getText().toString());
            targetSteps=Integer.parseInt(etTar5c.getText().toString());
        }

        // The nickname field gets no check; the other six each get a validator chosen by the type
        // string.
        setOnFocusChangeErrMsg(etSex5c, "gender", "性别只能填1或2");
        setOnFocusChangeErrMsg(etYear5c, "age", "年份范围 10~999");
        setOnFocusChangeErrMsg(etTall5c, "tall", "身高范围 10~999");
        setOnFocusChangeErrMsg(etWeigh5c, "weight", "體重范围 10~999");
        setOnFocusChangeErrMsg(etTar5c, "tar", "目标范围 10~99999999");
        setOnFocusChangeErrMsg(etPhone5c, "phone", "国内手机号");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before data is read, because data may be null in that case.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Code 100 is the gallery pick started by toPicture.
            case 100:
                //相册数据
                Uri uri = data.getData();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream (getContentResolver().openInputStream( uri));
                    circleImageView_user_head.setImageBitmap(bitmap);

                    // After saving, the image is reloaded through the URI just stored, so the
                    // displayed avatar is the one that will come back on the next onCreate.
                    boolean myfiletest= saveBitmap(bitmap, "myface.jpg" );
                    System.out.println("flair myfiletest= "+myfiletest );
                    ShowMyface();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 101:
                //相机数据
                try {
                    // Code 101 reads a fixed fileImg.jpg in the external storage root and only
                    // displays it; it is neither saved nor recorded.
                    tempFile= new File(Environment.getExternalStorageDirectory(),"fileImg.jpg");
                    Uri tempUri  = Uri.fromFile(tempFile) ;
                    Bitmap bitmap = BitmapFactory.decodeStream (getContentResolver().openInputStream(tempUri));
                    circleImageView_user_head.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void toPicture(){
        // A pick action limited to image MIME types; the chosen item comes back to
        // onActivityResult as code 100.
        Intent getImg = new Intent(Intent.ACTION_PICK,null);
        getImg.setType("image/*");
        startActivityForResult(getImg, 100);
    }

    /**
     * Installs a focus listener that validates the field when it loses focus. The type strings are
     * compared with ==, which matches only because each caller passes the same string literal, so
     * a new type must be passed as a literal too.
     */
    private void setOnFocusChangeErrMsg(final EditText editText, final String inputType, final String errMsg) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = editText.getText().toString();
                // On losing focus, an invalid value is cleared and an error is shown on the field;
                // a valid value clears the error.
                if (!hasFocus) {
                    if (inputType == "phone") {
                        if (isTelphoneValid(text)) {
                            editText.setError(null);
                        } else {
                            editText.setText("");
                            editText.setError(errMsg);
                        }
                    }

                    if (inputType == "password") {
                        if (isPasswordValid(text)) {
                            editText.setError(null);
                        } else {
                            editText.setText("");
                            editText.setError(errMsg);
                        }
                    }


                    if (inputType == "gender") {
                        if (isGenderValid(text)) {
                            editText.setError(null);
                            // Maps the digit to a display word and stores the digit in genderStr.
                            // Example: typing "2" leaves 女 in the field and "2" in genderStr.
                            if (text.equals("1") || text.equals("男")) {
                                genderStr = "1";
                                editText.setText("男");
                            } else {
                                genderStr = "2";
                                editText.setText("女");

                            }
                        } else {
                            editText.setText("");
                            editText.setError(errMsg); }
                    }

                    if (inputType == "age") {
                        if (isAgeValid(text)) {
                            editText.setError(null);
                        } else {
                            editText.setText("");
                            editText.setError(errMsg);
                        }
                    }

                    if (inputType == "tall") {
                        if (isTallValid(text)) {
                            editText.setError(null);
                        } else {
                            editText.setText("");
                            editText.setError(errMsg);
                        }
                    }

                    if (inputType == "weight") {
                        if (isWeightValid(text)) {
                            editText.setError(null);
                        } else {
                            editText.setText("");
                            editText.setError(errMsg);
                        }
                    }

                    if (inputType == "tar") {
                        if (isTarValid(text)) {
                            editText.setError(null);
                        } else {
                            editText.setText("");
                            editText.setError(errMsg);
                        }
                    }
                }


            }
        });
    }


    // 验证手机格式
    private boolean isTelphoneValid(String phone) {
        if (phone == null) {
            return false;
        } else {
            // 第一位为1，第二位为3至9，后9位为数字。
            Pattern pattern = Pattern
                    .compile("^[1]([3-9])[0-9]{9}$");
            Matcher matcher = pattern.matcher(phone);
            boolean tag = matcher.matches();
            if (tag) {
                return true;
            } else {

                return false;
            }
        }
    }


    private boolean isPasswordValid(String password) {
        return password != null && password.trim().length() > 5;
    }


    /**
     * Only the exact strings "1" and "2" pass; the text is not trimmed, so " 1" fails.
     */
    private boolean isGenderValid(String gender) {
        return gender.equals("1") || gender.equals("2");
    }

    private boolean isAgeValid(String age) {
        if (age == null) {
            return false;
        } else {
            // With matches(), the whole text must equal one alternative, so this accepts one or
            // two digits. For example, "7" and "25" pass, while "123" and "" fail.
            Pattern pattern = Pattern
                    .compile("^\\d{1}|\\d{2}$");//一到两位数字
            Matcher matcher = pattern.matcher(age);
            boolean tag = matcher.matches();
            if (tag) {
                return true;
            } else {

                return false;
            }
        }
    }

    private boolean isTallValid(String tall) {
        if (tall == null) {
            return false;
        } else {
            // Accepts two or three digits: "170" passes, while "5" and "1700" fail. No decimal
            // point is allowed, so the later float parse always gets a whole number.
            Pattern pattern = Pattern
                    .compile("^\\d{2}|\\d{3}$");//两到三位数字
            Matcher matcher = pattern.matcher(tall);
            boolean tag = matcher.matches();
            if (tag) {
                return true;
            } else {

                return false;
            }
        }
    }

    private boolean isWeightValid(String weight) {
        if (weight == null) {
            return false;
        } else {
            // Same two-to-three-digit rule as height: "60" passes, "6" and "60.5" fail.
            Pattern pattern = Pattern
                    .compile("^\\d{2}|\\d{3}$");//两到三位数字
            Matcher matcher = pattern.matcher(weight);
            boolean tag = matcher.matches();
            if (tag) {
                return true;
            } else {

                return false;
            }
        }
    }

    private boolean isTarValid(String tar) {
        if (tar == null) {
            return false;
        } else {
            // Accepts 2 to 9 digits: "10000" passes, while "5" and "1234567890" fail.
            Pattern pattern = Pattern
                    .compile("^\\d{2}|\\d{3}|\\d{4}|\\d{5}|\\d{6}|\\d{7}|\\d{8}|\\d{9}$");//两到九位数字
            Matcher matcher = pattern.matcher(tar);
            boolean tag = matcher.matches();
            if (tag) {
                return true;
            } else {

                return false;
            }
        }
    }

    public boolean saveBitmap(Bitmap bitmap, String Name) {
        //内部判断： 华为，小米手机的保存地址不同...
        String brand = Build.BRAND;
        System.out.println("flair 米手机 brand= " +brand);
        String folder;
        // The Xiaomi test is case-sensitive and the Huawei test is not; both use DCIM/Camera, and
        // every other brand uses DCIM directly.
        if (brand.equals("xiaomi")) {
            folder = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + Name;
        }else if (brand.equalsIgnoreCase("Huawei")) {
            //华为
            folder = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/"+Name;
        } else {
            folder = Environment.getExternalStorageDirectory().getPath() +"/DCIM/" + Name;
        }
        // On Android 10 and later the computed folder is unused, and true is returned whatever
        // saveSignImage manages to write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            System.out.println("flair (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) = true");
            //通过MediaStore保存
            saveSignImage(Name,bitmap);
            return true;
        } else {
            //安卓版本10以下。
            Log.v("saveBitmap brand", "" + brand);
            File imageFile = new File(folder);
            // A previous file with the same name is deleted first, so a new pick replaces the old
            // avatar rather than appending to it.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                    out.close();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
                        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        // Adds a copy of the written file to the media store as well; the URI
                        // stored below still points at the file path.
                        MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getAbsolutePath(), Name, null);
                        System.out.println("flair file.getAbsolutePath()= " + imageFile.getAbsolutePath());
                        System.out.println("flair MediaStore.Images.Media.insertImage= " + Name);
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage());
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                Log.e("IOException", "IOException:" + e.getMessage());
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                Log.e("IOException", "IOException:" + e.getMessage());
                e.printStackTrace();
                return false;
            }
            // Asks the media scanner to index the written file so gallery apps can see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + folder)));

            // ShowMyface reads this key; failing to commit it leaves the previous avatar URI in
            // place.
            editor = getSharedPreferences("login_info", MODE_PRIVATE).edit();
            editor.putString("myface_uri", "file://" + folder);
            if (editor.commit()) { //使用commit函数确认数据更新才执行.
                System.out.println("Flair myface_uri OK:= " + "file://" + folder);
            } else {
                Toast.makeText(getApplicationContext(), "token保存失败，请重新登录", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    //Bitmap 存到 Uri（android 10适配 位于SDK29以上，大于Android Q的）
    public void saveSignImage(String filename, Bitmap bitmap) {
        // Inserts a media-store image row under Pictures, writes the bitmap into it as JPEG and
        // stores the returned content URI under "myface_uri". Any exception is swallowed, leaving
        // the old URI.
        try {
            ContentValues values = new ContentValues();
            // The display name is fixed; the filename parameter is not used.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "q_face.jpg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            // A null URI from insert skips the write and the preference update.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("Flair saveSignImage Q uri OK= " + uri);
            if (uri != null) {
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    String uriText = uri.toString();
                    editor = getSharedPreferences("login_info", MODE_PRIVATE).edit();
                    editor.putString("myface_uri", uriText);
                    if (editor.commit()) { //使用commit函数确认数据更新才执行.
                        System.out.println("Flair myface_uri Q OK:= " + uriText);
                    } else {
                        Toast.makeText(getApplicationContext(), "token保存失败，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the avatar from the URI under "myface_uri", or the bundled default image when the key
     * holds its "no" default. An unreadable URI throws FileNotFoundException to the caller.
     */
    private void ShowMyface() throws FileNotFoundException {
        // Only printed; it does not affect which image is shown.
        boolean isSdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ;
        System.out.println("flair 判断sdcard是否存在= " + isSdCardExist );
        //获取存储uri
        String user_head_uri =getSharedPreferences("login_info", MODE_PRIVATE).getString("myface_uri", "no");
        System.out.println("flair Userinfo  path = user_head_uri;" +"if (isSdCardExist)");
        if (!user_head_uri.equals("no")) {
            Bitmap bitmap_myface = BitmapFactory.decodeStream (getContentResolver().openInputStream( Uri.parse(user_head_uri)));
            circleImageView_user_head.setImageBitmap(bitmap_myface);
        } else {
            circleImageView_user_head.setImageResource(R.drawable.wxaddoil2);
        }
    }


    /**
     * true shows the success text; false shows the failure text, which asks the user to connect
     * the band first.
     */
    private void statusToast(boolean status){
        Toast.makeText(this, status ? "设置成功(Successful setup)" : "设置失败\n请先连接蓝芽手环", Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the parsed value, or the default for null, empty or unparseable text. Example:
     * "60.5" gives 60.5f, and "abc" with default 60 gives 60.
     */
    public static float   convertToFloat(String floatText, float defaultValue) {
        if (!TextUtils.isEmpty(floatText)) try {
            return Float.parseFloat(floatText);
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }


}
