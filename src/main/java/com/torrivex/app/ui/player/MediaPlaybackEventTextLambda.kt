/*
 * Applies a string to the service, with classId choosing its role. Id 0 sets the title and id 1
 * sets the artist. Either change refreshes session metadata and the notification, but not the
 * playback state. Any other id passes the string to decodeArtworkUri.
 */
package com.torrivex.app.ui.player

internal class MediaPlaybackEventTextLambda(
    private val classId: Int,
    private val service: MediaPlaybackService,
    private val value: String,
) : (Any?) -> Any? {
    /**
     * The argument is ignored, because the string is fixed at construction.
     */
    override fun invoke(value: Any?): Any? =
        when (classId) {
            0 -> invokeSuspend(Unit)
            1 -> invokeSuspend(Unit)
            else -> invokeSuspend(Unit)
        }

    fun invokeSuspend(unit: Unit): Any? =
        when (classId) {
            0 -> {
                if (service.mediaTitle != value) {
                    service.mediaTitle = value
                    service.updateMediaSessionMetadata()
                    service.updateNotification()
                }
                unit
            }

            1 -> {
                if (service.mediaArtist != value) {
                    service.mediaArtist = value
                    service.updateMediaSessionMetadata()
                    service.updateNotification()
                }
                unit
            }

            else -> service.decodeArtworkUri(value)
        }
}
