/*
 * Runs a purchase screen for one item: it reads the chosen goods from the launching intent, loads
 * the saved delivery address and the offered payment methods from the server, and keeps the
 * quantity and total price in step with the user's edits. Orders are submitted only by getUrl. A
 * balance payment first goes through getWalletData, a balance check and the PopEnterPassword
 * popup, which stores the typed password in the shared password field before calling getUrl. The
 * server reply then starts the Alipay SDK through doAlipay, shows a confirmation for balance
 * payments, or opens GoodspayDialog with a scan code whose result leads to BuyOrderActivity. The
 * shared fields number and totalAmount feed every amount shown and sent.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityGoods;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.GoodPayEntity;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.MyWallet;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.adapter.GoodPayAdapter;
import com.garredor.exhibitioindustrynzb.ui.dialog.GoodspayDialog;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.TypeUtil;
import com.garredor.exhibitioindustrynzb.view.MyListView;
import com.garredor.exhibitioindustrynzb.view.widget.OnPasswordInputFinish;
import com.garredor.exhibitioindustrynzb.view.widget.PasswordView;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tsy.sdk.pay.alipay.Alipay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.Call;

public class GoodOrderActivity extends BaseActivity {
    private EditText editText;
    private TextView name;
    private TextView phone;
    private TextView address;
    /**
     * Unit price of the chosen goods, floored to a whole amount in getData, so a price of "12.80"
     * is held as 12.0. Every total is number * totalAmount.
     */
    private double totalAmount;

    private TextView numAdd;
    private TextView numSub;
    private TextView num;
    /**
     * Purchase quantity, starting at 1. The minus button keeps it at 1 or more, and the text
     * watcher turns an empty field back into 1.
     */
    private int number = 1;
    private TextView add_address;
    /**
     * addressID and addressPO are filled from ADDR_ID and RCV_POST by setDefualtAddress and sent
     * with the order in getUrl. They stay null until a successful address reply arrives.
     */
    private String addressID;
    private String addressPO;
    private EditText mEdtBz;

    private ImageView imageView20;
    private TextView goodName;
    private TextView goodDescribe;
    private TextView goodMoney;
    private TextView money;
    private LinearLayout wechatpay, alipay, ll_yue;
    /**
     * Goods list and index taken from the intent extras "list" and "position". The entry at
     * position is the item being bought.
     */
    List<EntityGoods> goodsList;
    private int position;
    private BaseAnimatorSet bas_in, bas_out;
    NormalDialog dialog;
    private PopEnterPassword popEnterPassword;
    /**
     * Set by PopEnterPassword just before it calls getUrl, which sends its MD5 hex for balance
     * payments.
     */
    private String password;
    /**
     * Assumed true until getIsPayPsw receives MCA30003. getWalletData reads it to decide between
     * asking for the password and sending the user to PayPswActivity.
     */
    private boolean isPayPsw = true;
    /**
     * OUT_TRADE_NO is kept for scan-code payments and forwarded to BuyOrderActivity. payChannel is
     * the label chosen in getUrl, used in the scan dialog title and as the "tag" extra.
     */
    private String OUT_TRADE_NO, payChannel = "";
    private MyListView mLvPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goodorder);
        setTitleText("立刻购买");
        // initView must run before getData because getData writes into the views it looks up. The
        // listeners are attached afterwards, once the price is known.
        initView();
        getData();
        setOnclick();
    }

    private void initView() {
        add_address = (TextView) findViewById(R.id.add_address);
        name = (TextView) findViewById(R.id.name);
        address = (TextView) findViewById(R.id.address);
        phone = (TextView) findViewById(R.id.phone);
        goodName = (TextView) findViewById(R.id.goodName);
        goodDescribe = (TextView) findViewById(R.id.goodDescribe);
        goodMoney = (TextView) findViewById(R.id.goodmoney);
        //幅加减
        numSub = (TextView) findViewById(R.id.numSub);
        numAdd = (TextView) findViewById(R.id.numAdd);
        num = (TextView) findViewById(R.id.num);
        money = (TextView) findViewById(R.id.money);
        editText = (EditText) findViewById(R.id.edt);
        ll_yue = (LinearLayout) findViewById(R.id.ll_yue);
        //付款方式
        wechatpay = (LinearLayout) findViewById(R.id.wechatpay);
        alipay = (LinearLayout) findViewById(R.id.alipay);
        imageView20 = (ImageView) findViewById(R.id.imageView20);
        mLvPay = (MyListView) findViewById(R.id.lv_pay);   //            支付方式列表
        mEdtBz = (EditText) findViewById(R.id.edt_bz);
    }

    private void getData() {
        //加载支付方式
        initPayListView();
        dialog = new NormalDialog(this);
        bas_in = new BounceTopEnter();
        bas_out = new SlideBottomExit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsList = (ArrayList<EntityGoods>) bundle.getSerializable("list");
            position = bundle.getInt("position");
            try {
                // Parsing failures such as a non-numeric price show a toast and close the screen.
                // Otherwise the floored price is shown as the starting total for quantity 1.
                totalAmount = Math.floor(Double.parseDouble(goodsList.get(position).getGoodMoney()));
                money.setText(Database.moneyFormat(totalAmount) + "元");
            } catch (Exception ex) {
                alertToast("获取商品金额异常");
                finish();
            }
            goodName.setText(goodsList.get(position).getGoodName());
            goodDescribe.setText(goodsList.get(position).getGoodDescribe());
            goodMoney.setText(Database.moneyFormat(totalAmount) + "元");
            try {
                // Image loading errors are swallowed, so a bad image URL leaves the image view as
                // laid out rather than stopping the screen.
                ImageLoader.getInstance().displayImage(goodsList.get(position).getGoodImage().toString(), imageView20);
            } catch (Exception e) {
            }
        }
        // Both requests start here without waiting for each other. setDefualtAddress fills the
        // address views only when its reply comes back.
        setDefualtAddress();
        getIsPayPsw();
    }

    /**
     * 设置默认地址
     */
    public void setDefualtAddress() {
        // Requests the saved address with the M201 code and the session token. On MCA00000 it
        // stores the address id and post code, fills the name, phone and address views, and
        // relabels the add button as "modify" when a receiver name exists. Other codes show the
        // server's RETURNCON text, and a null result is treated as a network error.
        Map<String, String> params = new HashMap<>();
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("TRDE_CODE", OAPPMCA1.M201);
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M201, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result != null) {
                    Object retCode;
                    Map resultMap = (Map) result;
                    retCode = resultMap.get(HttpCode.RETURNCODE);
                    if (HttpCode.MCA00000.equals(retCode)) {
                        addressID = ((String) resultMap.get("ADDR_ID"));
                        addressPO = ((String) resultMap.get("RCV_POST"));
                        name.setText(((CharSequence) resultMap.get("RCV_OPER")));
                        phone.setText(((CharSequence) resultMap.get("RCV_MOBILE")));
                        address.setText(((CharSequence) resultMap.get("RCV_ADDR")));
                        if (!StringUtils.isEmpty((String) resultMap.get("RCV_OPER"))) {
                            add_address.setText("修改地址");
                        }
                    } else {
                        alertToast((String) resultMap.get(HttpCode.RETURNCON));
                    }
                } else {
                    alertToast("请检查网络");
                }

            }
        });
    }

    /**
     * 给按钮添加点击事件
     */
    private void setOnclick() {
//        点击添加地址
        add_address.setOnClickListener(new MyOnClickListener(16));
        numAdd.setOnClickListener(new ButtonClickListener());
        numSub.setOnClickListener(new ButtonClickListener());

        // Puts the cursor after the existing quantity text so typing continues from the end.
        editText.setSelection(editText.getText().toString().length());

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Clearing the field writes "1", and that setText fires this callback again with
                // "1". After parsing, both labels follow: typing 3 with a unit price of 12.0 shows
                // the moneyFormat of 36.0.
                if (editText.getText().toString().equals("")) {
                    editText.setText("1");
                }
                number = Integer.valueOf(editText.getText() + "");
                money.setText(Database.moneyFormat(number * totalAmount) + "元");
                num.setText(number + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // The three fixed payment rows use code "1" (WeChat) and code "3" (Alipay app), which go
        // straight to getUrl. Code "0" (balance) first passes through the wallet check.
        wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrl("1");
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrl("3");
            }
        });
        ll_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWalletData("0");
            }
        });
    }

    //加载支付列表
    private void initPayListView() {
        // Asks the server for the payment methods to list, using PHONE_TYP "A" and PURPOSE "1"
        // together with the session token.
        final Request request = RetrofitUtils.init(OAPPMCA1.M206)
                .putParams("TRDE_CODE", OAPPMCA1.M206)
                .putParams("PHONE_TYP", "A")
                .putParams("PURPOSE","1")
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // the parameters carry the session token, so they are not logged
        Logger.i("M206", "M206 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M206 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<GoodPayEntity>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(final GoodPayEntity goodPayEntity) {
                // On success the list shows the REC entries. Tapping an entry with PAY_TYP "0"
                // goes through the balance check, while any other type is ordered directly with
                // that type as the code.
                if (HttpCode.MCA00000.equals(goodPayEntity.getRETURNCODE())) {
                    mLvPay.setAdapter(new GoodPayAdapter(GoodOrderActivity.this, goodPayEntity.getREC()));
                    mLvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (goodPayEntity.getREC().get(position).getPAY_TYP().equals("0")) {
                                getWalletData(goodPayEntity.getREC().get(position).getPAY_TYP());
                            } else {
                                getUrl(goodPayEntity.getREC().get(position).getPAY_TYP());
                            }
                        }
                    });
                } else {
                    alertToast(goodPayEntity.getRETURNCON());
                }
            }

        });
    }

    /**
     * 获取钱包信息
     */
    private void getWalletData(final String payType) {
        // The loading dialog is hidden in both the failure and the response callback.
        loadingDialog.show();
        final Request request = RetrofitUtils.init(OAPPMCA1.M400)
                .putParams("TRDE_CODE", OAPPMCA1.M400).putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // the parameters carry the session token, so they are not logged
        Logger.i("M400", "MM400 registered: http://203.0.113.10:8380/mca/OPTSMCA1/" + OAPPMCA1.M400 + ".dom");
        ItheimaHttp.send(request, new HttpResponseListener<MyWallet>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                t.printStackTrace();
                alertToast("请检查网络");
            }

            @Override
            public void onResponse(MyWallet entityMyWallet) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (HttpCode.MCA00000.equals(entityMyWallet.getRETURNCODE())) {
                    // Payment by balance is offered only when CUR_AC_BAL covers the total. For
                    // example, a balance of 50.00 against 3 × 12.0 = 36.0 opens the password
                    // popup, while a balance of 30.00 shows the insufficient-balance toast.
                    if (Double.parseDouble(entityMyWallet.getCUR_AC_BAL()) >= number * totalAmount) {

                        if (isPayPsw) {
                            // The popup receives the formatted total and balance for display, plus
                            // the pay type it will pass to getUrl once the password is entered.
                            popEnterPassword = new PopEnterPassword(GoodOrderActivity.this, TypeUtil.formatString(GoodOrderActivity.this, (number * totalAmount) + ""),
                                    TypeUtil.formatString(GoodOrderActivity.this, entityMyWallet.getCUR_AC_BAL()), payType);
                            popEnterPassword.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            // Without a payment password the user is sent to PayPswActivity to set
                            // one, and this screen closes.
                            alertToast("请先设置支付密码");
                            startActivity(new Intent(GoodOrderActivity.this, PayPswActivity.class));
                            finish();
                        }
                    } else {
                        alertToast("余额不足，请选择其他方式支付");
                    }
                } else {
                    alertToast(entityMyWallet.getRETURNCON());
                }
            }
        });
    }

    /**
     * 判断是否设置密码
     */
    private void getIsPayPsw() {
        // Sends an M204 request with PAY_TYP "0" and an empty PAY_PWD, built from whatever the
        // address views hold at call time. The only reply it acts on is MCA30003, which marks the
        // user as having no payment password. Any other reply leaves isPayPsw true.
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M204);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
        params.put("RCV_OPER", name.getText().toString());
        params.put("RCV_MOBILE", phone.getText().toString());
        params.put("RCV_POST", "");
        params.put("RCV_ADDR", address.getText().toString().substring(5));
        params.put("GOODS_ID", goodsList.get(position).getGoodId());
        params.put("GOODS_NUM", number + "");
        params.put("TRANS_AMT", (number * totalAmount) + "");
        params.put("PAY_TYP", "0");
        params.put("PAY_PWD", "");
        params.put("ORDER_REMARK", mEdtBz.getText().toString());
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M204, params, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (result != null) {
                    Map map = (Map) result;
                    if (HttpCode.MCA30003.equals(map.get(HttpCode.RETURNCODE))) {
                        isPayPsw = false;
                    }
                }

            }
        });
    }

    //生成订单并发起支付
    private void getUrl(final String code) {
        // A phone shorter than six characters is taken to mean no delivery address is set. The
        // method returns before any button is disabled or any request is made.
        if (phone.getText().toString().length()<6){
            alertToast("请先点击右上角新增地址后再进行购买");
            return;
        }
        // The three payment rows are disabled so a second tap cannot submit another order while
        // this one is pending. The callback re-enables them.
        wechatpay.setEnabled(false);
        alipay.setEnabled(false);
        ll_yue.setEnabled(false);
        Toast.makeText(this, "正在生成订单...", Toast.LENGTH_SHORT).show();
        // Maps the code to the channel label used by the scan dialog and BuyOrderActivity. Code
        // "0" and unknown codes leave payChannel as it was.
        switch (code) {
            case "0":
                break;
            case "1":
                payChannel = "微信";
                break;
            case "2":
                payChannel = "支付宝";
                break;
            case "3":
                payChannel = "支付宝APP支付";
                break;

        }

        // Order request with the M204 code. The receiver, address id, goods id, quantity and total
        // come from the current fields, so TRANS_AMT for 3 items at 12.0 is "36.0".
        Map<String, String> map = new HashMap<String, String>();
        map.put("TRDE_CODE", OAPPMCA1.M204);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("MERC_ID", EntityUserData.getCurrentAuthInfo().getMERC_ID());
        map.put("RCV_OPER", name.getText().toString());
        map.put("RCV_MOBILE", phone.getText().toString());
        map.put("RCV_POST", addressPO);
        map.put("RCV_ADDR", address.getText().toString());
        map.put("ADDR_ID", addressID);
        map.put("GOODS_ID", goodsList.get(position).getGoodId());
        map.put("GOODS_NUM", number + "");
        map.put("TRANS_AMT", (number * totalAmount) + "");
        map.put("PAY_TYP", code + "");
        map.put("ORDER_REMARK", mEdtBz.getText().toString());
        // Only balance payments carry a password, sent as the MD5 hex of the digits typed into
        // PopEnterPassword.
        if (code.equals("0")) {
            map.put("PAY_PWD", DigestUtils.md5Hex(password));
        }
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M204, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                // The rows are re-enabled on every reply, including a null one, so the user can
                // retry.
                ll_yue.setEnabled(true);
                wechatpay.setEnabled(true);
                alipay.setEnabled(true);
                if (result != null) {
                    Map map = (Map) result;
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {
                        loadingDialog.hide();
                        try {
                            // The reply is handled by code prefix. Code "3" hands CODE_URL to the
                            // Alipay SDK. Code "0" shows the server message in a dialog whose
                            // button closes the screen. The other codes open the scan-code dialog.
                            if (code.startsWith("3")) {
                                doAlipay((String) map.get("CODE_URL"));
                            } else if (code.startsWith("0")) {
                                dialog.content((String) map.get(HttpCode.RETURNCON))
                                        .btnNum(1)
                                        .btnText("确定")
                                        .showAnim(bas_in)
                                        .dismissAnim(bas_out)
                                        .show();
                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        finish();
                                    }
                                });
                            } else {
                                showDialog(payChannel, (String) map.get("CODE_URL"));
                                // The trade number is stored for onActivityResult, which runs only
                                // after the scan dialog returns.
                                OUT_TRADE_NO = (String) map.get("OUT_TRADE_NO");
                            }
                        } catch (Exception ex) {
                            ll_yue.setEnabled(true);
                            wechatpay.setEnabled(true);
                            alipay.setEnabled(true);
                            alertToast("发起支付失败");
                        }
                    } else {
                        // Non-success codes show the server's RETURNCON text, and the screen stays
                        // open for another attempt.
                        alertToast((String) map.get(HttpCode.RETURNCON));
                    }

                } else {
                    alertToast("请检查网络");
                }
            }
        });

    }

    //支付宝支付
    private void doAlipay(String data) {
        // Disables the payment rows while the SDK runs. The success dialog is configured here but
        // shown only from onSuccess.
        wechatpay.setEnabled(false);
        alipay.setEnabled(false);
        ll_yue.setEnabled(false);
        dialog.content("支付成功")
                .btnNum(1)
                .btnText("确定")
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideBottomExit());
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                finish();
            }
        });
        Alipay alipayClient = new Alipay(this, data, new Alipay.AlipayResultCallBack() {

            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                dialog.show();
                // This replaces the listener set just above, so the button both dismisses the
                // dialog and closes the screen.
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                });
                ll_yue.setEnabled(true);
                wechatpay.setEnabled(true);
                alipay.setEnabled(true);
            }

            @Override
            public void onDealing() {
                // While the payment is still processing, only a toast is shown and the rows stay
                // disabled.
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                ll_yue.setEnabled(true);
                wechatpay.setEnabled(true);
                alipay.setEnabled(true);
                // Error code 1 is reported as a result-parsing failure, 2 as a code-payment
                // failure and 3 as a network error. Any other value gives a generic payment error.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // After a cancel the rows are re-enabled so another method can be chosen.
                ll_yue.setEnabled(true);
                wechatpay.setEnabled(true);
                alipay.setEnabled(true);
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        //调用支付
        alipayClient.doPay();
    }

    /**
     * Opens GoodspayDialog with a title naming the channel's app to scan with, the payment URL and
     * the formatted total, under request code 288.
     */
    private void showDialog(String str, String url) {
        Intent intent = new Intent(GoodOrderActivity.this, GoodspayDialog.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "请打开" + str + "客户端“扫一扫”完成支付");
        bundle.putString("url", url);
        bundle.putString("money", "支付金额:" + Database.moneyFormat(number * totalAmount) + "元");
        intent.putExtras(bundle);
        startActivityForResult(intent, 288);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 opens BuyOrderActivity with the trade number, channel label, formatted
        // total, quantity and goods name, then closes this screen. Other result codes leave the
        // screen as it is.
        if (resultCode == 1) {
            startActivity(new Intent(GoodOrderActivity.this, BuyOrderActivity.class).putExtra("OUT_TRADE_NO", OUT_TRADE_NO).putExtra("tag", payChannel).putExtra("money", "￥" + Database.moneyFormat(number * totalAmount) + "元").putExtra("number", number + "").putExtra("goodname", goodName.getText().toString()));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the address each time the screen returns to the foreground, so edits made on the
        // address screen appear. On first launch this runs after onCreate, so the address is
        // requested twice.
        setDefualtAddress();
    }

    /**
     * 输入支付密码
     */
    public class PopEnterPassword extends PopupWindow {
        private View mMenuView;
        private Activity mContext;
        private PasswordView pwdView;

        public PopEnterPassword(Activity context, String amount, String balance, final String paytype) {
            super(context);
            this.mContext = context;
            mMenuView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_enter_password, null);
            pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);
            pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                @Override
                public void inputFinish(final String psd) {
                    // popEnterPassword is the field that getWalletData assigned this popup to, so
                    // this dismisses the popup currently on screen.
                    if (popEnterPassword != null && popEnterPassword.isShowing()) {
                        popEnterPassword.dismiss();
                    }
                    password = psd;
                    getUrl(paytype);
                }
            });
            pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel image and the keyboard's back key both just close the popup, and
                    // no order is sent.
                    PopEnterPassword.this.dismiss();
                }
            });
            pwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopEnterPassword.this.dismiss();
                }
            });

            pwdView.settextAmount(amount);
            // The second label shows the wallet balance passed in by getWalletData.
            pwdView.settextShouxuFei(balance);
            setContentView(mMenuView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the password view can take input. The translucent black background dims
            // the content behind the popup.
            setFocusable(true);
            setAnimationStyle(R.style.pop_add_ainm);
            ColorDrawable dw = new ColorDrawable(0x66000000);
            setBackgroundDrawable(dw);
        }

    }

    /**
     * Handles the plus and minus buttons. Each first reads the current text so a typed quantity is
     * respected: with "4" in the field, minus gives 3 and plus gives 5. Minus acts only while
     * number is above 1, which keeps the quantity at 1 or more. The setText call also fires the
     * text watcher, which recomputes the same labels.
     */
    private final class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.numSub) {
                if (number > 1) {
                    if (!editText.getText().toString().equals("")) {
                        number = Integer.valueOf(editText.getText() + "");
                    }
                    number--;
                    editText.setText(number + "");
                    num.setText("" + number);
                    money.setText(Database.moneyFormat(number * totalAmount) + "元");

                }
            } else if (view.getId() == R.id.numAdd) {
                // 动态显示幅数
                if (!editText.getText().toString().equals("")) {
                    number = Integer.valueOf(editText.getText() + "");
                }
                number++;
                editText.setText(number + "");
                num.setText(number + "");
                money.setText(Database.moneyFormat(number * totalAmount) + "元");
            }
        }
    }
}
