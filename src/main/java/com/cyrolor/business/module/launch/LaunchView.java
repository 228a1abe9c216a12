/*
 * Lets the presenter hand an unexpired cached launch ad to the screen.
 */
package com.cyrolor.business.module.launch;

import com.cyrolor.basic.mvp.BaseView;
import com.cyrolor.data.model.entity.RecommendEntity;

interface LaunchView extends BaseView {
    void onGetLaunchAd(RecommendEntity entity);
}
