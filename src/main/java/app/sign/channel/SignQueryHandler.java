/*
 * Contract for channels that query, cancel and submit signing with a HashMap of named parameters,
 * each reporting its outcome through a non-null PayCallback.
 */
package app.sign.channel;

import androidx.annotation.NonNull;

import app.core.paybase.method.open.callback.PayCallback;

import java.util.HashMap;

public interface SignQueryHandler {

    void queryStatus(@NonNull HashMap<String, Object> param, @NonNull PayCallback callback);

    void cancelSign(@NonNull HashMap<String, Object> param, @NonNull PayCallback callback);

    void submitSign(@NonNull HashMap<String, Object> param, @NonNull PayCallback callback);
}
