package u7;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.call2.NotificationHandler;
import app.lannelio.data.FileDownloader;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the IM custom notifications (server hints, handed to NotificationHandler) and keeps
 * the preview video downloads: one download per file name under FileDownloader's storage root,
 * with every waiting callback, keyed by its token, told when it ends.
 */
public final class CustomNotificationManager {
    public interface FileCacheCallback {
        void onFail();

        void onSuccess();
    }

    public static final class Holder {
        public static final CustomNotificationManager INSTANCE = new CustomNotificationManager();
    }

    public static final class FileCacheHolder {
        public static final CustomNotificationManager instance = Holder.INSTANCE;
    }

    public final Observer<CustomNotification> customNotificationObserver =
            NotificationHandler.InstanceHolder.instance.notificationObserver;

    /** File name to the callbacks waiting for it, by token; present while the file downloads. */
    public final HashMap<String, HashMap<Object, FileCacheCallback>> tasks = new HashMap<>();

    public synchronized boolean isDownloading(String fileName) {
        return tasks.containsKey(fileName);
    }

    public synchronized void addCallback(String fileName, Object token, FileCacheCallback callback) {
        HashMap<Object, FileCacheCallback> waiting = tasks.get(fileName);
        if (waiting == null) {
            waiting = new HashMap<>();
            tasks.put(fileName, waiting);
        }
        waiting.put(token, callback);
    }

    public synchronized void removeCallback(Object token, String fileName) {
        HashMap<Object, FileCacheCallback> waiting = tasks.get(fileName);
        if (waiting != null) {
            waiting.remove(token);
        }
    }

    public void removeTask(Object token, String fileName) {
        removeCallback(token, fileName);
    }

    /** Downloads url into the storage root under fileName, then tells the waiting callbacks. */
    public void download(String url, final String fileName) {
        final File target = new File(FileDownloader.getInstance().storageRoot, fileName);
        Request request = new Request.Builder().url(url).build();
        FileDownloader.getInstance().client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(fileName, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                File part = new File(target.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    ok = response.isSuccessful();
                } catch (IOException e) {
                    ok = false;
                }
                finish(fileName, ok && part.renameTo(target));
            }
        });
    }

    public void finish(String fileName, boolean success) {
        HashMap<Object, FileCacheCallback> waiting;
        synchronized (this) {
            waiting = tasks.remove(fileName);
        }
        if (waiting == null) {
            return;
        }
        for (Iterator<Map.Entry<Object, FileCacheCallback>> it = new HashMap<>(waiting).entrySet().iterator(); it.hasNext(); ) {
            FileCacheCallback callback = it.next().getValue();
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFail();
            }
        }
    }
}
