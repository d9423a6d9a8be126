package com.syrinix.bearcosuite.market

import java.math.BigDecimal

// A deposit plan: the maximum and expected XRP/token amounts, the expected and minimum LP amounts,
// and a note.

data class DepositPlan(
    val mode: String,
    val xrpMax: BigDecimal,
    val tokMax: BigDecimal,
    val xrpExpected: BigDecimal,
    val tokExpected: BigDecimal,
    val lpExpected: BigDecimal,
    val lpMin: BigDecimal,
    val note: String = "",
)
