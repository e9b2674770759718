/*
 * Writes the body of an OkHttp download to a new file in the given directory, reporting progress,
 * completion or error to the FileDownloader.DownloadListener. The file name is a random UUID
 * without dashes, since fileName is always null here. On success the URL key is recorded in the
 * downloader's downloads map, under that map's lock, before onComplete gets the absolute path. A
 * failure while downloading or writing deletes any partial file and calls onError.
 */
package app.lannelio.data;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FileDownloadCallback implements Callback {
    public final FileDownloader downloader;
    public final FileDownloader.DownloadListener callback;
    public final String directory;
    public final String fileName;
    public final String key;

    /**
     * str is the target directory and str2 the request URL, which later becomes the downloads key.
     */
    public FileDownloadCallback(FileDownloader fileDownloader, FileDownloader.DownloadListener downloadListener, String str, String str2) {
        this.downloader = fileDownloader;
        this.callback = downloadListener;
        this.directory = str;
        this.fileName = null;
        this.key = str2;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        this.callback.onError();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            byte[] buffer = new byte[2048];
            File dir = new File(this.directory);
            // If the directory cannot be made, createNewFile may throw IOException, and the outer
            // catch rethrows it unchecked.
            if (!dir.mkdirs()) {
                dir.createNewFile();
            }
            String absolutePath = dir.getAbsolutePath();
            Log.w("\u4e0b\u8f7d\u9875\u9762", "\u5b58\u50a8\u4e0b\u8f7d\u76ee\u5f55\uff1a" + absolutePath);
            InputStream input = null;
            FileOutputStream output = null;
            File target = null;
            try {
                // The body stream is opened before the status check, so the finally block also
                // closes it when the response is not successful.
                input = response.body().byteStream();
                if (!response.isSuccessful()) {
                    // A non-2xx response lands in the catch below and ends as onError; no file has
                    // been created at this point.
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                if (!TextUtils.isEmpty(this.fileName)) {
                    target = new File(absolutePath, this.fileName);
                } else {
                    String randomName = UUID.randomUUID().toString().replaceAll("-", "");
                    target = new File(absolutePath, randomName);
                }
                if (target.exists()) {
                    target.delete();
                }
                Log.w("\u4e0b\u8f7d\u9875\u9762", "\u6700\u7ec8\u8def\u5f84\uff1a" + target);
                output = new FileOutputStream(target);
                long written = 0L;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    written += (long) read;
                    // Progress is a percentage of the Content-Length, reported once per chunk of
                    // up to 2048 bytes: 1024 of 4096 bytes written gives (int)(0.25 * 100) = 25.
                    this.callback.onProgress((int) (written * 1.0F / total * 100.0F));
                }
                output.flush();
                target.getAbsolutePath();
                target.lastModified();
                synchronized (this.downloader.downloads) {
                    this.downloader.downloads.put(this.key, this.downloader.new DownloadRecord());
                }
                this.callback.onComplete(target.getAbsolutePath());
            } catch (Exception e) {
                if (target != null) {
                    target.delete();
                }
                this.callback.onError();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (IOException e) {
            // passes the directory creation failure on without declaring it
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows any Throwable without a throws clause, because T is inferred as an unchecked type
     * at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
