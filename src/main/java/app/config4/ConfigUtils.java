/*
 * Declares an empty final class in the config package with no members.
 */
package app.config4;

public final class ConfigUtils {
}
