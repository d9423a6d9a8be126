package com.syrinix.bearcosuite.combine.util

import android.content.Context
import android.net.Uri
import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.combine.model.Holding

/** BigDecimal-safe flat CSV of the holdings. */
object CsvExporter {
    const val HEADER = "name,balance,price_usd,value_usd,value_xrp,status"

    fun toCsv(result: CombineResult): String = buildString {
        append(HEADER).append('\n')
        for (row in result.rows) {
            append(csvField(row.name)).append(',')
            // toPlainString keeps exponent notation such as 1E+3 out of the file.
            append(csvField(row.balance.toPlainString())).append(',')
            // A missing price becomes an empty field, so every row keeps six columns.
            append(csvField(row.priceUsd?.toPlainString().orEmpty())).append(',')
            append(csvField(row.valueUsd.toPlainString())).append(',')
            append(csvField(row.valueXrp.toPlainString())).append(',')
            append(csvField(row.status)).append('\n')
        }
    }

    /** Write the CSV into the given Uri; does nothing if no stream can be opened. */
    fun writeTo(context: Context, uri: Uri, result: CombineResult) {
        // A null stream means nothing is written; use closes the stream after writing.
        context.contentResolver.openOutputStream(uri)?.use { out ->
            out.write(toCsv(result).toByteArray(Charsets.UTF_8))
        }
    }

    /**
     * Fields containing a comma, double quote or line break are wrapped in quotes with inner quotes doubled,
     * e.g. a"b,c becomes "a""b,c".
     */
    fun csvField(v: String): String =
        if (v.contains(',') || v.contains('"') || v.contains('\n') || v.contains('\r')) {
            "\"" + v.replace("\"", "\"\"") + "\""
        } else {
            v
        }
}
