/*
 * Shows one summary screen of 分润 figures, all fetched by a single M303 request. onCreate inflates
 * the layout, binds sixteen TextViews in initView, then getData sends the request. That order
 * matters because the response callback writes straight into those fields. The callback first
 * closes the loading dialog. Then, only when RETURNCODE equals HttpCode.MCA00000, it copies each
 * response value's toString() into its view. Any other code, or a null result, leaves the views as
 * the layout defines them.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.HashMap;
import java.util.Map;

// 今日分润界面
public class TodayFenRunActivity extends BaseActivity {

    /**
     * Overall totals, filled from the TOT_SUM_AMT, TOT_SUM_CNT, TOT_SUM_BFT and TOT_SUM_DWBFT
     * response keys respectively.
     */
    private TextView sum_jine, sum_bishu, sum_fenrun, sum_lv_fenrun;

    /**
     * Group filled from the D_SUM_* keys; each group below keeps the same CNT, AMT, BFT, DWBFT
     * order as its key suffixes.
     */
    private TextView tv_d_sum_cnt, tv_d_sum_amt, tv_d_sum_bft, tv_d_sum_dwbft;

    /**
     * Group filled from the T_SUM_* keys, in the same suffix order.
     */
    private TextView tv_t_sum_cnt, tv_t_sum_amt, tv_t_sum_bft, tv_t_sum_dwbft;

    /**
     * Group filled from the OL_SUM_* keys, in the same suffix order.
     */
    private TextView tv_ol_sum_cnt, tv_ol_sum_amt, tv_ol_sum_bft, tv_ol_sum_dwbft;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_today_fenrun);
        setTitleText("今日分润预览");
        // initView must run before getData, so the callback never writes into a TextView field
        // that is still null.
        initView();
        getData();
    }

    private void initView() {
        sum_jine = (TextView) findViewById(R.id.sum_jine);
        sum_bishu = (TextView) findViewById(R.id.sum_bishu);
        sum_fenrun = (TextView) findViewById(R.id.sum_fenrun);
        sum_lv_fenrun = (TextView) findViewById(R.id.sum_lv_fenrun);

        tv_d_sum_cnt = (TextView) findViewById(R.id.tv_d_sum_cnt);
        tv_d_sum_amt = (TextView) findViewById(R.id.tv_d_sum_amt);
        tv_d_sum_bft = (TextView) findViewById(R.id.tv_d_sum_bft);
        tv_d_sum_dwbft = (TextView) findViewById(R.id.tv_d_sum_dwbft);

        tv_t_sum_cnt = (TextView) findViewById(R.id.tv_t_sum_cnt);
        tv_t_sum_amt = (TextView) findViewById(R.id.tv_t_sum_amt);
        tv_t_sum_bft = (TextView) findViewById(R.id.tv_t_sum_bft);
        tv_t_sum_dwbft = (TextView) findViewById(R.id.tv_t_sum_dwbft);

        tv_ol_sum_cnt = (TextView) findViewById(R.id.tv_ol_sum_cnt);
        tv_ol_sum_amt = (TextView) findViewById(R.id.tv_ol_sum_amt);
        tv_ol_sum_bft = (TextView) findViewById(R.id.tv_ol_sum_bft);
        tv_ol_sum_dwbft = (TextView) findViewById(R.id.tv_ol_sum_dwbft);
    }

    /**
     * Sole loading entry point for this screen, and it only delegates to getM303, so any further
     * requests for the screen belong here.
     */
    private void getData() {
        // 获取我的分润
        getM303();
    }

    /**
     * Sends M303 with just the trade code and the current session token; the dialog shown here is
     * closed in the callback whatever the result is, including null.
     */
    private void getM303() {

        loadingDialog.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("TRDE_CODE", OAPPMCA1.M303);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());

        InvokeHTTP.getInstance().invoke(OAPPMCA1.M303, map,
                new InvokeHTTP.InvokeCallback() {
                    @Override
                    public void execute(Object result) {
                        // 隐藏进度条
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            // The null and isShowing checks keep dismiss from being called on a
                            // dialog that is absent or already closed.
                            loadingDialog.dismiss();
                        }

                        if (result != null) {
                            Map resultMap = (Map) result;
                            // Every value below is read with toString(), so a success response
                            // must carry every listed key for all sixteen views to be filled.
                            if (HttpCode.MCA00000.equals(resultMap
                                    .get(HttpCode.RETURNCODE))) {
                                // Values are shown exactly as the server sends them, with no
                                // number formatting; for example, a TOT_SUM_AMT of "1200.00"
                                // appears unchanged.
                                sum_jine.setText(resultMap.get("TOT_SUM_AMT")
                                        .toString());
                                sum_bishu.setText(resultMap.get("TOT_SUM_CNT")
                                        .toString());
                                sum_fenrun.setText(resultMap.get("TOT_SUM_BFT")
                                        .toString());
                                sum_lv_fenrun.setText(resultMap
                                        .get("TOT_SUM_DWBFT").toString());

                                tv_d_sum_cnt.setText(resultMap.get("D_SUM_CNT")
                                        .toString());
                                tv_d_sum_amt.setText(resultMap.get("D_SUM_AMT")
                                        .toString());
                                tv_d_sum_bft.setText(resultMap.get("D_SUM_BFT")
                                        .toString());
                                tv_d_sum_dwbft.setText(resultMap
                                        .get("D_SUM_DWBFT").toString());

                                tv_t_sum_cnt.setText(resultMap.get("T_SUM_CNT")
                                        .toString());
                                tv_t_sum_amt.setText(resultMap.get("T_SUM_AMT")
                                        .toString());
                                tv_t_sum_bft.setText(resultMap.get("T_SUM_BFT")
                                        .toString());
                                tv_t_sum_dwbft.setText(resultMap
                                        .get("T_SUM_DWBFT").toString());

                                tv_ol_sum_cnt.setText(resultMap.get("OL_SUM_CNT")
                                        .toString());
                                tv_ol_sum_amt.setText(resultMap.get("OL_SUM_AMT")
                                        .toString());
                                tv_ol_sum_bft.setText(resultMap.get("OL_SUM_BFT")
                                        .toString());
                                tv_ol_sum_dwbft.setText(resultMap
                                        .get("OL_SUM_DWBFT").toString());
                            }
                        }
                    }
                });
    }
}
