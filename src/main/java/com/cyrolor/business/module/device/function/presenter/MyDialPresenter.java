/*
 * Adds nothing of its own; all its behaviour comes from BaseDialPresenter.
 */
package com.cyrolor.business.module.device.function.presenter;

public class MyDialPresenter extends BaseDialPresenter {
}
