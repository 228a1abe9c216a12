/*
 * Shows one sport record in tabs, taking the record from SportViewModel's sportLiveData and
 * closing at once when there is none. initContentViews picks the tab set from the record: chart
 * and details for some types, otherwise a trajectory or heat-map page first. The tab titles and
 * the fragments are kept in two parallel lists, so position N of one matches position N of the
 * other. initData fills the date and time labels, and initEvent sets the title to the sport's
 * name.
 */
package com.cyrolor.business.module.sport.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.SportDetailActivityBinding;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.fragment.SportChartFragment;
import com.cyrolor.business.module.sport.fragment.SportDetailsFragment;
import com.cyrolor.business.module.sport.fragment.SportTrajectoryFragment;
import com.cyrolor.business.module.sport.viewmodel.SportViewModel;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportDetailActivity extends BaseCommTitleActivity {

    private static final String TAG = "SportDetailActivity";
    private SportViewModel viewModel;
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment instances are created once with the activity and handed to the pager, so each
     * tab always shows the same instance.
     */
    private SportTrajectoryFragment locusFragment = new SportTrajectoryFragment();
    private SportChartFragment chartFragment = new SportChartFragment();
    private SportDetailsFragment detailsFragment =new SportDetailsFragment();
    private SportModleInfo info;
    private ViewPager2 vp;
    private TabLayout tabLayout;
    private AppCompatTextView tvDate, tvTime;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.sport_detail_activity;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return SportDetailActivityBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is fetched before super.onCreate; initContentViews, initData and
        // initEvent all read it or the info it yields.
        viewModel = new ViewModelProvider(this).get(SportViewModel.class);
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "sportModleInfo ----------->");
        LogUtil.printObject(TAG, viewModel.sportLiveData.getSportModleInfo().getValue());
    }

    @Override
    protected void initContentViews(View root) {
        vp = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tabLayout);
        tvDate = findViewById(R.id.tvDate);
        tvTime = findViewById(R.id.tvTime);
        // The selected record is put into the shared view model by the summary screen before it
        // starts this screen; without it there is nothing to show, so the activity closes.
        info = viewModel.sportLiveData.getSportModleInfo().getValue();
        if (info == null) {
            finishAfterTransition();
            return;
        }
        //这些运动类型（及类型200）只有图表和详情
        if (info.dataSources == 0 &&
                (SportType.isData2(Integer.valueOf(info.exerciseType)) ||
                        SportType.isData4(Integer.valueOf(info.exerciseType))
                        ||Integer.parseInt(info.exerciseType)==200)) {
            tabs.addAll(new ArrayList<String>(){{
                add(getString(R.string.chart));
                add(getString(R.string.details));
            }});
            fragments.addAll(new ArrayList<Fragment>(){{
                add(chartFragment);
                add(detailsFragment);
            }});
        } else {
            //轨迹（或热力图）、图表、详情
            tabs.addAll(new ArrayList<String>(){{
                // The first tab's title is the heat map when isData9 holds and the trajectory
                // otherwise; locusFragment backs it either way.
                add(getString(SportType.isData9(Integer.valueOf(info.exerciseType))?R.string.heat_map:R.string.trajectory));
                add(getString(R.string.chart));
                add(getString(R.string.details));
            }});
            fragments.addAll(new ArrayList<Fragment>(){{
                add(locusFragment);
                add(chartFragment);
                add(detailsFragment);
            }});
        }

        vp.setAdapter(new ViewPagerAdapter(this, fragments));
        // A limit equal to the page count keeps every tab's fragment alive, so swiping back does
        // not rebuild it.
        vp.setOffscreenPageLimit(fragments.size());
        // The two true flags make the mediator rebuild tabs when the adapter changes and scroll
        // smoothly on tab clicks. Titles come from tabs, which must line up with fragments.
        new TabLayoutMediator(tabLayout, vp, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabs.get(position));
            }
        }).attach();
    }

    @Override
    protected void initData() {
        // This unboxes sportTime, so a record with a null sportTime throws here; with no record
        // the activity is already closing and there is nothing to show.
        if (info == null) {
            return;
        }
        Long sportTime = viewModel.sportLiveData.getSportModleInfo().getValue().sportTime;
        // The pattern has exactly one space, so index 0 is the date part and index 1 is the hours
        // and minutes.
        String s = DateTimeUtil.date2Str(new Date(sportTime), "yyyy-MM-dd HH:mm");
        tvDate.setText(s.split(" ")[0]);
        tvTime.setText(s.split(" ")[1]);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        if (info == null) {
            return;
        }
        initTitle(ObtainImageOrNameUtil.getSportNameByType(this, Integer.parseInt(info.exerciseType)));
    }

    private static class ViewPagerAdapter extends FragmentStateAdapter {
        /**
         * The list holds fragments, not titles; createFragment returns the stored instance for
         * each position.
         */
        private final List<Fragment> tabs;

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> tabs) {
            super(fragmentActivity);
            this.tabs = tabs;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return tabs.get(position);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }
}
