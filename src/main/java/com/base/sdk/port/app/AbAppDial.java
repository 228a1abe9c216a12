/*
 * Abstract Java contract that mixes RxJava Singles for one-shot dial commands with Observables for
 * the dial list and current-dial changes. The thumbnail bytes and notifyTimeout are plain
 * synchronous calls with no Rx wrapper, so parseDialThumpJpg blocks its caller until the bytes are
 * ready.
 */
package com.base.sdk.port.app;

import com.base.sdk.entity.apps.WmDial;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/** Dials on the watch: list, current, set, delete, and the thumbnail of a dial file. */
public abstract class AbAppDial {
    public abstract Single<Boolean> deleteDial(WmDial dialItem);

    public abstract Single<Boolean> setDial(WmDial dialItem);

    public abstract Single<WmDial> getCurrentDial();

    public abstract Observable<List<WmDial>> getDialList();

    public abstract Observable<WmDial> observerCurrentDial();

    public abstract byte[] parseDialThumpJpg(String dialPath);

    public abstract void notifyTimeout();
}
