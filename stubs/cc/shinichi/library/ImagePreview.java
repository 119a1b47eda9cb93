// Stand-in for the ImagePreview library: a full-screen dialog that pages through the given image
// URLs (loaded with universal-image-loader), starting at the given index; a tap closes it, and so
// does a vertical fling when drag-close is enabled.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private boolean enableDragClose;
    private List<String> imageList = new ArrayList<>();

    public enum LoadStrategy {
        /** Always load the original image: the only way this stand-in loads. */
        AlwaysOrigin
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /** Opens the viewer. The list is copied, so the caller may refill it afterwards. */
    public void start() {
        final List<String> urls = new ArrayList<>(imageList);
        final boolean dragClose = enableDragClose;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            private final GestureDetector detector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                            if (dragClose && Math.abs(vy) > Math.abs(vx) * 2) {
                                dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return detector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
            }
        };
        final TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(0, (int) (16 * context.getResources().getDisplayMetrics().density), 0, 0);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ImageLoader.getInstance().displayImage(urls.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + urls.size());
            }
        });
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        pager.setCurrentItem(start);
        counter.setText((start + 1) + "/" + urls.size());

        FrameLayout root = new FrameLayout(context);
        root.addView(pager);
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
        context = null;
    }
}
