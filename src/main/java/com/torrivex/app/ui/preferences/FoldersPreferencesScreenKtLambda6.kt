// The name under which the folder-blacklist dialog builds the folder list's items.
@file:JvmName("FoldersPreferencesScreenKtLambda6Alias")

package com.torrivex.app.ui.preferences

typealias FoldersPreferencesScreenKtLambda6 = FoldersPreferencesLazyContent
