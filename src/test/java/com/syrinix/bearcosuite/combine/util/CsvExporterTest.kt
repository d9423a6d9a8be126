/*
 * Checks CsvExporter.toCsv on a CombineResult. The output is one header line, then one line per
 * holding with name, balance, USD price, USD value, XRP value and status. Totals and the other
 * result fields never appear in it.
 */
package com.syrinix.bearcosuite.combine.util

import com.syrinix.bearcosuite.combine.model.CombineResult
import com.syrinix.bearcosuite.combine.model.CombineTotals
import com.syrinix.bearcosuite.combine.model.Holding
import com.syrinix.bearcosuite.combine.model.HoldingCategory
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class CsvExporterTest {
    @Test
    fun rowsArePlainNumbersWithQuotedTextAndAnEmptyMissingPrice() {
        val z = BigDecimal.ZERO
        val rows = listOf(
            Holding(HoldingCategory.XRP, "XRP", BigDecimal("12.5"), null, BigDecimal("25"), BigDecimal("12.5"), "native"),
            Holding(HoldingCategory.TOKEN, "Bear, \"Co\"", BigDecimal("1E+3"), null, z, z, "no price"),
        )
        // A null price becomes an empty field, and 1E+3 is written as 1000 rather than in exponent
        // form. The name holding a comma and quotes is wrapped in quotes, with each inner quote
        // doubled.
        val csv = CsvExporter.toCsv(CombineResult(rows, CombineTotals(z, z, z, z, z, z, z, z), BigDecimal("2"), 1, 1, emptyList()))
        assertEquals(
            "name,balance,price_usd,value_usd,value_xrp,status\n" +
                "XRP,12.5,,25,12.5,native\n" +
                "\"Bear, \"\"Co\"\"\",1000,,0,0,no price\n",
            csv,
        )
    }

    @Test
    fun aNameWithALineBreakStaysInOneQuotedField() {
        val z = BigDecimal.ZERO
        val rows = listOf(Holding(HoldingCategory.TOKEN, "Bear\nCo", BigDecimal("1"), null, z, z, "no price"))
        val csv = CsvExporter.toCsv(CombineResult(rows, CombineTotals(z, z, z, z, z, z, z, z), BigDecimal("2"), 1, 1, emptyList()))
        // The newline stays inside the quoted name, so a reader that honours quotes still sees one
        // record of six fields.
        assertEquals("name,balance,price_usd,value_usd,value_xrp,status\n\"Bear\nCo\",1,,0,0,no price\n", csv)
    }
}
