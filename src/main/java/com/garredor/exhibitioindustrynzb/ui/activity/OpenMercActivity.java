/*
 * Runs the merchant-opening screen: it fills two labels from the current auth info, parses a
 * bundled province/city/district JSON on a background thread for a three-level picker, requests an
 * SMS code, and submits the registration form. onCreate binds the views, then getData posts
 * MSG_LOAD_DATA so the handler starts one parsing thread. initJsonData fills the three option
 * lists and posts MSG_LOAD_SUCCESS, which sets isLoaded so that showCity may open the picker.
 * sendSMS and commit each show loadingDialog, send a parameter map through InvokeHTTP, dismiss the
 * dialog in the callback and branch on whether RETURNCODE equals HttpCode.MCA00000. After a
 * successful send, a 30-second TimeCount disables the code button; onDestroy cancels it.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.JsonBean;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.GetJsonDataUtil;
import com.garredor.exhibitioindustrynzb.view.pickerview.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;

/**
 * 开通商户
 */
public class OpenMercActivity extends BaseActivity {

    private EditText bankphone, account, smsCode, loginPwd, again_loginPwd, other_address;
    private TextView mercname, mercid, address, address2;
    private LinearLayout useraddress;

    private Button btn_code, commit;


    /**
     * Created in getData before setOnClick registers any listener, so the success branch of
     * sendSMS can always start it; onDestroy cancels it so ticks stop writing to btn_code once the
     * screen is gone.
     */
    private TimeCount timeCount;

    /**
     * Message codes for mHandler: LOAD_DATA starts the parsing thread, LOAD_SUCCESS marks the
     * picker data ready, and LOAD_FAILED (posted by parseData when parsing throws) is accepted but
     * does nothing.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * The MSG_LOAD_DATA branch checks this for null, so at most one parsing thread is started per
     * activity instance.
     */
    private Thread thread;
    /**
     * Written only by the handler on MSG_LOAD_SUCCESS; showCity reads it to choose between opening
     * the picker and showing a wait toast.
     */
    private boolean isLoaded = false;


