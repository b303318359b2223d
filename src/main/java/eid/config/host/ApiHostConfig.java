/*
 * Holds one public static base host URL that any code can reassign.
 */
package eid.config.host;

public class ApiHostConfig {
    public static String host = "https://security.example";
}
