/*
 * Checks that the Codecs settings screen, opened from the app's start, lists a decoder reported by
 * the device's codec list. The test registers a fake VP9 decoder with Robolectric's shadow codec
 * list before opening the screen, so the decoder is already there when the screen reads the list.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/** From the start: settings -> Codecs lists the decoders the device reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CodecCapabilitiesFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theCodecsScreenListsADecoderTheDeviceReports() {
        // The capabilities describe a 1920x1080 VP9 decoder with the flexible YUV 4:2:0 color
        // format; setIsEncoder(false) here and on the info marks it as a decoder.
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat("video/x-vnd.on2.vp9", 1920, 1080)).setIsEncoder(false)
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        // Adds the codec under a made-up name, which the assertions below look for.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.vp9.decoder").setIsEncoder(false).setCapabilities(caps).build())
        rule.openSettingsEntry(app.getString(R.string.pref_codecs_title))
        // Waits until the screen has composed its scrollable list, since scrolling needs that
        // node.
        rule.waitUntil(5_000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the list until the decoder's row is composed, as it may sit below the visible
        // area.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("c2.test.vp9.decoder"))
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("c2.test.vp9.decoder")).fetchSemanticsNodes().isNotEmpty() }
    }
}
