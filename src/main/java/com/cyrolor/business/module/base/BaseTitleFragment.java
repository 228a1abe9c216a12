/*
 * Abstract base fragment that wraps each subclass layout in a shared title layout with a title
 * TextView and a back ImageView, then calls initView on the subclass view and then initData. It
 * keeps one confirm dialog and one loading dialog in fields, replaces any held one on each show
 * call, checks for a detached or finishing activity first, and dismisses both in onDestroy. It
 * also offers helpers for toasts, Bluetooth state, opening Bluetooth settings and picking a file,
 * the last two through startActivityForResult with request codes 112 and 100.
 */
package com.cyrolor.business.module.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.sj.CallBack;
import com.cyrolor.business.widget.sj.ConfirmDialog;
import com.cyrolor.business.widget.sj.LoadingDialog;

import java.util.Map;

public abstract class BaseTitleFragment extends Fragment {

    private LoadingDialog loading_Dialog;
    private ConfirmDialog mConfirmDialog;
    private FrameLayout layoutContainer;
    protected TextView tv_title;
    protected ImageView iv_back;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The shared frame is inflated first so layoutContainer, tv_title and iv_back are set
        // before the subclass hooks run; with a null parent, the layout attributes on the root XML
        // element are not turned into LayoutParams.
        View baseView = inflater.inflate(R.layout.fragment_base_title, null);

        layoutContainer = baseView.findViewById(R.id.layoutContainer);
        tv_title = baseView.findViewById(R.id.tv_title);
        iv_back = baseView.findViewById(R.id.iv_back);

        int layoutResId = getLayoutId();
        View fragmentView = inflater.inflate(layoutResId, null);

        // Clearing the container first makes it hold only this subclass view.
        layoutContainer.removeAllViews();
        layoutContainer.addView(fragmentView);

        // initView receives the subclass's own view, not baseView, so lookups inside it do not
        // reach the title bar; subclasses use tv_title and iv_back for that.
        initView(fragmentView);
        initData();
        return baseView;
    }

    /**
     * 获取布局Id
     *
     * @return layout res
     */
    public abstract int getLayoutId();

    /**
     * view初始化
     *
     * @param itemView View
     */
    public abstract void initView(View itemView);

    /**
     * 数据初始化
     */
    public abstract void initData();

    protected void setTitle(String title) {
        // A null or empty title leaves the current text in place, so the title cannot be cleared
        // through this method.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    /**
     * 显示确认弹窗
     *
     * @param content 提示内容
     * @param btnName 按钮文字
     */
    public void showConfirmDialog(String content, String btnName) {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                // A dialog that is still showing is dismissed; a hidden one is just replaced
                // further down.
                if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                    mConfirmDialog = null;
                }
                // getActivity() is null after detachment, so the runnable returns if it runs late.
                if (getActivity() == null) {
                    return;
                }
                // The null check comes before construction, so ConfirmDialog always gets a
                // non-null activity; a finishing activity leaves the new dialog unshown.
                mConfirmDialog = new ConfirmDialog(getActivity(), content, btnName);
                if (getActivity().isFinishing()) {
                    return;
                }
                try {
                    mConfirmDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提示框，带回调
     *
     * @param content  弹出框内容
     * @param btnName  按钮上文本
     * @param callBack 回调方法
     * @see CallBack
     */
    public void showConfirmDialogWithCallback(final String content, final String btnName, final CallBack callBack) {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                    mConfirmDialog = null;
                }
                if (getActivity() == null) {
                    return;
                }
                mConfirmDialog = new ConfirmDialog(getActivity(), content, btnName, callBack);
                if (getActivity().isFinishing()) {
                    return;
                }
                try {
                    mConfirmDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示loading dialog
     */
    public void showLoadingDlg() {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                if (loading_Dialog != null) {
                    loading_Dialog.dismiss();
                    loading_Dialog = null;
                }
                // The held dialog is dismissed before this check, so returning on a detached
                // fragment leaves loading_Dialog null.
                if (getActivity() == null) {
                    return;
                }
                loading_Dialog = new LoadingDialog(getActivity());
                if (getActivity().isFinishing()) {
                    return;
                }
                try {
                    loading_Dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showLoadingDlg(final String msg) {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                if (loading_Dialog != null) {
                    loading_Dialog.dismiss();
                    loading_Dialog = null;
                }

                // Both checks run before construction, so nothing is created for a detached or
                // finishing activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                loading_Dialog = new LoadingDialog(getActivity(), msg);
                try {
                    loading_Dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateLoadingText(String content) {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                // Returns early when detached; otherwise an existing dialog is shown again and its
                // message set, and each update is logged through LogUtils.
                if (getActivity() == null) {
                    return;
                }
                if (loading_Dialog != null) {
                    loading_Dialog.show();
                } else {
                    loading_Dialog = new LoadingDialog(getActivity());
                }
                LogUtils.d("配置同步进度:" + content);
                loading_Dialog.updateMsgText(content);
            }
        });
    }

    /**
     * 隐藏 LoadingDialog
     */
    public void hideLoadingDlg() {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                // Nulling the field makes the next show call build a new dialog.
                if (loading_Dialog != null) {
                    loading_Dialog.dismiss();
                    loading_Dialog = null;
                }
            }
        });
    }

    /**
     * 隐藏任意弹窗
     */
    public void hideDlg(final Dialog dlg) {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                // Dismisses any non-null dialog whether or not it is showing; fields that refer to
                // it are not cleared.
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
    }

    /**
     * 显示Toast提示
     */
    public void showToast(String msg) {
        // Uses the static toast in com.cyrolor.business.widget, which is a different class from
        // the sj CustomToast used in BaseSjFragment.
        CustomToast.showToast(msg);
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog and the held confirm dialog when the fragment is destroyed.
        hideLoadingDlg();
        hideDlg(mConfirmDialog);
        super.onDestroy();
    }

    /**
     * 蓝牙是否开启
     *
     * @return true：开启蓝牙
     */
    protected boolean isBlueEnable() {
        // Needs an attached activity; a null adapter counts as Bluetooth off.
        BluetoothAdapter ba = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return null != ba && ba.isEnabled();
    }

    /**
     * 跳转到系统蓝牙设置
     */
    protected void toPhoneSetting() {
        // Request code 112 identifies this return in onActivityResult.
        startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 112);
    }

    /**
     * The body is empty, so this does nothing unless a subclass overrides it.
     */
    protected void statisticEvents(Map<String, Object> param, String event) {
    }

    /**
     * 选择文件
     */
    protected void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        Intent chooseIntent = Intent.createChooser(intent, getString(R.string.choose_file));
        startActivityForResult(chooseIntent, 100);
    }

}
