/*
 * Shows the progress of a multi-file send on one of three pages: sending, a stop confirmation and
 * a finish page. showGroup keeps exactly one page visible. Callers push updates through
 * updateProgress and showFinish. The close icon or the cancel text opens the confirmation,
 * think-again returns to sending, and sure reports ACTION_STOP before dismissing. The dialog
 * cannot be cancelled by back or by a touch outside, so it closes only through sure or finish.
 */
package com.cyrolor.business.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cyrolor.business.databinding.DialogSendMediaFileBinding
import java.util.Locale

/**
 * Progress of sending media files to the watch. The callback gets 0 when the user confirms
 * stopping the transfer and 3 when the user asks to send the files again.
 */
class SendMediaFileDialog(context: Context, private val onAction: (Int) -> Unit) : Dialog(context) {

    companion object {
        const val ACTION_STOP = 0
        const val ACTION_SEND_AGAIN = 3
    }

    private val binding = DialogSendMediaFileBinding.inflate(layoutInflater)

    init {
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.pbProgress.setMax(100f)
        binding.tvCancel.setOnClickListener { showGroup(binding.closeGroup) }
        binding.ivClose.setOnClickListener { showGroup(binding.closeGroup) }
        binding.tvThinkAgain.setOnClickListener { showGroup(binding.sendingGroup) }
        binding.tvSure.setOnClickListener {
            onAction(ACTION_STOP)
            dismiss()
        }
        binding.tvFinish.setOnClickListener { dismiss() }
        // Send again only reports the action. The page changes when the caller next calls
        // updateProgress.
        binding.tvSendAgain.setOnClickListener { onAction(ACTION_SEND_AGAIN) }
        showGroup(binding.sendingGroup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 85% of the screen, e.g. a 1080 px wide screen gives 918 px.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.85f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun showGroup(group: View) {
        binding.sendingGroup.visibility = if (group === binding.sendingGroup) View.VISIBLE else View.GONE
        binding.closeGroup.visibility = if (group === binding.closeGroup) View.VISIBLE else View.GONE
        binding.finishGroup.visibility = if (group === binding.finishGroup) View.VISIBLE else View.GONE
    }

    /** File [index] of [total] (1-based) is being sent, [progress] percent done. */
    fun updateProgress(fileName: String?, index: Int, total: Int, progress: Double, isFinish: Boolean) {
        binding.tvMusicName.text = fileName ?: ""
        binding.tvSendingCount.text = String.format(Locale.ENGLISH, "%d/%d", index, total)
        // Progress is clamped to 0..100 and the label truncates it, so 57.9 shows as 57%.
        val percent = progress.coerceIn(0.0, 100.0).toFloat()
        binding.pbProgress.setProgress(percent)
        binding.pbProgress.setProgressText(String.format(Locale.ENGLISH, "%d%%", percent.toInt()))
        if (isFinish) {
            showFinish(index, total)
        } else if (binding.closeGroup.visibility != View.VISIBLE) {
            showGroup(binding.sendingGroup)
        }
    }

    /** File [index] of [total] ended; after the last one the finish page is shown. */
    fun showFinish(index: Int, total: Int) {
        binding.tvMusicCount.text = String.format(Locale.ENGLISH, "%d/%d", index, total)
        // An index below total only updates the count, e.g. 2/3 keeps the current page while 3/3
        // opens the finish page.
        if (index >= total) {
            showGroup(binding.finishGroup)
        }
    }
}
