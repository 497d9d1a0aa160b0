package com.torrivex.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.ui.editor.HelpCategory

/**
 * R8's merged lazy-item body of that name: id 18 is the mpv reference's section header (the
 * category's title, as `MpvHelpContent` draws it). Its other ids belong to screens no file holds.
 */
class MainActivityLambda13(private val classId: Int, private val captured: Any?) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        check(classId == 18) { "no body for MainActivityLambda13 $classId" }
        invokeComposable(composer, changed, @Composable {
            Text((captured as HelpCategory).title, style = MaterialTheme.typography.titleMedium)
        })
    }
}
