package com.valdera.jz;

import android.app.Application;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;
import com.elrozo.virtual.client.core.VirtualCore;
import com.example.facebeauty.util.FaceBeautyConfig;
import com.elrozo.virtual.helper.utils.VLog;
import com.liulishuo.filedownloader.FileDownloader;
import com.valdera.base.veiw.load.LoadingCallback;
import com.valdera.data.AppDataManager;
import com.valdera.data.database.AppDatabase;
import com.valdera.jz.core.LineMyOperaReceiver;
import com.valdera.jz.manager.ApkDownloadManager;
import com.valdera.libcommon.ui.load.core.LoadSir;

import java.io.File;

import app.analytics.AnalyticsInit;
import app.router.ServiceRouter;
import app.router.UserVipService;
import app.router.VipServiceBase;
import app.info.FileDirs;

/**
 * The application: sets up the engine, the app's data and the load views at start; the
 * third-party SDKs wait for the user's consent (initThridSdk).
 */
public class App extends Application {

    private static App app;

    private boolean thirdSdkReady;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        AppDataManager.getInstance().init(this);
        VirtualCore.get().startup(this);
        AppDatabase.init(this);
        LoadSir.beginBuilder().addCallback(new LoadingCallback()).commit();
        initBeauty();
        // Its senders (the bubble, the camera screen, the trial popup) send no package.
        registerReceiver(new LineMyOperaReceiver(), new IntentFilter(LineMyOperaReceiver.ACTION));
    }

    /** The beauty panels need the user's SVIP state and the settings folder before any set-up. */
    private void initBeauty() {
        ServiceRouter.register(VipServiceBase.class.getSimpleName(), new UserVipService());
        FaceBeautyConfig.setCfgFileDir(this);
    }

    /** Starts the SDKs that may only run once the user agreed to the privacy policy. */
    public void initThridSdk() {
        if (thirdSdkReady) {
            return;
        }
        thirdSdkReady = true;
        AnalyticsInit.init(this, "");
        FileDownloader.setup(this);
        ApkDownloadManager.getInstance().init();
        VLog.d("App", "third-party SDKs started");
    }

    public void createDir() {
        new File(FileDirs.FILE_DIR_APK_FILE).mkdirs();
        new File(FileDirs.XNKJ_KEY_FILE).getParentFile().mkdirs();
    }

    /** Lets go of the download service, when it was started. */
    public void unBinderDownload() {
        if (thirdSdkReady) {
            FileDownloader.getImpl().unBindService();
        }
    }
}
