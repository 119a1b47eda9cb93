/*
 * Runs HTTP calls one at a time on a background worker thread and delivers each result back
 * through an Android Handler. invoke and upload stamp PHONE_TYP and VER_NO into the caller's
 * parameter map, append a Task to a synchronized FIFO list and notify the worker. The worker
 * removes tasks in order and sends plain calls through HttpUtils.invokeHTTP and uploads through
 * HttpUtils.post. It then stores the result on the task and posts the task to the handler, which
 * passes the result to the task's callback. When the list is empty, the worker waits on the
 * Runnable's monitor, the same object that invoke and upload notify.
 */
package com.garredor.exhibitioindustrynzb.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.garredor.exhibitioindustrynzb.data.EntityUserData;
import com.garredor.exhibitioindustrynzb.untils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HTTP请求执行类
 *
 */

public class InvokeHTTP {
    private static final String TAG = "InvokeHTTP";
    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile InvokeHTTP instance;
    private static Object initLock = new Object();

    /**
     * FIFO list shared by callers and the worker thread. The synchronizedList wrapper makes each
     * add and remove(0) atomic.
     */
    private List<Task> taskQueue;
    private boolean isRunning = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Task task = (Task) msg.obj;
            // The callback receives task.result, which is null when the request failed; callback
            // must not be null.
            task.callback.execute(task.result);
        }
    };

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // Outer loop: drain the queue, then sleep until a caller adds a task and notifies.
            while (true && isRunning) {
                while (taskQueue.size() > 0) {
                    Task task = taskQueue.remove(0);
                    try {
                        // Upload tasks turn selected parameters into files. Each value is treated
                        // as a path, and only files that exist are attached. Keys starting with
                        // SIGN_IMAGE are numbered in iteration order, so two existing signature
                        // paths give files0 and files1. The other three prefixes map to fixed
                        // names, and a later match replaces an earlier one.
                        if (task.isUpload) {
                            Iterator<String> it = task.params.keySet().iterator();
                            Map<String, File> maps = new HashMap<String, File>();
                            while (it.hasNext()) {
                                String key = it.next();
                                if (key.startsWith("SIGN_IMAGE")) {
                                    File file = new File(task.params.get(key) + "");
                                    if (file.exists()) {
                                        maps.put("files" + maps.size(), file);
                                    }
                                } else if (key.startsWith("BCD_ABOVE_IMG")) {
                                    File file = new File(task.params.get(key) + "");
                                    if (file.exists()) {
                                        maps.put("BCD_ABOVE_IMG", file);
                                    }
                                } else if (key.startsWith("BCD_BELOW_IMG")) {
                                    File file = new File(task.params.get(key) + "");
                                    if (file.exists()) {
                                        maps.put("BCD_BELOW_IMG", file);
                                    }
                                } else if (key.startsWith("HAND_ID_IMG")) {
                                    File file = new File(task.params.get(key) + "");
                                    if (file.exists()) {
                                        maps.put("HAND_ID_IMG", file);
                                    }
                                }
                            }
                            // The whole params map, file paths included, is also sent as text
                            // parts. post names every file part uploadfile, so the keys built
                            // above are not transmitted.
                            Map<String, Object> result = HttpUtils.post(task.serviceName, task.params, maps);
                            Logger.i(TAG, "invoke result, " + result);
                            task.result = result;
                        } else {
                            // Plain calls use the task's own timeouts, which are the 30-second
                            // defaults unless the caller passed others.
                            Map<String, Object> result = HttpUtils.invokeHTTP(task.serviceName, task.params,
                                    task.conTimeout, task.soTimeout);

                            Logger.i(TAG, "invoke result,XD " + result);
                            task.result = result;
                        }

                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = task;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        // Any exception, including an IOException from post, still reaches the
                        // handler so the callback runs, with task.result left null.
                        e.printStackTrace();

                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.obj = task;
                            handler.sendMessage(msg);
                        }
                    }
                }

                // Locks the Runnable itself, the monitor that invoke and upload notify. Because
                // the size is checked under the lock, a task added after draining prevents the
                // wait. An InterruptedException is logged, and the loop goes on.
                synchronized (this) {
                    try {
                        if (taskQueue.size() == 0) {
                            wait();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    public interface InvokeCallback {
        void execute(Object result);
    }

    class Task {
        String serviceName;
        Map<String, String> params;
        Map<String, Object> result;
        int conTimeout;
        int soTimeout;
        InvokeCallback callback;
        boolean isUpload = false;

        @Override
        public boolean equals(Object object) {
            Task task = (Task) object;
            return task.serviceName.hashCode() == this.serviceName.hashCode()
                    && task.params.hashCode() == this.params.hashCode();
        }
    }

    /**
     * Each construction starts its own worker thread with its own queue; getInstance returns one
     * shared instance.
     */
    public InvokeHTTP() {
        this.taskQueue = Collections.synchronizedList(new ArrayList<Task>());
        this.isRunning = true;
        new Thread(runnable).start();
    }

    public static InvokeHTTP getInstance() {
        if (instance == null) {
            synchronized (initLock) {
                if (instance == null) {
                    instance = new InvokeHTTP();
                }
            }
        }

        return instance;
    }

    /**
     * Fills in the default 30-second timeouts. params must be a non-null mutable map because
     * PHONE_TYP and VER_NO are written into it; the five-argument overload writes the same two
     * values again.
     */
    public synchronized void invoke(String serviceName, Map<String, String> params,
                                    InvokeCallback callback) {

        params.put("PHONE_TYP", "A");
        params.put("VER_NO", EntityUserData.getCurrentAuthInfo().getVersion());
        invoke(serviceName, params, HttpUtils.DEFAULT_CONNECTION_TIMEOUT, HttpUtils.DEFAULT_SO_TIMEOUT, callback);
    }

    /**
     * Synchronized on the InvokeHTTP instance, which serialises enqueuing; this is a different
     * monitor from the Runnable the worker waits on.
     */
    public synchronized void invoke(String serviceName, Map<String, String> params, int conTimeout,
                                    int soTimeout, InvokeCallback callback) {

        params.put("PHONE_TYP", "A");
        params.put("VER_NO", EntityUserData.getCurrentAuthInfo().getVersion());

        Task task = new Task();
        task.isUpload = false;
        task.serviceName = serviceName;
        task.params = params;
        task.callback = callback;
        task.conTimeout = conTimeout;
        task.soTimeout = soTimeout;

        Logger.i(TAG, "new Task, " + serviceName + params);
        taskQueue.add(task);
        synchronized (runnable) {
            // notify must be called while holding the Runnable's monitor, the object the worker
            // waits on; otherwise it throws IllegalMonitorStateException.
            runnable.notify();
        }
    }

    /**
     * Unlike invoke, this method is not synchronized and leaves the task timeouts at 0. The worker
     * sends the task through HttpUtils.post, which sets its own read timeout and attaches image
     * files found through the path parameters.
     */
    public void upload(String serviceName, Map<String, String> params, InvokeCallback callback) {
        params.put("PHONE_TYP", "A");
        params.put("VER_NO", EntityUserData.getCurrentAuthInfo().getVersion());

        Task task = new Task();
        task.isUpload = true;
        task.serviceName = serviceName;
        task.params = params;
        task.callback = callback;

        Logger.i(TAG, "new Task, " + serviceName + params);
        taskQueue.add(task);
        synchronized (runnable) {
            runnable.notify();
        }
    }


}
