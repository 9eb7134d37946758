package com.valmeren.zyqp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 pages get the login token and the status bar height from the address; the goods page
 * cuts the address at the last "&statusHeight=" and reads goods_id from what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void addsTheTokenAndTheStatusHeightLast() {
        SPUtils.put("token", "t1");
        String url = CommonUtils.urlAddParams("http://h/wd_app/product.html?goods_id=7");
        int cut = url.lastIndexOf("&statusHeight=");
        assertTrue(url, cut > 0);
        assertTrue(url, url.substring(cut + "&statusHeight=".length()).matches("\\d+"));
        Uri kept = Uri.parse(url.substring(0, cut));
        assertEquals("7", kept.getQueryParameter("goods_id"));
        assertEquals("t1", kept.getQueryParameter("token"));

        // a page address without a query gets one
        String cat = CommonUtils.urlAddParams("http://h/wd_app/cat.html");
        assertTrue(cat, cat.startsWith("http://h/wd_app/cat.html?token=t1&statusHeight="));
    }
}
