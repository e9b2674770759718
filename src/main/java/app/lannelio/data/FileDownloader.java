/*
 * Starts HTTP downloads through one shared OkHttpClient and remembers which URLs have completed.
 * download checks the storage permissions, then enqueues a request whose FileDownloadCallback
 * writes the file and records the URL in downloads. getDownloadDir picks the app cache directory
 * on external storage when that storage is mounted, and the internal cache dir otherwise.
 */
package app.lannelio.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;


import app.util.ViewFinder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.util.HashMap;

public final class FileDownloader {
    public Context context;

    public String storageRoot;

    public String cacheRoot;

    public String tag;

    public final OkHttpClient client = new OkHttpClient();

    /**
     * Example: with external storage mounted and package x.y, the result is <external
     * root>/Android/data/x.y/cache. The directory is created if it is absent.
     */
    public static File getDownloadDir(Context context) {
        String cacheRoot;
        if ("mounted".equals(Environment.getExternalStorageState())){
            String downPath = new StringBuilder("/Android/data/").append(context.getPackageName()).append("/cache/").toString();
            File file = new File(Environment.getExternalStorageDirectory().getPath() +
                    downPath);
            cacheRoot = file.getPath();
        } else {
            cacheRoot = context.getCacheDir().getPath();
        }
        File cacheFile = new File(cacheRoot);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    public static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public final class DownloadRecord {

    }

    /**
     * Maps each URL to a completion marker; DownloadRecord has no fields, so an entry only says
     * that the download finished.
     */
    public HashMap<String,DownloadRecord> downloads;

    public  interface DownloadListener {
        void onProgress(int progress);
        void onComplete(String path);
        void onError();
    }

    public FileDownloader() {
        downloads = new HashMap<>();
    }

    @SuppressLint("WrongConstant")
    public void download(String key, String directory, DownloadListener callback) {

        // context is read here and is not assigned anywhere in this class. If either permission
        // check returns anything other than 0 (not granted), the call ends with only a log line
        // and the listener is never called.
        if(ViewFinder.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=0  ||
                ViewFinder.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)!=0){

                Log.e("Download","no Permission");
                return;
        }

        Request.Builder builder = new Request.Builder();

        builder.url(key);

        Request request = builder.build();

        client.newCall(request).enqueue(new FileDownloadCallback(this,callback,directory,key));
    }

}
