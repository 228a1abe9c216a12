/*
 * A countdown thread that, unless cancelled, calls FinishListener.onFinish once its time has run
 * out. It counts in one-second sleeps and checks the cancel flag only between them.
 */
package com.zaldevel.ble.parsing;

import com.zaldevel.ble.BleCommonAttributes;

/**
 * description：解析超时线程
 * <p>
 */

public class ParsingTimeOut extends Thread {

    private static final String TAG = "ParsingTimeOut";
    private FinishListener mListener;
    /**
     * Zero means no duration was given; run then uses BleCommonAttributes.PARSING_TIME_OUT.
     */
    private long mAllTime = 0;
    private boolean isCancel = false;

    /**
     * @param mAllTime         时间时长
     * @param finishCallBack16 结束回调
     */
    public ParsingTimeOut(long mAllTime, FinishListener finishCallBack16) {
        mListener = finishCallBack16;
        this.mAllTime = mAllTime;
    }

    public ParsingTimeOut(FinishListener finishCallBack16) {
        mListener = finishCallBack16;
    }

    /**
     * 取消计时
     */
    public void cancel() {
        // The loop checks the flag only after each one-second sleep, so a cancelled timer can live
        // up to a second longer, but it will not call onFinish.
        isCancel = true;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Any duration at or below zero, or at or above PARSING_TIME_OUT, becomes
            // PARSING_TIME_OUT, so a custom value can only shorten the wait.
            if (mAllTime <= 0 || mAllTime >= BleCommonAttributes.PARSING_TIME_OUT) {
                mAllTime = BleCommonAttributes.PARSING_TIME_OUT;
            }
            // Rounds up to whole seconds: 2500 ms goes 1500, 500, -500, which is three sleeps, or
            // 3000 ms.
            while (mAllTime > 0 && !isCancel) {
                mAllTime -= 1000;
                Thread.sleep(1000);
            }
            if (!isCancel && mListener != null)
                mListener.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    }

    /**
     * 自定义计时监听回调
     */
    public interface FinishListener {
        void onFinish();
    }

}
