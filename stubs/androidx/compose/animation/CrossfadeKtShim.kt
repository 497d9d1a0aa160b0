// Compat for R8 names: R8 merged AnimatedVisibilityKt and AnimatedContentKt into the facade CrossfadeKt.
@file:JvmName("CrossfadeKtShimFile")

package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.BOOL
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.F3
import androidx.compose.runtime.F4
import androidx.compose.runtime.INT
import androidx.compose.runtime.OBJ
import androidx.compose.runtime.VOID
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Unlike the library's CrossfadeKt, which holds the Crossfade functions, this name offers only
 * AnimatedVisibility (plain, in a column and in a row) and AnimatedContent. Each passes its
 * arguments in the same order to the CompiledCall built for it.
 */
typealias CrossfadeKt = CrossfadeKtShim

object CrossfadeKtShim {
    private const val OWNER = "androidx.compose.animation.AnimatedVisibilityKt"
    private val visibleTail = arrayOf(Modifier::class.java, EnterTransition::class.java, ExitTransition::class.java, String::class.java, F3, COMPOSER, INT, INT)
    private val plain = CompiledCall(OWNER, "AnimatedVisibility", VOID, BOOL, *visibleTail)
    private val inColumn = CompiledCall(OWNER, "AnimatedVisibility", VOID, ColumnScope::class.java, BOOL, *visibleTail)
    private val inRow = CompiledCall(OWNER, "AnimatedVisibility", VOID, RowScope::class.java, BOOL, *visibleTail)
    private val content = CompiledCall(
        "androidx.compose.animation.AnimatedContentKt", "AnimatedContent", VOID, OBJ, Modifier::class.java, F1,
        Alignment::class.java, String::class.java, F1, F4, COMPOSER, INT, INT,
    )

    @JvmStatic
    fun AnimatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        plain(visible, modifier, enter, exit, label, content, composer, changed, defaults)
    }

    @JvmStatic
    fun AnimatedVisibility(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        inColumn(scope, visible, modifier, enter, exit, label, content, composer, changed, defaults)
    }

    @JvmStatic
    fun AnimatedVisibility(
        scope: RowScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        inRow(scope, visible, modifier, enter, exit, label, content, composer, changed, defaults)
    }

    @JvmStatic
    fun AnimatedContent(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?, label: String?,
        contentKey: Function1<*, *>?, content: Function4<*, *, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        this.content(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content, composer, changed, defaults)
    }
}
