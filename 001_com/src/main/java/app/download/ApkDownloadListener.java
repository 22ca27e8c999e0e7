package app.download;

/**
 * Download progress callbacks.
 */
public interface ApkDownloadListener {

    /**
     * @param progress downloaded
     * @param text status text to show
     */
    void onDownloading(int progress, String text);

    void onDownloadWait(String text);

    /**
     * Each callback carries the status text to show for the download.
     */
    void onDownloaded(int progress, String text);

}
