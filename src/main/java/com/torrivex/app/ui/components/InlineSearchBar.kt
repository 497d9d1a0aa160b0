@file:JvmName("InlineSearchBarComposable")

package com.torrivex.app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A search field that stands in for a screen's top bar while search is open. [modifier] places the
 * bar, [inputModifier] goes to the text field (callers attach their focus requester there).
 * Submitting hides the keyboard before [onSearch] runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InlineSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    shape: Shape = SearchBarDefaults.inputFieldShape,
    tonalElevation: Dp = 6.dp,
    colors: TextFieldColors? = null,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = tonalElevation,
    ) {
        SearchBarDefaults.InputField(
            query = query,
            onQueryChange = onQueryChange,
            onSearch = {
                keyboardController?.hide()
                onSearch(it)
            },
            expanded = false,
            onExpandedChange = {},
            modifier = inputModifier.fillMaxWidth(),
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors ?: SearchBarDefaults.inputFieldColors(),
        )
    }
}

/** [InlineSearchBar] in the compiled form merged lambdas call, with the caller's composer and flags. */
@Suppress("UNCHECKED_CAST")
fun InlineSearchBar(
    query: String,
    onQueryChange: Function1<*, *>,
    onSearch: Function1<*, *>,
    modifier: Modifier?,
    inputModifier: Modifier?,
    placeholder: Any?,
    leadingIcon: Any?,
    trailingIcon: Any?,
    shape: Shape?,
    tonalElevation: Dp,
    colors: TextFieldColors?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val outer = if (default and 8 != 0 || modifier == null) Modifier else modifier
    val input = if (default and 16 != 0 || inputModifier == null) Modifier else inputModifier
    val elevation = if (default and 512 != 0) 6.dp else tonalElevation
    val body: @Composable () -> Unit = {
        InlineSearchBar(
            query, onQueryChange as (String) -> Unit, onSearch as (String) -> Unit, outer, input,
            placeholder as (@Composable () -> Unit)?, leadingIcon as (@Composable () -> Unit)?, trailingIcon as (@Composable () -> Unit)?,
            if (default and 256 != 0 || shape == null) SearchBarDefaults.inputFieldShape else shape, elevation, colors,
        )
    }
    // The body captures the arguments, so it always runs (bit 0) instead of comparing them.
    (body as Function2<Composer, Int, Unit>)(composer, 1)
}
