package com.torrivex.app.ui.preferences

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.popSafely
import me.zhanghai.compose.preference.ProvidePreferenceLocals

/**
 * The frame of a settings screen: a top bar with [title] and a back arrow, over a list of
 * preference rows built by [content]. Back never empties the stack (the tablet detail pane holds a
 * single entry).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceListScaffold(@StringRes title: Int, content: LazyListScope.() -> Unit) {
    val backStack = LocalBackStack.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(title)) },
                navigationIcon = {
                    IconButton(onClick = { backStack.popSafely() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        ProvidePreferenceLocals {
            LazyColumn(Modifier.fillMaxSize().padding(padding), content = content)
        }
    }
}
