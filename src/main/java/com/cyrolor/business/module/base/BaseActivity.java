/*
 * Base activity that owns at most one loading dialog at a time and offers navigation helpers.
 * showLoadingDlg and hideLoadingDlg both post their work through BusinessApp.runUi and share the
 * loadingDialog field. onDestroy dismisses any dialog still left, so it does not outlive the
 * activity.
 */
package com.cyrolor.business.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.sj.LoadingDialog;

import java.util.List;

/**
 * Activity twin of BaseSjFragment: loading dialog and navigation helpers. Subclasses set their
 * content view themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The dialog now shown, or null. It is replaced on every show and cleared on hide and on
     * destroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示loading dialog
     */
    public void showLoadingDlg() {
        BusinessApp.runUi(new Runnable() {
            @Override
            public void run() {
                // The previous dialog is dismissed first, so repeated show calls never stack
                // dialogs.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // A finishing activity gets no new dialog, because its window is going away.
                if (isFinishing()) {
                    return;
                }
                loadingDialog = new LoadingDialog(BaseActivity.this);
                // A failed show is only printed, and the field keeps the dialog that was never
                // shown.
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * 跳转后设置动画（右进左出）
     */
    protected void toActivity(@NonNull Context context, @NonNull Class<?> clz) {
        startActivity(new Intent(context, clz));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Starts the next screen, then finishes this one with its exit transition.
     */
    protected void jumpActivityWithFinishSelf(Intent intent) {
        startActivity(intent);
        finishAfterTransition();
    }

    /**
     * Finishes every activity of the list except those of exactly the class clazx.
     */
    protected void finishAllActivitiesExcept(Class<? extends Activity> clazx, @Nullable List<Activity> activityStacks) {
        if (activityStacks == null || activityStacks.isEmpty()) return;
        for (Activity activity : activityStacks) {
            if (activity == null) continue;
            // Classes are compared by exact name, so subclasses of clazx are still finished. A
            // null clazx finishes every activity in the list.
            if (clazx != null && TextUtils.equals(activity.getClass().getName(), clazx.getName())) continue;
            activity.finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
