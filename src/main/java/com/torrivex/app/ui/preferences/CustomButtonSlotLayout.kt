/*
 * Supplies two composable bodies: a toolbar row of icon buttons and an expanded custom-button
 * section. Each invoke first asks the composer whether its body must run and otherwise skips the
 * group. It then caches each click callback in the composer's remembered slots and rebuilds one
 * only when a listed input is reported as changed. Toolbar callbacks forward to runScript,
 * saveScript and the back stack. Section callbacks write into the shared MutableState objects,
 * whose current values are passed to ButtonExpandedContent. Slots are read in the order written,
 * so reordering the blocks would hand each one another's cached lambda.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.preferences.AdvancedPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Toolbar row content: the back button is always shown, while run and delete appear only for an
 * existing slot (isNew false). The save check is enabled only when there are pending changes and
 * the script is not blank.
 */
class CustomButtonSlotLayout(
    private val backStack: NavBackStack<NavKey>,
    private val isNew: Boolean,
    private val context: Context,
    private val scope: CoroutineScope,
    private val outputState: MutableState<String>,
    private val screen: LuaScriptEditorScreen,
    private val preferences: AdvancedPreferences,
    private val deleteDialogState: MutableState<Boolean>,
    private val hasChangesState: MutableState<Boolean>,
    private val scriptState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val errorState: MutableState<String>,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(row: RowScope, composer: Composer, changed: Int) {
        // The incoming changed carries this call's change flags, and row is unused. With changed =
        // 16, (changed and 17) equals 16 and bit 0 is clear, so shouldExecute gets false and 0 and
        // the else branch skips. With changed = 0, the first argument is true and the body runs.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) invokeComposable(composer, 0, @Composable {
            val backStackChanged = composer.changedInstance(backStack)
            // The first composition finds Composer.Empty here, which forces the lambda to be
            // built. Later passes reuse it unless backStack is a different instance.
            var onBack = composer.rememberedValue()
            if (backStackChanged || onBack == Composer.Empty) {
                // Pops the top entry; on an empty stack, removeLastOrNull just returns null.
                onBack = { backStack.removeLastOrNull() }
                composer.updateRememberedValue(onBack)
            }
            // Only the content color is overridden here, unlike the filled, rounded run, delete
            // and save buttons.
            IconButton(
                onClick = onBack as () -> Unit,
                modifier = Modifier.padding(end = 4.dp).size(40.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = MaterialTheme.colorScheme.secondary),
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }

            // A new button has nothing saved yet, so run is offered only when isNew is false.
            if (!isNew) {
                // The checks are joined with or, not ||, so every changed call runs on each pass
                // and the composer's comparison slots stay in step. Any true result rebuilds the
                // run lambda.
                val runKeysChanged = composer.changed(isNew) or composer.changedInstance(context) or
                        composer.changedInstance(scope) or composer.changed(outputState) or
                        composer.changed(screen)
                var onRun = composer.rememberedValue()
                if (runKeysChanged || onRun == Composer.Empty) {
                    // isNew is still passed along, although inside this branch it is always false.
                    onRun = { runScript(isNew, context, scope, screen, outputState) }
                    composer.updateRememberedValue(onRun)
                }
                IconButton(
                    onClick = onRun as () -> Unit,
                    modifier = Modifier.padding(horizontal = 4.dp).size(40.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = null)
                }
            }

            if (!isNew) {
                // This is remembered with no keys, so the lambda is built once and keeps the
                // deleteDialogState captured on the first composition.
                var onDelete = composer.rememberedValue()
                if (onDelete == Composer.Empty) {
                    // Only sets deleteDialogState to true; nothing is removed here.
                    onDelete = { deleteDialogState.value = true }
                    composer.updateRememberedValue(onDelete)
                }
                IconButton(
                    onClick = onDelete as () -> Unit,
                    modifier = Modifier.padding(horizontal = 4.dp).size(40.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }
            }

            // Saving needs pending changes and a non-blank script
            val canSave = hasChangesState.value && !scriptState.value.isBlank()
            // The else branches use the same 0.38-alpha colors as the disabled pair, so a button
            // that cannot save looks the same either way. For example, pending changes with a
            // script of "   " give canSave false and the dimmed look.
            val colors: IconButtonColors = IconButtonDefaults.iconButtonColors(
                containerColor = if (canSave) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f)
                },
                contentColor = if (canSave) {
                    MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                },
                disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            )
            // Uses the same non-short-circuit pattern as the run keys; a change to any of these
            // seven inputs rebuilds the save lambda.
            val saveKeysChanged = composer.changedInstance(context) or composer.changedInstance(scope) or
                    composer.changed(outputState) or composer.changed(screen) or composer.changed(isNew) or
                    composer.changedInstance(preferences) or composer.changedInstance(backStack)
            var onSaveClick = composer.rememberedValue()
            if (saveKeysChanged || onSaveClick == Composer.Empty) {
                onSaveClick = {
                    saveScript(
                        context,
                        scope,
                        scriptState,
                        titleState,
                        screen,
                        isNew,
                        preferences,
                        outputState,
                        errorState,
                        backStack,
                        hasChangesState)
                }
                composer.updateRememberedValue(onSaveClick)
            }
            // enabled = canSave blocks clicks, so saveScript is reached only when the latest
            // composition saw pending changes and a non-blank script.
            IconButton(
                onClick = onSaveClick as () -> Unit,
                modifier = Modifier.padding(horizontal = 4.dp).size(40.dp),
                enabled = canSave,
                colors = colors,
                shape = RoundedCornerShape(8.dp),
            ) {
                Icon(Icons.Filled.Check, contentDescription = null)
            }
        }) else {
            // A skipped pass keeps the previously composed buttons and remembered lambdas
            // untouched.
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Expanded editor body for one button, shown inside an animated visibility block. It turns the
 * shared states into the values and change callbacks that ButtonExpandedContent takes.
 */
class CustomButtonExpandedSection(
    private val label: String,
    private val name: String,
    private val isNew: Boolean,
    private val nameState: MutableState<String>,
    private val enabledState: MutableState<Boolean>,
    private val languageState: MutableState<CustomButtonScriptLanguage>,
    private val onSave: (CustomButton) -> Unit,
    private val titleState: MutableState<String>,
    private val iconState: MutableState<String>,
    private val scriptState: MutableState<String>,
    private val visibleState: MutableState<Boolean>,
    private val editorState: MutableState<String>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Uses the same skip test as the toolbar, and scope is unused: changed = 16 skips, while
        // changed = 0 composes.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            val nameChanged = composer.changed(nameState)
            var onNameChange = composer.rememberedValue()
            if (nameChanged || onNameChange == Composer.Empty) {
                // Each setter is keyed on its own state object, so a new MutableState rebuilds the
                // setter rather than leaving it writing into the old one.
                onNameChange = { value: String -> nameState.value = value }
                composer.updateRememberedValue(onNameChange)
            }
            val enabledChanged = composer.changed(enabledState)
            var onEnabledChange = composer.rememberedValue()
            if (enabledChanged || onEnabledChange == Composer.Empty) {
                onEnabledChange = { value: Boolean -> enabledState.value = value }
                composer.updateRememberedValue(onEnabledChange)
            }
            val languageChanged = composer.changed(languageState)
            var onLanguageChange = composer.rememberedValue()
            if (languageChanged || onLanguageChange == Composer.Empty) {
                onLanguageChange = { value: CustomButtonScriptLanguage -> languageState.value = value }
                composer.updateRememberedValue(onLanguageChange)
            }
            // Keyed on onSave, name and six of the states; a change to any of them rebuilds the
            // save action.
            val saveKeysChanged = composer.changed(onSave) or composer.changed(name) or composer.changed(nameState) or
                    composer.changed(titleState) or composer.changed(iconState) or composer.changed(scriptState) or
                    composer.changed(enabledState) or composer.changed(languageState)
            var onSaveClick = composer.rememberedValue()
            if (saveKeysChanged || onSaveClick == Composer.Empty) {
                // CustomButtonLanguageAction reads the states when clicked, not now, so a reused
                // action still saves the latest typed values.
                onSaveClick = CustomButtonLanguageAction(
                    onSave,
                    name,
                    nameState,
                    titleState,
                    iconState,
                    scriptState,
                    enabledState,
                    languageState,
                    visibleState,
                )
                composer.updateRememberedValue(onSaveClick)
            }
            // Cancel only hides the section through visibleState and writes no edits back. Because
            // it is unkeyed, it is built once.
            var onCancel = composer.rememberedValue()
            if (onCancel == Composer.Empty) {
                onCancel = { visibleState.value = false }
                composer.updateRememberedValue(onCancel)
            }
            // Editor text goes into scriptState, which the editor shows and save reads, and this
            // setter is also built once.
            var onEditorChange = composer.rememberedValue()
            if (onEditorChange == Composer.Empty) {
                onEditorChange = { value: String -> scriptState.value = value }
                composer.updateRememberedValue(onEditorChange)
            }
            // Reading each state's value here makes this body recompose when that state changes.
            // Passing 0 as the change flags gives the callee no per-argument hints.
            ButtonExpandedContent(
                label,
                name,
                isNew,
                nameState.value,
                titleState.value,
                iconState.value,
                scriptState.value,
                enabledState.value,
                languageState.value,
                onNameChange as (String) -> Unit,
                onEnabledChange as (Boolean) -> Unit,
                onLanguageChange as (CustomButtonScriptLanguage) -> Unit,
                onSaveClick as () -> Unit,
                onCancel as () -> Unit,
                onEditorChange as (String) -> Unit,
                composer,
                0,
            )
        } else {
            // As in the toolbar, a skipped pass keeps the previous section content.
            composer.skipToGroupEnd()
        }
    }
}
