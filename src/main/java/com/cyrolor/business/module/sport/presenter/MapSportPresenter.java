package com.cyrolor.business.module.sport.presenter;

import com.cyrolor.basic.mvp.BasePresenter;

/**
 * 地图运动的P
 */
public class MapSportPresenter extends BasePresenter {
}
