/*
 * Checks the id-to-name and id-to-icon lookups directly, without opening a screen: a known type's
 * id gives its English name and its icon, and an id that no type has gives the fallbacks.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.devices.constants.SportType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sport-type screens name and draw each type the watch reports by its id. */
@RunWith(RobolectricTestRunner.class)
public class SportTypeNameTest {

    @Test
    public void typesAreNamedAndDrawnByIdAndUnknownOnesShowAsOther() {
        Application app = RuntimeEnvironment.getApplication();
        // SPHelper is initialised on the test application before any lookup runs.
        SPHelper.init(app, "temp_health");
        int badminton = SportType.SPORT_BADMINTON.getId();
        assertEquals("Badminton", ObtainImageOrNameUtil.getSportTypeNameBySportType(app, badminton));
        assertEquals(R.mipmap.ic_sport_badminton_32, ObtainImageOrNameUtil.getSportIconResByType(badminton));
        // An id that matches no known type gets the name "Other" and the icon 0, a value that no
        // resource has.
        assertEquals("Other", ObtainImageOrNameUtil.getSportTypeNameBySportType(app, 99999));
        assertEquals(0, ObtainImageOrNameUtil.getSportIconResByType(99999));
    }
}
