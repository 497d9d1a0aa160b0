/*
 * Builds a catalog of named AppIcon values, each pairing a PhosphorIcons glyph with a Type style
 * and a readable label string, and exposes them as properties of the nested Shared object. Each
 * entry is a lazy delegate. Touching Icons.Shared creates only the delegates; the AppIcon for a
 * name is constructed on its first read and then reused for later reads of that property. The lazy
 * mode NONE takes no lock, so the code relies on these properties being read from a single thread.
 * Many names reuse one glyph, and a few pairs differ only in Type.
 */
package com.torrivex.app.ui.icons

/**
 * Outer namespace holding only Shared, so callers write Icons.Shared.Name. As a Kotlin object it
 * is one instance created on first access, and it keeps no state of its own.
 */
object Icons {
    /**
     * Every property here follows one pattern: a read-only val of declared type AppIcon, backed by
     * lazy(LazyThreadSafetyMode.NONE). A new entry should keep that form. Callers see AppIcon, not
     * the Lazy wrapper. A plain eager val would instead build its icon as soon as Shared is
     * initialized. Declaration order has no effect, because no delegate reads another.
     */
    object Shared {
        /**
         * The first read runs the lambda once and stores the resulting AppIcon in the delegate.
         * Later reads of Home return that stored instance without calling the AppIcon constructor
         * again. The label is usually the property name split at capital letters, for example
         * ArrowForward becomes "Arrow Forward".
         */
        val Home: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.House, Type.DUOTONE, "Home") }
        val Add: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Plus, Type.DUOTONE, "Add") }
        val ArrowForward: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowRight, Type.DUOTONE, "Arrow Forward") }
        val PlayArrow: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Play, Type.DUOTONE, "Play Arrow") }
        val AddCircle: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.PlusCircle, Type.DUOTONE, "Add Circle") }
        val Info: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Info, Type.DUOTONE, "Info") }
        val Check: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Check, Type.DUOTONE, "Check") }
        val CheckCircle: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CheckCircle, Type.DUOTONE, "Check Circle") }
        val ChevronLeft: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretLeft, Type.DUOTONE, "Chevron Left") }
        /**
         * CaretRight is also the glyph for KeyboardArrowRight. Each entry still builds its own
         * AppIcon, so changing the glyph here leaves KeyboardArrowRight unchanged.
         */
        val ChevronRight: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretRight, Type.DUOTONE, "Chevron Right") }
        val Clear: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Backspace, Type.DUOTONE, "Clear") }
        val Close: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.X, Type.DUOTONE, "Close") }
        val CloudDownload: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CloudArrowDown, Type.DUOTONE, "Cloud Download") }
        /**
         * SunDim with DUOTONE is also used by Brightness6 and BrightnessMedium. BrightnessLow,
         * WbSunny and Brightness use the separate Sun glyph, so these six brightness names give
         * only two distinct glyph and style pairs.
         */
        val BrightnessHigh: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SunDim, Type.DUOTONE, "Brightness High") }
        val Code: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Code, Type.DUOTONE, "Code") }
        val ContentCut: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Scissors, Type.DUOTONE, "Content Cut") }
        val ContentCopy: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Copy, Type.DUOTONE, "Content Copy") }
        val ContentPaste: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Clipboard, Type.DUOTONE, "Content Paste") }
        val CreateNewFolder: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FolderPlus, Type.DUOTONE, "Create New Folder") }
        val Headset: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Headphones, Type.DUOTONE, "Headset") }
        /**
         * Property names and glyph names do not line up one to one. Download uses DownloadSimple,
         * while FileDownload uses the glyph called Download. Go by the first constructor argument,
         * not the property name, when checking what an entry shows.
         */
        val Download: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.DownloadSimple, Type.DUOTONE, "Download") }
        val DragHandle: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.DotsSixVertical, Type.DUOTONE, "Drag Handle") }
        val Speed: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Speedometer, Type.DUOTONE, "Speed") }
        val Subtitles: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Subtitles, Type.DUOTONE, "Subtitles") }
        val SwapVert: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsDownUp, Type.DUOTONE, "Swap Vert") }
        val DriveFileMove: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MoveToFolder, Type.DUOTONE, "Drive File Move") }
        val SortByAlpha: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SortAscending, Type.DUOTONE, "Sort By Alpha") }
        /**
         * Pencil with DUOTONE is also used by Edit. The two entries differ only in their label
         * strings.
         */
        val DriveFileRenameOutline: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Pencil, Type.DUOTONE, "Drive File Rename Outline") }
        val DriveFolderUpload: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FolderUpload, Type.DUOTONE, "Drive Folder Upload") }
        val Edit: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Pencil, Type.DUOTONE, "Edit") }
        /**
         * Lock with DUOTONE is shared by EditOff, Security and Lock, three entries in all. Each
         * calls the constructor separately, so giving one of them another glyph does not affect
         * the other two.
         */
        val EditOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Lock, Type.DUOTONE, "Edit Off") }
        val Equalizer: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Equalizer, Type.DUOTONE, "Equalizer") }
        /**
         * ErrorOutline and Warning both pass PhosphorIcons.Warning with DUOTONE. They differ only
         * in their labels.
         */
        val ErrorOutline: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Warning, Type.DUOTONE, "Error Outline") }
        val ExitToApp: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SignOut, Type.DUOTONE, "Exit To App") }
        val Explore: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Compass, Type.DUOTONE, "Explore") }
        val Key: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Key, Type.DUOTONE, "Key") }
        val ExpandLess: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretUp, Type.DUOTONE, "Expand Less") }
        /**
         * CaretDown with DUOTONE is shared by ExpandMore, ArrowDropDown and KeyboardArrowDown.
         * CaretUp likewise serves both ExpandLess and KeyboardArrowUp.
         */
        val ExpandMore: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretDown, Type.DUOTONE, "Expand More") }
        val FastForward: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FastForward, Type.DUOTONE, "Fast Forward") }
        val FastRewind: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Rewind, Type.DUOTONE, "Fast Rewind") }
        /**
         * Favorite takes HeartHalf, while FavoriteBorder takes the plain Heart glyph, so the two
         * heart names show different shapes.
         */
        val Favorite: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.HeartHalf, Type.DUOTONE, "Favorite") }
        val FileDownload: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Download, Type.DUOTONE, "File Download") }
        /**
         * FileOpen and FolderOpen both pass PhosphorIcons.FolderOpen with DUOTONE, so they differ
         * only in their labels.
         */
        val FileOpen: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FolderOpen, Type.DUOTONE, "File Open") }
        val FileUpload: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Upload, Type.DUOTONE, "File Upload") }
        val FitScreen: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Crosshair, Type.DUOTONE, "Fit Screen") }
        val PictureInPictureAlt: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.PictureInPicture, Type.DUOTONE, "Picture In Picture Alt") }
        val Flip: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MirrorsHorizontal, Type.DUOTONE, "Flip") }
        val Fingerprint: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Fingerprint, Type.DUOTONE, "Fingerprint") }
        val Folder: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Folder, Type.DUOTONE, "Folder") }
        val FolderOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FolderDashed, Type.DUOTONE, "Folder Off") }
        val FolderOpen: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FolderOpen, Type.DUOTONE, "Folder Open") }
        val FormatAlignCenter: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAlignCenter, Type.DUOTONE, "Format Align Center") }
        val FormatAlignJustify: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAlignJustify, Type.DUOTONE, "Format Align Justify") }
        val FormatAlignLeft: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAlignLeft, Type.DUOTONE, "Format Align Left") }
        val FormatAlignRight: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAlignRight, Type.DUOTONE, "Format Align Right") }
        val FormatBold: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextBolder, Type.DUOTONE, "Format Bold") }
        val FormatClear: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Swap, Type.DUOTONE, "Format Clear") }
        /**
         * ArrowDropDown sits among the text-format entries, but its position changes nothing. Each
         * lazy delegate is independent, and Shared does not enumerate its members in order.
         */
        val ArrowDropDown: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretDown, Type.DUOTONE, "Arrow Drop Down") }
        val FormatColorReset: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowCounterClockwise, Type.DUOTONE, "Format Color Reset") }
        val FormatColorText: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAa, Type.DUOTONE, "Format Color Text") }
        val FormatItalic: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextItalic, Type.DUOTONE, "Format Italic") }
        val FormatSize: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAUnderline, Type.DUOTONE, "Format Size") }
        val Title: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextT, Type.DUOTONE, "Title") }
        val Gesture: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.HandGrabbing, Type.DUOTONE, "Gesture") }
        val Gradient: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Gradient, Type.DUOTONE, "Gradient") }
        /**
         * Acronyms in a property name become upper-case words in the label instead of being split
         * letter by letter. Hd gives "HD", SdCard gives "SD Card", Tv gives "TV", Usb gives "USB",
         * and BringYourOwnIp gives "Bring Your Own IP".
         */
        val Hd: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.HandPalm, Type.DUOTONE, "HD") }
        val HdrOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Palette, Type.DUOTONE, "HDR Off") }
        /**
         * HdrOn and HdrOff share the Palette glyph and differ only in Type: FILL here and DUOTONE
         * for HdrOff. HdrOn and BlurOn are the only entries that pass Type.FILL. The separate
         * Palette entry uses the same glyph and style as HdrOff.
         */
        val HdrOn: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Palette, Type.FILL, "HDR On") }
        val HelpOutline: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Question, Type.DUOTONE, "Help Outline") }
        val PlaylistAdd: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.PlaylistDuotone, Type.DUOTONE, "Playlist Add") }
        val PushPin: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.PushPin, Type.DUOTONE, "Push Pin") }
        /**
         * QueueMusic passes the same glyph and style as PlaylistAdd, PlaylistDuotone with DUOTONE.
         * Only the label differs.
         */
        val QueueMusic: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.PlaylistDuotone, Type.DUOTONE, "Queue Music") }
        val Refresh: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsClockwise, Type.DUOTONE, "Refresh") }
        val Remove: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Minus, Type.DUOTONE, "Remove") }
        val RemoveCircle: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MinusCircle, Type.DUOTONE, "Remove Circle") }
        val Repeat: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Repeat, Type.DUOTONE, "Repeat") }
        /**
         * RepeatOn passes the same glyph and Type as Repeat, and only its label differs. Anything
         * that shows the on state differently must rely on something other than these constructor
         * arguments.
         */
        val RepeatOn: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Repeat, Type.DUOTONE, "Repeat On") }
        /**
         * RepeatOne is the only repeat variant with its own glyph, RepeatOnce.
         */
        val RepeatOne: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.RepeatOnce, Type.DUOTONE, "Repeat One") }
        /**
         * ArrowsClockwise with DUOTONE backs four entries: Refresh, ResetIso, ScreenRotation and
         * Update. All four look identical and differ only in their labels.
         */
        val ResetIso: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsClockwise, Type.DUOTONE, "Reset Iso") }
        val SkipPrevious: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SkipBack, Type.DUOTONE, "Skip Previous") }
        val SkipNext: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SkipForward, Type.DUOTONE, "Skip Next") }
        /**
         * ClockCounterClockwise with DUOTONE is shared by Restore and History.
         */
        val Restore: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ClockCounterClockwise, Type.DUOTONE, "Restore") }
        val ScreenRotation: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsClockwise, Type.DUOTONE, "Screen Rotation") }
        val Screenshot: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Crop, Type.DUOTONE, "Screenshot") }
        val SdCard: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CreditCard, Type.DUOTONE, "SD Card") }
        val Search: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MagnifyingGlass, Type.DUOTONE, "Search") }
        val Settings: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Gear, Type.DUOTONE, "Settings") }
        val Shadow: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CloudFog, Type.DUOTONE, "Shadow") }
        val Share: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ShareNetwork, Type.DUOTONE, "Share") }
        val Shuffle: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Shuffle, Type.DUOTONE, "Shuffle") }
        /**
         * ShuffleOn repeats Shuffle's glyph and Type and changes only the label, the same
         * arrangement as Repeat and RepeatOn.
         */
        val ShuffleOn: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Shuffle, Type.DUOTONE, "Shuffle On") }
        val KeyboardArrowRight: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretRight, Type.DUOTONE, "Keyboard Arrow Right") }
        val KeyboardArrowDown: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretDown, Type.DUOTONE, "Keyboard Arrow Down") }
        val Star: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Star, Type.DUOTONE, "Star") }
        val Audiotrack: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MusicNotes, Type.DUOTONE, "Audiotrack") }
        val BorderStyle: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.BoundingBox, Type.DUOTONE, "Border Style") }
        val MoreVert: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.DotsThreeVertical, Type.DUOTONE, "More Vert") }
        val MonetizationOn: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CurrencyCircleDollar, Type.DUOTONE, "Monetization On") }
        val Movie: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Film, Type.DUOTONE, "Movie") }
        /**
         * Mystery and HelpOutline both pass the Question glyph with DUOTONE.
         */
        val Mystery: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Question, Type.DUOTONE, "Mystery") }
        val Lyrics: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Microphone, Type.DUOTONE, "Lyrics") }
        val Memory: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MemoryDuotone, Type.DUOTONE, "Memory") }
        /**
         * Mic and Lyrics both pass Microphone with DUOTONE, so only the labels tell them apart.
         */
        val Mic: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Microphone, Type.DUOTONE, "Mic") }
        val Person: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.User, Type.DUOTONE, "Person") }
        val Visibility: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Eye, Type.DUOTONE, "Visibility") }
        val VisibilityOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.EyeSlash, Type.DUOTONE, "Visibility Off") }
        val VolumeDown: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SpeakerLow, Type.DUOTONE, "Volume Down") }
        val VolumeMute: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SpeakerX, Type.DUOTONE, "Volume Mute") }
        /**
         * VolumeOff and VolumeMute both pass SpeakerX with DUOTONE. VolumeDown and VolumeUp each
         * have their own speaker glyph.
         */
        val VolumeOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SpeakerX, Type.DUOTONE, "Volume Off") }
        val VolumeUp: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SpeakerHigh, Type.DUOTONE, "Volume Up") }
        val Translate: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Translate, Type.DUOTONE, "Translate") }
        val Videocam: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.VideoCamera, Type.DUOTONE, "Videocam") }
        val Tune: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Faders, Type.DUOTONE, "Tune") }
        val AspectRatio: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsOutSimple, Type.DUOTONE, "Aspect Ratio") }
        /**
         * The trailing digit becomes its own word in the label: the name ends in Internet4 and the
         * label ends in "Internet 4". The entry without the 4 near the end of the object uses the
         * same WifiSlash glyph and style.
         */
        val SignalWifiStatusbarConnectedNoInternet4: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.WifiSlash, Type.DUOTONE, "Signal Wifi Statusbar Connected No Internet 4") }
        val Delete: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Trash, Type.DUOTONE, "Delete") }
        val CalendarToday: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CalendarDots, Type.DUOTONE, "Calendar Today") }
        val DeveloperBoard: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Cpu, Type.DUOTONE, "Developer Board") }
        val VideoLibrary: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Stack, Type.DUOTONE, "Video Library") }
        val NewReleases: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.PlayCircle, Type.DUOTONE, "New Releases") }
        val Usb: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Usb, Type.DUOTONE, "USB") }

        /**
         * GridFour with DUOTONE is shared by ViewModule and GridView.
         */
        val ViewModule: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.GridFour, Type.DUOTONE, "View Module") }
        val ViewList: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ListBullets, Type.DUOTONE, "View List") }
        val Bookmarks: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Bookmark, Type.DUOTONE, "Bookmarks") }
        val Slideshow: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Presentation, Type.DUOTONE, "Slideshow") }
        val Security: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Lock, Type.DUOTONE, "Security") }

        /**
         * Sparkle with DUOTONE is shared by AutoAwesome and AutoFixHigh.
         */
        val AutoAwesome: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Sparkle, Type.DUOTONE, "Auto Awesome") }
        val AccessTime: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Clockslash, Type.DUOTONE, "Access Time") }
        val AccountTree: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TreeStructure, Type.DUOTONE, "Account Tree") }
        val Article: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.File, Type.DUOTONE, "Article") }

        val AlignVerticalCenter: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.AlignCenterVertical, Type.DUOTONE, "Align Vertical Center") }
        val AutoFixHigh: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Sparkle, Type.DUOTONE, "Auto Fix High") }
        val AvTimer: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.StopCircle, Type.DUOTONE, "Av Timer") }
        val Block: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Prohibit, Type.DUOTONE, "Block") }
        val BlurOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Drop, Type.DUOTONE, "Blur Off") }
        /**
         * BlurOn and BlurOff share the Drop glyph and differ only in Type, FILL here versus
         * DUOTONE. Opacity also passes Drop with DUOTONE, so it matches BlurOff in everything but
         * its label.
         */
        val BlurOn: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Drop, Type.FILL, "Blur On") }
        val BorderColor: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.StackSimple, Type.DUOTONE, "Border Color") }
        val Brightness6: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SunDim, Type.DUOTONE, "Brightness 6") }
        /**
         * Sun with DUOTONE is shared by BrightnessLow, WbSunny and Brightness. The other
         * brightness names use SunDim.
         */
        val BrightnessLow: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Sun, Type.DUOTONE, "Brightness Low") }
        val BrightnessMedium: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SunDim, Type.DUOTONE, "Brightness Medium") }
        val BugReport: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Bug, Type.DUOTONE, "Bug Report") }
        val CameraAlt: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Camera, Type.DUOTONE, "Camera Alt") }
        val Cancel: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.XCircle, Type.DUOTONE, "Cancel") }
        /**
         * History reuses the glyph and style of Restore. Only the label separates them.
         */
        val History: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ClockCounterClockwise, Type.DUOTONE, "History") }
        val InsertDriveFile: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.FileDashed, Type.DUOTONE, "Insert Drive File") }
        /**
         * Globe with DUOTONE is shared by Language and BringYourOwnIp.
         */
        val Language: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Globe, Type.DUOTONE, "Language") }
        val Link: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Link, Type.DUOTONE, "Link") }
        val LinkOff: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.LinkBreak, Type.DUOTONE, "Link Off") }
        /**
         * Lock here is one of three entries on the Lock glyph; LockOpen uses the separate LockOpen
         * glyph.
         */
        val Lock: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Lock, Type.DUOTONE, "Lock") }
        val LockOpen: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.LockOpen, Type.DUOTONE, "Lock Open") }
        val Opacity: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Drop, Type.DUOTONE, "Opacity") }
        val Palette: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Palette, Type.DUOTONE, "Palette") }
        val Pause: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Pause, Type.DUOTONE, "Pause") }
        val Warning: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Warning, Type.DUOTONE, "Warning") }
        val Tv: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Television, Type.DUOTONE, "TV") }
        val WbSunny: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Sun, Type.DUOTONE, "Wb Sunny") }
        val ZoomIn: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MagnifyingGlassPlus, Type.DUOTONE, "Zoom In") }
        /**
         * ZoomIn and ZoomOutMap use the plus and minus magnifying-glass glyphs, which differ from
         * the plain MagnifyingGlass passed for Search.
         */
        val ZoomOutMap: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.MagnifyingGlassMinus, Type.DUOTONE, "Zoom Out Map") }

        val Notifications: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Bell, Type.DUOTONE, "Notifications") }
        val ArrowBack: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowLeft, Type.DUOTONE, "Arrow Back") }

        val AddToQueue: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Queue, Type.DUOTONE, "Add To Queue") }
        val Aperture: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Aperture, Type.DUOTONE, "Aperture") }
        /**
         * BrandFamily passes TextAa with DUOTONE, the same glyph and style as FormatColorText.
         */
        val BrandFamily: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.TextAa, Type.DUOTONE, "Brand Family") }
        val BringYourOwnIp: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Globe, Type.DUOTONE, "Bring Your Own IP") }
        val Cast: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Screencast, Type.DUOTONE, "Cast") }
        /**
         * GridView matches ViewModule in glyph and style and differs only in its label.
         */
        val GridView: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.GridFour, Type.DUOTONE, "Grid View") }
        val KeyboardArrowUp: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CaretUp, Type.DUOTONE, "Keyboard Arrow Up") }
        /**
         * NotInterested passes Prohibit with DUOTONE, the same as Block.
         */
        val NotInterested: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Prohibit, Type.DUOTONE, "Not Interested") }
        /**
         * FavoriteBorder takes the full Heart glyph, unlike Favorite, which takes HeartHalf.
         */
        val FavoriteBorder: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Heart, Type.DUOTONE, "Favorite Border") }
        val SystemUpdate: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowCircleDown, Type.DUOTONE, "System Update") }
        val Thermostat: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Thermometer, Type.DUOTONE, "Thermostat") }
        val Timer: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Timer, Type.DUOTONE, "Timer") }
        /**
         * Update is the fourth entry built on ArrowsClockwise with DUOTONE, alongside Refresh,
         * ResetIso and ScreenRotation.
         */
        val Update: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsClockwise, Type.DUOTONE, "Update") }
        val Vignette: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.CircleDashed, Type.DUOTONE, "Vignette") }
        val ArrowDownward: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowDown, Type.DUOTONE, "Arrow Downward") }
        /**
         * ArrowUpward and ArrowDownward use the ArrowUp and ArrowDown glyphs. The KeyboardArrow
         * names use the Caret glyphs instead, so the two families look different.
         */
        val ArrowUpward: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowUp, Type.DUOTONE, "Arrow Upward") }
        val Brightness: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.Sun, Type.DUOTONE, "Brightness") }
        /**
         * ExpandPanel passes ArrowsOutSimple with DUOTONE, the same as AspectRatio.
         */
        val ExpandPanel: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.ArrowsOutSimple, Type.DUOTONE, "Expand Panel") }
        /**
         * This entry uses the same WifiSlash glyph and style as the longer-named entry ending in
         * 4. Its label drops the digit because the property name has none.
         */
        val SignalWifiStatusbarConnectedNoInternet: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.WifiSlash, Type.DUOTONE, "Signal Wifi Statusbar Connected No Internet") }
        /**
         * Sort passes SortAscending with DUOTONE, the same as SortByAlpha. Like every entry, it is
         * built only when first read and then reused for later reads.
         */
        val Sort: AppIcon by lazy(LazyThreadSafetyMode.NONE) { AppIcon(PhosphorIcons.SortAscending, Type.DUOTONE, "Sort") }
    }
}
