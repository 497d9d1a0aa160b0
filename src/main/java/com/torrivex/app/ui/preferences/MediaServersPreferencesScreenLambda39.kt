/*
 * Draws two slots of a Navidrome server row in the preferences list. With classId 0 it draws a
 * horizontal row holding the server name, plus a small badge for the active server. With any other
 * classId it draws the server's avatar. Each instance is built with a fixed server and active
 * flag, so it renders one server in one role. The name row creates its layout node directly
 * through the composer and must finish with a closing end that pairs with the reusable node it
 * starts.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.`$$INSTANCE`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.preferences.ServerAvatarCalls as ModelSearchDialogKt

// classId 0 draws the server name row with an active badge, any other value draws the avatar.
class MediaServersPreferencesScreenLambda39 : (Any?, Any?) -> Any? {

    /**
     * The server shown by this instance. The name branch reads only its name, and the avatar
     * branch receives the whole object.
     */
    @JvmField
    val server: NavidromeServer

    /**
     * Sets the name weight and decides whether the badge is drawn, and is also forwarded to the
     * avatar.
     */
    @JvmField
    val isActive: Boolean

    @JvmField
    val classId: Int

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // Skips this slot when the flags report no change and no forced recomposition.
                if (!composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Row measure policy with children spaced 8.0f apart and centered vertically.
                val measurePolicy = RowKt.rowMeasurePolicy(`Arrangement$SpacedAligned`(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Companion.CenterVertically, composer, 54)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                val materializeModifier = ZIndexModifierKt.materializeModifier(composer, Modifier.Companion.`$$INSTANCE`)
                // A new layout node is created only while the composer is inserting. On
                // recomposition the existing node is reused, and the setters below update its
                // measure policy, locals, key hash and modifier.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
                // The name uses the theme's titleMedium style, in Bold for the active server and
                // SemiBold for every other server.
                TextKt.Text_Nvy7gAk(server.name, null, 0L, 0L, null, if (isActive) FontWeight.Bold else FontWeight.SemiBold, null, 0L, null, null, 0L, 2, false, 1, 0, (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.titleMedium, composer, 0, 24960, 110526)
                // The badge is a primary-colored surface with 6.0f rounded corners, drawn only for
                // the active server. The inactive branch opens an empty group under another key,
                // so the group nesting matches in both cases.
                if (isActive) {
                    composer.startReplaceGroup(-1069860080)
                    val primaryColor = (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primary
                    SurfaceKt.Surface_T9BRK9s(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(6.0f), primaryColor, 0L, 0.0f, 0.0f, null, CardPreferencesKt.`lambda$1961924376`, composer, 12582912, 121)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1069241196)
                    composer.end(false)
                }
                // Closes the row node started above, after the name and the optional badge have
                // been emitted as its children.
                composer.end(true)
                return unit
            }
            else -> {
                val composer = obj as GapComposer
                val intValue = obj2 as Int
                // Same skip check, applied to the avatar slot.
                if (!composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    composer.skipToGroupEnd()
                    return unit
                }
                val companion = NavidromeServer.Companion
                // Avatar drawing is delegated with the same server and active flag, so the avatar
                // can reflect the active state too.
                ModelSearchDialogKt.NavidromeServerAvatar(server, isActive, null, composer, 0)
                return unit
            }
        }
    }

    constructor(server: NavidromeServer, isActive: Boolean, classId: Int) {
        this.classId = classId
        this.server = server
        this.isActive = isActive
    }
}
