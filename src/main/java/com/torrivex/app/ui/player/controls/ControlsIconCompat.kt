package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

// The compiled controls read Icons.Shared's lazy icons through their delegate fields.
internal val Icons.Shared.`Translate$delegate`: Lazy<AppIcon> get() = lazyOf(Icons.Shared.Translate)
internal val Icons.Shared.`ArrowBack$delegate`: Lazy<AppIcon> get() = lazyOf(Icons.Shared.ArrowBack)
