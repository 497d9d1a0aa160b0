/*
 * Runs one navigation action on a shared back stack, with the branch picked by the classId given
 * at construction. Most branches either pop through popSafely or push a fixed destination through
 * navigateTo. Branch 16 adds MpvHelpScreen with stack.add and skips navigateTo. Any classId
 * outside 0 to 28 pushes ControlLayoutEditorScreen for the TOP_RIGHT region.
 */
package com.torrivex.app.ui.preferences

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.ui.editor.MpvHelpScreen
import com.torrivex.app.ui.preferences.OpenSourceLicenses as LibrariesScreen
import com.torrivex.app.ui.utils.navigateTo
import com.torrivex.app.ui.utils.popSafely

/**
 * The stack is captured at construction, so every call changes the caller's own back stack in
 * place.
 */
class AboutScreenLambda14(private val stack: NavBackStack<NavKey>, private val classId: Int) : Function0<Unit> {
  public override operator fun invoke() {
    when (classId) {
      0 -> {
        navigateTo(stack,
            LibrariesScreen)
      }
      1 -> {
        popSafely(stack)
      }
      2 -> {
        popSafely(stack)
      }
      3 -> {
        navigateTo(stack,
            YtdlpSettingsScreen)
      }
      4 -> {
        navigateTo(stack,
            LuaScriptsScreen)
      }
      5 -> {
        navigateTo(stack,
            CustomButtonScreen)
      }
      6 -> {
        // Branches 6 and 7 push the same editor screen and differ only in the ConfigType they
        // pass.
        navigateTo(stack,
            ConfigEditorScreen(ConfigEditorScreen.ConfigType.MPV_CONF))
      }
      7 -> {
        navigateTo(stack,
            ConfigEditorScreen(ConfigEditorScreen.ConfigType.INPUT_CONF))
      }
      8 -> {
        popSafely(stack)
      }
      9 -> {
        popSafely(stack)
      }
      10 -> {
        popSafely(stack)
      }
      11 -> {
        popSafely(stack)
      }
      12 -> {
        navigateTo(stack,
            MpvHelpScreen())
      }
      13 -> {
        popSafely(stack)
      }
      14 -> {
        popSafely(stack)
      }
      15 -> {
        popSafely(stack)
      }
      16 -> {
        // Adds straight to the stack without navigateTo, so navigateTo's handling does not apply
        // on this path.
        stack.add(MpvHelpScreen())
      }
      17 -> {
        popSafely(stack)
      }
      18 -> {
        popSafely(stack)
      }
      19 -> {
        popSafely(stack)
      }
      20 -> {
        popSafely(stack)
      }
      21 -> {
        popSafely(stack)
      }
      22 -> {
        popSafely(stack)
      }
      23 -> {
        navigateTo(stack,
            MpvHelpScreen())
      }
      24 -> {
        popSafely(stack)
      }
      25 -> {
        // Passes null as the editor's argument.
        navigateTo(stack,
            LuaScriptEditorScreen(null))
      }
      26 -> {
        popSafely(stack)
      }
      27 -> {
        popSafely(stack)
      }
      28 -> {
        navigateTo(stack,
            MpvConfOwnershipScreen)
      }
      else -> {
        // Catch-all branch: runs for every classId other than 0 to 28.
        navigateTo(stack,
            ControlLayoutEditorScreen(ControlRegion.TOP_RIGHT))
      }
    }
  }
}
