package com.valdera.jz.down;

/**
 * 下载回调 of FileDownloadThread. Every call but updateProgress comes on the download thread.
 */
public interface DownloadListener {

    void onDownStart();

    void updateProgress(int length, int finished, double speed, FileInfo info);

    void onDownloadFailed(FileInfo info, String msg);

    void onDownloadCanceled(FileInfo info);

    void onDownloadComplete(FileInfo info);
}
