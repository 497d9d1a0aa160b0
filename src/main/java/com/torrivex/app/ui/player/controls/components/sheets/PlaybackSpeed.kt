package com.torrivex.app.ui.player.controls.components.sheets

import java.math.BigDecimal
import java.math.RoundingMode

/** [value] rounded half-up to [digits] decimals, e.g. toFixed(2, 1.255f) = 1.26f. */
fun toFixed(digits: Int, value: Float): Float =
    if (value.isNaN() || value.isInfinite()) value
    else BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toFloat()
