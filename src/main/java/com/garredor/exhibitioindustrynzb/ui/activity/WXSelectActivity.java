/*
 * Shows the details of one order (amount, order number, merchant id and today's date) and then
 * checks whether it has been paid. The check is a single M205 request sent through InvokeHTTP for
 * the order number, run 3 seconds after it is scheduled. On the success code it marks the order
 * paid and closes QrCodeActivity. On any other reply it shows the returned message plus a dialog
 * whose "继续查询" button schedules the same delayed check again. Both closing paths reach
 * QrCodeActivity through its static `qrcodeactivity` field, and onDestroy drops any check still
 * waiting in the handler.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.DateUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 *
 */
public class WXSelectActivity extends BaseActivity {
    private TextView price;
    private TextView ddht;
    /**
     * Order number read from the "extra" intent extra; it is displayed and also sent as
     * OUT_TRADE_NO in every status query.
     */
    private String ddh;
    private double money;
    private TextView time;
    /**
     * The pattern "0.00" always prints two decimals and keeps the leading zero: 0.5 formats as
     * "0.50", 12 as "12.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");//设置金额小数点位数
    private TextView skh;
    private TextView ok;
    private AuthInfo authInfo = null;
    private TextView textView13;
    private Button button;
    private ImageView finish;
    private ImageView imageView24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wx_out_trade);
        setTitleText("订单详情");
        Intent in = getIntent();
        ddh = in.getStringExtra("extra");
        // Falls back to 0.00 when no "money" extra is passed, so the price then shows as "¥0.00".
        money = in.getDoubleExtra("money",0.00);
        price = (TextView) findViewById(R.id.price);
        price.setText("¥" + df.format(money));
        ddht = (TextView) findViewById(R.id.ddh);
        ddht.setText(ddh);
        skh = (TextView) findViewById(R.id.skh);
        ok = (TextView) findViewById(R.id.ok);
        // The merchant id is read once from the current AuthInfo at creation, so a later change of
        // login is not shown here.
        skh.setText(AuthInfo.getCurrentAuthInfo().getMERC_ID());
        textView13 = (TextView) findViewById(R.id.textView13);
        finish = (ImageView)findViewById(R.id.finish_button);
        imageView24 = (ImageView) findViewById(R.id.imageView24);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Finishes the QR code screen first, then this screen, so the user lands on
                    // whatever activity lies beneath both.
                    QrCodeActivity.qrcodeactivity.finish();
                    WXSelectActivity.this.finish();
            }
        });
        authInfo = AuthInfo.getCurrentAuthInfo();
        time = (TextView) findViewById(R.id.time);
        time.setText(DateUtil.taDay());
        // Starts the first status query as soon as the views are bound; it uses loadingDialog,
        // which is provided by BaseActivity.
        setDefualtAddress();
    }

    Handler handler = new Handler();
    /**
     * Builds the query map for each run, sending CORG_NO as an empty string; the reply arrives in
     * the callback below.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> data = new HashMap<String, String>();
            data.put("TRDE_CODE", OAPPMCA1.M205);
            data.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
            data.put("CORG_NO", "");
            data.put("OUT_TRADE_NO", ddh);
            InvokeHTTP.getInstance().invoke(OAPPMCA1.M205, data, new InvokeHTTP.InvokeCallback() {
                @Override
                public void execute(Object response) {
                    // The loading dialog is hidden before the result is inspected, so it
                    // disappears on success, on failure and on a null reply alike.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.hide();
                    }
                    if (response != null) {
                        Map<?, ?> ret = (Map<?, ?>) response;
                        // Only the MCA00000 return code counts as paid; every other code takes the
                        // failure branch, which shows the RETURNCON text both on screen and in the
                        // dialog.
                        if (HttpCode.MCA00000.equals(ret.get(HttpCode.RETURNCODE))) {
                            textView13.setText("支付成功");
                            finish.setVisibility(View.GONE);
                            QrCodeActivity.qrcodeactivity.finish();
                            ok.setText("支付完成");
                            imageView24.setImageResource(R.drawable.wxyess);
                        } else {
                            ok.setText("支付未完成");
                            textView13.setText(((String) ret.get(HttpCode.RETURNCON)).toString());//返回错误信息
                            imageView24.setImageResource(R.drawable.wxnno);
                            dialog(((String) ret.get(HttpCode.RETURNCON)).toString());
                        }

                    } else {
                        // A null response is treated as a network problem; the same dialog still
                        // offers to query again.
                        dialog("请检查网络");
                    }
                }
            });
        }
    };

    /**
     * Despite the name, this schedules a payment query: it shows the loading dialog and the
     * pending icon, then posts the runnable with a 3000 ms delay. Calling it twice before the
     * first post runs queues the runnable twice, so two queries would be sent.
     */
    public void setDefualtAddress() {
        loadingDialog.show();
        imageView24.setImageResource(R.drawable.wxxx);
        handler.postDelayed(runnable, 3000);

    }

    @Override
    protected void onDestroy() {
        // Removes any query still waiting in the handler queue, so no delayed request starts after
        // the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. "取消查询" only closes it, while
     * "继续查询" calls setDefualtAddress, so further polling happens only when the user asks for it.
     */
    private void dialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("温馨提示");
        builder.setMessage(msg+"，如付款方已确认付款，请稍后在账单中查看该笔交易");
        builder.setCancelable(false);
        builder.setPositiveButton("取消查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setNegativeButton("继续查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDefualtAddress();
            }
        });

        builder.show();

    }

}
