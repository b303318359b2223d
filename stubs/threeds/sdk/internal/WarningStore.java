// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the security warnings found at start; the stand-in's start finds none.
package threeds.sdk.internal;

import android.content.Context;

import com.brirara.android.Attribute;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.garmeza.threeds.core.Warning;

public class WarningStore {
    private final Map<String, Warning> warningMap = new LinkedHashMap<>();

    public WarningStore(Context context, List<Attribute> attributes) {
    }

    public Map<String, Warning> getWarningMap() {
        return warningMap;
    }
}
