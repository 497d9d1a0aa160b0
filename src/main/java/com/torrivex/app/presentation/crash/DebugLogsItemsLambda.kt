/*
 * Supplies the content for each row of a lazy list and picks what to draw by classId. With 0, each
 * row is a debug log entry shown as a card with expand and share actions. With 1 or 2, each row is
 * a storage volume shown by one of two item composables. The expanded-entry set is shared state:
 * the expand toggle replaces it with a new set, and the volume branches pass it, with the volume
 * path, to the remembered click callback.
 */
package com.torrivex.app.presentation.crash

import android.content.Context
import android.content.Intent
import android.os.storage.StorageVolume
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.core.os.BuildCompat
import com.torrivex.app.ui.browser.dialogs.StorageVolumeItem
import com.torrivex.app.ui.browser.dialogs.`StorageVolumeItem$1`
import com.torrivex.app.ui.preferences.`FoldersPreferencesScreen$Content$2$1$4$1$2$3$1`

// Lazy list item content: classId 0 renders debug log entries, 1 and 2 render storage volumes.
class DebugLogsItemsLambda(
    val classId: Int,
    val context: Context,
    val expandedEntryIds: MutableState<Set<String>>,
    val items: List<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Runs once per row with the row scope, the row index and Compose change flags. classId must
     * match the element type in items, because each branch casts items[index] directly. A type
     * mismatch throws ClassCastException, and an index past the end throws
     * IndexOutOfBoundsException.
     */
    override operator fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // When bits 0x6 are both clear, the flags give no verdict for the scope, so the composer
        // is asked and 0x4 (changed) or 0x2 (unchanged) is recorded. The index uses bits 0x30 the
        // same way, with 0x20 and 0x10.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(item)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // The row is skipped only when the masked flags equal 0x92: scope unchanged (0x2), index
        // unchanged (0x10), bit 0x80 set and bit 0x1 clear. For example, flags of 0x80 with an
        // unchanged scope and index become 0x92 and take the skip path, unless shouldExecute
        // decides otherwise.
        if (composer.shouldExecute(changed and 0x93 != 0x92, changed and 0x1)) {
            when (classId) {
                0 -> {
                    val entry = items[index] as DebugLogEntry
                    composer.startReplaceGroup(517635884)
                    // This read happens during composition, so a write to expandedEntryIds
                    // recomposes the row with the new expanded flag.
                    val isExpanded = expandedEntryIds.value.contains(entry.id)
                    // The toggle is rebuilt only when the entry instance changes; otherwise the
                    // remembered lambda is reused across recompositions.
                    var invalid = composer.changedInstance(entry)
                    var it = composer.rememberedValue()
                    if (invalid || it === Composer.Empty) {
                        // The toggle copies the set instead of changing it, so the state always
                        // receives a new object. Toggling "a" on {"a"} gives {}, and toggling "b"
                        // gives {"a", "b"}.
                        val value = {
                            val currentSet = expandedEntryIds.value.toMutableSet()
                            if (currentSet.contains(entry.id)) {
                                currentSet.remove(entry.id)
                            } else {
                                currentSet.add(entry.id)
                            }
                            expandedEntryIds.value = currentSet
                        }
                        composer.updateRememberedValue(value)
                        it = value
                    }
                    val onExpandToggle = it as () -> Unit
                    // The share action captures both context and entry, so a change to either one
                    // replaces the remembered lambda.
                    invalid = composer.changedInstance(context) or composer.changedInstance(entry)
                    it = composer.rememberedValue()
                    if (invalid || it === Composer.Empty) {
                        // Builds one plain-text report from a header, the entry's metadata lines
                        // and four labelled sections. It then opens a share chooser and shows a
                        // short toast.
                        val value = {
                            val textToShare = "TorriVex Debug Log\n" +
                                    "App Version: ${entry.appVersion}\n" +
                                    "Timestamp: ${entry.timestamp}\n" +
                                    "Device: ${entry.deviceModel}\n" +
                                    "Android: ${entry.androidVersion}\n" +
                                    "Frame: ${entry.frameLabel}\n" +
                                    "URL: ${entry.url}\n\n" +
                                    "--- Build Log ---\n" +
                                    entry.buildLog + "\n\n" +
                                    "--- Muxing Log ---\n" +
                                    entry.muxingLog + "\n\n" +
                                    "--- Error ---\n" +
                                    entry.error + "\n\n" +
                                    "--- Exception ---\n" +
                                    entry.exceptionMessage

                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, textToShare)
                            }
                            context.startActivity(Intent.createChooser(intent, "Share Log"))
                            Toast.makeText(context, "Choose an app to share the log", Toast.LENGTH_SHORT).show()
                        }
                        composer.updateRememberedValue(value)
                        it = value
                    }
                    DebugLogEntryCard(entry, isExpanded, onExpandToggle, it as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                1 -> {
                    val volume = items[index] as StorageVolume
                    composer.startReplaceGroup(-1389386208)
                    // A volume without a path is not shown. The path is also a key for the
                    // remembered click callback.
                    val path = BuildCompat.Api30Impl.getVolumePath(volume)
                    if (path != null) {
                        composer.startReplaceGroup(-1389292031)
                        // The callback is rebuilt when either the state object or the path
                        // changes. The constructor's last argument is 1 here, while the other
                        // branch passes 2.
                        val invalid = composer.changed(expandedEntryIds) or composer.changed(path)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === Composer.Empty) {
                            rememberedValue = `FoldersPreferencesScreen$Content$2$1$4$1$2$3$1`(path, expandedEntryIds, 1)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        StorageVolumeItem(context, volume, path, rememberedValue as () -> Unit, null, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // This empty group keeps the group structure of both if branches alike
                        // when a volume has no path.
                        composer.startReplaceGroup(-1389044093)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                else -> {
                    // Follows the same steps as branch 1, but draws the row with the other volume
                    // item composable and builds the callback with 2.
                    val volume = items[index] as StorageVolume
                    composer.startReplaceGroup(2117777037)
                    val path = BuildCompat.Api30Impl.getVolumePath(volume)
                    if (path != null) {
                        composer.startReplaceGroup(2117869292)
                        val invalid = composer.changed(expandedEntryIds) or composer.changed(path)
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === Composer.Empty) {
                            rememberedValue = `FoldersPreferencesScreen$Content$2$1$4$1$2$3$1`(path, expandedEntryIds, 2)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        `StorageVolumeItem$1`(context, volume, path, rememberedValue as () -> Unit, null, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2118103776)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
            }
        } else {
            // No parameter change calls for redrawing, so the row keeps its previous content.
            composer.skipToGroupEnd()
        }
    }
}
