/*
 * Abstract base fragment that builds its view either from a ViewBinding or from a layout id, then
 * calls initView and initData in that order, and gives subclasses shared UI helpers. Confirm,
 * verify and loading dialogs are each kept in their own field, and each show method runs on the UI
 * thread and replaces whatever dialog its field still holds. A main-thread Handler is created with
 * the view, and a top-anchored Snackbar and a toast are available for messages. onDestroy
 * dismisses the loading and confirm dialogs, and toActivity starts activities with a right-to-left
 * slide.
 */
package com.cyrolor.business.module.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ViewUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.UIUtil;
import com.cyrolor.business.widget.sj.CallBack;
import com.cyrolor.business.widget.sj.ConfirmDialog;
import com.cyrolor.business.widget.sj.CustomToast;
import com.cyrolor.business.widget.sj.LoadingDialog;
import com.cyrolor.business.widget.sj.VerifyDialog;

import java.io.File;

/**
 * V is the ViewBinding type the subclass returns from getBinding; subclasses that inflate by
 * layout id may return null instead.
 */
public abstract class BaseSjFragment<V extends ViewBinding> extends Fragment {

    private LoadingDialog loading_Dialog;
    private ConfirmDialog mConfirmDialog;
    protected V binding;
    /**
     * Created when the fragment object is constructed, from the application context, before the
     * fragment is attached to any activity.
     */
    public CustomToast customToast = new CustomToast(BusinessApp.getInstance().getApplicationContext()).CustomToast();
    private VerifyDialog mVerifyDialog;
    /**
     * Null until onCreateView runs; then a Handler bound to the main looper, replaced each time
     * the view is created again.
     */
    protected @Nullable Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding path is taken whenever getBinding returns non-null, and getLayoutId is then
        // not called. Otherwise binding stays null, so methods that read binding, such as
        // showSnackbar, need the binding path.
        V binding = getBinding(inflater, container);
        this.binding = binding;
        mHandler = new Handler(Looper.getMainLooper());
        if (binding != null) {
            // initView must see the finished view hierarchy before initData fills it with data;
            // both branches keep this order.
            initView(binding.getRoot());
            initData();
            return binding.getRoot();
        } else {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            View fragmentView = inflater.inflate(getLayoutId(), container, false);
            initView(fragmentView);
            initData();
            return fragmentView;
        }
    }

    /**
     * 获取当前页面的 ViewBinding 对象
     * 子类需实现该方法以提供 ViewBinding 实例，或返回 null 使用 LayoutId 创建 View
     *
     * @param inflater  用于创建 View 的布局填充器
     * @param container 父容器（用于布局参数解析）
     * @return ViewBinding 实例，若不使用 ViewBinding 则返回 null
     */
    protected abstract V getBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 获取页面布局 ID（用于非绑定模式下 View 初始化）
     *
     * @return 布局资源 ID
     */

    public abstract int getLayoutId();

    /**
     * View 初始化（如 findViewById、设置 Adapter、初始化控件等）
     *
     * @param itemView 当前页面根布局 View
     */
    public abstract void initView(@NonNull View itemView);

    /**
     * 初始化数据（在 initView 之后调用）
     */
    public abstract void initData();

    /**
     * Callback type for handing a chosen File to a caller; it declares a single method.
     */
    public interface FileChooserListener {
        void onFileChoose(File file);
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
                // Only a dialog that is still showing is dismissed; a hidden one is simply
                // replaced when the new ConfirmDialog is assigned.
                if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                    mConfirmDialog = null;
                }
                // The dialog is built before the finishing check, so mConfirmDialog may hold a
                // dialog that was never shown; onDestroy still passes it to hideDlg, which is
                // harmless.
                // getActivity() is null once the fragment is detached, so nothing is shown if the
                // posted runnable runs after detachment.
                if (getActivity() == null) {
                    return;
                }
                mConfirmDialog = new ConfirmDialog(getActivity(), content, btnName);
                // A finishing activity leaves the new dialog unshown, and the try block logs any
                // exception from show instead of letting it reach the caller.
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
                // Same replace-then-show flow as showConfirmDialog, with the callback handed to
                // the ConfirmDialog constructor.
                if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                    mConfirmDialog = null;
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
     * getIdentifier returns 0 when the platform status_bar_height dimension does not exist, and in
     * that case the app's dp_40 dimension is returned instead.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    /**
     * Holds the most recent Snackbar from showSnackbar so hideSnackbar can dismiss it; null until
     * the first call.
     */
    @Nullable Snackbar snackbar;

    /**
     * 显示验证弹框
     */
    public void showVerifyDialogWithCallback(String content, String btnName,
                                             VerifyDialog.OnVerifyClickListener callBack) {
        // Run through ViewUtils.runOnUiThread so callers on any thread may use it; the previous
        // verify dialog is hidden before the field is overwritten.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog(mVerifyDialog);
                // This overload passes an empty bottom content and true for isShowBottomLine to
                // the VerifyDialog constructor.
                mVerifyDialog = new VerifyDialog(getActivity(), content, "", btnName, true, callBack);
                try {
                    mVerifyDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showVerifyDialogWithCallback(String title, String bottomContent, String btnName,
                                             boolean isShowBottomLine, VerifyDialog.OnVerifyClickListener callBack) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog(mVerifyDialog);
                mVerifyDialog = new VerifyDialog(getActivity(), title, bottomContent, btnName, isShowBottomLine, callBack);
                try {
                    mVerifyDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dismissal is run on the UI thread; null and already-hidden dialogs are ignored, and the
     * field that held the dialog is not cleared.
     */
    protected void hideDialog(Dialog dialog) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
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
                // Any held loading dialog is dismissed whether or not it is showing, so the field
                // only ever refers to the newest one.
                if (loading_Dialog != null) {
                    loading_Dialog.dismiss();
                    loading_Dialog = null;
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

                // Here the finishing check comes before construction, so on a finishing activity
                // loading_Dialog stays null after the earlier dismissal.
                if (getActivity().isFinishing()) {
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
                // An existing loading dialog is shown again before its message is set, so
                // successive progress updates reuse one dialog; each update is also logged.
                if (loading_Dialog != null) {
                    loading_Dialog.show();
                } else {
                    loading_Dialog = new LoadingDialog(getActivity());
                }
                LogUtil.d("配置同步进度:" + content);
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
                // Clearing the field lets the next show or update call create a fresh dialog.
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
                // Any non-null dialog is dismissed regardless of whether it is showing; the
                // caller's field is left as it is.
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
        customToast.show(msg);
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog and the held confirm dialog as the fragment is destroyed.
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
        // Needs an attached activity; a null adapter, as on a device without Bluetooth, counts as
        // not enabled.
        BluetoothAdapter ba = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return null != ba && ba.isEnabled();
    }

    /**
     * 显示Snackbar
     *
     * @param str 提示消息
     */
    public void showSnackbar(String str) {
        // Needs binding from getBinding; LENGTH_INDEFINITE keeps the bar up until hideSnackbar
        // dismisses it or another Snackbar replaces it.
        snackbar = Snackbar.make(binding.getRoot(), str, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(R.drawable.shape_bg_round_white_8);
        snackbar.setActionTextColor(getResources().getColor(R.color.black_color));
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        // 设置字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 设置字体颜色
        textView.setTextColor(Color.BLACK);
        // With no ellipsis and up to 13 lines, long messages wrap instead of being cut at the
        // default line limit.
        textView.setEllipsize(null);
        textView.setMaxLines(13);
        textView.setGravity(Gravity.CENTER);
        // The cast requires the Snackbar view's parent to give it FrameLayout params; gravity TOP
        // moves the bar from the bottom to the top of the screen.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        //1.左边距 2.上边距 3.右边距 4.下边距
        params.setMargins(UIUtil.dip2px(getContext(), 20), UIUtil.dip2px(getContext(), 44),
                UIUtil.dip2px(getContext(), 20), UIUtil.dip2px(getContext(), 20));
        snackbarView.setLayoutParams(params);
        // 设置动画
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.show();
    }

    /**
     * 隐藏Snackbar
     */
    public void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * 跳转后设置动画（右进左出）
     * 若Activity需要跳转后其它动画效果，可以重写该方法
     */
    protected void toActivity(@NonNull Context context, @NonNull Class<?> clz) {
        // overridePendingTransition is called right after startActivity so the slide applies to
        // this transition; requireActivity throws if the fragment is detached.
        startActivity(new Intent(context, clz));
        // 设置动画
        requireActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 跳转后设置动画（右进左出）
     * 若Activity需要跳转后其它动画效果，可以重写该方法
     */
    protected void toActivity(@NonNull Context context, @NonNull Class<?> clz, @NonNull Bundle bundle) {
        // Same as the two-argument toActivity, with the bundle's extras put into the Intent.
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        startActivity(intent);
        // 设置动画
        requireActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
