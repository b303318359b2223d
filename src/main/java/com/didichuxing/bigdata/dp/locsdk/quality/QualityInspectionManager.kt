/*
 * Collects per-order location fixes, GNSS callback counts and status timestamps while a trip runs.
 * When an order reaches the complete status, it turns them into recall and missing-point rates,
 * logs them and may push them. start must run first: it reads the remote switches and registers
 * the GNSS listener, and nothing is recorded while isOpen is false. onOrderStatusChanged sets the
 * current order id, and locations and GNSS callbacks go into that order's OrderQualityData under
 * dataLock. On completion, calculateAndReport fills an OrderQualityStats and then drops the
 * order's data; stop clears all state.
 */
package com.didichuxing.bigdata.dp.locsdk.quality

import android.annotation.SuppressLint
import android.content.Context
import app.gnss.trace.GnssMeasurementListener
import app.gnss.trace.GnssTraceManager
import app.vdr.trace.TraceManager as VDRTraceManager
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import com.didichuxing.bigdata.dp.locsdk.Utils
import java.util.concurrent.ConcurrentHashMap

/**
 * 质检管理器 - 负责数据采集和轻量统计
 * 
 * 功能：
 * 1. 融合算法召回率：基于接驾到结束阶段的FLP定位数据
 * 2. 自研定位召回率：系统gnss回调次数与自研定位个数进行统计
 * 3. 阶段缺失率：接驾、到达、开始服务、结束阶段的定位缺失率
 * 4. 轨迹相关统计：gnss回调次数、轨迹点个数，阶段+全程统计
 * 
 * 所有统计均在内存中计算，每个订单只上报一次
 */
class QualityInspectionManager private constructor() {
    
