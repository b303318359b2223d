/*
 * Holds one mutable string key and value that PushReporter.connectAccount adds to its request map.
 */
package app.push.report;

public class ParamPair {
    public String key;
    public String value;

    public ParamPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
