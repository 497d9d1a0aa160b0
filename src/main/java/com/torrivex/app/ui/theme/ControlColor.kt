@file:JvmName("ControlColors")

package com.torrivex.app.ui.theme

import androidx.compose.ui.graphics.Color

/** [ColorKt.controlColor] as a Color, under the name Kotlin callers import. */
val controlColor: Color
    get() = Color(ColorKt.controlColor.toULong())
