package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.torrivex.app.R
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.ProvidePreferenceLocals

/** The open-source libraries the app is built with; a tap opens the library's page. */
@Serializable
object OpenSourceLicenses : Screen {
    private val libraries = listOf(
        OpenSourceLibrary(0, "Jetpack Compose", "androidx.compose", "Apache-2.0", "https://developer.android.com/jetpack/compose"),
        OpenSourceLibrary(0, "AndroidX Room", "androidx.room", "Apache-2.0", "https://developer.android.com/jetpack/androidx/releases/room"),
        OpenSourceLibrary(0, "Koin", "io.insert-koin", "Apache-2.0", "https://insert-koin.io"),
        OpenSourceLibrary(0, "OkHttp", "com.squareup.okhttp3", "Apache-2.0", "https://square.github.io/okhttp"),
        OpenSourceLibrary(0, "kotlinx.serialization", "org.jetbrains.kotlinx", "Apache-2.0", "https://github.com/Kotlin/kotlinx.serialization"),
        OpenSourceLibrary(0, "ComposePreference", "me.zhanghai.compose.preference", "Apache-2.0", "https://github.com/zhanghai/ComposePreference"),
        OpenSourceLibrary(0, "Apache Commons Net", "commons-net", "Apache-2.0", "https://commons.apache.org/net"),
        OpenSourceLibrary(0, "Bouncy Castle", "org.bouncycastle", "MIT", "https://www.bouncycastle.org"),
    )

    @Composable
    override fun Content() {
        OssList(stringResource(R.string.pref_about_oss_libraries), stringResource(R.string.ui_core_open_source_dependencies_used_by_mpvrx), libraries)
    }
}

/** The projects the player engine stands on. */
@Serializable
object Acknowledgements : Screen {
    private val projects = listOf(
        OpenSourceLibrary(0, "mpv", "mpv-player", "LGPL-2.1+", "https://mpv.io"),
        OpenSourceLibrary(0, "FFmpeg", "ffmpeg", "LGPL-2.1+", "https://ffmpeg.org"),
        OpenSourceLibrary(0, "libass", "libass", "ISC", "https://github.com/libass/libass"),
    )

    @Composable
    override fun Content() {
        OssList(stringResource(R.string.about_acknowledgements), stringResource(R.string.about_acknowledgements_summary), projects)
    }
}

@Composable
private fun OssList(title: String, intro: String, entries: List<OpenSourceLibrary>) {
    val context = LocalContext.current
    val backStack = LocalBackStack.current
    Scaffold(topBar = { PreferenceTopAppBar(title = title, onBackClick = { backStack.removeLastOrNull() }) }) { padding ->
        ProvidePreferenceLocals {
            LazyColumn(contentPadding = padding) {
                item { Text(intro, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodyMedium) }
                items(entries, key = { it.name }) { library ->
                    Preference(
                        title = { Text(library.name) },
                        summary = {
                            val description = if (library.descriptionRes != 0) stringResource(library.descriptionRes) + "\n" else ""
                            Text("$description${library.artifact} · ${library.license}")
                        },
                        onClick = { IntentUtils.openUrl(context, library.url.toUri()) },
                    )
                }
            }
        }
    }
}
