// Compat for R8 names: Icons.Shared as Java callers read it, through the lazy behind each entry
// (`Icons$Shared.Download$delegate.getValue()`); each hands on to the entry in Icons.Shared.
package com.torrivex.app.ui.icons.r8

import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

object `Icons$Shared` {
    @JvmField val `ArrowBack$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.ArrowBack }
    @JvmField val `Block$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Block }
    @JvmField val `Clear$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Clear }
    @JvmField val `Close$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Close }
    @JvmField val `ContentCopy$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.ContentCopy }
    @JvmField val `Delete$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Delete }
    @JvmField val `Download$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Download }
    @JvmField val `Edit$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Edit }
    @JvmField val `Explore$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Explore }
    @JvmField val `KeyboardArrowDown$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.KeyboardArrowDown }
    @JvmField val `Lock$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Lock }
    @JvmField val `MoreVert$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.MoreVert }
    @JvmField val `PushPin$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.PushPin }
    @JvmField val `Search$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Search }
    @JvmField val `Settings$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Settings }
    @JvmField val `Share$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Share }
    @JvmField val `SortByAlpha$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.SortByAlpha }
    @JvmField val `ArrowDropDown$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.ArrowDropDown }
    @JvmField val `BringYourOwnIp$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.BringYourOwnIp }
    @JvmField val `Check$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Check }
    @JvmField val `CheckCircle$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.CheckCircle }
    @JvmField val `FileOpen$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.FileOpen }
    @JvmField val `Folder$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Folder }
    @JvmField val `History$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.History }
    @JvmField val `Info$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Info }
    @JvmField val `Key$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Key }
    @JvmField val `Language$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Language }
    @JvmField val `Movie$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Movie }
    @JvmField val `Person$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Person }
    @JvmField val `RemoveCircle$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.RemoveCircle }
    @JvmField val `Shuffle$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Shuffle }
    @JvmStatic val PlayArrow: AppIcon get() = Icons.Shared.PlayArrow
    @JvmField val `Restore$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Restore }
    @JvmField val `PlaylistAdd$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.PlaylistAdd }
    @JvmField val `SkipNext$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.SkipNext }
    @JvmField val `DriveFileMove$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.DriveFileMove }
    @JvmField val `DriveFileRenameOutline$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.DriveFileRenameOutline }
    @JvmField val `FitScreen$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.FitScreen }
    @JvmField val `QueueMusic$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.QueueMusic }
    @JvmField val `Timer$delegate`: Lazy<AppIcon> = lazy { Icons.Shared.Timer }
}
