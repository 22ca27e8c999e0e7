/*
 * Downloads one URL to a file and reports through its DownloadListener. onStartDownload comes
 * first, before the request is enqueued. Progress follows while bytes are written, and the handled
 * paths end in onFinishDownload or onFail.
 */
package com.valdera.http.download;

import com.valdera.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads a file to a path on the shared client: it is written beside the path and moved there
 * once complete.
 */
public class DownloadRepository {

    private final DownloadListener listener;

    public DownloadRepository(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, final String path) {
        listener.onStartDownload();
        HttpUtils.getCall(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or a missing body fails with the status code, for example "HTTP
                // 404".
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onFail("HTTP " + response.code());
                    return;
                }
                File file = new File(path);
                // Bytes go to path.part first, so a half-written download never sits at the final
                // path.
                File part = new File(path + ".part");
                file.getParentFile().mkdirs();
                // When the body has no known length (zero or negative), no progress is reported.
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // The multiply is done on longs before the divide; for example, 4096
                            // of 16384 bytes gives 25.
                            listener.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (Exception e) {
                    // A failed read or write discards the partial file before reporting.
                    part.delete();
                    listener.onFail(String.valueOf(e.getMessage()));
                    return;
                }
                // If the first rename fails, the existing file is deleted and the rename is tried
                // once more. If either of those steps fails, the .part file stays behind and the
                // download fails.
                if (part.renameTo(file) || (file.delete() && part.renameTo(file))) {
                    listener.onFinishDownload(path);
                } else {
                    listener.onFail("cannot write " + path);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure before any response arrives. A null message is passed on as the text
                // "null".
                listener.onFail(String.valueOf(t.getMessage()));
            }
        });
    }
}
