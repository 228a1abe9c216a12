/*
 * Shows the watch-face store screen: a header with the installed-face count and a phone-import
 * entry, above a tab strip of face collections, each backed by a paged list fragment. Connection
 * changes arrive through setStatus, which switches between the list layout and an empty-state
 * layout. On connect it refreshes the count and fetches collections from the server for the bound
 * device's store. updateDialCollections rebuilds the tab titles (mCollections) and the page
 * fragments (mDialListFragments) from that response, in the same order. EventBus messages re-read
 * the installed count, and a successful removal is pushed to every page.
 */
package com.cyrolor.business.module.dial;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.CommonPageAdapter;
import com.cyrolor.business.base.events.RemoveDialEvent;
import com.cyrolor.business.databinding.FragmentDialHomeBinding;
import com.cyrolor.business.module.base.BaseSjFragment;
import com.cyrolor.business.module.device.function.activity.DialCenterSupportVideoActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.SystemUtil;
import com.cyrolor.business.utils.UIUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implementing OnConnectListener lets the connect actions call setStatus with each connection
 * status once initView has registered this fragment.
 */
public class DialHomeFragment extends BaseSjFragment<FragmentDialHomeBinding> implements OnConnectListener {

    /**
     * Filled from DeviceSetCache in updateMyDialCount and reset to 0 in the disconnected branch of
     * deviceConnUiRefresh.
     */
    private long mInstalledCount; //已安装表盘的个数

    /**
     * Draws the collection titles inside magicIndicator; its adapter is mNavigatorAdapter, set in
     * initView.
     */
    private CommonNavigator mCommonNavigator;

    /**
     * Holds one DialListFragment per collection, created in updateDialCollections with the
     * collection id as argument; onMessageEvent casts every entry to DialListFragment.
     */
    private List<Fragment> mDialListFragments = new ArrayList<>();

    /**
     * Feeds mDialListFragments to the ViewPager and is refreshed through updatePage after each
     * collection fetch.
     */
    private CommonPageAdapter mFragmentAdapter;

    /**
     * Builds one title view per entry of mCollections; notifyDataSetChanged must follow any change
     * to that list so tab count and titles match.
     */
    private CommonNavigatorAdapter mNavigatorAdapter;

    /**
     * After a refetch, updateDialCollections looks this id up in the new list so the same
     * collection stays selected.
     */
    private String mCurrCollectId; //当前选中的表盘合集Id

    /**
     * Written both by tab selection and by updateDialCollections, then used as the page to show
     * after a rebuild.
     */
    private int mCurrPosition; //当前选中的tab位置

    /**
     * Tab data source read by getCount and getTitleView; it is replaced only when a fetch returns
     * a non-empty list.
     */
    private List<DialCollectionBean.DataBean> mCollections = new ArrayList<>();

    private String TAG = "DialHomeFragment";

    /**
     * The cast in initView means this fragment only works inside MainActivity; any other host
     * throws ClassCastException there.
     */
    private MainActivity mActivity;

    /**
     * Read once in initView and compared case-insensitively with each description's language to
     * choose tab names.
     */
    private String mLanguage;

    public DialHomeFragment() {
    }

