/*
 * Wraps a call to MediaInfoActivity.OverviewTabContent as a composable function value, holding
 * every argument that call needs.
 */
package com.torrivex.app.ui.mediainfo

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

import com.torrivex.app.utils.media.MediaInfoOps.MediaInfoData

import kotlin.Unit
import kotlin.jvm.functions.Function2

class OverviewTabContentLambda(
    val capturedSelf: MediaInfoActivity,
    val capturedData: MediaInfoData,
    val basicTitle: String,
    val capturedTracks: List<*>,
    val videoCount: Int,
    val audioCount: Int,
    val subtitleCount: Int,
    val chapterCount: Int,
    val capturedInfo: String,
    val changed: Int
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(gapComposer: GapComposer, i: Int) {
        // The lowest bit of the captured changed value is set before updateChangedFlags, and the
        // result is passed in place of the i the caller supplied, which is ignored.
        this.capturedSelf.OverviewTabContent(this.capturedData, this.basicTitle, this.capturedTracks, this.videoCount, this.audioCount, this.subtitleCount, this.chapterCount, this.capturedInfo, gapComposer, Updater.updateChangedFlags(this.changed or 1))
    }
}
