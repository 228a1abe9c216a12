/*
 * Hosts two dial pages, a video dial page and a dial market, in a ViewPager2 kept in step with a
 * radio group on a titled screen. initContentViews must run before initEvent, because initEvent
 * uses the radio group and pager that it looks up. Tapping a button moves the pager, and swiping
 * the pager checks the matching button. A dial-success event from the bus also moves the pager to
 * the second page.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.base.BaseFragmentPagerAdapter;
import com.cyrolor.business.databinding.ActivityDialCenterBinding;
import com.cyrolor.business.module.device.function.fragment.DialMarketFragment;
import com.cyrolor.business.module.device.function.fragment.DiyDialVideoFragment;

import java.util.ArrayList;

public class DialCenterSupportVideoActivity extends BaseCommTitleActivity implements RadioGroup.OnCheckedChangeListener {
    public static final String TAB_POSITION = "tab_position";
    public static final String CUSTOM_VIDEO = "custom_video";
    public static final int TAB_POSITION_CUSTOM = 0;
    public static final int TAB_POSITION_MY = 1;
    private RadioGroup mRadioGroup;
    private ViewPager2 mViewPager;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_dial_center;
    }

    @Override
    protected void initContentViews(View root) {
        super.initContentViews(root);
        mRadioGroup = root.findViewById(R.id.radio_group);
        mViewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.device_diy_dial));
        mRadioGroup.setOnCheckedChangeListener(this);
        initViewPager();
    }

    private void initViewPager() {
        // With only two pages, a limit of 1 keeps the page next to the visible one attached, so
        // both fragments stay alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(1);
        // The order of this list fixes the page indices used by the listeners below: the video
        // dial page is 0 and the market page is 1.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new DiyDialVideoFragment());
        fragments.add(new DialMarketFragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(this, fragments);
        mViewPager.setAdapter(adapter);

        // A page selection checks its button: the market page is 1, the video dial page 0.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mRadioGroup.check(position == 1 ? R.id.rb_market : R.id.rb_custom);
            }
        });

        getIntent().getExtras();
        // Opens on the video dial page and jumps there directly instead of scrolling.
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Both the my-dial and the market buttons lead to page 1, and any other id leaves the
        // pager where it is.
        if (id == R.id.rb_my_dial) {
            mViewPager.setCurrentItem(1, true);
        } else if (id == R.id.rb_custom) {
            mViewPager.setCurrentItem(0, true);
        } else if (id == R.id.rb_market) {
            mViewPager.setCurrentItem(1, true);
        }
    }


    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        // Supplies the generated binding for the same layout that getContentLayoutRes returns.
        return ActivityDialCenterBinding.inflate(inflater);
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        // Event type 56 switches to the "my dial" tab
        if (event.type == EventConstant.DIY_DIAL_SUCCESS) {
            mViewPager.setCurrentItem(1, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the app-wide image picker setup again when this screen is destroyed.
        BusinessApp.getInstance().initImagePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
