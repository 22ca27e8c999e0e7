package com.valdera.http.download;

/**
 * Callbacks of DownloadRepository, on the download thread.
 */
public interface DownloadListener {

    void onStartDownload();

    void onFinishDownload(String path);

    void onProgress(int progress);

    void onFail(String errMsg);
}
