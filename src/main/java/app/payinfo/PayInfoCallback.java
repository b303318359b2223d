package app.payinfo;

import java.util.HashMap;

/** The answer of {@link PayInfoProvider#queryPayInfo}: whether it succeeded, and what it carries. */
public interface PayInfoCallback {
    void onResult(boolean success, HashMap<String, Object> result);
}
