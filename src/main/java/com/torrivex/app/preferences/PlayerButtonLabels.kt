@file:JvmName("PlayerButtonLabels")

package com.torrivex.app.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.currentComposer

/**
 * [PlayerButtonKt.getPlayerButtonLabel] takes the Composer as the runtime's GapComposer class, a
 * type Kotlin sees only as the Composer alias, so it is reached by its JVM signature.
 */
private val labelLookup = CompiledCall(
    "com.torrivex.app.preferences.PlayerButtonKt", "getPlayerButtonLabel", String::class.java,
    PlayerButton::class.java, Class.forName("androidx.compose.runtime.GapComposer"),
)

/** The button's label in the current composition. */
@Composable
fun getPlayerButtonLabel(button: PlayerButton): String = labelLookup(button, currentComposer) as String

@Composable
@JvmName("playerButtonLabel")
fun PlayerButton.getPlayerButtonLabel(): String = getPlayerButtonLabel(this)
