/*
 * Runs one update action for a given release, chosen by classId, on the bound UpdateViewModel.
 * Selector 0 launches a coroutine in the view model's scope built from the model and the release.
 * Selector 2 hands the release's downloaded APK, if present, to an activity that views package
 * archives. Selector 1 and every other value mark the release's tag name as ignored.
 */
package com.torrivex.app

import androidx.lifecycle.viewModelScope

import com.torrivex.app.domain.update.Release
import com.torrivex.app.ui.update.UpdateViewModel

import dev.valdebex.seeker.`SeekerKt$Seeker$4$press$1$1$2$1`

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivityLambda18(
    val model: UpdateViewModel,
    val release: Release,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val model = model
        val release = release
        when (classId) {
            0 -> {
                model.viewModelScope.launch(
                    block = `SeekerKt$Seeker$4$press$1$1$2$1`(model, release, null, 20) as suspend CoroutineScope.() -> Unit,
                )
            }
            1 -> {
                model.ignoreVersion(release.tagName)
            }
            2 -> {
                with(model) {
                    val apkFile = updateManager.getApkFile(release)
                    // If the update manager returns no file for this release, nothing is launched.
                    if (apkFile != null) {
                        model.getApplication<android.app.Application>().let { context ->
                            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                                // The authority is the package name plus ".provider", for example
                                // "com.torrivex.app.provider". FileProvider.getUriForFile throws
                                // IllegalArgumentException if no provider with that authority
                                // covers the file.
                                val uri =
                                    androidx.core.content.FileProvider.getUriForFile(
                                        context,
                                        context.packageName + ".provider",
                                        apkFile,
                                    )
                                setDataAndType(uri, "application/vnd.android.package-archive")
                                // The read grant lets the receiving app open the content URI.
                                // NEW_TASK is required because the activity is started from the
                                // Application context rather than an Activity.
                                flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            context.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                // Behaves the same as selector 1.
                model.ignoreVersion(release.tagName)
            }
        }
    }
}
