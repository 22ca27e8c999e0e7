package com.valdera.jz.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The tests' backend stand-in: one server per Robolectric sandbox, one key pair per JVM; the app's
 * settings point at them.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            String privateKey = System.getProperty("test.backend.privateKey");
            if (privateKey == null) {
                String[] pair = BackendServer.newKeyPair();
                System.setProperty("test.backend.privateKey", pair[0]);
                System.setProperty("app.http.publicKey", pair[1]);
            }
            server = new BackendServer(new String[]{System.getProperty("test.backend.privateKey"),
                    System.getProperty("app.http.publicKey")});
            server.addApp(1, "微信", "com.tencent.mm", "", 1);
            server.addApp(3, "QQ", "com.tencent.mobileqq", "", 0);
            server.addApp(2, "计算器", "com.android.calculator2", "", 0);
            restart();
            System.setProperty("app.http.base", server.getBaseUrl());
            System.setProperty("app.http.update", server.getBaseUrl() + "/api/");
            System.setProperty("app.wechat.apk", server.fileUrl("weixin-preset.apk"));
        }
        serveDownloads();
        return server;
    }

    /**
     * Robolectric runs no services: FileDownloader's download service is bound in this process,
     * anew for each test; service and app share the one message flow, which goes to the app side.
     * Robolectric's disks report no free space, which FileDownloader checks once it knows a file's length.
     */
    private static void serveDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> type = FileDownloadService.SeparateProcessService.class;
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /** Starts the server again, on its old port when it had one. */
    public static void restart() {
        try {
            server.start(server.getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Prints a screen's visible texts, top to bottom, and returns them; draws it to
     * target/screens/NAME.png.
     */
    public static List<String> printScreen(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[screen] " + name + ": " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
