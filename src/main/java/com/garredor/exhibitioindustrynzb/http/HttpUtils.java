/*
 * Sends the app's service requests over HttpURLConnection and turns each text reply into a Map
 * through CommonJSONParser. Every request URL is API_WEB_MCA_URL plus a service name plus a
 * suffix. invoke posts a JSON-style body to the .dj endpoint, while invokeHTTP checks the scheme
 * and hands off to invokeHTTPS, which posts a key=value body to the .dom endpoint. post and post2
 * send multipart form data with file contents. Request bodies use a charset chosen from the
 * char_set parameter or GBK, but replies are always decoded as GBK and read only on status 200.
 * I/O failures in invoke and invokeHTTPS are logged and become null, while post and post2 pass
 * IOException to the caller.
 */
package com.garredor.exhibitioindustrynzb.http;

import android.util.Log;

import com.garredor.exhibitioindustrynzb.untils.CommonJSONParser;
import com.garredor.exhibitioindustrynzb.untils.Logger;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP 请求工具类
 */
public class HttpUtils {
    public static final int DEFAULT_SO_TIMEOUT         = 30000; // 请求超时时间(单位:毫秒)
    public static final int DEFAULT_CONNECTION_TIMEOUT = 30000; // 连接超时时间(单位:毫秒)
    private static final String tag = "HTTPUtil";
    public static String JSESSID;
    public static String F5_JSESSID;
    private static String APP_F5_COOKIE    = "APP_F5_COOKIE";
    private static String APP_F5_COOKIE_GW = "APP_F5_COOKIE_GW";

    /**
     * 请求HTTP服务，并将服务器返回值转换成Map对象，提供给各调用方法使用
     *
     * @param serviceName   请求编号
     * @param reqParams     请求参数
     * @param soTimeout    请求超时时间
     * @param conTimeout    连接超时时间
     * @return responseobj  应答对象
     */
    public static Map<String, Object> invokeHTTP(String serviceName,
                                                 Map<String, String> reqParams,
                                                 int conTimeout,
                                                 int soTimeout) {
        // A null or empty service name yields null and no request is made.
        if (serviceName == null || "".equals(serviceName)) {
            return null;
        }

        // A null parameter map is replaced by an empty one so that the body builders can iterate
        // it.
        if (reqParams == null) {
            reqParams = new HashMap<String, String>();
        }

        String webImpl = APIConstant.API_WEB_MCA_URL + serviceName;
        if (webImpl.indexOf("http://") == 0 || webImpl.indexOf("https://") == 0) {   // http请求
            return invokeHTTPS(serviceName, reqParams, conTimeout, soTimeout);
        } else {                                    // 本地调用
            return null;
        }

    }

