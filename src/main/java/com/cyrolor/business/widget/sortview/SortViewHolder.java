/*
 * Holds the letter header, name and check-mark views of one sorted-list row; SortAdapter fills
 * these fields after inflating the row.
 */
package com.cyrolor.business.widget.sortview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SortViewHolder extends RecyclerView.ViewHolder {
    TextView tvLetter;
    TextView tvName;
    ImageView ivChecked;

    public SortViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
