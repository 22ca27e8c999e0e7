/*
 * Runs FileDownloadThread against a local JDK HttpServer to check resuming a partial file, a
 * server that ignores Range, and a missing file. startServer fills a 100,000-byte payload. It
 * serves the payload at /wx.apk, honouring a "bytes=N-" Range with 206 and the remaining bytes,
 * and at /whole.apk always in full. Every Range header that /wx.apk receives is recorded. partial
 * writes the first 40,000 bytes to "wx.apk-temp" and returns a FileInfo that counts them as
 * finished. download runs the thread with a Recorder listener, waits for completion or failure,
 * drains the main looper and joins the thread.
 */
package com.valdera.jz.down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadThreadTest {

    private final byte[] data = new byte[100_000];
    private final List<String> ranges = new ArrayList<>();
    private HttpServer server;
    private File dir;

    @Before
    public void startServer() throws Exception {
        // (byte)(i * 31) makes neighbouring bytes differ, so a wrong offset shows up in
        // assertArrayEquals; i = 9 gives 279, which casts to 23.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
        // Port 0 lets the OS choose a free port; url() reads the chosen port back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wx.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            if (range != null) {
                ranges.add(range);
                // The digits between "bytes=" and the dash are the start offset, so
                // "bytes=40000-100000" gives from = 40000 and a 60,000-byte body.
                from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, from, data.length - from);
            }
        });
        server.createContext("/whole.apk", exchange -> { // a server that ignores Range
            // This handler always sends 200 with all 100,000 bytes, so the thread has to drop the
            // 40,000 bytes already saved instead of appending after them; the test compares the
            // saved file with data exactly.
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * failure and failures are volatile because the download thread writes them while the test
     * thread reads them; failures counts reports so a double report is caught.
     */
    private static class Recorder implements DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String failure;
        volatile int failures;
        Thread thread;
        int lastFinished;

        @Override public void onDownStart() { }
        /**
         * lastFinished is read only after thread.join, which makes the download thread's writes
         * visible.
         */
        @Override public void updateProgress(int len, int finished, double speed, FileInfo info) { lastFinished = finished; }
        @Override public void onDownloadFailed(FileInfo info, String msg) { failure = msg; failures++; done.countDown(); }
        @Override public void onDownloadCanceled(FileInfo info) { }
        @Override public void onDownloadComplete(FileInfo info) { done.countDown(); }
    }

    private Recorder download(FileInfo info) throws Exception {
        Recorder recorder = new Recorder();
        FileDownloadThread thread = new FileDownloadThread(RuntimeEnvironment.getApplication(), info, recorder);
        recorder.thread = thread;
        thread.start();
        // Completion and failure both count the latch down; the 10-second bound fails the test
        // instead of hanging it.
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        // Callbacks posted to the main thread run here, before any assertion reads their effects.
        shadowOf(Looper.getMainLooper()).idle();
        // The thread may still be closing streams after the latch opens, so it is joined before
        // the isAlive check.
        thread.join(5000);
        assertFalse("the thread ends", thread.isAlive());
        return recorder;
    }

    /** 40,000 bytes of the file already saved. */
    private FileInfo partial(String path) throws Exception {
        // The apk directory under the cache may not exist yet, so it is created before the temp
        // file is written.
        dir.mkdirs();
        try (FileOutputStream part = new FileOutputStream(new File(dir, "wx.apk-temp"))) {
            part.write(data, 0, 40_000);
        }
        FileInfo info = new FileInfo();
        info.setUrl(url(path));
        info.setSaveDir(dir.getPath());
        info.setFileName("wx.apk");
        // The finished count must match the bytes in the temp file; the server then receives a
        // Range starting at 40000.
        info.setFinished(40_000);
        return info;
    }

    @Test
    public void resumesFromTheBytesAlreadySaved() throws Exception {
        FileInfo info = partial("/wx.apk");
        Recorder recorder = download(info);

        assertEquals(null, recorder.failure);
        // Exactly one ranged request is made, and its end is the total length of 100000.
        assertEquals(Arrays.asList("bytes=40000-100000"), ranges);
        File saved = new File(dir, "wx.apk");
        // On completion the temp file ends up as "wx.apk", and its absolute path becomes the save
        // URI.
        assertEquals(saved.getAbsolutePath(), info.getSaveUri());
        assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
        assertEquals(data.length, recorder.lastFinished);
        assertEquals(false, info.isDownLoading());
    }

    @Test
    public void aServerIgnoringTheRangeGivesTheWholeFileOnce() throws Exception {
        FileInfo info = partial("/whole.apk");
        download(info);
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "wx.apk").toPath()));
    }

    @Test
    public void missingFileIsReportedAsConnectionFailure() throws Exception {
        FileInfo info = new FileInfo();
        info.setUrl(url("/none.apk"));
        info.setSaveDir(dir.getPath());
        info.setFileName("none.apk");

        Recorder recorder = download(info);
        // The extra join and the failure count of 1 show the 404 is reported once, as "连接失败", and
        // the thread does not go on to report again.
        recorder.thread.join(5000);

        assertEquals("连接失败", recorder.failure);
        assertEquals(1, recorder.failures);
    }
}
