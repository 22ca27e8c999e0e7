/*
 * Holds one download's source URL, target folder, file name and saved location, plus its total
 * length and progress. The progress, speed, stop and downloading fields are volatile, so a value
 * one thread writes is seen by another thread that reads it.
 */
package com.valdera.jz.down;

/**
 * 下载文件信息: where a file comes from, where it is saved and how far its download has got.
 */
public class FileInfo {

    private String url;
    private String saveDir;
    private String fileName;
    private String saveUri;
    /**
     * Starts at -1 until setLength is called, so a reader can tell an unset length from a
     * zero-byte file.
     */
    private int length = -1;
    /**
     * Volatile makes each single write visible, but a read-then-write such as adding bytes to
     * finished is not atomic.
     */
    private volatile int finished;
    private volatile double speed;
    /**
     * The stop request: a flag set on one thread is seen by a thread that polls isStop.
     */
    private volatile boolean stop;
    private volatile boolean downLoading;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSaveUri() {
        return saveUri;
    }

    public void setSaveUri(String saveUri) {
        this.saveUri = saveUri;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }
}
