package com.garredor.exhibitioindustrynzb;

import com.garredor.exhibitioindustrynzb.base.BaseApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's application in tests (robolectric.properties names it). After each test, the requests
 * that the test left in flight are answered while it still runs: InvokeHTTP's one worker outlives
 * the test, and a late reply would otherwise reach the next test's main looper.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        if (TestBackend.started()) {
            AppFlow.settle();
        }
    }
}
