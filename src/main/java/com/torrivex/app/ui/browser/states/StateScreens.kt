/*
 * Draws the browser's full-screen placeholder states: an empty folder, content still loading, a
 * request for storage access and a refused permission. Each of the four screens stacks its
 * children in StateColumn and writes its texts through StateTexts, so padding, spacing, typography
 * and centring match across them. The permission screens take their texts from string resources
 * and only report taps through their callbacks. EmptyStateKt lets callers that hold a Composer and
 * bit masks reach EmptyState through a static method.
 */
package com.torrivex.app.ui.browser.states

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.icons.Icon

/** A centred icon, title and optional subtitle for a list with nothing to show. */
@Composable
fun EmptyState(icon: AppIcon, title: String, subtitle: String?, modifier: Modifier = Modifier) {
    StateColumn(modifier) {
        // The 64dp icon tinted onSurfaceVariant sets the empty state apart from the loading and
        // permission states, which tint with primary or error.
        Icon(icon, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        StateTexts(title, subtitle)
    }
}

/** Like [EmptyState], with a progress indicator under the texts while content loads. */
@Composable
fun LoadingState(icon: AppIcon, title: String, subtitle: String?, modifier: Modifier? = Modifier) {
    // A null modifier falls back to the bare Modifier, so the column still gets its padding and
    // layout.
    StateColumn(modifier ?: Modifier) {
        Icon(icon, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
        StateTexts(title, subtitle)
        CircularProgressIndicator(Modifier.size(32.dp))
    }
}

/** Asks for storage access before the library can be read; [onGrantAccess] starts the request. */
@Composable
fun StoragePermissionPrompt(onGrantAccess: () -> Unit) {
    StateColumn(Modifier) {
        Icon(Icons.Shared.Lock, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
        StateTexts(stringResource(R.string.ui_file_permission_title), stringResource(R.string.ui_file_permission_desc_playstore))
        // The button only calls onGrantAccess, and opening any settings page is left to the
        // caller.
        Button(onClick = onGrantAccess) { Text(stringResource(R.string.storage_permission_grant)) }
    }
}

/** Shown once storage access was refused: ask again through [onRequestPermission], or go on with [onContinue]. */
@Composable
fun PermissionDeniedState(onRequestPermission: () -> Unit, modifier: Modifier = Modifier, onContinue: () -> Unit) {
    StateColumn(modifier) {
        Icon(Icons.Shared.Lock, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.error)
        StateTexts(stringResource(R.string.ui_file_permission_title), stringResource(R.string.ui_grant_permission_hint))
        Button(onClick = onRequestPermission) { Text(stringResource(R.string.storage_permission_grant)) }
        // onContinue is called as it is, with no check here of whether access was granted.
        TextButton(onClick = onContinue) { Text(stringResource(R.string.ui_permission_granted)) }
    }
}

/**
 * The caller's modifier comes first and the 32dp padding after it, so with fillMaxSize the padding
 * lands inside the full area rather than around it.
 */
@Composable
private fun StateColumn(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}

@Composable
private fun StateTexts(title: String, subtitle: String?) {
    Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
    // A null subtitle and an empty one both skip the Text, so no blank child adds another 12dp gap
    // to the column.
    if (!subtitle.isNullOrEmpty()) {
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
}

/** Compiled form of [EmptyState] for callers that pass the composer; default bit 3 leaves the modifier out. */
object EmptyStateKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun EmptyState(icon: AppIcon, title: String, subtitle: String?, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        // The default mask wins over the argument: for default = 8, 8 and 8 = 8, so the bare
        // Modifier is used even when a modifier was passed, and a null modifier falls back to it
        // as well.
        val content: @Composable () -> Unit = {
            com.torrivex.app.ui.browser.states.EmptyState(icon, title, subtitle, if (default and 8 != 0 || modifier == null) Modifier else modifier)
        }
        invokeComposable(composer, changed, content)
    }
}
