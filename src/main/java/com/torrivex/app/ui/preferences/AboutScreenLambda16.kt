/*
 * Runs one action for the about screen, with the branch picked by the classId given at
 * construction. Some branches copy device information or an ID to the clipboard, some send
 * playback actions to MediaPlaybackService, and others open links with ACTION_VIEW. Failure
 * handling differs by branch: branch 5 swallows errors, branch 6 shows a Toast, and branches 8 and
 * above let startActivity's exceptions reach the caller.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import com.torrivex.app.R
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.utils.clipboard.SafeClipboard

class AboutScreenLambda16(
  private val context: Context,
  private val classId: Int,
) : Function0<Any?> {
  public override operator fun invoke(): Any? = when (classId)   {
    0 -> {
      // Copies the text from CrashActivity.collectDeviceInfo() under a fixed clip label. Branch 7
      // passes false as the last argument here.
      SafeClipboard.copyPlainText(context,
              "mpvrx_device_info",
              CrashActivity.collectDeviceInfo(),
              true)
      Unit
    }
    1 -> {
      // Sends an action-tagged intent to the playback service. Branches 1 and 2 send the same
      // play/pause action.
      context.startService(
          Intent(context, MediaPlaybackService::class.java).setAction("com.torrivex.app.action.NOTIFICATION_PLAY_PAUSE")
      )
      Unit
    }
    2 -> {
      context.startService(
          Intent(context, MediaPlaybackService::class.java).setAction("com.torrivex.app.action.NOTIFICATION_PLAY_PAUSE")
      )
      Unit
    }
    3 -> {
      context.startService(
          Intent(context, MediaPlaybackService::class.java).setAction("com.torrivex.app.action.NOTIFICATION_NEXT")
      )
      Unit
    }
    // Unlike its neighbours, this branch returns startService's result, not Unit.
    4 -> context.startService(
        Intent(context, MediaPlaybackService::class.java).setAction("com.torrivex.app.action.NOTIFICATION_STOP")
    )
    5 -> {
      // runCatching drops any failure to start the activity, and Unit is returned either way.
      runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, "https://media-player.example".toUri())
        )
      }
      Unit
    }
    6 -> {
      try {
        context.startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        "upi://pay?pa=payee%40examplebank&pn=PAYEE&cu=INR".toUri(),
                )
        )
      } catch (_: Exception) {
        // Any exception while starting the payment intent, such as no app being able to handle it,
        // shows this Toast.
        Toast.makeText(context, context.getString(R.string.ui_no_upi_app_found), Toast.LENGTH_SHORT).show()
      }
    }
    7 -> {
      SafeClipboard.copyPlainText(
              context,
              "torrivex_upi_id",
              "payee@examplebank",
              false,
      )
      // The confirmation Toast shows after the copy call returns.
      Toast.makeText(context, context.getString(R.string.ui_upi_id_copied), Toast.LENGTH_SHORT).show()
    }
    8 -> {
      context.startActivity(
              Intent(Intent.ACTION_VIEW, "https://github.com/bloc97/Anime4K".toUri())
      )
    }
    else -> {
      // Catch-all branch for every classId outside 0 to 8. It has no try/catch, so an unhandled
      // intent throws.
      context.startActivity(Intent(Intent.ACTION_VIEW, "https://sub.wyzie.io".toUri()))
    }
  }
}
