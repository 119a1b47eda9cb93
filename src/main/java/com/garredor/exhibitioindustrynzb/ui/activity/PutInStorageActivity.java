/*
 * Collects an identity form (real name, an 18-character ID number, address, issuing authority and
 * card date) and three photos (front, back and hand-held), and keeps them in the draft held by
 * BusinessIfno.getCurrentAuthInfo(). setPageValue copies that draft into the fields and the files
 * map, and setInfoCache copies them back and calls updateCurrentAuthInfo. These two run on create,
 * resume, pause, the back key and each activity result, so the form survives trips to the camera,
 * the gallery and the next step. Tapping a photo area records its slot in tempInt and opens the
 * picker popup; the result comes back through onActivityResult into setLyImageView. Next validates
 * the form and starts PutInStorageBActivity with request 145.
 */
package com.garredor.exhibitioindustrynzb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.data.BusinessIfno;
import com.garredor.exhibitioindustrynzb.untils.ImageLoader;
import com.garredor.exhibitioindustrynzb.untils.PicPopupUtil;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PutInStorageActivity extends BaseActivity {

    // Set once a submission has finished: the pause after this screen's own finish() then keeps
    // the cleared draft as it is.
    private boolean submitted;
    private TextView next;
    //正面
    private LinearLayout frontLayout;
    //反面
    private LinearLayout backLayout;
    //手持照
    private LinearLayout handLayout;

    //上传的图片
    private Map<String,File> files=new HashMap<String, File>();
    /**
     * Shared by the three photo areas; its getTempFile() is the camera output and the gallery
     * fallback, and getPhotoFileName() names the gallery target file.
     */
    private PicPopupUtil picPopupUtil;

    //写文件权限申请请求码
    private final int WRITE_EXTERNAL_STORAGE_PERMISSIONS=125;
    /**
     * Used for the camera permission; both request codes are matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS=123;
    private EditText edt_shop_realname;
    private EditText edt_shop_idcard;
    private EditText edt_shop_address;
    private EditText edt_shop_authority;
    private EditText edt_shop_date;
    /**
     * Stays 0 until a photo area is tapped, so a photo result that arrives before any tap matches
     * no branch in setLyImageView and changes no slot.
     */
    private int tempInt;   //判断点击哪一张图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_putinstorage);
        setTitleText("实名认证");
        initView();
        // setInfoCache runs after getData so the fields already hold the cached values.
       getData();
        setInfoCache();
       setOnClick();
    }

    /**
     * Binds the form views and builds the photo popup whose buttons start the camera or the
     * gallery.
     */
    private void initView() {

        edt_shop_realname= (EditText) findViewById(R.id.edt_shop_realname);
        edt_shop_idcard= (EditText) findViewById(R.id.edt_shop_idcard);
        edt_shop_address=(EditText)findViewById(R.id.edt_shop_address);
        edt_shop_authority=(EditText)findViewById(R.id.edt_shop_authority);
        edt_shop_date=(EditText)findViewById(R.id.edt_shop_date);

        next = (TextView) findViewById(R.id.next);
        frontLayout=(LinearLayout)findViewById(R.id.zm);
        backLayout=(LinearLayout)findViewById(R.id.fm);
        handLayout=(LinearLayout)findViewById(R.id.sc);
        next=(TextView)findViewById(R.id.next);
        picPopupUtil=new PicPopupUtil(this);
        picPopupUtil.init();
        picPopupUtil.setOnListener(new PicPopupUtil.OnListener() {
            @Override
            public void click_Result(View v) {
               switch (v.getId()){
                   case R.id.btn_take_photo:
                       // On API 23 and up, a missing permission leads to a request and a return
                       // without opening the camera; granting it later doesn't reopen the camera,
                       // so the user has to tap the button again.
                       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                           requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CODE_ASK_PERMISSIONS);
                           return;
                   }
                   picPopupUtil.startCamearPicCut();
                       break;
                   case R.id.btn_pick_photo:
                       // Picking from the gallery is gated on WRITE_EXTERNAL_STORAGE in the same
                       // way as the camera path.
                       if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                           !=PackageManager.PERMISSION_GRANTED){
                           requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},WRITE_EXTERNAL_STORAGE_PERMISSIONS);
                          return;
                       }
                       picPopupUtil.startImageCaptrue();
                       break;
                   // The confirm button only closes the popup and leaves every photo slot as it
                   // is.
                   case R.id.btn_comfirm:
                       picPopupUtil.hidePopupWindows();
                       break;
               }
            }
        });

            }

    /**
     * paras comes from BaseActivity and may be null when no extras were passed; it is replaced by
     * an empty Bundle before the page is filled from the draft.
     */
    private void getData() {
        if (paras == null) {
            paras = new Bundle();
        }
        setPageValue();
    }
    private  void setOnClick(){
        frontLayout.setOnClickListener(new onclickzm());
        backLayout.setOnClickListener(new onclickfm());
        handLayout.setOnClickListener(new onclicksc());
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isEmpty shows a toast for the first missing item and returns true, so nothing is
                // started until every check passes.
                if(!isEmpty()){
                    // Passes on the "list" and "position" extras this screen was started with
                    // (none from MainActivity index 7), along with the form bundle; request code
                    // 145 is matched in onActivityResult.
                    Bundle bundle = paras;
                    ArrayList list = (ArrayList) bundle.getSerializable("list");
                    paras.putSerializable("list", list);
                    paras.putInt("position",bundle.getInt("position"));
                  invokeActivity(PutInStorageBActivity.class,null,paras,145);
                }
            }
        });
    }
    /**
     * Checks run in screen order and stop at the first failure. The ID number is only checked for
     * length: 17 or 19 characters fail and 18 passes, with no check on the characters. files only
     * ever holds the keys "0", "1" and "2", so its sizes 0, 1 and 2 all fail and only all three
     * photos (size 3) pass.
     */
    private boolean isEmpty(){
        if(StringUtils.isEmpty(edt_shop_realname.getText().toString())){
           alertToast("请填写真实姓名");
            return true;
        }
        if(StringUtils.isEmpty(edt_shop_idcard.getText().toString())){
            alertToast("请填写身份证号");
            return true;
        }
        if(edt_shop_idcard.getText().toString().length()!=18){
           alertToast("身份证位数不对");
            return true;
        }
        if(StringUtils.isEmpty(edt_shop_address.getText().toString())){
           alertToast("请填写详细住址");
            return true;
        }
        if(StringUtils.isEmpty(edt_shop_authority.getText().toString())){
            alertToast("请填写签发机关");
            return true;
        }
        if(StringUtils.isEmpty(edt_shop_date.getText().toString())){
            alertToast("请填写身份证有效日期");
            return true;
        }
        if(files.size()==0){
           alertToast("请补全照片");
            return true;
        }
        if(files.size()==1){
          alertToast("请补全照片");
            return true;
        }
        if (files.size()==2){
            alertToast("请补全照片");
            return true;
        }

        return false;
    }
    /**
     * Each photo area opens the popup anchored on itself and sets tempInt to its slot: 1 for
     * front, 2 for back, 3 for hand-held.
     */
    class onclickzm implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            picPopupUtil.showPopWindows(frontLayout);
            tempInt=1;
        }
    }
    class onclickfm implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            picPopupUtil.showPopWindows(backLayout);
            tempInt=2;
        }
    }
    class onclicksc implements View.OnClickListener{

        @Override
        public void onClick(View view) {
             picPopupUtil.showPopWindows(handLayout);
             tempInt=3;
        }
    }

    // requestType: 1 = camera, 2 = picked from gallery
    private void setLyImageView(Intent data, int requestType){
        // Camera branch: the captured file is the popup helper's temp file. If showAndSaveImage
        // succeeds, it is stored under the slot key ("0" for tempInt 1, "1" for 2, "2" for 3). If
        // it fails, the placeholder drawable is restored and the key removed, so isEmpty will
        // reject the form.
        if(requestType==1){
          if(tempInt==1){
              if (ImageLoader.showAndSaveImage(this,frontLayout,picPopupUtil.getTempFile().getPath(),1,data)){
                  files.put("0",picPopupUtil.getTempFile());
              }else {
                  frontLayout.setBackgroundResource(R.drawable.photo_idcard_z);
                  files.remove("0");
              }
          }else if(tempInt==2){
              Log.d("bus", picPopupUtil.getTempFile().getPath()+"2");
              if (ImageLoader.showAndSaveImage(this,backLayout,picPopupUtil.getTempFile().getPath(),1,data)){

                  files.put("1",picPopupUtil.getTempFile());
              }else {

                  backLayout.setBackgroundResource(R.drawable.photo_idcard_f);
                  files.remove("1");
              }
          }else if (tempInt==3){
              Log.d("bus", picPopupUtil.getTempFile().getPath()+"3");
              if (ImageLoader.showAndSaveImage(this,handLayout,picPopupUtil.getTempFile().getPath(),1,data)){

                  files.put("2",picPopupUtil.getTempFile());
              }else {

                  handLayout.setBackgroundResource(R.drawable.photo_idcard_s);
                  files.remove("2");
              }
          }
        }else if(requestType==2){
            // A gallery result without data changes no slot.
            if(data==null) return;
            if(tempInt==1){
                // A null cursor from managedQuery means the URI's own path is used; otherwise the
                // popup's temp file is used. A path containing ".jpg" is cut back to its parent
                // folder, so /x/y/a.jpg becomes /x/y, and a new file named by getPhotoFileName()
                // in that folder becomes the target passed to showAndSaveImage in mode 2.
                File tempFile=managedQuery(data.getData(),
                        new String[]{MediaStore.Images.Media.DATA},
                        null,null,null)==null?
                        new File(data.getData().getPath()):picPopupUtil.getTempFile();
                if (tempFile.getPath().contains(".jpg")) tempFile=tempFile.getParentFile();
                File file=new File(tempFile,picPopupUtil.getPhotoFileName());
                if (ImageLoader.showAndSaveImage(this,frontLayout,file.getPath(),2,data)) {
                    files.put("0",file);
                    Log.d("tag", file.getPath());
                }else {

                    frontLayout.setBackgroundResource(R.drawable.photo_idcard_z);
                    files.remove("0");
                }
            }else if(tempInt==2){
                // Same path choice as the front slot, for the back photo under key "1".
                File tempFile=managedQuery(data.getData(),
                        new String[]{MediaStore.Images.Media.DATA},
                        null,null,null)==null?
                        new File(data.getData().getPath()):picPopupUtil.getTempFile();
                if (tempFile.getPath().contains(".jpg")) tempFile=tempFile.getParentFile();
                Log.d("tag", tempFile.getPath());
                File file=new File(tempFile,picPopupUtil.getPhotoFileName());
                if (ImageLoader.showAndSaveImage(this,backLayout,file.getPath(),2,data)) {
                    files.put("1",file);
                }else {

                    backLayout.setBackgroundResource(R.drawable.photo_idcard_f);
                    files.remove("1");
                }

            }else if (tempInt==3){
                // Same path choice as the front slot, for the hand-held photo under key "2".
                File tempFile=managedQuery(data.getData(),
                        new String[]{MediaStore.Images.Media.DATA},
                        null,null,null)==null?
                        new File(data.getData().getPath()):picPopupUtil.getTempFile();
                if (tempFile.getPath().contains(".jpg")) tempFile=tempFile.getParentFile();
                Log.d("tag", tempFile.getPath());
                File file=new File(tempFile,picPopupUtil.getPhotoFileName());
                if (ImageLoader.showAndSaveImage(this,handLayout,file.getPath(),2,data)) {
                    files.put("2",file);
                }else {

                    handLayout.setBackgroundResource(R.drawable.photo_idcard_s);
                    files.remove("2");
                }

            }
        }
    }
    /**
     * Copies the trimmed field text into the draft. Photo entries are written only when files is
     * non-empty, so an empty map leaves the draft's photos untouched. A present slot stores its
     * file and file name; an absent slot stores null and an empty name, which setPageValue then
     * skips.
     */
    private void setInfoCache() {
        BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
        info.setCRP_NM(edt_shop_realname.getText().toString().trim());
        info.setCRP_ID_NO(edt_shop_idcard.getText().toString().trim());
        info.setCRP_ADDRESS(edt_shop_address.getText().toString().trim());
        info.setCRP_AUTHORITY(edt_shop_authority.getText().toString().trim());
        info.setCRP_CARD_DATE(edt_shop_date.getText().toString().trim());
        Log.d("bus", "///"+files.size());
        if(files.size()!=0){
            if (files.containsKey("0")) {
                info.setCrp_map("CRP_ABOVE_IMG", files.get("0"));
                info.setCRP_ABOVE_IMG(files.get("0").getName());
            }else{
                info.setCrp_map("CRP_ABOVE_IMG", null);
                info.setCRP_ABOVE_IMG("");
            }
            if (files.containsKey("1")) {
                info.setCrp_map("CRP_BELOW_IMG", files.get("1"));
                info.setCRP_BELOW_IMG(files.get("1").getName());
            }else{
                info.setCrp_map("CRP_BELOW_IMG", null);
                info.setCRP_BELOW_IMG("");
            }
            if (files.containsKey("2")) {
                info.setCrp_map("HAND_ID_IMG", files.get("2"));
                info.setHAND_ID_IMG(files.get("2").getName());
            }else{
                info.setCrp_map("HAND_ID_IMG", null);
                info.setHAND_ID_IMG("");
            }
        }

        BusinessIfno.updateCurrentAuthInfo(info);
    }
    /**
     * Overwrites the fields with the draft. getCrp_map() must not be null, since containsKey is
     * called on it directly. A missing key or null file leaves that slot in files as it was rather
     * than clearing it. Each stored file is decoded with 200 passed as the size limit; a failed
     * decode keeps the file in files but leaves the area's background unchanged.
     */
    private void setPageValue() {
        BusinessIfno info = BusinessIfno.getCurrentAuthInfo();
        edt_shop_realname.setText(info.getCRP_NM());
        edt_shop_idcard.setText(info.getCRP_ID_NO());
        edt_shop_address.setText(info.getCRP_ADDRESS());
        edt_shop_authority.setText(info.getCRP_AUTHORITY());
        edt_shop_date.setText(info.getCRP_CARD_DATE());

        Map<String, File> crp = info.getCrp_map();

        if (crp.containsKey("CRP_ABOVE_IMG")) {
            File f = crp.get("CRP_ABOVE_IMG");
            if (f != null) {
                files.put("0",f);
                Bitmap bitmap=ImageLoader.decodeSampledBitmapFromResource(files.get("0").getPath(),200);
                if(bitmap!=null){
                    frontLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
        if (crp.containsKey("CRP_BELOW_IMG")) {
            File f = crp.get("CRP_BELOW_IMG");
            if (f != null) {
                files.put("1",f);
                Bitmap bitmap=ImageLoader.decodeSampledBitmapFromResource(files.get("1").getPath(),200);
                if(bitmap!=null){
                    backLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
        if (crp.containsKey("HAND_ID_IMG")) {
            File f = crp.get("HAND_ID_IMG");
            if (f != null) {
                files.put("2",f);
                Bitmap bitmap=ImageLoader.decodeSampledBitmapFromResource(files.get("2").getPath(),200);
                if(bitmap!=null){
                    handLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }

    }
    /**
     * Runs whenever the screen is covered, including when the camera or gallery opens, so the
     * typed fields are saved before they leave view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!submitted) {
            setInfoCache();
        }
    }

    /**
     * onActivityResult runs before onResume, so this reload reads the draft that onActivityResult
     * has just saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setPageValue();
    }

    /**
     * Only the first back-key event saves the draft, so holding the key doesn't save it over and
     * over; super still handles the key afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setInfoCache();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setPageValue runs first so that files is reloaded from the cached info before the new photo
     * result is merged in; setInfoCache at the end writes the merged state back. Request 289 and
     * a finished submission (145 with 17) return early and skip that write.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setPageValue();
        switch (requestCode) {
            // resultCode isn't checked for photo requests, so a cancelled capture also reaches
            // setLyImageView, and the showAndSaveImage outcome decides whether the slot is kept or
            // reset.
            case PicPopupUtil.PHOTO_REQUEST_TAKEPHOTO:
                picPopupUtil.hidePopupWindows();
                Log.d("bus", picPopupUtil.getTempFile().getPath()+"t");
                setLyImageView(data,1);
                break;
            case PicPopupUtil.PHOTO_REQUEST_GALLERY:
                picPopupUtil.hidePopupWindows();
                Log.d("bus", picPopupUtil.getTempFile().getPath()+"g");
                setLyImageView(data,2);
                break;
            // Request 289 closes this screen at once; the return skips the final setInfoCache,
            // which leaves saving to onPause.
            case 289:
                finish();
                return;
            // Result code 17 from the next step is passed back up with its data and closes this
            // screen too, so the whole flow unwinds together and the cleared draft stays cleared;
            // any other result leaves the user here.
            case 145:
                if(resultCode==17){
                    setResult(17,data);
                    submitted = true;
                    finish();
                    return;
                }
                break;
        }

        setInfoCache();
    }
    /**
     * A denial only shows a toast and a grant does nothing further; codes other than the two above
     * go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    alertToast("请打开照相机权限");
                    return;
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
}
