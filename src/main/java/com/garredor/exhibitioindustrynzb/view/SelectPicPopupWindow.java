package com.garredor.exhibitioindustrynzb.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garredor.exhibitioindustrynzb.R;

/**
 * 选择照片弹窗：拍照、从相册选择、取消，点击交给调用方的监听。
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.pop_select_pic, null);
        menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_comfirm).setOnClickListener(itemsOnClick);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }
}
