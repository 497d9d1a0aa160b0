@file:JvmName("PlayerButtonLabels")

package com.torrivex.app.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The button's label in the current composition (the lookup is [PlayerButtonKt.getPlayerButtonLabel]). */
@Composable
fun getPlayerButtonLabel(button: PlayerButton): String =
    PlayerButtonKt.getPlayerButtonLabel(button, currentComposer)

@Composable
@JvmName("playerButtonLabel")
fun PlayerButton.getPlayerButtonLabel(): String = getPlayerButtonLabel(this)
