// Stand-in for the kaopu download library (not served): the download states, each routing to its display/click method.
package com.kaopu.download;

import com.kaopu.download.abst.ADownloadDisplayHelper;
import com.kaopu.download.intf.IDownloadState;

public class BaseDownloadStateFactory {

    public enum State implements IDownloadState {
        NONE(0), NEW(1), WAIT(2), CONNECTING(3), DOWNLOADING(4), PAUSING(5), PAUSED(6), CANCELING(7), FAILED(8), DOWNLOADED(9);

        private final int intValue;

        State(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }

        @Override
        public State getState() {
            return this;
        }

        @Override
        public void display(ADownloadDisplayHelper helper) {
            switch (this) {
                case NEW: helper.onDownloadNewDisplay(); break;
                case WAIT: helper.onDownloadWaitDisplay(); break;
                case CONNECTING: helper.onDownloadConnectDisplay(); break;
                case DOWNLOADING: helper.onDownloadingDisplay(); break;
                case PAUSING: helper.onDownloadPausingDisplay(); break;
                case PAUSED: helper.onDownloadPausedDisplay(); break;
                case CANCELING: helper.onDownloadCancelingDisplay(); break;
                case FAILED: helper.onDownloadFailedDisplay(); break;
                case DOWNLOADED: helper.onDownloadedDisplay(); break;
                default: helper.onDownloadNoneDisplay(); break;
            }
        }

        @Override
        public void onClick(BaseDownloadClickHelper helper) {
            switch (this) {
                case NEW: helper.onDownloadNewClick(); break;
                case WAIT: helper.onDownloadWaitClick(); break;
                case CONNECTING: helper.onDownloadConnectingClick(); break;
                case DOWNLOADING: helper.onDownloadingClick(); break;
                case PAUSING: helper.onDownloadPausingClick(); break;
                case PAUSED: helper.onDownloadPausedClick(); break;
                case CANCELING: helper.onDownloadCancelingClick(); break;
                case FAILED: helper.onDownloadFailedClick(); break;
                case DOWNLOADED: helper.onDownloadedClick(); break;
                default: helper.onDownloadNoneClick(); break;
            }
        }
    }
}
