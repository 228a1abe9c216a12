/*
 * Shows a String payload as a title whose typeface is fixed once, when the holder is built.
 */
package com.cyrolor.business.viewholder;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class TitleViewHolder extends MultiTypeViewHolder<String> {

  AppCompatTextView mTvTitle;

  public TitleViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * The bold flag chooses DEFAULT_BOLD or DEFAULT here, so every later setData keeps that weight.
   */
  public TitleViewHolder(View itemView, boolean bold) {
    super(itemView);
    mTvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
    mTvTitle.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  @Override
  public void setData(MultiTypeDataModel<String> dataModel) {
    mTvTitle.setText(dataModel.data);
  }
}
