/*
 * Holds one stage's timing, expected and actual point counts, and loss rate, all defaulting to
 * zero.
 */
package com.didichuxing.bigdata.dp.locsdk.quality

data class StageStats(
    val duration: Long = 0,           // 阶段耗时
    val expectedPoints: Long = 0,     // 预期点数
    val actualPoints: Long = 0,       // 实际点数
    val missingRate: Double = 0.0     // 丢点率
)
