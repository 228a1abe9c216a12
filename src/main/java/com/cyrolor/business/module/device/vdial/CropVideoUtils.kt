/*
 * Extracts a run of video frames and writes each one as a cropped JPEG. cropFrames opens the video
 * once and turns the start text into microseconds through parseTime. It then keeps the crop window
 * inside the display size and steps through the frames in time order. A missing frame, a failed
 * compression or any exception ends the run with 0, and frames already written stay on disk. The
 * retriever is released in every case.
 */
package com.cyrolor.business.module.device.vdial

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Cuts the frames of a video dial out of a video: [frameCount] frames at 25 per second from
 * [startTime] ("HH:mm:ss.SSS"), each scaled to the size the video was shown at
 * ([displayWidth] x [displayHeight]), cropped to the chosen window ([left], [top],
 * [targetWidth] x [targetHeight]) and written as JPEGs named by [outPattern] (frame_%04d.jpg from 1).
 */
object CropVideoUtils {

    private const val FRAMES_PER_SECOND = 25

    /** @return 1 when every frame was written, 0 otherwise. */
    fun cropFrames(
        input: String, outPattern: String, left: Float, top: Float, startTime: String, frameCount: Int,
        targetWidth: Int, targetHeight: Int, displayWidth: Int, displayHeight: Int
    ): Int {
        // Sizes of zero or below are refused before the video is opened.
        if (targetWidth <= 0 || targetHeight <= 0 || displayWidth <= 0 || displayHeight <= 0) return 0
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(input)
            // parseTime gives milliseconds and getFrameAtTime takes microseconds, hence the factor
            // of 1000.
            val startUs = parseTime(startTime) * 1000
            // The window is kept inside the scaled frame. For example, display width 400, target
            // 240 and left 300 give x = 160, and a target wider than the display puts x at 0.
            val x = left.toInt().coerceIn(0, (displayWidth - targetWidth).coerceAtLeast(0))
            val y = top.toInt().coerceIn(0, (displayHeight - targetHeight).coerceAtLeast(0))
            // A target larger than the display is cut to what fits; for example, target 500 on a
            // display of 400 at x 0 gives w = 400.
            val w = targetWidth.coerceAtMost(displayWidth - x)
            val h = targetHeight.coerceAtMost(displayHeight - y)
            for (i in 0 until frameCount) {
                // Frame i lies i/25 s after the start, so frame 3 is 120000 µs later.
                val timeUs = startUs + i * 1_000_000L / FRAMES_PER_SECOND
                // OPTION_CLOSEST asks for the frame nearest that time rather than a sync frame. A
                // null frame ends the run with 0.
                val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST) ?: return 0
                val scaled = Bitmap.createScaledBitmap(frame, displayWidth, displayHeight, true)
                val cropped = Bitmap.createBitmap(scaled, x, y, w, h)
                // Files are numbered from 1, so frame_%04d.jpg first gives frame_0001.jpg. The use
                // block closes the stream even on the early return.
                FileOutputStream(File(String.format(Locale.ENGLISH, outPattern, i + 1))).use {
                    if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, it)) return 0
                }
            }
            return 1
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        } finally {
            try {
                // A release error is swallowed so it cannot replace the result already chosen.
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    /** "HH:mm:ss.SSS" (as DateTimeUtils.formatMilliseconds writes it) in milliseconds. */
    private fun parseTime(time: String): Long {
        // Text that does not split into three parts gives 0, and an unreadable part counts as 0.
        // For example, "00:01:23.500" gives 60000 + 23500 = 83500 ms.
        val parts = time.split(":")
        if (parts.size != 3) return 0
        val seconds = parts[2].toDoubleOrNull() ?: 0.0
        return (parts[0].toLongOrNull() ?: 0) * 3_600_000 + (parts[1].toLongOrNull() ?: 0) * 60_000 +
                Math.round(seconds * 1000)
    }
}
