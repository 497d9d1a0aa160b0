/*
 * Renders the breadcrumb bar as the content of one lazy list item or one lazy grid item, chosen by
 * lambdaId. A value of 0 expects a list item scope, and any other value expects a grid item scope.
 * Both branches draw the same breadcrumbs with the same click handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.filesystem

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute

public final class FileSystemBrowserScreenKtExternalSyntheticLambda106(
    public val lambdaId: Int,
    public val breadcrumbs: List<*>,
    public val onBreadcrumbClick: Function1<*, *>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (lambdaId) {
            0 -> {
                // A scope of the other kind throws ClassCastException, so lambdaId must match the
                // container this lambda is placed in.
                scope as LazyItemScopeImpl
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Draw the breadcrumbs unless Compose may skip this group
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    BreadcrumbNavigation(breadcrumbs, onBreadcrumbClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                scope as LazyGridItemScopeImpl
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Worked case: with changed 16, (16 and 0x11) is 16, so the second argument is
                // false and the group may be skipped. With changed 17, the result is 17, which
                // differs from 16, so the group is drawn.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    BreadcrumbNavigation(breadcrumbs, onBreadcrumbClick, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
