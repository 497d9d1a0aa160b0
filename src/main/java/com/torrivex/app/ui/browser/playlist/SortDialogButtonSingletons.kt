@file:JvmName("SortDialogButtonSingletons")

package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.ui.browser.dialogs.unheldSingleton

/* Button contents SortDialogLambda2 (R8's SortDialogKt$$ExternalSyntheticLambda2) names in this package; their screens are held by no file, so each refuses to draw. */
@JvmField val `_lambda$_1809262728`: Any = unheldSingleton(-1809262728)
@JvmField val `_lambda$_839370321`: Any = unheldSingleton(-839370321)
