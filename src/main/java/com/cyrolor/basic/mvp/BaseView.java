package com.cyrolor.basic.mvp;

/**
 * View基类
 */
public interface BaseView {

}
