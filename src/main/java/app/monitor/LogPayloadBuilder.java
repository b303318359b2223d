/*
 * Turns a batch of stored log records into an upload body and resolves the JSON field name that
 * body uses. getPostKey reads the field name from a token's query and caches it. buildPayload puts
 * the record data under that name, optionally encrypted, then merges in the top-level entries of
 * the first record's key JSON.
 */
package app.monitor;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import app.sdk.log.crypto.CryptoUtil;
import app.sdk.log.model.LogRecord;
import app.sdk.log.model.UploadPayload;
import app.sdk.log.util.JsonUtils;
import app.sdk.log.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogPayloadBuilder {

    public static final String TAG = "BaseLogTask";

    public static final int MAX_BATCH_SIZE = 15;
    public static final int LOG_TYPE_1 = 1;
    public static final int LOG_TYPE_2 = 2;
    public static final int LOG_TYPE_3 = 3;
    public static final int LOG_TYPE_4 = 4;
    public static final int LOG_TYPE_5 = 5;
    public static final int LOG_TYPE_6 = 6;
    public static final int LOG_TYPE_7 = 7;
    public static final int LOG_TYPE_8 = 8;
    public static final int LOG_TYPE_9 = 9;
    public static final long TIMEOUT_SHORT_MILLIS = 5000;
    public static final long TIMEOUT_LONG_MILLIS = 10000;

    /**
     * Keyed by token and filled only by getPostKey, so each token is parsed once per process.
     */
    public static final Map<String, String> POST_KEY_CACHE = new HashMap<>();

    /**
     * 构建上传数据
     */
    public UploadPayload buildPayload(List<LogRecord> records, String token, String postKey) {
        UploadPayload data = new UploadPayload();
        try {
            JsonParser parser = new JsonParser();
            JsonObject body = new JsonObject();
            JsonArray dataJsonArray = new JsonArray();
            // Only the first record's key is used, so the batch is taken to share one key. An
            // empty list throws here and is caught below, leaving the body unset.
            String key = records.get(0).key;
            for (LogRecord record : records) {
                // Ids are collected as records are parsed; if a later record fails, the ids added
                // so far stay in the returned payload.
                data.recordIds.add(record.id);
                JsonObject jsonObject = parser.parse(record.data).getAsJsonObject();
                dataJsonArray.add(jsonObject);
            }
            // Whether to encrypt is decided per token by ConfigUtil.
            if (ConfigUtil.isEncryptEnabled(token)) {
                CryptoUtil.RsaInput input = new CryptoUtil.RsaInput();
                input.data = dataJsonArray.toString();
                input.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiZdxEXDa2Fg9xwu16TL8jlr1l\n" +
                        "REeLokkHMrRw0e3rysHYO4rXMpfDHI+dEhzvipXaBfU+XrMPM3oOlYO61svYuInc\n" +
                        "platu04on1JgciH4TQ0IHHayQEyptZnhisDg2prCBKCUT5+3nthgmQVzdq3pyxHP\n" +
                        "d7de9QT4vAm/xrDHZQIDAQAB";
                // The ciphertext goes under postKey and the encrypted key under the fixed field
                // sc.
                CryptoUtil.RsaResult enableResult = CryptoUtil.encrypt(input);
                body.addProperty(postKey, enableResult.encryptedData);
                body.addProperty("sc", enableResult.encryptedKey);
            } else {
                body.add(postKey, dataJsonArray);
            }
            // The key string is read as a map only to learn its top-level names; the values come
            // from a JsonParser tree, so they keep their JSON types. Example: key
            // {"app":"x","v":2} with postKey jsonArray gives {"jsonArray":[...],"app":"x","v":2};
            // a key entry named like postKey or sc would replace that field.
            Map<String, Object> config = (Map<String, Object>) JsonUtils.fromJson(key, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (config != null) {
                JsonObject parsed = parser.parse(key).getAsJsonObject();
                Set<String> keys = config.keySet();
                for (String key1 : keys) {
                    body.add(key1, parsed.get(key1));
                }
            }
            data.body = new Gson().toJson(body);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return data;
    }

    /**
     * 获取上传字段名称
     */
    public String getPostKey(String token) {
        String postKey = POST_KEY_CACHE.get(token);
        // A null or empty token is never parsed or cached and returns null. Example: a token
        // ending ?postKey=logs gives logs; no such parameter, or a URI whose query cannot be read,
        // gives jsonArray.
        if (TextUtils.isEmpty(postKey) && !TextUtils.isEmpty(token)) {
            Uri uri = Uri.parse(token);
            try {
                postKey = uri.getQueryParameter("postKey");
            } catch (Throwable ignored) {
            }
            if (TextUtils.isEmpty(postKey)) {
                postKey = "jsonArray";
            }
            POST_KEY_CACHE.put(token, postKey);
        }
        return postKey;
    }
}
