/*
 * Builds a FlyCo NormalDialog with the given text and button count, shows it at once with a
 * bounce-in and slide-out animation, and returns the visible instance so button listeners can be
 * attached to it.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.NormalDialog;

public class NormalDialogUtil {
    /**
     * dialog 初始化
     *
     * @param content 提示信息
     * @param btnNum  按钮个数
     */
    public static NormalDialog initOneBtn(Context context, String content, int btnNum) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content)
                .btnNum(btnNum)//显示按钮比数
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideBottomExit())
                .show();
        dialog.setCancelable(false);//不可被取消
        return dialog;
    }
}
