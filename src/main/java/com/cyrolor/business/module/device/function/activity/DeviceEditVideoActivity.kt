package com.cyrolor.business.module.device.function.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.business.R
import com.cyrolor.business.adapter.VideoEditAdapter
import com.cyrolor.business.base.BaseCyroLorActivity
import com.cyrolor.business.databinding.ActivityEditVideoBinding
import com.cyrolor.business.module.device.entity.VideoEditInfo
import com.cyrolor.devices.cache.DeviceCache
import java.io.File
import java.io.FileOutputStream

/**
 * Chooses the part of a video that becomes a video dial: the start (a tap on the frame strip; one
 * second is used, 25 frames) and the window of the dial (the video is dragged under the hole).
 * Returns result 1006 with the video's Uri under VIDEO_URI and the choice under "custom_video".
 */
class DeviceEditVideoActivity : BaseCyroLorActivity<ActivityEditVideoBinding, BasePresenter<BaseView>>() {

    companion object {
        val VIDEO_URI = "video_uri"
        const val RESULT_CODE_VIDEO = 1006
        private const val THUMB_COUNT = 10
        private const val CLIP_MS = 1000L
    }

    private var videoPath = ""
    private var durationMs = 0L
    private var startMs = 0L
    private var frame: Bitmap? = null
    private var baseScale = 1f
    private val translate = Matrix()
    private lateinit var frameView: ImageView
    private var lastX = 0f
    private var lastY = 0f

    override fun getLayoutRes(): Int = R.layout.activity_edit_video

    override fun getLayoutItemId(): MutableList<Int>? = null

    override fun initBinding(inflater: LayoutInflater?): ActivityEditVideoBinding =
        ActivityEditVideoBinding.inflate(inflater!!)

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        super.initEvent()
        videoPath = intent.getStringExtra(VIDEO_URI) ?: ""
        if (videoPath.isEmpty() || !File(videoPath).exists()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        durationMs = readDuration()
        frameView = ImageView(this).apply { scaleType = ImageView.ScaleType.MATRIX }
        binding.flVideo.addView(frameView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding.flVideo.post { showFrame(startMs) }
        initFrameStrip()

        binding.flVideo.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x; lastY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    translate.postTranslate(event.x - lastX, event.y - lastY)
                    lastX = event.x; lastY = event.y
                    applyMatrix()
                }
            }
            true
        }
        binding.idSeekBarLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && v.width > 0) {
                val fraction = (event.x / v.width).coerceIn(0f, 1f)
                startMs = ((durationMs - CLIP_MS).coerceAtLeast(0) * fraction).toLong()
                binding.positionIcon.translationX = event.x - binding.positionIcon.width / 2f
                showFrame(startMs)
            }
            true
        }
        binding.tvRevert.setOnClickListener {
            translate.reset()
            applyMatrix()
        }
        binding.tvCancel.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.tvFinish.setOnClickListener { finishWithChoice() }
    }

    private fun readDuration(): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    private fun frameAt(ms: Long): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            retriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    private fun initFrameStrip() {
        binding.idRvId.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val itemW = resources.displayMetrics.widthPixels / THUMB_COUNT
        val adapter = VideoEditAdapter(this, itemW)
        binding.idRvId.adapter = adapter
        for (i in 0 until THUMB_COUNT) {
            val bitmap = frameAt(durationMs * i / THUMB_COUNT) ?: continue
            val file = saveJpeg(bitmap, "edit_thumb_$i.jpg") ?: continue
            adapter.addItemVideoInfo(VideoEditInfo().apply { path = file.absolutePath })
        }
    }

    private fun showFrame(ms: Long) {
        frame = frameAt(ms)
        val bitmap = frame ?: return
        val width = binding.flVideo.width
        baseScale = if (width > 0) width.toFloat() / bitmap.width else 1f
        frameView.setImageBitmap(bitmap)
        applyMatrix()
    }

    private fun applyMatrix() {
        val matrix = Matrix()
        matrix.setScale(baseScale, baseScale)
        matrix.postConcat(translate)
        frameView.imageMatrix = matrix
    }

    private fun saveJpeg(bitmap: Bitmap, name: String): File? = try {
        val file = File(cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    } catch (e: Exception) {
        null
    }

    private fun finishWithChoice() {
        val bitmap = frame ?: frameAt(startMs)
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val scaleW = Math.round(bitmap.width * baseScale)
        val scaleH = Math.round(bitmap.height * baseScale)
        // The dial window: the hole over the video, or the dial's shape fitted into the video.
        val hole = binding.cropImageCoverViewHole
        var cropW = hole.width
        var cropH = hole.height
        var marginLeft: Int
        var marginTop: Int
        if (cropW > 0 && cropH > 0) {
            val holeAt = IntArray(2).also { hole.getLocationInWindow(it) }
            val videoAt = IntArray(2).also { binding.flVideo.getLocationInWindow(it) }
            marginLeft = holeAt[0] - videoAt[0]
            marginTop = holeAt[1] - videoAt[1]
        } else {
            val device = DeviceCache.getBindDevice()
            val dialW = if (device != null && device.dialWidth > 0) device.dialWidth else 1
            val dialH = if (device != null && device.dialHeight > 0) device.dialHeight else 1
            val fit = minOf(scaleW.toFloat() / dialW, scaleH.toFloat() / dialH)
            cropW = (dialW * fit).toInt()
            cropH = (dialH * fit).toInt()
            marginLeft = (scaleW - cropW) / 2
            marginTop = (scaleH - cropH) / 2
        }
        val values = FloatArray(9).also { translate.getValues(it) }
        val translateX = values[Matrix.MTRANS_X]
        val translateY = values[Matrix.MTRANS_Y]
        val framePath = saveJpeg(bitmap, "edit_select_frame.jpg")?.absolutePath ?: ""
        val choice = HashMap<String, Any>()
        choice["VIDEO_SELECT_MATRIX"] = values
        choice["MARGIN_LEFT"] = marginLeft
        choice["MARGIN_TOP"] = marginTop
        choice["VIDEO_SELECT_BITMAP_PATH"] = framePath
        choice["CROP_W"] = cropW
        choice["CROP_H"] = cropH
        choice["VIDEO_SCALE_W"] = scaleW
        choice["VIDEO_SCALE_H"] = scaleH
        choice["LEFT_PROGRESS"] = startMs
        choice["RIGHT_PROGRESS"] = minOf(startMs + CLIP_MS, maxOf(durationMs, startMs))
        choice["TOUCH_X"] = marginLeft - translateX
        choice["TOUCH_Y"] = marginTop - translateY
        val data = Intent()
        data.putExtra(VIDEO_URI, Uri.fromFile(File(videoPath)))
        data.putExtra("custom_video", choice)
        setResult(RESULT_CODE_VIDEO, data)
        finish()
    }
}
