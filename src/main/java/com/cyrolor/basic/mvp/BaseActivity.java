/*
 * Base Activity for MVP screens built on view binding. onCreate runs a fixed sequence: the
 * doBeforeOnCreate hook, a launcher re-entry check that can finish the activity early, content
 * setup, then initViews, initPresenter, initEventBus, initData and initEvent. The presenter is
 * created by reflection from the class's generic type and attached to this view. onDestroy
 * unregisters the EventBus helper and detaches the presenter. Shared helpers cover permission
 * requests, hiding the keyboard on taps outside an EditText, and a top-anchored indefinite
 * Snackbar.
 */
package com.cyrolor.basic.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.cyrolor.basic.utils.StatusBarUtil;

import java.util.List;

/**
 * MVP Activity 基类
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter> extends AppCompatActivity implements BaseView, PermissionUtil.RequestResult, EventBusHandler {

    /**
     * 状态栏是否是 White 色值
     */
    private boolean mStatusBgWhite = true;

    /**
     * onCreate resets this to false first, so only a subclass that sets it in doBeforeOnCreate or
     * initBinding reaches the branch that uses the inflated view's root.
     */
    protected boolean isBaseDetail = false;

    /**
     * 是否需要 EventBus 功能
     *
     * @return true 监听 EventBus 功能，false 不监听
     */
    protected boolean needEventBus() {
        return false;
    }

    /**
     * Event 事件主体帮助类
     */
    private EventBusHelper mEventBusHelper;

    /**
     * presenter 业务类
     */
    protected P mPresenter;

    /**
     * Set from initBinding. In the branch without container ids, view is replaced by this
     * binding's root.
     */
    public VB binding;

    public View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isBaseDetail = false;
        doBeforeOnCreate();
        super.onCreate(savedInstanceState);
        // Keeps the saved state for subclasses; it is null on a fresh start.
        bundle = savedInstanceState;
        //在不是在起始 Activity 时启动，使用动画快速结束界面过渡
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finishAfterTransition();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            }
        }
        // Inflated with no parent on every path, even when the else branch below discards it in
        // favour of the binding root.
        view = LayoutInflater.from(this).inflate(getLayoutRes(), null);
        binding = initBinding(getLayoutInflater());
        if (isBaseDetail) {
            setContentView(view.getRootView());
        } else {
            // Only the first id is used. It must name a FrameLayout inside the getLayoutRes
            // layout, and the binding root is added into it.
            if (getLayoutItemId() != null && getLayoutItemId().size() > 0) {
                FrameLayout frameLayout = view.findViewById(getLayoutItemId().get(0));
                frameLayout.addView(binding.getRoot());
                setContentView(view);
            } else {
                view = binding.getRoot();
                setContentView(binding.getRoot());
            }
        }
        // Views exist before the presenter attaches. The presenter and EventBus are ready before
        // initData and initEvent run, so those hooks can rely on mPresenter and on receiving
        // events.
        initViews();
        initPresenter();
        initEventBus();
        initData();
        initEvent();
    }

    protected abstract List<Integer> getLayoutItemId();

    private void initEventBus() {
        if (!needEventBus()) return;
        mEventBusHelper = new EventBusHelper();
        mEventBusHelper.register(this);
    }

    /**
     * 创建 Presenter 并绑定当前界面
     */
    private void initPresenter() {
        mPresenter = generatePresenter();
        // With no presenter, mPresenter stays null. A failing attachView is only printed, so
        // creation continues.
        if (mPresenter == null) return;
        try {
            mPresenter.attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private P generatePresenter() {
        // The presenter class is resolved from this runtime subclass. A null class, or any failure
        // of newInstance (which needs an accessible no-arg constructor), yields no presenter.
        Class clazz = ClassUtil.getParameterizedType(getClass(), false);
        if (clazz == null) return null;
        try {
            return (P) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return 判断状态栏背景是否为白色
     */
    protected boolean isStatusBgWhite() {
        return mStatusBgWhite;
    }

    /**
     * 设置状态栏背景色
     *
     * @param statusColor 背景色
     * @param alpha       透明度
     */
    protected void setStatusBarColor(int statusColor, int alpha) {
        StatusBarUtil.setColor(this, statusColor, alpha);
        // Only an exact Color.WHITE counts as white. For Color.WHITE the flag becomes true and the
        // status text is made non-white; any other colour switches the text to white.
        mStatusBgWhite = statusColor == Color.WHITE;
        StatusBarUtil.setTextColorWhite(this, !mStatusBgWhite);
    }

    /**
     * 设置状态栏背景色
     *
     * @param statusColor  背景色
     * @param alpha        透明度
     * @param isStatusBgWhite 背景是否为白色
     */
    protected void setStatusBarColor(int statusColor, int alpha, boolean isStatusBgWhite) {
        StatusBarUtil.setColor(this, statusColor, alpha);
        mStatusBgWhite = isStatusBgWhite;
        StatusBarUtil.setTextColorWhite(this, !mStatusBgWhite);
    }

    /**
     * 设置状态栏背景色
     *
     * @param statusColor 背景色
     */
    protected void setStatusBarColor(int statusColor) {
        // Alpha defaults to 0 in both single-colour overloads.
        setStatusBarColor(statusColor, 0);
    }

    /**
     * 设置状态栏背景色
     *
     * @param statusColor 背景色
     * @param isStatusBgWhite 背景是否为白色
     */
    protected void setStatusBarColor(int statusColor, boolean isStatusBgWhite) {
        setStatusBarColor(statusColor, 0, isStatusBgWhite);
    }

    /************************************ 权限 ***********************************************/


    protected PermissionUtil mPermissionUtil;

    public boolean checkPermission(String... permissions) {
        return PermissionUtil.checkPermission(this, permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        // One PermissionUtil is created lazily and reused. Each request replaces its result
        // listener, so the most recent caller receives the result.
        if (null == mPermissionUtil) mPermissionUtil = new PermissionUtil();
        mPermissionUtil.setRequestResult(this);
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    public void requestPermissions(int requestCode, PermissionUtil.RequestResult requestResult, String... permissions) {
        if (null == mPermissionUtil) mPermissionUtil = new PermissionUtil();
        mPermissionUtil.setRequestResult(requestResult);
        PermissionUtil.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void requestPermissionsFailed(int requestCode) {
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission names are recorded through SPHelper on every result, granted or not, before
        // the null check below.
        SPHelper.savePermission(permissions);

        // Results are forwarded only if a request went through requestPermissions here; any shown
        // Snackbar is dismissed first.
        if (null == mPermissionUtil) return;
        hideSnackbar();
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Null input returns true. Otherwise the method returns true as soon as one permission needs a
     * system rationale or is missing from the saved list, and false only when neither holds for
     * all of them.
     */
    public boolean shouldShowRequestPermissionsRationale(String... permissions) {
        if (permissions == null) {
            return true;
        }
        List<String> hadPermission = SPHelper.getPermissionList();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission) ||
                    !hadPermission.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 界面触摸事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, and the event is always passed on to the normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (v != null) {
                    hideKeyboardAndSaveData(v.getWindowToken());
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断屏幕触摸点是否在 EditText 之外
     *
     * @param v     聚焦 view
     * @param event MotionEvent
     * @return
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false unless the focused view is an EditText. The bounds are compared with
        // strict inequalities, so a tap exactly on an edge counts as outside. For example, with
        // left 100 and width 200, right is 300, and x = 300 hides the keyboard.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    protected void hideKeyboardAndSaveData(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 跳转目标 Activity 后，调用
     * {@link #finishAfterTransition()}
     * 方法，结束当前 Activity
     *
     * @param intent
     */
    protected void jumpActivityWithFinishSelf(Intent intent) {
        startActivity(intent);
        finishAfterTransition();
    }

    /**
     * 关闭 Activity 栈中所有的 Activity
     *
     * @param clazx          排除关闭的 Activity 类
     * @param activityStacks Activity 栈集合
     */
    protected void finishAllActivitiesExcept(Class<? extends Activity> clazx, @Nullable List<Activity> activityStacks) {
        // A null or empty list does nothing. Activities are matched by class name, so every
        // instance of the excluded class survives; with a null class, all activities are finished.
        if (activityStacks == null || activityStacks.isEmpty()) return;
        for (Activity activity : activityStacks) {
            if (activity != null) {
                if (clazx != null && TextUtils.equals(activity.getClass().getName(), clazx.getName()))
                    continue;
                activity.finishAfterTransition();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only when needEventBus returned true and onCreate passed the launcher
        // check.
        if (mEventBusHelper != null) {
            mEventBusHelper.unregister();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * eventbus 事件处理
     *
     * @param event
     */
    @Override
    public void handleEvent(BaseEvent event) {

    }

    protected abstract VB initBinding(LayoutInflater layoutInflater);

    protected void doBeforeOnCreate() {
    }

    protected void initViews() {
    }

    public Bundle bundle;

    protected void initData() {

    }

    protected void initEvent() {
    }

    protected abstract int getLayoutRes();

    public void showSnackbar(View view, String desc) {
        // LENGTH_INDEFINITE keeps it visible until dismissed. Only the latest Snackbar is held in
        // the field that hideSnackbar uses.
        snackbar = Snackbar.make(view, desc, Snackbar.LENGTH_INDEFINITE);
        View v = snackbar.getView();
        v.setBackgroundResource(R.drawable.shape_bg_round_white_8);
        snackbar.setActionTextColor(getResources().getColor(R.color.color_black));
        TextView text = v.findViewById(com.google.android.material.R.id.snackbar_text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.BLACK);
        text.setEllipsize(null);
        text.setMaxLines(30);
        text.setGravity(Gravity.CENTER);

        // Assumes the Snackbar view's layout params are FrameLayout params. Top gravity and the
        // 20/44/20/20 dp margins place it near the top instead of the bottom.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(dip2px(20), dip2px(44), dip2px(20), dip2px(20));
        v.setLayoutParams(layoutParams);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.show();
    }

    Snackbar snackbar;

    public void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public int dip2px(int dip) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 20 dip at
        // density 2.625 gives 52.5 + 0.5 = 53.
        return (int) ((float) dip * scale + 0.5F);
    }

    public float dip2px(float dip) {
        float scale = this.getResources().getDisplayMetrics().density;
        // There is no truncation here, so the added 0.5 stays in the result: 10 dip at density 2.0
        // returns 20.5.
        return dip * scale + 0.5F;
    }
}
