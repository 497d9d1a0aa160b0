package okhttp3.internal.http2

import com.torrivex.app.ui.player.PlayerActivity

/**
 * A merged lambda run by PlaybackActivityOwner.runIfOwner; classId 4 hands an audio focus change
 * ([value]) to the player activity that owns playback.
 */
class `Http2Connection$$ExternalSyntheticLambda5`(
    private val value: Int,
    private val target: Any,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            4 -> (target as PlayerActivity).onAudioFocusChange(value)
            else -> throw IllegalArgumentException("classId $classId")
        }
    }
}
