// Stand-in for the IM SDK's FileAttachment: a message payload kept as a local file (the stand-in
// has no upload server, so the file path is also its url).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;

    public FileAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getPathForSave() {
        return path;
    }

    public String getUrl() {
        return path;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
