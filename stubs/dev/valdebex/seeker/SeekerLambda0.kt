// R8's merged lambda class `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0` (the seek bar library is not
// served and no jar holds it): app handlers R8 merged under its name. Id 19 is the player settings' video
// background playback switch: it stores the switch (what it does with the other captures no file says).
package dev.valdebex.seeker

import com.torrivex.app.preferences.AudioPreferences

class `SeekerKt$Seeker$4$3$1$$ExternalSyntheticLambda0`(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (classId) {
            19 -> {
                (first as AudioPreferences).backgroundPlayback.set(arg as Boolean)
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
