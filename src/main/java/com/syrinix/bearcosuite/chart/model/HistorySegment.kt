package com.syrinix.bearcosuite.chart.model

/** A window from [from] to [to] at a single [stepMs] resolution; [nodeShare] is the
 *  node's share of it. */
data class HistorySegment(
    val from: Long,
    val to: Long,
    val stepMs: Long,
    val nodeShare: Double,
)
