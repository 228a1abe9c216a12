package com.cyrolor.business.module.device.function.presenter;

/**
 * 自定义表盘 presenter
 */
public class DiyDialPresenter extends BaseDialPresenter{

}
