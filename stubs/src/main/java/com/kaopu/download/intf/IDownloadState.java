// Stand-in for the kaopu download library (not served): a download state that routes display and click to its handler.
package com.kaopu.download.intf;

import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.abst.ADownloadDisplayHelper;

public interface IDownloadState {

    BaseDownloadStateFactory.State getState();

    void display(ADownloadDisplayHelper helper);

    void onClick(BaseDownloadClickHelper helper);
}
