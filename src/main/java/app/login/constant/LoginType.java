/*
 * Int codes that tell phone, email and social login apart.
 */
package app.login.constant;

public class LoginType {

    public static final int TYPE_PHONE = 0;

    public static final int TYPE_EMAIL = 1;

    public static final int TYPE_SOCIAL = 2;

}
