package com.torrivex.app.ui.browser.components

/**
 * What the fast-scroll bar has learned about one scroll axis of a list or grid: the measured size
 * of each item (or grid line) seen so far, the measured distance from each index to the next, and
 * running averages of the stride and size seen on screen. Unmeasured indices are estimated with a
 * fallback stride, so the absolute scroll offset stays stable while items of mixed size go by.
 * Everything is forgotten when the item count or spacing changes.
 */
class AxisObservationTracker {
    private var itemCount = -1
    private var spacingPx = -1
    private val stridesPx = HashMap<Int, Float>()
    private var strideSum = 0f
    private var sizeSum = 0f

    /** Measured size along the axis, by index. */
    val observedItemSizesPx = HashMap<Int, Float>()
    var representativeStrideSampleCount = 0
        private set
    var representativeItemSizeSampleCount = 0
        private set

    /** Mean of the strides observed so far; only meaningful once a sample was taken. */
    val representativeStridePx: Float
        get() = if (representativeStrideSampleCount == 0) 0f else strideSum / representativeStrideSampleCount

    /** Mean of the item sizes observed so far; only meaningful once a sample was taken. */
    val representativeItemSizePx: Float
        get() = if (representativeItemSizeSampleCount == 0) 0f else sizeSum / representativeItemSizeSampleCount

    /** Starts over when the content changed shape: another item count or another spacing. */
    fun resetIfNeeded(totalItemsCount: Int, spacing: Int) {
        if (totalItemsCount == itemCount && spacing == spacingPx) return
        itemCount = totalItemsCount
        spacingPx = spacing
        stridesPx.clear()
        observedItemSizesPx.clear()
        strideSum = 0f
        sizeSum = 0f
        representativeStrideSampleCount = 0
        representativeItemSizeSampleCount = 0
    }

    /** Adds one frame's estimate of stride and item size to the averages; non-positive values are skipped. */
    fun observeRepresentativeSample(stridePx: Float, itemSizePx: Float?) {
        if (stridePx.isFinite() && stridePx > 0f) {
            strideSum += stridePx
            representativeStrideSampleCount++
        }
        if (itemSizePx != null && itemSizePx.isFinite() && itemSizePx > 0f) {
            sizeSum += itemSizePx
            representativeItemSizeSampleCount++
        }
    }

    /** Records the distance from [index] to [index] + 1; a non-positive distance is ignored. */
    fun observeStride(index: Int, stridePx: Int) {
        if (stridePx > 0) stridesPx[index] = stridePx.toFloat()
    }

    /**
     * Distance from the start of index 0 to the start of [index]: measured strides where known,
     * [fallbackStridePx] for the rest. For example, strides 100 and 120 measured at 0 and 1 and a
     * fallback of 110 give 100 + 120 + 110 = 330 before index 3.
     */
    fun distanceBeforeIndex(index: Int, fallbackStridePx: Float): Float {
        if (index <= 0) return 0f
        var distance = index * fallbackStridePx
        for ((measured, stride) in stridesPx) {
            if (measured < index) distance += stride - fallbackStridePx
        }
        return distance
    }
}
