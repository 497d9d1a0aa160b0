/*
 * Writes a value from the player settings UI into the Preference held as this reference's
 * receiver, after casting the value to the type the chosen branch expects. Every constructor
 * argument but the last goes to FunctionReferenceImpl, and the last one, correctionFeatures, picks
 * the branch.
 */
package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.IntroSegmentProvider
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.player.ResumePlaybackMode
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat

import kotlin.jvm.internal.FunctionReferenceImpl

class PlayerPreferencesContentSetter(
    int: Int,
    receiver: Any?,
    name: Class<*>,
    className: String,
    signature: String,
    correctionTips: Int,
    private val correctionFeatures: Int,
) : FunctionReferenceImpl(int, receiver, name, className, signature, correctionTips), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // The index picks the value type: 0 is ResumePlaybackMode, 9 is IntroSegmentProvider, 12
        // and 14 are String, and 29 or any other unlisted value is ScreenshotFormat. An argument
        // of another type throws ClassCastException before set runs.
        return when (this.correctionFeatures) {
            0 -> {
                p0 as ResumePlaybackMode
                (this.receiver as Preference<ResumePlaybackMode?>).set(p0)
                Unit
            }
            // For example, correctionFeatures 10 casts p0 to Boolean and stores it.
            1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                val anon: Boolean = p0 as Boolean
                (this.receiver as Preference<Boolean?>).set(anon)
                Unit
            }
            9 -> {
                p0 as IntroSegmentProvider
                (this.receiver as Preference<IntroSegmentProvider?>).set(p0)
                Unit
            }
            12, 14 -> {
                p0 as String
                (this.receiver as Preference<String?>).set(p0)
                Unit
            }
            else -> {
                p0 as ScreenshotFormat
                (this.receiver as Preference<ScreenshotFormat?>).set(p0)
                Unit
            }
        }
    }
}
