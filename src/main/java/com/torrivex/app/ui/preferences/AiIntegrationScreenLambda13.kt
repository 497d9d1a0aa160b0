/*
 * Renders the API-key section of the AI settings: a card holding a text field preference for the
 * key, a row of two equal-width buttons, and, when state2 holds a message, a status line below
 * them. With classId 0 the class emits PreferenceCard and passes it a remembered copy of itself
 * with classId 1, which draws the content. The second button's click handler is given scope,
 * service, preferences, state1 and state2, and the button is disabled while state1 is true or the
 * key is blank. The status line picks its icon and colour by words found in the message. Layout
 * rows are built inline through the composer's node calls, so each node start must be matched by
 * its end.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.material3.buttonColors_ro_MJ88
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getShapes
import androidx.compose.material3.getTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.repository.ai.AiService
import com.torrivex.app.ui.editor.MpvHelpScreenLambda19
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons.Shared
import com.torrivex.app.utils.media.M3UParserLambda1
import kotlin.text.contains
import kotlin.uuid.UuidKt
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Both roles share these fields, and the classId 0 instance copies every one of them into the
 * classId 1 instance it hands to the card.
 */
class AiIntegrationScreenLambda13(
    private val info: AiIntegrationScreen.ApiKeyInfo,
    private val state: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val service: AiService,
    private val preferences: AiPreferences,
    private val state1: MutableState<Boolean>,
    private val state2: MutableState<String?>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        val item = o1 as GapComposer
        val listItem = o2 as Int
        when (classId) {
            0 -> {
                // Mask test on the packed flags: flags 17 give (17 and 0x11) = 17 and pass true,
                // while flags 16 pass false. When nothing must run, skipToGroupEnd keeps the
                // previous content.
                if (item.shouldExecute(listItem and 1, (listItem and 0x11) != 16)) {
                    CardPreferencesKt.PreferenceCard(
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            429704172,
                            AiIntegrationScreenLambda13(info, state, scope, service, preferences, state1, state2, 1),
                            item
                        ),
                        item,
                        48,
                        1
                    )
                } else {
                    item.skipToGroupEnd()
                }
            }
            else -> {
                if (item.shouldExecute(listItem and 1, (listItem and 0x11) != 16)) {
                    // The key and its change callback come straight from info, so the field shows
                    // whatever info holds at this composition, and edits go through info.onChange.
                    val apiKey: String = info.apiKey
                    val onChange: Function1<String, Unit> = info.onChange
                    val summary = Expect_jvmKt.rememberComposableLambda(
                        2068880455,
                        AiIntegrationScreenLambda38(info, 0),
                        item
                    )
                    // Nothing keys this mapper, so it is created once on first composition and
                    // then reused for the life of this slot.
                    var valueMapper = item.rememberedValue()
                    if (valueMapper == Composer.Empty) {
                        valueMapper = AboutScreenLambda13(29)
                        item.updateRememberedValue(valueMapper)
                    }
                    val title = Expect_jvmKt.rememberComposableLambda(
                        1230908066,
                        AiIntegrationScreenLambda38(info, 1),
                        item
                    )
                    // The edit field is given both info and state, the same Boolean state that the
                    // first button's click handler and label are built on.
                    val textField = Expect_jvmKt.rememberComposableLambda(
                        -2144719107,
                        AiApiKeyField(info, state),
                        item
                    )
                    Icons.TextFieldPreference(
                        apiKey,
                        onChange,
                        summary,
                        valueMapper as Function1<String, *>,
                        null,
                        false,
                        title,
                        null,
                        textField,
                        item,
                        817892736,
                        368
                    )
                    CardPreferencesKt.PreferenceDivider(null, item, 0)
                    val companion = Modifier.Companion
                    val maxWidth: Modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Example: 16 dp left and right and 8 dp top and bottom, so if the parent
                    // offers 360 dp the row lays out its buttons in 328 dp.
                    val padding: Modifier = OffsetKt.padding_VpY3zN4(maxWidth, 16.0f, 8.0f)
                    // Children sit 12 dp apart and align to the top of the row.
                    val rowMeasure = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(12.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Top,
                        item,
                        6
                    )
                    val keyHash = item.compositeKeyHashCode.hashCode()
                    val localScope = item.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(item, padding)
                    // Opens the row's layout node. A new node is created while inserting and the
                    // existing one is reused otherwise. It stays open until end(true) after the
                    // second button.
                    item.startReusableNode()
                    val factory = LayoutNode.Companion.Constructor
                    if (item.inserting) {
                        item.createNode(factory)
                    } else {
                        item.useNode()
                    }
                    // Measure policy, composition locals and key hash are written before
                    // reconcile, and the modifier after it; keep this order when adding setters.
                    Updater.set_impl(item, rowMeasure, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(item, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(item, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(item)
                    Updater.set_impl(item, modifier, ComposeUiNode.Companion.SetModifier)
                    // Row weight must be positive
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Both buttons get weight 1 with fill, so they split the width equally. From
                    // the 328 dp example, 328 minus the 12 dp gap leaves 158 dp per button.
                    val weight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val contentPadding = ButtonDefaults.ContentPadding
                    // The first button uses secondaryContainer for its container and
                    // onSecondaryContainer for its content, while the second button uses primary.
                    val containerColor = MaterialTheme.getColorScheme(item).secondaryContainer
                    val contentColor = MaterialTheme.getColorScheme(item).onSecondaryContainer
                    val colors = ButtonDefaults.buttonColors_ro_MJ88(containerColor, contentColor, 0L, 0L, item, 12)
                    val shape = MaterialTheme.getShapes(item).extraLarge
                    // Nothing keys this handler, so the one built on state is made on first
                    // composition and kept afterwards.
                    var onClick = item.rememberedValue()
                    if (onClick == Composer.Empty) {
                        onClick = AboutScreenLambda3(state as MutableState<Boolean?>, 27)
                        item.updateRememberedValue(onClick)
                    }
                    // The label is built on the same state that the click handler above receives.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -1754429888,
                        MpvHelpScreenLambda19(state as MutableState<Any?>, 16),
                        item
                    )
                    CardKt.Button(
                        onClick as Function0<Unit>,
                        weight,
                        false,
                        shape,
                        colors,
                        null,
                        null,
                        null,
                        content,
                        item,
                        805306374,
                        484
                    )
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val weight2 = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // Example: state1 false with key "abc" enables the button. state1 true, or a
                    // key made only of spaces, disables it, because isNotBlank treats whitespace
                    // as blank.
                    val enabled = state1.value.not() && info.apiKey.isNotBlank()
                    val colors2 = ButtonDefaults.buttonColors_ro_MJ88(
                        MaterialTheme.getColorScheme(item).primary,
                        0L, 0L, 0L, item, 14
                    )
                    val shape2 = MaterialTheme.getShapes(item).extraLarge
                    // A new instance of scope, service or preferences forces a new click handler,
                    // whereas state1 and state2 are not part of the key.
                    val onClick2 = item.changedInstance(scope) or item.changedInstance(service) or item.changedInstance(preferences)
                    var content2 = item.rememberedValue()
                    if (onClick2 || content2 == Composer.Empty) {
                        val content3 = M3UParserLambda1(scope, service, state1, state2, preferences, 22)
                        item.updateRememberedValue(content3)
                        content2 = content3
                    }
                    // The label is built on state1, the same state whose true value disables this
                    // button.
                    val content4 = Expect_jvmKt.rememberComposableLambda(
                        177538871,
                        MpvHelpScreenLambda19(state1 as MutableState<Any?>, 17),
                        item
                    )
                    CardKt.Button(
                        content2 as Function0<Unit>,
                        weight2,
                        enabled,
                        shape2,
                        colors2,
                        null,
                        null,
                        null,
                        content4,
                        item,
                        805306368,
                        480
                    )
                    // Closes the row node opened by startReusableNode, so the status block below
                    // becomes a sibling of the row, not a child.
                    item.end(true)
                    // The two branches open replace groups with different keys, so switching
                    // between message and no message replaces the group instead of reusing its
                    // slots.
                    if (state2.value != null) {
                        item.startReplaceGroup(-1975878049)
                        val padding2 = OffsetKt.padding_VpY3zN4(
                            SizeKt.fillMaxWidth(companion, 1.0f),
                            16.0f,
                            4.0f
                        )
                        // Status row: items are centred vertically and packed at the start, with
                        // 16 dp padding at the sides and 4 dp at top and bottom.
                        val rowMeasure2 = RowKt.rowMeasurePolicy(
                            OffsetKt.Start_2,
                            Alignment.Companion.CenterVertically,
                            item,
                            48
                        )
                        val keyHash2 = item.compositeKeyHashCode.hashCode()
                        val local2 = item.currentCompositionLocalScope()
                        val modifier2 = ZIndexModifierKt.materializeModifier(item, padding2)
                        item.startReusableNode()
                        if (item.inserting) {
                            item.createNode(factory)
                        } else {
                            item.useNode()
                        }
                        Updater.set_impl(item, rowMeasure2, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(item, local2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(keyHash2, item, ComposeUiNode.Companion.SetCompositeKeyHash, item)
                        Updater.set_impl(item, modifier2, ComposeUiNode.Companion.SetModifier)
                        val success = state2.value!!
                        // contains is case-sensitive. A message holding "successfully" or "ready"
                        // gets the check icon and the primary colour, while "Ready" alone or any
                        // other text gets the warning icon and the error colour.
                        val isSuccess = success.contains("successfully") ||
                                success.contains("ready")
                        val icon2: AppIcon = if (isSuccess) {
                            Shared.Check
                        } else {
                            Shared.Warning
                        }
                        // Each colour branch opens its own replace group with a distinct key,
                        // closed by the end(false) right after, so the slot layout differs per
                        // branch.
                        val colorReplace = if (isSuccess) {
                            item.startReplaceGroup(1678010546)
                            MaterialTheme.getColorScheme(item).primary
                        } else {
                            item.startReplaceGroup(1678011792)
                            MaterialTheme.getColorScheme(item).error
                        }
                        item.end(false)
                        // The icon is drawn at 18 dp, followed by an 8 dp spacer before the text.
                        UuidKt.Icon_ww6aTOc(
                            icon2,
                            null,
                            SizeKt.size_3ABfNKs(companion, 18.0f),
                            colorReplace,
                            item,
                            432,
                            0
                        )
                        OffsetKt.Spacer(
                            item,
                            SizeKt.size_3ABfNKs(companion, 8.0f)
                        )
                        val text = state2.value!!
                        val style = MaterialTheme.getTypography(item).bodySmall
                        val value2 = if (isSuccess) {
                            item.startReplaceGroup(1678023922)
                            MaterialTheme.getColorScheme(item).primary
                        } else {
                            item.startReplaceGroup(1678025168)
                            MaterialTheme.getColorScheme(item).error
                        }
                        item.end(false)
                        // The message is shown in bodySmall style, using the same colour choice as
                        // the icon.
                        TextKt.Text_Nvy7gAk(
                            text,
                            null,
                            value2,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            style,
                            item,
                            0,
                            0,
                            131066
                        )
                        // end(true) closes the status row node and end(false) closes the replace
                        // group opened at the start of the branch. This order mirrors how they
                        // were opened.
                        item.end(true)
                        item.end(false)
                    } else {
                        // An empty group stands in for the status block when state2 is null, so
                        // the branch structure stays the same on each composition.
                        item.startReplaceGroup(-1974687370)
                        item.end(false)
                    }
                } else {
                    item.skipToGroupEnd()
                }
            }
        }
    }
}
