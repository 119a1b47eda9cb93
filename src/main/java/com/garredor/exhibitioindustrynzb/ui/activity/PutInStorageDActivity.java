/*
 * Collects real-name details on one screen (name, ID number and other ID text, bank, region,
 * branch, account, phone and up to three photos) and submits them. The form is mirrored into the
 * shared BusinessIfno record by setInfoCache and read back by setPageValue. Each runs around every
 * picker launch, pause, resume and activity result, so the draft survives trips to the picker
 * activities. Bank, region and branch choices return through onActivityResult under codes 148, 146
 * and 149, and photos arrive from PicPopupUtil into the files map. Pressing next runs isEmpty,
 * then uploadIMGHanlder uploads the CRP_ABOVE_IMG image, then CRP_BELOW_IMG, then calls
 * openBusiness, each step starting only after the previous one succeeds. A finished submission or
 * a back press clears the shared record and sets submitted so onPause does not write it back.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AuthInfo;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.data.HttpCode;
import com.garredor.exhibitioindustrynzb.http.InvokeHTTP;
import com.garredor.exhibitioindustrynzb.http.OAPPMCA1;
import com.garredor.exhibitioindustrynzb.untils.ImageLoader;
import com.garredor.exhibitioindustrynzb.untils.PicPopupUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class PutInStorageDActivity extends BaseActivity {

    // Set once a submission has finished: the pause after this screen's own finish() then keeps
    // the cleared draft as it is.
    private boolean submitted;
    /**
     * Bank-side inputs: et_bank, tv_bank_location and edt_bank_name are filled from the bank,
     * region and branch picker results, while edt_bank_number and edt_bank_phone are sent as
     * STL_OAC and BNK_PHONE_NO.
     */
    private EditText edt_bank_phone,edt_bank_name, et_bank, tv_bank_location,edt_bank_number;
    private LinearLayout ly_bank_area, ly_bank_location_area;
    /**
     * Mirrored into CRP_NM, CRP_ID_NO, CRP_ADDRESS, CRP_AUTHORITY and CRP_CARD_DATE of the shared
     * record; only the name and ID number are validated and sent on submit.
     */
    private EditText edt_shop_realname, edt_shop_idcard, edt_shop_address, edt_shop_authority, edt_shop_date;
    private TextView next;
    /**
     * Chosen photos keyed "0", "1" and "2" for the iczm, icfm and icsc tiles; setInfoCache maps
     * these keys to CRP_ABOVE_IMG, CRP_BELOW_IMG and HAND_ID_IMG, and setPageValue maps them back.
     */
    private Map<String, File> files = new HashMap<String, File>();
    private LinearLayout iczm, icfm, icsc;
    /**
     * Results of the bank and region pickers; getBankName and isEmpty both require mCityName and
     * mProvinceName to be non-empty.
     */
    private String mBankNameResult, mCityName, mProvinceName;
    /**
     * mCityNo and mProvinceNo are passed to the branch picker; mAddressNumber and mAddress come
     * back from it and are sent as WC_LBNK_NO and OPN_BNK_DESC.
     */
    private String mCityNo, mProvinceNo, mAddressNumber,mAddress;
    /**
     * Tile tapped last: 1 for iczm, 2 for icfm, 3 for icsc. setLyImageView routes a returned photo
     * by this value; while it is still 0 a result is stored nowhere.
     */
    private int tempInt;
    private LinearLayout line_open;

    private PicPopupUtil picPopupUtil;

    /**
     * Request codes that onRequestPermissionsResult uses to choose which denial toast to show.
     */
    private final int WRITE_EXTERNAL_STORAGE_PERMISSIONS = 125;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Bank code from the bank picker; it must be set together with et_bank before the branch
     * picker opens, and is passed to it as bankShorthand.
     */
    private String mBankNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_putinstorage_d);
        setTitleText("实名认证");
        initView();
        // Runs before setPageValue, so the cache first takes whatever the inputs hold right after
        // inflation. The image slots stay untouched because files is still empty, and setPageValue
        // then shows the cached photos.
        setInfoCache();
        getData();
        setOnClick();
    }

    /**
     * Binds the views and wires the photo popup. On API 23 and up, the camera and gallery buttons
     * check their runtime permission first. When it is missing, the request is made and the tap
     * ends there, so the user must tap the button again after granting.
     */
    private void initView() {
        edt_bank_phone=findViewById(R.id.edt_bank_phone);
        ly_bank_area =  findViewById(R.id.ly_bank_area);
        et_bank = findViewById(R.id.et_bank);
        edt_bank_name =  findViewById(R.id.edt_bank_name);
        tv_bank_location =  findViewById(R.id.tv_bank_location);
        edt_bank_number=findViewById(R.id.edt_bank_number);

        ly_bank_location_area = findViewById(R.id.ly_bank_location_area);
        line_open = findViewById(R.id.line_open);

        edt_shop_realname =  findViewById(R.id.edt_shop_realname);
        edt_shop_idcard =  findViewById(R.id.edt_shop_idcard);
        edt_shop_address =  findViewById(R.id.edt_shop_address);
        edt_shop_authority =  findViewById(R.id.edt_shop_authority);
        edt_shop_date =  findViewById(R.id.edt_shop_date);
        next =  findViewById(R.id.next);
        iczm =  findViewById(R.id.zm);
        icfm =  findViewById(R.id.fm);
        icsc =  findViewById(R.id.sc);
        next =  findViewById(R.id.next);
        picPopupUtil = new PicPopupUtil(this);
        picPopupUtil.init();
        picPopupUtil.setOnListener(new PicPopupUtil.OnListener() {
            @Override
            public void click_Result(View v) {
                switch (v.getId()) {
                    case R.id.btn_take_photo:// 拍照
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.CAMERA);
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                                return;
                            }
                        }
                        picPopupUtil.startCamearPicCut();
                        break;
                    case R.id.btn_pick_photo:// 从相册中选择
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_PERMISSIONS);
                                return;
                            }
                        }
                        picPopupUtil.startImageCaptrue();
                        break;
                    case R.id.btn_comfirm:
                        // Closes the popup without choosing a photo.
                        picPopupUtil.hidePopupWindows();
                        break;
                }
            }
        });
    }

    private void getData() {
        // paras must be non-null because the click handlers and getBankName put extras into it and
        // pass it to invokeActivity.
        if (paras == null)
            paras = new Bundle();
        setPageValue();
    }

    private void setOnClick() {
        // Choosing a bank clears the shown branch, mAddress and the cached LBNK_NM and LBNK_NO,
        // caches the form so it can be restored on return, then opens the bank list under request
        // code 148; the et_bank listener below repeats this.
        ly_bank_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
                currentAuthInfo.setLBNK_NM("");
                currentAuthInfo.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });

        et_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
                currentAuthInfo.setLBNK_NM("");
                currentAuthInfo.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListBankAccountActivity.class, null, paras, 148);
            }
        });

        // Choosing a region does the same clearing and caching, then opens the province list under
        // request code 146; the tv_bank_location listener repeats this.
        ly_bank_location_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
                currentAuthInfo.setLBNK_NM("");
                currentAuthInfo.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });

        tv_bank_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_bank_name.setText("");
                mAddress = "";
                BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
                currentAuthInfo.setLBNK_NM("");
                currentAuthInfo.setLBNK_NO("");
                setInfoCache();
                invokeActivity(ListElectricProvinceActivity.class, null, paras, 146);
            }
        });

        edt_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted through handler rather than called directly, so getBankName runs on a
                // later pass of the message queue after this click returns.
                handler.sendEmptyMessage(1);
            }
        });

        iczm.setOnClickListener(new onclickzm());
        icfm.setOnClickListener(new onclickfm());
        icsc.setOnClickListener(new onclicksc());
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isEmpty returns true when a check fails, after showing that check's toast, so
                // the chain only starts on a form that passes every check.
                if(!isEmpty()){
                    // Message 2 starts the chain at the CRP_ABOVE_IMG upload.
                    uploadIMGHanlder.sendEmptyMessage(2);
                }

            }
        });
    }

    /**
     * Created without a looper argument while the activity is constructed, so it binds to the main
     * thread and getBankName runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {

                getBankName();


            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler uploadIMGHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                bitmapCompress("CRP_ABOVE_IMG", 3);
            } else if (msg.what == 3) {
                bitmapCompress("CRP_BELOW_IMG", 11);
            } else if (msg.what == 11){
                openBusiness();
            }
        }
    };

    /**
     * 跳转选择开户行支行
     */
    private void getBankName() {

        // The shown branch and cached LBNK_NM are cleared before validating, so no earlier branch
        // survives a new search.
        BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
        edt_bank_name.setText("");
        currentAuthInfo.setLBNK_NM("");
        loadingDialog.show();

        String account = et_bank.getText().toString().trim();
        String area =tv_bank_location.getText().toString().trim();
        // Read after the field was cleared above, so openRank is empty here and the fixed keyword
        // set below is what the branch picker receives as key_Categories.
        String openRank=edt_bank_name.getText().toString().trim();

        // Same bank and region rules as isEmpty, in the same order, so the branch picker opens
        // only with a bank code and both region names.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(mBankNumber)) {
            if(loadingDialog.isShowing())
                loadingDialog.hide();
            alertToast("请选择开户行");
        }else if(TextUtils.isEmpty(area) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)){
            if(loadingDialog.isShowing())
                loadingDialog.hide();
            alertToast("请选择开户行所在地区");
        }else {
            if(TextUtils.isEmpty(openRank)){
                if(loadingDialog.isShowing())
                    loadingDialog.hide();
                openRank ="行";
            }
            paras.putString("bankShorthand", mBankNumber);
            paras.putString("cityNumber", mCityNo);
            paras.putString("provinceNumber", mProvinceNo);
            paras.putString("key_Categories", openRank);

            if(loadingDialog.isShowing())
            loadingDialog.hide();
            // The form is cached before leaving; the branch picker replies under code 149.
            setInfoCache();
            invokeActivity(ListOpenBankAdressActivity.class, null, paras, 149);
        }
    }


    // 非空验证
    private boolean isEmpty() {
        // Returns true on the first failing check after showing its toast, and false only when
        // every check passes. The ID number must be exactly 18 characters, so 17 or 19 fail; it is
        // not trimmed, so surrounding spaces count toward the length.
        if (StringUtils.isEmpty(edt_shop_realname.getText().toString())) {
            alertToast("请填写真实姓名");
            return true;
        } else if (StringUtils.isEmpty(edt_shop_idcard.getText().toString())) {
            alertToast("请填写身份证号");
            return true;
        } else if (edt_shop_idcard.getText().toString().length()!= 18) {
            alertToast("身份证位数不正确");
            return true;
        }

        String bankName =et_bank.getText().toString().trim();
        String bankLocation=tv_bank_location.getText().toString().trim();
        String bankOpenRank=edt_bank_name.getText().toString().trim();
        String bankNumber=edt_bank_number.getText().toString().trim();
        // The branch needs both the shown name and mAddressNumber from the branch picker. The
        // trimmed account must be longer than 12 characters: a 12-digit number fails and a
        // 13-digit one passes. The phone number is not checked.
        if (TextUtils.isEmpty(bankOpenRank)|| TextUtils.isEmpty(mAddressNumber)) {
            alertToast("请查询开户行支行名称");
            return true;
        }else if(TextUtils.isEmpty(bankNumber)) {
            alertToast("请输入银行账户");
            return true;
        }else if(bankNumber.length()<=12){
            alertToast("银行账户号长度错误");
            return true;
        }else if(TextUtils.isEmpty(bankName)|| TextUtils.isEmpty(mBankNumber)) {
                alertToast("请选择开户行");
                return true;
        }else if(TextUtils.isEmpty(bankLocation)|| TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)){
                alertToast("请选择开户行所在地区");
                return true;
        }
        else if (files.size() == 0) {
            alertToast("请补全照片");
            return true;
        } else if (files.size() == 1) {
            alertToast("请补全照片");
            return true;
        } else if (!files.containsKey("0") || !files.containsKey("1")) {
            // M320 names the front and back photos, so both must be among them
            alertToast("请补全照片");
            return true;
        } else {
            return false;
        }
    }


    // 拍照或选择照片时要在ly中显示的方法
    private void setLyImageView(Intent data, int requestType) {
        // Stores the returned photo under the key of the tile named by tempInt and shows it there.
        // When ImageLoader reports failure, the tile gets its placeholder back and the key is
        // removed, so isEmpty will ask for that photo again. Any exception ends in the size toast.
        try {
            // For the camera the image is in the popup's temp file, so that file object itself is
            // stored.
            if (requestType == 1) {// 如果是照相的话，数据在tempfile
                if (tempInt == 1) {
                    if (ImageLoader.showAndSaveImage(this, iczm, picPopupUtil.getTempFile().getPath(), 1, data)) {
                        files.put("0", picPopupUtil.getTempFile());
                    } else {
                        iczm.setBackgroundResource(R.drawable.photo_idcard_z);
                        files.remove("0");
                    }
                } else if (tempInt == 2) {// 身份证反面
                    Log.d("bus", picPopupUtil.getTempFile().getPath() + "2");
                    if (ImageLoader.showAndSaveImage(this, icfm, picPopupUtil.getTempFile().getPath(), 1, data)) {
                        files.put("1", picPopupUtil.getTempFile());
                    } else {
                        icfm.setBackgroundResource(R.drawable.photo_idcard_f);
                        files.remove("1");
                    }
                } else if (tempInt == 3) {// 手持身份证照片
                    Log.d("bus", picPopupUtil.getTempFile().getPath() + "3");
                    if (ImageLoader.showAndSaveImage(this, icsc, picPopupUtil.getTempFile().getPath(), 1, data)) {
                        files.put("2", picPopupUtil.getTempFile());
                    } else {
                        icsc.setBackgroundResource(R.drawable.photo_idcard_s);
                        files.remove("2");
                    }
                }
            } else if (requestType == 2) {
                // 如果是选择图片，需要从database里面读取数据
                if (data == null) {
                    // A cancelled gallery pick returns no data, so the tile keeps whatever photo
                    // it had.
                    return;
                }

                File myFile = null;
                if (tempInt == 1) {
                    // When managedQuery returns null for the URI, the URI's own path is used;
                    // otherwise the temp file's path is. A path containing .jpg is replaced by its
                    // parent directory. For example, /a/b/x.jpg gives /a/b, and a new file named
                    // by getPhotoFileName inside it becomes the save target.
                    if (managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null) == null) {
                        myFile = new File(data.getData().getPath());
                    } else {
                        myFile = picPopupUtil.getTempFile();
                    }
                    File file = new File(myFile.getPath());
                    if (file.getPath().contains(".jpg")) {
                        file = file.getParentFile();
                    }
                    File newfile = new File(file, picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this, iczm, newfile.getPath(), 2, data)) {
                        files.put("0", newfile);
                        Log.d("tag",newfile.getPath());
                    } else {
                        iczm.setBackgroundResource(R.drawable.photo_idcard_z);
                        files.remove("0");
                    }
                } else if (tempInt == 2) {// 身份证反面
                    // Same path choice as the first tile, stored under "1".
                    if (managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null) == null) {
                        myFile = new File(data.getData().getPath());
                    } else {
                        myFile = picPopupUtil.getTempFile();
                    }
                    if (myFile.getPath().contains(".jpg")) {
                        myFile = myFile.getParentFile();
                    }
                    Log.d("tag",myFile.getPath());
                    File newfile2 = new File(myFile, picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this, icfm, newfile2.getPath(), 2, data)) {
                        files.put("1", newfile2);
                    } else {
                        icfm.setBackgroundResource(R.drawable.photo_idcard_f);
                        files.remove("1");
                    }
                } else if (tempInt == 3) {// 手持身份证照片
                    // Same path choice again, stored under "2".
                    if (managedQuery(data.getData(), new String[]{
                            MediaStore.Images.Media.DATA}, null, null, null) == null) {
                        myFile = new File(data.getData().getPath());
                    } else {
                        myFile = picPopupUtil.getTempFile();
                    }
                    if (myFile.getPath().contains(".jpg")) {
                        myFile = myFile.getParentFile();
                    }
                    Log.d("tag",myFile.getPath());
                    File newfile3 = new File(myFile, picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this, icsc, newfile3.getPath(), 2, data)) {
                        files.put("2", newfile3);
                    } else {
                        icsc.setBackgroundResource(R.drawable.photo_idcard_s);
                        files.remove("2");
                    }
                }
            }
        } catch (Exception e) {
            alertToast("图片过大,请压缩后再上传");
        }

    }

    // 返回后缓存信息
    private void setInfoCache() {
        // Copies the trimmed text inputs into the shared record. When files has any entry, it sets
        // all three image slots: a present key sets the file and its name, an absent key sets null
        // and an empty name. With files empty the slots are left as they were, so cached photos
        // are not wiped before setPageValue has loaded them.
        BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
        currentAuthInfo.setCRP_NM(edt_shop_realname.getText().toString().trim());
        currentAuthInfo.setCRP_ID_NO(edt_shop_idcard.getText().toString().trim());
        currentAuthInfo.setCRP_ADDRESS(edt_shop_address.getText().toString().trim());
        currentAuthInfo.setCRP_AUTHORITY(edt_shop_authority.getText().toString().trim());
        currentAuthInfo.setCRP_CARD_DATE(edt_shop_date.getText().toString().trim());
        Log.d("bus", "///" + files.size());
        if (files.size() != 0) {
            if (files.containsKey("0")) {
                // Only the file name is stored as CRP_ABOVE_IMG, and likewise below; openBusiness
                // later sends these names.
                currentAuthInfo.setCrp_map("CRP_ABOVE_IMG", files.get("0"));
                currentAuthInfo.setCRP_ABOVE_IMG(files.get("0").getName());
            } else {
                currentAuthInfo.setCrp_map("CRP_ABOVE_IMG", null);
                currentAuthInfo.setCRP_ABOVE_IMG("");
            }
            if (files.containsKey("1")) {
                currentAuthInfo.setCrp_map("CRP_BELOW_IMG", files.get("1"));
                currentAuthInfo.setCRP_BELOW_IMG(files.get("1").getName());
            } else {
                currentAuthInfo.setCrp_map("CRP_BELOW_IMG", null);
                currentAuthInfo.setCRP_BELOW_IMG("");
            }
            if (files.containsKey("2")) {
                currentAuthInfo.setCrp_map("HAND_ID_IMG", files.get("2"));
                currentAuthInfo.setHAND_ID_IMG(files.get("2").getName());
            } else {
                currentAuthInfo.setCrp_map("HAND_ID_IMG", null);
                currentAuthInfo.setHAND_ID_IMG("");
            }
        }
        BusinessIfno.updateCurrentAuthInfo(currentAuthInfo);
    }

    // 返回页面的数据
    private void setPageValue() {
        // Reverse of setInfoCache: fills the text inputs from the record and puts each non-null
        // cached image back into files under its key, with a decoded preview on its tile. It
        // overwrites the inputs, so typed text must be cached first; onPause and the picker
        // listeners do that before leaving. A missing or null slot leaves that key in files as it
        // was.
        BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
        edt_shop_realname.setText(currentAuthInfo.getCRP_NM());
        edt_shop_idcard.setText(currentAuthInfo.getCRP_ID_NO());
        edt_shop_address.setText(currentAuthInfo.getCRP_ADDRESS());
        edt_shop_authority.setText(currentAuthInfo.getCRP_AUTHORITY());
        edt_shop_date.setText(currentAuthInfo.getCRP_CARD_DATE());
        Map<String, File> filesMap = currentAuthInfo.getCrp_map();
        if (filesMap.containsKey("CRP_ABOVE_IMG")) {
            File file = filesMap.get("CRP_ABOVE_IMG");
            if(file != null){
                files.put("0", file);
                Bitmap bm = ImageLoader.decodeSampledBitmapFromResource(files.get("0").getPath(), 200);
                // When decoding returns null, the file is still kept in files, but the tile keeps
                // its current background.
                if (bm != null) {
                    BitmapDrawable bd = new BitmapDrawable(bm);
                    iczm.setBackgroundDrawable(bd);
                }
            }

        }
        if (filesMap.containsKey("CRP_BELOW_IMG")) {
            File file = filesMap.get("CRP_BELOW_IMG");
            if(file != null){
                files.put("1", file);
                Bitmap bm = ImageLoader.decodeSampledBitmapFromResource(files.get("1").getPath(), 200);
                if (bm != null) {
                    BitmapDrawable bd = new BitmapDrawable(bm);
                    icfm.setBackgroundDrawable(bd);
                }
            }

        }
        if (filesMap.containsKey("HAND_ID_IMG")) {
            File file = filesMap.get("HAND_ID_IMG");
            if(file != null){
                files.put("2", file);
                Bitmap bm = ImageLoader.decodeSampledBitmapFromResource(files.get("2").getPath(), 200);
                if (bm != null) {
                    BitmapDrawable bd = new BitmapDrawable(bm);
                    icsc.setBackgroundDrawable(bd);
                }
            }

        }

    }

    /**
     * Uploads the image stored under key in the shared BusinessIfno map, then posts step to
     * continue the chain. If the key is absent or holds null, the upload is skipped and the chain
     * moves straight to step. The compressed bytes written to out are what gets uploaded.
     */
    private void bitmapCompress(final String key, final int step) {
        BusinessIfno currentAuthInfo = BusinessIfno.getCurrentAuthInfo();
        Map<String, File> filesMap = currentAuthInfo.getCrp_map();
        if (filesMap.containsKey(key) && filesMap.get(key) != null) {
            Bitmap bitmapCompress = ImageLoader.decodeSampledBitmapFromResource(filesMap.get(key).getPath(), 200);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            File file = new File(filesMap.get(key).getPath());
            // Quality is derived from file size. For a 400,000-byte file, 100*1000*100/400000 gives
            // 25. For a 50,000-byte file the else branch uses 70.
            if (bitmapCompress != null && file.length() > 100 * 1000) {
                // At 100,001 bytes this gives 99. Integer division truncates, so any file above
                // 10,000,000 bytes gets quality 0.
                bitmapCompress.compress(Bitmap.CompressFormat.JPEG, (int) ((100 * 1000 * 100 / file.length())), out);
            } else if (bitmapCompress != null) {
                bitmapCompress.compress(Bitmap.CompressFormat.JPEG, 70, out);
            }
            // If decoding returned null, out is passed on with nothing written to it.
            uploadPicture(ImageLoader.uploadFile(this, file, out), key, step);
        } else {
            // Posting the step directly keeps the chain moving; for example, with no CRP_BELOW_IMG
            // entry, step 11 follows at once and openBusiness runs.
            uploadIMGHanlder.sendEmptyMessage(step);
        }
    }

    // 上传图片
    private void uploadPicture(File file, String BITMAP_KEY, final int  handlerType) {
        // Keeps the loading dialog up and next disabled for the whole request, so another tap
        // cannot start a second chain meanwhile; next is re-enabled only on failure, because on
        // success the chain continues.
        if (loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        loadingDialog.show();
        next.setEnabled(false);
        Map<String, String> para = new HashMap<String, String>();
        para.put("TRDE_CODE", OAPPMCA1.M110);
        para.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        para.put("FIL_NM", file.getName());
        para.put("FIL_TYP", "");
        para.put("FIL_SIZE", String.valueOf(50));
        para.put("SIGN_IMAGE", file.getPath());
        // FIL_TYP is chosen by image key and stays empty for a key not listed; in this screen only
        // CRP_ABOVE_IMG (02) and CRP_BELOW_IMG (03) reach here.
        if (TextUtils.equals(BITMAP_KEY, "CRP_ABOVE_IMG")) {
            para.put("FIL_TYP", "02");
        } else if (TextUtils.equals(BITMAP_KEY, "CRP_BELOW_IMG")) {
            para.put("FIL_TYP", "03");
        } else if (TextUtils.equals(BITMAP_KEY, "LEA_CONT_IMG")) {
            para.put("FIL_TYP", "04");
        } else if (TextUtils.equals(BITMAP_KEY, "BCD_ABOVE_IMG")) {
            para.put("FIL_TYP", "06");
        } else if (TextUtils.equals(BITMAP_KEY, "BCD_BELOW_IMG")) {
            para.put("FIL_TYP", "07");
        } else if (TextUtils.equals(BITMAP_KEY, "HAND_ID_IMG")) {
            para.put("FIL_TYP", "08");
        } else if (TextUtils.equals(BITMAP_KEY, "BUS_LIC_IMG")) {
            para.put("FIL_TYP", "09");
        } else if (TextUtils.equals(BITMAP_KEY, "BUS_LIC_IMG_TWO")) {
            para.put("FIL_TYP", "10");
        }
        InvokeHTTP.getInstance().upload(OAPPMCA1.M110, para, new InvokeHTTP.InvokeCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(Object resultObj) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (resultObj != null) {
                    Map<String, String> result = (Map<String, String>) resultObj;
                    // Only the success code moves the chain on, by posting handlerType; any other
                    // code shows RETURNCON and ends the chain.
                    if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))) {
                        uploadIMGHanlder.sendEmptyMessage(handlerType);
                    } else {
                        alertToast(result.get(HttpCode.RETURNCON).toString());
                        next.setEnabled(true);
                    }
                } else {
                    // A null result is treated as a network failure and ends the chain.
                    alertToast("请检查当前网络");
                    next.setEnabled(true);
                }
            }
        });
    }

    // 开户接口
    private void openBusiness() {
        // Last step of the chain. It sends the name, ID, account and phone untrimmed, plus the
        // branch number and description from the branch picker. The image values are the file
        // names cached by setInfoCache, not anything returned by the uploads.
        next.setEnabled(false);
        Map<String, String> para = new HashMap<String, String>();
        para.put("TRDE_CODE", OAPPMCA1.M320);
        para.put("TOKEN_ID", AuthInfo.getCurrentAuthInfo().getTOKEN_ID());
        para.put("REAL_NM", edt_shop_realname.getText().toString());
        para.put("ID_CARD", edt_shop_idcard.getText().toString());
        para.put("STL_OAC", edt_bank_number.getText().toString());
        para.put("BNK_PHONE_NO", edt_bank_phone.getText().toString());
        para.put("WC_LBNK_NO", mAddressNumber);
        para.put("OPN_BNK_DESC", mAddress);
        para.put("CRP_ABOVE_IMG",BusinessIfno.getCurrentAuthInfo().getCRP_ABOVE_IMG());
        para.put("CRP_BELOW_IMG",BusinessIfno.getCurrentAuthInfo().getCRP_BELOW_IMG());
        loadingDialog.show();
        InvokeHTTP.getInstance().invoke(OAPPMCA1.M320, para, new InvokeHTTP.InvokeCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(Object resultObj) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                }
                if (resultObj != null) {
                    Map<String, String> result = (Map<String, String>) resultObj;
                    if (HttpCode.MCA00000.equals(result.get(HttpCode.RETURNCODE))) {
                        // next stays disabled after success, so the form cannot be submitted twice
                        // before the dialog closes the screen.
                        next.setEnabled(false);
                        sureDialog("审核通过", new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                BusinessIfno.getCurrentAuthInfo().clearInfo();
                                BusinessIfno.getCurrentAuthInfo().clear();
                                submitted = true;
                                finish();
                            }
                        });
                    } else {
                        next.setEnabled(true);
                        alertToast(result.get(HttpCode.RETURNCON).toString());
                    }
                } else {
                    next.setEnabled(true);
                    alertToast("请检查当前网络");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Caches the form before another activity covers this one, so setPageValue can restore it
        // later; after a finished submission or a back press the cleared draft stays as it is.
        if (!submitted) {
            setInfoCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a picker, this runs after onActivityResult, so the inputs again show the
        // cached values, including anything setInfoCache stored at the end of that result.
        setPageValue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first event of a back press clears the record, so key repeats while it is held
        // do nothing more; the super call still lets the normal back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            BusinessIfno.getCurrentAuthInfo().clearInfo();
            BusinessIfno.getCurrentAuthInfo().clear();
            submitted = true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs first so the inputs and files are restored from the cache written before the picker
        // or camera opened, and the result below is applied on top.
        setPageValue();
        // Request code 289 closes this screen as well, without reading the result.
        if (requestCode == 289) {
            finish();
            return;
        }
        // Bank picker replies with result code 148. mBankNumber is taken before the name is
        // checked. An empty name leaves et_bank unchanged and returns early, which also skips the
        // photo switch and the final setInfoCache.
        if (requestCode == 148) {
            if (resultCode == 148 && data != null) {
                mBankNameResult = data.getStringExtra("BankName");
                mBankNumber = data.getStringExtra("BankNumber");

                if (TextUtils.isEmpty(mBankNameResult)) {
                    alertToast("请选择开户行");
                    return;
                } else {
                    et_bank.setText(mBankNameResult);
                }

            }
        } else if (146 == resultCode) {
            if (146 == resultCode && data != null) {
                mCityName = data.getStringExtra("City");
                mCityNo = data.getStringExtra("CityNumber");
                mProvinceNo = data.getStringExtra("ProvinceNumber");
                mProvinceName = data.getStringExtra("Province");
                if (TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mProvinceName)) {
                    alertToast("请选择开户行所在区域");
                    return;
                } else {
                    tv_bank_location.setText(mProvinceName + "  " + mCityName);
                }
            }
        } else if (149==requestCode&&149==resultCode&&data!=null) {
            mAddress = data.getStringExtra("Address");
            mAddressNumber = data.getStringExtra("AddressNumber");
            if (TextUtils.isEmpty(mAddress)) {
                alertToast("请选择银行开户行名称");
                return;
            } else {
                edt_bank_name.setText(mAddress);
            }
        }

        // Photo results and code 145 are handled in the switch. A path that leaves it normally
        // then caches the form, so a new photo reaches the shared record before onPause.
        try {
            switch (requestCode) {
                case PicPopupUtil.PHOTO_REQUEST_TAKEPHOTO:
                    picPopupUtil.hidePopupWindows();
                    Log.d("bus", picPopupUtil.getTempFile().getPath() + "t");
                    setLyImageView(data, 1);
                    break;
                case PicPopupUtil.PHOTO_REQUEST_GALLERY:
                    picPopupUtil.hidePopupWindows();
                    Log.d("bus", picPopupUtil.getTempFile().getPath() + "g");
                    setLyImageView(data, 2);
                    break;
                case 145:
                    // A result code 17 from request 145 is handed to this screen's caller
                    // unchanged, then this screen finishes.
                    if (resultCode == 17) {
                        setResult(17, data);
                        finish();
                    }
                    break;
                default:
                    break;
            }
            setInfoCache();
        } catch (Exception e) {
            // Any exception from the photo handling or from setInfoCache only shows a toast; the
            // cache may then lag behind the screen until the next onPause.
            alertToast("请压缩图片后再上传");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a denial is reported; a grant does nothing further, so the user taps the popup
        // button again to continue.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result, as from a cancelled request, counts as not granted.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    alertToast("请打开照相机权限");
                }
                break;
            case WRITE_EXTERNAL_STORAGE_PERMISSIONS:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    alertToast("请打开读写文件权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    // ************************************* 监听 *****************************************************//
    // 拍照身份证正面
    class onclickzm implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // Opens the photo popup and records which tile asked, so setLyImageView knows where
            // the result belongs; tempInt is set before any result can come back.
            picPopupUtil.showPopWindows(iczm);
            tempInt = 1;
        }
    }

    // 拍照身份证反面
    class onclickfm implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // Same as above for icfm, with tempInt 2.
            picPopupUtil.showPopWindows(icfm);
            tempInt = 2;
        }
    }

    // 拍照手持身份证照片
    class onclicksc implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Same for icsc, with tempInt 3; this photo is cached as HAND_ID_IMG but the upload
            // chain sends only the other two.
            picPopupUtil.showPopWindows(icsc);
            tempInt = 3;
        }
    }
}
