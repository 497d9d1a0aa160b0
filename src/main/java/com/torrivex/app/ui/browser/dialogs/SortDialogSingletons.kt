@file:JvmName("SortDialogSingletons")

package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/*
 * The fixed button contents SortDialogLambda2 (R8's SortDialogKt$$ExternalSyntheticLambda2) draws, by the
 * names R8 gave them. Id 15's icon is the yt-dlp install prompt's top-bar button (it opens the yt-dlp
 * manager); the others belong to screens no file of the program holds yet, so their content is not
 * known and each refuses to draw.
 */

/** A label or icon whose screen no file holds: composing it fails with its key. */
fun unheldSingleton(key: Int): Any = composableLambdaInstance(key, false) { _: Composer, _: Int ->
    throw IllegalArgumentException("no content $key")
}

@JvmField val `_lambda$_479184087`: @Composable () -> Unit = { Icon(Icons.Filled.Settings, stringResource(R.string.ui_yt_dlp_manager)) }

@JvmField val `lambda$858792660`: Any = unheldSingleton(858792660)
@JvmField val `_lambda$_1507334757`: Any = unheldSingleton(-1507334757)
@JvmField val `lambda$1371353497`: Any = unheldSingleton(1371353497)
@JvmField val `lambda$1012928731`: Any = unheldSingleton(1012928731)
@JvmField val `lambda$696925422`: Any = unheldSingleton(696925422)
@JvmField val `lambda$1394307278`: Any = unheldSingleton(1394307278)
@JvmField val `lambda$1801375806`: Any = unheldSingleton(1801375806)
@JvmField val `_lambda$_78397209`: Any = unheldSingleton(-78397209)
@JvmField val `lambda$1038638618`: Any = unheldSingleton(1038638618)
@JvmField val `_lambda$_1952919695`: Any = unheldSingleton(-1952919695)
@JvmField val `_lambda$_485616918`: Any = unheldSingleton(-485616918)
@JvmField val `_lambda$_863687228`: Any = unheldSingleton(-863687228)
@JvmField val `_lambda$_491383819`: Any = unheldSingleton(-491383819)
@JvmField val `_lambda$_1526829210`: Any = unheldSingleton(-1526829210)
@JvmField val `_lambda$_22290170`: Any = unheldSingleton(-22290170)
@JvmField val `_lambda$_665453626`: Any = unheldSingleton(-665453626)
@JvmField val `_lambda$_66306166`: Any = unheldSingleton(-66306166)
@JvmField val `lambda$391967761`: Any = unheldSingleton(391967761)
