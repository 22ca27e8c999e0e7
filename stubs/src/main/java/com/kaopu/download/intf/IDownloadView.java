// Stand-in for the kaopu download library (not served): the view that shows one download.
package com.kaopu.download.intf;

import android.content.Context;

import com.kaopu.download.BaseDownloadStateFactory;

public interface IDownloadView<T> {

    boolean checkDownloadState(T item);

    Context getContext();

    T getDownloadInfo();

    BaseDownloadStateFactory.State getState();

    void pause();

    void cancel();

    void setDownloadInfo(T info);
}
