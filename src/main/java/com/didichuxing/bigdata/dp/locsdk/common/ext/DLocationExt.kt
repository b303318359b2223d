/*
 * Checks DLocation fixes: one flags a NaN in any of five fields, the other rejects out-of-range
 * coordinates or both exactly zero.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.isNaNError(): Boolean {
    return this.latitude.isNaN() || this.longitude.isNaN() || this.accuracy.isNaN()
            || this.bearing.isNaN() || this.speed.isNaN()
}

fun DLocation.locCorrect() : Boolean{
    val lng = this.longitude
    val lat = this.latitude

    if (lng == 0.0 && lat == 0.0) {
        return false
    }

    // Limits are inclusive, so lng 180.0 or lat -90.0 still pass.
    if (lng > 180) {
        return false
    }

    if (lat > 90) {
        return false
    }

    if (lng < -180) {
        return false
    }

    if (lat < -90) {
        return false
    }
    return true
}
