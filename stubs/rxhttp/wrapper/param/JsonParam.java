// Stand-in for RxHttp (not served): a request whose parameters are sent as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends AbstractParam {
    public LinkedHashMap<String, Object> bodyParam;

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    public void addAll(Map<String, ?> map) {
        if (bodyParam == null) {
            bodyParam = new LinkedHashMap<>();
        }
        bodyParam.putAll(map);
    }

    @Override
    protected RequestBody getRequestBody() {
        String json = new Gson().toJson(bodyParam == null ? new LinkedHashMap<>() : bodyParam);
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }
}
