/*
 * Runs work given as an ObservableOnSubscribe or a callback on a background scheduler and delivers
 * results to the Android main thread. The runInTask overloads build an Observable, subscribe it on
 * the computation scheduler or one the caller passes, and observe on the main thread; with no
 * observer it is subscribed with no handlers. Callback overloads wrap the callback in a source
 * that calls doAction with a MainThread object whose mainAction posts a MainThreadCallBack to the
 * main looper. runTaskDelayed does the same after a timer.
 */
package com.cyrolor.devices.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CommonObservable {

    /**
     * Run task in background
     *
     * @param observer expected to implement onNext are called back
     */
    public static <T> void runInTask(final Class<T> clazz,
                                     ObservableOnSubscribe<T> source,
                                     Observer<? super T> observer) {
        // A null observer leads to the bare subscribe(), so emissions are dropped and an error
        // goes to RxJavaPlugins' global error handler.
        if (null != observer)
            Observable.create(source)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        else
            Observable.create(source)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
    }


    /**
     * Run task in background
     *
     * @param observer expected to implement onNext are called back
     */
    public static <T> void runInTask(final Class<T> clazz, ObservableOnSubscribe<T> source,
                                     Observer<? super T> observer,
                                     Scheduler scheduler) {
        // Same as the computation version, except the source runs on the given scheduler.
        if (null != observer)
            Observable.create(source)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        else
            Observable.create(source)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
    }

    /**
     * Run task in background
     *
     * @param observer expected to implement onNext are called back
     */
    public static <T> void runInTask(ObservableOnSubscribe<T> source,
                                     Observer<? super T> observer,
                                     Scheduler scheduler) {
        if (null != observer)
            Observable.create(source)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        else
            Observable.create(source)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
    }


    /**
     * Run task in background
     *
     * @param observer expected to implement onNext are called back
     */
    public static <T> void runInTask(ObservableOnSubscribe<T> source,
                                     Observer<? super T> observer) {
        if (null != observer)
            Observable.create(source)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        else
            Observable.create(source)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
    }

    /**
     * Observable.timer emits one value after delayed seconds and then completes; only onComplete
     * does work, after the observeOn hop, so here doAction is called on the main thread. With
     * delayed 3 the callback runs about three seconds later, and an error is ignored.
     */
    public static void runTaskDelayed(int delayed, final CommonObservableBaseCallBack callBack) {
        Observable.timer(delayed, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        makeInMainThread(callBack);
                    }
                });
    }

    /**
     * Same as the seconds version with the caller's unit, so runTaskDelayed(500,
     * TimeUnit.MILLISECONDS, cb) runs cb after half a second.
     */
    public static void runTaskDelayed(int delayed , TimeUnit timeUnit,final CommonObservableBaseCallBack callBack) {
        Observable.timer(delayed, timeUnit).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        makeInMainThread(callBack);
                    }
                });
    }

    /**
     * doAction runs inside the source, so on a computation thread; only work passed to mainAction
     * reaches the main thread. The source then completes with no observer to hear it.
     */
    public static <T> void runInTask(Class<T> clazz, final CommonObservableBaseCallBack callBack) {
        runInTask(clazz, new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, null);
    }

    /**
     * As above, but the source, and so doAction, runs on the given scheduler.
     */
    public static <T> void runInTask(Class<T> clazz, final CommonObservableBaseCallBack callBack, Scheduler scheduler) {
        runInTask(clazz, new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, null, scheduler);
    }


    /**
     * Same flow without the class argument; doAction runs on a computation thread.
     */
    public static <T> void runInTask(final CommonObservableBaseCallBack callBack) {
        runInTask(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, null);
    }

    public static <T> void runInTask(final CommonObservableBaseCallBack callBack, Scheduler scheduler) {
        runInTask(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                makeInMainThread(callBack);
                emitter.onComplete();
            }
        }, null, scheduler);
    }

    /**
     * Execute in the background, the completion of the monitoring
     */
    public static <T> void runInTask(Class<T> clazz,
                                     final CommonObservableCallBack callBack) {
        // doAction runs on a computation thread, and doFinish runs on the main thread once the
        // source completes after doAction returns; work doAction posts through mainAction is
        // queued separately from doFinish.
        runInTask(clazz,
                new ObservableOnSubscribe<T>() {

                    @Override
                    public void subscribe(ObservableEmitter<T> emitter)
                            throws Exception {
                        makeInMainThread(callBack);
                        emitter.onComplete();
                    }
                },
                new Observer<T>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T t) {

                    }

                    // If doAction throws, the stream ends here and doFinish is not called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (null != callBack)
                            callBack.doFinish();
                    }
                });
    }


    /**
     * Execution in the main thread
     */
    private static void makeInMainThread(final CommonObservableBaseCallBack callBack) {
        // doAction is called synchronously on the caller's thread; only the MainThread it receives
        // moves work onto the main thread. A null callback does nothing.
        if (null != callBack) {
            callBack.doAction(new MainThread() {

                @Override
                public void mainAction(final MainThreadCallBack callBack) {
                    // scheduleDirect posts the runnable to the main looper, so runMainThread runs
                    // later even when mainAction is called on the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {

                        @Override
                        public void run() {
                            callBack.runMainThread();
                        }
                    });
                }

            });
        }
    }


    /**
     * Implemented by callers; doAction receives a MainThread for handing work to the main thread.
     */
    public interface CommonObservableBaseCallBack {
        void doAction(MainThread mainThread);
    }

    public interface CommonObservableCallBack extends
            CommonObservableBaseCallBack {
        void doFinish();
    }


    public static abstract class MainThread {
        public abstract void mainAction(
                MainThreadCallBack mainThreadCallBack);
    }


    public interface MainThreadCallBack {
        void runMainThread();
    }


    /**
     * Execution in the main thread
     *
     * @param observer expected to implement onNext are called back
     */
    public static <T> void runInMainThread(final Class<T> clazz,
                                           ObservableOnSubscribe<T> source,
                                           Observer<? super T> observer) {

        // subscribeOn the main thread posts the source to the main looper, so it runs after the
        // current main-thread message even when called from the main thread; events are delivered
        // there too.
        if (null != observer)
            Observable.create(source)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        else
            Observable.create(source)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
    }
}