    companion object {
        /**
         * 订单状态常量
         */
        const val ORDER_STATUS_PICKUP = 2
        /**
         * Together with pickup, these statuses bound the three stages measured in
         * calculateTrajectoryMissingRate, and only the complete status starts the report.
         */
        const val ORDER_STATUS_ARRIVED = 3
        const val ORDER_STATUS_START_SERVICE = 4
        const val ORDER_STATUS_COMPLETE = 5
        
        /**
         * 定位来源常量
         */
        const val FUSION_SOURCE_FLP_FLP = "flp-flp"
        /**
         * A location whose source equals any of these three strings counts as a fusion fix in
         * isFusionLocation.
         */
        const val FUSION_SOURCE_FLP_VDR = "flp-vdr"
        const val FUSION_SOURCE_FLP_INERTIAL = "flp-inertial"
        
        /**
         * 默认预期定位间隔（毫秒）
         */
        const val DEFAULT_EXPECTED_INTERVAL_MS = 1000L
        
        
        /**
         * init keeps only the application context, so the singleton does not hold a shorter-lived
         * one.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: QualityInspectionManager? = null
        
        fun getInstance(): QualityInspectionManager {
            // Double-checked locking: the volatile field lets the fast path see a fully built
            // instance, and the second check inside the lock stops two threads from each creating
            // one.
            return instance ?: synchronized(this) {
                instance ?: QualityInspectionManager().also { instance = it }
            }
        }
    }
    
    // ==================== 开关控制 ====================

    @Volatile
    private var isOpen = false

    /**
     * This field is set by start and stop and read when a report is prepared, so the push decision
     * uses its value at completion time.
     */
    private var isEnablePushOmega = false
    
    // ==================== 数据存储 ====================
    
    /**
     * 按订单ID存储的质检数据
     */
    private val orderDataMap = ConcurrentHashMap<String, OrderQualityData>()
    
    /**
     * 当前订单ID
     */
    @Volatile
    private var orderId: String = ""
    
    /**
     * 当前订单状态
     */
    private var orderStatus: Int = -1
    
    private var context: Context? = null

    
    // ==================== GNSS监听器 ====================

    /**
     * 数据同步锁
     */
    private val dataLock = Any()
    
    /**
     * GNSS测量数据监听器
     */
    private val gnssMeasurementsListener = object : GnssMeasurementListener {
        override fun onGnssMeasurementsReceived(jsonString: String?) {
            // 记录当前订单的系统GNSS回调
            synchronized(dataLock) {
                // The volatile id is copied once so that the empty check and the lookup use the
                // same value even if another thread changes it.
                val currentOrderId = orderId
                if (currentOrderId.isEmpty()) return
                // The uid is only used if this call creates the entry, so an existing entry keeps
                // the uid it was created with.
                getOrCreateOrderData(currentOrderId, VDRTraceManager.getInstance().uid).onGnssMeasurementsReceived()
            }
        }
    }
    

    // ==================== 公共方法 ====================
    
    /**
     * 初始化质检管理器
     */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    
    /**
     * 处理定位更新
     */
    fun onLocationUpdate(location: DIDILocation) {
        // This is a cheap check outside the lock; it is repeated inside because stop or a
        // completion can clear orderId in between.
        if (!isOpen || orderId.isEmpty()) return
        
        // 记录到orderDataMap
        synchronized(dataLock) {
            val currentOrderId = orderId
            if (currentOrderId.isEmpty()) return
            getOrCreateOrderData(currentOrderId, VDRTraceManager.getInstance().uid).addLocation(location)
        }
        
    }
    
    /**
     * 处理订单状态变化
     */
    fun onOrderStatusChanged(orderId: String?, orderStatus: Int) {
        if (!isOpen || orderId.isNullOrEmpty()) return

        this.orderId = orderId
        this.orderStatus = orderStatus
        
        synchronized(dataLock) {
            // Recording the status first lets calculateAndReport read the complete-status time
            // from the same data in the same locked step.
            getOrCreateOrderData(orderId, VDRTraceManager.getInstance().uid).updateOrderStatus(orderStatus)
            
            // 如果是结束状态，触发统计计算
            if (orderStatus == ORDER_STATUS_COMPLETE) {
                calculateAndReport(orderId, VDRTraceManager.getInstance().uid)
                // The id is cleared only if no other order became current meanwhile; after that,
                // fixes and callbacks are ignored until the next status change.
                if (this.orderId == orderId) {
                    this.orderId = ""
                }
            }
        }
    }
    
    /**
     * 启动质检
     */
    fun start() {
        // The listener is registered only when the switch is on, and stop removes it only under
        // the same condition.
        isOpen = getQualityInspectionApolloParams(true).isOpen()
        isEnablePushOmega = getQualityInspectionApolloParams(true).isEnablePushOmega()
        if (isOpen) {
            GnssTraceManager.getInstance().addListener(gnssMeasurementsListener)
        }
    }
    
    /**
     * 停止质检
     */
    fun stop() {
        if (isOpen) {
            GnssTraceManager.getInstance().removeListener(gnssMeasurementsListener)
        }
        isOpen = false
        isEnablePushOmega = false
        orderId = ""
        orderStatus = -1
        // Data of orders that have not completed is dropped without a report.
        orderDataMap.clear()

    }
    
    /**
     * 为指定订单记录一次GNSS回调
     */
    fun triggerGnssCallback(orderId: String) {
        if (!isOpen || orderId.isEmpty()) return
        // Unlike the listener, this path does not create an entry or take dataLock, so a call for
        // an order with no data yet is ignored.
        orderDataMap[orderId]?.onGnssMeasurementsReceived()
    }
    
    /**
     * 计算并上报全程统计
     */
    private fun calculateAndReport(orderId: String, uid: String) {
        // There is no entry if nothing was recorded for the order or its data was already reported
        // and removed.
        val orderData = orderDataMap[orderId] ?: return
        
        val orderStats = OrderQualityStats().apply {
            this.orderId = orderId
            this.uid = uid
            // A missing pickup or complete time becomes 0, which makes the check below skip all
            // three calculations, but the stats are still logged.
            this.startTime = orderData.getStatusTime(ORDER_STATUS_PICKUP) ?: 0L
            this.endTime = orderData.getStatusTime(ORDER_STATUS_COMPLETE) ?: 0L
        }
        
        if (orderStats.startTime > 0 && orderStats.endTime > orderStats.startTime) {
            calculateFusionRecallRate(orderData, orderStats)
            calculateTrajectoryMissingRate(orderData, orderStats)
            calculateSelfDevelopedRecallRate(orderData, orderStats)
        }
        
        prepareForReporting(orderStats)
        // Any later event for the same id starts a new, empty entry.
        orderDataMap.remove(orderId)
    }
    
    /**
     * 计算融合算法召回率
     */
    private fun calculateFusionRecallRate(orderData: OrderQualityData, orderStats: OrderQualityStats) {
        val durationMs = orderStats.getTotalDuration()
        if (durationMs <= 0) return
        
        var totalFusionCount = 0L
        var totalCount = 0L
        
        // 遍历订单全程的定位数据
        val locations = orderData.getLocationsInDuration(orderStats.startTime, orderStats.endTime)
        for (location in locations) {
            if (isValidLocation(location)) {
                totalCount++
                if (isFusionLocation(location)) {
                    totalFusionCount++
                }
            }
        }
        orderStats.totalFusionCount = totalFusionCount
        orderStats.totalLocationCount = totalCount
        orderStats.fusionRecallRate = if (totalCount > 0) {
            totalFusionCount.toDouble() / totalCount.toDouble()
        } else 0.0
    }
    
    /**
     * 计算自研定位召回率
     */
    private fun calculateSelfDevelopedRecallRate(orderData: OrderQualityData, orderStats: OrderQualityStats) {
        val systemGnssCallbacks = orderData.systemGnssCallbackCount
        val selfDevelopedCount = orderData.selfDevelopedLocationCount
        orderStats.systemGnssCallbacks = systemGnssCallbacks
        orderStats.selfDevelopedCount = selfDevelopedCount
        // Example: 1200 system callbacks and 1080 self-developed fixes give 0.9. With no callbacks
        // the rate is 0.0 rather than a division by zero.
        orderStats.selfDevelopedRecallRate = if (systemGnssCallbacks > 0) {
            selfDevelopedCount.toDouble() / systemGnssCallbacks.toDouble()
        } else 0.0
    }
    
    /**
     * 计算单阶段缺失率
     */
    private fun calculateStageMissingRate(
        orderData: OrderQualityData,
        startTime: Long,
        endTime: Long
    ): StageStats {
        val durationMs = endTime - startTime
        // One point is expected per second, and integer division truncates, so 2500 ms expects 2
        // points and anything under 1000 ms expects 0.
        val expectedCount = durationMs / 1000
        
        // 统计该阶段的有效轨迹点
        val locations = orderData.getLocationsInDuration(startTime, endTime)
        var locationCount = 0

        if (locations.isNotEmpty()) {
            for (location in locations) {
                if (isValidLocation(location)) {
                    locationCount++
                }
            }
        }

        // Example: 60000 ms with 54 valid fixes gives 60 expected, 6 missing and a rate of 0.1.
        // With more valid fixes than expected, the count and rate go below zero.
        val missingCount = expectedCount - locationCount
        val missingRate = if (expectedCount > 0) missingCount.toDouble() / expectedCount.toDouble() else 0.0
        
        return StageStats(
            duration = durationMs,
            expectedPoints = expectedCount,
            actualPoints = locationCount.toLong(),
            missingRate = missingRate
        )
    }
    
    /**
     * 计算轨迹缺失率和分段统计
     */
    private fun calculateTrajectoryMissingRate(orderData: OrderQualityData, orderStats: OrderQualityStats) {
        val statusTimes = orderData.getStatusTimes()

        // 阶段1: 接驾(2) - 到达(3)
        // 阶段2: 到达(3) - 开始服务(4)
        // 阶段3: 开始服务(4) - 结束(5)
        val stages = listOf(
            ORDER_STATUS_PICKUP to ORDER_STATUS_ARRIVED,
            ORDER_STATUS_ARRIVED to ORDER_STATUS_START_SERVICE,
            ORDER_STATUS_START_SERVICE to ORDER_STATUS_COMPLETE
        )

        // The index decides which stage field gets the result; a stage whose start or end time is
        // missing, or not increasing, is left unset.
        stages.forEachIndexed { index, (startStatus, endStatus) ->
            val startTime = statusTimes[startStatus]
            val endTime = statusTimes[endStatus]

            if (startTime != null && endTime != null && endTime > startTime) {
                val stageStats = calculateStageMissingRate(orderData, startTime, endTime)
                when (index) {
                    0 -> orderStats.stage2to3 = stageStats
                    1 -> orderStats.stage3to4 = stageStats
                    2 -> orderStats.stage4to5 = stageStats
                }
            }
        }

        // The overall span runs from pickup to complete, which calculateAndReport has already
        // checked is positive.
        orderStats.overallTrajectory = calculateStageMissingRate(orderData, orderStats.startTime, orderStats.endTime)
    }
    
    /**
     * 获取或创建订单数据
     */
    private fun getOrCreateOrderData(orderId: String, uid: String): OrderQualityData {
        // Every caller holds dataLock, so the check-then-create sequence is not interleaved
        // between those callers.
        return orderDataMap.getOrPut(orderId) {
            OrderQualityData(orderId, uid)
        }
    }
    
    /**
     * 判断是否为融合算法的定位数据
     */
    private fun isFusionLocation(location: DIDILocation): Boolean {
        // The match is exact and case-sensitive; any other source value counts as non-fusion.
        return location.source == FUSION_SOURCE_FLP_FLP ||
               location.source == FUSION_SOURCE_FLP_VDR ||
               location.source == FUSION_SOURCE_FLP_INERTIAL
    }
    
    /**
     * 判断是否为有效定位
     */
    private fun isValidLocation(location: DIDILocation): Boolean {
        // The same validity check decides both the fusion-rate denominator and the stage point
        // counts.
        return Utils.isDIDILocationCorrect(location)
    }
    
    /**
     * 准备上报数据
     */
    private fun prepareForReporting(orderStats: OrderQualityStats) {
        // The stats string is always logged, and the push happens only when the push switch is on.
        LogHelper.forceLogBamai(orderStats.toString())
        if (isEnablePushOmega) {
            pushOmegaForQualityInspection(orderStats)
        }
    }
}
