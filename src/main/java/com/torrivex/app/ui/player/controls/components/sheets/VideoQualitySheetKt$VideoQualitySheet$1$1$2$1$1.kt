package com.torrivex.app.ui.player.controls.components.sheets

import com.torrivex.app.ui.player.TrackNode
import kotlin.jvm.internal.PropertyReference1Impl

/** The video quality list's row key: the track's id (`TrackNode::id`; the quality rows are mpv video tracks, as in `SelectVideoQualityIsAudio`). */
class `VideoQualitySheetKt$VideoQualitySheet$1$1$2$1$1` private constructor() : PropertyReference1Impl(TrackNode::class, "id", "getId()I") {
    override fun get(receiver: Any?): Any? = (receiver as TrackNode).id

    companion object {
        @JvmField val INSTANCE = `VideoQualitySheetKt$VideoQualitySheet$1$1$2$1$1`()
    }
}
