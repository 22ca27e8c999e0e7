package app.download;

/**
 * Download progress callbacks.
 */
public interface ApkDownloadListener {

    /**
     * @param progress downloaded
     * @param id id
     */
    void onDownloading(int progress, String id);

    void onDownloadWait(String id);

    /**
     * Each callback carries the id of the download it concerns.
     */
    void onDownloaded(int total_progress, String id);

}
