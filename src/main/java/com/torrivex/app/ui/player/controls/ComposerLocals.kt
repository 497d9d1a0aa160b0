package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

/** Reads a composition local that Java declares without its type argument (SpacingKt.LocalSpacing) as the [T] it holds. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.consume(key: CompositionLocal<*>?): T = consume(key as CompositionLocal<T>)
