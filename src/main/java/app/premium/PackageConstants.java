/*
 * Holds two Android package names as shared string constants.
 */
package app.premium;

public class PackageConstants {

    public static final String PASSENGER_PACKAGE = "com.sdu.didi.psnger";

    public static final String SECOND_APP_PACKAGE = "com.sdu.didi.gsui";

}
