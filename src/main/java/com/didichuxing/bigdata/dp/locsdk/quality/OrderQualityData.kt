package com.didichuxing.bigdata.dp.locsdk.quality

import com.didichuxing.bigdata.dp.locsdk.DIDILocation

/**
 * What the quality inspection gathers for one order: the SDK's fixes, the system's GNSS callbacks and the time
 * each order status was first reached (wall clock, as the fixes' local time).
 */
class OrderQualityData(val orderId: String, val uid: String) {
    private val locations = ArrayList<DIDILocation>()
    private val statusTimes = HashMap<Int, Long>()

    var systemGnssCallbackCount = 0L
        private set

    /** The fixes the SDK gave for the order. */
    var selfDevelopedLocationCount = 0L
        private set

    fun onGnssMeasurementsReceived() {
        systemGnssCallbackCount++
    }

    fun addLocation(location: DIDILocation) {
        locations.add(location)
        selfDevelopedLocationCount++
    }

    fun updateOrderStatus(status: Int) {
        statusTimes.getOrPut(status) { System.currentTimeMillis() }
    }

    fun getStatusTime(status: Int): Long? = statusTimes[status]

    fun getStatusTimes(): Map<Int, Long> = HashMap(statusTimes)

    /** The fixes received from start to end (ms, inclusive). */
    fun getLocationsInDuration(start: Long, end: Long): List<DIDILocation> =
        locations.filter { it.localTime in start..end }
}
