/*
 * Collects a merchant's settlement bank account and bank card photos and submits the whole
 * registration held in the shared BusinessIfno cache. The screen's fields are restored from that
 * cache on create and resume, and written back on pause, back, before each picker and around each
 * picker result, so values chosen in the bank, region and branch list activities (request codes
 * 148, 146, 149) survive. On submit, uploadIMGHanlder runs a chain of messages that uploads each
 * cached image in a fixed order, one after the other. After the last upload, openBusiness posts
 * every cached and on-screen field. On success it clears the cache, marks the screen submitted and
 * finishes with result 0x11.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.data.InfoPos;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.ImageLoader;
import com.garredor.exhibitioindustrynzb.untils.PicPopupUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PutInStorageCActivity extends BaseActivity {
    private TextView commit;
    private LinearLayout ly_bank_area;
    private EditText et_bank;
    private EditText edt_bank_name;
    private EditText tv_bank_location;
    private LinearLayout ly_bank_location_area;
    private LinearLayout line_open;
    private EditText edt_account_name;
    private EditText edt_bank_number;
    private EditText edt_phone_number;
    private EditText edt_id_number;
    /**
     * Codes and names returned by the pickers: mBankNumber comes from request 148, the city and
     * province pairs from the 146 result, and mBankNameResult holds the last bank name returned.
     * The cache keeps them between visits.
     */
    private String mBankNumber, mCityName, mCityNo, mProvinceNo,mProvinceName,mBankNameResult;
    private LinearLayout ly_positive;
    private LinearLayout ly_negative;
    /**
     * mAddressNumber and mAddress are the branch number and name from request 149, and both are
     * sent with the registration. bankTypeString is only copied into STL_SIGN by setInfoCache.
     */
    private String mAddressNumber,  mAddress, bankTypeString;
    private PicPopupUtil picPopupUtil;
    /**
     * Key "0" holds the card front image and key "1" the card back image. isEmpty requires exactly
     * two entries, so both sides are needed before submit.
     */
    private Map<String, File> files = new HashMap<String, File>();
    /**
     * Records which card side the next camera or gallery result belongs to: 1 is the front, 2 is
     * the back. It is set when the photo popup opens.
     */
    private int tempInt;
    // Set once a submission has finished: the pauses and the back key after that keep the cleared
    // draft as it is.
    private boolean submitted;

    /**
     * Message 1 runs getBankName. The branch field and its row post this message instead of
     * calling the method directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                getBankName();
            }
        }
    };
    /**
     * Each message uploads one cached image and passes along the message number of the next step:
     * 2→3→4→6→7→8→9→10→11, and 11 calls openBusiness. A key that is missing from the cache is
     * skipped because bitmapCompress posts the next number at once. A failed upload posts nothing,
     * so the chain stops there. For example, commit posts 2, CRP_ABOVE_IMG is uploaded, its
     * success posts 3, and so on.
     */
    private Handler uploadIMGHanlder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==2){
                bitmapCompress("CRP_ABOVE_IMG",3);
            }else if(msg.what==3){
                bitmapCompress("CRP_BELOW_IMG",4);
            }else if(msg.what==4){
                bitmapCompress("LEA_CONT_IMG",6);
            }else if(msg.what==6){
                bitmapCompress("BCD_ABOVE_IMG",7);
            }else if(msg.what==7){
                bitmapCompress("BCD_BELOW_IMG",8);
            }else if(msg.what==8){
                bitmapCompress("HAND_ID_IMG",9);
            }else if(msg.what==9){
                bitmapCompress("BUS_LIC_IMG",10);
            }else if(msg.what==10){
                bitmapCompress("BUS_LIC_IMG_TWO",11);
            }else if(msg.what==11){
                // This is reached only after every upload step before it has succeeded or been
                // skipped.
                openBusiness();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. initView must come before getData, because getData calls
        // setPageValue, which fills the views. setInfoCache then writes the restored values back.
        // setOnClick comes last because it registers a listener on picPopupUtil, which getData
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_putinstoragec);
        setTitleText("收款账户");
        initView();
        getData();
        setInfoCache();
        setOnClick();
    }

    private void initView() {
        commit = (TextView) this.findViewById(R.id.commit);
        ly_bank_area = (LinearLayout) this.findViewById(R.id.ly_bank_area);
        et_bank = (EditText) this.findViewById(R.id.et_bank);
        edt_bank_name = (EditText) this.findViewById(R.id.edt_bank_name);
        tv_bank_location = (EditText) this.findViewById(R.id.tv_bank_location);
        ly_bank_location_area = (LinearLayout) this.findViewById(R.id.ly_bank_location_area);
        line_open = (LinearLayout) this.findViewById(R.id.line_open);
        edt_account_name = (EditText) this.findViewById(R.id.edt_account_name);
        edt_bank_number = (EditText) this.findViewById(R.id.edt_bank_number);
        edt_phone_number = (EditText) this.findViewById(R.id.edt_phone_number);
        edt_id_number = (EditText) this.findViewById(R.id.edt_id_number);
        ly_positive = (LinearLayout) this.findViewById(R.id.ly_positive);
        ly_negative = (LinearLayout) this.findViewById(R.id.ly_negative);
    }

    private void getData() {
        // paras is the extras bundle used by this screen. list can be null, and then pos_style is
        // left as cached.
        List<InfoPos> list = (ArrayList<InfoPos>) paras
                .getSerializable("list");
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        // The machine style is taken from the chosen list item only when the cache has none. In
        // that case the title stays as set in onCreate. Otherwise the title is picked from the
        // cached style: "0" selects one title and any other value selects the other.
        if (StringUtils.isEmpty(businessIfno.getPos_style()) && list != null) {
            businessIfno.setPos_style(list.get(paras.getInt("position")).getMorbig()
                    + "");
        } else {
            if ("0".equals(businessIfno.getPos_style())) {
                setTitleText("传统机器");
            } else {
                setTitleText("MPOS机器");
            }
        }
        // Stores the style so that openBusiness can send it as MERC_EP_TYP.
        BusinessIfno.updateCurrentAuthInfo(businessIfno);
        // picPopupUtil must exist before setOnClick attaches its listener and before any photo
        // result comes in.
        picPopupUtil = new PicPopupUtil(this);
        picPopupUtil.init();
        // 设置值
        setPageValue();
    }

    /**
     * Copies every field currently on screen into the shared BusinessIfno cache. It runs on pause,
     * on back, before leaving for a picker and around every result, so input survives while other
     * activities are in front. Called in onCreate after setPageValue, it writes the restored views
     * back into the cache.
     */
    private void setInfoCache() {
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        String bankName = et_bank.getText().toString().trim();
        String bankLocationName = tv_bank_location.getText().toString().trim();
        String phoneNumber = edt_phone_number.getText().toString().trim();
        String accountName = edt_account_name.getText().toString().trim();
        String bankNumber = edt_bank_number.getText().toString().trim();
        String idNumber = edt_id_number.getText().toString().trim();
        businessIfno.setMBL_NO(phoneNumber);
        businessIfno.setBANK_OPEN_CODE(mBankNumber);
        businessIfno.setBANK_OPEN_NAME(bankName);
        businessIfno.setCRP_ID_NO(idNumber);
        businessIfno.setBANK_CITY_CODE(mCityNo);
        businessIfno.setBANK_CITY_NAME(mCityName);
        businessIfno.setBANK_PROV_CODE(mProvinceNo);
        businessIfno.setBANK_PROV_NAME(mProvinceName);
        businessIfno.setLBNK_NO(mAddressNumber);
        businessIfno.setLBNK_NM(mAddress);
        businessIfno.setBNK_ACNM(accountName);
        businessIfno.setSTL_OAC(bankNumber);
        businessIfno.setSTL_SIGN(bankTypeString);
        // Photo entries are rewritten only when at least one photo is held. With an empty map, the
        // cache keeps whatever image entries it already had. With only "0" present, the back image
        // entry is reset to null and its name to an empty string.
        if (files.size() != 0) {
            if (files.containsKey("0")) {
                businessIfno.setCrp_map("BCD_ABOVE_IMG",files.get("0"));
                businessIfno.setBCD_ABOVE_IMG(files.get("0").getName());
            }else{
                businessIfno.setCrp_map("BCD_ABOVE_IMG",null);
                businessIfno.setBCD_ABOVE_IMG("");
            }
            if (files.containsKey("1")) {
                businessIfno.setCrp_map("BCD_BELOW_IMG",files.get("1"));
                businessIfno.setBCD_BELOW_IMG(files.get("1").getName());
            }else{
                businessIfno.setCrp_map("BCD_BELOW_IMG",null);
                businessIfno.setBCD_BELOW_IMG("");
            }
        }
        BusinessIfno.updateCurrentAuthInfo(businessIfno);
    }
    /**
     * 页面显示数据
     */
    private void setPageValue() {
        BusinessIfno businessIfnoCache = BusinessIfno.getCurrentAuthInfo();
        String bankCity = businessIfnoCache.getBANK_CITY_CODE();
        String bankCityName = businessIfnoCache.getBANK_CITY_NAME();
        String bankNumberCache = businessIfnoCache.getBANK_OPEN_CODE();
        String bankNameCache = businessIfnoCache.getBANK_OPEN_NAME();
        String bankProvince = businessIfnoCache.getBANK_PROV_CODE();
        String bankProvinceName = businessIfnoCache.getBANK_PROV_NAME();
        // Each group is restored only when both its name and its code are non-empty. A half-filled
        // group leaves the view and fields unchanged. After a successful submit the cache is
        // empty, so nothing is restored.
        if (!TextUtils.isEmpty(bankNameCache) && !TextUtils.isEmpty(bankNumberCache)) {
            mBankNumber = bankNumberCache;
            et_bank.setText(bankNameCache);
        }
        if (!TextUtils.isEmpty(bankCity) && !TextUtils.isEmpty(bankCityName)&& !TextUtils.isEmpty(bankProvince) && !TextUtils.isEmpty(bankProvinceName)) {
            mProvinceNo = bankProvince;
            mProvinceName = bankProvinceName;
            mCityName = bankCityName;
            mCityNo = bankCity;
            // The province and city are joined by a single space here. onActivityResult uses two
            // spaces for the same text.
            tv_bank_location
                    .setText(mProvinceName+" "+mCityName);
        }
        String branchNumberCache = businessIfnoCache.getLBNK_NO();
        String branchNameCache = businessIfnoCache.getLBNK_NM();
        if (!TextUtils.isEmpty(branchNameCache)
                && !TextUtils.isEmpty(branchNumberCache)) {
            mAddressNumber = branchNumberCache;
            mAddress = branchNameCache;
            edt_bank_name.setText(mAddress);
        }
        String accontName = businessIfnoCache.getBNK_ACNM();
        if (!TextUtils.isEmpty(accontName)) {
            edt_account_name.setText(accontName);
        }
        String bankAccount = businessIfnoCache.getSTL_OAC();
        if (!TextUtils.isEmpty(bankAccount)) {
            edt_bank_number.setText(bankAccount);

        }
        // Cached card images are put back into files and shown as sampled bitmaps. A file that
        // fails to decode still counts toward the two photos isEmpty requires.
        Map<String, File> map=businessIfnoCache.getCrp_map();
        if(map.containsKey("BCD_ABOVE_IMG")){
            File file=map.get("BCD_ABOVE_IMG");
            if(file!=null){
                files.put("0",file);
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(files.get("0").getPath(), 200);
                if (bitmap != null) {
                    ly_positive.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
        if(map.containsKey("BCD_BELOW_IMG")){
            File file=map.get("BCD_BELOW_IMG");
            if(file!=null){
                files.put("1", file);
                Bitmap bitmap1 = ImageLoader.decodeSampledBitmapFromResource(files.get("1").getPath(), 200);
                if (bitmap1 != null){
                    ly_negative.setBackgroundDrawable(new BitmapDrawable(bitmap1));
                }
            }
        }
    }

    /**
     * 设置点击事件
     */
    private void setOnClick() {
        // 提交
        commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty returns true and shows a toast at the first missing or invalid field.
                // Only fully valid input reaches the upload chain.
                if (!isEmpty()) {
                    // The cache must be written before the chain starts, because bitmapCompress
                    // reads image files from the cache map and not from files.
                    setInfoCache();
                    // 提交图片
                    uploadIMGHanlder.sendEmptyMessage(2);
                }
            }
        });
        // 开户银行
        ly_bank_area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the chosen bank, so the branch text and mAddress are
                // cleared before the bank list opens. Submit stays blocked until a branch is
                // looked up again, because isEmpty checks the branch text.
                edt_bank_name.setText("");
                mAddress="";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                // The result comes back in onActivityResult under request code 148 with result
                // code 148.
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });
        // Tapping the bank text field itself behaves exactly like tapping its row.
        et_bank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress="";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });
        // 开户行地区选择
        ly_bank_location_area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new region also clears the branch, because branch lookup uses the city and
                // province codes.
                edt_bank_name.setText("");
                mAddress="";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                // Region results come back with result code 146.
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });
        // Tapping the location text field behaves like tapping its row.
        tv_bank_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress="";
                BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
                businessIfno.setLBNK_NM("");
                businessIfno.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });
        // 查询支行
        edt_bank_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting through handler runs getBankName on a later pass of the main loop rather
                // than inside the click.
                handler.sendEmptyMessage(1);
            }
        });
        line_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(1);
            }
        });
        // 银行卡正面照片
        ly_positive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tempInt is set here and read later by setLyImageView to decide which side a
                // returned picture fills.
                picPopupUtil.showPopWindows(ly_positive);
                tempInt = 1;
            }
        });

        // 银行卡反面照片
        ly_negative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               picPopupUtil.showPopWindows(ly_negative);
               tempInt=2;
            }
        });
       // Taking a photo or picking from the gallery returns through onActivityResult with
       // PHOTO_REQUEST_TAKEPHOTO or PHOTO_REQUEST_GALLERY. The confirm button only closes the
       // popup.
       picPopupUtil.setOnListener(new PicPopupUtil.OnListener() {
           @Override
           public void click_Result(View v) {
               switch (v.getId()) {
                   case R.id.btn_take_photo:
                       picPopupUtil.startCamearPicCut();
                       break;
                   case R.id.btn_pick_photo:
                       picPopupUtil.startImageCaptrue();
                       break;
                   case R.id.btn_comfirm:
                       picPopupUtil.hidePopupWindows();
                       break;
                   default:
                       break;
               }
           }
       });
    }

    /**
     * 验证是否为空
     */
    private boolean isEmpty() {
        // The checks run in this order: branch, account name, account number, number length, bank,
        // region, photos. Only the first failure is reported.
        String bankName = et_bank.getText().toString().trim();
        String location = tv_bank_location.getText().toString().trim();
        String bankAddressName = edt_bank_name.getText().toString().trim();
        String accountName = edt_account_name.getText().toString().trim();
        String bankNumber = edt_bank_number.getText().toString().trim();
        if (TextUtils.isEmpty(bankAddressName) || TextUtils.isEmpty(mAddressNumber)) {
            alertToast("请查询开户行支行名称");
            return true;
        }
        if (TextUtils.isEmpty(accountName)) {
            alertToast("请输入账户名称");
            return true;
        }
        if (TextUtils.isEmpty(bankNumber)) {
            alertToast("请输入银行账户");
            return true;
        }
        // Numbers of 12 characters or fewer are rejected. For example, a 12-digit number fails and
        // a 13-digit one passes.
        if (bankNumber.length() <= 12) {
            alertToast("银行账户号长度错误");
            return true;
        }
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(mBankNumber)) {
            alertToast("请选择开户行");
            return true;
        }
        if (TextUtils.isEmpty(location) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
            alertToast("请选择开户行所在地区");
            return true;
        }
        // Both card sides, keys "0" and "1", must be present.
        if(files.size()!=2){
            alertToast("请补全照片");
            return true;
        }
        return false;
    }

    /**
     * 获取查询开户行的支行
     */
    private void getBankName() {
        BusinessIfno businessIfno = BusinessIfno.getCurrentAuthInfo();
        // The branch text is cleared before it is read below, so bankAddressName is empty here and
        // the search keyword falls back to the fixed value at 431.
        edt_bank_name.setText("");
        businessIfno.setLBNK_NM("");
        // The loading dialog is shown first and hidden on every exit path, including the
        // validation returns.
        loadingDialog.show();
        String bankTypeString = et_bank.getText().toString().trim();
        String bankLocationString = tv_bank_location.getText().toString().trim();
        String bankAddressName = edt_bank_name.getText().toString().trim();
        // A branch can only be searched after a bank and a region are chosen, because their codes
        // are passed to the branch list.
        if (TextUtils.isEmpty(bankTypeString) || TextUtils.isEmpty(mBankNumber)) {
            if (loadingDialog.isShowing())
                loadingDialog.hide();
            alertToast("请选择开户行");
            return;
        }
        if (TextUtils.isEmpty(bankLocationString) || TextUtils.isEmpty(mCityName)|| TextUtils.isEmpty(mProvinceName)) {
            if (loadingDialog.isShowing())
                loadingDialog.hide();
            alertToast("请选择开户行所在地区");
            return;
        }
        if (TextUtils.isEmpty(bankAddressName)) {
            if (loadingDialog.isShowing())
                loadingDialog.hide();
            bankAddressName = "行";
        }
        // These keys are added to the shared paras bundle, so the branch list also receives
        // whatever else paras already holds.
        paras.putString("bankShorthand", mBankNumber);
        paras.putString("cityNumber", mCityNo);
        paras.putString("provinceNumber", mProvinceNo);
        paras.putString("key_Categories", bankAddressName);
        if (loadingDialog.isShowing())
            loadingDialog.hide();
        // The cache is written so the cleared branch and current fields survive while the branch
        // list is in front.
        setInfoCache();
        // The result comes back under request code 149 with result code 149.
        invokeActivity(ListOpenBankAdressActivity.class, null, paras, 149);
    }

    /**
     * Type 1 is a camera result, which is read from picPopupUtil's temp file. Type 2 is a gallery
     * result, which is read through the returned Intent. On success the file is stored under the
     * side chosen by tempInt. On failure the placeholder drawable comes back and that side is
     * removed, so isEmpty asks for it again.
     */
    private void setLyImageView(Intent data, int type) {
        if (type == 1) {
            if(tempInt==1){
                if (ImageLoader.showAndSaveImage(this, ly_positive, picPopupUtil.getTempFile().getPath(), 1, data)) {
                    files.put("0", picPopupUtil.getTempFile());
                } else {
                    ly_positive.setBackgroundResource(R.drawable.bank_z);
                    files.remove("0");
                }
            }else if(tempInt==2){
                if (ImageLoader.showAndSaveImage(this, ly_negative, picPopupUtil.getTempFile().getPath(), 1, data)) {
                    files.put("1", picPopupUtil.getTempFile());
                } else {
                    ly_negative.setBackgroundResource(R.drawable.bank_b);
                    files.remove("1");
                }
            }

        } else if (type == 2) {
            // A null Intent, such as a cancelled pick, leaves the photos unchanged.
            if (data != null) {
                if(tempInt==1){
                    File file;
                    // When the content query returns null, the file comes from the URI's path.
                    // Otherwise picPopupUtil's temp file is used. A path containing ".jpg" is
                    // replaced by its parent directory, and any other path is used as the
                    // directory. A new file with getPhotoFileName is then made inside it. For
                    // example, /a/b/x.jpg gives /a/b/ plus the new photo name.
                    if (this.managedQuery(data.getData(),
                            new String[]{"_data"}, null, null, null) == null) {
                        String imgPath = data.getData().getPath();
                        file = new File(imgPath);
                    } else {
                        file = picPopupUtil.getTempFile();
                    }
                    File fileParent;
                    if (file.getPath().contains(".jpg")) {
                        fileParent = file.getParentFile();
                    } else {
                        fileParent = file;
                    }
                    file = new File(fileParent, picPopupUtil.getPhotoFileName());
                    // Mode 2 makes showAndSaveImage read the Intent, and the new file path is
                    // where the saved result is expected.
                    if (ImageLoader.showAndSaveImage(this, ly_positive,
                            file.getPath(), 2, data)) {
                        files.put("0", file);
                    } else {
                        ly_positive.setBackgroundResource(R.drawable.bank_z);
                        files.remove("0");
                    }
                }else if(tempInt==2){
                    File file;
                    // This is the same path resolution as for the front side, but it fills the
                    // back-side view and key "1".
                    if (this.managedQuery(data.getData(),
                            new String[]{"_data"}, null, null, null) == null) {
                        String imgPath = data.getData().getPath();
                        file = new File(imgPath);
                    } else {
                        file = picPopupUtil.getTempFile();
                    }
                    File fileParent;
                    if (file.getPath().contains(".jpg")) {
                        fileParent = file.getParentFile();
                    } else {
                        fileParent = file;
                    }
                    file = new File(fileParent, picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this, ly_negative,
                            file.getPath(), 2, data)) {
                        files.put("1", file);
                    } else {
                        ly_negative.setBackgroundResource(R.drawable.bank_b);
                        files.remove("1");
                    }
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void bitmapCompress(String key,int handlerType) {
        // Images are read from the cache map, which setInfoCache filled just before the chain
        // started.
        BusinessIfno businessIfno=BusinessIfno.getCurrentAuthInfo();
        Map<String,File> map=businessIfno.getCrp_map();
        // A key that is absent or null is skipped by posting the next step immediately.
        if(map.containsKey(key)&&map.get(key)!=null){}else{
            uploadIMGHanlder.sendEmptyMessage(handlerType);
            return;
        }
        // The bitmap is sampled to size 200 before compressing, and the original file is kept for
        // its length.
        Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(map.get(key).getPath(), 200);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        File file = new File(map.get(key).getPath());
        // Files of 100000 bytes or less, and files above that, both compress from the sampled
        // bitmap, but small ones use fixed quality 70. If decoding fails, nothing is written to
        // baos.
        if (bitmap != null && file.length() > 100000) {
            // The JPEG quality shrinks with the file: 250000 bytes gives 100000*100/250000 = 40.
            // The compressed bytes in baos are what uploadPicture sends.
            long percent = 100000 * 100 / file.length();
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) percent, baos);
        } else if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        }
        // ImageLoader.uploadFile builds the file that is sent from the original file and the
        // compressed bytes.
        uploadPicture(ImageLoader.uploadFile(this, file, baos),key,handlerType);
    }

    /**
     * 图片上传
     */
    private void uploadPicture(File newFile,String key,int handlerType) {
        // The dialog is hidden and shown again for each step, and commit stays disabled until a
        // failure or the end of the chain.
        if (loadingDialog.isShowing())
            loadingDialog.hide();
        loadingDialog.show();
        commit.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M110);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("FIL_NM", newFile.getName());
        // FIL_TYP defaults to an empty string and is replaced by the fixed code for each known
        // key. Any other key leaves it empty.
        params.put("FIL_TYP","");
        // FIL_SIZE is always the fixed value 50, whatever the real file size is.
        params.put("FIL_SIZE", String
                .valueOf(50));
        // SIGN_IMAGE carries the local path of the file to upload.
        params.put("SIGN_IMAGE", newFile.getPath());
        if(TextUtils.equals(key,"CRP_ABOVE_IMG")){
            params.put("FIL_TYP", "02");
        }else if(TextUtils.equals(key,"CRP_BELOW_IMG")){
            params.put("FIL_TYP", "03");
        }else if(TextUtils.equals(key,"LEA_CONT_IMG")){
            params.put("FIL_TYP", "04");
        }else if(TextUtils.equals(key,"BCD_ABOVE_IMG")){
            params.put("FIL_TYP", "06");
        }else if(TextUtils.equals(key,"BCD_BELOW_IMG")){
            params.put("FIL_TYP", "07");
        }else if(TextUtils.equals(key,"HAND_ID_IMG")) {
            params.put("FIL_TYP", "08");
        }else if(TextUtils.equals(key,"BUS_LIC_IMG")){
            params.put("FIL_TYP", "09");
        }else if(TextUtils.equals(key,"BUS_LIC_IMG_TWO")){
            params.put("FIL_TYP", "10");
        }
        InvokeHTTP.getInstance().upload(OAPPMCA1.M110, params,
                new InvokeHTTP.InvokeCallback() {
                    @Override
                    public void execute(Object result) {
                        if (loadingDialog.isShowing())
                            loadingDialog.hide();
                        // A success code posts the next step. An error shows the server message,
                        // and a null result is treated as a network failure. Both failures stop
                        // the chain and re-enable commit.
                        if (result != null) {
                            Map<String, Object> map = (Map<String, Object>) result;
                            if (HttpCode.MCA00000.equals(map
                                    .get(HttpCode.RETURNCODE))) {
                                uploadIMGHanlder.sendEmptyMessage(handlerType);
                            } else {
                                alertToast(map.get(HttpCode.RETURNCON)
                                        .toString());
                                commit.setEnabled(true);
                            }
                        } else {
                            alertToast("请检查当前网络");
                            commit.setEnabled(true);
                        }

                    }
                });
    }

    /**
     * 填写入账信息
     */
    private void openBusiness() {
        // Account name and number are read from the views. Most other values come from the cache
        // written by this and earlier screens.
        String accountNameString = edt_account_name.getText().toString()
                .trim();
        String bankNumberString = edt_bank_number.getText().toString().trim();
        // commit is disabled again here, so a second tap cannot start another registration while
        // this one runs.
        commit.setEnabled(false);
        BusinessIfno businessIfnoInfo = BusinessIfno.getCurrentAuthInfo();
        Map<String, String> params = new HashMap<>();
        params.put("TRDE_CODE", OAPPMCA1.M111);
        params.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        params.put("CORG_NO", "HK");
        params.put("MERC_EP_TYP", businessIfnoInfo.getPos_style());
        // isOnline chooses the registration flag and also whether the licence fields are sent
        // further down.
        if(businessIfnoInfo.isOnline()){
            params.put("REG_FLG","MERCHANT");
        }else{
            params.put("REG_FLG","PERSONAL");
        }
        // 法人信息
        params.put("CRP_NM", businessIfnoInfo.getCRP_NM());
        params.put("MBL_NO", businessIfnoInfo.getMBL_NO());
        params.put("CRP_ID_NO",
                businessIfnoInfo.getCRP_ID_NO());
        params.put("INVALID_DATE", businessIfnoInfo.getCRP_CARD_DATE());
        params.put("SIGN_OFFICE",
                businessIfnoInfo.getCRP_AUTHORITY());
        // 法人身份证信息凭证
        params.put("CRP_ABOVE_IMG",
                businessIfnoInfo.getCRP_ABOVE_IMG());
        params.put("CRP_BELOW_IMG",
                businessIfnoInfo.getCRP_BELOW_IMG());
        // 手持身份证
        params.put("HAND_ID_IMG",
                businessIfnoInfo.getHAND_ID_IMG());
        // 结算方式
        params.put("STL_SIGN","1");
        // 联行号
        params.put("WC_LBNK_NO", mAddressNumber);
        params.put("OPN_BNK_DESC", mAddress);
        params.put("BNK_ACNM", accountNameString);
        params.put("STL_OAC", bankNumberString);
        // The phone number is sent untrimmed, unlike the other view values.
        params.put("RESERVED_PHONENO",edt_phone_number.getText().toString());
        // 开户行信息
        params.put("LBNK_NM",businessIfnoInfo.getBANK_OPEN_NAME());
        params.put("BCD_ABOVE_IMG",businessIfnoInfo.getBCD_ABOVE_IMG());
        params.put("BCD_BELOW_IMG",businessIfnoInfo.getBCD_BELOW_IMG());
        params.put("MERC_CITY",businessIfnoInfo.getBANK_CITY_CODE());
        params.put("MERC_PROV",businessIfnoInfo.getBANK_PROV_CODE());
        // 商戶信息
        params.put("MERC_CNM", businessIfnoInfo.getMERC_CNM());
        // The first four characters of MGT_SCP become MCC_CD and the rest are sent as MGT_SCP. For
        // example, "1234abc" gives "1234" and "abc". A value shorter than four characters throws
        // StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        params.put("MCC_CD",
                businessIfnoInfo.getMGT_SCP().substring(0, 4));
        params.put("MGT_SCP", businessIfnoInfo.getMGT_SCP().substring(4));
        params.put("BUS_ADDR", businessIfnoInfo.getBUS_ADDR());
        // 营业执照信息
        if(businessIfnoInfo.isOnline()){
            params.put("REG_ID", businessIfnoInfo.getREG_ID());
            // The cached image names are sent under different keys: LEA_CONT_IMG goes as
            // BUS_LIC_IMG, BUS_LIC_IMG as MERC_DOOR_IMG, and BUS_LIC_IMG_TWO as MERC_CASHIER_IMG.
            params.put("BUS_LIC_IMG", businessIfnoInfo.getLEA_CONT_IMG());
            params.put("MERC_DOOR_IMG", businessIfnoInfo.getBUS_LIC_IMG());
            params.put("MERC_CASHIER_IMG",businessIfnoInfo.getBUS_LIC_IMG_TWO());
        }
        params.put("TRM_SN", businessIfnoInfo.getTRM_SN());
        params.put("SIGN_TYP", "");
        params.put("SIGN_DATL", "");
        loadingDialog.show();
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M111, params,
                new InvokeHTTP.InvokeCallback() {

                    @Override
                    public void execute(Object result) {
                        if (loadingDialog.isShowing())
                            loadingDialog.hide();
                        if (result != null) {
                            final Map<String, Object> map = (Map<String, Object>) result;
                            // On success both cache clear calls run, and submitted is set so that
                            // onPause and back do not write the screen back into the emptied
                            // cache. commit stays disabled, and the confirm button of the dialog
                            // finishes the screen.
                            if (HttpCode.MCA00000.equals(map
                                    .get(HttpCode.RETURNCODE))) {
                                // 清空caceh的缓存
                                BusinessIfno.getCurrentAuthInfo().clearInfo();
                                BusinessIfno.getCurrentAuthInfo().clear();
                                submitted = true;
                                commit.setEnabled(false);
                                sureDialog(map.get("RES_MSG").toString(),
                                        new OnBtnClickL() {

                                            @Override
                                            public void onBtnClick() {
                                                // Result code 0x11 (17) is passed back to the
                                                // caller. onActivityResult also passes it up after
                                                // request 0x121 returns RESULT_OK.
                                                setResult(0x11);
                                                finish();
                                            }
                                        });
                            } else {
                                commit.setEnabled(true);
                                alertToast(map.get(HttpCode.RETURNCON)
                                        .toString());
                            }
                        } else {
                            commit.setEnabled(true);
                            alertToast("请检查当前网络");
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps the input while a picker or camera activity is in front.
        if (!submitted) {
            setInfoCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from the cache shows values saved by other activities. After a submit the
        // cache is empty, so the views keep their current text.
        setPageValue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press saves. Repeats while the key is held are
        // ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !submitted) {
            setInfoCache();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen is saved before the result is applied, and saved again at the end so the
        // applied result also reaches the cache.
        setInfoCache();
        if (requestCode == 0x121 && resultCode == RESULT_OK) {
            setResult(0x11);
            finish();
            return;
        }
        // 开户行信息
        if (requestCode == 148) {
            // Both codes must be 148 and data must be present. Otherwise the bank stays unchanged.
            if (resultCode == 148 && data != null) {
                mBankNameResult = data.getStringExtra("BankName");
                mBankNumber=data.getStringExtra("BankNumber");
                // With an empty name, mBankNumber is already overwritten, but the toast and return
                // skip the text update and the final save.
                if (TextUtils.isEmpty(mBankNameResult)) {
                    alertToast("请选择开户行");
                    return;
                }
                et_bank.setText(mBankNameResult);
            }
        } else if (146 == resultCode) {
            if (146 == resultCode && data != null) {
                mCityName = data.getStringExtra("City");
                mCityNo =data.getStringExtra("CityNumber");
                mProvinceNo = data.getStringExtra("ProvinceNumber");
                mProvinceName = data.getStringExtra("Province");
                if (TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
                    alertToast("请选择开户行所在区域");
                    return;
                } else {
                    // Two spaces separate province and city here, while setPageValue uses one.
                    tv_bank_location.setText(mProvinceName + "  " + mCityName);
                }
            }
            // 开户行支行
        } else if (149 == requestCode) {
            // Both codes must be 149. An empty branch name shows a toast and skips the final save,
            // though mAddressNumber is already set.
            if (149 == resultCode && data != null) {
                mAddress = data.getStringExtra("Address");
                mAddressNumber = data.getStringExtra("AddressNumber");
                if (TextUtils.isEmpty(mAddress)) {
                    alertToast("请选择银行开户行名称");
                    return;
                }
                edt_bank_name.setText(mAddress);
            }
            // 银行卡照片
        } else if (PicPopupUtil.PHOTO_REQUEST_TAKEPHOTO == requestCode) {
            // The popup is closed first, and the picture then goes to the side recorded in
            // tempInt.
            picPopupUtil.hidePopupWindows();
            setLyImageView(data, 1);
        } else if (PicPopupUtil.PHOTO_REQUEST_GALLERY == requestCode) {
            picPopupUtil.hidePopupWindows();
            setLyImageView(data, 2);
        }
        // Writes the newly applied picker or photo result into the cache, so onResume's
        // setPageValue shows it again.
        setInfoCache();
    }
}
