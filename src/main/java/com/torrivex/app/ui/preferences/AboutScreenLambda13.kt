/*
 * Maps one untyped argument to a result, with the branch picked by the classId given at
 * construction; each branch casts the argument to the type it expects and throws
 * ClassCastException on any other type. Some branches read or write PlaybackSession properties,
 * and one builds an ImageView or sets Compose layer transforms. Many branches return a stable
 * identifier or label for an item: its id, name, code, index or class name. The last branches
 * split, filter and trim text lines and test whether a File is a regular file.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import com.torrivex.app.R
import com.torrivex.app.data.lyrics.SupportedLanguage
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.panels.SubColorType
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatio
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.controls.components.sheets.OnlineSubtitleItem
import com.torrivex.app.ui.player.controls.components.sheets.PlaylistItem
import com.torrivex.app.ui.player.controls.components.sheets.SubtitleItem
import java.io.File

/**
 * The classId fixed at construction picks the branch, so one instance always runs the same branch.
 */
class AboutScreenLambda13(private val classId: Int) : Function1<Any?, Any?> {
  public override operator fun invoke(p0: Any?): Any? = when (classId)   {
    0 -> {
      val context = p0 as Context
      // Builds a new ImageView for the given Context that shows the launcher icon.
      ImageView(context).apply { setImageResource(R.mipmap.ic_launcher) }
    }
    1 -> {
      // Widens the Float to Double before writing it as the "sub-speed" property; the branch
      // returns Unit.
      PlaybackSession.setPropertyDouble("sub-speed", (p0 as Float).toDouble())
      Unit
    }
    2 -> {
      val type = p0 as SubColorType
      // Uppercases the property text before Color.parseColor. A missing property gives
      // Color.WHITE, but text that parseColor cannot read throws IllegalArgumentException.
      PlaybackSession.getPropertyString(type.property)?.uppercase()?.let { colorHex -> Color.parseColor(colorHex) } ?: Color.WHITE
    }
    3 -> {
      (p0 as AspectRatio).label
    }
    4 -> {
      (p0 as AspectRatio).label
    }
    5 -> {
      (p0 as TrackNode).id
    }
    6 -> {
      (p0 as AudioChannels).name
    }
    7 -> {
      (p0 as TrackNode).id
    }
    8 -> {
      (p0 as Decoder).name
    }
    9 -> {
      (p0 as EqualizerPreset).name
    }
    10 -> {
      val scope = p0 as ReusableGraphicsLayerScope
      // Rotates the layer a quarter turn counter-clockwise about its centre. The branch returns
      // Unit.
      scope.rotationZ = -90f
      scope.transformOrigin = TransformOrigin.Center
    }
    11 -> {
      (p0 as SupportedLanguage).code
    }
    12 -> {
      p0 as Int
    }
    13 -> {
      (p0 as Anime4KManager.Mode).name
    }
    14 -> {
      val track = p0 as OnlineSubtitleItem
      // Uses the subtitle id as the key, or its hashCode as a string when the id is null. Headers
      // use their title, and every divider uses the same fixed text.
      when (track) {
        is OnlineSubtitleItem.OnlineTrack -> track.subtitle.id ?: track.subtitle.hashCode().toString()
        is OnlineSubtitleItem.Header -> track.title
        is OnlineSubtitleItem.Divider -> "divider"
      }
    }
    15 -> {
      (p0 as OnlineSubtitleItem).javaClass.simpleName
    }
    16 -> {
      p0 as Float
    }
    17 -> {
      (p0 as PlaylistItem).index
    }
    18 -> {
      (p0 as Int).toString() + " px"
    }
    19 -> {
      (p0 as Int).toString() + " fps"
    }
    20 -> {
      val track = p0 as SubtitleItem
      when (track) {
        is SubtitleItem.Track -> track.node.id
        is SubtitleItem.Header -> track.title
        is SubtitleItem.Off -> "off"
        is SubtitleItem.Divider -> "divider"
      }
    }
    21 -> {
      (p0 as SubtitleItem).javaClass.simpleName
    }
    22 -> {
      p0 as String
    }
    23 -> {
      (p0 as AudioVisualizerStyle).name
    }
    24 -> {
      Unit
    }
    25 -> {
      // Splits a "key=value" line into a trimmed pair, or null when there is no key
      val line = p0 as String
      // Worked cases: " a = b " gives ("a", "b"); "a=b=c" splits at the first '=' to give ("a",
      // "b=c"); "=x" has index 0 and no '=' has -1, so both give null.
      val index = line.indexOf('=')
      if (index > 0) {
        val key = line.take(index).trim()
        val value = line.drop(index + 1).trim()
        key to value
      } else null
    }
    26 -> {
      Unit
    }
    27 -> {
      val trimmedLine = p0 as String
      // Keeps non-empty lines that do not start with '#'. The test does not trim, so the caller
      // must trim the line first.
      trimmedLine.isNotEmpty() && !trimmedLine.startsWith("#")
    }
    28 -> {
      (p0 as File).isFile
    }
    else -> {
      (p0 as String).trim()
    }
  }
}
