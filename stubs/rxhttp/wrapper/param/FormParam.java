// Stand-in for RxHttp (not served): a request sent as a form, or as multipart when a file is
// attached or the multipart type is set.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FormParam extends AbstractParam {
    public MediaType multiType;
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public void addAll(Map<String, ?> map) {
        params.putAll(map);
    }

    public void addFile(String key, File file) {
        files.put(key, file);
    }

    @Override
    protected RequestBody getRequestBody() {
        if (multiType == null && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder()
                .setType(multiType == null ? MultipartBody.FORM : multiType);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(e.getValue(), MediaType.get("application/octet-stream")));
        }
        return multipart.build();
    }
}
