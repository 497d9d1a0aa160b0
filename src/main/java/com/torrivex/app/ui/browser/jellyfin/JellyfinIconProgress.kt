/*
 * Supplies what a toggle floating action button shows as its check animation runs. Some classIds
 * get an icon that switches to Close past the halfway point; the rest get the progress fraction
 * itself. While loading, both kinds stay at their unchecked look.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.material3.ToggleFloatingActionButtonScope
import androidx.compose.runtime.State
import com.torrivex.app.ui.icons.Icons

class JellyfinIconProgress(val toggleScope: ToggleFloatingActionButtonScope, val isLoadingState: State<*>, val classId: Int) : () -> Any {
    @Suppress("KotlinConstantConditions")
    override fun invoke(): Any {
        return when (classId) {
                                // Example: checkedProgress 0.7 and not loading gives Close; 0.4,
                                // or any progress while loading, gives PlayArrow. A null loading
                                // value counts as not loading.
                                0, 1, 3, 6, 8, 10 ->
                                    if (toggleScope.checkedProgress > 0.5f && isLoadingState.value != true) Icons.Shared.Close
                                    else Icons.Shared.PlayArrow
                                else ->
                                    if (isLoadingState.value != true) toggleScope.checkedProgress else 0f
                            }
    }
}