    /**
     * 请求HTTP服务，并将服务器返回值转换成Map对象，提供给各调用方法使用
     *
     * @param serviceName   请求编号
     * @param reqParams     请求参数
     * @param soTimeout    请求超时时间
     * @param conTimeout    连接超时时间
     * @return responseobj  应答对象
     */
    public static Map<String, Object> invoke(String serviceName, Map<String, String> reqParams,
                                             final int conTimeout, final int soTimeout) {
        try {

            if (serviceName == null || "".equals(serviceName)) {
                return null;
            }

            if (reqParams == null) {
                reqParams = new HashMap<String, String>();
            }

            String webImpl = APIConstant.API_WEB_MCA_URL + serviceName + ".dj";

            Logger.i(tag, APIConstant.API_WEB_MCA_URL + serviceName + APIConstant.API_WEB_IMPL_DOM);
            Logger.i(tag, reqParams.toString());
            // The body charset comes from the char_set parameter: 01 gives GB2312, 02 gives UTF-8,
            // and any other value or no entry keeps GBK. The char_set entry itself stays in the
            // map and is sent in the body.
            String char_set = "GBK";
            if (reqParams.containsKey("char_set")) {
                String mchar_set = reqParams.get("char_set");
                if ("01".equals(mchar_set))
                    char_set = "GB2312";
                else if ("02".equals(mchar_set))
                    char_set = "UTF-8";
            }
            final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成

            URL url = new URL(webImpl);
            HttpURLConnection con = null;
            con = (HttpURLConnection) url.openConnection();

            // conTimeout bounds connecting and soTimeout bounds each read, both in milliseconds. A
            // value of 0 means wait indefinitely.
            con.setConnectTimeout(conTimeout);
            con.setReadTimeout(soTimeout);// 设置超时时间
            con.setDoInput(true);// 允许输入流
            con.setDoOutput(true);// 允许输出流
            con.setUseCaches(false);// 不允许使用缓存
            con.setRequestMethod("POST");// 请求方式

            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("Charsert", char_set);

            // getBod renders the parameters as a flat JSON object of string values, which is
            // written as the raw POST body encoded in char_set.
            String bodyStr = getBod(reqParams);

            Log.d("http请求", webImpl + "?" + bodyStr);

            // Opening the output stream connects, so every setter above must run before this line,
            // or HttpURLConnection rejects it.
            OutputStream outputStream = con.getOutputStream();
            outputStream.write(bodyStr.getBytes(char_set));
            outputStream.flush();
            // getResponseCode finishes sending the request and waits for the status line, bounded
            // by the read timeout.
            int res = con.getResponseCode();
            Log.d("http", res + "///");
            InputStream in = con.getInputStream();

            StringBuilder sb2 = new StringBuilder();
            // The reply is decoded as GBK whatever char_set was used for the request.
            BufferedReader bfreader = new BufferedReader(new InputStreamReader(in, "GBK"));
            // Only a 200 reply is read. Another 2xx status leaves sb2 empty, so the parser gets an
            // empty string. For error statuses, getInputStream above has already thrown, which
            // ends in the catch with a null result.
            if (res == HttpURLConnection.HTTP_OK) {
                int ch;
                // Reads one char at a time until end of stream; the BufferedReader keeps this from
                // going to the socket per character.
                while ((ch = bfreader.read()) != -1) {
                    sb2.append((char) ch);
                }
            }
            Logger.i("ssssssssssssssss", sb2.toString());
            // 结束
            outputStream.close();
            con.disconnect();

            // Parsing comes after closing because the whole reply is already held in sb2.
            return new CommonJSONParser().parse(sb2.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("htt", e.getMessage());
        }
        return null;
    }

    /**
     * Builds {"k":"v",...} in the map's iteration order, escaping backslashes and double quotes in
     * each value and writing a null value as the text null. Every space in the whole string is
     * then removed, including inside values, so {a=x y, b=q} becomes {"a":"xy","b":"q"}.
     */
    public static String getBod(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for (String key : params.keySet()) {
            sb.append("\"");
            sb.append(key);
            sb.append("\"").append(":").append("\"");
            sb.append(String.valueOf(params.get(key)).replace("\\", "\\\\").replace("\"", "\\\""));
            sb.append("\",");
        }
        // Drops the last character, which is the trailing comma when the map has entries.
        String bod = sb.substring(0, sb.length() - 1);//切掉结尾的 ”,“ ----构建好的JSON请求报文

        return bod.replace(" ", "") + "}";
    }

    /**
     * 请求HTTPS服务，并将服务器返回值转换成Map对象，提供给各调用方法使用
     *
     * @param serviceName   请求编号
     * @param reqParams     请求参数
     * @param soTimeout    请求超时时间
     * @param conTimeout    连接超时时间
     * @return responseobj  应答对象
     */
    public static Map<String, Object> invokeHTTPS(String serviceName,
                                                  Map<String, String> reqParams,
                                                  int conTimeout,
                                                  int soTimeout) {
        // Declared outside the try so the finally block can disconnect it on every exit path,
        // including exceptions.
        HttpURLConnection con = null;
        try {

            if (serviceName == null || "".equals(serviceName)) {
                return null;
            }

            if (reqParams == null) {
                reqParams = new HashMap<String, String>();
            }
            String webImpl = APIConstant.API_WEB_MCA_URL + serviceName + APIConstant.API_WEB_IMPL_DOM;

            Logger.i(tag, APIConstant.API_WEB_MCA_URL + serviceName + APIConstant.API_WEB_IMPL_DOM);
            Logger.i(tag, reqParams.toString());
            // Charset selection mirrors invoke; only the request body uses it.
            String char_set = "GBK";
            if (reqParams.containsKey("char_set")) {
                String mchar_set = reqParams.get("char_set");
                if ("01".equals(mchar_set))
                    char_set = "GB2312";
                else if ("02".equals(mchar_set))
                    char_set = "UTF-8";
            }
            final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成

            URL url = new URL(webImpl);
            con = (HttpURLConnection) url.openConnection();

            con.setConnectTimeout(conTimeout);
            con.setReadTimeout(soTimeout);// 设置超时时间
            con.setDoInput(true);// 允许输入流
            con.setDoOutput(true);// 允许输出流
            con.setUseCaches(false);// 不允许使用缓存
            con.setRequestMethod("POST");// 请求方式

            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("Charsert", char_set);

            // getBody yields an unencoded key=value&... string, which is written as the POST body.
            // The log line only shows it in query form.
            String bod = getBody(reqParams);

            Log.d("http请求", webImpl + "?" + bod);

            OutputStream outputStream = con.getOutputStream();
            outputStream.write(bod.getBytes(char_set));
            outputStream.flush();
            int res = con.getResponseCode();

            Log.d("http请求", res + "");
            // 得到响应流
            InputStream inputStream = con.getInputStream();

            StringBuilder sb2 = new StringBuilder();
            // Decoded as GBK and read only on status 200, as in invoke.
            BufferedReader bfreader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
            Logger.i(tag, "res:" + res);
            if (res == HttpURLConnection.HTTP_OK) {
                int ch;
                while ((ch = bfreader.read()) != -1) {
                    sb2.append((char) ch);
                }
            }
            Log.d("http请求", sb2.toString());

            // Turns each two-character sequence of backslash followed by n in the reply into a
            // real line break before parsing.
            String str = sb2.toString().replace("\\n", "\n");
            Log.d("http请求", str);

            // 结束
            outputStream.close();
            con.disconnect();

            return new CommonJSONParser().parse(str);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("htt", e.getMessage());
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return null;
    }


    /**
     * Joins entries as key=value pairs separated by & in the map's iteration order, with no URL
     * encoding, then strips every space. For example, {A=1, B=x y} gives A=1&B=xy. A null value
     * becomes the text null, and an empty map gives an empty string.
     */
    public static String getBody(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();

        for (String key : params.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");
        }
        String bod = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";//切掉结尾的 ”&“ ----构建好的普通HTTP请求报文
        return bod.replace(" ", "");
    }

    /**
     * Uploads text fields and files as one multipart/form-data request to the .dom endpoint and
     * parses the GBK reply. Each text entry becomes its own part named by its key. Every file part
     * is named uploadfile, with the file's own name as filename, so the keys of files are not
     * sent. params must not be null, but files may be. Only a 20-second read timeout is set, and
     * any IOException from connecting, reading a file or reading the reply goes to the caller.
     */
    public static Map<String, Object> post(String serviceName,
                                           Map<String, String> params,
                                           Map<String, File> files)
            throws IOException {

        String char_set = "GBK";
        final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String webImpl = APIConstant.API_WEB_MCA_URL + serviceName + APIConstant.API_WEB_IMPL_DOM;

        Logger.i(tag, "url:" + webImpl);

        URL url = new URL(webImpl);
        HttpURLConnection con = null;
        // Installs a process-wide default SSL socket factory whose trust checks go to the platform
        // trust store. It runs before openConnection because an HttpsURLConnection takes the
        // default factory when it is created.
        trustAllHosts();
        con = (HttpURLConnection) url.openConnection();
        if (!url.getProtocol().toLowerCase().equals("https")) {
            con = (HttpURLConnection) url.openConnection();
        }

        con.setReadTimeout(20000);// 设置超时时间
        con.setDoInput(true);// 允许输入流
        con.setDoOutput(true);// 允许输出流
        con.setUseCaches(false);// 不允许使用缓存
        con.setRequestMethod("POST");// 请求方式
        con.setRequestProperty("connection", "keep-alive");
        con.setRequestProperty("Charsert", "UTF-8");

        // The random UUID boundary separates the parts: each part opens with --BOUNDARY, and the
        // body closes with --BOUNDARY--.
        con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

        // 首先组拼文本类型的参数
        StringBuilder sb = new StringBuilder();
        // Each text part is a delimiter line, its headers, a blank line, the value and a closing
        // CRLF.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "\r\n");
            sb.append("Content-Type: text/plain; charset=" + char_set + "\r\n");
            sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
            sb.append("\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        Logger.i(tag, "params:" + sb.toString());
        DataOutputStream outStream = new DataOutputStream(con.getOutputStream());

        // The text parts are encoded with the platform default charset through getBytes().
        outStream.write(sb.toString().getBytes());
        // 发送文件数据
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("--");

                sb1.append(BOUNDARY);
                sb1.append("\r\n");
                sb1.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\""
                        + file.getValue().getName() + "\"" + "\r\n");
                sb1.append("Content-Type: application/octet-stream; charset=" + char_set + "\r\n");
                sb1.append("\r\n");
                outStream.write(sb1.toString().getBytes());
                // File bytes are copied in 1024-byte chunks. The finally closes the file even when
                // a write to the connection fails, and the exception then leaves the method.
                InputStream is = new FileInputStream(file.getValue());
                try {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                } finally {
                    is.close();
                }
                outStream.write("\r\n".getBytes());
            }
        }
        // 请求结束标志
        byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();// 定义最后数据分隔线
        outStream.write(end_data);
        outStream.flush();
        // 得到响应码
        int res = con.getResponseCode();

        // 得到响应流
        InputStream inputStream = con.getInputStream();

        StringBuilder sb2 = new StringBuilder();
        BufferedReader bfreader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
        Logger.i(tag, "res:" + res);
        // As in invoke, only a 200 reply is read, and it is always decoded as GBK.
        if (res == HttpURLConnection.HTTP_OK) {
            int ch;
            while ((ch = bfreader.read()) != -1) {
                sb2.append((char) ch);
            }
        }


        // 结束
        outStream.close();
        con.disconnect();
        return new CommonJSONParser().parse(sb2.toString());

    }

