package com.torrivex.app

import androidx.compose.runtime.invokeComposable
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.update.UpdateSheet
import com.torrivex.app.ui.update.UpdateViewModel
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The launcher activity. A FragmentActivity, since the secure-folder gate uses BiometricPrompt.
 * Its compose tree is MainActivityLambda4 id 0 (theme, notice dialog, picture-in-picture box),
 * which hosts [Navigator].
 */
class MainActivity : FragmentActivity() {
    val appearancePreferences by lazy { PreferenceProvider(this, 0)() as AppearancePreferences }
    val playerPreferences by lazy { PreferenceProvider(this, 1)() as PlayerPreferences }

    var isPipMode by mutableStateOf(false)
    var isExpandingFromPip by mutableStateOf(false)
    var isCurrentMediaAudioOnly = false
    val pipHelper = PipHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        setContent(content = MainActivityLambda4(this, 0, 0.toByte()) as @Composable () -> Unit)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isPipMode = isInPictureInPictureMode
        // Leaving PiP keeps the small layout until the window has grown: the expansion completes
        // on the next frame (MainActivityLambda0 id 0).
        if (isInPictureInPictureMode) wasInPipMode = true
        else if (wasInPipMode) {
            pendingPipExitResolution = true
            isExpandingFromPip = true
            window.decorView.post(MainActivityLambda0(0, this))
        }
    }

    /** Picture-in-picture for the mini player: entered on leaving the app when the setting allows it. */
    inner class PipHelper {
        fun updatePictureInPictureParams() {
            if (Build.VERSION.SDK_INT < 31) return
            val autoEnter = playerPreferences.autoPiPOnNavigation.get() && NavigationBarState.isMiniPlayerVisible() &&
                PlaybackSession.state.value.currentItem != null && !isCurrentMediaAudioOnly
            setPictureInPictureParams(PictureInPictureParams.Builder().setAutoEnterEnabled(autoEnter).build())
        }
    }

    /** Edge-to-edge with system bar icons that stay readable on the current theme. */
    fun applyEdgeToEdge(darkTheme: Boolean) {
        val transparent = android.graphics.Color.TRANSPARENT
        val style = if (darkTheme) SystemBarStyle.dark(transparent) else SystemBarStyle.light(transparent, transparent)
        enableEdgeToEdge(statusBarStyle = style, navigationBarStyle = style)
    }

    /** The navigation root, in the form the compiled callers use: (changed flags, composer). */
    fun Navigator(changed: Int, composer: Composer) {
        invokeComposable(composer, changed, navigatorContent)
    }

    private val navigatorContent: @Composable () -> Unit = { NavigatorContent() }
    // A plain three-argument lambda: AppSharedLambda casts it to `@Composable (Screen) -> Unit`, and
    // Kotlin's cast checks the arity, which a compiler-made composable lambda reports as 2.
    private val screenContent: (Screen, Composer, Int) -> Unit = { screen, composer, changed ->
        val content: @Composable () -> Unit = { screen.Content() }
        invokeComposable(composer, changed, content)
    }

    @Composable
    private fun NavigatorContent() {
        val backStack = rememberNavBackStack()
        LaunchedEffect(Unit) { addMainScreenToBackstack(backStack, backStack.isNotEmpty()) }
        UpdatePrompt()
        if (backStack.isEmpty()) return
        CompositionLocalProvider(LocalBackStack provides backStack) {
            NavDisplay(
                backStack = backStack,
                onBack = { MainActivityLambda9(11, backStack, this)() },
                entryProvider = { key ->
                    @Suppress("UNCHECKED_CAST")
                    AppSharedLambda(-1, screenContent)(key) as NavEntry<NavKey>
                },
            )
        }
    }
    var wasInPipMode = false
    var pendingPipExitResolution = false
    fun completePipExpansion() { pendingPipExitResolution = false; wasInPipMode = false; isExpandingFromPip = false }

    /**
     * The update sheet over the app while a release is offered or its APK is ready (the view model
     * checks after the start when auto_update is on): download or install, skip, or later.
     */
    @Composable
    private fun UpdatePrompt() {
        val model: UpdateViewModel = viewModel()
        val state by model.updateState.collectAsState()
        val isDownloading by model.isDownloading.collectAsState()
        val progress by model.downloadProgress.collectAsState()
        val release = when (val offered = state) {
            is UpdateViewModel.UpdateState.Available -> offered.release
            is UpdateViewModel.UpdateState.ReadyToInstall -> offered.release
            else -> return
        }
        val ready = state is UpdateViewModel.UpdateState.ReadyToInstall
        UpdateSheet(
            release, isDownloading, progress, ready, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(),
            MainActivityLambda18(model, release, if (ready) 2 else 0), MainActivityLambda18(model, release, 1), MainActivityLambda17(model, 0),
        )
    }
}
