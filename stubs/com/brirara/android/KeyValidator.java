// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): checks
// a directory server's key (a JSON Web Key: RSA with n and e, or EC with crv, x and y) and its CA certificate (PEM, or base64 DER).
package com.brirara.android;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.json.JSONObject;

public class KeyValidator {
    public void validatePublicKey(String publicKey) {
        if (publicKey == null) {
            return;
        }
        try {
            JSONObject jwk = new JSONObject(publicKey);
            String kty = jwk.getString("kty");
            boolean complete = "RSA".equals(kty) ? jwk.has("n") && jwk.has("e")
                    : "EC".equals(kty) && jwk.has("crv") && jwk.has("x") && jwk.has("y");
            if (!complete) {
                throw new InvalidInputException("invalid directory server key: " + kty);
            }
        } catch (org.json.JSONException e) {
            throw new InvalidInputException("invalid directory server key", e);
        }
    }

    public void validateCaCertificate(String pem) {
        if (pem == null) {
            return;
        }
        try {
            // PEM, or its base64 body without the armour lines
            byte[] data = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new InvalidInputException("invalid directory server certificate: " + e.getMessage(), e);
        }
    }
}
