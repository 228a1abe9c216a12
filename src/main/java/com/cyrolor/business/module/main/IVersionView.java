/*
 * Callbacks for a version check: when a check starts, whether an update is needed, showing an
 * upgrade with forced and manual flags, and error details with login and skip-mode flags.
 */
package com.cyrolor.business.module.main;

import com.cyrolor.business.module.base.IBaseView;
import com.cyrolor.data.model.sj.BiuVersionInfo;

public interface IVersionView extends IBaseView {
    /**
     * 开始检查
     */
    void onStartCheck(boolean isManual);

    /**
     * 检查结果
     */
    void onCheckVersionFinish(boolean isNeed);

    /**
     * 显示更新页面
     */
    void onShowUpgrade(BiuVersionInfo biuVersionInfo, boolean isForce, boolean isManualCheck);

    /**
     * 错误回调
     */
    void onShowError(int errCode, int errType, String msg, boolean isLogin, boolean isSkipMode);
}
