package com.syrinix.bearcosuite.chart.model

/**
 * One price sample at time [t] (epoch ms). [fromNode] marks samples that came
 * from a node.
 */
data class PricePoint(
    val t: Long,
    val price: Double,
    val fromNode: Boolean,
)
