/*
 * Holds the arguments for the activity's MediaInfoContent and replays them when Compose invokes
 * the lambda. The data, title, subtitle and uri are captured once, in init, and passed unchanged
 * on every call. Both classId values make the same call with flag 1.
 */
package com.torrivex.app.ui.mediainfo

import android.net.Uri
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import com.torrivex.app.utils.media.MediaInfoOps.MediaInfoData
import kotlin.jvm.functions.Function2

class MediaInfoActivityLambda34(
    private val activity: MediaInfoActivity,
    data: MediaInfoData,
    title: String,
    subtitle: String,
    uri: Uri,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * These are var but are assigned only in init, so every invocation renders the same content.
     */
    private var data: MediaInfoData
    private var title: String
    private var subtitle: String
    private var uri: Uri

    init {
        this.data = data
        this.title = title
        this.subtitle = subtitle
        this.uri = uri
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer = p1 as GapComposer
                // The Int cast only checks the argument's type. The incoming flags are ignored in
                // favour of the fixed value 1.
                p2 as Int
                this.activity.MediaInfoContent(this.data, this.title, this.subtitle, this.uri, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                val composer2 = p1 as GapComposer
                p2 as Int
                this.activity.MediaInfoContent(this.data, this.title, this.subtitle, this.uri, composer2, Updater.updateChangedFlags(1))
                return Unit
            }
        }
    }
}
