/*
 * Defines seven market-cap tabs, each with a key, label, lower USD bound and range caption,
 * ordered from highest bound to lowest.
 */
package com.syrinix.bearcosuite.fire.analysis

/** The seven market-cap buckets, one per tab. */
enum class CapTab(val key: String, val label: String, val minUsd: Double, val range: String) {
    TSUNAMI("tsunami", "TSUNAMI", 5_000_000.0, "$5M+"),
    WAVES("waves", "WAVES", 1_000_000.0, "$1M–5M"),
    SWELLS("swells", "SWELLS", 250_000.0, "$250K–1M"),
    RIPPLES("ripples", "RIPPLES", 100_000.0, "$100K–250K"),
    SPLASH("splash", "SPLASH", 25_000.0, "$25K–100K"),
    DROPS("drops", "DROPS", 5_000.0, "$5K–25K"),
    /**
     * A zero floor makes this the open-ended bottom bucket.
     */
    TRENCHES("trenches", "THE TRENCHES", 0.0, "under $5K");
}
