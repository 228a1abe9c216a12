/*
 * Checks how SportModleInfo turns a SportModel into the string fields the detail tabs read, first
 * for a pool swim that carries a SwimModel, then for a phone-GPS record with dataSources 1 and no
 * swim report. The item helper builds the per-sample SportItem rows that both records use. A last
 * test pins LatLng equality, which compares position and ignores the time stamp.
 */
package com.cyrolor.business.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.cyrolor.business.module.sport.entity.LatLng;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.bean.SwimModel;
import com.cyrolor.data.model.table.SportItem;
import com.cyrolor.devices.constants.SportType;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The sport detail tabs read a stored record through SportModleInfo: the watch's swim report and
 * the phone-GPS samples as the text the tabs parse; the phone-GPS sport keeps a track point
 * only when the position moved.
 */
public class SportModleInfoTest {

    /**
     * Only pace and speed are set; the other SportItem fields keep their defaults.
     */
    private static SportItem item(int pace, float speed) {
        SportItem item = new SportItem();
        item.pace = pace;
        item.speed = speed;
        return item;
    }

    @Test
    public void recordsReachTheDetailTabsAsTheTextTheyParse() {
        SportModel swim = new SportModel();
        swim.sportType = SportType.SPORT_POOL_SWIMMING.getId();
        swim.totalDistance = 1500;
        swim.totalDuration = 1800;
        swim.swimData = new SwimModel();
        swim.swimData.strokesNumber = 900;
        swim.swimData.turnCount = 30;
        swim.swimData.poolDistance = 50;
        swim.swimData.avgSwolf = 42;
        swim.swimData.swimPosture = 1;
        swim.mItemList = new ArrayList<>();
        swim.mItemList.add(item(120, 3f));

        // exerciseType is the sport id as text, and the swim figures come across one for one as
        // strings: 900 strokes becomes "900", and posture 1 becomes description "1".
        SportModleInfo swimInfo = new SportModleInfo(swim);
        assertEquals(String.valueOf(SportType.SPORT_POOL_SWIMMING.getId()), swimInfo.exerciseType);
        assertEquals(1800, swimInfo.exerciseTime);
        assertEquals(1500f, swimInfo.exerciseDistance, 0f);
        assertEquals("900", swimInfo.exerciseSwimming.numberOfSwims);
        assertEquals("30", swimInfo.exerciseSwimming.numberOfTurns);
        assertEquals("50", swimInfo.exerciseSwimming.poolWidth);
        assertEquals("42", swimInfo.exerciseSwimming.averageSwolf);
        assertEquals("1", swimInfo.exerciseSwimming.description);
        // sportParsing holds the record's samples, one here.
        assertEquals(1, ((ArrayList<SportItem>) swimInfo.exerciseSwimming.sportParsing).size());

        // A phone-GPS sport: pace and speed samples as the comma lists the charts split.
        SportModel run = new SportModel();
        // dataSources 1 is the phone-GPS record whose samples exerciseApp carries.
        run.dataSources = 1;
        run.totalDistance = 5000;
        run.mItemList = new ArrayList<>();
        run.mItemList.add(item(300, 12f));
        run.mItemList.add(item(320, 11.25f));
        SportModleInfo runInfo = new SportModleInfo(run);
        assertEquals(1, runInfo.dataSources);
        assertEquals("300,320", runInfo.exerciseApp.paceDatas);
        // Speeds join as Java float text, so 12f reads "12.0" and 11.25f reads "11.25",
        // comma-separated without spaces and in sample order.
        assertEquals("12.0,11.25", runInfo.exerciseApp.speedDatas);
        // sportsMileage is totalDistance in metres, as text.
        assertEquals("5000", runInfo.exerciseApp.sportsMileage);
        // No swim report: empty figures and no stroke, which the tabs show as "no data".
        assertEquals("", runInfo.exerciseSwimming.numberOfSwims);
        assertNull(runInfo.exerciseSwimming.description);
    }

    @Test
    public void aTrackPointIsNewOnlyWhenThePositionMoved() {
        LatLng first = new LatLng(22.54, 114.05, 1000L);
        // The same latitude and longitude with a later time stamp is equal, so a repeated fix adds
        // no track point; 0.0001 degrees of latitude is already a new point.
        assertEquals(first, new LatLng(22.54, 114.05, 2000L));
        assertNotEquals(first, new LatLng(22.5401, 114.05, 2000L));
    }
}
