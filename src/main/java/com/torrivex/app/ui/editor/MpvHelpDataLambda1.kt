/*
 * Supplies every value a help editor screen asks for through one Function0, with the integer id
 * fixed at construction choosing the branch. Id 0 gives a list of help categories filled from
 * MpvHelpData, id 1 a new Compose text state, id 2 a kotlinx enum serializer for HelpEntryKind,
 * and ids 3 to 28 plus the else branch give 27 vector icons. Each icon method first reads a static
 * ImageVector field on an imported holder. Only when that field is null does it replay fixed
 * PathBuilder commands into an ImageVector.Builder, build the vector and store it. Callers get a
 * fresh AppIcon around the shared vector on every call. The file-level Suppress lets this file use
 * declarations that visibility rules would otherwise hide from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.editor

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.DpKt
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleKt
import androidx.core.view.ViewKt
import androidx.room.TransactorKt
import androidx.room.coroutines.FlowUtil

import com.hierynomus.utils.StringsShim as Strings
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon

import kotlin.collections.MapsKt__MapsJVMKt
import kotlin.collections.SetsKt
import kotlin.io.TextStreamsKt
import kotlin.jdk7.AutoCloseableKt
import com.torrivex.compat.CharsKtIconShim as CharsKt
import com.torrivex.app.merged.text.RegexKtMerged as RegexKt
import kotlin.text.StringsKt__IndentKt
import kotlin.uuid.UuidKt

import kotlinx.serialization.internal.EnumSerializer

import com.torrivex.compat.CredentialsIconShim as Credentials

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParserShim as StrikeThroughDelimiterParser
import org.jcodings.util.ArrayReaderShim as ArrayReader

// Shared lambda: the id selects the help category list, the search state, the enum serializer or one of the icons.
// Each icon is built once and then kept in its cache field.
class MpvHelpDataLambda1(@JvmField val classId: Int) : Function0<Any> {

    /**
     * The result depends only on classId, since invoke takes no arguments. The list, state and
     * serializer branches create new objects on each call. The icon branches share state between
     * calls only through their static cache fields. Ids 0 to 28 have their own branches. Every
     * other Int, negative ones included, reaches the else branch, so classId 29 and classId -1
     * both return the ring_volume icon.
     */
    override fun invoke(): Any {
        // The declared return type is Any, so callers must cast to the type of the branch they
        // asked for. That is a List of HelpCategory for 0, a MutableState of String for 1, an
        // EnumSerializer for 2 and AppIcon for the rest. A wrong cast fails at runtime, not at
        // compile time.
        when (classId) {
            // Creates a new read-only list of 35 HelpCategory entries on every call, each pairing
            // a display title with one MpvHelpData collection. Each title is a group prefix, an em
            // dash and a topic. The groups come in the fixed order mpv.conf (9 entries), Input
            // Commands (9), Properties (9) and JavaScript API (8). An entry's position in this
            // call is its index in the returned list, so inserting one moves every later index.
            0 -> return listOf(
                HelpCategory("mpv.conf \u2014 Video", MpvHelpData.configVideo),
                HelpCategory("mpv.conf \u2014 Audio", MpvHelpData.configAudio),
                HelpCategory("mpv.conf \u2014 Subtitles", MpvHelpData.configSubs),
                HelpCategory("mpv.conf \u2014 OSD & Display", MpvHelpData.configOsd),
                HelpCategory("mpv.conf \u2014 Playback & Cache", MpvHelpData.configPlayback),
                HelpCategory("mpv.conf \u2014 Screenshots", MpvHelpData.configScreenshots),
                HelpCategory("mpv.conf \u2014 Input", MpvHelpData.configInput),
                HelpCategory("mpv.conf \u2014 Scripting", MpvHelpData.configScripting),
                HelpCategory("mpv.conf \u2014 General", MpvHelpData.configGeneral),
                HelpCategory("Input Commands \u2014 Playback", MpvHelpData.cmdPlayback),
                HelpCategory("Input Commands \u2014 Playlist", MpvHelpData.cmdPlaylist),
                HelpCategory("Input Commands \u2014 Properties", MpvHelpData.cmdProperties),
                HelpCategory("Input Commands \u2014 Files & Tracks", MpvHelpData.cmdFiles),
                HelpCategory("Input Commands \u2014 Screenshots", MpvHelpData.cmdScreenshots),
                HelpCategory("Input Commands \u2014 OSD & UI", MpvHelpData.cmdOsd),
                HelpCategory("Input Commands \u2014 Scripting", MpvHelpData.cmdScripting),
                HelpCategory("Input Commands \u2014 Filters", MpvHelpData.cmdFilters),
                HelpCategory("Input Commands \u2014 General & Modifiers", MpvHelpData.cmdMeta),
                HelpCategory("Properties \u2014 Playback", MpvHelpData.propPlayback),
                HelpCategory("Properties \u2014 Audio", MpvHelpData.propAudio),
                HelpCategory("Properties \u2014 Video", MpvHelpData.propVideo),
                HelpCategory("Properties \u2014 Subtitles", MpvHelpData.propSubs),
                HelpCategory("Properties \u2014 Playlist & Tracks", MpvHelpData.propPlaylist),
                HelpCategory("Properties \u2014 Window & Display", MpvHelpData.propDisplay),
                HelpCategory("Properties \u2014 Chapters & Editions", MpvHelpData.propChapters),
                HelpCategory("Properties \u2014 OSD", MpvHelpData.propOsd),
                HelpCategory("Properties \u2014 Options (Runtime)", MpvHelpData.propOptions),
                HelpCategory("JavaScript API \u2014 Core", MpvHelpData.jsCore),
                HelpCategory("JavaScript API \u2014 Properties", MpvHelpData.jsProps),
                HelpCategory("JavaScript API \u2014 Commands & Hooks", MpvHelpData.jsCommands),
                HelpCategory("JavaScript API \u2014 OSD & Overlay", MpvHelpData.jsOsd),
                HelpCategory("JavaScript API \u2014 Input & Messages", MpvHelpData.jsInput),
                HelpCategory("JavaScript API \u2014 Utilities", MpvHelpData.jsUtils),
                HelpCategory("JavaScript API \u2014 Logging", MpvHelpData.jsLogging),
                HelpCategory("JavaScript API \u2014 Global Objects", MpvHelpData.jsGlobals)
            );
            // Each call creates an independent state holder that starts out empty. Two callers
            // using id 1 get separate states unless one of them keeps and shares the first result.
            // Writes to the returned MutableState are seen by the composables that read it.
            1 -> return mutableStateOf("");
            // The descriptor takes its serial name from the string argument, and its element names
            // and order from HelpEntryKind.values(). Renaming, adding or reordering enum constants
            // therefore changes what this serializer writes and accepts, even though this line
            // stays the same.
            2 -> return EnumSerializer("com.torrivex.app.ui.editor.HelpEntryKind", HelpEntryKind.values());
            // The icon ids are fixed literals, so callers must use exactly these numbers: 3 yields
            // system_update, 8 the tune icon and 9 auto_fix_high. Renumbering a branch changes
            // which icon every existing caller of that id receives.
            3 -> return systemUpdate();
            4 -> return thermostat();
            5 -> return timer();
            6 -> return terminal();
            7 -> return title();
            8 -> return tuneIcon();
            9 -> return autoFixHigh();
            10 -> return update();
            11 -> return usb();
            12 -> return videoLibrary();
            13 -> return hdrOff();
            14 -> return viewAgenda();
            15 -> return viewArray();
            16 -> return viewComfy();
            17 -> return viewList();
            18 -> return viewModule();
            19 -> return vignette();
            20 -> return viewQuilt();
            21 -> return shutterSpeed();
            22 -> return accountBalance();
            // Ids 23 and 25 return icons built from identical path commands. They are held in
            // different cache fields, so they never share one ImageVector instance.
            23 -> return volumeDownAlt();
            24 -> return hdrOn();
            25 -> return volumeDown();
            26 -> return volumeMute();
            27 -> return volumeOff();
            // The else branch follows this last case and catches every id above 28 or below 0.
            // Out-of-range ids therefore do not throw; they return the ring_volume icon.
            28 -> return volumeUp();
            else -> return ringVolume();
        }
    }

    /**
     * Returns the system_update icon, building its vector on the first call and reusing it
     * afterwards. The single path has three subpaths: an outer rounded rectangle, an inner
     * rectangle traced the other way round to leave a hole, and a downward arrow whose two angled
     * strokes meet at a tip at (480, 624).
     */
    private fun systemUpdate(): AppIcon {
        // Reads the cached vector from a static field on PlaylistDaoDeleteUpdateAdapter. A null
        // value is the only signal that nothing has been built yet, so anything that sets this
        // field back to null forces a rebuild on the next call.
        var imageVal: ImageVector? = PlaylistDaoDeleteUpdateAdapter._System_update;
        if (imageVal == null) {
            // The icon defaults to 24 by 24 dp while its coordinates live in a 960 by 960
            // viewport, so every coordinate is scaled by 24/960 = 0.025. For example, the arrow
            // tip at (480, 624) lands 12 dp across and 15.6 dp down.
            val builderPathBuilder = ImageVector.Builder("system_update", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(280.0f, 920.0f);
            // This relative quad starts from (280, 920), with its control point at (247, 920) and
            // its end at (223.5, 896.5). The following reflectiveQuadTo mirrors that control point
            // through the end to (200, 873) and finishes at (200, 840). Together the two curves
            // round the bottom-left corner over 80 units.
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 840.0f);
            pathBuilder.verticalLineToRelative(-720.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 40.0f);
            pathBuilder.horizontalLineToRelative(400.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 120.0f);
            pathBuilder.verticalLineToRelative(720.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 920.0f);
            pathBuilder.horizontalLineTo(280.0f);
            pathBuilder.close();
            // After close() the current point returns to the subpath start (280, 920), not the
            // last drawn point. This relative move therefore lands at (280, 720), the lower-left
            // corner of the inner rectangle.
            pathBuilder.moveToRelative(0.0f, -200.0f);
            // The inner rectangle, x 280..680 by y 240..720, is traced right, up, left, down,
            // which is opposite to the outer outline. With the builder's default non-zero fill
            // this reversed winding cuts it out of the body. Drawing it the same way round would
            // fill it in.
            pathBuilder.horizontalLineToRelative(400.0f);
            pathBuilder.verticalLineToRelative(-480.0f);
            pathBuilder.horizontalLineTo(280.0f);
            pathBuilder.verticalLineToRelative(480.0f);
            pathBuilder.close();
            // From (280, 720) this move reaches (440, 486), the lower-left of the arrow's bar. The
            // bar rises to y 360 with a rounded cap at (480, 320) and comes back down on x 520.
            // From there the head's strokes run out to about (583, 440) and back in to the tip at
            // (480, 624).
            pathBuilder.moveToRelative(160.0f, -234.0f);
            pathBuilder.verticalLineToRelative(-126.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 320.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 360.0f);
            pathBuilder.verticalLineToRelative(126.0f);
            pathBuilder.lineToRelative(36.0f, -35.0f);
            pathBuilder.quadToRelative(11.0f, -11.0f, 27.5f, -11.0f);
            pathBuilder.reflectiveQuadToRelative(28.5f, 12.0f);
            pathBuilder.quadToRelative(11.0f, 11.0f, 11.0f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(-11.0f, 28.0f);
            pathBuilder.lineTo(508.0f, 612.0f);
            pathBuilder.quadToRelative(-12.0f, 12.0f, -28.0f, 12.0f);
            pathBuilder.reflectiveQuadToRelative(-28.0f, -12.0f);
            pathBuilder.lineTo(348.0f, 508.0f);
            pathBuilder.quadToRelative(-11.0f, -11.0f, -11.5f, -27.5f);
            pathBuilder.reflectiveQuadTo(348.0f, 452.0f);
            pathBuilder.quadToRelative(11.0f, -11.0f, 27.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(404.0f, 451.0f);
            pathBuilder.lineToRelative(36.0f, 35.0f);
            pathBuilder.close();
            // addPath takes the accumulated nodes in order with a single solid fill, which is the
            // same in every icon method here. Fill type and stroke keep the builder's defaults.
            // build() then produces the finished ImageVector.
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            // The field is written only after build() returns. Every later call with id 3 skips
            // the path replay above.
            PlaylistDaoDeleteUpdateAdapter._System_update = imageVecBuild;
            imageVal = imageVecBuild;
        }
        // A new AppIcon is created on every call, even when the vector came from the cache. Only
        // the ImageVector is cached, not the wrapper.
        return AppIcon(imageVal);
    }

    /**
     * Returns the thermostat icon, backed by the static field Strings._Thermostat. The vector has
     * two horizontal rounded bars on the right, plus a bulb-and-stem outline that an inner contour
     * partly hollows out.
     */
    private fun thermostat(): AppIcon {
        // The holder aliased as Strings also carries _View_comfy, written by viewComfy. The two
        // fields are separate, so caching one never replaces the other.
        var imageVal: ImageVector? = Strings._Thermostat;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("thermostat", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The first bar spans x 520..720 and y 360..440, with 40-unit rounding at both ends.
            // The quad pair from (560, 440) passes (531.5, 428.5) and ends at (520, 400).
            pathBuilder.moveTo(560.0f, 440.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 400.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 400.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 440.0f);
            pathBuilder.horizontalLineTo(560.0f);
            pathBuilder.close();
            // After the first close the current point is back at (560, 440), so this relative move
            // reaches (560, 280). That is the lower edge of the second, longer bar, which spans x
            // 520 to 840 against the first bar's 520 to 720.
            pathBuilder.moveToRelative(0.0f, -160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 240.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(240.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 240.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 280.0f);
            pathBuilder.horizontalLineTo(560.0f);
            pathBuilder.close();
            // An absolute move starts the outer outline at (320, 840). The stem spans x 200..440
            // from y 120 down to 480. Below that it widens into a bulb reaching x 120 and 520 at y
            // 640 and closes back at (320, 840).
            pathBuilder.moveTo(320.0f, 840.0f);
            pathBuilder.quadToRelative(-83.0f, 0.0f, -141.5f, -58.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 640.0f);
            pathBuilder.quadToRelative(0.0f, -48.0f, 21.0f, -89.5f);
            pathBuilder.reflectiveQuadToRelative(59.0f, -70.5f);
            pathBuilder.verticalLineToRelative(-240.0f);
            pathBuilder.quadToRelative(0.0f, -50.0f, 35.0f, -85.0f);
            pathBuilder.reflectiveQuadToRelative(85.0f, -35.0f);
            pathBuilder.quadToRelative(50.0f, 0.0f, 85.0f, 35.0f);
            pathBuilder.reflectiveQuadToRelative(35.0f, 85.0f);
            pathBuilder.verticalLineToRelative(240.0f);
            pathBuilder.quadToRelative(38.0f, 29.0f, 59.0f, 70.5f);
            pathBuilder.reflectiveQuadToRelative(21.0f, 89.5f);
            pathBuilder.quadToRelative(0.0f, 83.0f, -58.5f, 141.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 840.0f);
            pathBuilder.close();
            // The inner contour starts at (200, 640) and goes right first, against the outer
            // outline's direction, so non-zero fill hollows out the area it encloses. Its stem
            // walls at x 280 and 360 leave an 80-unit channel. Its bottom edge runs straight along
            // y 640, so the bulb below y 640 stays filled.
            pathBuilder.moveTo(200.0f, 640.0f);
            pathBuilder.horizontalLineToRelative(240.0f);
            pathBuilder.quadToRelative(0.0f, -29.0f, -12.5f, -54.0f);
            pathBuilder.reflectiveQuadTo(392.0f, 544.0f);
            pathBuilder.lineToRelative(-32.0f, -24.0f);
            pathBuilder.verticalLineToRelative(-280.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, -11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 200.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 240.0f);
            pathBuilder.verticalLineToRelative(280.0f);
            pathBuilder.lineToRelative(-32.0f, 24.0f);
            pathBuilder.quadToRelative(-23.0f, 17.0f, -35.5f, 42.0f);
            pathBuilder.reflectiveQuadTo(200.0f, 640.0f);
            pathBuilder.close();
            // Once built, the vector is never rebuilt while Strings._Thermostat stays non-null, so
            // any change to the commands above only shows after that field is reset or the process
            // restarts.
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            Strings._Thermostat = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the auto_fix_high icon, cached in ArrayReader._Auto_fix_high. Unlike the other icons
     * in this class it uses a 24 by 24 viewport. Its coordinates therefore already equal dp at the
     * default size and use fractional steps such as 0.95 and 2.05.
     */
    private fun autoFixHigh(): AppIcon {
        var imageVal: ImageVector? = ArrayReader._Auto_fix_high;
        if (imageVal == null) {
            // A 24 by 24 viewport with a 24 dp default gives a scale of 1, so the point (20, 7)
            // draws 20 dp across and 7 dp down. Switching the viewport to 960 without multiplying
            // every coordinate by 40 would shrink the drawing into the top-left corner.
            val builderPathBuilder = ImageVector.Builder("auto_fix_high", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f);
            val pathBuilder = PathBuilder();
            // The first star is a four-pointed outline around (20, 4), with tips at (20, 1), (23,
            // 4), (20, 7) and (17, 4). Its inner corners sit 0.95 and 2.05 units off the axes, for
            // example (19.05, 4.95) after the first lineRelative.
            pathBuilder.moveTo(20.0f, 7.0f);
            pathBuilder.lineToRelative(-0.95f, -2.05f);
            pathBuilder.lineTo(17.0f, 4.0f);
            pathBuilder.lineToRelative(2.05f, -0.95f);
            pathBuilder.lineTo(20.0f, 1.0f);
            pathBuilder.lineToRelative(0.95f, 2.05f);
            pathBuilder.lineTo(23.0f, 4.0f);
            pathBuilder.lineToRelative(-2.05f, 0.95f);
            pathBuilder.close();
            // A second star of the same shape, shifted 11.5 units left and centred on (8.5, 4).
            // Its tips are at (8.5, 1), (11.5, 4), (8.5, 7) and (5.5, 4).
            pathBuilder.moveTo(8.5f, 7.0f);
            pathBuilder.lineToRelative(-0.95f, -2.05f);
            pathBuilder.lineTo(5.5f, 4.0f);
            pathBuilder.lineToRelative(2.05f, -0.95f);
            pathBuilder.lineTo(8.5f, 1.0f);
            pathBuilder.lineToRelative(0.95f, 2.05f);
            pathBuilder.lineTo(11.5f, 4.0f);
            pathBuilder.lineToRelative(-2.05f, 0.95f);
            pathBuilder.close();
            // The third star, centred on (20, 15.5), continues with relative steps after its first
            // absolute lineTo. It still reaches the same tips as the first star shifted down 11.5:
            // (20, 12.5) at the top and (23, 15.5) on the right.
            pathBuilder.moveTo(20.0f, 18.5f);
            pathBuilder.lineToRelative(-0.95f, -2.05f);
            pathBuilder.lineTo(17.0f, 15.5f);
            pathBuilder.lineToRelative(2.05f, -0.95f);
            pathBuilder.lineToRelative(0.95f, -2.05f);
            pathBuilder.lineToRelative(0.95f, 2.05f);
            pathBuilder.lineToRelative(2.05f, 0.95f);
            pathBuilder.lineToRelative(-2.05f, 0.95f);
            pathBuilder.close();
            // The wand is a diagonal band whose ends are rounded by 0.725-unit quad pairs. From
            // (2.3, 18.9) the two curves pass (2, 18.175) and end at (2.3, 17.45). The long edge
            // then runs to (13.45, 6.3), and the band's other side returns along x + y = 28.25.
            pathBuilder.moveTo(5.1f, 21.7f);
            pathBuilder.lineToRelative(-2.8f, -2.8f);
            pathBuilder.quadToRelative(-0.3f, -0.3f, -0.3f, -0.725f);
            pathBuilder.reflectiveQuadToRelative(0.3f, -0.725f);
            pathBuilder.lineTo(13.45f, 6.3f);
            pathBuilder.quadToRelative(0.3f, -0.3f, 0.725f, -0.3f);
            pathBuilder.reflectiveQuadToRelative(0.725f, 0.3f);
            pathBuilder.lineToRelative(2.8f, 2.8f);
            pathBuilder.quadToRelative(0.3f, 0.3f, 0.3f, 0.725f);
            pathBuilder.reflectiveQuadToRelative(-0.3f, 0.725f);
            pathBuilder.lineTo(6.55f, 21.7f);
            pathBuilder.quadToRelative(-0.3f, 0.3f, -0.725f, 0.3f);
            pathBuilder.reflectiveQuadToRelative(-0.725f, -0.3f);
            pathBuilder.close();
            // After closing at (5.1, 21.7), this move reaches (14.175, 11.225), the bottom corner
            // of a small diamond whose corners lie 1.4 units from its centre. The diamond turns
            // the opposite way to the band and lies inside it, so non-zero fill leaves it as a
            // hole near the wand's head.
            pathBuilder.moveToRelative(9.075f, -10.475f);
            pathBuilder.lineToRelative(1.4f, -1.4f);
            pathBuilder.lineToRelative(-1.4f, -1.4f);
            pathBuilder.lineToRelative(-1.4f, 1.4f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            // The store comes after build() returns. A build that throws therefore leaves the
            // field null, and the next call retries from the start.
            ArrayReader._Auto_fix_high = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the update icon, cached through the CharsKt alias, which also holds the volume_down
     * vector in _Volume_down. The path is an open circular band ending in a corner piece at the
     * top right, plus a separate hand-shaped contour inside the band.
     */
    private fun update(): AppIcon {
        var imageVal: ImageVector? = CharsKt._Update;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("update", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The outer edge is a circle of radius 360 about (480, 480), passing (120, 480) and
            // (480, 120). The return trip along the inner edge has radius 280 and passes (480,
            // 200) and (200, 480), so the band is 80 units thick.
            pathBuilder.moveTo(480.0f, 840.0f);
            pathBuilder.quadToRelative(-75.0f, 0.0f, -140.5f, -28.5f);
            pathBuilder.reflectiveQuadToRelative(-114.0f, -77.0f);
            pathBuilder.quadToRelative(-48.5f, -48.5f, -77.0f, -114.0f);
            pathBuilder.reflectiveQuadTo(120.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, -75.0f, 28.5f, -140.5f);
            pathBuilder.reflectiveQuadToRelative(77.0f, -114.0f);
            pathBuilder.quadToRelative(48.5f, -48.5f, 114.0f, -77.0f);
            pathBuilder.reflectiveQuadTo(480.0f, 120.0f);
            // From the top at (480, 120), the band climbs to (760, 254) and rises to (760, 200).
            // It then forms the corner piece: right to x 840, down to y 360, left along y 400 to x
            // 640, and back to (710, 320) on y 320. Only then does the inner edge curve back
            // toward (480, 200).
            pathBuilder.quadToRelative(82.0f, 0.0f, 155.5f, 35.0f);
            pathBuilder.reflectiveQuadTo(760.0f, 254.0f);
            pathBuilder.verticalLineToRelative(-54.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 160.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 200.0f);
            pathBuilder.verticalLineToRelative(160.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 400.0f);
            pathBuilder.horizontalLineTo(640.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(600.0f, 360.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 320.0f);
            pathBuilder.horizontalLineToRelative(70.0f);
            pathBuilder.quadToRelative(-41.0f, -56.0f, -101.0f, -88.0f);
            pathBuilder.reflectiveQuadToRelative(-129.0f, -32.0f);
            pathBuilder.quadToRelative(-117.0f, 0.0f, -198.5f, 81.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, 117.0f, 81.5f, 198.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 760.0f);
            pathBuilder.quadToRelative(95.0f, 0.0f, 170.0f, -57.0f);
            pathBuilder.reflectiveQuadToRelative(99.0f, -147.0f);
            // This quad pair rounds the band's lower end. It crosses from the inner edge at (749,
            // 556), at radius about 280, to (829, 568), at about 360, before the last curve
            // returns to the start at (480, 840).
            pathBuilder.quadToRelative(5.0f, -16.0f, 18.0f, -24.0f);
            pathBuilder.reflectiveQuadToRelative(29.0f, -6.0f);
            pathBuilder.quadToRelative(17.0f, 2.0f, 27.0f, 14.5f);
            pathBuilder.reflectiveQuadToRelative(6.0f, 27.5f);
            pathBuilder.quadToRelative(-29.0f, 119.0f, -126.0f, 195.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 840.0f);
            pathBuilder.close();
            // After close the current point is (480, 840), so this lands at (520, 464). The hand
            // is its own contour: a vertical bar from y 464 up to a rounded top at (480, 280),
            // plus a diagonal to about (620, 620).
            pathBuilder.moveToRelative(40.0f, -376.0f);
            pathBuilder.lineToRelative(100.0f, 100.0f);
            pathBuilder.quadToRelative(11.0f, 11.0f, 11.0f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(-11.0f, 28.0f);
            pathBuilder.quadToRelative(-11.0f, 11.0f, -28.0f, 11.0f);
            pathBuilder.reflectiveQuadToRelative(-28.0f, -11.0f);
            pathBuilder.lineTo(452.0f, 508.0f);
            pathBuilder.quadToRelative(-6.0f, -6.0f, -9.0f, -13.5f);
            pathBuilder.reflectiveQuadToRelative(-3.0f, -15.5f);
            pathBuilder.verticalLineToRelative(-159.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 280.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 320.0f);
            pathBuilder.verticalLineToRelative(144.0f);
            pathBuilder.close();
            // The hand stays within radius 280 of (480, 480), for example about 198 at (620, 620).
            // It never overlaps the band, so its winding direction does not change the fill.
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            CharsKt._Update = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the usb icon, cached in Credentials._Usb. The whole symbol is one subpath with no
     * holes: one moveTo at the start and one close at the end, so every command continues from the
     * point before it.
     */
    private fun usb(): AppIcon {
        var imageVal: ImageVector? = Credentials._Usb;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("usb", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The trunk is the 80-wide column x 440..520. It runs from the round base around (480,
            // 800) up to y 240, where a triangular head tips at (480, 93) after rounding through
            // (464, 101) and (496, 101).
            pathBuilder.moveTo(480.0f, 880.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(400.0f, 800.0f);
            pathBuilder.quadToRelative(0.0f, -21.0f, 11.0f, -39.0f);
            pathBuilder.reflectiveQuadToRelative(29.0f, -29.0f);
            pathBuilder.verticalLineToRelative(-92.0f);
            pathBuilder.horizontalLineTo(320.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            // The left branch leaves the trunk between y 560 and 640, turns up on x 240..320, and
            // ends in a round knob passing (200, 400), (280, 320) and (360, 400).
            pathBuilder.reflectiveQuadTo(240.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-92.0f);
            pathBuilder.quadToRelative(-18.0f, -9.0f, -29.0f, -27.0f);
            pathBuilder.reflectiveQuadToRelative(-11.0f, -41.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 320.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 400.0f);
            pathBuilder.quadToRelative(0.0f, 23.0f, -11.0f, 40.0f);
            pathBuilder.reflectiveQuadToRelative(-29.0f, 28.0f);
            pathBuilder.verticalLineToRelative(92.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.verticalLineToRelative(-320.0f);
            pathBuilder.horizontalLineToRelative(-40.0f);
            pathBuilder.quadToRelative(-12.0f, 0.0f, -18.0f, -11.0f);
            pathBuilder.reflectiveQuadToRelative(2.0f, -21.0f);
            pathBuilder.lineToRelative(80.0f, -107.0f);
            pathBuilder.quadToRelative(6.0f, -8.0f, 16.0f, -8.0f);
            pathBuilder.reflectiveQuadToRelative(16.0f, 8.0f);
            pathBuilder.lineToRelative(80.0f, 107.0f);
            pathBuilder.quadToRelative(8.0f, 10.0f, 2.0f, 21.0f);
            pathBuilder.reflectiveQuadToRelative(-18.0f, 11.0f);
            pathBuilder.horizontalLineToRelative(-40.0f);
            pathBuilder.verticalLineToRelative(320.0f);
            // The right branch leaves the trunk on the same rows as the left one but rises only to
            // y 480 on x 640..720. It ends in a square head spanning x 600..760 and y 320..480
            // with rounded corners.
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.horizontalLineToRelative(-20.0f);
            pathBuilder.quadToRelative(-8.0f, 0.0f, -14.0f, -6.0f);
            pathBuilder.reflectiveQuadToRelative(-6.0f, -14.0f);
            pathBuilder.verticalLineToRelative(-120.0f);
            pathBuilder.quadToRelative(0.0f, -8.0f, 6.0f, -14.0f);
            pathBuilder.reflectiveQuadToRelative(14.0f, -6.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.quadToRelative(8.0f, 0.0f, 14.0f, 6.0f);
            pathBuilder.reflectiveQuadToRelative(6.0f, 14.0f);
            pathBuilder.verticalLineToRelative(120.0f);
            pathBuilder.quadToRelative(0.0f, 8.0f, -6.0f, 14.0f);
            pathBuilder.reflectiveQuadToRelative(-14.0f, 6.0f);
            pathBuilder.horizontalLineToRelative(-20.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 640.0f);
            pathBuilder.horizontalLineTo(520.0f);
            pathBuilder.verticalLineToRelative(92.0f);
            pathBuilder.quadToRelative(19.0f, 10.0f, 29.5f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(10.5f, 40.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 880.0f);
            pathBuilder.close();
            // Credentials also caches _Volume_down_alt, so this holder serves two icon ids, 11 and
            // 23, through separate fields.
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            Credentials._Usb = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the tune icon, cached in SetsKt._Tune. Its six subpaths form three rows: y 200..280,
     * 440..520 and 680..760. On each row one subpath joins a 240-tall knob to the bar on one side,
     * and another subpath is the separate bar on the other side.
     */
    private fun tuneIcon(): AppIcon {
        var imageVal: ImageVector? = SetsKt._Tune;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("tune", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The bottom knob spans x 440..520 and y 600..840, extending 80 units above and below
            // its row. Its bar continues right from x 520 to 840 within the same contour.
            pathBuilder.moveTo(480.0f, 840.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(440.0f, 800.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 600.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 640.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.horizontalLineToRelative(280.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 720.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 760.0f);
            pathBuilder.horizontalLineTo(520.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 840.0f);
            pathBuilder.close();
            // close() left the point at (480, 840), so this relative move reaches (160, 760). That
            // is the lower-left of the bottom row's left bar, which stops at x 360, 80 units short
            // of the knob at x 440.
            pathBuilder.moveToRelative(-320.0f, -80.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 720.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 680.0f);
            pathBuilder.horizontalLineToRelative(160.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 720.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 760.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.close();
            // Each relative move is measured from the previous subpath's start, not from its last
            // drawn point. From (160, 760) the step (160, -160) reaches (320, 600), the bottom of
            // the middle knob spanning x 280..360.
            pathBuilder.moveToRelative(160.0f, -160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-40.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 440.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.verticalLineToRelative(-40.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 360.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 400.0f);
            pathBuilder.verticalLineToRelative(160.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 600.0f);
            pathBuilder.close();
            // Moving (160, -80) from (320, 600) lands at (480, 520). This bar covers x 440..840 on
            // the middle row, leaving an 80-unit gap to the knob's right edge at x 360.
            pathBuilder.moveToRelative(160.0f, -80.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(440.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 440.0f);
            pathBuilder.horizontalLineToRelative(320.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 520.0f);
            pathBuilder.horizontalLineTo(480.0f);
            pathBuilder.close();
            // From (480, 520) the move reaches (640, 360), the bottom of the top knob at x
            // 600..680 and y 120..360. Its bar continues right to x 840 between y 200 and 280.
            pathBuilder.moveToRelative(160.0f, -160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(600.0f, 320.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 120.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 160.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 240.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 280.0f);
            pathBuilder.horizontalLineTo(680.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 360.0f);
            pathBuilder.close();
            // The last bar starts at (160, 280), a (-480, -80) move from (640, 360). It spans x
            // 120..520 and stops 80 units before the top knob at x 600.
            pathBuilder.moveToRelative(-480.0f, -80.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 240.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(320.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 240.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 280.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            SetsKt._Tune = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the title icon, cached in AutoCloseableKt._Title, a holder that also keeps
     * _View_module. The path is a single T-shaped contour with rounded ends.
     */
    private fun title(): AppIcon {
        var imageVal: ImageVector? = AutoCloseableKt._Title;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("title", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // Starts under the crossbar at (420, 280). The bar spans x 200..760 and y 160..280
            // with 60-unit end rounding. The stem spans x 420..540 and drops to a rounded foot at
            // (480, 800).
            pathBuilder.moveTo(420.0f, 280.0f);
            pathBuilder.horizontalLineTo(260.0f);
            pathBuilder.quadToRelative(-25.0f, 0.0f, -42.5f, -17.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 220.0f);
            pathBuilder.quadToRelative(0.0f, -25.0f, 17.5f, -42.5f);
            pathBuilder.reflectiveQuadTo(260.0f, 160.0f);
            pathBuilder.horizontalLineToRelative(440.0f);
            pathBuilder.quadToRelative(25.0f, 0.0f, 42.5f, 17.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 220.0f);
            pathBuilder.quadToRelative(0.0f, 25.0f, -17.5f, 42.5f);
            pathBuilder.reflectiveQuadTo(700.0f, 280.0f);
            pathBuilder.horizontalLineTo(540.0f);
            pathBuilder.verticalLineToRelative(460.0f);
            pathBuilder.quadToRelative(0.0f, 25.0f, -17.5f, 42.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 800.0f);
            pathBuilder.quadToRelative(-25.0f, 0.0f, -42.5f, -17.5f);
            pathBuilder.reflectiveQuadTo(420.0f, 740.0f);
            pathBuilder.verticalLineToRelative(-460.0f);
            // The last vertical step already returns to (420, 280), so this close() adds no
            // visible edge. It still marks the contour as closed.
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            AutoCloseableKt._Title = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the terminal icon, cached in StrikeThroughDelimiterParser._Terminal, a holder that
     * also keeps _Volume_up and _View_agenda. Four subpaths: a rounded frame, an inner window, a
     * chevron and a short bar.
     */
    private fun terminal(): AppIcon {
        var imageVal: ImageVector? = StrikeThroughDelimiterParser._Terminal;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("terminal", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The frame spans x 80..880 and y 160..800 with 80-unit corner curves. The next
            // subpath's rectangle, x 160..800 by y 320..720, runs the other way, so non-zero fill
            // removes it and leaves a solid strip from y 160 to 320.
            pathBuilder.moveTo(160.0f, 800.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 720.0f);
            pathBuilder.verticalLineToRelative(-480.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 160.0f);
            pathBuilder.horizontalLineToRelative(640.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(880.0f, 240.0f);
            pathBuilder.verticalLineToRelative(480.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 800.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(0.0f, -80.0f);
            pathBuilder.horizontalLineToRelative(640.0f);
            pathBuilder.verticalLineToRelative(-400.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.verticalLineToRelative(400.0f);
            pathBuilder.close();
            // From (160, 720) the move (187, -200) gives (347, 520), the inside corner of a
            // right-pointing chevron whose outer tip is (444, 520). Its arms reach back to rounded
            // ends near (300, 376.5) at the top and (300.5, 663.5) at the bottom.
            pathBuilder.moveToRelative(187.0f, -200.0f);
            pathBuilder.lineToRelative(-76.0f, -76.0f);
            pathBuilder.quadToRelative(-12.0f, -12.0f, -11.5f, -28.0f);
            pathBuilder.reflectiveQuadToRelative(12.5f, -28.0f);
            pathBuilder.quadToRelative(12.0f, -11.0f, 28.0f, -11.5f);
            pathBuilder.reflectiveQuadToRelative(28.0f, 11.5f);
            pathBuilder.lineToRelative(104.0f, 104.0f);
            pathBuilder.quadToRelative(12.0f, 12.0f, 12.0f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(-12.0f, 28.0f);
            pathBuilder.lineTo(328.0f, 652.0f);
            pathBuilder.quadToRelative(-11.0f, 11.0f, -27.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(272.0f, 652.0f);
            pathBuilder.quadToRelative(-11.0f, -11.0f, -11.0f, -28.0f);
            pathBuilder.reflectiveQuadToRelative(11.0f, -28.0f);
            pathBuilder.lineToRelative(75.0f, -76.0f);
            pathBuilder.close();
            // After the chevron closes at (347, 520), the move (173, 160) reaches (520, 680). That
            // is the lower-left of a bar spanning x 480..720 and y 600..680 with 40-unit rounding.
            pathBuilder.moveToRelative(173.0f, 160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 640.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 600.0f);
            pathBuilder.horizontalLineToRelative(160.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 640.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 680.0f);
            pathBuilder.horizontalLineTo(520.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            StrikeThroughDelimiterParser._Terminal = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the timer icon, cached in TextStreamsKt._Timer, which also keeps _View_list. Three
     * subpaths: a short top bar, a hand, and a dial with a small stem at its upper right.
     */
    private fun timer(): AppIcon {
        var imageVal: ImageVector? = TextStreamsKt._Timer;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("timer", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The top bar spans x 360..600 and y 40..120, with quad pairs rounding both 40-unit
            // ends.
            pathBuilder.moveTo(400.0f, 120.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(400.0f, 40.0f);
            pathBuilder.horizontalLineToRelative(160.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(600.0f, 80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 120.0f);
            pathBuilder.horizontalLineTo(400.0f);
            pathBuilder.close();
            // close() puts the point back at (400, 120), so (80, 440) reaches (480, 560), the
            // bottom of a hand spanning x 440..520 and y 320..560. It winds against the dial that
            // follows, so non-zero fill cuts it out of the solid dial rather than drawing it on
            // top.
            pathBuilder.moveToRelative(80.0f, 440.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 520.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, -11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 320.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(440.0f, 360.0f);
            pathBuilder.verticalLineToRelative(160.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, 11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 560.0f);
            pathBuilder.close();
            // From (480, 560) the move (0, 320) gives (480, 880), the bottom of a dial of radius
            // 360 about (480, 520). The dial passes (120, 520) and (480, 160) and has no inner
            // circle, so apart from the hand it is filled solid.
            pathBuilder.moveToRelative(0.0f, 320.0f);
            pathBuilder.quadToRelative(-74.0f, 0.0f, -139.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(226.0f, 774.0f);
            pathBuilder.quadToRelative(-49.0f, -49.0f, -77.5f, -114.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 520.0f);
            pathBuilder.quadToRelative(0.0f, -74.0f, 28.5f, -139.5f);
            pathBuilder.reflectiveQuadTo(226.0f, 266.0f);
            pathBuilder.quadToRelative(49.0f, -49.0f, 114.5f, -77.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 160.0f);
            pathBuilder.quadToRelative(62.0f, 0.0f, 119.0f, 20.0f);
            pathBuilder.reflectiveQuadToRelative(107.0f, 58.0f);
            // Between (706, 238) and (762, 294) the outline leaves the circle for a small rounded
            // tab, whose far end is around (790, 210), before curving back down to (840, 520).
            pathBuilder.lineToRelative(28.0f, -28.0f);
            pathBuilder.quadToRelative(11.0f, -11.0f, 28.0f, -11.0f);
            pathBuilder.reflectiveQuadToRelative(28.0f, 11.0f);
            pathBuilder.quadToRelative(11.0f, 11.0f, 11.0f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(-11.0f, 28.0f);
            pathBuilder.lineToRelative(-28.0f, 28.0f);
            pathBuilder.quadToRelative(38.0f, 50.0f, 58.0f, 107.0f);
            pathBuilder.reflectiveQuadToRelative(20.0f, 119.0f);
            pathBuilder.quadToRelative(0.0f, 74.0f, -28.5f, 139.5f);
            pathBuilder.reflectiveQuadTo(734.0f, 774.0f);
            pathBuilder.quadToRelative(-49.0f, 49.0f, -114.5f, 77.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 880.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            TextStreamsKt._Timer = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the ring_volume icon, which the else branch uses for any classId outside 0..28. It
     * is cached in BundleKt._Ring_volume. Four subpaths: a vertical bar above centre, two diagonal
     * bars mirrored about x = 480, and a wide arched shape below them.
     */
    private fun ringVolume(): AppIcon {
        var imageVal: ImageVector? = BundleKt._Ring_volume;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("ring_volume", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The top bar spans x 440..520 and y 80..280 with 40-unit rounding. close() leaves the
            // point at (480, 280), which the next relative move uses as its base.
            pathBuilder.moveTo(480.0f, 280.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(440.0f, 240.0f);
            pathBuilder.verticalLineToRelative(-120.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 80.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 120.0f);
            pathBuilder.verticalLineToRelative(120.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 280.0f);
            pathBuilder.close();
            // (196, 84) from (480, 280) gives (676, 364), the lower end of a bar that runs 85
            // units up and right to (761, 223). Its upper end is capped through (818, 224) and
            // (818, 280).
            pathBuilder.moveToRelative(196.0f, 84.0f);
            pathBuilder.quadToRelative(-11.0f, -12.0f, -11.5f, -28.0f);
            pathBuilder.reflectiveQuadToRelative(11.5f, -28.0f);
            pathBuilder.lineToRelative(85.0f, -85.0f);
            pathBuilder.quadToRelative(12.0f, -12.0f, 28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(818.0f, 224.0f);
            pathBuilder.quadToRelative(11.0f, 12.0f, 11.5f, 28.0f);
            pathBuilder.reflectiveQuadTo(818.0f, 280.0f);
            pathBuilder.lineToRelative(-85.0f, 85.0f);
            pathBuilder.quadToRelative(-12.0f, 12.0f, -28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(676.0f, 364.0f);
            pathBuilder.close();
            // Moving -392 from (676, 364) lands at (284, 364), which equals 960 - 676, so this bar
            // mirrors the previous one about x = 480. Every x below satisfies the same relation,
            // for example 227 here against 733 there.
            pathBuilder.moveToRelative(-392.0f, 0.0f);
            pathBuilder.quadToRelative(-12.0f, 12.0f, -28.5f, 12.5f);
            pathBuilder.reflectiveQuadTo(227.0f, 365.0f);
            pathBuilder.lineToRelative(-85.0f, -85.0f);
            pathBuilder.quadToRelative(-12.0f, -12.0f, -11.5f, -28.0f);
            pathBuilder.reflectiveQuadToRelative(11.5f, -28.0f);
            pathBuilder.quadToRelative(12.0f, -12.0f, 28.5f, -12.5f);
            pathBuilder.reflectiveQuadTo(199.0f, 223.0f);
            pathBuilder.lineToRelative(85.0f, 85.0f);
            pathBuilder.quadToRelative(12.0f, 12.0f, 11.5f, 28.0f);
            pathBuilder.reflectiveQuadTo(284.0f, 364.0f);
            pathBuilder.close();
            // The lower shape is also symmetric about x = 480. Its outer arch peaks at (480, 480),
            // its ends sit at x 44 and 916, and its inner notch rises only to (480, 560), between
            // posts at x 320 and 640 that drop to y 700.
            pathBuilder.moveTo(136.0f, 816.0f);
            pathBuilder.lineToRelative(-92.0f, -90.0f);
            pathBuilder.quadToRelative(-12.0f, -12.0f, -12.0f, -28.0f);
            pathBuilder.reflectiveQuadToRelative(12.0f, -28.0f);
            pathBuilder.quadToRelative(88.0f, -95.0f, 203.0f, -142.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 480.0f);
            pathBuilder.quadToRelative(118.0f, 0.0f, 232.5f, 47.5f);
            pathBuilder.reflectiveQuadTo(916.0f, 670.0f);
            pathBuilder.quadToRelative(12.0f, 12.0f, 12.0f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(-12.0f, 28.0f);
            pathBuilder.lineToRelative(-92.0f, 90.0f);
            pathBuilder.quadToRelative(-11.0f, 11.0f, -25.5f, 12.0f);
            pathBuilder.reflectiveQuadToRelative(-26.5f, -8.0f);
            pathBuilder.lineToRelative(-116.0f, -88.0f);
            pathBuilder.quadToRelative(-8.0f, -6.0f, -12.0f, -14.0f);
            pathBuilder.reflectiveQuadToRelative(-4.0f, -18.0f);
            pathBuilder.verticalLineToRelative(-114.0f);
            pathBuilder.quadToRelative(-38.0f, -12.0f, -78.0f, -19.0f);
            pathBuilder.reflectiveQuadToRelative(-82.0f, -7.0f);
            pathBuilder.quadToRelative(-42.0f, 0.0f, -82.0f, 7.0f);
            pathBuilder.reflectiveQuadToRelative(-78.0f, 19.0f);
            pathBuilder.verticalLineToRelative(114.0f);
            pathBuilder.quadToRelative(0.0f, 10.0f, -4.0f, 18.0f);
            pathBuilder.reflectiveQuadToRelative(-12.0f, 14.0f);
            pathBuilder.lineToRelative(-116.0f, 88.0f);
            pathBuilder.quadToRelative(-12.0f, 9.0f, -26.5f, 8.0f);
            pathBuilder.reflectiveQuadTo(136.0f, 816.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            BundleKt._Ring_volume = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the volume_up icon, cached in StrikeThroughDelimiterParser._Volume_up. Three
     * subpaths: an outer wave, the speaker body and a smaller inner wave.
     */
    private fun volumeUp(): AppIcon {
        var imageVal: ImageVector? = StrikeThroughDelimiterParser._Volume_up;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("volume_up", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The outer wave starts on its inner edge at (760, 479), and its outer edge reaches x
            // 840 at the same height, so the arc is 80 units thick at mid-height. Its ends are
            // rounded near (574, 174) and (574, 784).
            pathBuilder.moveTo(760.0f, 479.0f);
            pathBuilder.quadToRelative(0.0f, -83.0f, -44.0f, -151.5f);
            pathBuilder.reflectiveQuadTo(598.0f, 225.0f);
            pathBuilder.quadToRelative(-15.0f, -7.0f, -22.0f, -21.5f);
            pathBuilder.reflectiveQuadToRelative(-2.0f, -29.5f);
            pathBuilder.quadToRelative(6.0f, -16.0f, 21.5f, -23.0f);
            pathBuilder.reflectiveQuadToRelative(31.5f, 0.0f);
            pathBuilder.quadToRelative(97.0f, 43.0f, 155.0f, 131.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 479.0f);
            pathBuilder.quadToRelative(0.0f, 108.0f, -58.0f, 196.5f);
            pathBuilder.reflectiveQuadTo(627.0f, 807.0f);
            pathBuilder.quadToRelative(-16.0f, 7.0f, -31.5f, 0.0f);
            pathBuilder.reflectiveQuadTo(574.0f, 784.0f);
            pathBuilder.quadToRelative(-5.0f, -15.0f, 2.0f, -29.5f);
            pathBuilder.reflectiveQuadToRelative(22.0f, -21.5f);
            pathBuilder.quadToRelative(74.0f, -34.0f, 118.0f, -102.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 479.0f);
            pathBuilder.close();
            // The speaker body is one contour: a box x 120..280 by y 360..600, plus a cone
            // widening to x 480 and spanning y 257..703. lineRelative(132, -132) from (280, 360)
            // reaches (412, 228), where the cone's top corner is rounded.
            pathBuilder.moveTo(280.0f, 600.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.lineToRelative(132.0f, -132.0f);
            pathBuilder.quadToRelative(19.0f, -19.0f, 43.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 257.0f);
            pathBuilder.verticalLineToRelative(446.0f);
            pathBuilder.quadToRelative(0.0f, 27.0f, -24.5f, 37.5f);
            pathBuilder.reflectiveQuadTo(412.0f, 732.0f);
            pathBuilder.lineTo(280.0f, 600.0f);
            pathBuilder.close();
            // close() returns to (280, 600), so (380, -120) lands at (660, 480), the rightmost
            // point of the inner wave. The wave's straight left edge runs on x 560 from y 354 to
            // 604.
            pathBuilder.moveToRelative(380.0f, -120.0f);
            pathBuilder.quadToRelative(0.0f, 42.0f, -19.0f, 79.5f);
            pathBuilder.reflectiveQuadTo(591.0f, 621.0f);
            pathBuilder.quadToRelative(-10.0f, 6.0f, -20.5f, 0.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 604.0f);
            pathBuilder.verticalLineToRelative(-250.0f);
            pathBuilder.quadToRelative(0.0f, -12.0f, 10.5f, -17.5f);
            pathBuilder.reflectiveQuadToRelative(20.5f, 0.5f);
            pathBuilder.quadToRelative(31.0f, 25.0f, 50.0f, 63.0f);
            pathBuilder.reflectiveQuadToRelative(19.0f, 80.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            StrikeThroughDelimiterParser._Volume_up = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the volume_off icon, cached in StringsKt__IndentKt._Volume_off. Four subpaths: the
     * speaker and a diagonal slash merged into one contour, an outer wave cut short below, a
     * trimmed inner wave, and the top of the speaker cone above the slash.
     */
    private fun volumeOff(): AppIcon {
        var imageVal: ImageVector? = StringsKt__IndentKt._Volume_off;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("volume_off", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // Starts at (671, 783) on the slash. The contour runs through a lower wave stub to
            // (623, 719), along the slash to (480, 592), and around the speaker box x 120..280. It
            // then leaves the box at (248, 360), passes the slash's rounded end near (84, 140),
            // and runs down the whole diagonal to (820, 876), stepping back (-93, -93) to the
            // start.
            pathBuilder.moveTo(671.0f, 783.0f);
            pathBuilder.quadToRelative(-11.0f, 7.0f, -22.0f, 13.0f);
            pathBuilder.reflectiveQuadToRelative(-23.0f, 11.0f);
            pathBuilder.quadToRelative(-15.0f, 7.0f, -30.5f, 0.0f);
            pathBuilder.reflectiveQuadTo(574.0f, 784.0f);
            pathBuilder.quadToRelative(-6.0f, -15.0f, 1.5f, -29.5f);
            pathBuilder.reflectiveQuadTo(598.0f, 733.0f);
            pathBuilder.quadToRelative(7.0f, -3.0f, 13.0f, -6.5f);
            pathBuilder.reflectiveQuadToRelative(12.0f, -7.5f);
            pathBuilder.lineTo(480.0f, 592.0f);
            pathBuilder.verticalLineToRelative(111.0f);
            pathBuilder.quadToRelative(0.0f, 27.0f, -24.5f, 37.5f);
            pathBuilder.reflectiveQuadTo(412.0f, 732.0f);
            pathBuilder.lineTo(280.0f, 600.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(88.0f);
            pathBuilder.lineTo(84.0f, 196.0f);
            pathBuilder.quadToRelative(-11.0f, -11.0f, -11.0f, -28.0f);
            pathBuilder.reflectiveQuadToRelative(11.0f, -28.0f);
            pathBuilder.quadToRelative(11.0f, -11.0f, 28.0f, -11.0f);
            pathBuilder.reflectiveQuadToRelative(28.0f, 11.0f);
            pathBuilder.lineToRelative(680.0f, 680.0f);
            pathBuilder.quadToRelative(11.0f, 11.0f, 11.0f, 28.0f);
            pathBuilder.reflectiveQuadToRelative(-11.0f, 28.0f);
            pathBuilder.quadToRelative(-11.0f, 11.0f, -28.0f, 11.0f);
            pathBuilder.reflectiveQuadToRelative(-28.0f, -11.0f);
            pathBuilder.lineToRelative(-93.0f, -93.0f);
            pathBuilder.close();
            // After close at (671, 783), (89, -304) reaches (760, 479), the point where
            // volume_up's wave also starts. The upper half follows that wave, but below (840, 479)
            // this one curls back in around (762, 635) and returns to the start.
            pathBuilder.moveToRelative(89.0f, -304.0f);
            pathBuilder.quadToRelative(0.0f, -83.0f, -44.0f, -151.5f);
            pathBuilder.reflectiveQuadTo(598.0f, 225.0f);
            pathBuilder.quadToRelative(-15.0f, -7.0f, -22.0f, -21.5f);
            pathBuilder.reflectiveQuadToRelative(-2.0f, -29.5f);
            pathBuilder.quadToRelative(6.0f, -16.0f, 21.5f, -23.0f);
            pathBuilder.reflectiveQuadToRelative(31.5f, 0.0f);
            pathBuilder.quadToRelative(97.0f, 43.0f, 155.0f, 131.0f);
            pathBuilder.reflectiveQuadToRelative(58.0f, 197.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -6.0f, 65.5f);
            pathBuilder.reflectiveQuadTo(817.0f, 607.0f);
            pathBuilder.quadToRelative(-8.0f, 22.0f, -24.5f, 27.5f);
            pathBuilder.reflectiveQuadToRelative(-30.5f, 0.5f);
            pathBuilder.quadToRelative(-14.0f, -5.0f, -22.5f, -18.0f);
            pathBuilder.reflectiveQuadToRelative(-0.5f, -30.0f);
            pathBuilder.quadToRelative(11.0f, -26.0f, 16.0f, -52.5f);
            pathBuilder.reflectiveQuadToRelative(5.0f, -55.5f);
            pathBuilder.close();
            // An absolute move to (591, 337), the inner wave's top. Unlike volume_up's inner wave,
            // its right side stops near (659, 500) and slants back via lineRelative(-51, -51). It
            // reaches (560, 431) before rising to y 354.
            pathBuilder.moveTo(591.0f, 337.0f);
            pathBuilder.quadToRelative(33.0f, 21.0f, 51.0f, 63.0f);
            pathBuilder.reflectiveQuadToRelative(18.0f, 80.0f);
            pathBuilder.verticalLineToRelative(10.0f);
            pathBuilder.quadToRelative(0.0f, 5.0f, -1.0f, 10.0f);
            // A plain quadToRelative follows here, not a reflective one. The curve from (659, 500)
            // to (645, 517) uses its own control point (657, 513) instead of a mirrored one.
            pathBuilder.quadToRelative(-2.0f, 13.0f, -14.0f, 17.0f);
            pathBuilder.reflectiveQuadToRelative(-22.0f, -6.0f);
            pathBuilder.lineToRelative(-51.0f, -51.0f);
            pathBuilder.quadToRelative(-6.0f, -6.0f, -9.0f, -13.5f);
            pathBuilder.reflectiveQuadToRelative(-3.0f, -15.5f);
            pathBuilder.verticalLineToRelative(-77.0f);
            pathBuilder.quadToRelative(0.0f, -12.0f, 10.5f, -17.5f);
            pathBuilder.reflectiveQuadToRelative(20.5f, 0.5f);
            pathBuilder.close();
            // (-201, -59) from (591, 337) reaches (390, 278). This piece is the top of the speaker
            // cone, from (412, 228) to (480, 257) and down to (480, 320). The slash's path through
            // the main contour leaves it as a separate shape.
            pathBuilder.moveToRelative(-201.0f, -59.0f);
            pathBuilder.quadToRelative(-6.0f, -6.0f, -6.0f, -14.0f);
            pathBuilder.reflectiveQuadToRelative(6.0f, -14.0f);
            pathBuilder.lineToRelative(22.0f, -22.0f);
            pathBuilder.quadToRelative(19.0f, -19.0f, 43.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 257.0f);
            pathBuilder.verticalLineToRelative(63.0f);
            pathBuilder.quadToRelative(0.0f, 14.0f, -12.0f, 19.0f);
            pathBuilder.reflectiveQuadToRelative(-22.0f, -5.0f);
            pathBuilder.lineToRelative(-56.0f, -56.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            StringsKt__IndentKt._Volume_off = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the volume_mute icon, cached in RegexKt._Volume_mute; RegexKt also keeps
     * _Video_library. It is a single contour with no waves.
     */
    private fun volumeMute(): AppIcon {
        var imageVal: ImageVector? = RegexKt._Volume_mute;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("volume_mute", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // A box x 280..440 by y 360..600, plus a cone from (440, 360) through (572, 228) to x
            // 640, spanning y 257..703. Every x equals volume_up's body x plus 160, for example
            // 572 = 412 + 160.
            pathBuilder.moveTo(440.0f, 600.0f);
            pathBuilder.horizontalLineTo(320.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.lineToRelative(132.0f, -132.0f);
            pathBuilder.quadToRelative(19.0f, -19.0f, 43.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 257.0f);
            pathBuilder.verticalLineToRelative(446.0f);
            pathBuilder.quadToRelative(0.0f, 27.0f, -24.5f, 37.5f);
            pathBuilder.reflectiveQuadTo(572.0f, 732.0f);
            pathBuilder.lineTo(440.0f, 600.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            RegexKt._Volume_mute = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the volume_down icon, cached in CharsKt._Volume_down. It is volume_up's speaker body
     * moved 80 units right, with a box at x 200..360, plus volume_up's inner wave moved the same
     * distance.
     */
    private fun volumeDown(): AppIcon {
        var imageVal: ImageVector? = CharsKt._Volume_down;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("volume_down", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(360.0f, 600.0f);
            pathBuilder.horizontalLineTo(240.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.lineToRelative(132.0f, -132.0f);
            pathBuilder.quadToRelative(19.0f, -19.0f, 43.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 257.0f);
            pathBuilder.verticalLineToRelative(446.0f);
            pathBuilder.quadToRelative(0.0f, 27.0f, -24.5f, 37.5f);
            pathBuilder.reflectiveQuadTo(492.0f, 732.0f);
            pathBuilder.lineTo(360.0f, 600.0f);
            pathBuilder.close();
            // close() returns to (360, 600), so (380, -120) reaches (740, 480). The wave's
            // commands and this move match volume_up's inner wave, so the wave lands 80 units
            // further right, spanning x 640..740.
            pathBuilder.moveToRelative(380.0f, -120.0f);
            pathBuilder.quadToRelative(0.0f, 42.0f, -19.0f, 79.5f);
            pathBuilder.reflectiveQuadTo(671.0f, 621.0f);
            pathBuilder.quadToRelative(-10.0f, 6.0f, -20.5f, 0.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 604.0f);
            pathBuilder.verticalLineToRelative(-250.0f);
            pathBuilder.quadToRelative(0.0f, -12.0f, 10.5f, -17.5f);
            pathBuilder.reflectiveQuadToRelative(20.5f, 0.5f);
            pathBuilder.quadToRelative(31.0f, 25.0f, 50.0f, 63.0f);
            pathBuilder.reflectiveQuadToRelative(19.0f, 80.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            CharsKt._Volume_down = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the volume_down_alt icon, cached in Credentials._Volume_down_alt. Its path commands
     * match volumeDown's one for one; only the vector name and the cache field differ. Ids 23 and
     * 25 therefore each get their own ImageVector that draws the same shape.
     */
    private fun volumeDownAlt(): AppIcon {
        var imageVal: ImageVector? = Credentials._Volume_down_alt;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("volume_down_alt", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(360.0f, 600.0f);
            pathBuilder.horizontalLineTo(240.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 560.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(120.0f);
            pathBuilder.lineToRelative(132.0f, -132.0f);
            pathBuilder.quadToRelative(19.0f, -19.0f, 43.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 257.0f);
            pathBuilder.verticalLineToRelative(446.0f);
            pathBuilder.quadToRelative(0.0f, 27.0f, -24.5f, 37.5f);
            pathBuilder.reflectiveQuadTo(492.0f, 732.0f);
            pathBuilder.lineTo(360.0f, 600.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(380.0f, -120.0f);
            pathBuilder.quadToRelative(0.0f, 42.0f, -19.0f, 79.5f);
            pathBuilder.reflectiveQuadTo(671.0f, 621.0f);
            pathBuilder.quadToRelative(-10.0f, 6.0f, -20.5f, 0.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 604.0f);
            pathBuilder.verticalLineToRelative(-250.0f);
            pathBuilder.quadToRelative(0.0f, -12.0f, 10.5f, -17.5f);
            pathBuilder.reflectiveQuadToRelative(20.5f, 0.5f);
            pathBuilder.quadToRelative(31.0f, 25.0f, 50.0f, 63.0f);
            pathBuilder.reflectiveQuadToRelative(19.0f, 80.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            // Writing _Volume_down_alt does not touch CharsKt._Volume_down. Each of the two ids
            // builds its vector once, giving two vectors with equal path data.
            Credentials._Volume_down_alt = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the account_balance icon, cached in DpKt._Account_balance. Five subpaths: three
     * columns on y 400..680, a base bar and a roof.
     */
    private fun accountBalance(): AppIcon {
        var imageVal: ImageVector? = DpKt._Account_balance;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("account_balance", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // Each column is 80 wide with 40-unit round ends, and this one spans x 200..280. Each
            // later column's start is found by a relative move from the previous subpath's start
            // point.
            pathBuilder.moveTo(200.0f, 640.0f);
            pathBuilder.verticalLineToRelative(-200.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 400.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 440.0f);
            pathBuilder.verticalLineToRelative(200.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 680.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 640.0f);
            pathBuilder.close();
            // (240, 0) from (200, 640) gives (440, 640), so the middle column spans x 440..520,
            // 240 units to the right of the first.
            pathBuilder.moveToRelative(240.0f, 0.0f);
            pathBuilder.verticalLineToRelative(-200.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 400.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(520.0f, 440.0f);
            pathBuilder.verticalLineToRelative(200.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 680.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(440.0f, 640.0f);
            pathBuilder.close();
            // An absolute move is used here, so the base bar's place, x 80..880 by y 760..840,
            // does not depend on the columns before it.
            pathBuilder.moveTo(120.0f, 840.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 800.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(720.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(880.0f, 800.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 840.0f);
            pathBuilder.horizontalLineTo(120.0f);
            pathBuilder.close();
            // After the base closes at (120, 840), (560, -200) reaches (680, 640). The third
            // column spans x 680..760, again 240 beyond the middle one.
            pathBuilder.moveToRelative(560.0f, -200.0f);
            pathBuilder.verticalLineToRelative(-200.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 400.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 440.0f);
            pathBuilder.verticalLineToRelative(200.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 680.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 640.0f);
            pathBuilder.close();
            // From (680, 640), (160, -320) reaches (840, 320), the roof's lower-right corner. The
            // roof spans y 50..320, with its peak at (480, 50) and its sloped edges meeting the
            // sides near (100, 230) and (858, 229).
            pathBuilder.moveToRelative(160.0f, -320.0f);
            pathBuilder.horizontalLineTo(116.0f);
            pathBuilder.quadToRelative(-15.0f, 0.0f, -25.5f, -10.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 284.0f);
            pathBuilder.verticalLineToRelative(-22.0f);
            pathBuilder.quadToRelative(0.0f, -11.0f, 5.5f, -19.0f);
            pathBuilder.reflectiveQuadToRelative(14.5f, -13.0f);
            pathBuilder.lineToRelative(344.0f, -172.0f);
            pathBuilder.quadToRelative(17.0f, -8.0f, 36.0f, -8.0f);
            pathBuilder.reflectiveQuadToRelative(36.0f, 8.0f);
            pathBuilder.lineToRelative(342.0f, 171.0f);
            pathBuilder.quadToRelative(11.0f, 5.0f, 16.5f, 15.0f);
            pathBuilder.reflectiveQuadToRelative(5.5f, 21.0f);
            pathBuilder.verticalLineToRelative(15.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 320.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            DpKt._Account_balance = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the shutter_speed icon, cached in TransactorKt._Shutter_speed. Nine subpaths: a top
     * bar, a round dial with a stem, an inner circle traced the other way to hollow the dial, and
     * six blades inside that hollow.
     */
    private fun shutterSpeed(): AppIcon {
        var imageVal: ImageVector? = TransactorKt._Shutter_speed;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("shutter_speed", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The top bar matches the timer icon's, spanning x 360..600 and y 40..120.
            pathBuilder.moveTo(400.0f, 120.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(400.0f, 40.0f);
            pathBuilder.horizontalLineToRelative(160.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(600.0f, 80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(560.0f, 120.0f);
            pathBuilder.horizontalLineTo(400.0f);
            pathBuilder.close();
            // (80, 760) from (400, 120) reaches (480, 880), the bottom of the outer dial. The dial
            // is a circle of radius 360 about (480, 520), broken at the upper right by a stem
            // between (704, 240) and (762, 296).
            pathBuilder.moveToRelative(80.0f, 760.0f);
            pathBuilder.quadToRelative(-75.0f, 0.0f, -140.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(225.0f, 774.0f);
            pathBuilder.quadToRelative(-49.0f, -49.0f, -77.0f, -114.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 520.0f);
            pathBuilder.quadToRelative(0.0f, -74.0f, 28.5f, -139.5f);
            pathBuilder.reflectiveQuadTo(226.0f, 266.0f);
            pathBuilder.quadToRelative(49.0f, -49.0f, 114.5f, -77.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 160.0f);
            pathBuilder.quadToRelative(63.0f, 0.0f, 120.0f, 21.0f);
            pathBuilder.reflectiveQuadToRelative(104.0f, 59.0f);
            pathBuilder.lineToRelative(30.0f, -30.0f);
            pathBuilder.quadToRelative(11.0f, -11.0f, 27.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(790.0f, 210.0f);
            pathBuilder.quadToRelative(11.0f, 11.0f, 11.5f, 27.5f);
            pathBuilder.reflectiveQuadTo(791.0f, 266.0f);
            pathBuilder.lineToRelative(-29.0f, 30.0f);
            pathBuilder.quadToRelative(36.0f, 47.0f, 57.0f, 104.0f);
            pathBuilder.reflectiveQuadToRelative(21.0f, 120.0f);
            pathBuilder.quadToRelative(0.0f, 74.0f, -28.0f, 139.5f);
            pathBuilder.reflectiveQuadTo(735.0f, 774.0f);
            pathBuilder.quadToRelative(-49.0f, 49.0f, -114.5f, 77.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 880.0f);
            pathBuilder.close();
            // The inner circle has radius 280 about (480, 520) and runs bottom, right, top, left,
            // opposite to the outer dial. Non-zero fill therefore empties the disc and leaves an
            // 80-wide ring.
            pathBuilder.moveToRelative(0.0f, -80.0f);
            pathBuilder.quadToRelative(117.0f, 0.0f, 198.5f, -81.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 520.0f);
            pathBuilder.quadToRelative(0.0f, -117.0f, -81.5f, -198.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 240.0f);
            pathBuilder.quadToRelative(-117.0f, 0.0f, -198.5f, 81.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 520.0f);
            pathBuilder.quadToRelative(0.0f, 117.0f, 81.5f, 198.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 800.0f);
            pathBuilder.close();
            // (35, -360) from (480, 800) gives (515, 440), the first blade's lower-left corner;
            // its flat bottom edge is 162 units long, to (677, 440). Inside the emptied disc the
            // winding count is zero, so each blade is filled whichever direction it runs.
            pathBuilder.moveToRelative(35.0f, -360.0f);
            pathBuilder.horizontalLineToRelative(162.0f);
            pathBuilder.quadToRelative(11.0f, 0.0f, 16.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(695.0f, 414.0f);
            pathBuilder.quadToRelative(-18.0f, -37.0f, -49.0f, -66.5f);
            pathBuilder.reflectiveQuadTo(580.0f, 301.0f);
            pathBuilder.quadToRelative(-7.0f, -3.0f, -14.0f, -0.5f);
            pathBuilder.reflectiveQuadToRelative(-11.0f, 9.5f);
            pathBuilder.lineToRelative(-58.0f, 100.0f);
            pathBuilder.quadToRelative(-6.0f, 10.0f, 0.5f, 20.0f);
            pathBuilder.reflectiveQuadToRelative(17.5f, 10.0f);
            pathBuilder.close();
            // Each blade's move is relative to the previous blade's start. (-87, 10) from (515,
            // 440) reaches (428, 450), the lower tip of the upper-left blade, which rises along
            // lineRelative(82, -142) to (510, 308).
            pathBuilder.moveToRelative(-87.0f, 10.0f);
            pathBuilder.lineToRelative(82.0f, -142.0f);
            pathBuilder.quadToRelative(5.0f, -8.0f, 0.5f, -17.0f);
            pathBuilder.reflectiveQuadTo(496.0f, 280.0f);
            pathBuilder.quadToRelative(-40.0f, -3.0f, -80.0f, 9.0f);
            pathBuilder.reflectiveQuadToRelative(-75.0f, 35.0f);
            pathBuilder.quadToRelative(-6.0f, 5.0f, -7.5f, 12.0f);
            pathBuilder.reflectiveQuadToRelative(2.5f, 14.0f);
            pathBuilder.lineToRelative(58.0f, 100.0f);
            pathBuilder.quadToRelative(6.0f, 10.0f, 17.0f, 10.0f);
            pathBuilder.reflectiveQuadToRelative(17.0f, -10.0f);
            pathBuilder.close();
            // (-52, 110) from (428, 450) lands at (376, 560), the lower-right corner of the left
            // blade. That blade's bottom edge is 114 long, running from (262, 560).
            pathBuilder.moveToRelative(-52.0f, 110.0f);
            pathBuilder.quadToRelative(11.0f, 0.0f, 17.5f, -10.0f);
            pathBuilder.reflectiveQuadToRelative(0.5f, -20.0f);
            pathBuilder.lineToRelative(-82.0f, -142.0f);
            pathBuilder.quadToRelative(-5.0f, -9.0f, -15.0f, -9.5f);
            pathBuilder.reflectiveQuadToRelative(-16.0f, 7.5f);
            pathBuilder.quadToRelative(-23.0f, 33.0f, -33.5f, 74.5f);
            pathBuilder.reflectiveQuadTo(242.0f, 542.0f);
            pathBuilder.quadToRelative(1.0f, 8.0f, 6.5f, 13.0f);
            pathBuilder.reflectiveQuadToRelative(13.5f, 5.0f);
            pathBuilder.horizontalLineToRelative(114.0f);
            pathBuilder.close();
            // (87, 70) reaches (463, 630). This lower-left blade's top edge runs along y 600 from
            // x 445 back to 282.
            pathBuilder.moveToRelative(87.0f, 70.0f);
            pathBuilder.quadToRelative(6.0f, -10.0f, -0.5f, -20.0f);
            pathBuilder.reflectiveQuadTo(445.0f, 600.0f);
            pathBuilder.horizontalLineTo(282.0f);
            pathBuilder.quadToRelative(-10.0f, 0.0f, -15.5f, 8.5f);
            pathBuilder.reflectiveQuadTo(265.0f, 626.0f);
            pathBuilder.quadToRelative(18.0f, 36.0f, 49.0f, 65.5f);
            pathBuilder.reflectiveQuadToRelative(66.0f, 46.5f);
            pathBuilder.quadToRelative(7.0f, 3.0f, 14.0f, 1.0f);
            pathBuilder.reflectiveQuadToRelative(11.0f, -9.0f);
            pathBuilder.lineToRelative(58.0f, -100.0f);
            pathBuilder.close();
            // (103, -40) reaches (566, 590), where the bottom blade begins. From (532, 590),
            // lineRelative(-81, 140) descends to (451, 730) before the blade curves round through
            // (466, 760).
            pathBuilder.moveToRelative(103.0f, -40.0f);
            pathBuilder.quadToRelative(-6.0f, -10.0f, -17.0f, -10.0f);
            pathBuilder.reflectiveQuadToRelative(-17.0f, 10.0f);
            pathBuilder.lineToRelative(-81.0f, 140.0f);
            pathBuilder.quadToRelative(-5.0f, 9.0f, -0.5f, 18.5f);
            pathBuilder.reflectiveQuadTo(466.0f, 760.0f);
            pathBuilder.quadToRelative(43.0f, 2.0f, 83.0f, -10.0f);
            pathBuilder.reflectiveQuadToRelative(70.0f, -34.0f);
            pathBuilder.quadToRelative(6.0f, -5.0f, 7.5f, -12.0f);
            pathBuilder.reflectiveQuadToRelative(-2.5f, -14.0f);
            pathBuilder.lineToRelative(-58.0f, -100.0f);
            pathBuilder.close();
            // (0, -80) from (566, 590) gives (566, 510), the inner tip of the right blade. The
            // blade climbs via lineRelative(82, 141) to (648, 651) and has a 114-long top edge
            // ending at (584, 480).
            pathBuilder.moveToRelative(0.0f, -80.0f);
            pathBuilder.lineToRelative(82.0f, 141.0f);
            pathBuilder.quadToRelative(5.0f, 9.0f, 15.5f, 9.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 653.0f);
            pathBuilder.quadToRelative(23.0f, -34.0f, 32.5f, -74.5f);
            pathBuilder.reflectiveQuadTo(718.0f, 497.0f);
            pathBuilder.quadToRelative(-1.0f, -8.0f, -6.5f, -12.5f);
            pathBuilder.reflectiveQuadTo(698.0f, 480.0f);
            pathBuilder.horizontalLineTo(584.0f);
            pathBuilder.quadToRelative(-11.0f, 0.0f, -17.5f, 10.0f);
            pathBuilder.reflectiveQuadToRelative(-0.5f, 20.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            TransactorKt._Shutter_speed = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the view_quilt icon, cached in MapsKt__MapsJVMKt._View_quilt. Four rounded tiles
     * with 80-unit corner curves: a wide top-right tile, two small tiles below it and a tall left
     * tile.
     */
    private fun viewQuilt(): AppIcon {
        var imageVal: ImageVector? = MapsKt__MapsJVMKt._View_quilt;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("view_quilt", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The top tile spans x 373..840 and y 200..460. Its corners come from quad pairs such
            // as (453, 460) to (396.5, 436.5) to (373, 380).
            pathBuilder.moveTo(453.0f, 460.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(373.0f, 380.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(453.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(307.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 280.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 460.0f);
            pathBuilder.horizontalLineTo(453.0f);
            pathBuilder.close();
            // (254, 300) from (453, 460) gives (707, 760). The lower-right tile spans x 627..840
            // and y 500..760, leaving a 40-unit gap below the top tile, from 460 to 500.
            pathBuilder.moveToRelative(254.0f, 300.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(627.0f, 680.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(707.0f, 500.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 580.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            // (-254, 0) reaches (453, 760), the lower-middle tile at x 373..587. The gap to the
            // next tile, from 587 to 627, is again 40.
            pathBuilder.moveToRelative(-254.0f, 0.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(373.0f, 680.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(453.0f, 500.0f);
            pathBuilder.horizontalLineToRelative(54.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(587.0f, 580.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(507.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-54.0f);
            pathBuilder.close();
            // (-253, 0) reaches (200, 760). The tall left tile spans x 120..333 over the full
            // height 200..760, 40 units from the tiles that start at x 373.
            pathBuilder.moveToRelative(-253.0f, 0.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 680.0f);
            pathBuilder.verticalLineToRelative(-400.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(333.0f, 280.0f);
            pathBuilder.verticalLineToRelative(400.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(253.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            MapsKt__MapsJVMKt._View_quilt = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the vignette icon, cached in SetsKt._Vignette. Two subpaths: a rounded frame x
     * 80..880 by y 160..800, and an ellipse with half-width 240 and half-height 160 about (480,
     * 480).
     */
    private fun vignette(): AppIcon {
        var imageVal: ImageVector? = SetsKt._Vignette;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("vignette", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(160.0f, 800.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 720.0f);
            pathBuilder.verticalLineToRelative(-480.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 160.0f);
            pathBuilder.horizontalLineToRelative(640.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(880.0f, 240.0f);
            pathBuilder.verticalLineToRelative(480.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 800.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.close();
            // (320, -160) from the frame's start (160, 800) gives (480, 640), the ellipse's lowest
            // point. The ellipse then passes (720, 480), (480, 320) and (240, 480) in that order,
            // turning opposite to the frame, so non-zero fill cuts it out.
            pathBuilder.moveToRelative(320.0f, -160.0f);
            pathBuilder.quadToRelative(98.0f, 0.0f, 169.0f, -47.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, -65.0f, -71.0f, -112.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 320.0f);
            pathBuilder.quadToRelative(-98.0f, 0.0f, -169.0f, 47.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 480.0f);
            pathBuilder.quadToRelative(0.0f, 65.0f, 71.0f, 112.5f);
            pathBuilder.reflectiveQuadTo(480.0f, 640.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            SetsKt._Vignette = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the view_module icon, cached in AutoCloseableKt._View_module. Six rounded tiles in
     * two rows of three, at y 200..460 and 500..760. Each tile is 213 wide with 40-unit gaps
     * between tiles.
     */
    private fun viewModule(): AppIcon {
        var imageVal: ImageVector? = AutoCloseableKt._View_module;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("view_module", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(707.0f, 460.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(627.0f, 380.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(707.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 280.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 460.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            // Each move steps 253 units left from the previous tile's start point: (707, 460),
            // then (454, 460), then (201, 460). The three top tiles start at x 627, 374 and 121.
            pathBuilder.moveToRelative(-253.0f, 0.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(374.0f, 380.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(454.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(587.0f, 280.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(507.0f, 460.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(-253.0f, 0.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(121.0f, 380.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(201.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(334.0f, 280.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(254.0f, 460.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            // (0, 300) from (201, 460) drops to (201, 760) to start the bottom row. The next two
            // moves step 253 right, to (454, 760) and (707, 760), reversing the top row's order.
            pathBuilder.moveToRelative(0.0f, 300.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(121.0f, 680.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(201.0f, 500.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(334.0f, 580.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(254.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(253.0f, 0.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(374.0f, 680.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(454.0f, 500.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(587.0f, 580.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(507.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(253.0f, 0.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(627.0f, 680.0f);
            pathBuilder.verticalLineToRelative(-100.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(707.0f, 500.0f);
            pathBuilder.horizontalLineToRelative(53.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 580.0f);
            pathBuilder.verticalLineToRelative(100.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-53.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            AutoCloseableKt._View_module = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the view_list icon, cached in TextStreamsKt._View_list. Its filled shapes are six
     * rounded rectangles in three rows, at y 200..360, 400..560 and 600..760. Each row has a 160
     * by 160 square at x 120..280 and a bar at x 320..840.
     */
    private fun viewList(): AppIcon {
        var imageVal: ImageVector? = TextStreamsKt._View_list;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("view_list", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(840.0f, 480.0f);
            pathBuilder.close();
            // The top square starts at (160, 360). Each later subpath steps 200 from the previous
            // start: right to (360, 360), down to (360, 560) and (360, 760), left to (160, 760),
            // then up to (160, 560). Moving one start point therefore shifts every shape after it.
            pathBuilder.moveTo(160.0f, 360.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 320.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 240.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.close();
            // The bars have 40-unit rounding. The 40-unit gap between square and bar comes from
            // the square ending at x 280 and the bar starting at x 320.
            pathBuilder.moveToRelative(200.0f, 0.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 320.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(440.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 240.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 360.0f);
            pathBuilder.horizontalLineTo(360.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(0.0f, 200.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 520.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 400.0f);
            pathBuilder.horizontalLineToRelative(440.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 440.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 560.0f);
            pathBuilder.horizontalLineTo(360.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(0.0f, 200.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 720.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(360.0f, 600.0f);
            pathBuilder.horizontalLineToRelative(440.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 640.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 760.0f);
            pathBuilder.horizontalLineTo(360.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(-200.0f, 0.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 720.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 600.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 640.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 760.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(0.0f, -200.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 520.0f);
            pathBuilder.verticalLineToRelative(-80.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 400.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 440.0f);
            pathBuilder.verticalLineToRelative(80.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 560.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            TextStreamsKt._View_list = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the view_comfy icon, cached in Strings._View_comfy. Three rounded blocks: a
     * full-width top block x 80..880 by y 160..440, and below it a small block x 80..320 and a
     * wide block x 400..880, both on y 520..800.
     */
    private fun viewComfy(): AppIcon {
        var imageVal: ImageVector? = Strings._View_comfy;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("view_comfy", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(120.0f, 440.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 400.0f);
            pathBuilder.verticalLineToRelative(-200.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 160.0f);
            pathBuilder.horizontalLineToRelative(720.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(880.0f, 200.0f);
            pathBuilder.verticalLineToRelative(200.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 440.0f);
            pathBuilder.horizontalLineTo(120.0f);
            pathBuilder.close();
            // (320, 360) from the top block's start (120, 440) gives (440, 800), the lower-left of
            // the wide block. The gaps are 80 units, from 440 to 520 vertically and from 320 to
            // 400 horizontally.
            pathBuilder.moveToRelative(320.0f, 360.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(400.0f, 760.0f);
            pathBuilder.verticalLineToRelative(-200.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(440.0f, 520.0f);
            pathBuilder.horizontalLineToRelative(400.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(880.0f, 560.0f);
            pathBuilder.verticalLineToRelative(200.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 800.0f);
            pathBuilder.horizontalLineTo(440.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(-320.0f, 0.0f);
            pathBuilder.quadToRelative(-17.0f, 0.0f, -28.5f, -11.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 760.0f);
            pathBuilder.verticalLineToRelative(-200.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 520.0f);
            pathBuilder.horizontalLineToRelative(160.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 560.0f);
            pathBuilder.verticalLineToRelative(200.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 800.0f);
            pathBuilder.horizontalLineTo(120.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            Strings._View_comfy = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the view_array icon, cached in UuidKt._View_array. Three vertical pieces on y
     * 200..760: two 120-wide pillars with rounded ends at x 120..240 and 720..840, and a 400-wide
     * centre panel with 60-unit corners at x 280..680.
     */
    private fun viewArray(): AppIcon {
        var imageVal: ImageVector? = UuidKt._View_array;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("view_array", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(120.0f, 700.0f);
            pathBuilder.verticalLineToRelative(-440.0f);
            pathBuilder.quadToRelative(0.0f, -25.0f, 17.5f, -42.5f);
            pathBuilder.reflectiveQuadTo(180.0f, 200.0f);
            pathBuilder.quadToRelative(25.0f, 0.0f, 42.5f, 17.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 260.0f);
            pathBuilder.verticalLineToRelative(440.0f);
            pathBuilder.quadToRelative(0.0f, 25.0f, -17.5f, 42.5f);
            pathBuilder.reflectiveQuadTo(180.0f, 760.0f);
            pathBuilder.quadToRelative(-25.0f, 0.0f, -42.5f, -17.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 700.0f);
            pathBuilder.close();
            // (220, 60) from the left pillar's start (120, 700) reaches (340, 760). The panel
            // spans x 280..680, leaving 40-unit gaps to both pillars.
            pathBuilder.moveToRelative(220.0f, 60.0f);
            pathBuilder.quadToRelative(-25.0f, 0.0f, -42.5f, -17.5f);
            pathBuilder.reflectiveQuadTo(280.0f, 700.0f);
            pathBuilder.verticalLineToRelative(-440.0f);
            pathBuilder.quadToRelative(0.0f, -25.0f, 17.5f, -42.5f);
            pathBuilder.reflectiveQuadTo(340.0f, 200.0f);
            pathBuilder.horizontalLineToRelative(280.0f);
            pathBuilder.quadToRelative(25.0f, 0.0f, 42.5f, 17.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 260.0f);
            pathBuilder.verticalLineToRelative(440.0f);
            pathBuilder.quadToRelative(0.0f, 25.0f, -17.5f, 42.5f);
            pathBuilder.reflectiveQuadTo(620.0f, 760.0f);
            pathBuilder.horizontalLineTo(340.0f);
            pathBuilder.close();
            // (380, -60) from (340, 760) gives (720, 700), where the right pillar starts. It uses
            // the same commands as the left pillar, shifted 600 units right.
            pathBuilder.moveToRelative(380.0f, -60.0f);
            pathBuilder.verticalLineToRelative(-440.0f);
            pathBuilder.quadToRelative(0.0f, -25.0f, 17.5f, -42.5f);
            pathBuilder.reflectiveQuadTo(780.0f, 200.0f);
            pathBuilder.quadToRelative(25.0f, 0.0f, 42.5f, 17.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 260.0f);
            pathBuilder.verticalLineToRelative(440.0f);
            pathBuilder.quadToRelative(0.0f, 25.0f, -17.5f, 42.5f);
            pathBuilder.reflectiveQuadTo(780.0f, 760.0f);
            pathBuilder.quadToRelative(-25.0f, 0.0f, -42.5f, -17.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 700.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            UuidKt._View_array = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the view_agenda icon, cached in StrikeThroughDelimiterParser._View_agenda. Two
     * rounded bars, each x 120..840 and 320 units tall with 80-unit corners. The second repeats
     * the first's commands after a (0, 400) move, so it occupies y 520..840 and leaves an 80-unit
     * gap below the first at y 120..440.
     */
    private fun viewAgenda(): AppIcon {
        var imageVal: ImageVector? = StrikeThroughDelimiterParser._View_agenda;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("view_agenda", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(200.0f, 440.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 360.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 120.0f);
            pathBuilder.horizontalLineToRelative(560.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 200.0f);
            pathBuilder.verticalLineToRelative(160.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 440.0f);
            pathBuilder.horizontalLineTo(200.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(0.0f, 400.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 760.0f);
            pathBuilder.verticalLineToRelative(-160.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(200.0f, 520.0f);
            pathBuilder.horizontalLineToRelative(560.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(840.0f, 600.0f);
            pathBuilder.verticalLineToRelative(160.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(760.0f, 840.0f);
            pathBuilder.horizontalLineTo(200.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            StrikeThroughDelimiterParser._View_agenda = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the hdr_on icon, cached in ViewKt._Hdr_on. Three letter-shaped contours on y
     * 360..600 and two inner windows: an R form at x 640..840, an H at x 120..320 and a D at x
     * 380..580.
     */
    private fun hdrOn(): AppIcon {
        var imageVal: ImageVector? = ViewKt._Hdr_on;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("hdr_on", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            pathBuilder.moveTo(640.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-180.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(670.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(110.0f);
            pathBuilder.quadToRelative(24.0f, 0.0f, 42.0f, 18.0f);
            pathBuilder.reflectiveQuadToRelative(18.0f, 42.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.quadToRelative(0.0f, 23.0f, -10.5f, 35.5f);
            pathBuilder.reflectiveQuadTo(804.0f, 516.0f);
            pathBuilder.lineToRelative(20.0f, 46.0f);
            pathBuilder.quadToRelative(6.0f, 14.0f, -2.0f, 26.0f);
            pathBuilder.reflectiveQuadToRelative(-24.0f, 12.0f);
            pathBuilder.quadToRelative(-8.0f, 0.0f, -15.0f, -4.0f);
            pathBuilder.reflectiveQuadToRelative(-10.0f, -12.0f);
            // lineRelative(-29, -64) from (773, 584) brings the R's leg back to (744, 520). The
            // path then runs 44 left to x 700, the top of the stub that forms the letter's left
            // foot.
            pathBuilder.lineToRelative(-29.0f, -64.0f);
            pathBuilder.horizontalLineToRelative(-44.0f);
            pathBuilder.verticalLineToRelative(50.0f);
            pathBuilder.quadToRelative(0.0f, 13.0f, -8.5f, 21.5f);
            pathBuilder.reflectiveQuadTo(670.0f, 600.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(640.0f, 570.0f);
            pathBuilder.close();
            // close() returns to (640, 570), so (60, -110) reaches (700, 460). This 80 by 40
            // rectangle, x 700..780 by y 420..460, is traced right, up, left, down, against the
            // outer shape, which non-zero fill turns into a window.
            pathBuilder.moveToRelative(60.0f, -110.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.verticalLineToRelative(-40.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.close();
            // (-520, 40) from (700, 460) reaches (180, 500), the lower edge of the H's crossbar.
            // The crossbar spans y 440..500 between legs at x 120..180 and 260..320.
            pathBuilder.moveToRelative(-520.0f, 40.0f);
            pathBuilder.verticalLineToRelative(70.0f);
            pathBuilder.quadToRelative(0.0f, 13.0f, -8.5f, 21.5f);
            pathBuilder.reflectiveQuadTo(150.0f, 600.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-180.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(150.0f, 360.0f);
            pathBuilder.quadToRelative(13.0f, 0.0f, 21.5f, 8.5f);
            pathBuilder.reflectiveQuadTo(180.0f, 390.0f);
            pathBuilder.verticalLineToRelative(50.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.verticalLineToRelative(-50.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(290.0f, 360.0f);
            pathBuilder.quadToRelative(13.0f, 0.0f, 21.5f, 8.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 390.0f);
            pathBuilder.verticalLineToRelative(180.0f);
            pathBuilder.quadToRelative(0.0f, 13.0f, -8.5f, 21.5f);
            pathBuilder.reflectiveQuadTo(290.0f, 600.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(260.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-70.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.close();
            // (340, 100) from (180, 500) gives (520, 600), the D's lower-right. The D spans x
            // 380..580. Its window, x 440..520 by y 420..540, comes from the next subpath, which
            // runs the opposite way.
            pathBuilder.moveToRelative(340.0f, 100.0f);
            pathBuilder.horizontalLineTo(410.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(380.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-180.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(410.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(110.0f);
            pathBuilder.quadToRelative(24.0f, 0.0f, 42.0f, 18.0f);
            pathBuilder.reflectiveQuadToRelative(18.0f, 42.0f);
            pathBuilder.verticalLineToRelative(120.0f);
            pathBuilder.quadToRelative(0.0f, 24.0f, -18.0f, 42.0f);
            pathBuilder.reflectiveQuadToRelative(-42.0f, 18.0f);
            pathBuilder.close();
            pathBuilder.moveToRelative(-80.0f, -60.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.verticalLineToRelative(-120.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.verticalLineToRelative(120.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            ViewKt._Hdr_on = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the hdr_off icon, cached in FlowUtil._Hdr_off. Six subpaths: a diagonal slash, an R,
     * its window, two pieces of a D split along the slash, and an H.
     */
    private fun hdrOff(): AppIcon {
        var imageVal: ImageVector? = FlowUtil._Hdr_off;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("hdr_off", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The slash is its own contour. It runs from (763, 875) up-left to (84, 196), is
            // rounded around (84, 140), then goes down the 680-by-678 diagonal to (820, 818) and
            // is rounded back to the start.
            pathBuilder.moveTo(763.0f, 875.0f);
            pathBuilder.lineTo(84.0f, 196.0f);
            pathBuilder.quadToRelative(-11.0f, -11.0f, -11.5f, -27.5f);
            pathBuilder.reflectiveQuadTo(84.0f, 140.0f);
            pathBuilder.quadToRelative(11.0f, -11.0f, 28.0f, -11.0f);
            pathBuilder.reflectiveQuadToRelative(28.0f, 11.0f);
            pathBuilder.lineToRelative(680.0f, 678.0f);
            pathBuilder.quadToRelative(12.0f, 12.0f, 11.5f, 28.0f);
            pathBuilder.reflectiveQuadTo(820.0f, 874.0f);
            pathBuilder.quadToRelative(-12.0f, 12.0f, -28.5f, 12.5f);
            pathBuilder.reflectiveQuadTo(763.0f, 875.0f);
            pathBuilder.close();
            // (-63, -355) from (763, 875) gives (700, 520). This R follows hdr_on's outline,
            // except that its left foot is replaced by lineRelative(-60, -60) from (700, 586) to
            // (640, 526).
            pathBuilder.moveToRelative(-63.0f, -355.0f);
            pathBuilder.verticalLineToRelative(66.0f);
            pathBuilder.lineToRelative(-60.0f, -60.0f);
            pathBuilder.verticalLineToRelative(-136.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(670.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(110.0f);
            pathBuilder.quadToRelative(24.0f, 0.0f, 42.0f, 18.0f);
            pathBuilder.reflectiveQuadToRelative(18.0f, 42.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.quadToRelative(0.0f, 18.0f, -10.5f, 32.5f);
            pathBuilder.reflectiveQuadTo(804.0f, 516.0f);
            pathBuilder.lineToRelative(20.0f, 46.0f);
            pathBuilder.quadToRelative(6.0f, 14.0f, -2.0f, 26.0f);
            pathBuilder.reflectiveQuadToRelative(-24.0f, 12.0f);
            pathBuilder.quadToRelative(-8.0f, 0.0f, -15.0f, -4.0f);
            pathBuilder.reflectiveQuadToRelative(-10.0f, -12.0f);
            pathBuilder.lineToRelative(-29.0f, -64.0f);
            pathBuilder.horizontalLineToRelative(-44.0f);
            pathBuilder.close();
            // (0, -60) from (700, 520) lands at (700, 460), where the same 80 by 40 window as in
            // hdr_on starts. It runs opposite to the R outline, so it stays a hole.
            pathBuilder.moveToRelative(0.0f, -60.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.verticalLineToRelative(-40.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.verticalLineToRelative(40.0f);
            pathBuilder.close();
            // (-120, 6) from (700, 460) reaches (580, 466). Only the D's upper-right piece is
            // drawn here, bounded by the diagonal to (474, 360) and by the right edge on x 580
            // down to y 466.
            pathBuilder.moveToRelative(-120.0f, 6.0f);
            pathBuilder.lineTo(474.0f, 360.0f);
            pathBuilder.horizontalLineToRelative(46.0f);
            pathBuilder.quadToRelative(24.0f, 0.0f, 42.0f, 18.0f);
            pathBuilder.reflectiveQuadToRelative(18.0f, 42.0f);
            pathBuilder.verticalLineToRelative(46.0f);
            pathBuilder.close();
            // (-400, 34) from (580, 466) gives (180, 500). The H that follows repeats hdr_on's H
            // command for command, so both icons place it at x 120..320.
            pathBuilder.moveToRelative(-400.0f, 34.0f);
            pathBuilder.verticalLineToRelative(70.0f);
            pathBuilder.quadToRelative(0.0f, 13.0f, -8.5f, 21.5f);
            pathBuilder.reflectiveQuadTo(150.0f, 600.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-180.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(150.0f, 360.0f);
            pathBuilder.quadToRelative(13.0f, 0.0f, 21.5f, 8.5f);
            pathBuilder.reflectiveQuadTo(180.0f, 390.0f);
            pathBuilder.verticalLineToRelative(50.0f);
            pathBuilder.horizontalLineToRelative(80.0f);
            pathBuilder.verticalLineToRelative(-50.0f);
            pathBuilder.quadToRelative(0.0f, -13.0f, 8.5f, -21.5f);
            pathBuilder.reflectiveQuadTo(290.0f, 360.0f);
            pathBuilder.quadToRelative(13.0f, 0.0f, 21.5f, 8.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 390.0f);
            pathBuilder.verticalLineToRelative(180.0f);
            pathBuilder.quadToRelative(0.0f, 13.0f, -8.5f, 21.5f);
            pathBuilder.reflectiveQuadTo(290.0f, 600.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(260.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-70.0f);
            pathBuilder.horizontalLineToRelative(-80.0f);
            pathBuilder.close();
            // (200, -64) from (180, 500) reaches (380, 436). This lower-left piece of the D runs
            // diagonally to (440, 496), across to (485, 540) and on to (540, 596), then back round
            // the D's rounded lower-left to the start.
            pathBuilder.moveToRelative(200.0f, -64.0f);
            pathBuilder.lineToRelative(60.0f, 60.0f);
            pathBuilder.verticalLineToRelative(44.0f);
            pathBuilder.horizontalLineToRelative(45.0f);
            pathBuilder.lineToRelative(55.0f, 56.0f);
            pathBuilder.quadToRelative(-5.0f, 2.0f, -10.0f, 3.0f);
            pathBuilder.reflectiveQuadToRelative(-10.0f, 1.0f);
            pathBuilder.horizontalLineTo(410.0f);
            pathBuilder.quadToRelative(-13.0f, 0.0f, -21.5f, -8.5f);
            pathBuilder.reflectiveQuadTo(380.0f, 570.0f);
            pathBuilder.verticalLineToRelative(-134.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            FlowUtil._Hdr_off = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }

    /**
     * Returns the video_library icon, cached in RegexKt._Video_library. Three subpaths: a
     * triangle, a rounded panel x 240..880 by y 80..720 that contains it, and an L-shaped strip
     * along the left and bottom.
     */
    private fun videoLibrary(): AppIcon {
        var imageVal: ImageVector? = RegexKt._Video_library;
        if (imageVal == null) {
            val builderPathBuilder = ImageVector.Builder("video_library", 24.0f.dp, 24.0f.dp, 960.0f, 960.0f);
            val pathBuilder = PathBuilder();
            // The triangle comes before the panel that contains it. Its direction, opposite to the
            // panel's, is what makes non-zero fill leave it empty, not its place in the order. Its
            // rounded right tip sits at (715, 400), and its left edge on x 460 spans y 275..525.
            pathBuilder.moveTo(701.0f, 425.0f);
            pathBuilder.quadToRelative(14.0f, -9.0f, 14.0f, -25.0f);
            pathBuilder.reflectiveQuadToRelative(-14.0f, -25.0f);
            pathBuilder.lineTo(506.0f, 250.0f);
            pathBuilder.quadToRelative(-15.0f, -10.0f, -30.5f, -1.5f);
            pathBuilder.reflectiveQuadTo(460.0f, 275.0f);
            pathBuilder.verticalLineToRelative(250.0f);
            pathBuilder.quadToRelative(0.0f, 18.0f, 15.5f, 26.5f);
            pathBuilder.reflectiveQuadTo(506.0f, 550.0f);
            pathBuilder.lineToRelative(195.0f, -125.0f);
            pathBuilder.close();
            // The panel uses an absolute move, so its place, x 240..880 by y 80..720 with 80-unit
            // corners, does not depend on the triangle before it.
            pathBuilder.moveTo(320.0f, 720.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(240.0f, 640.0f);
            pathBuilder.verticalLineToRelative(-480.0f);
            pathBuilder.quadToRelative(0.0f, -33.0f, 23.5f, -56.5f);
            pathBuilder.reflectiveQuadTo(320.0f, 80.0f);
            pathBuilder.horizontalLineToRelative(480.0f);
            pathBuilder.quadToRelative(33.0f, 0.0f, 56.5f, 23.5f);
            pathBuilder.reflectiveQuadTo(880.0f, 160.0f);
            pathBuilder.verticalLineToRelative(480.0f);
            pathBuilder.quadToRelative(0.0f, 33.0f, -23.5f, 56.5f);
            pathBuilder.reflectiveQuadTo(800.0f, 720.0f);
            pathBuilder.horizontalLineTo(320.0f);
            pathBuilder.close();
            // The strip runs 80 wide down the left from a rounded top at (120, 240) to y 800, then
            // 80 high along the bottom to a rounded end at (720, 840). It sits 80 units left of
            // the panel's x 240 and 80 units below its y 720.
            pathBuilder.moveTo(160.0f, 880.0f);
            pathBuilder.quadToRelative(-33.0f, 0.0f, -56.5f, -23.5f);
            pathBuilder.reflectiveQuadTo(80.0f, 800.0f);
            pathBuilder.verticalLineToRelative(-520.0f);
            pathBuilder.quadToRelative(0.0f, -17.0f, 11.5f, -28.5f);
            pathBuilder.reflectiveQuadTo(120.0f, 240.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(160.0f, 280.0f);
            pathBuilder.verticalLineToRelative(520.0f);
            pathBuilder.horizontalLineToRelative(520.0f);
            pathBuilder.quadToRelative(17.0f, 0.0f, 28.5f, 11.5f);
            pathBuilder.reflectiveQuadTo(720.0f, 840.0f);
            pathBuilder.quadToRelative(0.0f, 17.0f, -11.5f, 28.5f);
            pathBuilder.reflectiveQuadTo(680.0f, 880.0f);
            pathBuilder.horizontalLineTo(160.0f);
            pathBuilder.close();
            val imageVecBuild = builderPathBuilder.addPath(pathBuilder.nodes, fill = SolidColor(Color(4278190080L))).build();
            RegexKt._Video_library = imageVecBuild;
            imageVal = imageVecBuild;
        }
        return AppIcon(imageVal);
    }
}
