/*
 * Shows one dial collection as a three-column grid, fetching its dials from the cloud for the
 * bound device 15 per page. onViewCreated reads the collection id from the arguments and starts
 * the first fetch. Pull-to-refresh clears this collection's cached entry and asks the parent
 * DialHomeFragment to reload collections, while load-more advances page and fetches again. Each
 * response is normalised into mDialItemBeans, replacing or appending by the returned page, and the
 * accumulated list is stored in CacheDataHelper's dial map keyed by the collection id. EventBus
 * events and onResume re-sync the grid with cached dial states, and tapping a dial opens
 * DialDetailActivity.
 */
package com.cyrolor.business.module.dial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DialListAdapter;
import com.cyrolor.business.base.events.BtEnableStateEvent;
import com.cyrolor.business.databinding.FragmentDialListBinding;
import com.cyrolor.business.module.base.BaseSjFragment;
import com.cyrolor.business.module.device.function.activity.DialDetailActivity;
import com.cyrolor.business.utils.SystemUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.data.model.entity.DialInfoEntity;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialDescriptionsBeanX;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.data.util.DateUtil;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialListFragment extends BaseSjFragment<FragmentDialListBinding> {
    private static final String TAG = "DialListFragment ";
    /**
     * Page number for the next request, starting at 1; refresh resets it and load-more
     * pre-increments it, so the first load-more asks for page 2.
     */
    private int page = 1;
    private List<DialItemBean> mDialItemBeans = new ArrayList<>();
    /**
     * Single-slot array because the request API takes an array of collection ids; slot 0 is the
     * current collection and also the key into CacheDataHelper's dial map, and stays null until an
     * id is set.
     */
    private String[] mCollectionId = new String[1];
    /**
     * Last tapped dial, set by the click listener just before showDialDialog reads it.
     */
    private DialItemBean mDialBean;
    private DialListAdapter mAdapter;
    private TextView tvDialTotalCount;
    public static final String COLLECTION_ID = "collection_id";
    private String mLanguage;

    /**
     * The collection id travels in the arguments bundle, so it is still there when Android
     * recreates the fragment.
     */
    public static DialListFragment newInstance(String dialId) {
        DialListFragment fragment = new DialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COLLECTION_ID, dialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentDialListBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDialListBinding.inflate(inflater, container, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dial_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; after this no further events reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Read once here; setCNameDesc uses it to pick each dial's localized name and description,
        // so a later language change is only seen after initView runs again.
        mLanguage = CacheDataHelper.INSTANCE.getCurrentLanguage();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new DialListAdapter(R.layout.item_dial_my, mDialItemBeans, new DialListAdapter.OnDialClickListener() {
            @Override
            public void onDialItemClick(int position, DialItemBean dialBean) {
                // Drops taps that come too close together, so one dial does not open the detail
                // screen twice.
                if (SystemUtil.isFastClick()) {
                    return;
                }
                mDialBean = dialBean;
                showDialDialog(position);

            }
        });
        // Footer row under the grid that shows the collection's total count; its text is set in
        // the request's success and error callbacks.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.footer_count, null);
        tvDialTotalCount = view1.findViewById(R.id.tv_dial_count);
        mAdapter.addFooterView(view1);
        binding.recyclerView.setAdapter(mAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                binding.refreshLayout.autoLoadMore();

                // Putting null for this collection drops the cached page data, so the next fetch
                // starts from server data rather than the cache.
                CacheDataHelper.INSTANCE.getMapDial().put(mCollectionId[0], null);
                page = 1;
                ((DialHomeFragment) getParentFragment()).getDialCollections();
                // Closes the header after 1500 ms even if no response arrives, which matters when
                // no device is bound and getDialsByCollection returns without any callback.
                binding.refreshLayout.finishRefresh(1500);
            }
        });

        BallPulseFooter ballPulseFooter = new BallPulseFooter(getActivity());
        // The normal and animating colours are both primary, so the footer dots do not change
        // colour while loading.
        ballPulseFooter.setNormalColor(ContextCompat.getColor(requireContext(), com.cyrolor.business.R.color.primary));   //设置 Footer 圆圈的颜色
        ballPulseFooter.setAnimatingColor(ContextCompat.getColor(requireContext(), com.cyrolor.business.R.color.primary));   //设置 Footer 圆圈颜色
        binding.refreshLayout.setRefreshFooter(ballPulseFooter);

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreDialsFromCloud();
                // Same timed close for the footer; onFinish may close it sooner when the response
                // comes back.
                binding.refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * A Bluetooth-off event ends any transfer UI; install, config-refresh and delete events only
     * redraw the grid, and item flags are not re-read here, as refreshLocalDataState does that on
     * resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof BtEnableStateEvent) {
            BtEnableStateEvent event1 = (BtEnableStateEvent) event;
            if (!event1.isEnable()) {
                transferFailView();
            }
        } else if (event instanceof BaseEvent) {
            BaseEvent event1 = (BaseEvent) event;
            if (event1.type == EventConstant.DIAL_INSTALL
                    || event1.type == EventConstant.REFRESH_CONFIG_EVENT
                    || event1.type == EventConstant.DIAL_DELETE) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are always set by newInstance; an empty or missing id skips the first load,
        // leaving the grid empty until refreshDialsFromCloud is called.
        String collectionId = getArguments().getString(COLLECTION_ID);

        if (!TextUtils.isEmpty(collectionId)) {
            mCollectionId[0] = collectionId;
            // Plays the header animation without firing onRefresh, so the fetch below is the only
            // request started here.
            binding.refreshLayout.autoRefreshAnimationOnly();
            refreshDialsFromCloud(collectionId);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Public entry for switching to, or reloading, a collection from page 1; it overwrites slot 0
     * of mCollectionId.
     */
    public void refreshDialsFromCloud(String collectionId) {
        mCollectionId[0] = collectionId;
        page = 1;
        getDialsByCollection(mCollectionId, page);
    }

    public void loadMoreDialsFromCloud() {
        if (mCollectionId.length == 0) {
            return;
        }
        // Without a network the user sees a toast and page is not advanced, so the next attempt
        // requests the same page.
        if (!NetworkUtil.isConnected(requireContext())) {
            CustomToast.showToast(getString(R.string.network_error));
            return;
        }
        // page advances before the request, e.g. from 1 to 2, and error() leaves it at 2.
        getDialsByCollection(mCollectionId, ++page);
    }

    /**
     * Ids are compared ignoring case since loaded ids are lowercased; only the first match is
     * changed, then the whole list is pushed back to the adapter.
     */
    public void updateLocalDialState(DialItemBean dialBean, boolean hasInstalled) {
        for (DialItemBean dialInfo : mDialItemBeans) {
            if (dialBean.getId().equalsIgnoreCase(dialInfo.id)) {
                dialInfo.setInstalled(hasInstalled);
                break;
            }
        }
        if (mAdapter != null) {
            mAdapter.setNewData(mDialItemBeans);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLocalDataState();
    }

    /**
     * Every item's installed flag is re-read from the dial state cache on each resume.
     */
    public void refreshLocalDataState() {
        // An item counts as installed exactly when its cached state is 3, the same test used when
        // dials are loaded; every other state clears the flag.
        if (mAdapter != null) {
            for (DialItemBean item : mDialItemBeans) {
                item.setInstalled(DeviceSetCache.getDialState(item.id) == 3);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 实际获取表盘方法
     *
     * @param collections
     * @param page
     */
    private void getDialsByCollection(String[] collections, int page) {
        BleDeviceEntity deviceEntity = DeviceCache.getBindDevice();
        // With no bound device no request is made and no callback runs, so onFinish never sets the
        // empty view.
        if (deviceEntity == null) {
            return;
        }

        JsonObject deviceInfo = new JsonObject();
        // Resolution is sent as a compact string, e.g. a 240 by 280 dial gives "w240h280".
        deviceInfo.addProperty("device_screen_resolution", "w" + deviceEntity.dialWidth + "h" + deviceEntity.dialHeight);
        deviceInfo.addProperty("device_has_alipay", false);
        deviceInfo.addProperty("device_has_spo2", false);

        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("device_model", deviceEntity.productCode);
        appInfo.addProperty("device_id", deviceEntity.deviceId);
        appInfo.addProperty("app_packge_name", BasicConfig.APP_PK_NAME);
        appInfo.addProperty("app_lang_code", Locale.getDefault().getLanguage());
        appInfo.addProperty("app_system", "android");

        String[] dialAbility = {deviceEntity.dialAbility};
        // Page size 15, the same number the last-page check in success compares against.
        int limit = 15;
        HttpUtils.getDialsByCollection(deviceEntity.storeId, null, collections, dialAbility, deviceInfo, appInfo, page, limit, new HttpUtils.HttpCallBack<DialBean>() {
            @Override
            public void success(DialBean bean) {
                if (collections != null && collections.length > 0) {
                    for (DialItemBean dial : bean.data) {
                        // Size and version come from the first variant, so each dial must have at
                        // least one; the image URL becomes the picture.
                        dial.fileSize = dial.variants.get(0).file.size;
                        dial.picture = dial.image.url;
                        dial.version = dial.variants.get(0).version;
                        dial.download = dial.additionalInfo.download;
                        dial.show = true;
                        dial.onLine = true;
                        // Lowercasing the id keeps the DeviceSetCache lookups and
                        // updateLocalDialState's matching consistent.
                        dial.id = dial.id.toLowerCase();

                        setCNameDesc(dial, mLanguage);

                        // Cached state 5 marks the dial in use and 3 marks it installed; each is
                        // read fresh for every dial.
                        dial.using = DeviceSetCache.getDialState(dial.id) == 5;
                        dial.installed = DeviceSetCache.getDialState(dial.id) == 3;

                    }
                    // The server's page number, not the local page field, decides whether the list
                    // is replaced (page 1) or extended.
                    if (bean.page == 1) {
                        mDialItemBeans.clear();
                        mDialItemBeans.addAll(bean.data);
                    } else {
                        mDialItemBeans.addAll(bean.data);
                    }
                    // A short page means no more data, e.g. 7 dials returned hides the load-more
                    // footer.
                    if (bean.data.size() < 15) {
                        binding.refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                    }
                    mAdapter.setNewData(mDialItemBeans);
                    // The cached bean's data becomes the whole accumulated list, the same list
                    // object the adapter shows, so the cache entry covers every page loaded so
                    // far; the cast holds because mDialItemBeans is created as an ArrayList.
                    bean.data = (ArrayList<DialItemBean>) mDialItemBeans;
                    CacheDataHelper.INSTANCE.getMapDial().put(collections[0], bean);
                }
                // The count shows the server's total, not the number of dials loaded so far.
                tvDialTotalCount.setText(String.format(BusinessApp.getInstance().getString(R.string.dial_count), bean.total));

            }

            @Override
            public void error(int code, String message) {
                // On error only the count is set to 0; dials already loaded stay in the grid.
                tvDialTotalCount.setText(String.format(BusinessApp.getInstance().getString(R.string.dial_count), 0));
            }

            @Override
            public void onFinish() {
                // Stops both indicators once the request ends; the empty view appears only while
                // the adapter has no items.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                mAdapter.setEmptyView(R.layout.empty_view_dial);
            }

            @Override
            public void before() {

            }
        });
    }

    /**
     * Takes the description whose language equals the given code, the last match winning; with no
     * match or an empty name it uses the first description, so descriptions must be non-empty. For
     * language "de" with [en, de], the de entry is used.
     */
    public void setCNameDesc(DialItemBean dial, String language) {
        String name = "";
        String desc = "";
        for (DialDescriptionsBeanX description : dial.descriptions) {
            if (description.language.equals(language)) {
                name = description.name;
                desc = description.description;
            }
        }
        if (TextUtils.isEmpty(name)) {
            dial.setcName(dial.descriptions.get(0).name);
            dial.setcDesc(dial.descriptions.get(0).description);
        } else {
            dial.setcName(name);
            dial.setcDesc(desc);
        }
    }

    /**
     * Only records the new id in mCollectionId and the arguments, so a recreated fragment loads
     * it; it does not fetch anything.
     */
    public void updateArguments(String dialId) {
        mCollectionId[0] = dialId;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(COLLECTION_ID, dialId);
        }
    }


    /**
     * Window flags must change on the main thread, so keeping the screen on is posted through
     * ThreadUtils.
     */
    private void startTransferJpg(File jpgFile) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //屏幕常亮
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Undoes the keep-screen-on flag set by startTransferJpg; one instance is held in
     * mHideInstallRunnable and reused.
     */
    class HideInstallDialogRunnable implements Runnable {

        @Override
        public void run() {
            //关闭屏幕常亮
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private HideInstallDialogRunnable mHideInstallRunnable = new HideInstallDialogRunnable();

    /**
     * Hides the loading dialog, then clears keep-screen-on on the UI thread.
     */
    private void transferFailView() {
        hideLoadingDlg();
        ThreadUtils.runOnUiThread(mHideInstallRunnable);
    }

    /**
     * Copies the tapped dial into a DialInfoEntity for DialDetailActivity, taking the resource id
     * and file URL from the first variant and formatting updatedAt as "yyyy-MM-dd HH:mm:ss". The
     * loading view is shown and hidden in the same call.
     */
    private void showDialDialog(int position) {
        binding.commLoadingView.setVisibility(View.VISIBLE);
        DialInfoEntity dialInfoEntity = new DialInfoEntity();
        dialInfoEntity.setCode(mDialBean.getId());
        dialInfoEntity.setResId(mDialBean.variants.get(0).id);
        dialInfoEntity.setName(mDialBean.getcName());
        dialInfoEntity.setFileSize(mDialBean.getFileSize());
        dialInfoEntity.setPicUrl(mDialBean.getPicture());
        dialInfoEntity.setResourceUrl(mDialBean.variants.get(0).file.url);
        dialInfoEntity.setDiaVersion(mDialBean.getVersion());
        String updateAt = DateUtil.formatDateFromTimeMillis(mDialBean.updatedAt, "yyyy-MM-dd HH:mm:ss");
        dialInfoEntity.setUpdateAt(updateAt);
        DialDetailActivity.jump2WithDialInfo(this.getContext(), dialInfoEntity);
        binding.commLoadingView.setVisibility(View.GONE);
    }
}
