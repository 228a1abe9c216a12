/*
 * Lists the user's sport records one page at a time, grouped by month under a totals card for the
 * selected sport group. The view model's ServerSportData delivers each page, and mPageIndex
 * decides whether a page replaces mSportModels or is added to it. fillData then rebuilds the
 * adapter rows: type 1 for totals, type 2 for a month header, type 3 for a record. Totals come
 * from the server once per screen when a token exists, and otherwise from the local database,
 * cached per group. Changing the group in the popup resets to page 0, and tapping a record stores
 * it in the view model before opening the summary screen.
 */
package com.cyrolor.business.module.sport.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.SportRecordAdapter;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.SportRecordActivityBinding;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.entity.SportRecordMultipleEntity;
import com.cyrolor.business.module.sport.viewmodel.SportViewModel;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.SpannableStringTool;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.CustomSportAttachPopup;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.SJServerSportSummaryEntity;
import com.cyrolor.data.model.entity.ServerSportSummaryEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 运动记录
 */
public class SportRecordActivity extends BaseCommTitleActivity<SportRecordActivityBinding, BasePresenter> {
    private static final String TAG = "SportRecordActivity";

    private SportViewModel viewModel;
    private SportRecordAdapter sportRecordAdapter;
    //无数据内容展示
    private View layoutNoData;
    private CommLoadingView mCommLoadingView;
    private SmartRefreshLayout refresh;
    private RecyclerView rcv_sport_records;
    private ConstraintLayout titleLayout;
    private ImageView iv_sport_record_indicator;
    private AppCompatTextView tv_sport_record_title;
    private ConstraintLayout ll_sport_record_title;
    private BasePopupView sportTypePop;
    private boolean isExpand = false;
    /**
     * Page size sent with every request; fillData also uses it to judge whether another full page
     * may exist.
     */
    private final int mPageMaxNum = 10; //每页显示的数量
    /**
     * Group passed to requests and used to pick totals; -1 is paired with the default "all" title
     * set in initContentViews.
     */
    private int mSportGroup = -1;
    /**
     * Zero-based here; getData adds one for the server.
     */
    private int mPageIndex = 0;
    /**
     * All records loaded so far for the current group, in page order; cleared when page 0 arrives.
     */
    private final List<SportModel> mSportModels = new ArrayList<>();
    /**
     * Blocks a second tap from opening another details screen until onResume clears it.
     */
    private boolean isStartDetails = false;
    /**
     * Set only on a successful server summary, so a failed request is tried again on the next
     * getData.
     */
    private boolean isSummary = false;
    /**
     * Guest totals by sport group, so each group is queried from the database only once.
     */
    private Map<Integer, ServerSportSummaryEntity> mGuestSummaryMap;
    /**
     * Totals for every group; setSummaryData picks the entry whose group equals mSportGroup.
     */
    private List<ServerSportSummaryEntity> mServerSportSummarys;
    /**
     * Backing list of the adapter; fillData clears and refills it in place, so the adapter keeps
     * the same reference.
     */
    private ArrayList<SportRecordMultipleEntity> mData;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.sport_record_activity;
    }

    @Override
    protected void initContentViews(View root) {
        layoutNoData = findViewById(R.id.layout_no_data);
        refresh = findViewById(R.id.refresh);
        mCommLoadingView = findViewById(R.id.comm_loading_view);
        titleLayout = findViewById(R.id.layout_sport_record_title);
        tv_sport_record_title = findViewById(R.id.tv_sport_record_title);
        ll_sport_record_title = findViewById(R.id.ll_sport_record_title);
        rcv_sport_records = findViewById(R.id.rcv_sport_records);
        iv_sport_record_indicator = findViewById(R.id.iv_sport_record_indicator);
        refresh.setEnableRefresh(false); //关闭下拉刷新
        rcv_sport_records.setLayoutManager(new LinearLayoutManager(this));
        tv_sport_record_title.setText(getString(R.string.sport_group_all)); //设置运动类型的默认选中项
        // Caps the group title at 70% of the screen width so a long name cannot push the arrow
        // off.
        tv_sport_record_title.setMaxWidth(Math.round(ScreenUtils.getScreenWidth() * 0.7f));
        mData = new ArrayList<>();
        sportRecordAdapter = new SportRecordAdapter(mData);
        rcv_sport_records.setAdapter(sportRecordAdapter);
    }

    @Override
    protected SportRecordActivityBinding initBinding(LayoutInflater layoutInflater) {
        return SportRecordActivityBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SportViewModel.class);
        }
        mCommLoadingView.setVisibility(View.VISIBLE);
        //请求第一页数据
        getData(System.currentTimeMillis(), mPageIndex, mSportGroup);

        // A null list is treated as end of data: loading stops and load more is disabled. On the
        // first page it also shows the empty layout and the group's totals.
        viewModel.ServerSportData.observe(this, sportModels -> {
            if (sportModels == null) {
                mCommLoadingView.setVisibility(View.GONE);
                refresh.finishLoadMore();
                refresh.setEnableLoadMore(false);
                if (mPageIndex == 0) { //代表无数据
                    binding.llTotal.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                    if (mServerSportSummarys != null) {
                        setSummaryData(new SportRecordMultipleEntity(1));
                    }
                }
                return;
            }

            // Sorting relies on SportModel's own ordering, before the page is appended.
            Collections.sort(sportModels);
            LogUtils.i("获取运动记录数据 ==  " + sportModels.size());
            mCommLoadingView.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            refresh.finishLoadMore();
            // Page 0 means a fresh group or the first load, so earlier records are dropped.
            if (mPageIndex == 0) {
                mSportModels.clear();
            }
            if (ListUtils.isNotEmpty(sportModels)) {
                layoutNoData.setVisibility(View.GONE);
                mSportModels.addAll(sportModels);
            } else {
                if (mPageIndex == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                }
                // An empty page ends paging even when it is not the first one.
                refresh.setEnableLoadMore(false);
            }

            fillData();
        });
    }

    /**
     * Each call also refreshes totals: guests always recalculate, while logged-in users hit the
     * server only until one success.
     */
    private void getData(long timeStamp, int pageIndex, int sportType) {
        getSerSummaryData();
        // Example: mPageIndex 0 asks the server for page 1 of 10 records before timeStamp.
        viewModel.requestSportDataByPage(pageIndex + 1, mPageMaxNum, sportType, timeStamp);//传入服务器的页码是从1开始
    }

    /**
     * 填充汇总项、月份索引和运动记录数据
     */
    private void fillData() {
        mData.clear();
        SportRecordMultipleEntity temp;
        //汇总
        temp = new SportRecordMultipleEntity(1);
        if (mServerSportSummarys != null) {
            setSummaryData(temp);
        }

        // 按月份（yyyy-MM）分组的运动记录
        List<List<SportModel>> indexList = new ArrayList<>();

        // Month keys sort in reverse, so the newest month comes first. A date "YYYY-MM-DD" gives
        // the key "YYYY-MM"; records whose date is null or has no dash are left out.
        TreeSet<String> tree = new TreeSet<>(Collections.reverseOrder());
        for (SportModel sportModel : mSportModels) {
            if (sportModel.getDate() != null && sportModel.getDate().contains("-")) {
                String[] split = sportModel.getDate().split("-");
                tree.add(split[0] + "-" + split[1]);
            }
        }
        for (String time : tree) {
            List<SportModel> tempList = new ArrayList<>();
            for (SportModel sportModel : mSportModels) {
                // Every key came from at least one record, so each group is non-empty and
                // list.get(0) below is safe.
                if (sportModel.date != null && sportModel.date.startsWith(time)) {
                    tempList.add(sportModel);
                }
            }
            indexList.add(tempList);
        }

        for ( List<SportModel> list : indexList){
            //添加索引
            SportRecordMultipleEntity entity = new SportRecordMultipleEntity(2);
            // The header label is formatted from the first record's start time, not from the key
            // string.
            entity.extra = DateUtil.formatDateFromTimeMillis(list.get(0).getStartTimestamp(),"yyyy/MM");
            mData.add(entity);

            //添加运动记录
            for (SportModel sportModel : list){
                entity = new SportRecordMultipleEntity(3);
                entity.extra = sportModel;
                mData.add(entity);
            }
        }

        sportRecordAdapter.notifyDataSetChanged();
        // Example: on page index 1 (the second page), 20 or more records allow more loads, while
        // 17 only do if the view model's canLoadMoreFromServer is true.
        boolean canLoadMore = (ListUtils.isNotEmpty(mSportModels) && mSportModels.size() >= (mPageMaxNum * (mPageIndex + 1)))
                || viewModel.canLoadMoreFromServer;
        refresh.setEnableLoadMore(canLoadMore);
    }

    /**
     *  获取运动汇总数据
     */
    private void getSerSummaryData() {
        if (TextUtils.isEmpty(SPManager.getToken())) {
            calculateSportSummary();
            return;
        }

        if (isSummary) { //是否已经请求过
            return;
        }

        HttpUtils.requestSportSummary(DeviceCache.getBindDeviceId(), new HttpUtils.HttpCallBack<SJServerSportSummaryEntity>() {
            @Override
            public void before() {
                // Runs before the request is sent.
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(SJServerSportSummaryEntity response) {
                LogUtil.i("sport", "获取运动汇总数据onSuccess");
                isSummary = true;
                mServerSportSummarys = response.getData(); //获取汇总列表
                // The callback may arrive after fillData has run, whose summary row is not in
                // mData, so the totals card is bound from a row of its own.
                for (SportRecordMultipleEntity recordMultipleEntity : mData) {
                    if (recordMultipleEntity != null && recordMultipleEntity.itemType == 1) {
                        setSummaryData(recordMultipleEntity);
                        break;
                    }
                }
                setSummaryData(new SportRecordMultipleEntity(1));
            }

            @Override
            public void error(int code, String message) {
                LogUtil.iSave("sport", "获取运动汇总数据异常：code" + code + ",msg:" + message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 从本地数据库获取运动汇总数据
     */
    private void calculateSportSummary() {
        if (mGuestSummaryMap == null) {
            mGuestSummaryMap = new HashMap<>();
        }
        if (mServerSportSummarys == null) {
            mServerSportSummarys = new ArrayList<>();
        }
        new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                ServerSportSummaryEntity summaryEntity;
                // The cache is keyed by the group read when the task runs, which is the group
                // selected at that moment.
                if (mGuestSummaryMap.containsKey(mSportGroup)) {
                    summaryEntity = mGuestSummaryMap.get(mSportGroup);
                } else {
                    summaryEntity = HealthDataManager.getInstance().querySportSummaryData(mSportGroup);
                    mGuestSummaryMap.put(mSportGroup, summaryEntity);
                }
                //不包含 需添加进 ServerSportSummaryEntity 实体集合
                if (!mServerSportSummarys.contains(summaryEntity)) {
                    mServerSportSummarys.add(summaryEntity);
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                SportRecordMultipleEntity recordMultipleEntity = null;
                // Reuses a type-1 row in mData when one exists, otherwise binds a new one.
                for (SportRecordMultipleEntity temp : mData) {
                    if (temp.itemType == 1) {
                        recordMultipleEntity = temp;
                        break;
                    }
                }
                if (recordMultipleEntity == null) {
                    recordMultipleEntity = new SportRecordMultipleEntity(1);
                }
                setSummaryData(recordMultipleEntity);
            }
        }).execute();
    }

    /**
     * 查找当前运动分组的汇总数据，设置到汇总项
     * @param item 汇总项
     */
    private void setSummaryData(SportRecordMultipleEntity item) {
        new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                // If no entry matches the current group, item.extra stays as it was, and for a new
                // row that is null, so bindTotalData shows zeros.
                for (ServerSportSummaryEntity serverSportSummaryEntity : mServerSportSummarys) {
                    if (serverSportSummaryEntity.getSportGroup() == mSportGroup) {
                        item.extra = serverSportSummaryEntity;
                        break;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                // The bind and refresh are skipped while the adapter does not exist.
                if (sportRecordAdapter != null) {
                    bindTotalData(item);
                    sportRecordAdapter.notifyDataSetChanged();
                }
            }
        }).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the details screen re-enables record taps.
        this.isStartDetails = false;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setTitleVisibility(View.GONE);
        findViewById(R.id.layout_sport_record_left).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                finishAfterTransition();
            }
        });

        CustomSportAttachPopup popup = new CustomSportAttachPopup(this ,tv_sport_record_title.getText().toString());
        //运动类型的pop的item监听
        popup.setListener(mSportGroup -> {
            sportTypePop.dismiss(); //关闭运动类型选择列表
            tv_sport_record_title.setText(ObtainImageOrNameUtil.getSportGroupNameByValue(SportRecordActivity.this, mSportGroup)); //显示运动类型选中文本
            this.mSportGroup = mSportGroup;
            mPageIndex = 0;
            mCommLoadingView.setVisibility(View.VISIBLE);
            getData(System.currentTimeMillis(), mPageIndex, this.mSportGroup);
        });
        ll_sport_record_title.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                // The group can only change when no first-page load is showing and load more is
                // not running, so a page from the old group cannot mix with the new one.
                if (!mCommLoadingView.isShown() && !refresh.getState().isOpening) {
                    //如果没有请求，才允许切换
                    isExpand = !isExpand;
                    iv_sport_record_indicator.setImageResource(isExpand ? R.mipmap.ic_menu_arr_up_24 : R.mipmap.ic_menu_arr_down_24);
                    if (sportTypePop != null) {
                        popup.setTitle(tv_sport_record_title.getText().toString());
                        sportTypePop.show();
                    } else {
                        // The popup is built on first use and reused after that, with only its
                        // title refreshed.
                        sportTypePop = new XPopup.Builder(SportRecordActivity.this)
                                .atView(titleLayout)
                                .isViewMode(true)
                                .setPopupCallback(new SimpleCallback() {

                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        // Dismissing by any path resets the arrow and the expanded
                                        // flag.
                                        isExpand = false;
                                        iv_sport_record_indicator.setImageResource(R.mipmap.ic_menu_arr_down_24);
                                    }
                                })
                                .hasShadowBg(true)
                                .asCustom(popup)
                                .show();
                    }
                }
            }
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The index goes up even when the list is empty and no request is made.
            mPageIndex++;
            if (!mSportModels.isEmpty()) {
                // The last loaded record's start time is the cursor for the next page.
                getData(mSportModels.get(mSportModels.size() - 1).startTimestamp, mPageIndex, mSportGroup);//加载更多数据
            }
        });
        //设置RecyclerView中的item点击事件
        sportRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only record rows (type 3) open details, and only once until onResume.
            if (mData.get(position).itemType != 3 || isStartDetails) return;
            if (viewModel != null) {
                // The chosen record is stored in the view model before the summary screen is
                // started.
                viewModel.sportLiveData.getSportModleInfo().setValue(new SportModleInfo(((SportModel) mData.get(position).extra)));
                this.isStartDetails = true;
                SportSummaryActivity.jumpWithSportModel(SportRecordActivity.this, (SportModel) mData.get(position).extra);
            }
        });
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);

        if (event.type == EventConstant.HOUR_FORMAT_CHANGED) {
            // 更新列表
            sportRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rcv_sport_records.removeAllViews();
        rcv_sport_records.destroyDrawingCache();
    }

    private void bindTotalData(SportRecordMultipleEntity item) {
        if (item.extra != null) {
            binding.llTotal.setVisibility(View.VISIBLE);
            ServerSportSummaryEntity summaryEntity = (ServerSportSummaryEntity) item.extra;
            // Durations are divided by 60 and shown under the minutes unit; example: 150 gives 2.
            binding.tvAllTime.setText(String.valueOf(summaryEntity.getTotalDuration() == 0 ? 0 : (int) Math.floor(summaryEntity.getTotalDuration() / 60)));
            binding.tvCal.setText(String.valueOf(summaryEntity.getTotalCalorie()));
            binding.tvTimes.setText(String.valueOf(summaryEntity.getTotalTimes()));
            binding.tvDailyTop.setText(String.valueOf(summaryEntity.getDailyTop() == 0 ? 0 : (int) Math.floor(summaryEntity.getDailyTop() / 60)));
            binding.tvAllTimeUnit.setVisibility(View.VISIBLE);
            binding.tvCalUnit.setVisibility(View.VISIBLE);
            binding.tvDailyTopUnit.setVisibility(View.VISIBLE);
        } else {
            // With no totals for the group, the card still shows, with every value 0.
            binding.llTotal.setVisibility(View.VISIBLE);
            binding.tvAllTime.setText(String.valueOf(0));
            binding.tvCal.setText(String.valueOf(0));
            binding.tvTimes.setText(String.valueOf(0));
            binding.tvDailyTop.setText(String.valueOf(0));
        }
        // Unit labels are set on every bind and read "(min)" or "(kcal)" style from the string
        // resources.
        binding.tvAllTimeUnit.setText(SpannableStringTool.get().append("(").append(getString(R.string.unit_min)).append(")").create());
        binding.tvCalUnit.setText(SpannableStringTool.get().append("(").append(getString(R.string.unit_kcal)).append(")").create());
        binding.tvDailyTopUnit.setText(SpannableStringTool.get().append("(").append(getString(R.string.unit_min)).append(")").create());
    }
}
