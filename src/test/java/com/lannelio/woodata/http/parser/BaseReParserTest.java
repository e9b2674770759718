package com.lannelio.woodata.http.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class BaseReParserTest {

    private static Response response(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.service.example/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

    @Test
    public void codeZeroGivesTheData() throws Exception {
        String data = new BaseReParser<String>(String.class)
                .onParse(response("{\"code\":0,\"msg\":\"ok\",\"data\":\"hello\"}"));
        assertEquals("hello", data);
    }

    @Test
    public void otherCodeThrowsWithCodeAndMessage() throws Exception {
        try {
            new BaseReParser<String>(String.class)
                    .onParse(response("{\"code\":14,\"msg\":\"not enough diamonds\",\"data\":null}"));
            fail();
        } catch (BaseReParseException e) {
            assertEquals(14, e.code);
            assertEquals("not enough diamonds", e.getMessage());
        }
    }
}
