package app.common.payment.global.bind.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A fresh AES key for one card submission: its id (public part) names it, its secret part encrypts the card's risk
 * payload (CardPayload.encrypt), and encrypt(keyId, key) wraps both for the server.
 */
public class CardEncryptor {

    /** The keys made in this process, by id, so that a payload can be encrypted with the key its id names. */
    static final Map<String, byte[]> KEYS = new ConcurrentHashMap<>();

    private final String keyId;
    private final byte[] key = new byte[16];

    public CardEncryptor() {
        new SecureRandom().nextBytes(key);
        keyId = UUID.randomUUID().toString();
        KEYS.put(keyId, key);
    }

    public String getPublicPart() {
        return keyId;
    }

    public String getSecretPart() {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /** The key and its id as the server takes them: base64 of "id:key". */
    public String encrypt(String keyId, String key) {
        return Base64.encodeToString((keyId + ":" + key).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
