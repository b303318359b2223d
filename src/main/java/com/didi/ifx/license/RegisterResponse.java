/*
 * Carries a registration reply's code, message, signature data and encoded license file, and
 * decodes that file into text on request.
 */
package com.didi.ifx.license;

import androidx.annotation.Keep;

import lib.core.license.codec.LicenseCodec;

@Keep
public class RegisterResponse {
    public long code;
    public String license_file;
    public String message;
    public String sign_data;

    public long get_code() {
        return code;
    }

    public String get_license_content() {
        // A null license_file throws here; a failed decode returns null.
        byte[] data = LicenseCodec.decode(license_file.getBytes());
        if (data == null) {
            return null;
        }

        return LicenseCodec.bytesToString(data);
    }

    public String get_license_file() {
        return license_file;
    }

    public String get_message() {
        return message;
    }

    public String get_sign_data() {
        return sign_data;
    }
}
