/*
 * Turns a JSON response string into a typed object only once its signature checks out. onResponse
 * parses an XBaseYsResponse envelope and decodes its Data with its R through KeyDecoder. It then
 * appends the salt and verifies those bytes against the envelope's Sign, using a public key from
 * DataModuleConfig that has a built-in default. Only a verified payload is parsed with the stored
 * TypeToken.
 */
package com.valdera.data.xandroid.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lbs.net.core.NetCallbacks;
import com.valdera.data.xandroid.bean.base.XBaseYsResponse;

import crypto.KeyDecoder;
import crypto.SignatureVerifier;

public class SignedResponseConverter<T> implements NetCallbacks.ResponseConverter<T, String> {

    private String salt;
    private TypeToken typeToken;

    public SignedResponseConverter(TypeToken typeToken){
        this(typeToken,"");
    }


    public SignedResponseConverter(TypeToken typeToken,String salt){
        this.typeToken = typeToken;
        this.salt = salt;
    }

    public static void logInChunks(String tag,String msg){
        // With tag "TAG" each chunk holds 2001 - 3 = 1998 characters, so a 5000-character message
        // logs as 1998, 1998 and 1004 characters.
        int maxLogSize = 2 * 1000+1;
        int len = maxLogSize-tag.length();
        String normalMsg = msg;
        while (normalMsg.length() > len) {
            Log.d(tag,normalMsg.substring(0,len));
            normalMsg = normalMsg.substring(len);
        }
        Log.d(tag,normalMsg);
    }
    @Override
    public T onResponse(String json) {
        T result = null;
        XBaseYsResponse envelope = null;
        try {
            envelope = new Gson().fromJson(json,new TypeToken<XBaseYsResponse>() {}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        if (envelope!=null){
            try {
                String payload = KeyDecoder.decodeToKey(envelope.Data, envelope.R);
                // the signature covers the decoded payload followed by the salt
                String signed = payload + salt;
                logInChunks("TAG","decode: "+payload.length()+" chars");
                boolean isVerify = SignatureVerifier.verify(signed.getBytes(),
                        app.data.DataModuleConfig.setting("app.http.publicKey", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk5LS6SgVC1OTiQkTJe0ENG1GV7DWxqPUikoXNzr7ViTHCM0+FdsMmkspCGMcVAOA9b12u034LfDHAcqB/dAHM3N6EAJp9u2yXI1deCFGVX8bKnsXKYIOO9piB5vUB4WmBEwu/+JbDsOruZsMmSJSbRaTcuYar9XtNSgTMn/PRlQIDAQAB"),
                        envelope.Sign);
                // Any parse error, decode error or failed verification leaves result null, so
                // callers get null rather than an exception.
                if (isVerify){
                    result = new Gson().fromJson(payload,typeToken.getType());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }
}
