/*
 * Counts down 3, 2, 1 before a sport starts. One Runnable reposts itself on the main thread every
 * second and then opens MapSportActivity in place of this screen. Back and destroy both remove the
 * pending tick, so the sport screen never opens after the user has left.
 */
package com.cyrolor.business.module.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.business.databinding.ActivitySportCountDownBinding;

/**
 * The 3-2-1 count-down before a phone-GPS sport: one number a second, then the sport screen opens
 * in its place.
 */
public class SportCountDownActivity extends AppCompatActivity {

    private static final int COUNT_DOWN_SECONDS = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ActivitySportCountDownBinding binding;
    private int mCount = COUNT_DOWN_SECONDS;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that is already queued when the activity finishes does nothing.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The trace from mCount 3 is: show 3 and count to 2, show 2 and count to 1, show 1 and
            // count to 0. The next tick then opens the sport, about three seconds after onCreate.
            if (mCount <= 0) {
                startActivity(new Intent(SportCountDownActivity.this, MapSportActivity.class));
                finish();
                return;
            }
            binding.tvCountDown.setText(String.valueOf(mCount));
            mCount--;
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySportCountDownBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The first tick runs at once, so "3" is on screen as soon as the view is set.
        mTick.run();
    }

    @Override
    public void onBackPressed() {
        // The count-down cannot be skipped or left half way back to a started sport.
        mHandler.removeCallbacks(mTick);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
