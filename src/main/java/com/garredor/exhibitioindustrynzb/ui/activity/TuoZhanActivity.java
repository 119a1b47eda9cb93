/*
 * Collects an enterprise-service application (business type, province and city, contact name,
 * mobile number and remarks) and submits it with trade code M501. onCreate requests the business
 * list with M500, which builds the business picker. It also posts MSG_LOAD_DATA so a worker thread
 * turns the province.json asset into three parallel lists for a cascading address picker; the
 * handler sets isLoaded when that ends. The address row opens ListElectricProvinceActivity under
 * code 146, and onActivityResult fills provId and cityId, which commit requires before posting the
 * form.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.JsonBean;
import com.garredor.exhibitioindustrynzb.data.M500Entity;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.ui.dialog.TuoZhanDetialDialog;
import com.garredor.exhibitioindustrynzb.untils.GetJsonDataUtil;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.RetrofitUtils;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.pickerview.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.Gson;
import com.itheima.retrofitutils.ItheimaHttp;
import com.itheima.retrofitutils.Request;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;

public class TuoZhanActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvYewu, mTvAddress;
    private EditText mEtName, mEtPhone, mEtOther;
    private Button mBtCommit;
    private ImageView mIvAddress, mIvYewu, mIvOrderDetial;

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Filled only from the province-list result in onActivityResult; commit requires provId and
     * cityId to be non-empty.
     */
    private String provName = "", cityName = "";//省名称//城市名称
    private String provId;//省id
    private String cityId;//城市id
    private String areaId, areaName;//区域id、名称
    /**
     * Three parallel lists for the cascading picker: options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the area names of city c in that province,
     * so the sizes must match at each level.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OptionsPickerView pvOptions2;
    /**
     * Worker that parses province.json; it is kept so a repeated MSG_LOAD_DATA does not start a
     * second parse.
     */
    private Thread thread;

    /**
     * Code of the business chosen in the business picker; it stays null until a pick is made, and
     * commit refuses to submit without it.
     */
    private String bizCod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tuozhan);
        setTitleText("企业服务");
        initView();
        getData();
        setOnClick();
    }

    private void initView() {
        mTvYewu = (TextView) findViewById(R.id.tv_yewu);
        mTvYewu.setOnClickListener(this);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mEtOther = (EditText) findViewById(R.id.et_other);
        mBtCommit = (Button) findViewById(R.id.bt_commit);
        mBtCommit.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mIvYewu = (ImageView) findViewById(R.id.iv_yewu);
        mIvYewu.setOnClickListener(this);
        mIvAddress = (ImageView) findViewById(R.id.iv_address);
        mIvAddress.setOnClickListener(this);
        mIvOrderDetial = (ImageView) findViewById(R.id.iv_order_detial);
        mIvOrderDetial.setOnClickListener(this);
    }

    /**
     * Starts the M500 request and the asset parse; both finish asynchronously, so neither the
     * business picker nor isLoaded is ready when onCreate returns.
     */
    private void getData() {
        if (paras == null) {
            paras = new Bundle();
        }
        initPayListView();
        // 子线程中解析省市区数据
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Runs on the worker thread and flattens each province's cities and areas into the parallel
     * lists; a province whose first city has areas A and B and whose second city has none yields
     * [city1, city2] in options2Items and [[A, B], [""]] in options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posted back to the main-thread handler so isLoaded is set only after all three lists are
        // complete; it is also sent when parseData caught an error and returned a short or empty
        // list.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson; on any exception it posts
     * MSG_LOAD_FAILED and returns the beans parsed so far, possibly none, and the handler takes no
     * action for that message.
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
     * Hides the keyboard, then shows the cascading picker only once the worker has finished;
     * before that, a toast asks the user to wait.
     */
    private void showCity() {
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        if (isLoaded) {
            ShowPickerView();
        } else {
            Toast.makeText(TuoZhanActivity.this, "请等待解析城市数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new three-level picker on each call; the listener joins the province, city and area
     * names with no separator into the address text and leaves provId and cityId unchanged.
     */
    private void ShowPickerView() {// 弹出选择器（可三级联动）
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = options1Items.get(options1).getPickerViewText() +
                        options2Items.get(options1).get(options2) +
                        options3Items.get(options1).get(options2).get(options3);
                mTvAddress.setText(address);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Written only by the handler on MSG_LOAD_SUCCESS and read by showCity, so the picker is never
     * shown over half-built lists.
     */
    private boolean isLoaded = false;

    /**
     * Created on the main thread with its default looper, so handleMessage runs there even for
     * messages sent from the worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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

    private void setOnClick() {
    }

    /**
     * Business descriptions, appended in the same order as the picker names, so index options1
     * selects the matching text.
     */
    private List<String> detial = new ArrayList<>();

    /**
     * Requests the business list with the current token; on success it builds the business picker
     * from the returned names, and picking an item shows its name, stores its code and opens a
     * dialog activity with its description. Until a success response arrives pvOptions2 stays
     * null, and a non-success code only shows the server message.
     */
    private void initPayListView() {
        Request request = RetrofitUtils.init(OAPPMCA1.M500)
                .putParams("TRDE_CODE", OAPPMCA1.M500)
                .putParams("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());

        Logger.i("M500", "M500 registered: http://203.0.113.14:8380/mca/OPTSMCA1/" + OAPPMCA1.M500 + ".dom");

        ItheimaHttp.send(request, new HttpResponseListener<M500Entity>() {
            @Override
            public void onResponse(M500Entity response) {
                if (HttpCode.MCA00000.equals(response.getRETURNCODE())) {
                    final List<String> tuozhanList = new ArrayList<>();

                    for (M500Entity.RECBean bean : response.getREC()) {
                        detial.add(bean.getBIZ_DESC());
                        tuozhanList.add(bean.getBIZ_NM());
                    }

                    pvOptions2 = new OptionsPickerView.Builder(TuoZhanActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            mTvYewu.setText(tuozhanList.get(options1));
                            // Reads the code by the same index from the response, which lines up
                            // with the name list because both lists come from one pass over
                            // getREC().
                            bizCod = response.getREC().get(options1).getBIZ_COD();
                            startActivity(new Intent(TuoZhanActivity.this, TuoZhanDetialDialog.class).putExtra("content", detial.get(options1)));
                        }
                    }).setTitleText("业务选择")
                            .setDividerColor(Color.BLACK)
                            .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                            .setContentTextSize(20)
                            .build();
                    pvOptions2.setPicker(tuozhanList);
                } else {
                    alertToast(response.getRETURNCON());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                alertToast("请检查网络");
            }
        });
    }

    /**
     * Checks in order: a chosen business; then province and city ids, a name, a phone number that
     * passes isMobileNO, and remarks. The first failure shows a toast and nothing is sent.
     */
    private void commit() {

        if (StringUtils.isEmpty(bizCod)) {
            alertToast("请选择办理业务");
            return;
        }

        if (StringUtils.isEmpty(provId) || StringUtils.isEmpty(cityId) || StringUtils.isEmpty(mEtName.getText().toString()) || !StringUtils.isMobileNO(mEtPhone.getText().toString()) || StringUtils.isEmpty(mEtOther.getText().toString())) {
            alertToast("请补全资料");
            return;
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("TRDE_CODE", OAPPMCA1.M501);
        map.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        map.put("CST_NM", mEtName.getText().toString());
        map.put("CST_PHONENO", mEtPhone.getText().toString());
        map.put("CST_PROV", provId);
        map.put("CST_CITY", cityId);
        map.put("BIZ_COD", bizCod);
        map.put("APPLY_RMK", mEtOther.getText().toString());

        // The callback receives a map of response fields, or null, which is treated as a network
        // failure; the loading dialog is dismissed first in both cases.
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M501, map, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object obj) {
                loadingDialog.dismiss();
                if (obj != null) {
                    Map<String, String> info = (Map<String, String>) obj;
                    if (HttpCode.MCA00000.equals(info.get(HttpCode.RETURNCODE))) {
                        // The screen closes only when the user confirms the success dialog.
                        sureDialog("提交成功", new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finish();
                            }
                        });
                    } else {
                        alertToast(info.get(HttpCode.RETURNCON).toString());
                    }
                } else {
                    alertToast("请检查网络");
                }
            }
        });

    }

    /**
     * Reads only results with code 146, the same code used to open the province list; the extras
     * supply names and ids, and the address text is set only when both the province and city names
     * are non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (146 == resultCode && data != null) {
            provName = data.getStringExtra("Province");
            provId = data.getStringExtra("ProvinceNumber");
            cityName = data.getStringExtra("City");
            cityId = data.getStringExtra("CityNumber");
            areaName = data.getStringExtra("Province");
            areaId = data.getStringExtra("ProvinceNumber");
            if (TextUtils.isEmpty(provName) || TextUtils.isEmpty(cityName)) {
                alertToast("请选择省市");
            } else {
                mTvAddress.setText(provName + cityName);
            }
        }

    }

    /**
     * The address text and its icon behave the same way, as do the business text and its icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                //隐藏软件盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                }
                // Opens the province list for a result, which onActivityResult handles under code
                // 146.
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
                break;

            case R.id.bt_commit:
                commit();
                break;

            case R.id.tv_yewu:
                // 业务列表未加载成功时选择器为空
                if (pvOptions2 != null) {
                    pvOptions2.show();
                }
                break;

            case R.id.iv_yewu:
                if (pvOptions2 != null) {
                    pvOptions2.show();
                }
                break;

            case R.id.iv_address:
                //隐藏软件盘
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2 != null) {
                    imm2.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
                }
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
                break;

            // Opens the order list screen regardless of the form state.
            case R.id.iv_order_detial:
                startActivity(new Intent(TuoZhanActivity.this, OrderNewActivity.class));
                break;
        }

    }

}
