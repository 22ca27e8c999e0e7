// Stand-in for the kaopu download library (not served): runs a download over HTTP into saveDir/saveName, reporting each state on the main thread.
package com.kaopu.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.kernel.BaseDownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseDownloadOperate {

    private static final String TAG = "BaseDownloadOperate";
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public static void addNewDownloadTask(final Context context, final BaseDownloadInfo info) {
        setState(context, info, BaseDownloadStateFactory.State.WAIT);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download(context, info);
            }
        });
    }

    private static void download(Context context, BaseDownloadInfo info) {
        setState(context, info, BaseDownloadStateFactory.State.CONNECTING);
        HttpURLConnection connection = null;
        File temp = new File(info.getSaveDir(), info.getSaveName() + ".tmp");
        try {
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            info.setfSize(connection.getContentLength());
            info.setdSize(0);
            temp.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    info.setdSize(info.getdSize() + len);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        setState(context, info, BaseDownloadStateFactory.State.DOWNLOADING);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            File target = new File(info.getSaveDir(), info.getSaveName());
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new java.io.IOException("cannot move " + temp + " to " + target);
            }
            setState(context, info, BaseDownloadStateFactory.State.DOWNLOADED);
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + info.getUrl(), e);
            temp.delete();
            setState(context, info, BaseDownloadStateFactory.State.FAILED);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void setState(final Context context, final BaseDownloadInfo info, final BaseDownloadStateFactory.State state) {
        info.setState(state);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ADownloadDisplayHelper.dispatch(context, info, state);
            }
        });
    }
}
