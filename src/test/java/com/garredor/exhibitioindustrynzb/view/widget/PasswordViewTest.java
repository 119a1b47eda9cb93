package com.garredor.exhibitioindustrynzb.view.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordViewTest {

    private static void press(ViewGroup keyboard, String key) {
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View child = keyboard.getChildAt(i);
            if (child instanceof ViewGroup) {
                press((ViewGroup) child, key);
            } else if (child instanceof TextView && key.equals(((TextView) child).getText().toString())) {
                child.performClick();
            }
        }
    }

    @Test
    public void sixDigitsTypedOnItsKeyboardFinishTheInputOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordView view = new PasswordView(activity);
        final List<String> finished = new ArrayList<>();
        view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                finished.add(password);
            }
        });
        ViewGroup keyboard = view.getVirtualKeyboardView();
        for (String key : new String[]{"1", "2", "3", "9", "删除", "4", "5"}) {
            press(keyboard, key);
        }
        assertEquals(0, finished.size());
        press(keyboard, "6");
        press(keyboard, "7");
        assertEquals(Arrays.asList("123456"), finished);
    }
}
