package com.syrinix.bearcosuite.combine.model

/** Kind of asset a holding represents. */
enum class HoldingCategory { XRP, TOKEN, AMM }
