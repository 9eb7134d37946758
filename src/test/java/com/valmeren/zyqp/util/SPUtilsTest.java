/*
 * Stores one value of each type (String, int, boolean, long) under app keys and reads each back
 * with a default of the same type, checking the stored value returns in that type. A key never
 * written and a key that has been removed both give back the default passed in.
 */
package com.valmeren.zyqp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen casts what SPUtils.get returns to the type of the default it passed.
 */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void returnsWhatWasStoredInTheDefaultsType() {
        SPUtils.put("token", "abc");
        SPUtils.put("version_code", 7);
        SPUtils.put("is_token_refresh", true);
        SPUtils.put("rtime", 5L);

        assertEquals("abc", (String) SPUtils.get("token", ""));
        // get returns Object, so the value is cast to Integer before unboxing.
        assertEquals(7, (int) (Integer) SPUtils.get("version_code", 0));
        assertEquals(true, SPUtils.get("is_token_refresh", false));
        assertEquals(5L, SPUtils.get("rtime", 0L));
        assertEquals("", SPUtils.get("User_inviteCode", ""));

        SPUtils.remove("token");
        assertEquals("none", SPUtils.get("token", "none"));
    }
}
