/*
 * Downloads one file from fileInfo's URL into its save directory on its own thread, resuming from
 * the bytes already recorded as finished. run() first probes the URL to learn the length. It then
 * requests the remaining range and writes chunks into a "-temp" file, renaming it to the final
 * name at the end. The listener hears start, progress, pause, completion and failure. Progress
 * goes through progressHandler, and the same fileInfo object is shared with the code that sets its
 * stop flag, which pauses the loop.
 */
package com.valdera.jz.down;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载线程
 *
 */
public class FileDownloadThread extends Thread
{
    //用于更新进度
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Matches the what value run() puts on every progress message; other messages are
            // ignored.
            if (msg.what == 0x123) {
                FileInfo info = (FileInfo) msg.obj;
                // msg.obj is the shared fileInfo itself, so the values read here are those at
                // handling time, which may already be past the chunk that sent the message.
                if (listener != null) listener.updateProgress(info.getLength(), info.getFinished(), info.getSpeed(), info);
            }
        }
    };

    private Context context;
    private FileInfo fileInfo;
    private DownloadListener listener;
    /**
     * Seeded with the resumed offset, grown by each chunk, and reset to 0 when the server answers
     * 200; its value is copied into fileInfo as the finished count.
     */
    private int downloadedBytes = 0;    //记录总共下载的数据（用于计算进度）
    private long startPosition, endPosition;

    // 判断是否下载
    private boolean stopped = false;

    /**
     * Marks fileInfo as downloading as soon as the object is built, before start() is called.
     */
    public FileDownloadThread(Context context, FileInfo fileInfo, DownloadListener listener)
    {
        this.context = context;
        this.fileInfo = fileInfo;
        this.listener = listener;
        fileInfo.setDownLoading(true);
    }

    // 连接连接资源，获取大小

    private boolean prepareDownload() {
        HttpURLConnection connection = null;

        try {
            URL url = new URL(fileInfo.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);
            // Example: a 404, or a 200 without a known length (getContentLength gives -1), both
            // leave len at or below 0 and end in the failure branch.
            int len = (connection.getResponseCode() == HttpURLConnection.HTTP_OK ? connection.getContentLength() : -1);
            if (len > 0) {
                File dir = new File(fileInfo.getSaveDir());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fileInfo.setLength(len);
                return true;
            } else {
                // The failure is reported, and run() stops there.
                listener.onDownloadFailed(fileInfo, "连接失败");
            }
        } catch (Exception e) {
            listener.onDownloadFailed(fileInfo, e.toString());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void run() {
        // Gives this thread a looper. It is quit before the loop() call at the end, so the loop
        // runs what was posted to it and the thread ends.
        Looper.prepare();
        //开始下载
        listener.onDownStart();
        if (!prepareDownload()) {
            // The probe has already reported the failure, so the thread just ends here.
            return;
        }

        HttpURLConnection connection = null;
        RandomAccessFile randomAccessFile = null;
        //输入流
        InputStream is = null;
        try {
            URL url = new URL(fileInfo.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            //开始位置
            int finished = fileInfo.getFinished();
            // Example: with 1000 bytes finished and a length of 5000, the header is
            // "bytes=1000-5000".
            connection.setRequestProperty("Range", "bytes=" + finished + "-" + fileInfo.getLength());
            // Bytes go to "<fileName>-temp" in the save directory, and saveUri points at that temp
            // file until the final rename succeeds.
            File file = new File(fileInfo.getSaveDir(), fileInfo.getFileName() + "-temp");
            fileInfo.setSaveUri(file.getAbsolutePath());
            // Mode "rwd" makes each write of file content reach the storage device synchronously,
            // so the bytes on disk keep pace with the finished count.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            // Positions the write pointer after the bytes already on disk, so a 206 reply is
            // appended where the last run stopped.
            randomAccessFile.seek(finished);
            //把已经完成下载的累加到总共下载完成的数据大小去
            downloadedBytes += fileInfo.getFinished();
            // Only 200 and 206 are accepted. A repeated getResponseCode call returns the code
            // already read and does not send the request again.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 ignored the Range: it carries the whole file, written from its start.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    randomAccessFile.seek(0);
                    downloadedBytes = 0;
                }
                is = connection.getInputStream();
                //缓存
                byte[] buffer = new byte[1024 * 4];
                //每次读取的数据量
                int length = -1;
                //读写数据
                long lastTime = System.nanoTime();
                // Reads up to 4096 bytes per pass until the stream ends. The downloading flag is
                // cleared again only on completion, failure reply or pause.
                while ((length = is.read(buffer)) != -1) {
                    // 暂停
                    if (fileInfo.isStop()) {
                        fileInfo.setDownLoading(false);
                        listener.onDownloadCanceled(fileInfo);
                    }
                    while (fileInfo.isStop()) {
                        try {
                            sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //写入文件
                    randomAccessFile.write(buffer, 0, length);
                    //累加整个文件大小
                    downloadedBytes += length;
                    fileInfo.setFinished(downloadedBytes);
                    long time = System.nanoTime();
                    // 953.67431640625 equals 10^9 / 2^20, so this is the chunk's bytes per second
                    // divided by 1,048,576. Example: 4096 bytes over 1,000,000 ns gives about
                    // 3.906. The +1 keeps the divisor above zero when two readings are equal.
                    fileInfo.setSpeed(length * 953.67431640625 / (time - lastTime + 1));
                    lastTime = time;
                    //更新进度
                    Message msg = new Message();
                    msg.what = 0x123;
                    msg.obj = fileInfo;
                    progressHandler.sendMessage(msg);//尝试实时更新进度
                }
                //下载完成
                File newFile = new File(fileInfo.getSaveDir(), fileInfo.getFileName());
                boolean success = file.renameTo(newFile);
                // If the rename fails, completion is still reported, but saveUri keeps the temp
                // file's path.
                fileInfo.setSaveUri(success ? newFile.getAbsolutePath() : file.getAbsolutePath());
                fileInfo.setDownLoading(false);
                listener.onDownloadComplete(fileInfo);
            } else {
                // Any other status, for example 416 for a range the server rejects, ends the
                // download as a failure.
                fileInfo.setDownLoading(false);
                listener.onDownloadFailed(fileInfo, "连接失败");
            }
        } catch (Exception e) {
            // Covers connection errors and read timeouts after 30 s without data, and these go to
            // the listener as text.
            listener.onDownloadFailed(fileInfo, e.toString());
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, releasing the connection and the file handle
            // before the looper is wound down.
            if (connection != null) {
                connection.disconnect();
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
