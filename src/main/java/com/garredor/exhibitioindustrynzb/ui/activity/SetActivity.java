/*
 * Settings screen that shows the app version and cache size, opens the payment-password and
 * password-change screens, clears the cache, logs out to the login screen, and checks for a newer
 * release through the M000 request. onCreate finds the views first, then fills them and starts a
 * quiet check, then wires the clicks. The quiet check on opening and the manual check from the
 * update row both go through getM000. They differ only by the isOntouch flag, which the response
 * reads when it arrives: false only relabels the version row, while true opens UpAppDialog or
 * shows a toast.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.M000Entity;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.dialog.UpAppDialog;
import com.garredor.exhibitioindustrynzb.untils.CacheUtil;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.UpdateAppUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.qiyukf.unicorn.api.Unicorn;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

//设置
public class SetActivity extends BaseActivity {
    private LinearLayout paypsw;//支付密码
    private TextView version;//版本号
    private LinearLayout detectionUpdate;//检查更新
    private TextView switchAccount;//切换账号
    private LinearLayout cleanCache;//清除缓存
    private TextView cachesize;//缓存大小
    private LinearLayout modifypsw;//修改密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set);
        setTitleText("设置");
        // initView must run before getData and setOnClick, since both write to the views it looks
        // up or attach listeners to them.
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        paypsw = (LinearLayout) findViewById(R.id.paypsw);
        version = (TextView) findViewById(R.id.version);
        detectionUpdate = (LinearLayout) findViewById(R.id.detectionUpdate);
        switchAccount = (TextView) findViewById(R.id.switchAccount);
        cleanCache = (LinearLayout) findViewById(R.id.cleanCache);
        cachesize = (TextView) findViewById(R.id.cachesize);
        modifypsw = (LinearLayout) findViewById(R.id.modifypsw);
    }

    private void getData() {
        // The version label comes from the stored auth info, not from the package, and the quiet
        // check below may later replace it with the new-version text.
        version.setText(EntityUserData.getCurrentAuthInfo().getVersion() + "  >");
        try {
            // Any exception while measuring falls back to showing 0.00MB, so the screen still
            // opens.
            cachesize.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            cachesize.setText("0.00MB");
        }
        // Lowering the flag before this call keeps the check on opening quiet: it can relabel the
        // version row but never opens the update dialog or shows the up-to-date toast.
        isOntouch = false;
        getM000();
    }

    private void setOnClick() {
        paypsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 支付密码
                startActivity(new Intent(SetActivity.this, PayPswActivity.class));
            }
        });
        modifypsw.setOnClickListener(new MyOnClickListener(15));
        // Tapping raises isOntouch, so this check answers with a dialog or a toast.
        detectionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag stays raised afterward, since only getData lowers it.
                isOntouch = true;
                getM000();
            }
        });
        switchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换账户
                cancelSure("是否确定退出程序?", null, new OnBtnClickL() {
                    // When this listener fires, the customer-service session is logged out first.
                    // Then the main screen is finished through its static reference, login is
                    // started and this screen finishes, so Back from login returns to neither
                    // screen.
                    @Override
                    public void onBtnClick() {
                        // 客服切换账号 退出
                        Unicorn.logout();
                        //跳转到登录界面
                        MainActivity.mainActivity.finish();
                        startActivity(new Intent(SetActivity.this, LoginActivity.class));
                        finish();
                    }
                });
            }
        });
        cleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除此应用内部缓存
                CacheUtil.clearAllCache(SetActivity.this);
                // The label is set to the literal 0.00MB instead of being measured again, matching
                // the fallback used in getData.
                cachesize.setText("0.00MB");
            }
        });
    }


    /**
     * 自动更新
     */
    private void getM000() {
        // The request carries trade code M000, the login token and the local version code, with
        // both signature fields empty; VER_NO here is the same string the response handler later
        // compares with the server's.
        Request request = RetrofitUtils.init(OAPPMCA1.M000).putParams("TRDE_CODE",OAPPMCA1.M000)
                .putParams("TOKEN_ID", EntityUserData.getCurrentAuthInfo().getTOKEN_ID())
                .putParams("VER_NO",UpdateAppUtil.getVersionCode(this))
                .putParams("SIGN_TYP","")
                .putParams("SIGN_DATL","");
        // Logs the request as a URL with its parameters, joined by DateUtil.mapToStr, for
        // debugging.
        Logger.i("M000","M000"
                +": http://203.0.113.10:8380/mca/OPTSMCA1/"
                +OAPPMCA1.M000+".dom?"+ DateUtil.mapToStr(request.getParamsMap()));
        // The response arrives later on a callback, so both handlers read isOntouch as it is then,
        // not as it was when the request was sent.
        ItheimaHttp.send(request, new HttpResponseListener<M000Entity>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                // A network failure always toasts, even for the quiet check made on opening the
                // screen.
                alertToast("请检查网络");
                error.printStackTrace();
            }
            @Override
            public void onResponse(M000Entity dataEntity) {
                // Only the success code MCA00000 goes on to the version check; any other code
                // toasts the server's RETURNCON text whatever the flag.
                if (HttpCode.MCA00000.equals(dataEntity.getRETURNCODE())){
                    try {
                        // A missing download URL or server version is treated the same as being up
                        // to date.
                        if (!StringUtils.isEmpty(dataEntity.getAPP_URL())&&!StringUtils.isEmpty(dataEntity.getVER_NO())) {
                            // The first character of both version strings is dropped before
                            // parsing, so each must be one prefix character followed by digits.
                            // For example, a local "V12" against a server "V13" compares 12 < 13
                            // and offers the update. Any parse failure lands in the catch, which
                            // shows a toast only when the user asked.
                            if (Integer.parseInt(UpdateAppUtil.getVersionCode(SetActivity.this).substring(1)) < Integer.parseInt(dataEntity.getVER_NO().toString().substring(1))) {
                                // On the quiet check only the version row changes and nothing is
                                // opened.
                                if (!isOntouch) {
                                    version.setText("发现新版本  >");
                                } else {
                                    // "01" means a forced update, so the dialog is opened with
                                    // isGone true. Any other flag value is treated as optional.
                                    if (dataEntity.getUPD_FLG().toString().equals("01")) {
                                        //强制
                                        startActivity(new Intent(SetActivity.this, UpAppDialog.class)
                                                .putExtra("isGone", true)
                                                .putExtra("url", dataEntity.getAPP_URL()));
                                    } else {
                                        //非强制
                                        startActivity(new Intent(SetActivity.this, UpAppDialog.class)
                                                .putExtra("isGone", false)
                                                .putExtra("url", dataEntity.getAPP_URL()));
                                    }
                                }
                            } else {
                                // If the server version is equal to or below the local one, only a
                                // manual check reports it.
                                if (isOntouch) {
                                    showDialog();
                                }
                            }
                        }else {
                            if (isOntouch) {
                                showDialog();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Parse and other errors stay silent on the quiet check and show a toast
                        // only after a tap.
                        if (isOntouch) {
                            alertToast("检查更新失败");
                        }
                    }
                }else {
                    alertToast(dataEntity.getRETURNCON().toString());
                }
            }
        });
    }

    /**
     * True while a check was started by a tap; getData sets it false, the update row sets it true,
     * and the M000 response handlers read it.
     */
    private boolean isOntouch = false;

    /**
     * Tells the user the app is current, by toast.
     */
    private void showDialog() {
        alertToast("当前已经是最新版本！");
    }

    private void updateApp(String url, String apkName) {
        String[] pers = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this,pers)){
            alertToast("请打开读取手机存储权限");
            EasyPermissions.requestPermissions(this,
                    "需要读取手机存储权限！",10086,pers);
            return;
        }
        //并下载
        UpdateAppUtil.installThread(this, url, apkName);
    }
}
