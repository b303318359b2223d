/*
 * Holds one shared empty-string constant for the client package.
 */
package net.jalvovia.client;

public class Defaults {

    public static String EMPTY = "";
}
