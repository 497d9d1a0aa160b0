/*
 * Opens the text as a URI with ACTION_VIEW when classId is 0; any other classId shows the text in
 * a short Toast.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class AboutScreenLambda15(
  private val classId: Int,
  private val context: Context,
  private val text: String,
) : Function0<Any?> {
  public override operator fun invoke(): Any? = when (classId)   {
    0 -> {
      // Uri.parse takes the text as is. If no activity can handle the intent, startActivity
      // throws, and this branch does not catch it.
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(text)))
    }
    1 -> {
      android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT)
              .show()
    }
    else -> {
      android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT)
              .show()
    }
  }
}
