/*
 * Holds one recorded trade and renders it as a CSV row whose columns line up with CSV_HEADER.
 */
package com.syrinix.bearcosuite.dca.model

import com.syrinix.bearcosuite.combine.util.CsvExporter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Trade(
    val time: String = timestamp(),
    val token: String,
    val side: String,
    val amount: BigDecimal,
    /** XRP per one token, if known. */
    val priceXrp: BigDecimal?,
    val xrpValue: BigDecimal,
    val xrpLimit: BigDecimal,
    /** Actual slippage, in percent, if known. */
    val actualSlippagePct: BigDecimal?,
    /** Transaction fee in XRP. */
    val feeXrp: BigDecimal = BigDecimal.ZERO,
    /** Ledger transaction hash. Null when unknown. */
    val txHash: String? = null,
    val status: String,
    val jobId: String? = null,
    val node: String? = null,
) {
    /**
     * Null price, slippage and hash become empty fields, and jobId and node are left out, so the
     * row keeps the header's eleven columns in order. toPlainString avoids exponent output, so
     * 1E+3 is written as 1000.
     */
    fun toCsvRow(): String = listOf(
        time, token, side,
        amount.toPlainString(),
        priceXrp?.toPlainString() ?: "",
        xrpValue.toPlainString(),
        xrpLimit.toPlainString(),
        actualSlippagePct?.toPlainString() ?: "",
        feeXrp.toPlainString(),
        txHash ?: "",
        status,
    ).joinToString(",") { CsvExporter.csvField(it) }

    companion object {
        const val CSV_HEADER =
            "time,token,side,amount,price_xrp,xrp_value,xrp_limit,actual_slippage,fee_xrp,tx_hash,status"

        /**
         * Uses the JVM default time zone; Locale.US keeps digits ASCII, and a fresh
         * SimpleDateFormat per call avoids sharing that non-thread-safe class.
         */
        fun timestamp(): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    }
}
