/*
 * Looks up an address for one latitude/longitude pair and writes the first result into the shared
 * AddrModel. The coordinates are fixed in the constructor. execute() runs doInBackground on a
 * worker thread. It sends the HTTP request to the geocode endpoint and returns the response text,
 * or null on any exception. onPostExecute then runs on the UI thread, parses that text as JSON and
 * copies admName, name and addr from the first addrList entry into AddrModel.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.garredor.exhibitioindustrynzb.data.AddrModel;
import com.garredor.exhibitioindustrynzb.http.APIConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * The String result type is the response body handed from doInBackground to onPostExecute, where
 * null marks a failed request.
 */
public class GeocodeAddress extends AsyncTask<Location, Void, String> {
    String text="";
    double longitude=0;
    Context context;
    double latitude;
    String msg;

    GeocodeAddress task;

    public GeocodeAddress(Context context, double latitude, double longitude) {
        this.context=context;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Location... values) {
        HttpURLConnection myURLConnection_rest = null;
        OutputStream os = null;
        BufferedReader buffer_back = null;
        try {
            // Latitude and longitude are each wrapped in double quotes (%22, as a URL must carry
            // them) inside the l parameter, and type=100 goes in the query string.
            String rest = APIConstant.GEOCODE_URL + "?l=%22"+latitude+"%22,%22"+longitude+"%22&type=100";
            Log.i("地址","doInBackground: "+rest);
            URL url_rest = new URL(rest);
            myURLConnection_rest = (HttpURLConnection)  url_rest.openConnection();
            // The read timeout is 20000 ms (20 seconds); a stalled read throws, and the catch
            // turns that into a null result.
            myURLConnection_rest.setReadTimeout(20000);
            myURLConnection_rest.setDoInput(true); // 允许输入
            myURLConnection_rest.setDoOutput(true); // 允许输出
            myURLConnection_rest.setUseCaches(false);
            myURLConnection_rest.setRequestMethod("GET");

            myURLConnection_rest.setRequestProperty("connection", "keep-alive");// 维持长连接
            myURLConnection_rest.setRequestProperty("Charsert", "UTF-8");
            // 请求体
            String params = "l=\""+latitude+"\",\""+longitude+"\"&type=010";
            os = myURLConnection_rest.getOutputStream();
            os.write(params.getBytes("UTF-8"));
            os.flush();
            // 发送http请求
            int responseCode = myURLConnection_rest.getResponseCode();
            InputStream inStream_rest = myURLConnection_rest.getInputStream();
            StringBuilder builder_back = new StringBuilder();
            buffer_back = new BufferedReader(
                    new InputStreamReader(inStream_rest, "UTF-8"));
            // 判断结果
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int ch;
                // Reads one char at a time until the end of the stream (-1).
                while ((ch = buffer_back.read()) != -1) {
                    builder_back.append((char) ch);
                }
            }
            String response = builder_back.toString();
            // Turns each two-character backslash-n sequence in the raw text into a real newline
            // before it is parsed.
            response=response.replace("\\n","\n");

            os.close();
            myURLConnection_rest.disconnect();

            // The response is kept in the msg field so that the return after finally sees it; the
            // catch returns null directly instead.
            msg=response;
            Log.i("地址","doInBackground: "+msg);
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        } finally {
            // This cleanup runs on both success and failure; a failed close is only logged and
            // does not change the returned result.
            try {
                if (buffer_back != null) buffer_back.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (myURLConnection_rest != null) myURLConnection_rest.disconnect();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {

        // A null result from a failed request skips parsing, so AddrModel keeps its previous
        // contents.
        if (msg!=null){
            Map<String, Object> jsonMap = new CommonJSONParser().parse(msg);
            ArrayList<Object> addrList = jsonMap == null ? null : (ArrayList<Object>)jsonMap.get("addrList");
            // Only the first address entry is used; an empty or missing addrList leaves
            // AddrModel untouched.
            if (addrList != null && !addrList.isEmpty()) {
            Map<String, Object> addrMap = (Map<String, Object>)addrList.get(0);
            // admName, name and addr must all be present in the entry, because calling toString on
            // a missing key's null value throws on the UI thread.
            final String admName = addrMap.get("admName").toString();
            Log.i("地址", "addrList: "+addrMap);
            Log.i("地址", "admName: "+admName);
            // clean() runs just before the three setters, so the model is reset only when a usable
            // first entry exists.
            AddrModel.clean();
            AddrModel.getAddrModel().setSSQ(admName);
            AddrModel.getAddrModel().setName(addrMap.get("name").toString());
            AddrModel.getAddrModel().setAddr(addrMap.get("addr").toString());
            Log.i("地址", "onPostExecute: "+AddrModel.getAddrModel().getShen()+"---"+
                    AddrModel.getAddrModel().getShi()+"---"+
                    AddrModel.getAddrModel().getQu()+"---"+
                    AddrModel.getAddrModel().getAddr()+"---"+
                    AddrModel.getAddrModel().getName());
            }
        }
        if (task != null && task.getStatus() == Status.RUNNING) {
            task.cancel(true); // 如果Task还在运行，则先取消它
        }
    }
}
