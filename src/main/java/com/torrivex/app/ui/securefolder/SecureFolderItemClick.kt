/*
 * Turns a tap on one secure-folder entry into a no-argument callback. invoke asks
 * SecureFolderScreen.contentLambda2 about the selection-mode state and branches on its Boolean
 * result. On true it toggles the entry's id in the view model; on false it passes the stored
 * secure path, the display name and the "secure_folder" tag to MediaUtils.playFile. The variant
 * number only picks a branch of the when.
 */
package com.torrivex.app.ui.securefolder

import android.content.Context
import androidx.compose.runtime.State
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.utils.media.MediaUtils

// Every variant toggles the selection while in selection mode and otherwise plays the secure file.
public class SecureFolderItemClick(
    val viewModel: SecureFolderViewModel,
    val entity: SecureMediaEntity,
    val context: Context,
    val isInSelectionMode: State<Boolean>,
    val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                // The State object is kept and passed on at each tap, so the check happens at
                // click time rather than being fixed when the callback is built.
                if (SecureFolderScreen.contentLambda2(isInSelectionMode)) {
                    viewModel.toggleSelection(entity.id)
                } else {
                    MediaUtils.playFile(entity.secureFilePath, context, "secure_folder", entity.fileName)
                }
            }
            1 -> {
                if (SecureFolderScreen.contentLambda2(isInSelectionMode)) {
                    viewModel.toggleSelection(entity.id)
                } else {
                    MediaUtils.playFile(entity.secureFilePath, context, "secure_folder", entity.fileName)
                }
            }
            2 -> {
                if (SecureFolderScreen.contentLambda2(isInSelectionMode)) {
                    viewModel.toggleSelection(entity.id)
                } else {
                    MediaUtils.playFile(entity.secureFilePath, context, "secure_folder", entity.fileName)
                }
            }
            else -> {
                if (SecureFolderScreen.contentLambda2(isInSelectionMode)) {
                    viewModel.toggleSelection(entity.id)
                } else {
                    MediaUtils.playFile(entity.secureFilePath, context, "secure_folder", entity.fileName)
                }
            }
        }
    }
}
