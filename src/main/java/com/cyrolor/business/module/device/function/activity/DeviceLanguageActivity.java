/*
 * Lists the languages the connected watch supports and switches the watch to the tapped one.
 * initData builds the list from the watch's language table through CountryUtil and prepares one
 * shared callback. initEvent sends the choice with DeviceSetActions.setLanguage, skipping the
 * current language and taps that arrive too quickly. On success the screen finishes and weather
 * data is refreshed; on failure a toast is shown and the list is redrawn.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceLanguageAdapter;
import com.cyrolor.business.databinding.ActivityDeviceLanguageBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.utils.CountryBean;
import com.cyrolor.devices.utils.CountryUtil;

public class DeviceLanguageActivity extends DeviceConnectResultActivity {
    private RecyclerView recycler_list;
    private DeviceLanguageAdapter deviceLanguageAdapter;
    private DeviceSetCallBack deviceSetCallBack;
    /**
     * Time of the last language request in milliseconds. Zero means no request has been sent yet.
     */
    private long lastTime;
    LoadingDialog loadingDialog;

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceLanguageBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.watch_language));
    }

    @Override
    protected void initContentViews(View view) {
        recycler_list = findViewById(R.id.recycler_device_language);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_list.setLayoutManager(linearLayoutManager);

        loadingDialog = LoadingDialog.getInstance("", false);
    }

    @Override
    protected void initData() {
        // One callback is shared by every language request. It always hides the loading dialog and
        // redraws the list before checking the result.
        deviceSetCallBack = (code, msg) -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            deviceLanguageAdapter.notifyDataSetChanged();
            if (code == 1) {
                finish(true);
                //天气刷新
                DeviceCache.setWeatherLastTime(0);
                BusinessApp.getInstance().refreshWeatherData();
            } else {
                CustomToast.showToast(getString(R.string.setup_failed_2));
            }
        };
        // Only the languages reported by the watch are offered. CountryUtil maps the sparse array
        // to display entries.
        SparseArray<String> languages = DeviceSetActions.getWatchFunctions().getLanguages();
        deviceLanguageAdapter = new DeviceLanguageAdapter(this, CountryUtil.getCountries(languages));
        recycler_list.setAdapter(deviceLanguageAdapter);

    }

    @Override
    protected void initEvent() {
        // The adapter is created in initData, which must run before this listener can be attached.
        deviceLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!isBleOpen()) return;
                if (!isDeviceConnected()) return;
                CountryBean country = deviceLanguageAdapter.getItem(position);
                LanguageType language = DeviceSetActions.getLanguage();
                // Tapping the language that is already active sends nothing and shows no dialog.
                if (country.language == language) return;

                // Drops a tap that comes within 200 ms of the last request. Math.abs keeps the
                // check working if the clock moves backwards, and a lastTime of 0 skips the check
                // on the first tap.
                if (lastTime != 0 && Math.abs(System.currentTimeMillis() - lastTime) < 200) return;
                lastTime = System.currentTimeMillis();

                loadingDialog.show(getSupportFragmentManager());
                DeviceSetActions.setLanguage(country.language, deviceSetCallBack);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_language;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's reference to the shared callback when the screen is destroyed.
        deviceSetCallBack = null;
    }
}
