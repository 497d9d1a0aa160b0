package com.torrivex.app.ui.browser.dialogs

/** The list or grid layout a sort dialog offers; the same values as the stored preference. */
typealias LayoutMode = com.torrivex.app.preferences.MediaLayoutMode
