package com.torrivex.app.ui.browser.medialibrary

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.torrivex.app.preferences.MediaLibraryType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Merged coroutine body started by RenameDialogActionLambda kind 3, which no screen constructs
 * (the media library runs in source form): it refuses.
 */
class MediaLibraryContentTask(
    items: List<*>, otherItems: List<*>, context: Context, countState: MutableIntState, state: State<*>,
    type: MediaLibraryType, completion: Continuation<*>?, private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalArgumentException("no lambda $classId")
}
