/*
 * Checks the store and assets tabs at the view-model and interactor level, without screens,
 * against the StubServer. Each test signs in its own fixed mobile number through ShopJobsTest. It
 * then observes LiveData or a callback and polls the main looper until a non-loading result
 * arrives. The store request sends its results in parts, so the tests gather them and take each
 * piece from whichever part carries it.
 */
package com.valmeren.zyqp.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.home.viewmodel.impl.StoreViewModelImpl;
import com.valmeren.zyqp.module.property.entity.MyPropertyEntity;
import com.valmeren.zyqp.module.property.iteractor.MyPropertyIteractor;
import com.valmeren.zyqp.module.shop.ShopJobsTest;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.BindInviteResult;
import com.valmeren.zyqp.result.StoreGlobalResult;
import com.valmeren.zyqp.result.StoreInfoResult;
import com.valmeren.zyqp.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * The store tab through StoreViewModelImpl (store centre, today's picks and team in one go; binding an
 * inviter's code) and the assets tab through MyPropertyIteractor, against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAndAssetsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /**
     * Like ShoppingCartTest.await but with 1000 rounds, so about ten seconds of polling. It
     * returns the last value, which may be null, once the rounds run out.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    @Test
    public void theStoreTabGetsItsCentreTodaysPicksAndTeam() throws Exception {
        ShopJobsTest.signIn("13900002001");
        StoreViewModelImpl vm = new StoreViewModelImpl(RuntimeEnvironment.getApplication());
        List<StoreGlobalResult> parts = new ArrayList<>();
        vm.getStoreGlobalInfoLiveData().observeForever(r -> {
            // Only successful emissions are kept. Each holds one of the store info, today's picks
            // or the invite-code result, and the other two are null.
            if (r.getStatus().equals("net_success")) parts.add((StoreGlobalResult) r.getData());
        });
        vm.requestGetStoreGlobalInfo();
        // Waits for three successful parts, one per request the view model makes.
        await(() -> parts.size() == 3 ? parts : null);
        StoreInfoResult info = null;
        int picks = 0, inviter = -1;
        for (StoreGlobalResult p : parts) {
            if (p.getStoreInfoResult() != null) info = p.getStoreInfoResult();
            if (p.getTodayRecommendResult() != null) picks = p.getTodayRecommendResult().getDatas().getList().size();
            if (p.getInviteCodeResult() != null) inviter = p.getInviteCodeResult().getDatas().is_invite();
        }
        assertNotNull(info);
        assertEquals(200, info.getCode());
        // A new member shows identity 0 but already has an invite code, 4 picks, and is_invite 0
        // because nobody invited them.
        assertEquals(0, info.getDatas().getIdentity());
        assertTrue(info.getDatas().getInvite_code().length() > 0);
        assertEquals(4, picks);
        assertEquals(0, inviter);
    }

    private static NetResource<BindInviteResult> bind(StoreViewModelImpl vm, String code) throws InterruptedException {
        // The observer fills this reference, and await polls it until it is non-null.
        AtomicReference<NetResource<BindInviteResult>> last = new AtomicReference<>();
        vm.getBindInviteCodeLiveData().observeForever(r -> {
            // Loading emissions are skipped, so the first value kept is the final success or
            // failure.
            if (!r.getStatus().endsWith("loading")) last.set(r);
        });
        vm.requestBindInviteCode(code);
        return await(last::get);
    }

    @Test
    public void anInvitersCodeBindsOnceAndAnUnknownOneIsRefused() throws Exception {
        ShopJobsTest.signIn("13900002002");
        StoreViewModelImpl inviter = new StoreViewModelImpl(RuntimeEnvironment.getApplication());
        List<StoreGlobalResult> parts = new ArrayList<>();
        inviter.getStoreGlobalInfoLiveData().observeForever(r -> {
            if (r.getStatus().equals("net_success") && ((StoreGlobalResult) r.getData()).getStoreInfoResult() != null) parts.add((StoreGlobalResult) r.getData());
        });
        inviter.requestGetStoreGlobalInfo();
        // The inviter's code is read from the first successful part that carries store info.
        String code = await(() -> parts.isEmpty() ? null : parts.get(0)).getStoreInfoResult().getDatas().getInvite_code();

        ShopJobsTest.signIn("13900002003");
        // A code no member holds, made by prefixing ZZ, is refused. The real code then binds, and
        // binding it again fails because the member already has an inviter. Each call uses a new
        // view model and observer, so earlier results do not leak into the next call.
        assertEquals("net_failed", bind(new StoreViewModelImpl(RuntimeEnvironment.getApplication()), "ZZ" + code).getStatus());
        assertEquals("net_success", bind(new StoreViewModelImpl(RuntimeEnvironment.getApplication()), code).getStatus());
        assertEquals("net_failed", bind(new StoreViewModelImpl(RuntimeEnvironment.getApplication()), code).getStatus());
    }

    @Test
    public void theAssetsTabReadsTheMembersCoins() throws Exception {
        ShopJobsTest.signIn("13900002004");
        AtomicReference<ApiResponseEntity<MyPropertyEntity>> answer = new AtomicReference<>();
        new MyPropertyIteractor(new Interactor.Callback<ApiResponseEntity<MyPropertyEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MyPropertyEntity> response) {
                // The callback stores the response, and the test waits on it with await.
                answer.set(response);
            }
        }).execute();
        ApiResponseEntity<MyPropertyEntity> r = await(answer::get);
        assertEquals(200, r.getResultCode());
        // A new member's coin amount is 0, with a tolerance of zero, and the percentage field is
        // present.
        assertEquals(0f, r.getDatas().getAmount_qpt(), 0f);
        assertNotNull(r.getDatas().getQpt_percent());
    }
}
