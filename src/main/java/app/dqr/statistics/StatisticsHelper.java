/*
 * Declares a final class with no fields or methods.
 */
package app.dqr.statistics;

public final class StatisticsHelper {
}
