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

// Composable lambdas of ten or more parameters do not lower, so the three slots travel as one list.
private val searchBarBody: @Composable (String, (String) -> Unit, (String) -> Unit, Modifier, Modifier, List<(@Composable () -> Unit)?>, Shape, Dp) -> Unit =
    { query, onQueryChange, onSearch, modifier, inputModifier, slots, shape, elevation ->
        InlineSearchBar(query, onQueryChange, onSearch, modifier, inputModifier, slots[0], slots[1], slots[2], shape, elevation)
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
    shape: Shape,
    tonalElevation: Dp,
    colors: TextFieldColors?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // The caller's flags describe eleven parameters, not these eight, so the lambda compares its inputs itself.
    (searchBarBody as Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Unit>)(
        query, onQueryChange, onSearch,
        if (default and 8 != 0 || modifier == null) Modifier else modifier,
        if (default and 16 != 0 || inputModifier == null) Modifier else inputModifier,
        listOf(placeholder, leadingIcon, trailingIcon), shape, tonalElevation, composer, 0,
    )
}
