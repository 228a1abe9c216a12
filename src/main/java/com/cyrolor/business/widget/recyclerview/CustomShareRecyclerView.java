/*
 * RecyclerView subclass with the three standard view constructors, so it can be created from code
 * or inflated from XML. It adds no behaviour of its own and acts exactly like RecyclerView.
 */
package com.cyrolor.business.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the share screens.
 */
public class CustomShareRecyclerView extends RecyclerView {

    public CustomShareRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomShareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomShareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
