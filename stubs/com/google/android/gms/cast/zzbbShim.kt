// Compat for R8 names: media3's DefaultDecoderFactory built from its builder, under a
// play-services name R8 gave it.
@file:JvmName("zzbbShimFile")

package com.google.android.gms.cast

import androidx.media3.transformer.DefaultDecoderFactory
import com.google.android.gms.tasks.zzrShim

fun zzbbShim(builder: zzrShim): DefaultDecoderFactory =
    DefaultDecoderFactory.Builder(builder.context).setEnableDecoderFallback(builder.zzc).build()
