/*
 * Builds every screen as the shared title layout with the subclass content placed inside its
 * container, then calls init once the views exist. A subclass supplies either a view binding or a
 * layout id, plus init. setTitle and the main-thread handler are shared, and onDestroy drops any
 * handler work still pending.
 */
package com.cyrolor.business.module.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.databinding.LayoutTitleContainerBinding;

/**
 * Activity whose content (from getBinding, or from getLayoutId when that returns null) sits in the
 * shared title frame layout_title_container; the back icon finishes the screen.
 */
public abstract class BaseTitleActivity<VB extends ViewBinding> extends BaseActivity {

    protected VB binding;
    protected Handler mHandler;
    protected LayoutTitleContainerBinding titleBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        titleBinding = LayoutTitleContainerBinding.inflate(getLayoutInflater());
        ViewGroup container = titleBinding.layoutContainer;
        // The binding takes priority: getLayoutId is consulted only when getBinding returns null,
        // and in that case binding stays null for the subclass.
        binding = getBinding(getLayoutInflater(), container);
        View content = binding != null ? binding.getRoot()
                : getLayoutInflater().inflate(getLayoutId(), container, false);
        // The container is emptied first, so the subclass content is the only thing in it.
        container.removeAllViews();
        container.addView(content);
        setContentView(titleBinding.getRoot());
        titleBinding.ivBack.setOnClickListener(v -> onBackPressed());
        // init runs last, after setContentView, so subclasses can already use binding and
        // titleBinding there.
        init();
    }

    protected abstract VB getBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract int getLayoutId();

    protected abstract void init();

    /**
     * A null or empty title leaves the title unchanged.
     */
    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleBinding.tvTitle.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
