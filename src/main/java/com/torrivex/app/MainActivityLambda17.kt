/*
 * Bound to an UpdateViewModel: selectors 0 and 1 both clear the update manager's cache and put the
 * update state back to Idle. Any other selector runs an update check with true.
 */
package com.torrivex.app

import com.torrivex.app.ui.update.UpdateViewModel
import kotlinx.coroutines.flow.updateState

class MainActivityLambda17(
    val model: UpdateViewModel,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val model = model
        when (classId) {
            0 -> {
                model.updateManager.clearCache()
                model._updateState.updateState(null, UpdateViewModel.UpdateState.Idle)
            }
            1 -> {
                model.updateManager.clearCache()
                model._updateState.updateState(null, UpdateViewModel.UpdateState.Idle)
            }
            else -> {
                model.checkForUpdate(true)
            }
        }
    }
}
