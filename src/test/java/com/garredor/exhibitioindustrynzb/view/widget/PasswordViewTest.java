package com.garredor.exhibitioindustrynzb.view.widget;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.garredor.exhibitioindustrynzb.AppFlow;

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
            AppFlow.tap(keyboard, key);
        }
        assertEquals(0, finished.size());
        AppFlow.tap(keyboard, "6");
        AppFlow.tap(keyboard, "7");
        assertEquals(Arrays.asList("123456"), finished);
    }
}
