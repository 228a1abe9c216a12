/*
 * Shows the app's version name, taken from BusinessApp, in a single text view of a view-bound
 * layout.
 */
package com.cyrolor.business;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrolor.business.databinding.ActivityTestBinding;

/**
 * Hidden test screen, opened by tapping the version five times on the about screen.
 */
public class TestActivity extends AppCompatActivity {

    private ActivityTestBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, so its views exist when the text is set.
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tv.setText(BusinessApp.getInstance().getVersionName());
    }
}
