/*
 * Declares an empty class with no fields or methods.
 */
package app.launcher.task;

public class PlaceholderTask {
}
