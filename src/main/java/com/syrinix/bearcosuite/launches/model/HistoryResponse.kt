/*
 * Groups history samples with a key and trade count; every field is nullable and defaults to null.
 */
package com.syrinix.bearcosuite.launches.model

data class HistoryResponse(val key: String? = null, val totalTrades: Int? = null, val points: List<HistoryPoint>? = null)
