/*
 * Shows a String payload in a single text view, setting it again on every bind.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class SportTextViewHolder extends MultiTypeViewHolder<String> {

  AppCompatTextView mTvText;

  public SportTextViewHolder(Context context, View itemView) {
    super(itemView);
    mTvText = (AppCompatTextView) itemView.findViewById(R.id.tv_text);
  }

  @Override
  public void setData(MultiTypeDataModel<String> dataModel) {
    // The payload is set unchanged; dataModel itself must not be null here.
    mTvText.setText(dataModel.data);
  }
}
