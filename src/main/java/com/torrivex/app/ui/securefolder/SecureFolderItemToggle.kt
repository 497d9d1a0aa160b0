/*
 * Wraps one entity's selection toggle as a no-argument callback: both branches pass entity.id to
 * toggleSelection.
 */
package com.torrivex.app.ui.securefolder

import com.torrivex.app.database.entities.SecureMediaEntity

public class SecureFolderItemToggle(
    val viewModel: SecureFolderViewModel,
    val entity: SecureMediaEntity,
    val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> viewModel.toggleSelection(entity.id)
            else -> viewModel.toggleSelection(entity.id)
        }
    }
}
