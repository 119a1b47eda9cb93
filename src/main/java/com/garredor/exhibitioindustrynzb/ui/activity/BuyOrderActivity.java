/*
 * Shows one order's details passed in by the launching Intent and asks the server for its payment
 * status. getData fills the fields from the extras "OUT_TRADE_NO", "goodname", "number", "money"
 * and "tag", adds the merchant abbreviation from the current user data and today's date, then
 * calls orderQuery right away. The select button repeats the same query. orderQuery posts trade
 * code M205 with the token, CORG_NO "XTF" and the order number, and sets the status text and icon
 * from the reply.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BuyOrderActivity extends BaseActivity {

	private TextView time;//支付时间
	private TextView price;//支付金额
	private TextView goodnum;//商品数量
	private TextView ddh;//订单号
	private TextView goodname;//商品名称
	private TextView name;//收款商户
	private TextView state;//状态
	private ImageView imageView24;//图片状态
	private ImageView imageView15;//支付方式图片
	private TextView textView13;//文字状态
	private Button select;//查询
	/**
	 * Read from the intent once in getData and sent by every orderQuery call.
	 */
	private String OUT_TRADE_NO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_buy_order);
		setTitleText("订单查询");
		/**
		 * 初始化布局文件
		 */
		initView();
		/**
		 * 获取数据
		 */
		getData();
		/**
		 * 设置点击事件
		 */
		setOnClick();
	}

	private void initView(){

		time= (TextView) findViewById(R.id.time);
		price= (TextView) findViewById(R.id.price);
		goodnum= (TextView) findViewById(R.id.goodnum);
		ddh= (TextView) findViewById(R.id.ddh);
		goodname= (TextView) findViewById(R.id.goodname);
		name= (TextView) findViewById(R.id.name);
		state= (TextView) findViewById(R.id.state);
		imageView24= (ImageView) findViewById(R.id.imageView24);
		imageView15= (ImageView) findViewById(R.id.imageView15);
		textView13= (TextView) findViewById(R.id.textView13);
		select= (Button) findViewById(R.id.select);

	}

	private void getData(){

		Intent intent = getIntent();
		OUT_TRADE_NO=intent.getStringExtra("OUT_TRADE_NO");
		ddh.setText(OUT_TRADE_NO);
		goodname.setText(intent.getStringExtra("goodname"));
		goodnum.setText(intent.getStringExtra("number"));
		name.setText(EntityUserData.getCurrentAuthInfo().getMERC_ABBR());
		// The launching Intent has to supply "tag"; any value other than "支付宝" shows the
		// imageweixina icon.
		if(intent.getStringExtra("tag").equals("支付宝")){
			imageView15.setImageResource(R.drawable.imagezhifubaoa);

		}else{
			imageView15.setImageResource(R.drawable.imageweixina);

		}

		price.setText(intent.getStringExtra("money"));

		// The displayed time is the device's current date when the screen opens, not a time taken
		// from the order.
		Calendar calendar = Calendar.getInstance();
		String week="";
		switch (calendar.get(Calendar.DAY_OF_WEEK)){

			case Calendar.MONDAY:
				week="一";
				break;
			case Calendar.TUESDAY:
				week="二";

				break;
			case Calendar.WEDNESDAY:
				week="三";

				break;
			case Calendar.THURSDAY:
				week="四";
				break;
			case Calendar.FRIDAY:
				week="五";

				break;
			case Calendar.SATURDAY:
				week="六";

				break;
			case Calendar.SUNDAY:
				week="天";

				break;

		}
		// Calendar.MONTH is zero-based, hence the +1: for 5 March, MONTH is 2 and the text shows
		// 3月. The weekday comes from the switch above, where Sunday maps to "天".
		time.setText(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日"+"  星期"+week);

		// The first status query runs as soon as the screen opens; the button only repeats it.
		orderQuery();
	}

	private void setOnClick(){

		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				orderQuery();
			}
		});

	}

	private void orderQuery(){
		loadingDialog.show();
		Map<String, String> param = new HashMap();
		param.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());//TOKEN_ID
		param.put("TRDE_CODE", OAPPMCA1.M205);//接口类型
		param.put("CORG_NO", "XTF");//系统码
		param.put("OUT_TRADE_NO",OUT_TRADE_NO);

		InvokeHTTP.getInstance().invoke(OAPPMCA1.M205, param, new InvokeHTTP.InvokeCallback() {
			@Override
			public void execute(Object retValue) {
				if (loadingDialog.isShowing()) {
					// hide keeps the same dialog instance, which the next orderQuery shows again.
					loadingDialog.hide();
				}
				if (retValue != null) {
					Map<String, String> response = (Map<String, String>) retValue;
					// Both texts first get the server message; on success textView13 is then
					// replaced with "支付成功", while state keeps the server message.
					state.setText(response.get(HttpCode.RETURNCON).toString());
					textView13.setText(response.get(HttpCode.RETURNCON).toString());
					if (HttpCode.MCA00000.equals(response.get(HttpCode.RETURNCODE))) {
						textView13.setText("支付成功");
						imageView24.setImageResource(R.drawable.wxyess);
					}else{
						// Every return code other than MCA00000 gets this same icon.
						imageView24.setImageResource(R.drawable.common_ic_settlement);

					}
				} else {
					alertToast("请检查网络");
				}
			}
		});
	}
}
