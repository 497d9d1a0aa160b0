/*
 * Draws a 40 dp circular initial badge for a Seerr account. An overload runs the same drawing
 * through a shared lambda, passing the caller's composer and change flags along with the three
 * arguments.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.seerr.JellyseerrUser

/** The Seerr account's avatar: the first letter of the user's name (or of the server's host) in a circle. */
@Composable
fun SeerrServerAvatar(user: JellyseerrUser?, serverUrl: String, modifier: Modifier? = Modifier) {
    // Takes the first non-null of display name, username and email. With none of them, it uses the
    // URL after "://" (the whole URL if it has no "://"), and "S" when that is blank.
    val name = user?.displayName ?: user?.username ?: user?.email ?: serverUrl.substringAfter("://").ifBlank { "S" }
    // Clipping comes before the background so the fill is circular; a null modifier falls back to
    // Modifier.
    Box(
        (modifier ?: Modifier).size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        // uppercase() on a Char returns a String, so one letter can yield more than one character.
        Text(name.first().uppercase(), color = MaterialTheme.colorScheme.onPrimaryContainer, fontWeight = FontWeight.Bold)
    }
}

private val seerrServerAvatarBody: @Composable (JellyseerrUser?, String, Modifier?) -> Unit =
    { user, serverUrl, modifier -> SeerrServerAvatar(user, serverUrl, modifier) }

/** SeerrServerAvatar in compiled form, for merged callers that pass their composer and flags. */
@Suppress("UNCHECKED_CAST")
fun SeerrServerAvatar(user: JellyseerrUser?, serverUrl: String, modifier: Modifier?, composer: Composer, changed: Int) {
    (seerrServerAvatarBody as Function5<JellyseerrUser?, String, Modifier?, Composer, Int, Unit>)(user, serverUrl, modifier, composer, changed)
}
