/*
 * Collects an applicant's identity, contact and bank details plus up to seven photos, keeps them
 * in the shared BusinessIfno draft, and submits them in two stages: a chain of photo uploads, then
 * one form request. onCreate finds the views, restores the draft and wires the listeners. The
 * bank, region and branch pickers return through onActivityResult, and photos return through
 * TakePictureManager into the files map. setInfoCache copies the form and files into the draft,
 * and the upload chain reads photos back from that draft, so the draft must be saved before the
 * chain starts. Leaving the page saves the draft and onResume restores it, until a submission
 * succeeds.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.InfoPos;
import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.ImageDownloader;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.OnImageDownloadOK;
import com.garredor.exhibitioindustrynzb.untils.PicPopupUtil;
import com.garredor.exhibitioindustrynzb.untils.PicTask;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.untils.TakePictureManager;
import com.garredor.exhibitioindustrynzb.untils.Util;
import com.garredor.exhibitioindustrynzb.view.FunSwitch;
import com.garredor.exhibitioindustrynzb.view.pickerview.TimePickerView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉卡拉补件补材料
 */
public class LKLPutInStorageBActivity extends BaseActivity {

    // Set once a submission has finished: the pauses and the back key after that keep the cleared
    // draft as it is.
    private boolean submitted;
    private EditText name;// 申请人姓名
    private EditText userid;// 申请人身份证
    private EditText userdate;// 申请人身份证有效期
    private EditText phone,email;// 手机号  邮箱
    private EditText cardnum;// 银行卡
    private LinearLayout ly_bank_area;// 开户行
    private EditText edt_bank_name;// 支行名称
    private EditText tv_bank_location;// 开户行所在地区
    private ImageView ly_bu_license_number;
    private ImageView ly_bu_premises_one;
    private ImageView ly_bu_premises_two;
    private ImageView ly_debit_card_z;
    private ImageView ly_debit_card_f;
    private ImageView ly_business_license;
    private ImageView ly_addresses_photo;
    private LinearLayout lv_shop;
    private TextView commit; // 提交按钮
    private FunSwitch switchButton;// 个人or商户
    private EditText bu_premises_num;// 营业执照号码
    private LinearLayout line_open;
    private LinearLayout ly_bank_location_area;
    private TextView text; // 营业执照号码：
    private TextView text2; // 营业执照照片：
    private LinearLayout ly_yyzz;
    private LinearLayout lv_yyzz; // 营业执照
    private EditText et_bank; // 开户银行

    /**
     * Created in getData with a crop size taken from the screen; its success callback hands each
     * new photo to setImage, and onActivityResult and unmatched permission results are forwarded
     * to it.
     */
    private TakePictureManager takePictureManager;
    /**
     * Popup offering camera, album or cancel; getData creates it and onCreate runs getData before
     * setOnClick registers its listener, so that order must be kept.
     */
    private PicPopupUtil picPopupUtil;
    /**
     * Local photo files by slot: keys "0" to "6" belong, in order, to ly_bu_license_number,
     * ly_bu_premises_one, ly_bu_premises_two, ly_debit_card_z, ly_debit_card_f,
     * ly_business_license and ly_addresses_photo, and setInfoCache stores them in the draft as
     * CRP_ABOVE_IMG, CRP_BELOW_IMG, HAND_ID_IMG, BCD_ABOVE_IMG, BCD_BELOW_IMG, LEA_CONT_IMG and
     * BUS_LIC_IMG. The merchant check in isEmpty needs all seven keys present.
     */
    private Map<String, File> files = new HashMap<String, File>();
    /**
     * Slot of the last tapped photo view, from 1 to 7; it is one above its files key, so tapping
     * ly_debit_card_z sets 4 and setImage stores the result under "3". It has to be set before the
     * camera or album result comes back.
     */
    private int tempInt;// 暂存第几个图片
    /**
     * The three permission request codes are matched in onRequestPermissionsResult, where each
     * denial shows its own prompt.
     */
    private final int  WRITE_EXTERNAL_STORAGE_PERMISSIONS = 125; // 内存读写权限
    private final int  REQUEST_CODE_ASK_PERMISSIONS = 123; // 照相机权限
    private static final int  CAMERA_PERMISSIONS_REQUEST_CODE = 3;//照相权限
    // 获取时间
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Bounds of the expiry date picker; selectedDate, taken when the activity is created, is the
     * date the picker opens on.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    protected ImageLoader imageLoader;
    /**
     * Codes and names picked on the bank, region and branch screens; setPageValue restores them
     * from the draft, setInfoCache writes them back, isEmpty requires the branch code and the
     * region names, and openBusiness sends the branch code and name.
     */
    private String mCityNo, mCityName, mProvinceNo, mProvinceName,mAddress,mAddressNumber,mBankNumber,mBankNameResult;
    // 下载对象
    ImageDownloader mDownloader;

