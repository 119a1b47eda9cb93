/*
 * Collects a shop's details (phone, terminal number, shop name, business scope and address) and,
 * while the switch is on, a licence number and three photos, all mirrored into the shared record
 * from BusinessIfno.getCurrentAuthInfo. setPageValue copies the record into the widgets and the
 * files map, and setInfoCache copies them back. The screen reloads on create, resume and every
 * activity result, and saves on pause, on back, before a photo picker opens and after each pick,
 * so the record and the screen stay in step across screens. A photo result reaches setLyImageView,
 * which uses tempInt to know which slot was tapped. The next button validates with isEmpty and
 * opens PutInStorageCActivity, whose result 17 is passed up and ends this screen.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.AddrModel;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.ImageLoader;
import com.garredor.exhibitioindustrynzb.untils.PicPopupUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;
import com.garredor.exhibitioindustrynzb.view.FunSwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PutInStorageBActivity extends BaseActivity {

    // Set once a submission has finished: the pause after this screen's own finish() then keeps
    // the cleared draft as it is.
    private boolean submitted;
    private LinearLayout ly_bu_license_number, ly_bu_premises_one, ly_bu_premises_two;
    private PicPopupUtil picPopupUtil;
    /**
     * Photos per slot, keyed "0", "1" and "2" for the slots tapped as tempInt 1, 2 and 3; isEmpty
     * counts the entries, and setInfoCache copies them to the record's LEA_CONT_IMG, BUS_LIC_IMG
     * and BUS_LIC_IMG_TWO.
     */
    private Map<String, File> files = new HashMap<String, File>();
    /**
     * Slot last tapped, set to 1, 2 or 3 by the slot click handlers and read when a photo result
     * comes back; it stays 0 until a slot is tapped, and a result then fills no slot.
     */
    private int tempInt;
    private TextView next,address,tv_industry;
    private LinearLayout ly_industry,isnet;
    private FunSwitch switchButton;
    private EditText edt_business_name,phone,pos_num,bu_premises_num;
    /**
     * Business scope chosen on ListShopProvinceActivity (request 147); filled from that result or
     * restored from the shared record, so validation fails until a scope has been picked.
     */
    private String mSupplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_putinstorageb);
        setTitleText("店铺信息");
        // Must run first, since every later step reads or writes these views.
        initView();
        // Runs after getData/setPageValue, so the values just loaded from the shared record are
        // written back into it.
        getData();
        setInfoCache();
        // Needs picPopupUtil, which getData creates, so it has to follow getData.
        setOnClick();
    }

    private void initView() {
        next = findViewById(R.id.next);
        address = findViewById(R.id.address);
        tv_industry = findViewById(R.id.tv_industry);
        ly_industry = findViewById(R.id.ly_industry);
        switchButton = (FunSwitch) findViewById(R.id.switchButton);
        isnet = (LinearLayout) findViewById(R.id.isnet);
        edt_business_name = (EditText) findViewById(R.id.edt_business_name);
        phone = (EditText) findViewById(R.id.phone);
        pos_num = (EditText) findViewById(R.id.pos_num);
        ly_bu_license_number = (LinearLayout) findViewById(R.id.ly_bu_license_number);
        ly_bu_premises_one = (LinearLayout) findViewById(R.id.ly_bu_premises_one);
        ly_bu_premises_two = (LinearLayout) findViewById(R.id.ly_bu_premises_two);
        bu_premises_num = (EditText) findViewById(R.id.bu_premises_num);
    }

    private void getData() {
        // Only a default: setPageValue at the end of this method sets the switch again from the
        // record's online flag.
        switchButton.setState(true);
        // The next and scope handlers both pass paras to invokeActivity, so it is created here
        // when the base class left it null.
        if (paras == null)
            paras = new Bundle();
        picPopupUtil = new PicPopupUtil(this);
        picPopupUtil.init();
        // Joins the five AddrModel parts with no separator and stores the result before
        // setPageValue runs, so the address label below shows the same string.
        BusinessIfno.getCurrentAuthInfo().setBUS_ADDR(AddrModel.getAddrModel().getShen()+AddrModel.getAddrModel().getShi()+AddrModel.getAddrModel().getQu()+AddrModel.getAddrModel().getAddr()+AddrModel.getAddrModel().getName());
        address.setText(AddrModel.getAddrModel().getShen()+AddrModel.getAddrModel().getShi()+AddrModel.getAddrModel().getQu()+AddrModel.getAddrModel().getAddr()+AddrModel.getAddrModel().getName());
        setPageValue();
    }

    private void setOnClick() {
        picPopupUtil.setOnListener(new PicPopupUtil.OnListener() {
            @Override
            public void click_Result(View v) {
                // The two photo buttons hand off to picPopupUtil, and their results come back
                // through onActivityResult; confirm only closes the popup.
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
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty shows its own toast, so a failed check needs nothing more here.
                if (isEmpty()) {
                } else {
                    // Forwards "list" and "position" from this screen's own extras to the next
                    // screen; its answer arrives as request 145.
                    Bundle bundle=getIntent().getExtras();
                    ArrayList list = (ArrayList) bundle.getSerializable("list");
                    paras.putSerializable("list", list);
                    paras.putInt("position", bundle.getInt("position"));
                    invokeActivity(PutInStorageCActivity.class, null, paras, 145);
                }

            }
        });
        ly_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen scope comes back as request 147 with result code 147 in the
                // "Province" extra.
                invokeActivity(ListShopProvinceActivity.class, null, paras, 147);

            }
        });

        switchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each MotionEvent of a gesture (down, moves, up) posts its own Runnable.
                // Returning false leaves the event to the switch, and the 700 ms delay reads its
                // state after it has handled the touch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
                        Log.i("延迟执行了", "run: Handler  单选是否开启"+switchButton.ismIsOpen());
                        // Keeps the licence and photo section visible only while the switch is
                        // open, and stores the online flag that setPageValue later restores.
                        if (switchButton.ismIsOpen()) {
                            isnet.setVisibility(View.VISIBLE);
                            info.setOnline(true);
                        } else {
                            isnet.setVisibility(View.GONE);
                            info.setOnline(false);
                        }
                        BusinessIfno.updateCurrentAuthInfo(info);
                    }
                }, 700);
                return false;

            }
        });

        ly_bu_license_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves typed input before the picker opens, because onActivityResult begins with
                // setPageValue, which reloads every widget from the record.
                setInfoCache();
                picPopupUtil.showPopWindows(ly_bu_license_number);
                // Set after the popup opens but before any result can arrive, so setLyImageView
                // sees the right slot.
                tempInt = 1;
            }
        });

        ly_bu_premises_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInfoCache();
                picPopupUtil.showPopWindows(ly_bu_premises_one);
                tempInt = 2;
            }
        });
        ly_bu_premises_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setInfoCache();
                picPopupUtil.showPopWindows(ly_bu_premises_two);
                tempInt = 3;
            }
        });
    }
    /**
     * 判断是否为空
     */
    private boolean isEmpty() {
        // Checks run in a fixed order and stop at the first failure with one toast: phone present
        // and passing Database.isMobileNO, then terminal number, shop name, scope, and, only while
        // the switch is open, licence number and photos.
        if (StringUtils.isEmpty(phone.getText().toString())) {
            alertToast("请填写手机号码");
            return true;
        } else {
            if (!Database.isMobileNO(phone.getText().toString())) {
                alertToast("手机号码错误");
                return true;
            }
        }
        if (StringUtils.isEmpty(pos_num.getText().toString())) {
            alertToast("请填写机具编号");
            return true;
        }
        if (StringUtils.isEmpty(edt_business_name.getText().toString())) {
            alertToast("请填写店铺名称");
            return true;
        }
        // Tests mSupplement, not the label, so a scope counts only once it has been picked or
        // restored from the record.
        if (StringUtils.isEmpty(mSupplement)) {
            alertToast("请选择经营范围");
            return true;
        }
        if (switchButton.ismIsOpen()) {
            if (StringUtils.isEmpty(bu_premises_num.getText().toString())) {
                alertToast("请输入营业执照号");
                return true;
            }
            // Sizes 0, 1 and 2 all fail with the same toast, and files only ever has the keys "0"
            // to "2", so only all three photos pass; for example, licence and front photos alone
            // give size 2 and are rejected.
            if (files.size() == 0) {
                alertToast("请补全照片");
                return true;
            } else if (files.size() == 1) {
                alertToast("请补全照片");
                return true;
            } else if (files.size() == 2) {
                alertToast("请补全照片");
                return true;
            }
        } else {
            // With the switch off, neither the licence number nor the photos are required.
            return false;
        }
        return false;
    }
    private void setInfoCache() {
        BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
        // Applies the switch's own state back to it and to the section, so the section's
        // visibility matches the switch.
        if (switchButton.ismIsOpen()) {
            switchButton.setState(true);
            isnet.setVisibility(View.VISIBLE);
        } else {
            switchButton.setState(false);
            isnet.setVisibility(View.GONE);
        }
        // Only the shop name is trimmed; phone, terminal and licence numbers are stored as typed.
        info.setMERC_CNM(edt_business_name.getText().toString().trim());
        info.setSHOP_PHONE(phone.getText().toString());
        info.setTRM_SN(pos_num.getText().toString());
        info.setREG_ID(bu_premises_num.getText().toString());
        // Stays null until a scope is picked or restored, and is stored that way.
        info.setMGT_SCP(mSupplement);
        info.setBUS_ADDR(AddrModel.getAddrModel().getShen() + AddrModel.getAddrModel().getShi() + AddrModel.getAddrModel().getQu() + AddrModel.getAddrModel().getAddr() + AddrModel.getAddrModel().getName());

        // With no photos in files, the record's photo fields are left alone, so photos saved
        // earlier survive. Once any photo is present, the missing slots are cleared to null and
        // "": files holding only "1" sets BUS_LIC_IMG and blanks the other two.
        if (files.size() != 0) {
            if (files.containsKey("0")) { //营业执照
                info.setCrp_map("LEA_CONT_IMG", files.get("0"));
                info.setLEA_CONT_IMG(files.get("0").getName());
            } else {
                info.setCrp_map("LEA_CONT_IMG", null);
                info.setLEA_CONT_IMG("");
            }
            if (files.containsKey("1")) { //门头照
                info.setCrp_map("BUS_LIC_IMG", files.get("1"));
                info.setBUS_LIC_IMG(files.get("1").getName());
            } else {
                info.setCrp_map("BUS_LIC_IMG", null);
                info.setBUS_LIC_IMG("");
            }
            if (files.containsKey("2")) {  //店内照
                info.setCrp_map("BUS_LIC_IMG_TWO", files.get("2"));
                info.setBUS_LIC_IMG_TWO(files.get("2").getName());
            } else {
                info.setCrp_map("BUS_LIC_IMG_TWO", null);
                info.setBUS_LIC_IMG_TWO("");
            }
        }
        BusinessIfno.updateCurrentAuthInfo(info);
    }

    private void setPageValue() {
        BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
        // The record's online flag, not the switch's current state, decides the switch and the
        // section here.
        if (info.isOnline()){
            switchButton.setState(true);
            isnet.setVisibility(View.VISIBLE);
        }else {
            switchButton.setState(false);
            isnet.setVisibility(View.GONE);
        }
        // Overwrites any text typed since the last save, which is why callers save with
        // setInfoCache before leaving the screen.
        edt_business_name.setText(info.getMERC_CNM());
        phone.setText(info.getSHOP_PHONE());
        pos_num.setText(info.getTRM_SN());
        bu_premises_num.setText(info.getREG_ID());
        address.setText(info.getBUS_ADDR());
        tv_industry.setText(info.getMGT_SCP());
        // The label and mSupplement are both restored, so validation sees the scope kept in the
        // record.
        mSupplement = info.getMGT_SCP();
        // Photos are only added to files, never removed, so a slot that is null in the record
        // keeps whatever files already holds for it.
        Map<String, File> crp_map = info.getCrp_map();
        if (crp_map.containsKey("LEA_CONT_IMG")) {//营业执照
            File file = crp_map.get("LEA_CONT_IMG");
            if (file != null) {
                files.put("0", file);
                // If decoding gives no bitmap, the slot keeps its current background but the file
                // still counts toward isEmpty.
                Bitmap bitmap1 = ImageLoader.decodeSampledBitmapFromResource(files.get("0").getPath(), 200);
                if (bitmap1 != null) {// 显示图片
                    ly_bu_license_number.setBackgroundDrawable(new BitmapDrawable(bitmap1));
                }
            }
        }
        if (crp_map.containsKey("BUS_LIC_IMG")) {//门头照片
            File file = crp_map.get("BUS_LIC_IMG");
            if (file != null) {
                files.put("1", file);
                Bitmap bitmap2 = ImageLoader.decodeSampledBitmapFromResource(files.get("1").getPath(), 200);
                if (bitmap2 != null) {// 显示图片
                    ly_bu_premises_one.setBackgroundDrawable(new BitmapDrawable(bitmap2));
                }
            }
        }
        if (crp_map.containsKey("BUS_LIC_IMG_TWO")) {//店内照片
            File file = crp_map.get("BUS_LIC_IMG_TWO");
            if (file != null) {
                files.put("2", file);
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(files.get("2").getPath(), 200);
                if (bitmap != null) {// 显示图片
                    ly_bu_premises_two.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
    }
    /**
     * requestType 1 is the camera result (request 1) and 2 the gallery result (request 2). On
     * success the slot's file goes into files; on failure the slot goes back to its placeholder
     * and its entry is removed, so isEmpty counts only good photos.
     */
    private void setLyImageView(Intent data, int requestType) {
        // 设置图片，证件照片在回调中返回，保存图片至本地
        if (requestType == 1) {
            // Camera branch: the image is picPopupUtil's temp file, shown with mode 1, and data is
            // passed on without a null check.
            if (tempInt == 1) { //营业执照
                if (ImageLoader.showAndSaveImage(this,
                        ly_bu_license_number,
                        picPopupUtil.getTempFile().getPath(), 1, data)) {
                    files.put("0", picPopupUtil.getTempFile());
                } else {
                    ly_bu_license_number
                            .setBackgroundResource(R.drawable.yyzz);
                    files.remove("0");
                }

            } else if (tempInt == 2) {//门头照
                Log.d("bus",picPopupUtil.getTempFile().getPath()+"2");
                if (ImageLoader.showAndSaveImage(this,
                        ly_bu_premises_one,
                        picPopupUtil.getTempFile().getPath(), 1, data)) {
                    files.put("1", picPopupUtil.getTempFile());
                } else {
                    ly_bu_premises_one
                            .setBackgroundResource(R.drawable.yycs);
                    files.remove("1");
                }
            } else if (tempInt == 3) {//店内照
                Log.d("bus",picPopupUtil.getTempFile().getPath()+"3");
                if (ImageLoader.showAndSaveImage(this,
                        ly_bu_premises_two,
                        picPopupUtil.getTempFile().getPath(), 1, data)) {
                    files.put("2", picPopupUtil.getTempFile());
                } else {
                    ly_bu_premises_two
                            .setBackgroundResource(R.drawable.yycs);
                    files.remove("2");
                }
            }
        } else if (requestType == 2) {
            // A gallery result with no intent changes no slot, but setInfoCache below still runs.
            if (data != null) {
                if (tempInt == 1) {//营业执照
                    File file = null;
                    // When the query for the DATA column returns null, the file comes from the
                    // URI's own path; otherwise from picPopupUtil's temp file.
                    if (this.managedQuery(data.getData(),
                            new String[]{MediaStore.Images.Media.DATA},
                            null, null, null) == null) {
                        String path = data.getData().getPath();
                        file = new File(path);

                    } else {
                        file = picPopupUtil.getTempFile();
                    }
                    // A path containing ".jpg" is replaced by its parent folder, so "/a/b/c.jpg"
                    // yields "/a/b" joined with getPhotoFileName; a path without ".jpg" is used as
                    // the folder itself.
                    if (file.getPath().contains(".jpg")) {
                        file = file.getParentFile();
                    }
                    File bitFile = new File(file,
                            picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this,
                            ly_bu_license_number,
                            bitFile.getPath(), 2, data)) {
                        files.put("0", bitFile);
                        Log.d("tag",bitFile.getPath());
                    } else {
                        ly_bu_license_number
                                .setBackgroundResource(R.drawable.yyzz);
                        files.remove("0");
                    }
                } else if (tempInt == 2) {//门头照
                    // Same steps as the licence branch, storing under key "1" and falling back to
                    // the yycs placeholder.
                    File file = null;
                    if (this.managedQuery(data.getData(),
                            new String[]{MediaStore.Images.Media.DATA},
                            null, null, null) == null) {
                        String path = data.getData().getPath();
                        file = new File(path);
                    } else {
                        file = picPopupUtil.getTempFile();
                    }
                    if (file.getPath().contains(".jpg")) {
                        file = file.getParentFile();
                    }
                    Log.d("tag",file.getPath());
                    File bitFile = new File(file,
                            picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this,
                            ly_bu_premises_one,
                            bitFile.getPath(), 2, data)) {
                        files.put("1", bitFile);
                    } else {
                        ly_bu_premises_one
                                .setBackgroundResource(R.drawable.yycs);
                        files.remove("1");
                    }
                } else if (tempInt == 3) {//店内照
                    // Same steps again for the interior slot, key "2".
                    File file = null;
                    if (this.managedQuery(data.getData(),
                            new String[]{MediaStore.Images.Media.DATA},
                            null, null, null) == null) {
                        String path = data.getData().getPath();
                        file = new File(path);
                    } else {
                        file = picPopupUtil.getTempFile();
                    }
                    if (file.getPath().contains(".jpg")) {
                        file = file.getParentFile();
                    }
                    Log.d("tag",file.getPath());
                    File bitFile = new File(file,
                            picPopupUtil.getPhotoFileName());
                    if (ImageLoader.showAndSaveImage(this,
                            ly_bu_premises_two,
                            bitFile.getPath(), 2, data)) {
                        files.put("2", bitFile);
                    } else {
                        ly_bu_premises_two
                                .setBackgroundResource(R.drawable.yycs);
                        files.remove("2");
                    }
                }
            }
        }
        // Saves after every photo result, success or failure, so a removed slot is also cleared in
        // the record whenever files still holds another photo.
        setInfoCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every pause until a submission has finished, so that the other screens, which
        // read the shared record, see the latest input.
        if (!submitted) {
            setInfoCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record into the widgets on every return; onPause saved it first, so typed
        // input comes back unchanged.
        setPageValue();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 saves once per press, not on key repeats while held; super then
        // handles the back press itself.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setInfoCache();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the result is handled, restoring widgets and files from the record; the
        // cases below then apply the new result on top.
        setPageValue();
        switch (requestCode) {
            case PicPopupUtil.PHOTO_REQUEST_TAKEPHOTO:
                picPopupUtil.hidePopupWindows();
                setLyImageView(data, 1);
                break;
            case PicPopupUtil.PHOTO_REQUEST_GALLERY:
                picPopupUtil.hidePopupWindows();
                setLyImageView(data, 2);
                break;
            case 145:
                // Any other result code from the next screen leaves this one open with its input
                // kept.
                if (resultCode == 17) {
                    setResult(17, data);
                    submitted = true;
                    finish();
                }
                break;
            case 147:   //选择经营范围
                if (resultCode == 147) {
                        if (data != null) {
                            mSupplement = data.getStringExtra("Province");
                            // An empty scope only shows a toast; onResume restores the label and
                            // the scope from the shared record.
                            if (TextUtils.isEmpty(mSupplement)) {
                                alertToast("请选择行业");
                            } else {
                                tv_industry.setText(mSupplement);
                                // Saved, so that onResume's setPageValue shows the pick instead of
                                // the scope cached before the picker opened.
                                setInfoCache();
                            }
                        }
                    }

        }
    }

}
