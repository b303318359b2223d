/*
 * Holds one constant: the application ID, kept as a string.
 */
package app.ids;

public class BusinessIds {
    public static final String APP_ID = "1320";
}