    /**
     * 查询开户行名称
     */
    private Handler handler = new Handler() {
        // Message 1, posted when the branch name box or line_open is clicked, runs getBankName on
        // this handler's thread; other codes are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getBankName();
                    break;
            }
        }
    };
    /**
     * 图片压缩后依次上传
     */
    private Handler uploadIMGHanlder = new Handler(){
        // Each message uploads one photo and names the code for the next step: uploadPicture posts
        // that code only after the server reports success, and bitmapCompress posts it at once
        // when the draft has no file for the key. The order is CRP_ABOVE_IMG, CRP_BELOW_IMG,
        // LEA_CONT_IMG, BCD_ABOVE_IMG, BCD_BELOW_IMG, HAND_ID_IMG, BUS_LIC_IMG, then openBusiness.
        // Codes 1 and 5 are not part of the chain, so a new step needs a code not already used
        // here.
        public void handleMessage(Message msg) {
            // Code 2 comes from the submit button and starts the chain.
            if (msg.what == 2) {
                bitmapCompress("CRP_ABOVE_IMG", 3);
            }else if (msg.what == 3) {
                bitmapCompress("CRP_BELOW_IMG", 4);
            }else if (msg.what == 4) {
                bitmapCompress("LEA_CONT_IMG", 6);
            }else if (msg.what == 6) {
                bitmapCompress("BCD_ABOVE_IMG", 7);
            }else if (msg.what == 7) {
                bitmapCompress("BCD_BELOW_IMG", 8);
            }else if (msg.what == 8) {
                bitmapCompress("HAND_ID_IMG", 9);
            }else if (msg.what == 9) {
                bitmapCompress("BUS_LIC_IMG", 10);
            }else if (msg.what == 10) {
                // Code 10 is reached after the last photo step, whether that photo was uploaded or
                // skipped, and sends the form.
                openBusiness();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jhl_putinstorageb);
        // initView must run first because getData and setOnClick use the views it finds, and
        // getData must come before setOnClick because it creates picPopupUtil, on which setOnClick
        // sets a listener.
        initView();
        getData();
        setOnClick();
    }

    /**
     * Looks up every view the page uses; none of them may be touched before this runs.
     */
    private void initView(){
        lv_yyzz = (LinearLayout)findViewById(R.id.lv_yyzz);
        lv_shop = (LinearLayout)findViewById(R.id.lv_shop);
        name = (EditText)findViewById(R.id.name);
        userid = (EditText)findViewById(R.id.userid);
        // The ID number box takes the input filters built by the base class's flter with
        // FILTER_TYPE_IDNUMBER.
        userid.setFilters(flter(userid, FILTER_TYPE_IDNUMBER, 0));
        userdate = (EditText)findViewById(R.id.userdate);
        // The expiry box cannot take focus, so no keyboard opens for it; its text comes from the
        // dialog set up in setOnClick.
        userdate.setFocusable(false);//禁止输入
        userdate.setFocusableInTouchMode(false);
        email = (EditText)findViewById(R.id.email);
        phone = (EditText)findViewById(R.id.phone);
        cardnum = (EditText)findViewById(R.id.cardnum);
        commit = (TextView)findViewById(R.id.commit);
        ly_bank_area = (LinearLayout)findViewById(R.id.ly_bank_area);
        et_bank = (EditText)findViewById(R.id.et_bank);
        edt_bank_name = (EditText)findViewById(R.id.edt_bank_name);
        tv_bank_location = (EditText)findViewById(R.id.tv_bank_location);
        ly_bank_location_area = (LinearLayout)findViewById(R.id.ly_bank_location_area);
        line_open = (LinearLayout)findViewById(R.id.line_open);
        switchButton = (FunSwitch)findViewById(R.id.switchButton);
        bu_premises_num = (EditText)findViewById(R.id.bu_premises_num);
        ly_yyzz = (LinearLayout)findViewById(R.id.ly_yyzz);

        ly_bu_license_number = (ImageView)findViewById(R.id.ly_bu_license_number);
        ly_bu_premises_one = (ImageView)findViewById(R.id.ly_bu_premises_one);
        ly_bu_premises_two = (ImageView)findViewById(R.id.ly_bu_premises_two);
        ly_debit_card_z = (ImageView)findViewById(R.id.ly_debit_card_z);
        ly_debit_card_f = (ImageView)findViewById(R.id.ly_debit_card_f);
        ly_business_license = (ImageView)findViewById(R.id.ly_business_license);
        ly_addresses_photo = (ImageView)findViewById(R.id.ly_addresses_photo);
        text = (TextView)findViewById(R.id.text);
        text2 = (TextView)findViewById(R.id.text2);
    }

    private void getData() {
        // The "list" entry may be missing, which leaves infoPoss null and skips the style lookup
        // below.
        List<InfoPos> infoPoss = (ArrayList<InfoPos>) paras.getSerializable("list");
        BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
        // With no stored POS style and a passed list, the style is taken from the item at
        // "position" in that list, and the title and licence section are left as they are. The
        // title is set only when a style already exists.
        if (StringUtils.isEmpty(info.getPos_style()) && infoPoss != null) {
            // getMorbig() + "" turns the item's value into the string kept as the POS style, which
            // openBusiness later sends as MERC_EP_TYP; a missing "position" reads as 0, the first
            // item.
            info.setPos_style(infoPoss.get(paras.getInt("position")).getMorbig() + "");
        } else {
            // Style "0" shows the licence section with one title; any other style shows the other
            // title and hides both licence containers.
            if ("0".equals(info.getPos_style())) {
                setTitleText("\u4f20\u7edf\u673a\u5668");
                lv_yyzz.setVisibility(View.VISIBLE);
            } else {
                setTitleText("MPOS\u673a\u5668");
                lv_yyzz.setVisibility(View.GONE);
                ly_yyzz.setVisibility(View.GONE);
            }
        }
        // Whatever the style, the page starts on the personal path: the switch is off, the draft's
        // online flag is false and the merchant-only views are hidden, so ly_yyzz ends INVISIBLE
        // even when the branch above set it GONE.
        switchButton.setState(false);
        info.setOnline(false);
        ly_yyzz.setVisibility(View.INVISIBLE);
        text.setVisibility(View.INVISIBLE);
        text2.setVisibility(View.INVISIBLE);
        ly_business_license.setVisibility(View.INVISIBLE);
        lv_shop.setVisibility(View.GONE);
        ly_addresses_photo.setVisibility(View.INVISIBLE);
        // Saves the style and the online flag so later reads of the draft see them.
        BusinessIfno.updateCurrentAuthInfo(info);
        picPopupUtil = new PicPopupUtil(LKLPutInStorageBActivity.this);
        picPopupUtil.init();

        // When the static isUpdate on LKLPutInStorageActivity is non-empty, the draft's stored
        // photo paths are downloaded into the views before the form is filled.
        if(!StringUtils.isEmpty(LKLPutInStorageActivity.isUpdate)){
            getRefusedImage();
        }
        // 将之前输入的数据显示出来
        setPageValue();
        // 屏幕适配
        Display mDisplay = getWindowManager().getDefaultDisplay();
        // The height is widened to double before the division, so on a 1920x1080 screen the
        // ratio is 1.78.
        double heightRatio = (double) mDisplay.getHeight() / mDisplay.getWidth();
        // Crop width in pixels; on a 1920 by 1080 screen the crop frame is 400 by about 711.1 and
        // the output 400 by 711, since the int cast drops the fraction.
        int w = 400;
        takePictureManager = new TakePictureManager(LKLPutInStorageBActivity.this);
        // The crop frame and the output are both w wide and heightRatio * w high.
        takePictureManager.setTailor(w, heightRatio * w, w, (int) (heightRatio * w));
        // A successful capture or pick goes to setImage, which files it under the slot in tempInt;
        // a failure only logs the permission list.
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean obtain, File tempfile, Uri uri) {
                setImage(tempfile);
            }

            @Override
            public void failed(int errorno, List<String> permissions) {
                Log.e("==w",permissions.toString());
            }
        });
    }
    /**
     * 异步加载图片
     */
    private String setAndDownImage(String path,String key,String save_map,final ImageView view){
        // Takes a photo path relative to the image server. A non-empty path starts a download into
        // the view and records in the draft's map whatever files holds for key at that moment,
        // while files itself is filled only when the download callback runs; an empty path clears
        // the map entry. The return value is what Util's getImageName gives for the full url, and
        // the caller stores it back as the photo field.
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        String url = "";
        if(!StringUtils.isEmpty(path)){
            url = APIConstant.API_IMAGE_URL + path;
            imageDownLoad(url, key, view);// 加载图片
            businessIfno.setCrp_map(save_map, files.get(key));
        }else{
            businessIfno.setCrp_map(save_map, null);
        }
        BusinessIfno.updateCurrentAuthInfo(businessIfno);
        return Util.getInstance().getImageName(url);
    }
    /**
     * 如果是被驳回状态的商户,加载图片
     */
    private void getRefusedImage(){
        // Reloads all seven photos from the draft's stored paths, using the same slot keys and
        // views as setImage, and replaces each photo field with the name returned by
        // setAndDownImage.
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        if(mDownloader == null){
            mDownloader = new ImageDownloader();
        }
        businessIfno.setCRP_ABOVE_IMG(setAndDownImage(businessIfno.getCRP_ABOVE_IMG(),"0","CRP_ABOVE_IMG",ly_bu_license_number));
        businessIfno.setCRP_BELOW_IMG(setAndDownImage(businessIfno.getCRP_BELOW_IMG(),"1","CRP_BELOW_IMG",ly_bu_premises_one));
        businessIfno.setHAND_ID_IMG(setAndDownImage(businessIfno.getHAND_ID_IMG(),"2","HAND_ID_IMG",ly_bu_premises_two));
        businessIfno.setBCD_ABOVE_IMG(setAndDownImage(businessIfno.getBCD_ABOVE_IMG(),"3","BCD_ABOVE_IMG",ly_debit_card_z));
        businessIfno.setBCD_BELOW_IMG(setAndDownImage(businessIfno.getBCD_BELOW_IMG(),"4","BCD_BELOW_IMG",ly_debit_card_f));
        businessIfno.setLEA_CONT_IMG(setAndDownImage(businessIfno.getLEA_CONT_IMG(),"5","LEA_CONT_IMG",ly_business_license));
        businessIfno.setBUS_LIC_IMG(setAndDownImage(businessIfno.getBUS_LIC_IMG(),"6","BUS_LIC_IMG",ly_addresses_photo));
        // Writes the renamed photo fields back once all seven calls have run.
        BusinessIfno.updateCurrentAuthInfo(businessIfno);
    }

    /**
     * Fetches url through PicTask; the callback shows the bitmap in imageView and, when a file
     * came back, keeps it in files under key so it joins the next setInfoCache and upload.
     */
    private void imageDownLoad(String url,final String key,final ImageView imageView)
    {
        Log.i("\u4e0b\u8f7d\u56fe\u7247", "imageDownLoad: "+url);
        final PicTask task = new PicTask(LKLPutInStorageBActivity.this,
                new OnImageDownloadOK() {
                    @Override
                    public void onDownloadSucc(File file, Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                        // a picture that could not be saved must be taken again
                        if (file != null) files.put(key,file);
                    }
                }
        );
        task.execute(url);
    }
    /**
     * 缓存拉卡拉商户入驻信息
     */
    private void setInfoCache(){
        // Copies the form text and picker values into the draft. The photo fields are rewritten
        // only when files has at least one entry; each of the seven keys then either stores its
        // file and file name or clears both, so an empty files map leaves the draft's photo fields
        // as they were, such as names set by getRefusedImage. It runs before leaving the page and
        // before the upload chain, which reads photos from the draft.
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        businessIfno.setBNK_ACNM(name.getText().toString()); // 申请人姓名
        businessIfno.setCRP_ID_NO(userid.getText().toString()); //申请人身份证号码
        businessIfno.setCRP_CARD_DATE(userdate.getText().toString()); //申请人身份证有效期
        businessIfno.setMERC_CHK_EMAIL(email.getText().toString());
        businessIfno.setMBL_NO(phone.getText().toString()); // 申请人手机号
        businessIfno.setSTL_OAC(cardnum.getText().toString()); // 银行卡号
        businessIfno.setBANK_OPEN_NAME(et_bank.getText().toString());// 开户行
        businessIfno.setREG_ID(bu_premises_num.getText().toString());// 营业执照号码
        businessIfno.setBANK_CITY_CODE(mCityNo);// 城市
        businessIfno.setBANK_CITY_NAME(mCityName);// 城市名字
        businessIfno.setBANK_PROV_CODE(mProvinceNo);// 省份
        businessIfno.setBANK_OPEN_CODE(mBankNumber);// 开户行数字
        businessIfno.setBANK_PROV_NAME(mProvinceName);// 省份名字
        businessIfno.setLBNK_NO(mAddressNumber);// 支行代号
        businessIfno.setLBNK_NM(mAddress);// 支行名字
        if(files.size()!=0){
            // 保存图片
            if(files.containsKey("0")){
                // The file name becomes the photo field that isEmpty checks on the personal path
                // and openBusiness sends.
                businessIfno.setCrp_map("CRP_ABOVE_IMG",files.get("0"));
                businessIfno.setCRP_ABOVE_IMG(files.get("0").getName());
            }else{
                businessIfno.setCrp_map("CRP_ABOVE_IMG",null);
                businessIfno.setCRP_ABOVE_IMG("");
            }
            if(files.containsKey("1")){
                businessIfno.setCrp_map("CRP_BELOW_IMG",files.get("1"));
                businessIfno.setCRP_BELOW_IMG(files.get("1").getName());
            }else{
                businessIfno.setCrp_map("CRP_BELOW_IMG",null);
                businessIfno.setCRP_BELOW_IMG("");
            }
            if(files.containsKey("2")){
                businessIfno.setCrp_map("HAND_ID_IMG",files.get("2"));
                businessIfno.setHAND_ID_IMG(files.get("2").getName());
            }else{
                businessIfno.setCrp_map("HAND_ID_IMG",null);
                businessIfno.setHAND_ID_IMG("");
            }
            if(files.containsKey("3")){
                businessIfno.setCrp_map("BCD_ABOVE_IMG",files.get("3"));
                businessIfno.setBCD_ABOVE_IMG(files.get("3").getName());
            }else{
                businessIfno.setCrp_map("BCD_ABOVE_IMG",null);
                businessIfno.setBCD_ABOVE_IMG("");
            }
            if(files.containsKey("4")){
                businessIfno.setCrp_map("BCD_BELOW_IMG",files.get("4"));
                businessIfno.setBCD_BELOW_IMG(files.get("4").getName());
            }else{
                businessIfno.setCrp_map("BCD_BELOW_IMG",null);
                businessIfno.setBCD_BELOW_IMG("");
            }
            if(files.containsKey("5")){
                businessIfno.setCrp_map("LEA_CONT_IMG",files.get("5"));
                businessIfno.setLEA_CONT_IMG(files.get("5").getName());
            }else{
                businessIfno.setCrp_map("LEA_CONT_IMG",null);
                businessIfno.setLEA_CONT_IMG("");
            }
            if(files.containsKey("6")){
                businessIfno.setCrp_map("BUS_LIC_IMG",files.get("6"));
                businessIfno.setBUS_LIC_IMG(files.get("6").getName());
            }else{
                businessIfno.setCrp_map("BUS_LIC_IMG",null);
                businessIfno.setBUS_LIC_IMG("");
            }
        }
        BusinessIfno.updateCurrentAuthInfo(businessIfno);
    }
    /**
     * 将之前填好的信息显示出来
     */
    private void setPageValue() {
        // Fills the page from the draft. ID number, expiry, email, phone and licence number are
        // set unconditionally, while bank, region, branch, name and card number are set only when
        // their stored values are present, so a partial draft does not blank them. Photos with a
        // non-null file in the draft map are put into files and shown as previews; files only
        // gains entries here. onResume calls it too, so returning from a picker redraws the form.
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        String cityCode = businessIfno.getBANK_CITY_CODE();
        String city = businessIfno.getBANK_CITY_NAME();
        String bankOpenCode = businessIfno.getBANK_OPEN_CODE();
        String bankOpen = businessIfno.getBANK_OPEN_NAME();
        String provinceCode = businessIfno.getBANK_PROV_CODE();
        String provinceName = businessIfno.getBANK_PROV_NAME();

                userid.setText(businessIfno.getCRP_ID_NO());
                userdate.setText(businessIfno.getCRP_CARD_DATE());
                email.setText(businessIfno.getMERC_CHK_EMAIL());
                phone.setText(businessIfno.getMBL_NO());
                bu_premises_num.setText(businessIfno.getREG_ID());
                // Either the bank name or its code is enough to restore both.
                if (!TextUtils.isEmpty(bankOpen) || !TextUtils.isEmpty(bankOpenCode)) {
                    mBankNumber = bankOpenCode;
                    et_bank.setText(bankOpen);
                }
                // The region is restored only when all four codes and names are present, since
                // isEmpty and getBankName need the names and the codes are sent to the server.
                if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName)) {
                    mProvinceNo = provinceCode;
                    mProvinceName = provinceName;
                    mCityName = city;
                    mCityNo = cityCode;
                    tv_bank_location.setText(mProvinceName + " " + mCityName);
                }
                String LBNK_NO = businessIfno.getLBNK_NO();
                String LBNK_NM = businessIfno.getLBNK_NM();
                // A branch needs both name and code; the code is what isEmpty checks and
                // openBusiness sends as WC_LBNK_NO.
                if (!TextUtils.isEmpty(LBNK_NM) && !TextUtils.isEmpty(LBNK_NO)) {
                    mAddressNumber = LBNK_NO;
                    mAddress = LBNK_NM;
                    edt_bank_name.setText(mAddress);
                }

                String BNK_ACNM = businessIfno.getBNK_ACNM();
                if (!TextUtils.isEmpty(BNK_ACNM)) {
                    name.setText(BNK_ACNM);
                }
                String STL_OAC = businessIfno.getSTL_OAC();
                if (!TextUtils.isEmpty(STL_OAC)) {
                    cardnum.setText(STL_OAC);
                }

                // Each draft map key restores one files slot, the same pairing that setInfoCache
                // writes, and each preview is decoded from the file's path.
                Map<String, File> crp_map = businessIfno.getCrp_map();
                if (crp_map.containsKey("CRP_ABOVE_IMG")) {
                    File file = crp_map.get("CRP_ABOVE_IMG");
                    if (file != null) {
                        files.put("0", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("0").getPath(), 200);
                        if (bitmap != null) {
                            ly_bu_license_number.setImageBitmap(bitmap);
                        }
                    }
                }
                if (crp_map.containsKey("CRP_BELOW_IMG")) {
                    File file = crp_map.get("CRP_BELOW_IMG");
                    if (file != null) {
                        files.put("1", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("1").getPath(), 200);
                        if (bitmap != null) {
                            ly_bu_premises_one.setImageBitmap(bitmap);
                        }
                    }
                }
                if (crp_map.containsKey("HAND_ID_IMG")) {
                    File file = crp_map.get("HAND_ID_IMG");
                    if (file != null) {
                        files.put("2", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("2").getPath(), 200);
                        if (bitmap != null) {
                            ly_bu_premises_two.setImageBitmap(bitmap);
                        }
                    }
                }
                if (crp_map.containsKey("BCD_ABOVE_IMG")) {
                    File file = crp_map.get("BCD_ABOVE_IMG");
                    if (file != null) {
                        files.put("3", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("3").getPath(), 200);
                        if (bitmap != null) {
                            ly_debit_card_z.setImageBitmap(bitmap);
                        }
                    }
                }
                if (crp_map.containsKey("BCD_BELOW_IMG")) {
                    File file = crp_map.get("BCD_BELOW_IMG");
                    if (file != null) {
                        files.put("4", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("4").getPath(), 200);
                        if (bitmap != null) {
                            ly_debit_card_f.setImageBitmap(bitmap);
                        }
                    }
                }
                if (crp_map.containsKey("LEA_CONT_IMG")) {
                    File file = crp_map.get("LEA_CONT_IMG");
                    if (file != null) {
                        files.put("5", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("5").getPath(), 200);
                        if (bitmap != null) {
                            ly_business_license.setImageBitmap(bitmap);
                        }
                    }
                }
                if (crp_map.containsKey("BUS_LIC_IMG")) {
                    File file = crp_map.get("BUS_LIC_IMG");
                    if (file != null) {
                        files.put("6", file);
                        Bitmap bitmap = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(files.get("6").getPath(), 200);
                        if (bitmap != null) {
                            ly_addresses_photo.setImageBitmap(bitmap);
                        }
                    }
                }
    }
    /**
     * Registers all listeners; picPopupUtil must already exist, which getData ensures.
     */
    private void setOnClick() {
        /**
         * 申请人身份证有效期
         */
        userdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any open keyboard before the expiry dialog appears.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(LKLPutInStorageBActivity.this.getWindow()
                            .getDecorView().getWindowToken(), 0);
                }
                MaterialDialog dialog = new MaterialDialog(LKLPutInStorageBActivity.this);
                // Two buttons: the first writes a fixed text into the expiry box, the second opens
                // a date picker.
                dialog.isTitleShow(false)//
                        .btnNum(2)
                        .content("\u8bf7\u9009\u62e9\u8eab\u4efd\u8bc1\u6709\u6548\u671f")
                        .btnText("\u957f\u671f", "\u975e\u957f\u671f"
                        )//
                        .showAnim(new BounceTopEnter())//
                        .dismissAnim(new SlideBottomExit())//
                        .show();
                final MaterialDialog finalDialog = dialog;
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The fixed text passes isEmpty, which checks only that the box is
                                // not blank, and is sent from the draft as INVALID_DATE.
                                userdate.setText("\u957f\u671f");
                                finalDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Only the first three type flags are on; getTime formats just
                                // year, month and day in any case.
                                boolean[] type = new boolean[]{true, true, true, false, false, false};
                                // 时间选择器 ，自定义布局
                                startDate.set(2017, Calendar.JANUARY, 1);
                                // Resetting the shared Calendar fields on each open keeps the
                                // range at 1 January 2017 to 28 December 2080 even after earlier
                                // opens.
                                endDate.set(2080, Calendar.DECEMBER, 28);
                                TimePickerView pvCustomTime = new TimePickerView.Builder(
                                        LKLPutInStorageBActivity.this, new TimePickerView.OnTimeSelectListener() {

                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        // The chosen date is stored as yyyyMMdd, so 1 May 2030
                                        // becomes 20300501.
                                        userdate.setText(getTime(date));
                                    }
                                }).setType(type)
                                        .setLabel("", "", "", "", "", "")
                                        .isCenterLabel(false)
                                        .setDividerColor(Color.DKGRAY)
                                        .setContentSize(21)//字体大小
                                        .setDate(selectedDate)
                                        .setRangDate(startDate, endDate)//起始终止年月日设定
                                        .setDecorView(null)
                                        .build();
                                pvCustomTime.show();
                                finalDialog.dismiss();
                            }
                        });
            }
        });
        
        // 点击切换
        switchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onTouch runs for every event of a gesture, so each event posts its own check;
                // the check reads the switch's state 700 ms later, and returning false lets the
                // switch still handle the touch itself.
                Handler hander = new Handler();
                hander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                        // An open switch is the merchant path: licence fields and the two extra
                        // photos are shown and the draft's online flag becomes true, which isEmpty
                        // and openBusiness read to require and send the licence data.
                        if (switchButton.ismIsOpen()) {
                            //商户通道
                            ly_yyzz.setVisibility(View.VISIBLE);
                            text.setVisibility(View.VISIBLE);
                            text2.setVisibility(View.VISIBLE);
                            ly_business_license.setVisibility(View.VISIBLE);
                            ly_addresses_photo.setVisibility(View.VISIBLE);
                            lv_shop.setVisibility(View.VISIBLE);
                            businessIfno.setOnline(true);
                        } else {
                            //个人通道
                            ly_yyzz.setVisibility(View.INVISIBLE);
                            text.setVisibility(View.INVISIBLE);
                            text2.setVisibility(View.INVISIBLE);
                            ly_business_license.setVisibility(View.INVISIBLE);
                            ly_addresses_photo.setVisibility(View.INVISIBLE);
                            lv_shop.setVisibility(View.GONE);
                            businessIfno.setOnline(false);
                        }
                        // Persists the flag so openBusiness, which reads the draft, sees the
                        // current path.
                        BusinessIfno.updateCurrentAuthInfo(businessIfno);
                    }
                }, 700);
                return false;
            }
        });
        /**
         * 点击提交按钮
         */
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty returns true when something is missing, so the chain starts only after
                // validation passes; setInfoCache must come first because bitmapCompress takes the
                // photos from the draft, not from files.
                if (!isEmpty()) {
                    setInfoCache();
                    // Message 2 uploads the first photo key, CRP_ABOVE_IMG.
                    uploadIMGHanlder.sendEmptyMessage(2);
                }
            }
        });
        /**
         * 选择开户行
         */
        ly_bank_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a new bank clears the branch name, and isEmpty then blocks submission
                // until a branch is chosen again. The draft is saved before the bank list opens
                // with request code 148.
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });
        // Tapping the bank box does the same as tapping its row.
        et_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });
        /**
         * 选择开户行所在地区
         */
        ly_bank_location_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the region likewise clears the branch name; the province list opens
                // with request code 146.
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });
        tv_bank_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });
        edt_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the handler to getBankName, which opens the branch list only when
                // bank and region are set.
                handler.sendEmptyMessage(1);
            }
        });
        line_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(1);
            }
        });
        // Each photo view opens the picker popup and records its slot in tempInt, from 1 here up
        // to 7 for ly_addresses_photo.
        ly_bu_license_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_bu_license_number);
                tempInt = 1;
            }
        });
        ly_bu_premises_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_bu_premises_one);
                tempInt = 2;
            }
        });
        ly_bu_premises_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_bu_premises_two);
                tempInt = 3;
            }
        });
        ly_debit_card_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_debit_card_z);
                tempInt = 4;
            }
        });
        ly_debit_card_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_debit_card_f);
                tempInt = 5;
            }
        });
        ly_business_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_business_license);
                tempInt = 6;
            }
        });
        ly_addresses_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPopupUtil.showPopWindows(ly_addresses_photo);
                tempInt = 7;
            }
        });
        /**
         * 选择拍照或从相册选取
         */
        picPopupUtil.setOnListener(new PicPopupUtil.OnListener() {
            @Override
            public void click_Result(View view) {
                // Both capture paths hide the popup and deliver the photo through
                // takePictureManager's callback to setImage; the confirm button only hides it.
                switch (view.getId()) {
                    case R.id.btn_take_photo:
                        // 拍照
                        takePictureManager.startTakeWayByCarema();
                        picPopupUtil.hidePopupWindows();
                        break;
                    case R.id.btn_pick_photo:
                        // 从本地中选择
                        takePictureManager.startTakeWayByAlbum();
                        picPopupUtil.hidePopupWindows();
                        break;
                    case R.id.btn_comfirm:
                        picPopupUtil.hidePopupWindows();
                        break;
                }
            }
        });
    }
    /**
     * 压缩并设置图片
     *
     * @param tempFile
     */
    private void setImage(File tempFile){
        // Shows a preview in the view for the slot in tempInt and keeps the file under the key one
        // below it; tempInt 6, for example, puts the preview in ly_business_license and the file
        // under "5", which setInfoCache stores as LEA_CONT_IMG. A tempInt outside 1 to 7 changes
        // neither views nor files.
        Bitmap preview = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(tempFile.getPath(), 200);
        Logger.i("\u56fe\u7247","setImage: "+tempInt+"---\u56fe\u7247\u540d\u5b57\uff1a"+tempFile.getName());
        switch (tempInt) {
            case 1:
                ly_bu_license_number.setImageBitmap(preview);
                files.put("0", tempFile);
                break;
            case 2:
                ly_bu_premises_one.setImageBitmap(preview);
                files.put("1", tempFile);
                break;
            case 3:
                ly_bu_premises_two.setImageBitmap(preview);
                files.put("2", tempFile);
                break;
            case 4:
                ly_debit_card_z.setImageBitmap(preview);
                files.put("3", tempFile);
                break;
            case 5:
                ly_debit_card_f.setImageBitmap(preview);
                files.put("4", tempFile);
                break;
            case 6:
                ly_business_license.setImageBitmap(preview);
                files.put("5", tempFile);
                break;
            case 7:
                ly_addresses_photo.setImageBitmap(preview);
                files.put("6", tempFile);
                break;
        }
    }
    /**
     * 日期转为字符串
     *
     * @param data
     * @return
     */
    private String getTime(Date data) {
        // A new formatter is built on each call; 28 December 2080 gives 20801228.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(data);
    }

    /**
     * 校验输入，有缺失时提示并返回true
     *
     * @return
     */
    private boolean isEmpty() {
        // 申请人姓名
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            // Checks run in a fixed order and stop at the first failure with its own prompt, so
            // one message shows at a time. The email must match Patterns.EMAIL_ADDRESS, so a blank
            // email also fails. The branch needs both its visible name and the code
            // mAddressNumber, and the region needs its text and both names.
            alertToast("\u8bf7\u8f93\u5165\u7533\u8bf7\u4eba\u59d3\u540d");
            return true;
        }
        // 申请人身份证
        else if (TextUtils.isEmpty(userid.getText().toString().trim())) {
            alertToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7");
            return true;
        }
        // 申请人身份证有效期
        else if (TextUtils.isEmpty(userdate.getText().toString().trim())) {
            alertToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u6709\u6548\u671f");
            return true;
        }
        // 手机号
        else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            alertToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return true;
        } else if (!StringUtils.isMobileNO(phone.getText().toString().trim())) {
            alertToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return true;
        }
        else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            alertToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1");
            return true;
        }
        // 收款银行卡
        else if (TextUtils.isEmpty(cardnum.getText().toString().trim())) {
            alertToast("\u8bf7\u8f93\u5165\u94f6\u884c\u8d26\u6237");
            return true;
        }
        else if (TextUtils.isEmpty(edt_bank_name.getText().toString().trim()) || TextUtils.isEmpty(mAddressNumber)) {
            alertToast("\u8bf7\u67e5\u8be2\u5f00\u6237\u884c\u652f\u884c\u540d\u79f0");
            return true;
        }
        // 开户行 *
        else if (TextUtils.isEmpty(et_bank.getText().toString().trim())) {
            alertToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c");
            return true;
        }
        // 开户行所在地区  *
        else if (TextUtils.isEmpty(tv_bank_location.getText().toString().trim()) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
            alertToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c\u6240\u5728\u5730\u533a");
            return true;
        }
        // The merchant path needs a licence number and all seven files slots; the personal path
        // checks four photo names in the draft, which reflect the last setInfoCache or
        // getRefusedImage rather than files itself.
        if (switchButton.ismIsOpen()) {
            //营业执照号码
            if (StringUtils.isEmpty(bu_premises_num.getText().toString())){
                alertToast("\u8bf7\u8f93\u5165\u8425\u4e1a\u6267\u7167\u53f7");
                return true;
            }
            else if (files.size() !=7) {
                alertToast("\u8bf7\u8865\u5168\u7167\u7247");
                return true;
            }
        } else {
            BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
            if (StringUtils.isEmpty(businessIfno.getCRP_ABOVE_IMG())) {
                alertToast("\u8bf7\u8865\u5168\u7167\u7247");
                return true;
            }
            else if (StringUtils.isEmpty(businessIfno.getCRP_BELOW_IMG())) {
                alertToast("\u8bf7\u8865\u5168\u7167\u7247");
                return true;
            }
            else if (StringUtils.isEmpty(businessIfno.getHAND_ID_IMG())) {
                alertToast("\u8bf7\u8865\u5168\u7167\u7247");
                return true;
            }
            else if (StringUtils.isEmpty(businessIfno.getBCD_ABOVE_IMG())) {
                alertToast("\u8bf7\u8865\u5168\u7167\u7247");
                return true;
            }
        }
        return false;
    }
    /**
     * 获取开户行名称
     */
    private void getBankName() {
        // Clears the branch name in the box and in the draft, then, with bank and region both set,
        // opens the branch list with request code 149; otherwise it shows a prompt. The loading
        // dialog shown at the start is hidden on every path.
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        edt_bank_name.setText("");
        businessIfno.setLBNK_NM("");
        loadingDialog.show();
        String bankname = et_bank.getText().toString().trim();// 开户行
        String name = tv_bank_location.getText().toString().trim();// 开户行所在地区
        // The box was cleared at the start of this method, so branch is empty here and is replaced
        // by the fixed one-character text before being sent as key_Categories.
        String branch = edt_bank_name.getText().toString().trim();// 开户行支行
        if (!TextUtils.isEmpty(bankname) && !TextUtils.isEmpty(mBankNumber)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mProvinceName)) {
                if (TextUtils.isEmpty(branch)){
                    if(loadingDialog.isShowing()){
                        loadingDialog.hide();
                    }
                    branch = "\u884c";
                }
                // The branch list gets its search inputs through the shared paras bundle: bank
                // code, city code, province code and keyword.
                paras.putString("bankShorthand", mBankNumber);
                paras.putString("cityNumber", mCityNo);
                paras.putString("provinceNumber", mProvinceNo);
                paras.putString("key_Categories",branch);
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // Saves the form before leaving so onResume can restore it.
                setInfoCache();
                invokeActivity(ListOpenBankAdressActivity.class, null, paras, 149);
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                alertToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c\u6240\u5728\u5730\u533a");
                return;
            }
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
            alertToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c");
            return;
        }
    }
    /**
     * 显示并保存拍照或相册选取的照片
     *
     * @param data
     */
    private void setLyImageView(Intent data ,int requestCode) {
        try {
            // requestCode为1时为拍照返回，为2时为相册返回
            if (requestCode==1) {
                if (tempInt == 1) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this,ly_bu_license_number, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) {  // 拍照成功就显示图片
                        files.put("0", picPopupUtil.getTempFile());
                    } else {
                        Log.i("\u6570\u636e", "setLyImageView: "+picPopupUtil.getTempFile().getPath());
                        ly_bu_license_number.setBackgroundResource(R.drawable.phoneb);
                        files.remove("0");
                    }
                }else if (tempInt == 2) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_bu_premises_one, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) { // 拍照成功就显示图片
                        files.put("1", picPopupUtil.getTempFile());
                    } else {
                        ly_bu_premises_one.setBackgroundResource(R.drawable.phoneb);
                        files.remove("1");
                    }
                }else if (tempInt == 3) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_bu_premises_two, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) {  // 拍照成功就显示图片
                        files.put("2", picPopupUtil.getTempFile());
                    } else {
                        ly_bu_premises_two.setBackgroundResource(R.drawable.phoneb);
                        files.remove("2");
                    }
                }else if (tempInt == 4) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_debit_card_z, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) {// 拍照成功就显示图片
                        files.put("3", picPopupUtil.getTempFile());
                    } else {
                        ly_debit_card_z.setBackgroundResource(R.drawable.phoneb);
                        files.remove("3");
                    }
                }else if (tempInt == 5) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_debit_card_f, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) {// 拍照成功就显示图片
                        files.put("4", picPopupUtil.getTempFile());
                    } else {
                        ly_debit_card_f.setBackgroundResource(R.drawable.phoneb);
                        files.remove("4");
                    }
                }else if (tempInt == 6) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_business_license, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) {// 拍照成功就显示图片
                        files.put("5", picPopupUtil.getTempFile());
                    } else {
                        ly_business_license.setBackgroundResource(R.drawable.phoneb);
                        files.remove("5");
                    }
                }else if (tempInt == 7) {
                    boolean isSave = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_addresses_photo, picPopupUtil.getTempFile().getPath(),requestCode,data);
                    if (isSave) {// 拍照成功就显示图片
                        files.put("6", picPopupUtil.getTempFile());
                    } else {
                        ly_addresses_photo.setBackgroundResource(R.drawable.phoneb);
                        files.remove("6");
                    }
                }
            } else if (requestCode==2) {
                if (data == null) {
                } else {
                    Cursor localCursor = managedQuery(data.getData(), new String[]{"_data"}, null, null, null);
                    if (tempInt == 1) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_bu_license_number, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("0", tempFile1);
                        } else {
                            ly_bu_license_number.setBackgroundResource(R.drawable.phoneb);
                            files.remove("0");
                        }
                    }else if (tempInt == 2) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_bu_premises_one, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("1", tempFile1);
                        } else {
                            ly_bu_premises_one.setBackgroundResource(R.drawable.phoneb);
                            files.remove("1");
                        }
                    }else if (tempInt == 3) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_bu_premises_two, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("2", tempFile1);
                        } else {
                            ly_bu_premises_two.setBackgroundResource(R.drawable.phoneb);
                            files.remove("2");
                        }
                    }else if (tempInt == 4) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_debit_card_z, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("3", tempFile1);
                        } else {
                            ly_debit_card_z.setBackgroundResource(R.drawable.phoneb);
                            files.remove("3");
                        }
                    }else if (tempInt == 5) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_debit_card_f, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("4", tempFile1);
                        } else {
                            ly_debit_card_f.setBackgroundResource(R.drawable.phoneb);
                            files.remove("4");
                        }
                    }else if (tempInt == 6) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_business_license, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("5", tempFile1);
                        } else {
                            ly_business_license.setBackgroundResource(R.drawable.phoneb);
                            files.remove("5");
                        }
                    }else if (tempInt == 7) {
                        File imgFile;
                        if (localCursor == null)// 查询不到时直接使用返回的路径
                        {
                            String imgPath = data.getData().getPath(); // 文件路径
                            imgFile = new File(imgPath);
                        } else
                            imgFile = picPopupUtil.getTempFile();

                        if (imgFile.getPath().contains(".jpg"))
                            imgFile = imgFile.getParentFile();
                        File tempFile1 = new File(imgFile, picPopupUtil.getPhotoFileName());

                        boolean isSaveCursor1 = com.garredor.exhibitioindustrynzb.untils.ImageLoader.showAndSaveImage(LKLPutInStorageBActivity.this, ly_addresses_photo, tempFile1.getPath(), requestCode,data);

                        if (isSaveCursor1) {
                            files.put("6", tempFile1);
                        } else {
                            ly_addresses_photo.setBackgroundResource(R.drawable.phoneb);
                            files.remove("6");
                        }
                    }
                }
            }

        } catch (OutOfMemoryError e1) {
            alertToast("\u7167\u7247\u8fc7\u5927,\u8bf7\u5c1d\u8bd5\u622a\u56fe\u6216\u538b\u7f29\u7167\u7247\u540e\u91cd\u65b0\u4e0a\u4f20");
        } catch (Exception e) {
            alertToast("\u7167\u7247\u5df2\u635f\u574f,\u8bf7\u5c1d\u8bd5\u4ece\u76f8\u518c\u9009\u62e9\u65b0\u7684\u7167\u7247\u91cd\u65b0\u4e0a\u4f20");
        }
    }
    /**
     * 压缩图片后上传，没有该图片时直接处理下一张
     *
     * @param key
     */
    private void   bitmapCompress(String key,final int pos) {
        // Compresses the draft's file for key to JPEG and uploads it, passing pos on so the chain
        // can continue; a missing or null file skips straight to pos. Files above 50000 bytes get
        // a quality that shrinks in proportion to their size, others get 70.
        Bitmap bitmapPhoto =null;
        Map<String, File> crp_map = BusinessIfno.getCurrentAuthInfo().getCrp_map();
        if (!crp_map.containsKey(key) || crp_map.get(key) == null) {
            uploadIMGHanlder.sendEmptyMessage(pos);
            return;
        }
        String path = crp_map.get(key).getPath();
        // Paths shorter than 33 characters get "/" and the file name appended before decoding;
        // longer ones are decoded as stored. The size check and the upload use the stored path
        // either way.
        if (crp_map.get(key).getPath().length() < 33) {
            path = crp_map.get(key).getPath() + "/" + crp_map.get(key).getName();
        }
        Log.i("\u56fe\u7247\u94fe\u63a5","bitmapCompress: " + path);
        bitmapPhoto = com.garredor.exhibitioindustrynzb.untils.ImageLoader.decodeSampledBitmapFromResource(path, 200);
        ByteArrayOutputStream mBaos = new ByteArrayOutputStream();
        int quality = 100;
        File file = new File(crp_map.get(key).getPath());
        // The strict > keeps a file of exactly 50000 bytes at quality 70; at 200000 bytes the
        // quality is 5000000 / 200000 = 25.
        if(bitmapPhoto != null && file.length()>50*1000L){
            // The quality shrinks with the file: a 120000-byte file gives 50000 * 100 / 120000 = 41.
            quality = (int) ((50*1000L*100)/(file.length()*1L));
            bitmapPhoto.compress(Bitmap.CompressFormat.JPEG, quality, mBaos);
        }else {
            try {
                bitmapPhoto.compress(Bitmap.CompressFormat.JPEG, 70, mBaos);

            } catch (Exception e) {
                alertToast("\u6b63\u5728\u83b7\u53d6\u56fe\u7247\u4fe1\u606f,\u8bf7\u7a0d\u540e\u518d\u63d0\u4ea4\u8d44\u6599");
            }
        }
        // ImageLoader.uploadFile turns the original file and the compressed bytes into the File
        // that uploadPicture sends.
        uploadPicture(com.garredor.exhibitioindustrynzb.untils.ImageLoader.uploadFile(this, file, mBaos), key, pos);
    }
    /**
     * 图片上传
     *
     * @param file
     * @param key
     */
    private void uploadPicture(File file, String key, final int pos) {
        // Sends one photo with trade code M110; the submit button stays disabled until a failure
        // re-enables it or the chain ends. Hiding before showing keeps a single loading dialog up
        // while steps follow one another.
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        loadingDialog.show();
        commit.setEnabled(false);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("TRDE_CODE", OAPPMCA1.M110);
        paramMap.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        // FIL_NM is the name of the file returned by uploadFile and SIGN_IMAGE is its path.
        paramMap.put("FIL_NM", file.getName());
        paramMap.put("FIL_TYP", "");
        paramMap.put("FIL_SIZE", String.valueOf(50));//必须转化成String
        paramMap.put("SIGN_IMAGE", file.getPath());
        // FIL_TYP starts blank and is set from the draft key; a key not listed here would be sent
        // with the blank type.
        if (TextUtils.equals(key, "CRP_ABOVE_IMG")) {
            paramMap.put("FIL_TYP", "02");
        }else if (TextUtils.equals(key, "CRP_BELOW_IMG")) {
            paramMap.put("FIL_TYP", "03");
        }else if (TextUtils.equals(key, "LEA_CONT_IMG")) {
            paramMap.put("FIL_TYP", "04");
        } else if (TextUtils.equals(key, "BCD_ABOVE_IMG")) {
            paramMap.put("FIL_TYP", "06");
        } else if (TextUtils.equals(key, "BCD_BELOW_IMG")) {
            paramMap.put("FIL_TYP", "07");
        } else if (TextUtils.equals(key, "HAND_ID_IMG")) {
            paramMap.put("FIL_TYP", "08");
        }else if (TextUtils.equals(key, "BUS_LIC_IMG")) {
            paramMap.put("FIL_TYP", "09");
        }
        InvokeHTTP.getInstance().upload(OAPPMCA1.M110, paramMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                // A null result is treated as a network failure, and a non-success return code
                // shows the server's message; either way the chain stops and the button is
                // re-enabled, so the next tap starts again from the first photo.
                if (result != null) {
                    Map<String, Object> map = (Map<String, Object>) result;// 接口调用成功的返回值
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {//业务返回成功码
                        // Success posts pos, the next step's code.
                        uploadIMGHanlder.sendEmptyMessage(pos);
                    } else {
                        alertToast(map.get(HttpCode.RETURNCON).toString());
                        commit.setEnabled(true);
                    }
                } else {
                    alertToast("\u8bf7\u68c0\u67e5\u5f53\u524d\u7f51\u7edc");
                    commit.setEnabled(true);
                }
            }
        });
    }
    // 上传资料
    private void openBusiness() {
        // Builds and sends the form once the photo steps are done. A draft with an order code is
        // sent with trade code M115 and that order code, otherwise M112 is used. Apart from fixed
        // literals, fields come from the draft, except the name, card number and branch, which
        // come from the live views and fields.
        alertToast("\u56fe\u7247\u4e0a\u4f20\u6210\u529f,\u6b63\u5728\u63d0\u4ea4\u5ba1\u6838\u8d44\u6599");
        getIntent().getExtras();
        commit.setEnabled(false);
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        Map<String, String> paramMap = new HashMap<String, String>();
        // 有订单号时为被驳回的商户，需传订单号
        String TRADE = OAPPMCA1.M112;
        if (StringUtils.isEmpty(businessIfno.getORDER_CODE())) {// 未被驳回
            TRADE = OAPPMCA1.M112;
        } else {
            TRADE = OAPPMCA1.M115;
            paramMap.put("ORDER_CODE", businessIfno.getORDER_CODE());
        }
        paramMap.put("TRDE_CODE", TRADE);
        paramMap.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        paramMap.put("CORG_NO", "LKL");
        paramMap.put("MERC_EP_TYP", businessIfno.getPos_style()); // 商户POS类型
        // The online flag set by the switch decides REG_FLG and whether the licence fields are
        // added below.
        if (businessIfno.isOnline()) {// 商户通道
            paramMap.put("REG_FLG", "MERCHANT");
        } else {// 个人通道
            paramMap.put("REG_FLG", "PERSONAL");
        }
        paramMap.put("CRP_NM", name.getText().toString()); //申请人名称
        paramMap.put("MBL_NO", businessIfno.getMBL_NO()); // 申请人手机号
        paramMap.put("CRP_ID_NO", businessIfno.getCRP_ID_NO()); //申请人身份证号码
        paramMap.put("INVALID_DATE", businessIfno.getCRP_CARD_DATE());//身份证有效期
        paramMap.put("CRP_ABOVE_IMG", businessIfno.getCRP_ABOVE_IMG());
        paramMap.put("CRP_BELOW_IMG", businessIfno.getCRP_BELOW_IMG());
        paramMap.put("HAND_ID_IMG", businessIfno.getHAND_ID_IMG());
        paramMap.put("MERC_CHK_EMAIL", businessIfno.getMERC_CHK_EMAIL());// 邮箱

        paramMap.put("PROV_ID", businessIfno.getJHL_PROV_CODE()); // 省份
        paramMap.put("CITY_ID", businessIfno.getJHL_CITY_CODE()); // 城市
        paramMap.put("DIST_ID", businessIfno.getJHL_AREA_CODE());
        paramMap.put("PROV_NM", businessIfno.getJHL_PROV_NAME());
        paramMap.put("CITY_NM", businessIfno.getJHL_CITY_NAME());
        paramMap.put("DIST_NM", businessIfno.getJHL_AREA_NAME());

        paramMap.put("STL_SIGN", "1");
        paramMap.put("WC_LBNK_NO", mAddressNumber);
        paramMap.put("OPN_BNK_DESC", mAddress);
        paramMap.put("BNK_ACNM", name.getText().toString()); // 申请人姓名
        paramMap.put("STL_OAC", cardnum.getText().toString()); // 银行卡号

        paramMap.put("BCD_ABOVE_IMG", businessIfno.getBCD_ABOVE_IMG());
        paramMap.put("MERC_CITY", businessIfno.getBANK_CITY_CODE());
        paramMap.put("MERC_PROV", businessIfno.getBANK_PROV_CODE());

        // BNK_ID is the first three characters of the branch code, and the stored MGT_SCP is split
        // after four characters: a stored ABCDxyz sends MCC_CD ABCD and MGT_SCP xyz.
        paramMap.put("BNK_ID", businessIfno.getLBNK_NO().substring(0, 3));
        paramMap.put("MERC_CNM", businessIfno.getCRP_NM());
        paramMap.put("MCC_CD",  businessIfno.getMGT_SCP().substring(0, 4));
        paramMap.put("MGT_SCP",  businessIfno.getMGT_SCP().substring(4));
        // The business address joins province, city and district names and the street address with
        // no separators.
        paramMap.put("BUS_ADDR",  businessIfno.getJHL_PROV_NAME()+businessIfno.getJHL_CITY_NAME()+businessIfno.getJHL_AREA_NAME()+businessIfno.getCRP_ADDRESS());

        if (businessIfno.isOnline()) {// 商户通道
            paramMap.put("REG_ID", businessIfno.getREG_ID()); // 营业执照号码
            // The request field BUS_LIC_IMG takes the LEA_CONT_IMG photo from ly_business_license,
            // and MERC_DOOR_IMG takes BUS_LIC_IMG from ly_addresses_photo.
            paramMap.put("BUS_LIC_IMG", businessIfno.getLEA_CONT_IMG());//:商户营业执照照片
            paramMap.put("MERC_DOOR_IMG", businessIfno.getBUS_LIC_IMG());//:商户门店照片
        }
        // The serial number and fee values are not entered on this page; they are sent as the
        // draft holds them.
        paramMap.put("TRM_SN", businessIfno.getTRM_SN());//机器SN号
        paramMap.put("D_FEE_RATE", businessIfno.getJJK_FEES());// 借记卡
        paramMap.put("C_FEE_RATE", businessIfno.getDJK_FEES());// 信用卡
        paramMap.put("D_MAX_AMT", businessIfno.getJJK_CAPS());
        paramMap.put("C_ATTACH_FEE", businessIfno.getDO_FEES());
        paramMap.put("IS_SECOND", "1");// 默认传1

        paramMap.put("SIGN_TYP", "");//签名path 默认是空的
        paramMap.put("SIGN_DATL", "");//签名详情 默认是空的
        loadingDialog.show();
        InvokeHTTP.getInstance().invoke(TRADE, paramMap, new InvokeHTTP.InvokeCallback() {
            @Override
            public void execute(Object result) {// 接口调用请求结束的响应方法，从这里判断接口调用是否成功。
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (result != null) {
                    Map<String, Object> map = (Map<String, Object>) result;// 接口调用成功的返回值
                    if (HttpCode.MCA00000.equals(map.get(HttpCode.RETURNCODE))) {//业务返回成功码
                        // On success the draft is cleared and submitted is set, so onPause and the
                        // back key no longer write the form back into it; the button stays
                        // disabled and the dialog's button returns result 17 to the caller.
                        BusinessIfno.getCurrentAuthInfo().clearInfo();
                        BusinessIfno.getCurrentAuthInfo().clear();
                        submitted = true;
                        commit.setEnabled(false);
                        sureDialog(map.get("RES_MSG").toString(), new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                setResult(17);
                                finish();
                            }
                        });
                    } else {
                        // A rejected or failed request re-enables the button; a new tap runs the
                        // chain again from the first photo, so every photo is uploaded again.
                        commit.setEnabled(true);
                        alertToast(map.get(HttpCode.RETURNCON).toString());
                    }
                } else {
                    commit.setEnabled(true);
                    alertToast("\u8bf7\u68c0\u67e5\u5f53\u524d\u7f51\u7edc");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Form input and photos are saved to the shared cache whenever the page is left before a
        // finished submission, and onResume puts them back.
        if (!submitted) {
            setInfoCache();
        }
    }
    @Override
    protected void onResume() {
        // Redraws the form from the draft that onPause, the pickers and onActivityResult saved.
        super.onResume();
        setPageValue();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first back-key event saves, so holding the key does not save repeatedly; the
        // base class then handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && keyEvent.getRepeatCount() == 0 && !submitted) {
            setInfoCache();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // takePictureManager sees every result first, so camera and album results reach setImage
        // before the form is saved and the picker results below are read.
        super.onActivityResult(requestCode, resultCode, data);
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        setInfoCache();
        // 289 with RESULT_OK closes this screen with result 17.
        if (requestCode == 289 && resultCode == RESULT_OK) {
            setResult(17);
            finish();
            return;
        }
        // The bank list answers request 148 with result code 148, returning BankName and
        // BankNumber; the code goes into the draft even when the name is empty.
        if(requestCode==148){
            if (resultCode==148&&data!=null){
                mBankNameResult = data.getStringExtra("BankName");
                mBankNumber = data.getStringExtra("BankNumber");
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setBANK_OPEN_CODE(mBankNumber);// 开户行数字
                if(TextUtils.isEmpty(mBankNameResult)){
                    // This early return after a prompt skips the final save, and the early returns
                    // below do the same.
                    alertToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c");
                    return;
                }else{
                    et_bank.setText(mBankNameResult);
                }
            }
        }else if(146==resultCode){
            // The region result is recognised by result code 146 alone, with province, city and
            // their codes in the extras.
            if (146==resultCode&&data!=null) {
                mCityName = data.getStringExtra("City");
                mCityNo = data.getStringExtra("CityNumber");
                mProvinceNo = data.getStringExtra("ProvinceNumber");
                mProvinceName = data.getStringExtra("Province");
                // A missing city or province name shows a prompt, but the fields above already
                // hold what came back.
                if(TextUtils.isEmpty(mCityName)||TextUtils.isEmpty(mProvinceName)){
                    alertToast("\u8bf7\u9009\u62e9\u5f00\u6237\u884c\u6240\u5728\u533a\u57df");
                    return;
                }else {
                    tv_bank_location.setText(mProvinceName + "  " + mCityName);
                }
            }
        }else if(149==requestCode){
            // The branch list answers request 149 with result 149, giving the branch name and code
            // that isEmpty requires.
            if (149==requestCode&&resultCode==149&&data!=null){
                mAddress = data.getStringExtra("Address");
                mAddressNumber = data.getStringExtra("AddressNumber");
                // mAddressNumber is already replaced even when the returned name is empty.
                if(TextUtils.isEmpty(mAddress)){
                    alertToast("\u8bf7\u9009\u62e9\u94f6\u884c\u5f00\u6237\u884c\u540d\u79f0");
                    return;
                }else {
                    edt_bank_name.setText(mAddress);
                }

            }
        }
        // Saves the picked values so onResume, which runs next, shows them.
        setInfoCache();//保存信息
    }
    /**
     * 申请相机权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The three local codes only show a prompt on denial, an empty grant array counting as a
        // denial; any other code goes to the base class and then to takePictureManager.
        switch (requestCode){
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    alertToast("\u8bf7\u5141\u8bb8\u6253\u5f00\u76f8\u673a\uff01\uff01");
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    alertToast("\u8bf7\u6253\u5f00\u7167\u76f8\u673a\u6743\u9650");
                }
                break;
            case WRITE_EXTERNAL_STORAGE_PERMISSIONS:
                if (grantResults.length == 0 || grantResults[0]!=PackageManager.PERMISSION_GRANTED) {
                    alertToast("\u8bf7\u6253\u5f00\u8bfb\u5199\u6587\u4ef6\u6743\u9650");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                takePictureManager.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
}
