package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.domain.jellyfin.JellyfinItem

/** R8's merged item action of the Jellyfin cards (ThemePickerItemContent's Jellyfin mode, [classId] 1 to 4): [action] on [item]. */
@Suppress("ClassName")
class `JellyfinMusicViewKt$JellyfinMusicView$ItemActionLambda`(
    private val action: Function1<*, *>,
    private val item: JellyfinItem,
    @Suppress("unused") private val classId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (action as (JellyfinItem) -> Any?)(item)
    }
}
