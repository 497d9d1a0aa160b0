@file:JvmName("SortDialogButtonSingletons")

package com.torrivex.app.ui.cast

import com.torrivex.app.ui.browser.dialogs.unheldSingleton

/* Button contents SortDialogLambda2 (R8's SortDialogKt$$ExternalSyntheticLambda2) names in this package; their screens are held by no file, so each refuses to draw. */
@JvmField val `lambda$1578733395`: Any = unheldSingleton(1578733395)
@JvmField val `_lambda$_1344101832`: Any = unheldSingleton(-1344101832)
