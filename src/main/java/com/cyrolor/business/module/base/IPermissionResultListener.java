/*
 * Reports one permission request result: the win flag plus two lists of denied permissions.
 */
package com.cyrolor.business.module.base;

import java.util.List;

public interface IPermissionResultListener {
    void onResult(boolean win, List<String> deniedList,
                  List<String> allDeniedAndNeverAskAgainList);
}
