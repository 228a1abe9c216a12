/*
 * Base for fragments that pair a ViewBinding with a presenter built by reflection from the
 * subclass's second type argument. onCreateView attaches the presenter, creating it once and
 * reusing it when the view is recreated, and builds the root view. onViewCreated then registers
 * EventBus if asked and runs initView, initData and initEvent in that order, and onDestroyView
 * unregisters EventBus and detaches the presenter. Visibility signals from onResume,
 * onHiddenChanged, setUserVisibleHint and onStop are folded into the onVisible and onInVisible
 * hooks for lazy loading, with mIsHidden tracking the hide state. Permission results go through
 * one shared PermissionUtil callback, and each result also dismisses the top-anchored indefinite
 * Snackbar.
 */
package com.cyrolor.basic.mvp;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.cyrolor.basic.R;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusHandler;
import com.cyrolor.basic.eventbus.EventBusHelper;
import com.cyrolor.basic.utils.ClassUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.basic.utils.log.LogUtil;

import java.util.List;

/**
 * Fragment基类
 * 集成了Fragment的一些常用功能，封装了权限申请操作{@link #checkPermission(String...)}
 * {@link #requestPermissions(int, PermissionUtil.RequestResult, String...)}
 * {@link #onRequestPermissionsResult(int, String[], int[])}，SnackBar显示操作{@link #showSnackbar(String)}
 * {@link #hideSnackbar()}，集成EventBus事件{@link #needEventBus()}
 * <p>
 * 支持页面懒加载操作，请使用xxxVisible方法，详见{@link #onVisible()}
 * <p>
 * 页面的初始化操作{@link #initData()}
 * 页面的事件相关操作{@link #initEvent()}
 */
