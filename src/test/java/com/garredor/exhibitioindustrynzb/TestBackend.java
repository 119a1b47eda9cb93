package com.garredor.exhibitioindustrynzb;

import android.app.Application;

import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.itheima.retrofitutils.ItheimaHttp;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.AccountCodes;
import backend.BackendServer;
import backend.Db;

/**
 * Starts the backend stand-in once per JVM (per Robolectric sandbox) on a free loopback port and
 * points the app at it: the api.domain / api.image.url properties for classes not yet loaded, and
 * APIConstant's URL fields in case it already was, and the Retrofit path's base URL.
 */
public final class TestBackend {
    private static String base;
    private static Application app;

    private TestBackend() {
    }

    /** The stand-in's base URL, "http://127.0.0.1:<port>/". */
    public static synchronized String start() {
        if (base == null) {
            try {
                HttpServer server = BackendServer.start(0);
                base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.domain", base);
            System.setProperty("api.image.url", base + "img/");
            APIConstant.API_WEB_SERVER_URL = base;
            APIConstant.API_WEB_MCA_URL = base + APIConstant.MCA;
            APIConstant.API_IMAGE_URL = base + "img/";
            System.setProperty("geocode.url", base + "regeocoding");
            APIConstant.GEOCODE_URL = base + "regeocoding";
        }
        if (app != RuntimeEnvironment.getApplication()) {
            // a new test (Robolectric makes an application for each): it begins from the seed data
            app = RuntimeEnvironment.getApplication();
            try {
                Db.reset();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // the application (made for each test) hands the Retrofit path the URL it had at its start
        ItheimaHttp.init(RuntimeEnvironment.getApplication(), base);
        return base;
    }

    static synchronized boolean started() {
        return base != null;
    }

    /** The last SMS code the stand-in "sent" to the number (it prints it instead), or null. */
    public static String smsCode(String mblNo) {
        return AccountCodes.sms(mblNo);
    }
}