    @Override
    protected FragmentDialHomeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDialHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dial_home;
    }


    @Override
    public void initView(View view) {

        // These registrations are undone in onDestroy; keeping both places in step avoids
        // callbacks reaching a destroyed fragment.
        DeviceBindActions.addConnectListener(this);
        EventBus.getDefault().register(this);
        mActivity = (MainActivity) getActivity();

        mLanguage = CacheDataHelper.INSTANCE.getCurrentLanguage();

        //动态适配顶部
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layoutTitle.getLayoutParams();
        // Pushes the title row below the status bar, plus 4 dp of spacing, since the layout draws
        // under it.
        params.topMargin = getStatusBarHeight() + UIUtil.dip2px(requireActivity(), 4);

        //我的表盘
        binding.ivMyDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that arrives too soon after the first, so the screen is not
                // opened twice.
                if (SystemUtil.isFastClick())
                    return;
                toActivity(getContext(), MyDialActivity.class);
            }
        });

        //手机导入（自定义背景）
        binding.llCustomDialIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemUtil.isFastClick())
                    return;
                checkExternalPermission();
            }
        });

        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int absOffset = Math.abs(verticalOffset);

                int scrollRange = appBarLayout.getTotalScrollRange();// AppBar的总滚动高度
                // The title shows once the bar has collapsed past a third of its height (integer
                // division); with a 300 px bar, an offset of -101 gives 101 > 100 and shows it,
                // while -100 hides it.
                if (absOffset > binding.appbarLayout.getHeight() / 3) {
                    // The visibility checks skip redundant setVisibility calls, since this
                    // callback fires on every scroll step.
                    if (binding.tvTitle.getVisibility() != View.VISIBLE) {
                        binding.tvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.tvTitle.getVisibility() != View.GONE) {
                        binding.tvTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Keeps up to 10 pages on each side of the current one alive, so switching among nearby
        // collections does not recreate their list fragments.
        binding.viewpager.setOffscreenPageLimit(10);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mFragmentAdapter = new CommonPageAdapter(getChildFragmentManager(), mDialListFragments);
        binding.viewpager.setAdapter(mFragmentAdapter);
        //tab 的切换
        mCommonNavigator = new CommonNavigator(getContext());

        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A zero count leaves the tab strip empty before the first fetch.
                return mCollections == null ? 0 : mCollections.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View tabView = LayoutInflater.from(context).inflate(R.layout.indicator_title_layout, null);
                // The first tab gets 13 dp at its start and 5 dp at its end, the last 20 dp at its
                // end, others 5 dp; with a single collection index 0 takes the first branch, so
                // the last-tab padding is not applied.
                if (index == 0) {
                    tabView.setPaddingRelative((int) UIUtil.dip2px(13), 0, (int) UIUtil.dip2px(5), 0);
                } else if (index == mCollections.size() - 1) {
                    tabView.setPaddingRelative(0, 0, (int) UIUtil.dip2px(20), 0);
                } else {
                    tabView.setPaddingRelative(0, 0, (int) UIUtil.dip2px(5), 0);
                }
                final TextView titleText = tabView.findViewById(R.id.title_text);
                // 设置合集名称
                titleText.setText(mCollections.get(index).getCurrentName());
                commonPagerTitleView.setContentView(tabView);
                commonPagerTitleView.setOnPagerTitleChangeListener(
                        new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                titleText.setTextColor(mActivity.getColor(R.color.white_color));
                                titleText.setBackgroundResource(R.drawable.shape_indicator_select_bg);
                                // Recording position and id here is what lets
                                // updateDialCollections reselect this tab after the list is
                                // refetched.
                                mCurrPosition = index;
                                mCurrCollectId = mCollections.get(index).getId();
                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                titleText.setTextColor(mActivity.getColor(R.color.black_color));
                                titleText.setBackgroundResource(R.drawable.shape_indicator_normal_bg);
                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent,
                                    boolean leftToRight) {
                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent,
                                    boolean leftToRight) {
                            }
                        });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("commonPagerTitleView");
                        // Both the container and the text carry a click listener, so a tap on
                        // either area moves the pager to this tab's page.
                        binding.viewpager.setCurrentItem(index);
                    }
                });
                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("titleText");
                        binding.viewpager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator bar; the selected tab is marked by the text
                // colour and background set in onSelected.
                return null;
            }

        };

        mCommonNavigator.setAdapter(mNavigatorAdapter);

        binding.magicIndicator.setNavigator(mCommonNavigator);
        // Binding forwards page scroll and selection from the ViewPager to the indicator, which
        // triggers onSelected and onDeselected.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager);
        BleDeviceEntity bleDeviceEntity = DeviceCache.getBindDevice();

        //初始化连接状态
        deviceConnUiRefresh(DeviceBindActions.isConnected() && !TextUtils.isEmpty(bleDeviceEntity.deviceAddress));

    }

    @Override
    public void initData() {
    }

    /**
     * Switches between the list layout and the empty layout; the connected branch also starts the
     * count refresh and the collection fetch, so every successful connect reloads the tabs.
     */
    private void deviceConnUiRefresh(boolean isConnect) {
        if (isConnect) {
            binding.layoutTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.INVISIBLE);
            binding.layoutList.setVisibility(View.VISIBLE);
            binding.layoutEmpty.getRoot().setVisibility(View.GONE);
            updateMyDialCount();
            //获取表盘列表，用于底部tab加载显示
            getDialCollections();
        } else {
            // Clears the count while disconnected; the badge itself is not touched because the
            // list layout is hidden.
            mInstalledCount = 0;
            binding.layoutTitle.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.INVISIBLE);
            binding.layoutList.setVisibility(View.GONE);
            binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
            ImageView ivBtStatus = binding.layoutEmpty.getRoot().findViewById(R.id.ivBtStatus);
            TextView tvNoDevice = binding.layoutEmpty.getRoot().findViewById(R.id.tvNoDevice);
            TextView tvBtAction = binding.layoutEmpty.getRoot().findViewById(R.id.tv_bt_action);
            ivBtStatus.setImageResource(R.mipmap.img_bluetooth_off_160);
            tvNoDevice.setText(R.string.no_connected);
            tvBtAction.setText(R.string.add_device);
            // In the disconnected state the action button stays hidden; the offline branch of
            // getDialCollections shows it as a retry button instead.
            tvBtAction.setVisibility(View.GONE);
        }
    }

    /**
     * Takes every posted object and filters by type; ThreadMode.MAIN delivers on the UI thread, so
     * views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
        if (message instanceof RemoveDialEvent) {
            LogUtils.d("删除表盘成功：" + ((RemoveDialEvent) message).isSuccess());
            if (((RemoveDialEvent) message).isSuccess()) {
                updateMyDialCount();
                RemoveDialEvent event = (RemoveDialEvent) message;
                // With an empty id there is no item to mark, so only the count is refreshed.
                if (event.getDialId().isEmpty())
                    return;
                //刷新列表安装状态
                DialItemBean dialItemBean = new DialItemBean();
                dialItemBean.setInstalled(false);
                dialItemBean.setId(event.getDialId());
                for (int i = 0; i < mDialListFragments.size(); i++) {
                    // The cast holds because updateDialCollections only ever adds DialListFragment
                    // instances to this list.
                    DialListFragment dialListFragment = (DialListFragment) mDialListFragments.get(i);
                    dialListFragment.updateLocalDialState(dialItemBean, false);
                }
            }
        } else if (message instanceof BaseEvent) {
            BaseEvent baseEvent = (BaseEvent) message;
            // Install, configuration refresh and delete events all result in a re-read of the
            // installed count from DeviceSetCache.
            if (baseEvent.type == EventConstant.DIAL_INSTALL
                    || baseEvent.type == EventConstant.REFRESH_CONFIG_EVENT) {
                updateMyDialCount();
            } else if (baseEvent.type == EventConstant.DIAL_DELETE) {
                updateMyDialCount();
            }

        }
    }

    public void isShowCustomIn() {

    }

    /**
     * Builds one page per collection and resolves each collection's display name in mLanguage,
     * then swaps the new tabs and pages in and restores the previously chosen tab.
     */
    private void updateDialCollections(List<DialCollectionBean.DataBean> dialCollections) {

        // Empties the shared dial map in CacheDataHelper before the pages are rebuilt.
        CacheDataHelper.INSTANCE.getMapDial().clear();
        mDialListFragments.clear();
        for (int i = 0; i < dialCollections.size(); i++) {
            DialCollectionBean.DataBean dataBean = dialCollections.get(i);
            String collectionId = dataBean.getId();
            if (dataBean.getDescriptions() != null) {
                String currentName = "";
                // The last description whose language matches wins; for mLanguage "en" and
                // descriptions [zh, EN] the EN name is used, and with no match the first
                // description's name is the fallback.
                for (DialCollectionBean.DataBean.DescriptionsBean descBean : dataBean.getDescriptions()) {
                    if (descBean.getLanguage().equalsIgnoreCase(mLanguage))
                        currentName = descBean.getName();
                }
                if (!TextUtils.isEmpty(currentName)) {
                    dataBean.setCurrentName(currentName);
                } else {
                    dataBean.setCurrentName(dataBean.getDescriptions().get(0).getName());
                }
            }
            DialListFragment dialListFragment = new DialListFragment();
            Bundle bundle = new Bundle();
            // DialListFragment receives its collection through the "collection_id" argument.
            bundle.putString("collection_id", collectionId);
            dialListFragment.setArguments(bundle);
            mDialListFragments.add(dialListFragment);
            // If the previously selected id is in the new list, mCurrPosition becomes its index;
            // otherwise the old position is kept as it was.
            if (!TextUtils.isEmpty(mCurrCollectId) && collectionId.equals(mCurrCollectId)) {
                mCurrPosition = i;
            }
        }

        // An empty response leaves the tab titles and the pager adapter as they were.
        if (!dialCollections.isEmpty()) {
            mCollections.clear();
            mCollections.addAll(dialCollections);
            mNavigatorAdapter.notifyDataSetChanged();
            mFragmentAdapter.updatePage(mDialListFragments);
            // Reapplies the remembered tab, since the rebuilt adapter would otherwise start at
            // whatever page the pager was on.
            binding.viewpager.setCurrentItem(mCurrPosition);
        }

    }

    /**
     * 获取表盘合集列表
     */
    public void getDialCollections() {
        // Without a bound device no request is sent and the screen is left unchanged.
        BleDeviceEntity connectedDevice = DeviceCache.getBindDevice();
        if (connectedDevice == null)
            return;

        HttpUtils.getDialCollections(connectedDevice.storeId, new HttpUtils.HttpCallBack<DialCollectionBean>() {
            @Override
            public void success(DialCollectionBean response) {
                // If the empty layout is still showing while connected, for example after a
                // network error, the list layout is restored before the new data is applied.
                if (DeviceBindActions.isConnected() && binding.layoutEmpty.getRoot().getVisibility() == View.VISIBLE) {
                    binding.layoutTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                    binding.layoutList.setVisibility(View.VISIBLE);
                    binding.layoutEmpty.getRoot().setVisibility(View.GONE);
                }
                List<DialCollectionBean.DataBean> listData = response.getData();
                updateDialCollections(listData);
            }

            @Override
            public void before() {
            }

            @Override
            public void error(int code, String msg) {
                LogUtil.d(TAG, "getDialCollections：" + code + ",msg:" + msg);
                // The callback can run after the fragment has left its activity; getActivity is
                // then null and nothing is updated.
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                // Only offline failures change the screen; errors while the network is up are
                // logged and nothing more.
                if (!NetworkUtil.isConnected(activity)) {
                    CustomToast.showToast(getString(R.string.network_error));
                    binding.layoutTitle.setVisibility(View.GONE);
                    binding.tvTitle.setVisibility(View.INVISIBLE);
                    binding.layoutList.setVisibility(View.GONE);
                    binding.layoutEmpty.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutEmpty.ivBtStatus.setImageResource(R.mipmap.img_offline_160);
                    binding.layoutEmpty.tvNoDevice.setText(requireContext()
                            .getString(R.string.network_issue_check_retry));
                    binding.layoutEmpty.tvBtAction.setText(requireContext().getString(R.string.retry));
                    binding.layoutEmpty.tvBtAction.setVisibility(View.VISIBLE);
                    // The retry button simply repeats the fetch, and a later success switches back
                    // to the list through the check at the top of success.
                    binding.layoutEmpty.tvBtAction.setOnClickListener(
                            (view) -> getDialCollections());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Reads the count on the calling thread, then posts the view update to the main thread, since
     * callers include event handlers and connection callbacks.
     */
    public void updateMyDialCount() {
        mInstalledCount = DeviceSetCache.getDialList().size();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivMyDial.setVisibility(View.VISIBLE);
                // INVISIBLE hides the badge but keeps its space, so the header layout does not
                // shift when the count reaches zero.
                if (mInstalledCount == 0) {
                    binding.tvMyDialCount.setVisibility(View.INVISIBLE);
                } else {
                    binding.tvMyDialCount.setVisibility(View.VISIBLE);
                    binding.tvMyDialCount.setText(String.valueOf(mInstalledCount));
                }
            }
        });
    }

    /**
     * 判断是否具有操作sd卡权限
     */
    public void checkExternalPermission() {
        // With the permission already granted the custom-dial screen opens at once; otherwise the
        // PermissionX request below asks for it and opens the screen on a grant.
        String[] strings = PermissionUtil.getStoragePermission();
        // When permission is missing, the snackbar explains why storage is needed while the system
        // prompt is up; onResult hides it.
        if (EasyPermissions.hasPermissions(mActivity, strings)) {
            Bundle bundle = new Bundle();
            // Tab 0 is passed to DialCenterSupportVideoActivity as the tab it should open on.
            bundle.putInt("tab_position", 0);
            toActivity(getContext(), DialCenterSupportVideoActivity.class, bundle);
            // Returning here skips the PermissionX request when nothing needs to be asked.
            return;
        } else {
            showSnackbar(getString(R.string.read_permission_key) + "\n"
                + getString(R.string.read_permission));
        }

        PermissionX.init(this)
                .permissions(strings)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope,
                            List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList
                                , getString(R.string.app_need_permission),
                                getString(R.string.allow)
                                , getString(R.string.reject));
                    }

                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    // Called when the permission can no longer be requested in-app, so the dialog
                    // sends the user to system settings.
                    @Override
                    public void onForwardToSettings(ForwardScope scope,
                            List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList
                                , getString(R.string.app_permision_allow),
                                getString(R.string.allow)
                                , getString(R.string.reject));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList,
                            List<String> deniedList) {
                        if (allGranted) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab_position", 0);
                            toActivity(getContext(), DialCenterSupportVideoActivity.class, bundle);
                        } else {
                            CustomToast.showToast(getString(R.string.permission_fail));
                        }
                        // The snackbar is hidden whatever the outcome, granted or not.
                        hideSnackbar();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView; a second initView without an
        // onDestroy in between would make EventBus reject the repeated register.
        EventBus.getDefault().unregister(this);
        DeviceBindActions.removeConnectListener(this);
    }

    @Override
    public void setStatus(int status) {
        // Any status other than CONNECT_SUC, including intermediate ones, puts the screen into the
        // disconnected empty state.
        if (status == ConnectStatusType.CONNECT_SUC) {
            deviceConnUiRefresh(true);
        } else {
            deviceConnUiRefresh(false);
        }
    }

}
