/*
 * Offers two map choices plus cancel, and reports the choice as an integer type to a listener
 * before dismissing. It takes no arguments; getInstance only sets the cancelable flag.
 */
package com.cyrolor.business.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * 选择地图类型对话框
 */
public class MapSelectDialog extends BaseDialogFragment {

    /**
     * 选择地图的回调
     */
    private OnMapSelectListener mOnMapSelectListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_map_select;
    }

    /**
     * @param cancelable 点击外部, 返回键, 是否可以取消
     * @return 地图选择弹窗
     */
    public static MapSelectDialog getInstance(boolean cancelable) {
        MapSelectDialog mapSelectDialog = new MapSelectDialog();
        mapSelectDialog.setCancelable(cancelable);
        return mapSelectDialog;
    }

    @Override
    protected void initDialogStyle(View view) {
        // After the base styling, the root's first child gets R.color.translate as its background.
        // Any exception, such as a root that is not a ViewGroup or has no child, is printed and
        // leaves the background unchanged.
        super.initDialogStyle(view);
        try {
            ((ViewGroup) view.getRootView()).getChildAt(0).setBackgroundResource(R.color.translate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        MediumTextView tvGoogle = view.findViewById(R.id.tv_google);
        MediumTextView tvAmap = view.findViewById(R.id.tv_amap);
        MediumTextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMapSelectListener != null) {
                    // The first option reports type 0 and the second reports 1. The dialog closes
                    // after either, even with no listener set.
                    mOnMapSelectListener.onMapSelected(0);
                }
                dismissAllowingStateLoss();
            }
        });
        tvAmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMapSelectListener != null) {
                    mOnMapSelectListener.onMapSelected(1);
                }
                dismissAllowingStateLoss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without calling the listener.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * @param listener 选择地图的回调
     * @return 地图选择弹窗
     */
    public MapSelectDialog setOnMapSelectListener(OnMapSelectListener listener) {
        // Read at tap time, so it may be set at any point before a choice is made.
        mOnMapSelectListener = listener;
        return this;
    }

    /**
     * 选择地图的回调
     */
    public interface OnMapSelectListener {
        /**
         * @param type 选择的地图类型
         */
        void onMapSelected(int type);
    }

}
