/*
 * Shows an announcement text in a themed dialog with a close icon and a confirm button. The full
 * constructor captures the content, a url and two click listeners, and onCreate applies them after
 * setting the layout, so the views exist when they are bound. The dialog does not dismiss itself
 * on either click; that is left to the listeners passed in.
 */
package com.garredor.exhibitioindustrynzb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garredor.exhibitioindustrynzb.R;

/**
 * 公告
 */

public class AnnouncementDialog extends Dialog {

    private ImageView iv_finish;//关闭窗口
    private TextView sure;//确认
    private TextView tv_content;//公告内容
    private String content;
    private String url;
    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickListener2;

    /**
     * Leaves the content and listeners null, so the dialog shows empty text and its buttons do
     * nothing when clicked.
     */
    public AnnouncementDialog(Context context) {
        super(context);
    }

    public AnnouncementDialog(Context context, int themeResId,String content,String url,View.OnClickListener onClickListener,View.OnClickListener onClickListener2) {
        // 提供自定义的风格
        super(context, themeResId);
        this.content = content;
        this.url = url;
        this.onClickListener = onClickListener;
        this.onClickListener2 = onClickListener2;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.dialog_announcement);
        init();
        // Must come after init, because setDate writes into the views that init looks up.
        setDate(content, url, onClickListener,onClickListener2);
    }

    private void init() {
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        tv_content = (TextView) findViewById(R.id.tv_content);
        sure = (TextView) findViewById(R.id.sure);
    }

    /**
     * The first listener goes to the close icon and the second to the confirm button.
     */
    private void setDate(String content, String url, View.OnClickListener onClickListener,View.OnClickListener onClickListener2) {

        tv_content.setText(content);
        iv_finish.setOnClickListener(onClickListener);
        sure.setOnClickListener(onClickListener2);
    }
}
