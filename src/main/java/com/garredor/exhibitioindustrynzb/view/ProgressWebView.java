package com.garredor.exhibitioindustrynzb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView：每个开始加载的网址交给 UrlLoadIng，长按图片把图片地址交给
 * LongClickCallBack。进度条跟着 getProgress() 走，调用方换掉 WebChromeClient 也不受影响。
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;
    private UrlLoadIng urlLoadIng;
    private LongClickCallBack longClickCallBack;

    public interface LongClickCallBack {
        void onLongClickCallBack(String url);
    }

    public interface UrlLoadIng {
        void getUrl(String url);
    }

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int progress = getProgress();
            progressBar.setProgress(progress);
            if (progress >= 100) {
                progressBar.setVisibility(GONE);
            } else {
                postDelayed(this, 100);
            }
        }
    };

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (urlLoadIng != null && url != null) {
                    urlLoadIng.getUrl(url);
                }
                progressBar.setProgress(0);
                progressBar.setVisibility(VISIBLE);
                removeCallbacks(updateProgress);
                post(updateProgress);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                if (longClickCallBack != null && result != null
                        && (result.getType() == HitTestResult.IMAGE_TYPE
                        || result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    longClickCallBack.onLongClickCallBack(result.getExtra());
                    return true;
                }
                return false;
            }
        });
    }

    public void setthis(Activity activity, LongClickCallBack longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }

    /** 进度条由本控件自己显示，宿主页面不用再做什么 */
    public void setBaseActivity(Activity activity) {
    }

    public void setUrlLoadIng(UrlLoadIng urlLoadIng) {
        this.urlLoadIng = urlLoadIng;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条留在可见区域顶端
        progressBar.setTranslationY(t);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
