package com.syrinix.bearcosuite.combine.model

/** Totals in XRP and USD at a point in time. */
data class HistoryPoint(val timestampMillis: Long, val totalXrp: Double, val totalUsd: Double)
