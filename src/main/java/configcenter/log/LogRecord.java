package configcenter.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** One log line of the config centre, as key-value entries. */
public class LogRecord {

    private final Map<String, String> entries = new LinkedHashMap<>();

    public LogRecord put(String key, String value) {
        entries.put(key, value);
        return this;
    }

    public Set<Map.Entry<String, String>> getEntries() {
        return entries.entrySet();
    }
}
