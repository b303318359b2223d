package app.oil.pay;

/**
 * One key=value pair of a request that {@link app.statusbar.AppSigner#sign} signs.
 */
public class SignParam {

    private final String key;
    private final String value;

    public SignParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
