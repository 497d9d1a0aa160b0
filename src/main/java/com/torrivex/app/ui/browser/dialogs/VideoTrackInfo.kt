/*
 * Holds one video track's MIME type, pixel size and frame rate.
 */
package com.torrivex.app.ui.browser.dialogs

data class VideoTrackInfo(val mimeType: String, val width: Int, val height: Int, val frameRate: Float)
