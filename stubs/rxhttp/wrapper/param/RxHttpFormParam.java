// Stand-in for RxHttp (not served): the call of a form param; attached files, and upload progress
// reported on the given scheduler (and, as in RxHttp's upload, the result too).
package rxhttp.wrapper.param;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.parse.Parser;

public class RxHttpFormParam extends RxHttp<FormParam> {
    /** Upload progress: percent, bytes sent, bytes in all. */
    public interface ProgressCallback {
        void onProgress(int progress, long currentSize, long totalSize);
    }

    public ProgressCallback progressCallback;
    public Scheduler progressScheduler;

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    @Override
    public <T> Observable<T> asParser(Parser<T> parser) {
        Observable<T> observable = super.asParser(parser);
        return progressScheduler == null ? observable : observable.observeOn(progressScheduler);
    }

    @Override
    protected Request buildRequest() {
        Request request = super.buildRequest();
        if (progressCallback == null || request.body() == null) {
            return request;
        }
        return request.newBuilder().method(request.method(), new ProgressBody(request.body())).build();
    }

    private final class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long sent;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    final long now = sent;
                    final int percent = total > 0 ? (int) (now * 100 / total) : 0;
                    Runnable report = () -> progressCallback.onProgress(percent, now, total);
                    if (progressScheduler != null) {
                        progressScheduler.scheduleDirect(report);
                    } else {
                        report.run();
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
