/*
 * Holds one mutable on/off switch that stays off until set.
 */
package net.lanvotro

class FeatureFlag {
    var isEnabled = false
}
