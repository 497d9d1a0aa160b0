/*
 * Immutable snapshot of ambient state: an optional frame image, base and accent colors, and a
 * supported flag that defaults to true.
 */
@file:Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.components

import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Color

/**
 * The all-default instance is the empty value that rememberVideoAmbientFrame resets to.
 */
data class VideoAmbientFrame(
    val frame: AndroidImageBitmap? = null,
    val base: Color? = null,
    val accent: Color? = null,
    val supported: Boolean = true,
    val viewSurface: android.view.SurfaceView? = null,
    val bitmap: android.graphics.Bitmap? = null,
    val thumbnailModel: Any? = null,
)
