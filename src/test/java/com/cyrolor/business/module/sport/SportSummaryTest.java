/*
 * Feeds SportSummaryPresenter hand-built models and checks the figures it derives, with no screen
 * involved: pace splits from item times, heart-zone shares from zone durations, average-pace text
 * from time and distance, and km markers from a GPS track. One presenter is reused through all
 * four steps; formatGpsList leaves its results in the presenter's amPathGpsList and fullKmGpsMap
 * fields, which the test reads directly.
 */
package com.cyrolor.business.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.cyrolor.business.module.sport.entity.SportHeartRangeItem;
import com.cyrolor.business.module.sport.entity.SportSummaryProgressItemEntity;
import com.cyrolor.business.module.sport.presenter.SportSummaryPresenter;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The sport summary's figures — the time of each whole km with the fastest marked, the share of
 * each heart-rate zone, the average pace, and the track's whole-km markers for the map.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSummaryTest {

    @Test
    public void splitsZonesPaceAndKmMarkersOfARun() {
        SportSummaryPresenter presenter = new SportSummaryPresenter();
        SportModel run = new SportModel();
        run.startTimestamp = 1_000_000L;
        run.mItemList = new ArrayList<>();
        long[] seconds = {140, 280, 450, 620};   // 500 m each: km 1 in 280 s, km 2 in 340 s
        for (long s : seconds) {
            SportItem item = new SportItem();
            // Item times are offsets from the start: km 1 ends at the second item (280 s) and km 2
            // at the fourth (620 − 280 = 340 s).
            item.time = run.startTimestamp + s * 1000;
            item.distance = 500;
            run.mItemList.add(item);
        }
        List<MultiTypeDataModel> splits = presenter.getPaceSplitList(run, true);
        assertEquals(3, splits.size());                       // header and two km
        SportSummaryProgressItemEntity km1 = (SportSummaryProgressItemEntity) splits.get(1).data;
        SportSummaryProgressItemEntity km2 = (SportSummaryProgressItemEntity) splits.get(2).data;
        assertEquals(280, km1.duration);
        assertTrue(km1.isFastest);
        assertEquals(340, km2.duration);
        assertFalse(km2.isFastest);
        // The slower km's ratio is the fastest duration divided by its own: 280 / 340 ≈ 0.824.
        assertEquals(280f / 340f, km2.ratio, 0.001f);

        run.warmUpDuration = 60;
        run.fatBurningDuration = 120;
        run.aerobicDuration = 120;
        List<SportHeartRangeItem> zones = presenter.getHeartRangeList(run);
        // The zones total 300 s here, and the ratios are whole percentages: 60 s gives 20 and 120
        // s gives 40. The fifth zone has no time and gets 0.
        assertEquals(20, zones.get(0).ratio);
        assertEquals(40, zones.get(1).ratio);
        assertEquals(0, zones.get(4).ratio);

        // 1800 s over 5000 m is 360 s per km, written 06'00"; a distance of zero gives "--"
        // instead of a division.
        assertEquals("06'00\"", presenter.calculateAvgPace(1800, 5000, false, true));
        assertEquals("--", presenter.calculateAvgPace(1800, 0, false, true));

        // About 556 m between points northwards: the first whole km is passed at the third point.
        List<SportGpsItem> track = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SportGpsItem point = new SportGpsItem();
            point.latitude = 22.5 + 0.005 * i;
            point.longitude = 114.0;
            track.add(point);
        }
        // At 0.005° of latitude per step, the points lie at about 0, 556, 1112, 1668 and 2224 m.
        // Whole km 1 is passed at the third point (latitude 22.51) and km 2 at the fifth, so there
        // are two markers.
        presenter.formatGpsList(track, 2200);
        assertEquals(5, presenter.amPathGpsList.size());
        LatLng km = presenter.fullKmGpsMap.get(1);
        assertEquals(22.51, km.latitude, 1e-9);
        assertEquals(2, presenter.fullKmGpsMap.size());
    }
}
