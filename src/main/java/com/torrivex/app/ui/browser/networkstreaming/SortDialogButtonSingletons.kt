@file:JvmName("SortDialogButtonSingletons")

package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.ui.browser.dialogs.unheldSingleton

/* Button contents SortDialogLambda2 (R8's SortDialogKt$$ExternalSyntheticLambda2) names in this package; their screens are held by no file, so each refuses to draw. */
@JvmField val `_lambda$_1251325925`: Any = unheldSingleton(-1251325925)