@SuppressWarnings("unchecked")
public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends Fragment implements BaseView, PermissionUtil.RequestResult, EventBusHandler {
    /**
     * Set in onCreateView; showSnackbar anchors to it, so it must only be called once the view
     * exists.
     */
    protected View mRootView;
    protected VB binding;
    /**
     * Kept through onDestroyView, which only detaches it, so a recreated view reattaches the same
     * instance instead of building a new one.
     */
    protected P mPresenter;
    private PermissionUtil mPermissionUtil;
    Snackbar snackbar;


    private EventBusHelper mEventBusHelper;
    /**
     * Changed only by onHiddenChanged; it stays false until the fragment is first hidden by a
     * transaction.
     */
    protected boolean mIsHidden = false;

    private P generatePresenter() {
        // Only the direct superclass's second type argument is read; if that superclass is not
        // parameterized, the result is null and the fragment runs without a presenter.
        Class<P> presenterTag = (Class<P>) ClassUtil.getParameterizedType(getClass(), false);
        if (presenterTag == null) {
            return null;
        }

        try {
            // This needs a public no-argument constructor; any failure is printed and yields null.
            return presenterTag.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mPresenter == null) {
            initPresenter();
        } else {
            try {
                mPresenter.attachView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null binding falls back to inflating getLayoutResId(), so a subclass supplies one or
        // the other.
        binding = initBinding(inflater, container);
        if (binding == null) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
        } else {
            mRootView = binding.getRoot();
        }
        // The root is detached if it still has a parent, because a view that is already attached
        // cannot be returned for the fragment to add.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return binding != null ? binding.getRoot() : mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus registration comes before the three init hooks, so it is in place while they
        // run.
        initEventBus();
        initView();
        initData();
        initEvent();
    }

    private void initPresenter() {
        mPresenter = generatePresenter();
        if (mPresenter != null) {
            try {
                mPresenter.attachView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, so a fragment resumed behind another does not load;
        // onHiddenChanged(false) fires onVisible later.
        if (!mIsHidden) {
            try {
                onVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化注册EventBus
     */
    private void initEventBus() {
        if (!needEventBus()) {
            return;
        }
        mEventBusHelper = new EventBusHelper();
        mEventBusHelper.register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        LogUtil.d("onHiddenChanged " + hidden + ":" + this.toString());
        if (!hidden) {
            try {
                onVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onInVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path and onResume can both fire onVisible for a single showing, so onVisible
        // overrides should tolerate repeated calls.
        if (isVisibleToUser) {
            try {
                onVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onInVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only hidden fragments report invisibility here; a visible fragment that stops gets no
        // onInVisible from this method.
        if (mIsHidden) {
            onInVisible();
        }
    }

    /**
     * 检查是否有权限
     *
     * @param permissions 权限，可以传多个
     */
    public boolean checkPermission(String... permissions) {
        return PermissionUtil.checkPermission(getContext(), permissions);
    }

    /**
     * 权限申请
     *
     * @param requestCode   申请权限的标识，区分权限申请
     * @param requestResult 申请结果回调
     * @param permissions   权限，可以传多个
     */
    public void requestPermissions(int requestCode, PermissionUtil.RequestResult requestResult, String... permissions) {
        // The utility is created on first use, and a null callback keeps whatever callback an
        // earlier request set.
        if (requestResult != null) {
            if (mPermissionUtil == null) {
                mPermissionUtil = new PermissionUtil();
            }
            mPermissionUtil.setRequestResult(requestResult);
        }
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    /**
     *
     * 当页面不可见时，会回调
     * 请勿调用此函数
     */
    public void onInVisible() {
        LogUtil.d("isHidden:" + mIsHidden + ",onInVisible:" + this.toString());
    }


    /**
     * 当页面可显示时会触发
     * 懒加载页面使用的方法，替代了{@link Fragment#onResume()}
     */
    protected void onVisible() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requested names go to SPHelper.savePermission; shouldShowRequestPermissionsRationale
        // later looks them up in SPHelper.getPermissionList.
        SPHelper.savePermission(permissions);
        if (mPermissionUtil != null) {
            mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // The Snackbar is dismissed on every result, whether or not a callback was set.
        hideSnackbar();
    }

    /**
     * Returns true if any denied permission either gets a rationale from the system or is missing
     * from the saved list; it returns false only when all are saved and none needs a rationale.
     * Null input or a missing activity also give true.
     */
    public boolean shouldShowRequestPermissionsRationale(@NonNull String... deniedPermissions) {
        if (deniedPermissions == null) {
            return true;
        }
        if (getActivity() == null) {
            return true;
        }
        List<String> permissions = SPHelper.getPermissionList();
        for (String permission : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission) || (!permissions.contains(permission))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        hideSnackbar();
    }

    @Override
    public void requestPermissionsFailed(int requestCode) {
        hideSnackbar();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBusHelper != null) {
            mEventBusHelper.unregister();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void showSnackbar(@NonNull String msg) {
        // Each call creates a new Snackbar and overwrites the field, so hideSnackbar dismisses
        // only the latest one; LENGTH_INDEFINITE keeps it shown until dismissed.
        snackbar = Snackbar.make(mRootView, msg, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        view.setBackgroundResource(R.drawable.shape_bg_round_white_8);
        snackbar.setActionTextColor(getResources().getColor(R.color.color_black));
        TextView tv = view.findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.BLACK);
        tv.setEllipsize(null);
        // Up to 13 lines with no ellipsis, so long messages wrap instead of being cut.
        tv.setMaxLines(13);
        tv.setGravity(Gravity.CENTER);
        // The cast expects FrameLayout params on the Snackbar view; gravity TOP moves it from the
        // default bottom edge to the top, with a 44dp top margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        params.setMargins(dip2px(20), dip2px(44), dip2px(20), dip2px(20));
        view.setLayoutParams(params);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        snackbar.show();
    }

    public void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public int dip2px(int dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 2.75 gives
        // 55.5, which casts to 55.
        return (int) (dipValue * scale + 0.5f);
    }

    public float dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // No truncation here, so 20dp at density 2.75 returns 55.5.
        return (dipValue * scale + 0.5f);
    }

    /**
     * Empty by default; subclasses that return true from needEventBus override it.
     */
    @Override
    public void handleEvent(BaseEvent baseEvent) {

    }

    /**
     * 用于初始化view
     */
    protected void initView() {
    }

    /**
     * 用于初始化数据
     */
    protected void initData() {

    }

    /**
     * 是否需要使用EventBus功能，重写此方法回true
     */
    protected boolean needEventBus() {
        // Checked once in onViewCreated, so a different answer later has no effect until the view
        // is recreated.
        return false;
    }


    protected abstract VB initBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化页面布局id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化事件
     */
    protected void initEvent() {

    }
}
