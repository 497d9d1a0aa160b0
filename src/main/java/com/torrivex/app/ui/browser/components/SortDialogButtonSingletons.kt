@file:JvmName("SortDialogButtonSingletons")

package com.torrivex.app.ui.browser.components

import com.torrivex.app.ui.browser.dialogs.unheldSingleton

/* Button contents SortDialogLambda2 (R8's SortDialogKt$$ExternalSyntheticLambda2) names in this package; their screens are held by no file, so each refuses to draw. */
@JvmField val `_lambda$_2107915887`: Any = unheldSingleton(-2107915887)
@JvmField val `lambda$1587068034`: Any = unheldSingleton(1587068034)