    /**
     * Works like post, but sets a 5-second read timeout, installs no SSL factory, and adds no
     * transfer-encoding header to the text parts. All text parts are written first, then the file
     * parts in the files map's iteration order.
     */
    public static Map<String, Object> post2(String serviceName,
                                            Map<String, String> params,
                                            Map<String, File> files)
            throws IOException {

        String char_set = "GBK";
        final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String webImpl = APIConstant.API_WEB_MCA_URL + serviceName + APIConstant.API_WEB_IMPL_DOM;

        URL url = new URL(webImpl);
        HttpURLConnection con = null;
        con = (HttpURLConnection) url.openConnection();

        con.setReadTimeout(5000);// 设置超时时间
        con.setDoInput(true);// 允许输入流
        con.setDoOutput(true);// 允许输出流
        con.setUseCaches(false);// 不允许使用缓存
        con.setRequestMethod("POST");// 请求方式
        con.setRequestProperty("connection", "keep-alive");
        con.setRequestProperty("Charsert", "UTF-8");
        con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

        // 首先组拼文本类型的参数
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "\r\n");
            sb.append("Content-Type: text/plain; charset=" + char_set + "\r\n");
            sb.append("\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        DataOutputStream outStream = new DataOutputStream(con.getOutputStream());
        outStream.write(sb.toString().getBytes());
        // sb is cleared after the text parts are sent and reused for each file part header.
        sb.setLength(0);

        // 发送文件数据
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                if (files != null) {
                    for (Map.Entry<String, File> file : files.entrySet()) {
                        sb.setLength(0);
                        sb.append("--");
                        sb.append(BOUNDARY);
                        sb.append("\r\n");
                        if (files.size() == 0) {
                            sb.append("Content-Disposition: form-data; name=\"img" + i + "\"; filename=\"" + file.getKey()
                                    + "\"" + "\r\n");
                        } else {
                            // Each file part's field name and filename are both the files map key,
                            // so key HAND_ID_IMG gives name="HAND_ID_IMG"; filename="HAND_ID_IMG".
                            sb.append("Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                                    + file.getKey()
                                    + "\"" + "\r\n");
                        }
                        sb.append("Content-Type: application/octet-stream; charset=" + char_set + "\r\n");
                        sb.append("\r\n");
                        outStream.write(sb.toString().getBytes());
                        sb.setLength(0);

                        // Copies the file in 1024-byte chunks, followed by the CRLF that ends the
                        // part.
                        InputStream is = new FileInputStream(file.getValue());
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                        is.close();
                        outStream.write("\r\n".getBytes());
                    }
                }
                break;
            }
        }
        Log.d("http请求", webImpl + "?" + params);

        outStream.write(sb.toString().getBytes());
        // 请求结束标志
        byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();// 定义最后数据分隔线
        outStream.write(end_data);

        outStream.flush();
        // 得到响应码
        int res = con.getResponseCode();

        // 得到响应流
        InputStream inputStream = con.getInputStream();

        StringBuilder sb2 = new StringBuilder();
        BufferedReader bfreader = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
        Logger.i(tag, "res:" + res);
        if (res == HttpURLConnection.HTTP_OK) {
            int ch;
            while ((ch = bfreader.read()) != -1) {
                sb2.append((char) ch);
            }
        }


        // 结束
        outStream.close();
        con.disconnect();
        return new CommonJSONParser().parse(sb2.toString());

    }

    /**
     * 生成请求SN
     *
     * @return 前缀 + 时间戳 + 两段随机GUID
     */
    private static String genSN(String group) {
        StringBuffer sb = new StringBuffer();

        if (group != null) {
            sb.append(group);
        }
        sb.append(System.currentTimeMillis()).append(StringUtils.getRandomGUID())
                .append(StringUtils.getRandomGUID());

        return sb.toString();
    }

    /**
     * 安装默认 SSL 配置，证书校验交由系统信任库完成
     */
    private static void trustAllHosts() {

        try {
            // The anonymous manager logs each call and forwards it to the platform
            // X509TrustManager, so the outcome of every certificate check is the platform's.
            final X509TrustManager systemTrustManager = systemTrustManager();
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    Logger.i("trustAllHosts", "checkClientTrusted");
                    systemTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    Logger.i("trustAllHosts", "checkServerTrusted");
                    systemTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return systemTrustManager.getAcceptedIssuers();
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // Replaces the JVM-wide default factory, so every HttpsURLConnection opened later in
            // the process uses this context, not just the current upload.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            // Any failure, such as the IllegalStateException from systemTrustManager, is only
            // logged, and the previous default factory stays in place.
            Logger.i("httpssl", e.getMessage());
            e.printStackTrace();
        }
    }

    private static void trustAllHosts(HttpURLConnection con) {

        try {
            final X509TrustManager systemTrustManager = systemTrustManager();
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    Logger.i("trustAllHosts", "checkClientTrusted");
                    systemTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    Logger.i("trustAllHosts", "checkServerTrusted");
                    systemTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return systemTrustManager.getAcceptedIssuers();
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得系统默认信任库对应的 X509TrustManager
     */
    private static X509TrustManager systemTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates. The
        // first X509TrustManager among its managers is returned.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the platform supplies no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    private static Map<String, String> jsonParse(InputStream inputStream) {

        return null;

    }

    static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

}
