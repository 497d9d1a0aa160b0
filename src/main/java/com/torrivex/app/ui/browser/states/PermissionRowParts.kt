package com.torrivex.app.ui.browser.states

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon

/** The permission's icon, centred in its tile; muted once the permission is granted. */
@Composable
fun PermissionIconContent(icon: AppIcon, granted: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(
            icon, null, Modifier.size(24.dp),
            if (granted) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}

/** A small rounded label beside a title, e.g. "Granted". */
@Composable
fun PillBadge(text: String) {
    Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.secondaryContainer) {
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSecondaryContainer)
    }
}

/** One permission of the onboarding as a tappable card: its status row (icon, title, description, state). */
@Composable
fun PermissionSectionCard(title: String, description: String, granted: Boolean, icon: AppIcon, onClick: () -> Unit, modifier: Modifier = Modifier) {
    androidx.compose.material3.Card(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        PermissionStatusRow(granted, icon, false, description, title)(this)
    }
}
