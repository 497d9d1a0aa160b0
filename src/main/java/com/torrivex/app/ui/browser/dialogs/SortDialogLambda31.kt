/*
 * Provides several small composable bodies that share a captured String and Int, with id choosing
 * which one runs. Ids 0 and 2 re-enter DialogSectionTitle and FileSystemBrowserScreen with the
 * String and adjusted change flags. Id 1 lays out a row holding a delete icon and a confirmation
 * title, and id 3 shows a removal title. Any other id builds a column holding a tinted card, whose
 * content is another remembered lambda fed the same two values. The row and column paths build
 * their layout node by hand: measure policy, composition locals, key hash, reconcile, then
 * modifier, closed by end(true).
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.`$$INSTANCE`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.ui.browser.filesystem.BreadcrumbNavigationKt
import com.torrivex.app.ui.browser.playlist.PlaylistDetailScreenLambda18
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt

class SortDialogLambda31(
    @JvmField val componentName: String,
    @JvmField val updateChangedFlagsOrDefault: Int,
    @JvmField val id: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same two values in swapped order, so callers can pass the Int first; it stores the
     * same fields as the primary constructor.
     */
    constructor(updateChangedFlagsOrDefault: Int, componentName: String, id: Int) :
        this(componentName, updateChangedFlagsOrDefault, id)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The node setters and the LayoutNode factory are read once up front, although only id 1
        // and the default branch use them.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        val modifierCompanion = Modifier.Companion.`$$INSTANCE`
        when (id) {
            0 -> {
                val composer = p1 as GapComposer
                // ORs 1 into the stored Int and passes the result through updateChangedFlags as
                // the callee's change flags.
                SortDialogKt.DialogSectionTitle(
                    componentName, composer, Updater.updateChangedFlags(1 or updateChangedFlagsOrDefault)
                )
                return Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                val num = p2 as Int
                // The low two bits of the flags feed shouldExecute; when it declines, the else
                // branch skips the whole group.
                if (composer.shouldExecute(num and 1, (num and 3) != 2)) {
                    val vertical = Alignment.Companion.CenterVertically
                    // Children are spaced 12 dp apart and centred vertically.
                    val policy = RowKt.rowMeasurePolicy(
                        `Arrangement$SpacedAligned`(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        vertical, composer, 54
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, modifierCompanion)
                    // A new node is created only while the composer is inserting. Otherwise the
                    // existing node is reused and updated by the setters below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val imageVector: AppIcon = Icons.Shared.Delete
                    val local = MaterialThemeKt._localMaterialTheme
                    val error = (composer.consume(local) as `MaterialTheme$Values`).colorScheme.error
                    // Draws the delete icon at 28 dp in the theme's error colour, with no content
                    // description.
                    UuidKt.Icon_ww6aTOc(
                        imageVector, null, SizeKt.size_3ABfNKs(modifierCompanion, 28.0f), error, composer, 432, 0
                    )
                    // The Int doubles as the item count in the text: with 3 and "files" the title
                    // reads "Delete 3 files?".
                    val title = "Delete $updateChangedFlagsOrDefault $componentName?"
                    val headlineSmall = (composer.consume(local) as `MaterialTheme$Values`).typography.headlineSmall
                    val weight = FontWeight.Bold
                    TextKt.Text_Nvy7gAk(
                        title, null,
                        (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface, 0L, null,
                        weight, null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composer, 1572864, 0,
                        131002
                    )
                    // Closes the reusable node opened above, keeping node and group starts
                    // balanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as GapComposer
                // Follows the same pattern as id 0, here forwarding the String to
                // FileSystemBrowserScreen.
                BreadcrumbNavigationKt.FileSystemBrowserScreen(
                    componentName, composer, Updater.updateChangedFlags(updateChangedFlagsOrDefault or 1)
                )
                return Unit
            }
            3 -> {
                val composer = p1 as GapComposer
                val num = p2 as Int
                if (composer.shouldExecute(num and 1, (num and 3) != 2)) {
                    // With 2 and "songs" the title reads "Remove 2 songs from playlist?".
                    val title = "Remove $updateChangedFlagsOrDefault $componentName from playlist?"
                    val headlineMedium =
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).typography.headlineMedium
                    // Unlike id 1, no colour is read from the theme here; only headlineMedium and
                    // a bold weight are applied.
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, headlineMedium, composer, 1572864, 0, 131006
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                val num = p2 as Int
                if (composer.shouldExecute(num and 1, (num and 3) != 2)) {
                    // Children are stacked start-aligned with 16 dp spacing.
                    val policy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Companion.Start, composer, 6
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val local = MaterialThemeKt._localMaterialTheme
                    // Card tinted with the secondary container at half opacity.
                    val colors = CardKt.cardColors_ro_MJ88(
                        Color.`copy_wmQWz5c$default`(
                            0.5f, (composer.consume(local) as `MaterialTheme$Values`).colorScheme.secondaryContainer
                        ),
                        0L, 0L, 0L, composer, 24576, 14
                    )
                    // The card uses the theme's extraLarge shape and the colours above. Its
                    // content lambda is remembered under a fixed key, so the same instance is
                    // reused across recompositions.
                    CardKt.Card(
                        null, (composer.consume(local) as `MaterialTheme$Values`).shapes.extraLarge, colors,
                        null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -996914559,
                            PlaylistDetailScreenLambda18(componentName, updateChangedFlagsOrDefault, 0),
                            composer
                        ),
                        composer, 196608, 25
                    )
                    // Closes the column node opened above, mirroring the row path.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
