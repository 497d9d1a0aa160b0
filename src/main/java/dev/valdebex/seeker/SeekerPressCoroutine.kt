package dev.valdebex.seeker

import android.util.Log
import com.torrivex.app.domain.update.Release
import com.torrivex.app.ui.update.UpdateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * App coroutines that R8 merged under the seek bar's press-handler name; [classId] selects the body.
 * 20: downloads the update's APK (progress into the view model), then offers it for install.
 */
class `SeekerKt$Seeker$4$press$1$1$2$1`(
    private val captured0: Any?,
    private val captured1: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            20 -> {
                val model = captured0 as UpdateViewModel
                val release = captured1 as Release
                model._isDownloading.value = true
                try {
                    model.updateManager.downloadApk(release).collect { model._downloadProgress.value = it }
                    model._updateState.value = UpdateViewModel.UpdateState.ReadyToInstall(release)
                } catch (e: java.io.IOException) {
                    Log.e("UpdateViewModel", "Update download failed", e)
                } finally {
                    model._isDownloading.value = false
                }
            }
            else -> throw IllegalStateException("no body for $classId")
        }
    }
}
