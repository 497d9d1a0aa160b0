/*
 * Hands out the shared VideoListScreenSerializer object as this class's serializer.
 */
package com.torrivex.app.ui.browser.videolist

import kotlinx.serialization.KSerializer

class VideoListScreenCompanion {
    fun serializer(): KSerializer<VideoListScreen> {
        return VideoListScreenSerializer
    }
}
