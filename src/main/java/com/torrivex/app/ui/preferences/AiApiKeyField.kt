/*
 * Renders a single-line text field for pasting an API key, headed by a formatted string resource
 * that includes the service's title and labelled by AiIntegrationScreen.ApiKeyLabel. The text is
 * masked with PasswordVisualTransformation unless the shared visible state is true, so anything
 * that flips that state reveals or hides the key on the next recomposition. Input is not stored
 * here: the caller supplies the current TextFieldValue and receives every edit through onChange.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.torrivex.app.R

/**
 * Implements a five-argument function of value, change callback, focus callback, composer and
 * change flags, so an instance fits wherever a function of that shape is expected; info and
 * visible are fixed at construction.
 */
internal class AiApiKeyField(
    private val info: AiIntegrationScreen.ApiKeyInfo,
    private val visible: MutableState<Boolean>
) : Function5<TextFieldValue, Function1<TextFieldValue, Unit>, Function0<Unit>, Composer, Int, Unit> {
    override fun invoke(
        value: TextFieldValue,
        onChange: Function1<TextFieldValue, Unit>,
        onFocused: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        var direct = changed
        // When the bits under mask 6 are clear, the composer compares value with the previous one:
        // with changed = 0 and an equal value, direct becomes 2, otherwise 4.
        if ((changed and 6) == 0) {
            direct = (if (composer.changed(value)) 4 else 2) or changed
        }
        // onChange is compared by instance, adding 16 when it is the same object or 32 when it is
        // a new one, so 2 becomes 18.
        if ((changed and 0x30) == 0) {
            direct = direct or (if (composer.changedInstance(onChange)) 32 else 16)
        }
        // Skips recomposition when neither the value nor the change callback differ.
        if (composer.shouldExecute((direct and 0x413) != 0x412, direct and 1)) {
          // The body as a composable lambda, run with this composer (invoke itself is not composable).
          val body: @Composable () -> Unit = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.pref_paste_api_key, info.title)
                )
                val modifier = Modifier.fillMaxWidth(1f)
                // visible.value is read inside the body, so this composable observes the state and
                // redraws the mask when it flips.
                val transformation = if (visible.value) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                }
                TextField(
                    value = value,
                    onValueChange = onChange,
                    modifier = modifier,
                    label = {
                        AiIntegrationScreen.ApiKeyLabel(info)
                    },
                    visualTransformation = transformation,
                    singleLine = true
                )
            }
          }
          invokeComposable(composer, 1, body)
        } else {
            // Nothing is drawn on a skip, and the composer moves past this group so its position
            // matches the previous composition.
            composer.skipToGroupEnd()
        }
    }
}
