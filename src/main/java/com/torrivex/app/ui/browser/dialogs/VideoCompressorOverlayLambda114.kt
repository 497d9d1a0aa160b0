/*
 * Renders one of twenty-nine numbered pieces of Compose UI, plus a fallback, chosen by the integer
 * given at construction. The framework calls invoke with a scope, a composer and a changed-bits
 * integer. Most variants emit a single Text, from either a literal or a string resource looked up
 * through the composer. A few put an icon and spacer before the label, two wrap shared tooltip
 * content in a plain tooltip, and two build a layout node by hand around a progress indicator.
 * Each variant first asks the composer whether to run and otherwise skips to the end of its group,
 * and the instance holds no state besides variant.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.r8.SizeKt.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.layout.width_3ABfNKs
import androidx.compose.material3.CircularProgressIndicator_4lLiAd8
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip_gv3ox5I
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.browser.filesystem.breadcrumbTooltipContent
import com.torrivex.app.ui.browser.folderlist.folderListTooltipContent
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.Icon_ww6aTOc

/**
 * Composable content for buttons, tooltips and loading list items, chosen by [variant].
 */
class VideoCompressorOverlayContentLambda(@JvmField val variant: Int) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Every branch casts composerArg to GapComposer and changedArg to Int, so passing anything
     * else throws ClassCastException. Only variants 21 and 22 read scopeArg. The result is Unit
     * whichever branch runs.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // These four node setters and the LayoutNode constructor are read before the when so the
        // two node-building branches can pass them to the Updater calls and createNode.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val layoutNodeConstructor = LayoutNode.Constructor
        // The empty Modifier companion is the start of every size, width, padding and fillMaxWidth
        // chain below.
        val companion: Modifier.Companion = Modifier
        val unit = Unit
        // Values 0 through 28 each have their own branch. Any other value, negative ones included,
        // falls to else and renders a loading indicator.
        when (variant) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Worked example of the run test: changed = 17 gives (17 and 1) = 1 and (17 and
                // 0x11) = 17, which is not 16, so the second argument is true. changed = 16 gives
                // 0 and a false second argument, and if the composer then declines to run, the
                // else branch skips. Every branch that ignores the scope uses this same test.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A literal label rather than a string resource, so this text stays the same
                    // whatever the device language is.
                    Text_Nvy7gAk("Try again", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // Skipping jumps past the group's contents, so the Text emitted on the last
                    // run stays in place without being recomposed.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label is the ui_close resource resolved through the composer. Variants
                    // 8, 10, 12, 14 and 17 render exactly the same text, so each of them must be
                    // kept in step with this one.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Variants 2 and 4 produce identical output from compressor_reset_presets, so
                    // editing the text in one branch should be repeated in the other.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_reset_presets, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The only variant that shows the compressor_add_preset label.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_add_preset, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same resource as variant 2, which makes this branch's output
                    // indistinguishable from that one.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_reset_presets, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Video and audio reset labels are separate resources (this one and variant
                    // 6), so each can be worded on its own.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_reset_video_defaults, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Audio counterpart of variant 5's video reset label.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_reset_audio_defaults, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // ui_done is also rendered by variants 9, 11 and 13 with no other difference.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 1.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 7.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 1.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 7.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 1.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 7.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 1.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain share label with no icon. Variant 19 pairs the same resource with an
                    // icon.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_share, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The only variant showing the ui_copy label.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_copy, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same output as variant 1.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_close, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The only variant showing the generic_cancel label.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The share icon is emitted before the label, so it comes first in the
                    // caller's layout.
                    Icon_ww6aTOc(Icons.Shared.Share, null, null, 0L, composer, 48, 12)
                    // The text argument comes from a helper call given 8.0f, the generic_share
                    // resource, the composer and the empty modifier, rather than from a direct
                    // stringResource call as in variant 15.
                    Text_Nvy7gAk(`ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.generic_share, composer, composer, companion), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The only variant showing the ui_save_copy label.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_save_copy, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                // This branch and variant 22 are the only ones that read scopeArg. The value must
                // be a TooltipScopeImpl or the cast throws.
                val plainTooltip = scopeArg as TooltipScopeImpl
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                // When neither bit of 6 is set, the scope's change state is not yet in changed, so
                // the composer is asked. If bit 8 is clear, changed is used; if bit 8 is set,
                // changedInstance is used. The answer ORs in 4 for changed or 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (if ((changed and 8) == 0) composer.changed(plainTooltip) else composer.changedInstance(plainTooltip)) 4 else 2)
                }
                // Trace: changed = 16 with an unchanged scope becomes 18, and (18 and 0x13) = 18
                // gives false. With a changed scope it becomes 20, and (20 and 0x13) = 16 gives
                // true. The mask includes bit 1 because the scope bits now take part in the test.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Only bits 1 to 3 of changed, which carry the scope state, are forwarded,
                    // combined with a fixed constant. breadcrumbTooltipContent supplies the
                    // tooltip body.
                    PlainTooltip_gv3ox5I(plainTooltip, null, 0.0f, null, 0L, 0L, breadcrumbTooltipContent, composer, (changed and 0xe) or 0x30000000, 255)
                } else {
                    // Skipping keeps the tooltip emitted on the last run.
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val plainTooltip = scopeArg as TooltipScopeImpl
                val composer = composerArg as GapComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (if ((changed and 8) == 0) composer.changed(plainTooltip) else composer.changedInstance(plainTooltip)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Identical to variant 21 except that the tooltip body is
                    // folderListTooltipContent. Any change to the flag handling has to be made in
                    // both branches.
                    PlainTooltip_gv3ox5I(plainTooltip, null, 0.0f, null, 0L, 0L, folderListTooltipContent, composer, (changed and 0xe) or 0x30000000, 255)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // An 18-sized info icon comes first, then a 6-wide spacer, then the literal
                    // label.
                    Icon_ww6aTOc(Icons.Shared.Info, null, size_3ABfNKs(companion, 18.0f), 0L, composer, 432, 8)
                    Spacer(composer, width_3ABfNKs(companion, 6.0f))
                    // The only plain label here given FontWeight.Medium. The rest leave weight
                    // null and take the Text default.
                    Text_Nvy7gAk("Details", null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572870, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            24 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The theme local is consumed once per value needed, and each read returns the
                    // current MaterialTheme values.
                    val local = _localMaterialTheme
                    // The labelMedium style is passed as the Text style, and the SemiBold weight
                    // given alongside it takes its place inside that style.
                    val labelMedium: TextStyle = (composer.consume(local) as MaterialTheme.Values).typography.labelMedium
                    val weight: FontWeight = FontWeight.SemiBold
                    // The text colour and the chevron tint both come from colorScheme.primary, so
                    // the two stay matched when the theme changes.
                    Text_Nvy7gAk("See All", null, (composer.consume(local) as MaterialTheme.Values).colorScheme.primary, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer, 1572870, 0, 131002)
                    val chevron: AppIcon = Icons.Shared.ChevronRight
                    val primary = (composer.consume(local) as MaterialTheme.Values).colorScheme.primary
                    // A 16-sized right chevron follows the label, smaller than the 18-sized icons
                    // in variants 23 and 25.
                    Icon_ww6aTOc(chevron, null, size_3ABfNKs(companion, 16.0f), primary, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // An 18-sized add icon is followed by an 8-wide spacer, wider than the 6 used
                    // in variant 23.
                    Icon_ww6aTOc(Icons.Shared.Add, null, size_3ABfNKs(companion, 18.0f), 0L, composer, 432, 8)
                    Spacer(composer, width_3ABfNKs(companion, 8.0f))
                    // A literal label, so it is not translated with the app's string resources.
                    Text_Nvy7gAk("Add Jellyfin Server", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A literal "Retry", distinct from variant 0's literal "Try again".
                    Text_Nvy7gAk("Retry", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A literal label with no icon.
                    Text_Nvy7gAk("Re-authenticate", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                // Lazy list item: a centered loading indicator in a padded full-width box.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Unlike the text variants, this branch emits its own layout node instead of
                // calling a ready-made container.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // fillMaxWidth is applied before the 16 padding, so the padding sits inside
                    // the full-width area and the box still spans the whole width.
                    val modifier: Modifier = padding_3ABfNKs(fillMaxWidth(companion, 1.0f), 16.0f)
                    // Center alignment with propagateMinConstraints false, so the 28-sized
                    // indicator keeps its own size instead of being stretched to the box's
                    // minimum.
                    val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    // The composite key hash and the local scope are captured before the node
                    // starts, so they reflect this position in the composition.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    // Composed modifiers in the chain are resolved against this composer before
                    // the result is stored on the node.
                    val materializedModifier: Modifier = materializeModifier(composer, modifier)
                    // startReusableNode opens the node's group. It has to be paired with the
                    // end(true) call below, or the composer's group stack is left unbalanced.
                    composer.startReusableNode()
                    // inserting is true on first composition, when a new LayoutNode is created. On
                    // later passes the existing node is reused through useNode.
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The setters run in a fixed order: measure policy, resolved locals, key hash,
                    // the reconcile step, and the modifier last.
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    // The indicator is the node's only child, composed between the node's start
                    // and end so that it is attached to this node.
                    CircularProgressIndicator_4lLiAd8(size_3ABfNKs(companion, 28.0f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
                    // Closes the node group opened by startReusableNode.
                    composer.end(true)
                } else {
                    // Skipping leaves the existing node and its indicator untouched.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Lazy grid item: a centered loading indicator in a padded full-width box.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Matches variant 28 step for step, so any edit to one has to be repeated here to
                // keep the two loading rows identical.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier: Modifier = padding_3ABfNKs(fillMaxWidth(companion, 1.0f), 16.0f)
                    val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier: Modifier = materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    CircularProgressIndicator_4lLiAd8(size_3ABfNKs(companion, 28.0f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
                    // Closes the node group opened by startReusableNode in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Unit is returned whichever branch ran, including the skip paths.
        return unit
    }
}
