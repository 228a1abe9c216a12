/*
 * The first tab of a sport's details. It reads the record from SportViewModel, shows duration,
 * pace and calories, then draws a football heat map on the pitch or a GPS track on a Google or
 * AMap view. The track points are collected in mPathList before the map is created; the map's
 * onMapReady callback centres on the first point, and onMapLoaded draws the whole path. The
 * fragment forwards its lifecycle to the map and releases it in onDestroyView.
 */
package com.cyrolor.business.module.sport.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentSportTrajectoryBinding;
import com.cyrolor.business.databinding.SportDetailsLocusBinding;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.presenter.SportSummaryPresenter;
import com.cyrolor.business.module.sport.viewmodel.SportViewModel;
import com.cyrolor.business.utils.map.BaseMapView;
import com.cyrolor.business.utils.map.MapHelper;
import com.cyrolor.business.utils.map.OnMapListener;
import com.cyrolor.business.widget.AMapView;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.bean.MapSetting;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of the sport details: the track of a GPS sport on the map (or, for football, the heat
 * map on the pitch) with the sport's time, pace and calories.
 */
public class SportTrajectoryFragment extends Fragment implements OnMapListener {

    private FragmentSportTrajectoryBinding binding;
    private SportDetailsLocusBinding mLocus;
    private SportViewModel viewModel;
    private BaseMapView mMapView;
    private final List<LatLng> mPathList = new ArrayList<>();
    private boolean mIsSatellite;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model is fetched before super.onCreate, so it is ready before onCreateView
        // reads from it.
        viewModel = new ViewModelProvider(this).get(SportViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSportTrajectoryBinding.inflate(inflater, container, false);
        mLocus = binding.mapLayout;
        // With no record, only the no-data text is shown, and no figures or map appear.
        SportModleInfo info = viewModel.sportLiveData.getSportModleInfo().getValue();
        if (info == null) {
            mLocus.tvNoData.setVisibility(View.VISIBLE);
            return binding.getRoot();
        }
        showFigures(info);
        SportModel sportModel = info.sportModel;
        // exerciseType is sportType as text, so parsing it gives back the sport type that selects
        // the heat map.
        if (SportType.isData9(Integer.parseInt(info.exerciseType))) {
            showHeatMap(sportModel);
        } else if (sportModel.mGpsItemList != null && sportModel.mGpsItemList.size() > 1) {
            showTrack(sportModel, savedInstanceState);
        } else {
            mLocus.tvNoData.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    private void showFigures(SportModleInfo info) {
        // sportDuration is in seconds, and multiplying it by 1000L gives milliseconds as a long,
        // so long sports do not overflow an int.
        mLocus.tvTime.setText(DateTimeUtil.millis2String(info.sportDuration * 1000L));
        mLocus.tvMinkm.setText(viewModel.calculateMinkm(info.sportDuration * 1000L, info.exerciseDistance));
        mLocus.tvCalories.setText(String.valueOf(info.burnCalories));
    }

    private void showTrack(SportModel sportModel, Bundle savedInstanceState) {
        mLocus.tvNoData.setVisibility(View.GONE);
        mPathList.clear();
        // Null items are skipped, so the path can be shorter than the GPS list.
        for (SportGpsItem item : sportModel.mGpsItemList) {
            if (item != null) {
                mPathList.add(new LatLng(item.latitude, item.longitude));
            }
        }
        MapHelper mapHelper = new MapHelper();
        // Only the stub of the chosen map provider is inflated, so the other map is never created.
        if (AppUtils.isEnableGoogleMap) {
            View googleLayout = mLocus.vsGoogleMapLayout.inflate();
            mMapView = mapHelper.getMapView(MapSetting.GOOGLE_MAP, googleLayout.findViewById(R.id.gMap), this);
        } else {
            AMapView aMapView = (AMapView) mLocus.vsAmap.inflate();
            mMapView = mapHelper.getMapView(MapSetting.A_MAP, aMapView, this);
        }
        // If the helper returns no map view, the screen has no map, and every later map call is
        // skipped.
        if (mMapView == null) {
            return;
        }
        // The map view takes the fragment's saved state, which onSaveInstanceState below fills in
        // through the map.
        mMapView.onCreate(savedInstanceState);
        mMapView.setPathColor(requireContext().getColor(R.color.primary_success));
        mLocus.ivHoming.setOnClickListener(v -> mMapView.animate2PathCenter());
        mLocus.ivSatellite.setOnClickListener(v -> {
            mIsSatellite = !mIsSatellite;
            mMapView.setMapType(mIsSatellite ? MapSetting.STYLE_SATELLITE : MapSetting.STYLE_STANDARD);
        });
    }

    private void showHeatMap(SportModel sportModel) {
        if (sportModel.mGpsItemList == null || sportModel.mGpsItemList.isEmpty()) {
            mLocus.tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        mLocus.tvNoData.setVisibility(View.GONE);
        mLocus.heatMapLayout.setVisibility(View.VISIBLE);
        String[] locations = SportSummaryPresenter.heatMapLocations(sportModel);
        // Posting waits until the layout has been measured, so the width and height passed on are
        // the real size of the pitch.
        mLocus.heatMapLayout.post(() -> {
            // The view may be gone by the time the post runs. onDestroyView sets binding to null,
            // which ends this work.
            if (binding == null) {
                return;
            }
            int width = mLocus.heatMapLayout.getWidth();
            int height = mLocus.heatMapLayout.getHeight();
            viewModel.getHeatMapByReionHeatLocation(locations[0], locations[1], width, height, 0, new ThreadUtils.SimpleTask<Bitmap>() {
                @Override
                public Bitmap doInBackground() {
                    return null;
                }

                @Override
                public void onSuccess(Bitmap result) {
                    if (binding != null && result != null) {
                        mLocus.ivHeatMap.setImageBitmap(result);
                    }
                }
            });
        });
    }

    @Override
    public void onMapReady() {
        // Until the path is drawn, the camera starts at the first track point.
        if (mMapView != null && !mPathList.isEmpty()) {
            mMapView.moveCamera(mPathList.get(0));
        }
    }

    @Override
    public void onMapLoaded() {
        if (mMapView != null) {
            // The path is handed over only once the map has loaded. The true flag goes with it.
            mMapView.putData2Map(mPathList, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is released before the view goes. Clearing binding makes a pending heat map post
        // or result skip the views.
        if (mMapView != null) {
            mMapView.cancelAnim();
            mMapView.onDestroy();
            mMapView = null;
        }
        binding = null;
        super.onDestroyView();
    }
}
