/*
 * Runs one of thirty short UI and player tasks (update toasts, WebDAV size probes, subtitle
 * downloads, artwork and palette extraction, Anime4K shader setup, custom button loading and
 * others) as the body of a two-argument suspend lambda. A caller invokes it with a CoroutineScope;
 * invoke builds a fresh copy through create, which may swap the scope into the owner slot, then
 * runs invokeSuspend. invokeSuspend routes by classId to one private body that reads its inputs
 * from the owner, first and second slots by cast. None of the bodies suspend, and invoke decides
 * per classId whether the caller gets the body's value or Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.`CoreTextFieldKt$TextFieldCursorHandle$2$1$1$1`
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.core.content.FileProvider
import androidx.core.os.HandlerCompat
import androidx.navigation3.runtime.NavBackStack
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.torrivex.app.R
import com.torrivex.app.data.network.client.WebDavClient
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.domain.navidrome.NavidromeMusicTab
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.repository.subtitlehub.MpvRxSubtitleHubRepository
import com.torrivex.app.ui.browser.dialogs.QualityPresetConfig
import com.torrivex.app.ui.browser.dialogs.VideoCompressionPreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.dialogs.saveQualityPresetConfig
import com.torrivex.app.ui.browser.jellyfin.JellyfinUiState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.editor.SafeCodeEditor
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.player.ChapterNode
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.ui.player.PlaybackItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.PlayerViewModel.CustomButtonScriptTarget
import com.torrivex.app.ui.player.anime4k.applyAnime4KShaderChain
import com.torrivex.app.ui.player.anime4k.clearAnime4KShaders
import com.torrivex.app.ui.player.anime4k.selectRuntimeStableAnime4K
import com.torrivex.app.ui.player.controls.artworkVisualizerPalette
import com.torrivex.app.ui.player.controls.stripAudioExtension
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import com.torrivex.app.ui.update.UpdateViewModel
import com.torrivex.app.ui.update.UpdateViewModel.UpdateState
import com.torrivex.app.ui.update.UpdateViewModel.UpdateState.Idle
import com.torrivex.app.ui.update.UpdateViewModel.UpdateState.NoUpdate
import com.torrivex.app.ui.utils.popSafely
import com.torrivex.app.utils.clipboard.SafeClipboard
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.ranges.RangesKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.Request

/**
 * Hosts several coroutine bodies in one class; [classId] selects which body runs.
 * [owner] is replaced by the coroutine scope for bodies that need it.
 */
