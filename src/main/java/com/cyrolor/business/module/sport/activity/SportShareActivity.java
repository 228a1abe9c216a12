/*
 * Shows a share screen whose tab strip sits above a ViewPager2 of share pages. The static launcher
 * packs a heat-map flag, a sport start time and a sport type into the Intent. initData reads the
 * flag, and initTabLayout reads the other two when it builds the pages and their titles as two
 * parallel lists. A leading image tab appears only when the static
 * SportSummaryActivity.mShortImage is set, so this screen depends on state left by that screen.
 * mIsHeatMap must be read before initTabLayout runs, because the first title depends on it.
 */
package com.cyrolor.business.module.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.base.BaseFragmentPagerAdapter;
import com.cyrolor.business.databinding.ActivitySportShareBinding;
import com.cyrolor.business.module.sport.fragment.ShareCustomFragment;
import com.cyrolor.business.module.sport.fragment.ShareImageFragment;

import java.util.ArrayList;
import java.util.List;

public class SportShareActivity extends BaseCommTitleActivity {
    private static final String KEY_IS_HEAT_MAP = "key_is_heat_map";
    private static final String KEY_SPORT_START_TIME = "key_sport_start_time";
    private static final String KEY_SPORT_TYPE = "key_sport_type";

    private boolean mIsHeatMap;
    private ViewGroup mLayoutContent;
    private TabLayout mLayoutTab;
    private ViewPager2 mViewPager;

    /**
     * A null context makes this return without starting anything.
     */
    public static void jump2Share(Context context, boolean isHeatMap, long sportStartTime, int sportType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SportShareActivity.class);
        intent.putExtra(KEY_IS_HEAT_MAP, isHeatMap);
        intent.putExtra(KEY_SPORT_START_TIME, sportStartTime);
        intent.putExtra(KEY_SPORT_TYPE, sportType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sport_share;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mLayoutContent = findViewById(R.id.layout_content);
        mLayoutTab = findViewById(R.id.layout_tab);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivitySportShareBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as false, so the first tab is then titled as a trajectory.
        mIsHeatMap = getIntent().getBooleanExtra(KEY_IS_HEAT_MAP, false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.share));
        initTabLayout();
    }

    private void initTabLayout() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Tab title string resources, in the same order as the fragments
        List<Integer> list = new ArrayList<>();
        // Titles and pages must stay index-aligned. With an image this gives three pages titled
        // heat map or trajectory, data length graph and user defined; without one, two pages and
        // two titles.
        if (SportSummaryActivity.mShortImage != null) {
            list.add(mIsHeatMap ? R.string.heat_map : R.string.trajectory);
            fragments.add(new ShareImageFragment(true));
        }
        fragments.add(new ShareImageFragment(false));
        // Missing extras default to a start time of 0 and a type of 0.
        fragments.add(new ShareCustomFragment(getIntent().getLongExtra(KEY_SPORT_START_TIME, 0L), getIntent().getIntExtra(KEY_SPORT_TYPE, 0)));
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(this, fragments));
        // These titles must be added before attach(), because attaching builds the tabs at once
        // from the list.
        list.add(R.string.data_length_graph);
        list.add(R.string.user_defined);
        // The two true arguments turn on auto-refresh and smooth scrolling for the tabs.
        new TabLayoutMediator(mLayoutTab, mViewPager, true, true,
                (tab, position) -> {
                    tab.setText(list.get(position));
                }).attach();
    }

}
