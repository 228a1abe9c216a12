/*
 * Shows the heat map bitmap that SportSummaryActivity keeps in a static field, and a tap anywhere
 * on the layout closes it.
 */
package com.cyrolor.business.module.sport.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.business.databinding.ActivityHeatMapBinding;

/**
 * The football heat map of the sport summary, full screen on the pitch; a tap closes it.
 */
public class HeatMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHeatMapBinding binding = ActivityHeatMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The summary screen keeps the heat map it drew; without it there is nothing to show.
        Bitmap heatMap = SportSummaryActivity.mHeatMapImage;
        // A missing or recycled bitmap closes the screen at once, because a recycled bitmap cannot
        // be drawn.
        if (heatMap == null || heatMap.isRecycled()) {
            finish();
            return;
        }
        binding.ivHeatMap.setImageBitmap(heatMap);
        binding.layoutHeatMap.setOnClickListener(v -> finish());
    }
}
