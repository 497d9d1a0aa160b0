/*
 * Acts as a two-argument callback that receives a GapComposer and draws one of two subtitle
 * settings cards for the stored model and modifier, passing that composer through.
 */
package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.player.PlayerViewModel

import kotlin.jvm.functions.Function2

class SubtitleSettingsColorsCardLambda(private val model: PlayerViewModel, private val modifier: Modifier, private val classId: Int) : Function2<GapComposer, Int, Unit> {

    override fun invoke(p1: GapComposer, p2: Int) {
        // classId 0 draws the colors card; every other value, including negatives, draws the
        // typography card.
        when (classId) {
        0 -> SubtitleSettingsColorsCard(model, modifier, p1, Updater.updateChangedFlags(0b1001))
        else -> SubtitleSettingsTypographyCard(model, modifier, p1, Updater.updateChangedFlags(0b1001))
    }
}
}
