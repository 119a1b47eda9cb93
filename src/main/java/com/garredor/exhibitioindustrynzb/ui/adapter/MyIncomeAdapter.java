/*
 * Fills the rows of an income list from MyIncome.RECBean records. The two flags fixed at
 * construction choose which record fields are shown. getView reuses each row's TradeListViewHolder
 * through the view tag. When BILL_FLG is "1", it branches on ACC_FLG into reward, OIO or TXN rows;
 * any other BILL_FLG gives OUT rows. Each branch splits a yyyyMMddHHmmss timestamp into a date
 * cell and a time cell.
 */
package com.garredor.exhibitioindustrynzb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.data.MyIncome;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeAdapter extends BaseAdapter {

    /**
     * This is the row source. getCount reads its size and getView indexes it by position, so
     * position must lie in 0..size-1.
     */
    List<MyIncome.RECBean> dataSource = new ArrayList<>();
    private Context context;
    /**
     * Each getView call overwrites this with the holder of the row being bound, so it is only
     * meaningful within that call.
     */
    private TradeListViewHolder vh = null;
    private String BILL_FLG;
    private String ACC_FLG;

    /**
     * The list is kept by reference, not copied, so clear() also empties the caller's list; billFlg
     * becomes BILL_FLG and accFlg becomes ACC_FLG, and neither may be null since getView calls
     * equals on them.
     */
    public MyIncomeAdapter(Context context, List<MyIncome.RECBean> recBeans, String billFlg, String accFlg) {
        this.context = context;
        this.dataSource = recBeans;
        this.BILL_FLG = billFlg;
        this.ACC_FLG = accFlg;//"3" 奖励明细
    }


    /**
     * Empties the list in place without calling notifyDataSetChanged, so the list keeps showing
     * old rows until it is notified.
     */
    public void clear() {
        dataSource.clear();
    }


    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < dataSource.size()) {
            return dataSource.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; use the position or getItem
        // instead.
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // On first use, inflate item_my_pos, look up the five cells once and keep them in the tag,
        // so recycled views skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_pos, null);
            vh = new TradeListViewHolder();

            vh.date = (TextView) view.findViewById(R.id.date);
            vh.time = (TextView) view.findViewById(R.id.time);
            vh.sn = (TextView) view.findViewById(R.id.sn);
            vh.pinpai = (TextView) view.findViewById(R.id.pinpai);
            vh.buff = (TextView) view.findViewById(R.id.buff);
            view.setTag(vh);
        } else {
            vh = (TradeListViewHolder) view.getTag();
        }
        // BILL_FLG and ACC_FLG are the receivers of equals here, so both must be non-null.
        if (BILL_FLG.equals("1")) {
            if (ACC_FLG.equals("3")) {//奖励
                // PRE_RWD_TM is cut by index: chars 0-3, 4-5 and 6-7 give "yyyy-MM-dd", and chars
                // 8-9, 10-11 and 12-13 give "HH:mm:ss". A value shorter than 14 characters makes
                // substring throw.
                vh.date.setText(dataSource.get(position).getPRE_RWD_TM().substring(0, 4) + "-"
                        + dataSource.get(position).getPRE_RWD_TM().substring(4, 6) + "-"
                        + dataSource.get(position).getPRE_RWD_TM().substring(6, 8));

                vh.time.setText(dataSource.get(position).getPRE_RWD_TM().substring(8, 10) + ":"
                        + dataSource.get(position).getPRE_RWD_TM().substring(10,12) + ":"
                        + dataSource.get(position).getPRE_RWD_TM().substring(12,14));

                vh.sn.setText("奖励金额:" + dataSource.get(position).getRWD_MONEY());
                vh.pinpai.setText(dataSource.get(position).getTRM_SN());

                // Only the exact string "0" shows not-credited. "1", any other value, or null
                // shows credited, because the literal is the receiver of equals.
                if("0".equals(dataSource.get(position).getACCIN_FLG())){
                    vh.buff.setText("未入账");
                    //0 未入账
                    //1 已入账
                }else {
                    vh.buff.setText("已入账");
                }

            }else if (ACC_FLG.equals("4")){
                // ACC_FLG "4" uses the same timestamp split on OIO_TM, then fills the other cells
                // with the amount, RN and description.
                vh.date.setText(dataSource.get(position).getOIO_TM().substring(0, 4) + "-"
                        + dataSource.get(position).getOIO_TM().substring(4, 6) + "-"
                        + dataSource.get(position).getOIO_TM().substring(6, 8));

                vh.time.setText(dataSource.get(position).getOIO_TM().substring(8, 10) + ":"
                        + dataSource.get(position).getOIO_TM().substring(10,12) + ":"
                        + dataSource.get(position).getOIO_TM().substring(12,14));

                vh.sn.setText(dataSource.get(position).getOIO_AMT());
                vh.pinpai.setText(dataSource.get(position).getRN());
                vh.buff.setText(dataSource.get(position).getOIO_DESC());

           }else {

                // Any other ACC_FLG shows TXN_TM, the transaction amount and the merchant name,
                // with BFT_AMT in the status cell.
                vh.date.setText(dataSource.get(position).getTXN_TM().substring(0, 4) + "-"
                        + dataSource.get(position).getTXN_TM().substring(4, 6) + "-"
                        + dataSource.get(position).getTXN_TM().substring(6, 8));

                vh.time.setText(dataSource.get(position).getTXN_TM().substring(8, 10) + ":"
                        + dataSource.get(position).getTXN_TM().substring(10,12) + ":"
                        + dataSource.get(position).getTXN_TM().substring(12,14));

                vh.sn.setText(dataSource.get(position).getTXN_AMT());
                vh.pinpai.setText(dataSource.get(position).getMERC_NM());
                vh.buff.setText(dataSource.get(position).getBFT_AMT());
            }

        } else {

            // OUT rows give the amount a label prefix, and the status cell always shows the fixed
            // success text, whatever the record holds.
            vh.date.setText(dataSource.get(position).getOUT_TM().substring(0, 4) + "-"
                    + dataSource.get(position).getOUT_TM().substring(4, 6) + "-"
                    + dataSource.get(position).getOUT_TM().substring(6, 8));

            vh.time.setText(dataSource.get(position).getOUT_TM().substring(8, 10) + ":"
                    + dataSource.get(position).getOUT_TM().substring(10,12) + ":"
                    + dataSource.get(position).getOUT_TM().substring(12,14));

            vh.sn.setText("交易金额:" + dataSource.get(position).getOUT_AMT());
            vh.pinpai.setText(dataSource.get(position).getOUT_DESC());
            vh.buff.setText("交易成功");

        }


        return view;
    }

    class TradeListViewHolder {
        private TextView date;//日期
        private TextView time;//时间
        private TextView sn;
        private TextView pinpai;
        private TextView buff;
    }


}
