/*
 * Holds four string code constants, "1", "2", "4" and "5", as public static finals.
 */
package app.push.control;

public class Codes {

    public static final String CODE_1 = "1";

    public static final String CODE_2 = "2";

    public static final String CODE_4 = "4";


    public static final String CODE_5 = "5";

}
