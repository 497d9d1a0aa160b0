/*
 * Builds the themed media info screen in two nested steps. With classId 0 it draws a Material
 * Surface whose content is a remembered instance of this same class with classId 1. That second
 * instance calls MediaInfoScreen with a dismiss callback and the isDark value handed down from the
 * caller.
 */
package com.torrivex.app.ui.mediainfo

import androidx.compose.material3.Surface_T9BRK9s
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torrivex.app.MainActivityLambda2
import kotlin.jvm.functions.Function2

class MediaInfoActivityLambda10(
    private val activity: MediaInfoActivity,
    private val isDark: Boolean,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The work runs only when shouldExecute allows it. Otherwise skipToGroupEnd reuses
                // the previous output.
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // The inner lambda keeps the same activity and isDark and switches only
                    // classId to 1. This makes the second branch below the Surface's content.
                    val content = rememberComposableLambda(
                        -1799430399,
                        MediaInfoActivityLambda10(this@MediaInfoActivityLambda10.activity, isDark, 1),
                        composer
                    )
                    Surface_T9BRK9s(
                        null,
                        null,
                        0L,
                        0L,
                        0f,
                        0f,
                        null,
                        content,
                        composer,
                        12582912,
                        127
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer2 = p1 as GapComposer
                val changed = p2 as Int
                if (composer2.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // The callback is tied to the activity instance. A different activity object
                    // makes changedInstance true, and a new MainActivityLambda2 is then created
                    // and stored.
                    val changedInstance = composer2.changedInstance(this@MediaInfoActivityLambda10.activity)
                    val activity = this.activity
                    var remembered = composer2.rememberedValue()
                    if (changedInstance || remembered == Composer.Empty) {
                        remembered = MainActivityLambda2(20, activity)
                        composer2.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = remembered as () -> Unit
                    // MediaInfoScreen receives the remembered callback, so its dismiss action
                    // stays the same object across recompositions with the same activity.
                    activity.MediaInfoScreen(0, composer2, onDismiss, isDark)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
