/*
 * A concrete file cache plus static helpers for Java object serialisation and a connectivity
 * check. getSavePath names each cached file by the decimal hashCode of its URL, under a com folder
 * in FileManager's save path, so URLs with equal hashes share one file. save and load write and
 * read a single object with Java serialisation at a given path, logging failures instead of
 * throwing.
 */
package com.garredor.exhibitioindustrynzb.untils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileCache extends AbstractFileCache {


    @Override
    public String getSavePath(String url) {

        // hashCode can be negative, so file names such as -1234 occur.
        url = String.valueOf(url.hashCode());
        File f = new File(getCacheDir(), url);
        return f.getAbsolutePath();
    }

    @Override
    public String getCacheDir() {
        return FileManager.getSaveFilePath()+"/com";
    }


    /**
     * 对象保存到本地
     * @param obj
     * @param fileName
     * @param context
     */
    public static void save(Object obj,String fileName,Context context){

        // fileName is used as a full path; context is unused. On failure the stream is closed.
        File file = new File(fileName);
        try (FileOutputStream fileoutput = new FileOutputStream(file);
             ObjectOutputStream objectoutput = new ObjectOutputStream(fileoutput)) {
            // obj must be Serializable; otherwise writeObject throws NotSerializableException, an
            // IOException that is caught and logged.
            objectoutput.writeObject(obj);
            objectoutput.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 从本地读取数据
     * @param fileName
     * @param context
     * @return
     */
    public static Object load(String fileName,Context context){
        // Stays null when the file is missing or unreadable, or when its class cannot be resolved,
        // so callers must check for null before casting.
        Object obj = null;
        File file = new File(fileName);
        System.out.println("----------"+file);
        try {
            if(file.exists()){
                try (FileInputStream fileInput = new FileInputStream(fileName);
                     ObjectInputStream objectInput = new ObjectInputStream(fileInput)) {

                    obj = objectInput.readObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
	
	/**
	 * 判断网络
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		// Covers every network type the manager reports, so the first connected network found
		// returns true.
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				System.out.println(info[i].getState());
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
}
