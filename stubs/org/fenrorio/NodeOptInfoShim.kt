// Compat for R8 names: the clip exporter builds media3's DefaultAssetLoaderFactory under the name
// of a joni class R8 merged it into; R8 dropped the clock argument, which is the default clock,
// and a missing bitmap loader is media3's own default one.
@file:JvmName("NodeOptInfoShimFile")

package org.fenrorio

import android.content.Context
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.Clock
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.transformer.Codec
import androidx.media3.transformer.DefaultAssetLoaderFactory

fun NodeOptInfo(
    context: Context,
    decoderFactory: Codec.DecoderFactory,
    mediaSourceFactory: MediaSource.Factory,
    bitmapLoader: BitmapLoader?,
): DefaultAssetLoaderFactory = DefaultAssetLoaderFactory(context, decoderFactory, Clock.DEFAULT, mediaSourceFactory, bitmapLoader ?: DataSourceBitmapLoader(context))
