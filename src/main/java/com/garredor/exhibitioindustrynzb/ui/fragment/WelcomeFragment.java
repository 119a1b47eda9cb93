/*
 * A guide-page fragment that inflates one layout and sets what its single image does from an
 * integer style. The style-taking constructor stores the value in a Bundle, onCreateView reads it
 * back before inflating, and initView applies it. Styles 1 to 3 show the same image, and only
 * style 3 also opens the login screen on tap. Any other value leaves the layout's image as it is.
 */
package com.garredor.exhibitioindustrynzb.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garredor.exhibitioindustrynzb.R;
import com.garredor.exhibitioindustrynzb.base.BaseV4Fragment;
import com.garredor.exhibitioindustrynzb.ui.activity.LoginActivity;

public class WelcomeFragment extends BaseV4Fragment {


    private View rootView;
    private ImageView imageView;
    private int style;

    public WelcomeFragment() {
    }
    /**
     * The style is kept in the arguments too, so a fragment rebuilt by the system through the
     * empty constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public WelcomeFragment(int style) {
        this.style = style;
        Bundle args = new Bundle();
        args.putInt("style", style);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites the field with the stored value before initView reads it, so both
        // constructors end up with the same style source.
        style = getArguments().getInt("style");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.act_welcome1, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        imageView = (ImageView) rootView.findViewById(R.id.imageView15);


        switch (style) {
            case 1:
                imageView.setImageResource(R.drawable.guide3);
                break;
            case 2:
                imageView.setImageResource(R.drawable.guide3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.guide3);
                // Only style 3 gets a click handler; tapping starts LoginActivity from the hosting
                // activity and does not finish that activity.
                imageView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(),LoginActivity.class));

                            }
                        }
                );
                break;

            default:
                break;
        }
    }
}
