@file:JvmName("SnackbarElevationCompat")

package androidx.compose.material3

// Compat for library API drift: Snackbar with the elevation parameter the secure folder's code
// passes; Material 3 has none, so the elevation is drawn as a shadow around the real Snackbar.

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Composable
fun Snackbar(
    snackbarData: SnackbarData,
    containerColor: Color,
    contentColor: Color,
    actionColor: Color,
    shape: Shape,
    elevation: Dp,
) {
    Snackbar(
        snackbarData = snackbarData,
        modifier = Modifier.shadow(elevation, shape),
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        actionColor = actionColor,
    )
}
