/*
 * Checks that goods_collect toggles the favourite flag on goods 101 for a newly signed-in member,
 * reading the flag back each time from a fresh detail request. detail() and both collect calls run
 * interactors whose callbacks store their answer, and HalfLeagueTest.await runs the main looper
 * until that answer is there.
 */
package com.valmeren.zyqp.module.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.goods.entity.GoodsEntity;
import com.valmeren.zyqp.module.goods.interactor.GoodsCollectInteractor;
import com.valmeren.zyqp.module.goods.interactor.GoodsInteractor;
import com.valmeren.zyqp.module.home.HalfLeagueTest;
import com.valmeren.zyqp.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The goods pages' data: the goods detail and the member's favourite mark, toggled by goods_collect. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @SuppressWarnings("unchecked")
    private static GoodsEntity.GoodsInfoBean detail(String id) throws InterruptedException {
        AtomicReference<ApiResponseEntity<GoodsEntity>> got = new AtomicReference<>();
        // The callback's answer is cast to the typed response, hence the suppressed unchecked
        // warning.
        new GoodsInteractor(id, r -> got.set((ApiResponseEntity<GoodsEntity>) r)).execute();
        return HalfLeagueTest.await(got::get).getDatas().getGoods_info();
    }

    @Test
    public void collectingMarksTheGoodsAFavouriteAndCollectingAgainClearsIt() throws Exception {
        // A new member each run, so the flag starts cleared.
        HalfLeagueTest.signIn();
        assertFalse(detail("101").isIs_fav());
        AtomicReference<ApiResponseEntity> collected = new AtomicReference<>();
        new GoodsCollectInteractor(101, r -> collected.set((ApiResponseEntity) r)).execute();
        assertEquals(200, HalfLeagueTest.await(collected::get).getResultCode());
        assertTrue(detail("101").isIs_fav());
        // Clearing the holder makes the next await wait for the second answer instead of returning
        // the first at once.
        collected.set(null);
        new GoodsCollectInteractor(101, r -> collected.set((ApiResponseEntity) r)).execute();
        HalfLeagueTest.await(collected::get);
        assertFalse(detail("101").isIs_fav());
    }
}
