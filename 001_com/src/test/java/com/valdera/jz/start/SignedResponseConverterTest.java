package com.valdera.jz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.callback.SignedResponseConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/**
 * Answers are read only when their signature matches the decoded payload and the app's key.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedResponseConverterTest {

    private final SignedResponseConverter<XUserInfo> converter =
            new SignedResponseConverter<>(new TypeToken<XUserInfo>() {
            });

    private String envelope(BackendServer backend, String json) throws Exception {
        return backend.envelope(json);
    }

    @Test
    public void signedAnswerIsDecodedAndTamperedOnesAreRefused() throws Exception {
        BackendServer backend = Backend.get();
        String answer = envelope(backend, "{\"Token\":\"t1\",\"FAQLink\":\"帮助\"}");
        ShadowLog.clear();
        XUserInfo info = converter.onResponse(answer);
        assertEquals("t1", info.Token);
        assertEquals("帮助", info.getFAQLink());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("FAQLink")); // the decoded payload stays out of the log
        }
        assertNull(converter.onResponse("<html>502 Bad Gateway</html>"));

        // one changed byte of the payload
        JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
        byte[] data = android.util.Base64.decode(o.get("Data").getAsString(), android.util.Base64.NO_WRAP);
        data[3] ^= 1;
        o.addProperty("Data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
        assertNull(converter.onResponse(o.toString()));

        // another key R for the same data decodes to other bytes
        JsonObject r = JsonParser.parseString(answer).getAsJsonObject();
        r.addProperty("R", "0123456789abcdef");
        assertNull(converter.onResponse(r.toString()));

        // signed with a key that is not the app's
        backend.setSignWithForeignKey(true);
        try {
            assertNull(converter.onResponse(envelope(backend, "{\"Token\":\"t1\"}")));
        } finally {
            backend.setSignWithForeignKey(false);
        }
    }
}
