/*
 * Turns the web translation reply for a Translator into one callback on its listener. When the status code is
 * between 200 and 299, the body is read into a string and the translated segments are joined. Any
 * other code reports failed: followed by that value, and an I/O error reports failed: followed by
 * its message. When the text looks Hindi and comes back unchanged, the server is asked once
 * instead, unless that round has already run.
 */
package app.call2;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.TranslateRequest;
import com.lannelio.woodata.entities.response.TranslateResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.http.request.HttpHelper;

public final class TranslateHttpCallback implements Callback {
    public final Translator translator;

    public TranslateHttpCallback(Translator translator) {
        this.translator = translator;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // An empty exception message is reported as failed:exception.
        if (translator.listener != null) {
            translator.listener.onFail(translator.message, new StringBuilder("failed:").append(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "exception").toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        final boolean successful = 200 <= response.code() && 299 >= response.code();

        if (successful) {
            try {
                ResponseBody body = response.body();
                boolean isHi;
                String result;

                // The body is copied through a 1024-byte buffer and decoded with the platform
                // default charset. A read failure leaves result null, and parsing null then throws
                // into the outer catch.
                InputStream i = body.source().inputStream();
                try {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n = 0;
                    while ((n = i.read(buf)) != -1) {
                        bo.write(buf, 0, n);
                    }
                    bo.close();
                    i.close();
                    byte[] ret = bo.toByteArray();
                    result = new String(ret);
                } catch (Exception e) {
                    result = null;
                } finally {
                    i.close();
                }
                // isHi is a case-insensitive substring test on the raw body for the quoted token
                // hi.
                isHi = !TextUtils.isEmpty(result) && result.toLowerCase().contains("\"hi\"");
                StringBuilder builder = new StringBuilder();
                // The first string of each entry in the first array is appended, so [[["Hello
                // ",...],["world",...]],...] joins to Hello world.
                JSONArray arr = new JSONArray(result);
                JSONArray data = arr.getJSONArray(0);
                for (int index = 0; index < data.length(); index++) {
                    JSONArray data_i = data.getJSONArray(index);
                    builder.append(data_i.getString(0));
                }
                String tr_text = builder.toString();

                // Text that comes back unchanged from a Hindi source is translated once more by the server
                if (!translator.hi2hiSkipped && isHi && !TextUtils.isEmpty(translator.text) && !TextUtils.isEmpty(builder) && TextUtils.equals(tr_text.trim(), translator.text.trim())) {
                    // For example, namaste returned as namaste in a body containing "hi" goes to
                    // the server; the second pass has hi2hiSkipped set and goes straight to onSuc.
                    TranslateRequest translateRequest = new TranslateRequest(translator.text);
                    HttpHelper.post("/d39Fn7WKfTmRyS_c2GLEPA==/ebLCBdC-Dsu2xO9m43o2rg==", translateRequest, TranslateResponse.class, new TranslateHi2HiCallback(this));
                } else if (translator.listener != null) {
                    translator.listener.onSuc(translator.message, tr_text);
                }
            } catch (Exception e) {
                // Read and parse errors are printed and reported to the listener as failed.
                e.printStackTrace();
                if (translator.listener != null) {
                    translator.listener.onFail(translator.message, new StringBuilder("failed:").append(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "exception").toString());
                }
            }
        } else {
            if (translator.listener != null) {
                translator.listener.onFail(translator.message, new StringBuilder("failed:").append(response.code()).toString());
            }
            response.close();
        }
    }
}