    /**
     * The three lists are parallel by index: options2Items.get(i) holds the cities of province i,
     * and options3Items.get(i).get(c) holds the districts of city c. The picker's three-level
     * lookup in ShowPickerView relies on this alignment.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();//一级数据源，这里放的是省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//二级数据源，这里放的是城市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//三级数据源，这里放的是县


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_open_merc);
        setTitleText("开通商户");
        initView();
        getData();
        setOnClick();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        mercname = (TextView) findViewById(R.id.mercname);
        mercid = (TextView) findViewById(R.id.mercid);
        bankphone = (EditText) findViewById(R.id.bankphone);
        account = (EditText) findViewById(R.id.account);
        smsCode = (EditText) findViewById(R.id.smsCode);
        btn_code = (Button) findViewById(R.id.btn_code);
        loginPwd = (EditText) findViewById(R.id.loginPwd);
        again_loginPwd = (EditText) findViewById(R.id.again_loginPwd);

        useraddress = (LinearLayout) findViewById(R.id.useraddress);
        address = (TextView) findViewById(R.id.address);
        address2 = (TextView) findViewById(R.id.address2);
        other_address = (EditText) findViewById(R.id.other_address);

        commit = (Button) findViewById(R.id.commit);
    }


    /**
     * Must run after initView, because it writes into mercname and mercid and reads nothing else
     * from the layout.
     */
    private void getData() {
        mercname.setText(EntityUserData.getCurrentAuthInfo().getCRP_NM());
        mercid.setText(EntityUserData.getCurrentAuthInfo().getSTL_OAC());
        // 30000 ms in total with 1000 ms ticks, so onTick shows whole seconds left, e.g. 29999 ms
        // becomes 29.
        timeCount = new TimeCount(30000, 1000);//构造CountDownTimer对象

        // Parsing is started through the handler, so the null check and the thread creation both
        // happen on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * The region row, address2 and address all open the same picker, so tapping any part of the
     * region area behaves the same way.
     */
    private void setOnClick() {
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        useraddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity();
            }
        });
        address2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity();
            }
        });
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity();
            }
        });
    }

    // 弹出城市选择器
    private void ShowPickerView() {// 弹出条件选择器
        // The selection callback joins the province, city and district names with no separator and
        // writes the result into address. For a city without districts, the third part is the
        // empty string that initJsonData added, so the text is just province plus city.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);

                address.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // setPicker receives the full nested lists; the callback's get calls depend on the index
        // alignment that initJsonData built.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread that mHandler starts. It reads the asset, converts it, and builds
     * the city and district lists for each province before signalling completion.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Exactly one entry is added to options2Items and one to options3Items for each province,
        // so all three lists end up the same length.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posted after the loops whether or not parseData failed; with an empty parse result the
        // picker simply has no entries.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * A Handler created in a field initializer belongs to the main thread, so handleMessage runs
     * there. This is how the worker thread's completion reaches isLoaded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Treats the text as a JSON array and maps each element to JsonBean with Gson. On any
     * exception it posts MSG_LOAD_FAILED and returns the entries added before the failure,
     * possibly none, but never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Hides the soft keyboard first so that it does not cover the picker.
     */
    private void showCity() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        if (isLoaded) {
            ShowPickerView();
        } else {
            Toast.makeText(OpenMercActivity.this, "请等待解析城市数据", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 网络请求，发送验证码
     **/
    private void sendSMS() {

        // The account field holds the number that receives the code. Each failed check shows a
        // dialog and returns before loadingDialog appears.
        if (TextUtils.isEmpty(account.getText().toString())) {
            sureDialog("手机号不能为空", null);
            return;
        }
        if (!TextUtils.isEmpty(account.getText().toString()) && !Database.isMobileNO(account.getText().toString())) {
            sureDialog("手机号格式不对", null);
            return;
        }

        loadingDialog.show();

        // TRDE_CODE repeats the code passed to invoke, MBL_NO is the trimmed number, and OPR_TYP
        // is sent as the fixed value 01.
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M102);
        map.put("MBL_NO", account.getText().toString().trim());
        map.put("OPR_TYP", "01");

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M102, map, new InvokeHTTP.InvokeCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(Object o) {
                // Dismissed first on every outcome, including a null result.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // A null result is reported as a network problem; otherwise, any RETURNCODE other
                // than MCA00000 shows the server's RETURNCON text.
                if (o != null) {
                    Map<String, Object> map = (Map<String, Object>) o;
                    boolean flag = HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE));
                    if (!flag) {
                        sureDialog(map.get(HttpCode.RETURNCON).toString(), null);
                    } else {
                        sureDialog("验证码发送成功", null);
                        // The countdown starts only after the server accepts the send, and it
                        // keeps btn_code disabled for 30 seconds.
                        timeCount.start();
                    }
                } else {
                    sureDialog("请检查当前网络", null);
                }
            }
        });

    }


    /**
     * Checks run in order and stop at the first failure with a toast: number present and valid,
     * code present, reserved number present, code exactly 6 characters, password present and at
     * least 6 characters after trimming, confirmation equal, region text longer than 4 characters,
     * and detail longer than 5 characters.
     */
    private void commit() {
        if (TextUtils.isEmpty(account.getText().toString())) {
            alertToast("手机号不能为空");
            return;
        } else if (!Database.isMobileNO(account.getText().toString())) {
            alertToast("手机号格式不对");
            return;
        } else if (TextUtils.isEmpty(smsCode.getText().toString())) {
            alertToast("手机验证码不能为空");
            return;
        } else if (TextUtils.isEmpty(bankphone.getText().toString())) {
            alertToast("预留手机号不能为空");
            return;
        } else if (smsCode.getText().toString().length() != 6) {
            alertToast("手机验证码格式不正确");
            return;
        } else if (TextUtils.isEmpty(loginPwd.getText().toString())) {
            alertToast("登录密码不能为空");
            return;
        } else if (loginPwd.getText().toString().trim().length() < 6) {
            alertToast("密码长度必须为6-16");
            return;
        } else if (!again_loginPwd.getText().toString()
                .equals(loginPwd.getText().toString())) {
            alertToast("两次密码不一致");
            return;
        } else if (address.getText().toString().length() <= 4) {
            alertToast("请选择所在地区");
            return;
        } else if (other_address.getText().toString().length() <= 5) {
            alertToast("详细地址请大于5个字");
            return;
        }


        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M106);
        map.put("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID());
        map.put("MBL_NO", account.getText().toString().trim());
        map.put("MSG_COD", smsCode.getText().toString().trim());
        // Only the MD5 digest of the trimmed password is sent, as a 32-character lowercase hex
        // string.
        map.put("PASS", DigestUtils.md5Hex(loginPwd.getText().toString().trim()));
        map.put("BNK_NO", bankphone.getText().toString().trim());//预留手机号
        // Joins the trimmed region text and the untrimmed detail text with no separator.
        map.put("BUS_ADDR", address.getText().toString().trim() + other_address.getText().toString());//商圈地址

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M106, map, new InvokeHTTP.InvokeCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(Object o) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (o != null) {
                    final Map<String, Object> map = (Map<String, Object>) o;
                    // The same single-button dialog shows the server's RETURNCON text for both
                    // outcomes; only the button action differs.
                    final NormalDialog dialog = new NormalDialog(OpenMercActivity.this);
                    dialog.btnNum(1)
                            .content(map.get(HttpCode.RETURNCON).toString())
                            .btnText("确定")
                            .showAnim(bas_in)
                            .dismissAnim(bas_out);

                    boolean flag = HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE));
                    if (flag) {
                        // On success, the MERC_ID from the response is stored on the current auth
                        // info and saved through updateCurrentAuthInfo before the dialog appears;
                        // the dialog button then finishes this activity.
                        EntityUserData userData = EntityUserData.getCurrentAuthInfo();
                        userData.setMERC_ID(map.get("MERC_ID").toString());
                        EntityUserData.updateCurrentAuthInfo(userData);

                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finish();
                            }
                        });

                        dialog.show();
                    } else {
                        // On any other code, the button only closes the dialog, so the form stays
                        // open for correction.
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // A null result means no usable response arrived, so the user is asked to
                    // check the network.
                    sureDialog("请检查当前网络", null);
                }
            }
        });

    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * onTick keeps btn_code disabled and shows the remaining seconds; onFinish re-enables it
         * and restores the send label.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_code.setEnabled(true);
            btn_code.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_code.setEnabled(false);
            // Integer division drops the remainder, e.g. 14500 ms is shown as 14.
            btn_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
