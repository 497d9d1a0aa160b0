/*
 * Draws the top app bars and navigation buttons for several preference screens, with classId
 * choosing which body runs. Each top-bar case passes a new instance of this class as the bar's
 * navigation icon, so one case composes another: 2 uses 1, 3 uses 4, 5 uses 6, 8 uses 7, 10 uses
 * 11, and 12 asks for 13, which falls to the else case. Each button case builds a click action
 * over the shared back stack, keeps it in the composer's remembered slot and hands it to an
 * IconButton. Cases 1, 6, 7 and 11 draw their button only while LocalShowSettingsBackArrow is
 * true.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.topAppBarColors_5tl4gsc
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.internal.Expect_jvmKt
import com.torrivex.app.ui.utils.CompositionLocalesKt
import com.torrivex.app.ui.utils.ScreenNavigationLambda

/**
 * An instance holds nothing but the back stack and the case number, so the top-bar cases can
 * create a fresh one each time their body runs.
 */
class LuaScriptsBarContent(
    private val stack: androidx.navigation3.runtime.NavBackStack,
    private val classId: Int,
) : Function2<androidx.compose.runtime.Composer?, kotlin.Int?, kotlin.Unit> {
    /**
     * Compose calls this with the current composer and the changed-parameter bits, and the only
     * result is the UI emitted into that composer.
     */
    override fun invoke(p1: Composer?, p2: Int?): kotlin.Unit {
        // The first cast fails for any composer that is not a GapComposer, and the Int cast fails
        // on null, so both arguments must be given.
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // Composer.Empty is what rememberedValue returns when nothing has been stored in the slot
        // yet, and that is how the first composition is told apart from later ones.
        val policy = Composer.Empty
        // classId selects which top bar or navigation button this instance renders
        when (classId) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping; in that case skipToGroupEnd keeps what the previous composition
                // emitted for this group.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The click action is rebuilt only when a different stack instance arrives or
                    // the slot is still empty; otherwise the stored object is reused, so
                    // IconButton gets the same onClick on every recomposition.
                    val changedInstance = composer.changedInstance(stack)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === policy) {
                        onClick = AboutScreenNavAction(stack, 24)
                        composer.updateRememberedValue(onClick)
                    }
                    // rememberedValue reads the next slot in order, so the remember steps must run
                    // in the same order on every pass, or a different stored value would reach
                    // this cast.
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick as () -> Unit, CardPreferencesKt.`_lambda$_1803902683`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Reading this local makes the case recompose when the provided flag changes,
                    // and the body then switches branch.
                    if (composer.consume(CompositionLocalesKt.LocalShowSettingsBackArrow) as Boolean) {
                        // Each branch opens a replace group with its own key, so flipping the flag
                        // replaces the button's slots instead of matching them against the old
                        // ones, and end(false) closes the group.
                        composer.startReplaceGroup(-2033120936)
                        val changedInstance = composer.changedInstance(stack)
                        var onClick = composer.rememberedValue()
                        if (changedInstance || onClick === policy) {
                            onClick = AboutScreenNavAction(stack, 26)
                            composer.updateRememberedValue(onClick)
                        }
                        CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick as () -> Unit, CardPreferencesKt.`lambda$1621533422`, false)
                        composer.end(false)
                    } else {
                        // The empty branch still opens and closes a group, so both branches leave
                        // the same group nesting.
                        composer.startReplaceGroup(-2032841285)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // In the last argument, 506, bits 0 and 2 are clear, matching the two
                    // arguments supplied here (the title first and the navigation icon third), and
                    // every other parameter keeps its default.
                    AppBarKt.TopAppBar_gNPyAyM(CardPreferencesKt.`lambda$1462307593`, null, Expect_jvmKt.rememberComposableLambda(-611925561, LuaScriptsBarContent(stack, 1), composer), null, 0.0f, null, null, null, composer, 390, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The bar's container color is the theme's surface color, read through the
                    // composer. The last argument is 442, which is 506 minus 64, because bit 6 is
                    // also cleared for the colors argument passed in seventh position.
                    AppBarKt.TopAppBar_gNPyAyM(CardPreferencesKt.`_lambda$_1724050251`, null, Expect_jvmKt.rememberComposableLambda(1740263411, LuaScriptsBarContent(stack, 4), composer), null, 0.0f, null, TopAppBarDefaults.topAppBarColors_5tl4gsc((composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surface, 0L, composer, 62), null, composer, 390, 442)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(stack)
                    var onClick2 = composer.rememberedValue()
                    if (changedInstance || onClick2 === policy) {
                        // This button uses the same remember pattern as case 0 but builds its
                        // action with 27 instead of 24, so the two cases stay distinct even though
                        // their bodies match.
                        onClick2 = AboutScreenNavAction(stack, 27)
                        composer.updateRememberedValue(onClick2)
                    }
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick2 as () -> Unit, CardPreferencesKt.`_lambda$_575633387`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This bar takes default colors and pairs with case 6, whose button appears
                    // only when the back-arrow flag is set.
                    AppBarKt.TopAppBar_gNPyAyM(CardPreferencesKt.`lambda$1029358761`, null, Expect_jvmKt.rememberComposableLambda(1516432487, LuaScriptsBarContent(stack, 6), composer), null, 0.0f, null, null, null, composer, 390, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This case follows the same flag-gated pattern as case 1, but the action
                    // comes from ScreenNavigationLambda with 4, and its group keys differ from
                    // case 1's.
                    if (composer.consume(CompositionLocalesKt.LocalShowSettingsBackArrow) as Boolean) {
                        composer.startReplaceGroup(1574263480)
                        val changedInstance = composer.changedInstance(stack)
                        var onClick3 = composer.rememberedValue()
                        if (changedInstance || onClick3 === policy) {
                            onClick3 = ScreenNavigationLambda(stack, 4)
                            composer.updateRememberedValue(onClick3)
                        }
                        CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick3 as () -> Unit, CardPreferencesKt.`_lambda$_1664097778`, false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1574543131)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This case is identical in structure to case 6, but with its own group keys
                    // and ScreenNavigationLambda built with 5.
                    if (composer.consume(CompositionLocalesKt.LocalShowSettingsBackArrow) as Boolean) {
                        composer.startReplaceGroup(-1385249800)
                        val changedInstance = composer.changedInstance(stack)
                        var onClick4 = composer.rememberedValue()
                        if (changedInstance || onClick4 === policy) {
                            onClick4 = ScreenNavigationLambda(stack, 5)
                            composer.updateRememberedValue(onClick4)
                        }
                        CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick4 as () -> Unit, CardPreferencesKt.`_lambda$_446222642`, false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1384970149)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This bar pairs with case 7, not with 9, so its back button is also hidden
                    // while the flag is false.
                    AppBarKt.TopAppBar_gNPyAyM(CardPreferencesKt.`lambda$1896392553`, null, Expect_jvmKt.rememberComposableLambda(-1792799961, LuaScriptsBarContent(stack, 7), composer), null, 0.0f, null, null, null, composer, 390, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(stack)
                    var onClick5 = composer.rememberedValue()
                    if (changedInstance || onClick5 === policy) {
                        // This button is not gated by the flag; it is drawn every time the case
                        // body runs.
                        onClick5 = ScreenNavigationLambda(stack, 8)
                        composer.updateRememberedValue(onClick5)
                    }
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick5 as () -> Unit, CardPreferencesKt.`_lambda$_1658511505`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This bar pairs with case 11, the flag-gated button that uses
                    // ScreenNavigationLambda with 9.
                    AppBarKt.TopAppBar_gNPyAyM(CardPreferencesKt.`lambda$1130713067`, null, Expect_jvmKt.rememberComposableLambda(-217420503, LuaScriptsBarContent(stack, 11), composer), null, 0.0f, null, null, null, composer, 390, 506)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if (composer.consume(CompositionLocalesKt.LocalShowSettingsBackArrow) as Boolean) {
                        composer.startReplaceGroup(-363458891)
                        val changedInstance = composer.changedInstance(stack)
                        var onClick6 = composer.rememberedValue()
                        if (changedInstance || onClick6 === policy) {
                            onClick6 = ScreenNavigationLambda(stack, 9)
                            composer.updateRememberedValue(onClick6)
                        }
                        CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick6 as () -> Unit, CardPreferencesKt.`_lambda$_1051199600`, false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-363147527)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This bar matches case 3 in shape, surface-colored with mask 442, and its
                    // navigation icon is case 13, which the else branch handles.
                    AppBarKt.TopAppBar_gNPyAyM(CardPreferencesKt.`lambda$1248207625`, null, Expect_jvmKt.rememberComposableLambda(558376135, LuaScriptsBarContent(stack, 13), composer), null, 0.0f, null, TopAppBarDefaults.topAppBarColors_5tl4gsc((composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surface, 0L, composer, 62), null, composer, 390, 442)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The else branch catches 13 and any other value not listed, so an unexpected
                // classId draws this button instead of failing.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(stack)
                    var onClick7 = composer.rememberedValue()
                    if (changedInstance || onClick7 === policy) {
                        onClick7 = ScreenNavigationLambda(stack, 10)
                        composer.updateRememberedValue(onClick7)
                    }
                    CardKt.IconButton(1572864, 62, null, null, composer, null, null, onClick7 as () -> Unit, CardPreferencesKt.`_lambda$_104096151`, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
