/*
 * Stateless result variant; as a data object it has exactly one instance.
 */
package com.torrivex.app.ui.player

data object NoBars : AutoCropAnalysisResult
