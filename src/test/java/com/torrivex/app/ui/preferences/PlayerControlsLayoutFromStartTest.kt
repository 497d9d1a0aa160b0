package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S8 from the start: settings -> Player controls layout; the seek bar style picked there is the one the player's seek bar reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerControlsLayoutFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aSeekbarStylePickedInTheLayoutScreenIsStored() {
        rule.openSettingsEntry(app.getString(R.string.pref_layout_title))
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_section_seekbar_style)))
        val style = GlobalContext.get().get<AppearancePreferences>().seekbarStyle
        rule.onAllNodes(isSelectable())[SeekbarStyle.SLIM.ordinal].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { style.get() == SeekbarStyle.SLIM }
    }
}
