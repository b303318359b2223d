/*
 * Holds one fixed parameter name and value; a null name is rejected, while the value may be null.
 */
package url.signing;

public class NameValuePair implements Cloneable {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        } else {
            this.name = name;
            this.value = value;
        }
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
