/*
 * Holds every argument of one card call so that the card can be run again by itself later. Each of
 * the two constructors fills the same shared fields and tags `classId`, 0 for a video card and 1
 * for a folder card. `invoke` reads `classId` to choose `VideoCard` or `FolderCard`. It then casts
 * each shared slot back to the type that constructor stored. The composer comes in as the first
 * argument, and the captured change masks and defaults are passed through again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidImageBitmap
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.icons.AppIcon

/** Restart lambda that recomposes `VideoCard` or `FolderCard` with the captured arguments. */
class VideoCardLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the video constructor and to 1 by the folder constructor. `invoke` sends any
     * value other than 0 to `FolderCard`.
     */
    val classId: Int
    val model: Any
    val onClick: () -> Unit
    val modifier: Modifier
    val enabled: Boolean
    val onLongClick: () -> Unit
    val isCompact: Boolean
    /**
     * Holds the nullable progress `Float` for a video or the `AppIcon` for a folder. The cast in
     * `invoke` only succeeds when it matches `classId`.
     */
    val iconOrValue: Any?
    val showResolution: Boolean
    val showSize: Boolean
    val onAction: () -> Unit
    val showSubtitles: Boolean
    val style: Int
    val extraA: Any?
    val extraB: Any?
    val isSelected: Boolean
    val showBadge: Boolean
    val showProgress: Boolean
    /**
     * Holds a `VideoCardUiConfig` for a video or an `AndroidImageBitmap` for a folder. This is why
     * it is typed `Any?`, like `extraA` and `extraB`.
     */
    val styleOrBitmap: Any?
    val changed: Int
    /**
     * Second change mask, kept apart from `changed` and never given the extra bit that `invoke`
     * adds to `changed`.
     */
    val changed1: Int
    /**
     * Default-argument mask, passed back to the card without change.
     */
    val defaults: Int

    /** Captures the arguments for restarting `VideoCard`. */
    constructor(
        video: Video,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        onLongClick: () -> Unit,
        isCompact: Boolean,
        progress: Float?,
        showResolution: Boolean,
        showSize: Boolean,
        onAction: () -> Unit,
        showSubtitles: Boolean,
        style: Int,
        extraA: Int?,
        extraB: Int?,
        isSelected: Boolean,
        showBadge: Boolean,
        showProgress: Boolean,
        config: VideoCardUiConfig,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Tag 0 binds this constructor's slot layout to the `classId == 0` branch of `invoke`.
        // Putting another type into a slot here makes the `as` casts throw `ClassCastException`
        // when the card is run again.
        this.classId = 0
        this.model = video
        this.onClick = onClick
        this.modifier = modifier
        this.enabled = enabled
        this.onLongClick = onLongClick
        this.isCompact = isCompact
        // `progress` may be null. The matching `as Float?` cast accepts null, so a missing
        // progress value is carried through as null.
        this.iconOrValue = progress
        this.showResolution = showResolution
        this.showSize = showSize
        this.onAction = onAction
        this.showSubtitles = showSubtitles
        this.style = style
        this.extraA = extraA
        this.extraB = extraB
        this.isSelected = isSelected
        this.showBadge = showBadge
        this.showProgress = showProgress
        this.styleOrBitmap = config
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    /** Captures the arguments for restarting `FolderCard`. */
    constructor(
        folder: VideoFolder,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        onLongClick: () -> Unit,
        isCompact: Boolean,
        onAction: () -> Unit,
        showResolution: Boolean,
        icon: AppIcon,
        style: Int,
        secondaryFn: Function2<*, *, *>,
        showSize: Boolean,
        showSubtitles: Boolean,
        tertiaryFn: () -> Unit,
        bitmap: AndroidImageBitmap,
        isSelected: Boolean,
        showBadge: Boolean,
        showProgress: Boolean,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Tag 1 selects the `FolderCard` branch. This constructor puts a function into `extraA`
        // and `extraB` and a bitmap into `styleOrBitmap`, the same slots the video layout uses for
        // `Int?` and config values.
        this.classId = 1
        this.model = folder
        this.onClick = onClick
        this.modifier = modifier
        this.enabled = enabled
        this.onLongClick = onLongClick
        this.isCompact = isCompact
        this.onAction = onAction
        this.showResolution = showResolution
        this.iconOrValue = icon
        this.style = style
        this.extraA = secondaryFn
        this.showSize = showSize
        this.showSubtitles = showSubtitles
        this.extraB = tertiaryFn
        this.styleOrBitmap = bitmap
        this.isSelected = isSelected
        this.showBadge = showBadge
        this.showProgress = showProgress
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    /**
     * `p1` must be the `GapComposer` that runs the card, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (classId == 0) {
            // Bit 0 is ORed into the first change mask only. Both masks then go through
            // `updateChangedFlags`. For example, a captured `changed` of 4 is passed on as
            // `updateChangedFlags(5)`.
            VideoCard(
                this.model as Video,
                this.onClick,
                this.modifier,
                this.enabled,
                this.onLongClick,
                this.isCompact,
                this.iconOrValue as Float?,
                this.showResolution,
                this.showSize,
                this.onAction,
                this.showSubtitles,
                this.style,
                this.extraA as Int?,
                this.extraB as Int?,
                this.isSelected,
                this.showBadge,
                this.showProgress,
                this.styleOrBitmap as VideoCardUiConfig,
                p1 as GapComposer,
                Updater.updateChangedFlags(this.changed or 1),
                Updater.updateChangedFlags(this.changed1),
                this.defaults,
            )
            return Unit
        }
        // Reached for every `classId` other than 0. The casts below assume the folder
        // constructor's layout.
        FolderCard(
            this.model as VideoFolder,
            this.onClick,
            this.modifier,
            this.enabled,
            this.onLongClick,
            this.isCompact,
            this.onAction,
            this.showResolution,
            this.iconOrValue as AppIcon,
            this.style,
            this.extraA as Function2<*, *, *>,
            this.showSize,
            this.showSubtitles,
            this.extraB as () -> Unit,
            this.styleOrBitmap as AndroidImageBitmap,
            this.isSelected,
            this.showBadge,
            this.showProgress,
            p1 as GapComposer,
            Updater.updateChangedFlags(this.changed or 1),
            Updater.updateChangedFlags(this.changed1),
            this.defaults,
        )
        return Unit
    }
}
