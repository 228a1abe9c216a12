/*
 * getInstance stores a copy of the choices and the preselected string in the arguments. initView
 * finds the wheel and the footer buttons, and initData reads the arguments into mDataList and
 * mSelectedIndex. initEvent relies on both, so it must run after them. Scrolling updates
 * mSelectedIndex, and the right button passes the string at that index to the listener before
 * closing.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker over a list of strings (layout dialog_string_datas with the comm footer). The
 * confirm button reports the picked string; cancel only closes.
 */
public class CommWheelViewDialog extends BaseDialogFragment {

    private static final String KEY_DATA = "key_data";
    private static final String KEY_SELECTED = "key_selected";

    public interface OnItemSelectListener {
        void onItemSelected(String select);
    }

    private WheelView mWheelView;
    /**
     * Starts empty so the wheel and the bounds check work even when no arguments were set.
     */
    private List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    private OnItemSelectListener mOnItemSelectListener;

    /**
     * @param dataList   the choices
     * @param selected   the choice shown first (the first one when not in the list)
     * @param cancelable whether back / outside taps close the dialog
     */
    public static CommWheelViewDialog getInstance(List<String> dataList, String selected, boolean cancelable) {
        CommWheelViewDialog dialog = new CommWheelViewDialog();
        dialog.setCancelable(cancelable);
        Bundle args = new Bundle();
        // A copy goes into the Bundle, so later changes to the caller's list do not reach the
        // dialog; null becomes an empty list.
        args.putStringArrayList(KEY_DATA, dataList == null ? new ArrayList<>() : new ArrayList<>(dataList));
        args.putString(KEY_SELECTED, selected);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The listener is a plain field rather than an argument, so a recreated fragment has none and
     * the confirm button only closes.
     */
    public CommWheelViewDialog setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_string_datas;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mWheelView = rootView.findViewById(R.id.wv);
        View tvLeft = rootView.findViewById(R.id.tv_left);
        View tvRight = rootView.findViewById(R.id.tv_right);
        if (tvLeft != null) {
            tvLeft.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        if (tvRight != null) {
            tvRight.setOnClickListener(v -> {
                // The range check covers an empty list, where index 0 has no string; nothing is
                // reported then, but the dialog still closes.
                if (mOnItemSelectListener != null && mSelectedIndex >= 0 && mSelectedIndex < mDataList.size()) {
                    mOnItemSelectListener.onItemSelected(mDataList.get(mSelectedIndex));
                }
                dismissAllowingStateLoss();
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args == null) return;
        List<String> data = args.getStringArrayList(KEY_DATA);
        if (data != null) mDataList = data;
        // indexOf gives -1 for a missing or null selection, which max turns into 0; for example,
        // "C" in [A, B] starts on "A".
        mSelectedIndex = Math.max(0, mDataList.indexOf(args.getString(KEY_SELECTED)));
    }

    @Override
    protected void initEvent(View rootView) {
        super.initEvent(rootView);
        mWheelView.setCyclic(false);
        mWheelView.setItemsVisibleCount(3);
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mDataList));
        mWheelView.setCurrentItem(mSelectedIndex);
        mWheelView.setOnItemSelectedListener(index -> mSelectedIndex = index);
    }
}
