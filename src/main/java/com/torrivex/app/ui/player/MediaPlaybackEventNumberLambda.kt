/*
 * Applies a numeric player reading to the service, with classId choosing the field. Id 0 treats
 * value as the duration in seconds, and any other id treats it as the playback speed. Each branch
 * cleans up the number and writes it only when it differs from the stored one, so repeated equal
 * readings cause no session or notification refresh.
 */
package com.torrivex.app.ui.player

internal class MediaPlaybackEventNumberLambda(
    private val classId: Int,
    private val value: Double,
    private val service: MediaPlaybackService,
) : (Any?) -> Any? {
    /**
     * The argument is ignored, and every id gives the same result. The number comes from the
     * constructor.
     */
    override fun invoke(value: Any?): Any? =
        when (classId) {
            0 -> invokeSuspend(Unit)
            else -> invokeSuspend(Unit)
        }

    fun invokeSuspend(unit: Unit): Any? =
        when (classId) {
            0 -> {
                // NaN, infinite, zero and negative durations become 0.0, so -5.0 is stored as 0.0
                // and 120.5 as 120.5.
                val durationSeconds = value
                    .takeIf { seconds -> seconds.isFinite() && seconds > 0.0 }
                    ?: 0.0
                if (service.mediaDurationSeconds != durationSeconds) {
                    service.mediaDurationSeconds = durationSeconds
                    // A duration change also refreshes metadata, and a speed change does not.
                    service.updateMediaSessionMetadata()
                    service.updateMediaSessionPlaybackState()
                    service.updateNotification()
                }
                unit
            }

            else -> {
                // The conversion happens before the check, so a Double too big for Float, such as
                // 1e40, becomes Infinity and then 1f. A value of 0.0 also gives 1f, and 1.5 gives
                // 1.5f.
                val speed = value
                    .toFloat()
                    .takeIf { it.isFinite() && it > 0f }
                    ?: 1f
                if (service.playbackSpeed != speed) {
                    service.playbackSpeed = speed
                    service.updateMediaSessionPlaybackState()
                    service.updateNotification()
                }
                unit
            }
        }
}