class AboutScreenContentLambda private constructor(
  private val classId: Int,
  private var owner: Any?,
  private val first: Any?,
  private val second: Any?,
  completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

  /**
   * Fixes classId to 9 and stores the model as owner, the context as first and the state as
   * second, the slots showSeerrActionMessage reads.
   */
  constructor(state: MutableState<*>, context: Context, model: SeerrViewModel, completion: Continuation<*>?) :
    this(9, model, context, state, completion)

  constructor(context: Context, owner: Any?, second: Any?, completion: Continuation<*>?, classId: Int) :
    this(classId, owner, context, second, completion)

  /**
   * The two states are stored in swapped order: state1 becomes first and state becomes second.
   */
  constructor(owner: Any?, state: MutableState<*>, state1: MutableState<*>, completion: Continuation<*>?, classId: Int) :
    this(classId, owner, state1, state, completion)

  constructor(owner: Any?, first: Any?, second: Any?, completion: Continuation<*>?, classId: Int) :
    this(classId, owner, first, second, completion)

  constructor(first: Any?, second: Any?, completion: Continuation<*>?, classId: Int) :
    this(classId, null, first, second, completion)

  /**
   * getOrThrow rethrows a failed result passed in before any body runs; otherwise the body's
   * return value becomes the coroutine result.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    return when (classId) {
      0 -> showAlreadyLatestToast()
      1 -> launchCursorHandleGestures()
      2 -> probeRemoteFileSize()
      3 -> downloadSubtitle()
      4 -> loadFirstFrame()
      5 -> loadCompressorVideos()
      6 -> savePresetConfig()
      7 -> syncJellyfinMusicTab()
      8 -> resetJellyfinSelection()
      9 -> showSeerrActionMessage()
      10 -> resetMediaLibraryType()
      11 -> selectNavidromeTab()
      12 -> selectRecentlyPlayedType()
      13 -> syncEditorText()
      14 -> copyMediaInfo()
      15 -> shareMediaInfo()
      16 -> updateServiceChapters()
      17 -> loadMpvScript()
      18 -> loadArtwork()
      19 -> addAudioTrack()
      20 -> loadCustomButtonsFromFile()
      21 -> selectAnime4KMode()
      22 -> loadCustomButtonsFromPath()
      23 -> updateAudioTitle()
      24 -> extractArtworkColors()
      25 -> buildVisualizerPalette()
      26 -> showAdvancedToast()
      27 -> loadCustomButtons()
      28 -> applyScriptText()
      else -> showDeletedAndClose()
    }
  }

  /**
   * The toast appears only while the state holds NoUpdate, and the state is then reset to Idle, so
   * a later run with an unchanged state shows nothing.
   */
  private fun showAlreadyLatestToast(): Any? {
    val viewModel = owner as UpdateViewModel?
    if (viewModel != null) {
      val updateState = second as MutableState<UpdateState>
      if (updateState.value is NoUpdate) {
        val context = first as Context
        Toast.makeText(context, context.getString(R.string.ui_already_using_latest_version), Toast.LENGTH_SHORT).show()
        viewModel._updateState.value = Idle
      }
    }
    return Unit
  }

  /**
   * Starts two undispatched child jobs on the same pointer scope and observer, differing only in
   * the last argument (1 and 2); only the second Job is returned, and invoke passes it back for
   * classId 1.
   */
  private fun launchCursorHandleGestures(): Any? {
    val scope = owner as CoroutineScope
    val pointerScope = first as PointerInputScope
    val observer = second as TextDragObserver
    scope.launch(
      start = CoroutineStart.UNDISPATCHED,
      block = `CoreTextFieldKt$TextFieldCursorHandle$2$1$1$1`(pointerScope, observer, null, 1)
        as suspend CoroutineScope.() -> Unit
    )
    return scope.launch(
      start = CoroutineStart.UNDISPATCHED,
      block = `CoreTextFieldKt$TextFieldCursorHandle$2$1$1$1`(pointerScope, observer, null, 2)
        as suspend CoroutineScope.() -> Unit
    )
  }

  /**
   * Returns a Result<Long> instead of throwing, except that cancellation is rethrown so the
   * coroutine still stops.
   */
  private fun probeRemoteFileSize(): Any? {
    val client = first as WebDavClient
    return try {
      // Without a sardine instance no request is made.
      val sardine = client.sardine ?: return Result.failure<Long>(IOException("Not connected"))
      val path = RangesKt.from_I_xz5u8(second as String)
      // A listing at depth 0 yields the resource itself, so only its first entry is used; a failed
      // listing becomes null and goes to the HTTP probe.
      val resource = runCatching { sardine.list(0, client.buildHttpUrl(path, false).url) }
        .getOrNull()
        ?.firstOrNull()
      // A resource whose closeBits equals the WebDAV directory type is rejected, since a directory
      // has no file size.
      if (resource != null && "httpd/unix-directory" == resource.props.closeBits as String?) {
        Result.failure<Long>(IOException("File not found or is a directory"))
      } else {
        // Fall back to an HTTP probe when the listing has no usable size
        val size = (resource?.props?.sink as Long?)?.takeIf { it >= 0L } ?: client.probeSizeOverHttp(path)
        // Both a null and a negative probe result end as a failure, so a success always carries a
        // size of zero or more.
        if (size == null || size < 0L) {
          Result.failure<Long>(IOException("WebDAV server did not provide a file size"))
        } else {
          Result.success(size)
        }
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure<Long>(e)
    }
  }

  /**
   * Resolves the subtitle's real download link, fetches it over OkHttp and stores the bytes,
   * returning a Result with whatever fileStore.save returns.
   */
  private fun downloadSubtitle(): Any? {
    val subtitle = first as OnlineSubtitle
    val repository = owner as MpvRxSubtitleHubRepository
    val apiSources = repository.apiSources
    return try {
      val download = repository.resolveDownloadIfNeeded(subtitle)
      val builder = Request.Builder()
        .url(download.url)
        .header(
          "User-Agent",
          "Mozilla/5.0 (Linux; Android 14; mpvRx) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Mobile Safari/537.36"
        )
      // The Referer header is added only when the resolved download carries one.
      download.referer?.let { builder.header("Referer", it) }
      // Source-specific authentication is added to the builder before build, so it is part of the
      // sent request.
      apiSources.authenticateDownload(subtitle, builder)
      val request = builder.build()
      val source = subtitle.metadata["subtitleHubAuthenticatedSource"]
      // Downloads authenticated for these sources use the client that does not follow redirects
      val client = if (source != "subsource_net" && source != "subs_ro") apiSources.client
      else apiSources.noRedirectClient
      val fileName = second as String
      // use closes the response on every path; a non-2xx code such as 404 becomes a failure
      // reading "Download failed: 404".
      client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
          Result.failure<Any?>(Exception("Download failed: ${response.code}"))
        } else {
          Result.success<Any?>(repository.fileStore.save(response.body.bytes(), subtitle, fileName))
        }
      }
    } catch (e: Exception) {
      Log.e("mpvRxSubtitleHub", "TorriVex SubtitleHub download failed", e)
      Result.failure<Any?>(e)
    }
  }

  /**
   * Returns the frame at time 0 as an ImageBitmap, or null when the source cannot be opened, has
   * no frame or throws.
   */
  private fun loadFirstFrame(): Any? {
    val context = first as Context
    val uri = second as Uri
    return runCatching {
      val retriever = MediaMetadataRetriever()
      try {
        retriever.setDataSource(context, uri)
        retriever.getFrameAtTime(0L)?.asImageBitmap()
      } finally {
        // Errors from release are swallowed so they cannot replace the frame or the original
        // error.
        try {
          retriever.release()
        } catch (_: Throwable) {
        }
      }
    }.getOrNull()
  }

  private fun loadCompressorVideos(): Any? {
    (owner as VideoCompressorViewModel).loadVideos(first as Context, second as ArrayList<Uri>)
    return Unit
  }

  /**
   * Each fixed preset is saved under its own preferences key and then mirrored into the UI state;
   * CUSTOM returns early, so it is neither saved nor changed in state.
   */
  private fun savePresetConfig(): Any? {
    val config = second as QualityPresetConfig
    val viewModel = first as VideoCompressorViewModel
    val preset = owner as VideoCompressionPreset
    when (preset) {
      VideoCompressionPreset.HIGH -> saveQualityPresetConfig(viewModel.prefs, "preset_high", config)
      VideoCompressionPreset.MEDIUM -> saveQualityPresetConfig(viewModel.prefs, "preset_medium", config)
      VideoCompressionPreset.LOW -> saveQualityPresetConfig(viewModel.prefs, "preset_low", config)
      VideoCompressionPreset.CUSTOM -> return Unit
    }
    viewModel._uiState.update { state ->
      when (preset) {
        VideoCompressionPreset.HIGH -> state.copy(highPresetConfig = config)
        VideoCompressionPreset.MEDIUM -> state.copy(mediumPresetConfig = config)
        VideoCompressionPreset.LOW -> state.copy(lowPresetConfig = config)
        VideoCompressionPreset.CUSTOM -> state
      }
    }
    return Unit
  }

  /**
   * Finds the active music tab's position in the owner list and passes it to the callback; a tab
   * not in the list gives -1 and no call.
   */
  private fun syncJellyfinMusicTab(): Any? {
    val index = (owner as List<*>).indexOf((second as MutableState<JellyfinUiState>).value.musicActiveTab)
    if (index >= 0) {
      (first as (Int) -> Any?)(index)
    }
    return Unit
  }

  /**
   * Selection is cleared on every run, but the detail view is closed only while one is open.
   */
  private fun resetJellyfinSelection(): Any? {
    (owner as SelectionManager).clear()
    if ((second as MutableState<JellyfinUiState>).value.detailItem != null) {
      (first as JellyfinViewModel).closeDetail()
    }
    return Unit
  }

  /**
   * The message is shown once and then set to null in the UI state, so a repeat run with the same
   * state shows nothing.
   */
  private fun showSeerrActionMessage(): Any? {
    val actionMessage = (second as MutableState<SeerrUiState>).value.actionMessage
    if (actionMessage != null) {
      val context = first as Context
      val viewModel = owner as SeerrViewModel
      Toast.makeText(context, actionMessage, Toast.LENGTH_SHORT).show()
      viewModel._uiState.update { it.copy(actionMessage = null) }
    }
    return Unit
  }

  /**
   * Only when the flag is false is the library type forced back to Video, and the preference is
   * written only if it differs.
   */
  private fun resetMediaLibraryType(): Any? {
    if (!(second as MutableState<Boolean>).value) {
      val type = (first as MutableState<MediaLibraryType>).value
      if (type != MediaLibraryType.Video) {
        (owner as BrowserPreferences).mediaLibraryType.set(MediaLibraryType.Video)
      }
    }
    return Unit
  }

  /**
   * Acts only after scrolling stops; settledPage indexes the tab list, and a page past its end
   * (page 3 of a three-tab list) changes nothing.
   */
  private fun selectNavidromeTab(): Any? {
    val pagerState = owner as PagerState
    if (!pagerState.isScrollInProgress) {
      val tab = (first as List<NavidromeMusicTab>).getOrNull(pagerState.settledPage)
      if (tab != null) {
        val viewModel = second as NavidromeViewModel
        viewModel._uiState.update { it.copy(activeTab = tab) }
      }
    }
    return Unit
  }

  /**
   * The settled page maps to MediaLibraryType by enum order; selection is cleared only when the
   * type actually changes, so reruns on the same page keep it.
   */
  private fun selectRecentlyPlayedType(): Any? {
    val pagerState = owner as PagerState
    if (!pagerState.isScrollInProgress) {
      val type = MediaLibraryType.entries.getOrNull(pagerState.settledPage)
      if (type != null) {
        val selectionManager = first as SelectionManager
        val selectedType = second as MutableState<MediaLibraryType>
        if (selectedType.value != type) {
          selectionManager.clear()
          selectedType.value = type
        }
      }
    }
    return Unit
  }

  /**
   * The editor is rewritten only when its text differs, which avoids resetting it when both
   * already match.
   */
  private fun syncEditorText(): Any? {
    val updating = second as MutableState<Boolean>
    val editor = owner as SafeCodeEditor
    val text = first as String
    if (editor.text.toString() != text) {
      // The flag is true only for the duration of setText, so code reading it during that call
      // sees the change as made here.
      updating.value = true
      editor.setText(text)
      updating.value = false
    }
    return Unit
  }

  /**
   * Copies the text in second with a label built from first, passing the activity and true to
   * SafeClipboard.
   */
  private fun copyMediaInfo(): Any? =
    SafeClipboard.copyPlainText(
      owner as MediaInfoActivity,
      "Media Info - " + (first as String),
      second as String,
      true
    )

  private fun shareMediaInfo(): Any? {
    val context = owner as MediaInfoActivity
    // The FileProvider authority is the package name plus ".provider"; for package com.example it
    // is com.example.provider.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", first as File)
    val fileName = second as String
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_STREAM, uri)
      putExtra(Intent.EXTRA_SUBJECT, "Media Info - $fileName")
      putExtra(Intent.EXTRA_TEXT, "Media information for: $fileName")
      // Without this read grant the chosen app could not open the content URI.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(shareIntent, "Share Media Info"))
    return Unit
  }

  /**
   * Keeps only finite, non-negative chapter times, one chapter per time, in ascending order; for
   * times 5, NaN, -1, 5, 2 the list becomes 2 then 5.
   */
  private fun updateServiceChapters(): Any? {
    val service = first as MediaPlaybackService
    service.chapters = (second as List<ChapterNode>)
      .filter { it.time.isFinite() && it.time >= 0.0f }
      .distinctBy { it.time }
      .sortedBy { it.time }
    val chapter = runCatching { PlaybackSession.getPropertyInt("chapter") }.getOrNull()
    // The player's chapter index is kept only if it fits the cleaned list; with two chapters an
    // index of 3 or a failed read becomes -1.
    service.currentChapterIndex = chapter?.takeIf { it >= 0 && it < service.chapters.size } ?: -1
    service.updateNotification()
    return Unit
  }

  /**
   * The script is loaded and the toast shown only while the activity accepts player commands;
   * otherwise nothing happens.
   */
  private fun loadMpvScript(): Any? {
    val activity = owner as PlayerActivity
    if (activity.canIssueMpvCommands()) {
      PlaybackSession.command("load-script", (first as File).absolutePath)
      activity.viewModel.showToast("Loaded script: " + (second as String))
    }
    return Unit
  }

  /**
   * Tries three sources in order and stops at the first bitmap: the item's artwork URI, a player
   * thumbnail at 480, then artwork embedded in the playing file.
   */
  private fun loadArtwork(): Any? {
    val activity = first as PlayerActivity
    val item = second as PlaybackItem?
    var bitmap: Bitmap? = HandlerCompat.Api28Impl.decodeArtworkUri(activity, item?.artworkUri)
    if (bitmap == null) {
      bitmap = runCatching { PlaybackSession.grabThumbnail(480) }.getOrNull()
      if (bitmap == null) {
        bitmap = runCatching {
          val playableUri = activity.currentPlayableUri
          // With no playable URI the last source is skipped and the result stays null.
          if (playableUri == null || playableUri.isBlank()) return@runCatching null
          val uri = Uri.parse(playableUri)
          // Local files are read by path, content URIs through the resolver
          val localPath = when (uri.scheme) {
            null, "file" -> uri.path ?: playableUri
            "content" -> null
            else -> return@runCatching null
          }
          val retriever = MediaMetadataRetriever()
          try {
            if (localPath != null) {
              retriever.setDataSource(localPath)
            } else {
              retriever.setDataSource(activity, uri)
            }
            HandlerCompat.Api28Impl.decodeEmbeddedArtwork(localPath, retriever)
          } finally {
            // The retriever is released even when decoding throws; runCatching then turns that
            // error into null.
            retriever.release()
          }
        }.getOrNull()
      }
    }
    return bitmap
  }

  /**
   * The title argument is passed only when owner holds one; both forms pass the "cached" flag.
   */
  private fun addAudioTrack(): Any? {
    val url = first as String
    val title = owner as String?
    if (title != null) {
      PlaybackSession.command("audio-add", url, "cached", title)
    } else {
      PlaybackSession.command("audio-add", url, "cached")
    }
    (second as PlayerViewModel).showToast("Audio track added")
    return Unit
  }

  private fun loadCustomButtonsFromFile(): Any? =
    (owner as PlayerViewModel).loadCustomButtonsScript(first as File, second as CustomButtonScriptTarget)

  /**
   * Errors while switching are logged and not rethrown, so a failed shader setup leaves playback
   * running.
   */
  private fun selectAnime4KMode(): Any? {
    val mode = first as Anime4KManager.Mode
    val viewModel = second as PlayerViewModel
    try {
      var applied = true
      if (mode === Anime4KManager.Mode.OFF) {
        clearAnime4KShaders()
      } else {
        // The requested mode may be lowered for the device; if it comes back as OFF, shaders are
        // cleared instead of applied.
        val stableShader = selectRuntimeStableAnime4K(
          mode,
          viewModel.decoderPreferences.anime4kQuality.get(),
          viewModel.appContext,
          viewModel.decoderPreferences.anime4kIn4k.get()
        )
        if (stableShader.mode === Anime4KManager.Mode.OFF) {
          clearAnime4KShaders()
        } else {
          // The darken, thin and deblur toggles are copied from preferences before the chain is
          // built, so the chain uses current settings.
          viewModel.anime4kManager.enableDarken = viewModel.decoderPreferences.anime4kDarken.get()
          viewModel.anime4kManager.enableThin = viewModel.decoderPreferences.anime4kThin.get()
          viewModel.anime4kManager.enableDeblur = viewModel.decoderPreferences.anime4kDeblur.get()
          applied = applyAnime4KShaderChain(viewModel.anime4kManager, stableShader.mode, stableShader.quality)
          if (applied) {
            // The OpenGL options are set only when the GPU API is not Vulkan; direct rendering is
            // enabled in both cases.
            if (PlaybackSession.getPropertyString("gpu-api") != "vulkan") {
              PlaybackSession.setOptionString("opengl-pbo", "yes")
              PlaybackSession.setOptionString("opengl-early-flush", "no")
            }
            PlaybackSession.setOptionString("vd-lavc-dr", "yes")
          }
        }
      }
      // applied stays true on the OFF paths, so HDR output and ambient mode are refreshed there as
      // well, and skipped only when applying the chain fails.
      if (applied) {
        viewModel.applyHdrScreenOutput(viewModel._hdrScreenMode.value)
        viewModel.restartAmbientIfActive()
      }
    } catch (e: Throwable) {
      Log.e("PlayerViewModel", "Failed to apply Anime4K mode ${mode.name}", e)
    }
    return Unit
  }

  private fun loadCustomButtonsFromPath(): Any? =
    (owner as PlayerViewModel).loadCustomButtonsScript(File(first as String), second as CustomButtonScriptTarget)

  /**
   * The item's title wins unless blank; otherwise the fallback string is used, and a blank or
   * missing result leaves the state unchanged.
   */
  private fun updateAudioTitle(): Any? {
    val item = owner as PlaybackItem?
    val title = item?.title?.takeIf { !it.isBlank() } ?: first as String?
    if (title != null && !title.isBlank()) {
      (second as MutableState<String>).value = stripAudioExtension(title)
    }
    return Unit
  }

  /**
   * Sets the produced state to a pair of translucent colors, or null when the palette finds
   * nothing or extraction throws.
   */
  private fun extractArtworkColors(): Any? {
    val producer = second as ProduceStateScope<Pair<Color, Color>?>
    val bitmap = first as Bitmap
    runCatching {
      val palette = Palette.Builder(bitmap).maximumColorCount(16).generate()
      // The primary falls back from vibrant to dominant to muted, then to 0; the secondary falls
      // back from dark vibrant to dark muted, then to the primary.
      val primary = palette.getSwatchForTarget(Target.VIBRANT)?.rgb
        ?: palette.dominantSwatch?.rgb
        ?: palette.getSwatchForTarget(Target.MUTED)?.rgb
        ?: 0
      val secondary = palette.getSwatchForTarget(Target.DARK_VIBRANT)?.rgb
        ?: palette.getSwatchForTarget(Target.DARK_MUTED)?.rgb
        ?: primary
      // With no swatches both values are 0 and no pair is produced; otherwise a 0 side takes the
      // other's color, with alpha 0.5 for the first and 0.3 for the second.
      if (primary == 0 && secondary == 0) {
        null
      } else {
        Color(if (primary != 0) primary else secondary).copy(alpha = 0.5f) to
          Color(if (secondary != 0) secondary else primary).copy(alpha = 0.3f)
      }
    }.onSuccess { producer.value = it }
      .onFailure { producer.value = null }
    return Unit
  }

  /**
   * Any failure building the palette returns the given fallback.
   */
  private fun buildVisualizerPalette(): Any? {
    val bitmap = second as Bitmap
    val fallback = first as VisualizerPalette
    return runCatching { artworkVisualizerPalette(bitmap, fallback) }.getOrDefault(fallback)
  }

  private fun showAdvancedToast(): Any? {
    (second as MutableState<Boolean>).value = false
    Toast.makeText(first as Context, owner as String, Toast.LENGTH_SHORT).show()
    return Unit
  }

  /**
   * Fills exactly eight slots from the stored JSON, first read as a slots object and then as a
   * plain list; blank input or two failed parses leave the slots as they were.
   */
  private fun loadCustomButtons(): Any? {
    val slots = second as SnapshotStateList<CustomButton?>
    val raw = (first as PlayerPreferences).customButtons.get()
    if (!raw.isBlank()) {
      val loaded = runCatching {
        // At most eight slots are kept and shorter lists are padded with nulls; three decoded
        // slots give three buttons and five nulls.
        val decoded = Json.decodeFromString(CustomButtonSlots.serializer(), raw).slots.take(8)
        val padded = ArrayList<CustomButton?>(decoded)
        while (padded.size < 8) {
          padded.add(null)
        }
        slots.clear()
        slots.addAll(padded)
      }
      // The slots are replaced only after decoding and padding succeed, so the first format never
      // leaves them half filled.
      if (loaded.isFailure) {
        // Fall back to a plain list of buttons
        try {
          val buttons = Json.decodeFromString(ListSerializer(CustomButton.serializer()), raw)
          // List entries past the eighth are ignored and the rest stay null; ten buttons give the
          // first eight.
          val padded = MutableList<CustomButton?>(8) { null }
          buttons.forEachIndexed { index, button ->
            if (index < 8) {
              padded[index] = button
            }
          }
          slots.clear()
          slots.addAll(padded)
        } catch (_: Throwable) {
        }
      }
    }
    return Unit
  }

  /**
   * Stores the owner text in the string state and then sets the flag state to false.
   */
  private fun applyScriptText(): Any? {
    (second as MutableState<String>).value = owner as String
    (first as MutableState<Boolean>).value = false
    return Unit
  }

  /**
   * Shows a toast naming the deleted script, then pops the back stack; invoke passes popSafely's
   * result to the caller.
   */
  private fun showDeletedAndClose(): Any? {
    val context = first as Context
    Toast.makeText(
      context,
      context.getString(R.string.toast_file_deleted, (owner as LuaScriptEditorScreen).scriptName),
      Toast.LENGTH_SHORT
    ).show()
    return (second as NavBackStack).popSafely()
  }

  /**
   * Runs a fresh copy so this instance's slots stay as built, even when create swaps the scope
   * into owner.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as AboutScreenContentLambda
    val result = lambda.invokeSuspend(Result.success(Unit))
    // Only some bodies hand their result back to the caller
    return when (classId) {
      // Bodies 1 to 4, 14, 18, 20, 22, 25 and every id of 29 or more return their value; all
      // listed ids return Unit.
      0, in 5..13, 15, 16, 17, 19, 21, 23, 24, 26, 27, 28 -> Unit
      else -> result
    }
  }

  /**
   * For the listed ids the incoming CoroutineScope replaces owner; other ids keep the owner given
   * at construction.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val captured = when (classId) {
      1, 2, 4, 16, 18, 21, 24, 25, 27 -> value
      else -> owner
    }
    return AboutScreenContentLambda(classId, captured, first, second, completion) as Continuation<Unit>
  }
}
