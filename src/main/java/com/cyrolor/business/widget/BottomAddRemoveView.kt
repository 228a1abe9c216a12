/*
 * Shows a bottom action bar that inflates its own layout and displays either an add button or a
 * cancel/delete pair, depending on the mode passed to setUiType. Each mode change runs a
 * slide-from-bottom transition, and the shared MyTransitionListener sets isTransition while it
 * runs so that the click handlers ignore taps until it ends. Clicks are forwarded to the single
 * EventListener set through setEventListener.
 */
package com.cyrolor.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.cyrolor.business.R
import com.cyrolor.business.databinding.LayoutReplyAddRemoveBinding

class BottomAddRemoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TRANSITION_DURATION = 200L
        /**
         * TYPE_CANCEL_DELETE shows both text buttons, and these four values are the only ones the
         * Types annotation allows.
         */
        const val TYPE_ADD = 0x001
        const val TYPE_DELETE = 0x004
        const val TYPE_CANCEL = 0x002
        const val TYPE_CANCEL_DELETE = 0x003
    }

    private var binding: LayoutReplyAddRemoveBinding
    /**
     * Only transition start and end change this flag.
     */
    private var isTransition = false
    private var listener: EventListener? = null
    private lateinit var transitionListener: MyTransitionListener

    /**
     * The binding must exist before setUiType and initEvents, which both read it, and the view
     * starts in add mode.
     */
    init {
        binding = LayoutReplyAddRemoveBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_reply_add_remove, this)
        )
        transitionListener = MyTransitionListener()
        setUiType(TYPE_ADD)
        initEvents()
    }

    fun setUiType(@Types type: Int) {
        val rootViewGroup = binding.root
        // A new Slide is built on each call, but the same listener instance is attached to every
        // one.
        val transition: Transition = Slide(Gravity.BOTTOM).setDuration(TRANSITION_DURATION)
        transition.addListener(transitionListener)
        // This has to run before the visibility changes below so that they are captured and
        // animated.
        TransitionManager.beginDelayedTransition(rootViewGroup, transition)
        // All four views are hidden first, so a type outside the four constants leaves everything
        // hidden.
        binding.llCd.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
        binding.ivAdd.visibility = View.GONE
        binding.tvDelete.visibility = View.GONE
        when (type) {
            TYPE_ADD -> binding.ivAdd.visibility = View.VISIBLE
            TYPE_CANCEL -> {
                binding.llCd.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.VISIBLE
            }
            TYPE_CANCEL_DELETE -> {
                binding.llCd.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvDelete.visibility = View.VISIBLE
            }
            TYPE_DELETE -> {
                binding.llCd.visibility = View.VISIBLE
                binding.tvDelete.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Taps during a transition are dropped, and taps before setEventListener do nothing because
     * listener is still null.
     */
    private fun initEvents() {
        binding.ivAdd.setOnClickListener {
            if (!isTransition) {
                listener?.onAdd()
            }
        }
        binding.tvCancel.setOnClickListener {
            if (!isTransition) {
                listener?.onCancel()
            }
        }
        binding.tvDelete.setOnClickListener {
            if (!isTransition) {
                listener?.onDelete()
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    interface EventListener {
        fun onAdd()
        fun onDelete()
        fun onCancel()
    }

    inner class MyTransitionListener : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            isTransition = false
        }

        override fun onTransitionResume(transition: Transition) {

        }

        override fun onTransitionPause(transition: Transition) {

        }

        override fun onTransitionCancel(transition: Transition) {

        }

        override fun onTransitionStart(transition: Transition) {
            isTransition = true
        }
    }

    /**
     * Source retention means only lint and compile-time tooling check this, and nothing remains at
     * runtime.
     */
    @IntDef(TYPE_ADD, TYPE_DELETE, TYPE_CANCEL, TYPE_CANCEL_DELETE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Types
}
