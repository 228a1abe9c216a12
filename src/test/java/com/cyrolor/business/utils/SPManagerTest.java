/*
 * Checks SPManager against a preferences store that SPHelper.init opens under the name temp_health
 * before each test. Starting from a fresh install's defaults, it saves and reads back the user,
 * the map setting and a download record, and checks the values derived from them.
 */
package com.cyrolor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.bean.MapSetting;
import com.cyrolor.data.model.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored settings: defaults, objects kept as JSON, and values derived from the user. */
@RunWith(RobolectricTestRunner.class)
public class SPManagerTest {

    @Before
    public void setUp() {
        SPHelper.init(RuntimeEnvironment.getApplication(), "temp_health");
    }

    @Test
    public void defaultsObjectsAndUserDerivedUnit() {
        // defaults of a fresh install
        assertTrue(SPManager.isAllowShowOta());
        assertTrue(SPManager.getNeedShowNotifyUsePermissionDialog());
        assertFalse(SPManager.isMsgDNDSwitchOn());
        assertNull(SPManager.getUserInfo());
        assertNull(SPManager.getHealthDataDownloadState());
        assertNotNull(SPManager.getGoogleFitData());
        // With no user saved, the device unit is 0.
        assertEquals(0, SPManager.getDeviceUnit());

        UserInfo user = new UserInfo();
        user.setId("u1");
        user.setDistanceUnit(1);
        SPManager.saveUserInfo(user);
        assertEquals("u1", SPManager.getUserInfo().getId());
        // The device unit now follows the saved user's distance unit, 1 here.
        assertEquals(1, SPManager.getDeviceUnit());
        // Saving null clears the user, so it reads back as null.
        SPManager.saveUserInfo(null);
        assertNull(SPManager.getUserInfo());

        // changing the map type keeps the rest of the map setting
        MapSetting setting = SPManager.getMapSetting();
        setting.style = MapSetting.STYLE_SATELLITE;
        SPManager.saveMapSetting(setting);
        // setMapType changes only the type, so the satellite style saved just before still reads
        // back.
        SPManager.setMapType(MapSetting.A_MAP);
        assertEquals(MapSetting.A_MAP, SPManager.getMapSetting().mapType);
        assertEquals(MapSetting.STYLE_SATELLITE, SPManager.getMapSetting().style);

        HealthDataDownloadRecord record = new HealthDataDownloadRecord();
        record.addSleepTimestamp(1000L);
        SPManager.saveHealthDataDownloadRecord(record);
        // The sleep timestamp survives the round trip through storage.
        assertTrue(SPManager.getHealthDataDownloadRecord().sleepDownloadList.contains(1000L));
        SPManager.cleanAllHealthDataDownloadRecord();
        // Cleaning leaves no record at all, not an empty one.
        assertNull(SPManager.getHealthDataDownloadRecord());
    }
}
