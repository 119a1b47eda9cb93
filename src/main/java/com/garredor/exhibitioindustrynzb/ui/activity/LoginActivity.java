package com.garredor.exhibitioindustrynzb.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseApplication;
import com.garredor.exhibitioindustrynzb.data.BDLocationEntity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.dialog.LoadingDialog;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.RememberPwd;
import com.garredor.exhibitioindustrynzb.untils.ResidentNotificationHelper;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;


public class LoginActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private final int ACCESS_FINE_LOCATION_PERMISSIONS = 124;
    private final int ACCESS_COARSE_LOCATION_PERMISSIONS = 126;
    private ImageView spinnerdown;
    private EditText edt_LoginId, edt_LoginPsw;
    private TextView commit;
    private TextView registered, forgotPassword;
    private CheckBox cb_remember_pwd;
    private TextView tv_remember_pwd;
    // 在 Activity | fragment 中声明。
    public static BaseAnimatorSet bas_in;
    public static BaseAnimatorSet bas_out;
    // 对话框
    private NormalDialog dialog = null;
    /**
     * 是否记住密码
     */
    private boolean isremember = false;

    protected LoadingDialog loadingDialog; // 全局

    /**
     * 用户信息
     */
    private EntityUserData userData = null;
    private SharedPreferences sp;
    private LinearLayout edtall;
    private PopupWindow popupwindow;
    private ArrayList<String> listkey;
    private Map<String, String> map;
    private MyAdapter myadapter;
    private LocationManager alm;
    private BDAbstractLocationListener mLocationListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initView();
        onClick();
        getUserData();
        initLoc();
    }

    private void initView() {
        bas_in = new BounceTopEnter();
        bas_out = new SlideBottomExit();
        edt_LoginId = (EditText) findViewById(R.id.user);
        edt_LoginPsw = (EditText) findViewById(R.id.psw);
        commit = (TextView) findViewById(R.id.commit);
        registered = (TextView) findViewById(R.id.registered);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        cb_remember_pwd = (CheckBox) findViewById(R.id.cb_remember_pwd);
        tv_remember_pwd = (TextView) findViewById(R.id.tv_remember_pwd);
        edtall=(LinearLayout)findViewById(R.id.edtall);
        spinnerdown=(ImageView)findViewById(R.id.spinnerdown);

        loadingDialog = alertProgressDialog();
    }

    private void onClick() {
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,ForgetPswActivity.class));
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录
                doLogin();
            }
        });
        registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到注册
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("title", "代理商注册")
                        .putExtra("url", "http://registration.example/web/section/login/regsiter-agentsT.html")
                );
            }
        });
        cb_remember_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RememberPwd.setRemeberState(isChecked);
                isremember = isChecked;
            }
        });
        tv_remember_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_remember_pwd.setChecked(!cb_remember_pwd.isChecked());
            }
        });
        spinnerdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    spinnerdown.setImageResource(R.drawable.upto);
                    popupwindow.dismiss();
                    popupwindow = null;
                } else {
                    setMoreID();
                }
            }
        });
    }


    public void setMoreID(){
        spinnerdown.setImageResource(R.drawable.upto);
        int width = edtall.getWidth();
        int height = edtall.getHeight();
        int[] location = new int[2];
        edtall.getLocationOnScreen(location);
        int[] location2 = new int[2];
        edt_LoginId.getLocationOnScreen(location2);

        // 下拉列表最多显示 5 条
        int size = 5;
        if (map.size() < 5) {
            size = map.size();
        }

        ListView list = new ListView(this);
        popupwindow = new PopupWindow(getApplicationContext());
        ViewGroup.LayoutParams mainParams = new ViewGroup.LayoutParams(width, height * size);

        LinearLayout linearmain = new LinearLayout(this);
        linearmain.setLayoutParams(mainParams);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height * size);
        list.setLayoutParams(layoutParams);
        list.setBackgroundColor(0x696CE);

        list.setDivider(new ColorDrawable(Color.WHITE));
        list.setDividerHeight(2);


        myadapter = new MyAdapter(width, height);

        list.setAdapter(myadapter);
        popupwindow.setWidth(width);
        popupwindow.setHeight(height * size);

        Resources resources = getResources();
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            drawable = resources.getDrawable(R.drawable.simple_item_full, null);
        } else {
            drawable = resources.getDrawable(R.drawable.simple_item_full);
        }
        list.setBackgroundResource(R.drawable.simple_item_full);
        list.setScrollingCacheEnabled(false);
        linearmain.addView(list);
        popupwindow.setBackgroundDrawable(null);
        popupwindow.setContentView(linearmain);
        popupwindow.setFocusable(false);
        popupwindow.showAsDropDown(edtall,0,0);
        popupwindow.setTouchable(true);
    }

    public void initLoc(){
        // 百度地图
        try{
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if(!EasyPermissions.hasPermissions(this, perms)) {
                alertToast("请允许打开权限，否则会影响后面的使用");
                EasyPermissions.requestPermissions(this, "需要申请以下权限", ACCESS_FINE_LOCATION_PERMISSIONS, perms);
            }
            mLocationListener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    String latitudeTxString = bdLocation.getAddrStr();
                    String country = bdLocation.getCountry();
                    String province = bdLocation.getProvince();
                    String cityx = bdLocation.getCity();
                    String district = bdLocation.getDistrict();
                    String street = bdLocation.getStreet();
                    String POIS = bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty() ? bdLocation.getPoiList().get(0).getName() : null;
                    BaseApplication.get().mLocationClient.stop(); //停止定位服务
                    BDLocationEntity bdLocationEntity = new BDLocationEntity();
                    bdLocationEntity.setBdLocation(bdLocation);
                    BDLocationEntity.setBdLocationEntity(bdLocationEntity);
                }
            };
            BaseApplication.get().mLocationClient.registerLocationListener(mLocationListener);

            //实例化LocationClientOption对象
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            //高精度定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //使用gps
            option.setOpenGps(true);
            //bd09ll：百度经纬度坐标
            option.setCoorType("bd09ll");
            //定位请求的间隔，单位ms
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            //需要地址描述
            option.setIsNeedLocationDescribe(true);
            //GPS有效时按照1S/1次频率输出GPS结果
            option.setLocationNotify(true);
            //需要周边POI信息
            option.setIsNeedLocationPoiList(true);
            //stop 时杀死定位进程
            option.setIgnoreKillProcess(false);
            //收集Crash信息
            option.SetIgnoreCacheException(false);
            //不过滤GPS仿真结果
            option.setEnableSimulateGps(true);
            //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
            BaseApplication.get().mLocationClient.setLocOption(option);
            BaseApplication.get().mLocationClient.start();
        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroy() {
        if (mLocationListener != null) {
            BaseApplication.get().mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
    }

    public LoadingDialog alertProgressDialog() {
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialog,
                true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        return loadingDialog;
    }

    private void setViewValue() {
        boolean rememberPassword = RememberPwd.getRemeberState();// 是否记住密码
        cb_remember_pwd.setChecked(rememberPassword);
        if (rememberPassword) {
            // 用户名
            edt_LoginId.setText(Database.getLoginUserName());
            // 登陆文本密码
            try {
            edt_LoginPsw.setText(map.get(Database.getLoginUserName()));
            }catch (Exception e){
                edt_LoginPsw.setText("");
            }
        } else {
            edt_LoginId.setText("");
            edt_LoginPsw.setText("");
        }

    }

    private void getUserData() {
        // 获取版本号
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            EntityUserData.getCurrentAuthInfo().setVersion(version);
        } catch (Exception e) {

        }
        sp = getSharedPreferences("loginremember",MODE_PRIVATE);
        if (sp!=null){
            String phone = sp.getString("name","");
            edt_LoginId.setText(phone);
            String sp_params = sp.getString("params","");
            Log.e( "登陆", "sp(paramst) loaded");
            if (!sp_params.equals("")){
                map = Database.JsontoMap(sp_params);
            }
        }
        if (map==null){
            map = new HashMap<>();
        }
        listkey = new ArrayList<String>();

        for (String key:map.keySet()){
            listkey.add(key);
        }
        boolean rememberPassword = RememberPwd.getRemeberState();// 是否记住密码
        cb_remember_pwd.setChecked(rememberPassword);
        if (rememberPassword) {
            // 用户名
            edt_LoginId.setText(Database.getLoginUserName());
            // 登陆文本密码
            edt_LoginPsw.setText(map.get(Database.getLoginUserName()));
        } else {
            edt_LoginId.setText(Database.getLoginUserName());
            edt_LoginPsw.setText("");
        }
        int length = edt_LoginId.getText().length();
        edt_LoginId.setSelection(length);

    }

    /**
     * 登陆
     */
    private void doLogin() {
        try {
        if (TextUtils.isEmpty(edt_LoginId.getText().toString())) {
            alertToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(edt_LoginPsw.getText().toString())) {
            alertToast("请输入密码");
            return;
        }
        loadingDialog.show();
        String transNo = OAPPMCA1.M100;
        Map<String, String> sendMap = new HashMap<String, String>();
        sendMap.put("TRDE_CODE", transNo);
        sendMap.put("USER_NAM", edt_LoginId.getText().toString().trim()); //账号

        sendMap.put("PASS", RememberPwd.getPwdValue(edt_LoginPsw.getText().toString())); //密码
        sendMap.put("IMEICODE", "861916031141653");// 写死
        Log.i("M100", "http://203.0.113.10:8380/mca/OPTSMCA1/"+transNo+".dom");
        InvokeHTTP.getInstance().invoke(transNo, sendMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object object) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (object != null) {
                    Map<String, Object> backData = (Map<String, Object>) object;
                    if (HttpCode.MCA00000.equals(backData.get(HttpCode.RETURNCODE))) {

                        userData = EntityUserData.getCurrentAuthInfo();
                        userData.setAGT_MERC_ID(backData.get("AGT_MERC_ID").toString());
                        userData.setAGT_MERC_NM(backData.get("AGT_MERC_NM").toString());
                        userData.setMERC_ABBR(backData.get("AGT_MERC_NM").toString());
                        userData.setAGT_MERC_EM(backData.get("AGT_MERC_EM").toString());
                        userData.setTOKEN_ID(backData.get("TOKEN_ID").toString());

                        EntityUserData.updateCurrentAuthInfo(userData);

                        Date date = new Date();
                        Database.setLaunchTime(date);
                        Database.setLoginUserName(edt_LoginId.getText().toString());

                        if (isremember){
                            map.put(edt_LoginId.getText().toString().trim(),edt_LoginPsw.getText()+"");
                        }else{
                            map.put(edt_LoginId.getText().toString().trim(),"");
                        }

                        saveParams(map);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        alertToast(backData.get(HttpCode.RETURNCON).toString());
                        sureDialog(backData.get(HttpCode.RETURNCON).toString(), null);
                    }
                } else {

                    alertToast("请检查当前网络");
                }
            }
        });



        }catch (Exception e){

        }
    }

    /*
     * 跳转到外部应用显示登录信息，并发送测试通知
     */
    private void tAPP(){
        Intent intent = new Intent();
        intent.setClassName("com.tzb.tzbplatform","com.tzb.tzbplatform.ui.activity.TextActivity");
        //设置传递的数据
        Bundle bundle = new Bundle();
        bundle.putString("TEXT","你登录\n"+"账号：" + edt_LoginId.getText().toString()+"\n-----------------------\n密码：" + edt_LoginPsw.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);

        ResidentNotificationHelper.sendResidentNoticeType0(this,"Test","TestContent",R.drawable.ic_launcher);
        ResidentNotificationHelper.sendDefaultNotice(this,"Test","TestContent",R.drawable.ic_launcher);

    }

    public void alertToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!message.startsWith("用户登录超时")) {
            toast.show();
        }


    }

    public NormalDialog sureDialog(String msg, OnBtnClickL onBtnClickL) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new NormalDialog(this);
        dialog.content(msg)//
                .btnNum(1)
                .btnText("确定")
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideBottomExit());
        if (onBtnClickL == null) {
            onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            };
        }
        dialog.setOnBtnClickL(onBtnClickL);

        return dialog;
    }

    class MyAdapter extends BaseAdapter {
        int width = 0;
        int height = 0;

        MyAdapter(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getCount() {
            return listkey.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // convertView是ListView缓存过来的，它将重复利用由findViewByID获得的控件
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.simple_item_check, null);
                convertView.setLayoutParams(layoutParams);
            }
            final TextView tv = (TextView) convertView.findViewById(R.id.texttv);
            tv.setText(listkey.get(position));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edt_LoginId.setText("" + ((TextView) v).getText());
                    edt_LoginPsw.setText(map.get("" + ((TextView) v).getText()));
                    Log.e("登陆", "账号: " + tv.getText().toString());
                    if (popupwindow != null && popupwindow.isShowing()) {
                        spinnerdown.setImageResource(R.drawable.down);
                        popupwindow.dismiss();
                        popupwindow = null;
                    }
                }
            });
            ImageView imageView = (ImageView) convertView.findViewById(R.id.delet);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View row = (View) v.getParent();
                    TextView account=(TextView)row.findViewById(R.id.texttv);
                    map.remove("" + account.getText());
                    listkey.remove("" + account.getText());
                    myadapter.notifyDataSetChanged();
                    saveParams(map);
                }
            });

            return convertView;
        }
    }

    public void saveParams(Map<String, String> map) {
        String sp_params = mapToJson(map);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putString("params",sp_params); // 存入 Json
        sharedata.apply();
    }

    public String mapToJson(Map<String, String> map) {
        JSONArray jsonArray = new JSONArray();
        for (String key : map.keySet()) {
            try {
                JSONObject object = new JSONObject();
                // 拼接Json字符串
                object.put("number", key);
                object.put("pword", map.get(key));
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        alertToast("需自己手动打开权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
