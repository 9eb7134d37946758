/*
 * Drives MainActivity's first tab and a group buy started from a goods page, and provides helpers
 * that other tests use. run() and await() pass looper time while worker threads answer, signIn()
 * logs a new member in, and started() finds a started activity. start() binds the NotifyService by
 * hand before building MainActivity. firstGoods() then walks the fragment tree to the goods page
 * on show, and startAndConfirm() taps through the pay sheet.
 */
package com.valmeren.zyqp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity;
import com.valmeren.zyqp.module.home.fragment.GoodsDetailFragment;
import com.valmeren.zyqp.module.home.fragment.GoodsSortFragment;
import com.valmeren.zyqp.module.home.fragment.HalfLeagueFragment2;
import com.valmeren.zyqp.module.home.viewmodel.impl.StoreViewModelImpl;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * The first tab (HalfLeagueFragment2): half-price goods by class (GoodsSortFragment), and a group buy
 * started and paid from a goods page (GoodsDetailFragment), against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfLeagueTest {
    /**
     * Gives each signIn its own mobile: the first call yields 13610000001.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /** Runs the main looper for the given time, letting worker threads answer in between. */
    public static void run(long millis) throws InterruptedException {
        // Steps of 100 ms looper time, each followed by a real 20 ms sleep; a remainder rounds up,
        // so run(250) passes 300 ms in three steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Polls up to 500 times with 100 ms of looper time between tries and returns the last value,
     * which is null if none came in time.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) run(100);
        return value.get();
    }

    /** Signs a new member in (the token lands in SP). */
    public static void signIn() throws InterruptedException {
        // The old token is removed first, so the final wait can only end on the new member's
        // token.
        SPUtils.remove("token");
        String mobile = String.format("1361%07d", MOBILES.incrementAndGet());
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        // Sending is asynchronous, so the code is awaited from the StubServer before logging in.
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        // An empty token maps to null, which keeps await polling until the login answer has stored
        // one.
        await(() -> SPUtils.get("token", "").toString().isEmpty() ? null : "in");
    }

    /** MainActivity on its first tab, with the NotifyService's binder handed over as a device would. */
    private static FragmentActivity main() throws InterruptedException {
        // The controller is dropped here; tests that must destroy the activity use start().
        return start().get();
    }

    private static ActivityController<MainActivity> start() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, NotifyService.class);
        NotifyService service = Robolectric.buildService(NotifyService.class, intent).create().get();
        // Registers the service's binder for that intent, so MainActivity's bindService connects
        // to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(context, NotifyService.class), service.onBind(intent));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Twenty 100 ms steps for the first tab's requests to answer.
        run(2000);
        return main;
    }

    /** The first class tab's goods page now shown. */
    private static GoodsDetailFragment firstGoods(FragmentActivity main) throws InterruptedException {
        return await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof HalfLeagueFragment2)) continue;
                for (Fragment sort : f.getChildFragmentManager().getFragments()) {
                    // Only the class page at position 0 is searched.
                    if (sort.getArguments().getInt(GoodsSortFragment.FRG_POS) != 0) continue;
                    for (Fragment g : sort.getChildFragmentManager().getFragments()) {
                        // Only a resumed goods page counts, which is the one on show.
                        if (g instanceof GoodsDetailFragment && g.isResumed()) return (GoodsDetailFragment) g;
                    }
                }
            }
            // Null keeps await polling while the tree is still being built.
            return null;
        });
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps "start a group buy", waits for the pay sheet and confirms it with the way it offers first. */
    private static void startAndConfirm(GoodsDetailFragment goods) throws InterruptedException {
        // ButterKnife lets the next click through only once the main looper has run: idle after each
        goods.getView().findViewById(R.id.btn_league).performClick();
        DialogFragment sheet = await(() -> (DialogFragment) goods.getChildFragmentManager().findFragmentByTag("PayDialogFragment"));
        // If no sheet appears, the latest toast is shown as the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), sheet);
        run(200);
        sheet.getView().findViewById(R.id.btn_confirm).performClick();
        run(1500);
    }

    /** The activity of the given class that the screen started, if any. */
    static Intent started(android.app.Activity activity, Class<?> type) {
        // Drains the started-intent queue until a match; intents passed over are consumed, so a
        // later call cannot find them.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    @Test
    public void firstTabShowsTheGoodsOfItsClassByPriceLabel() throws Exception {
        FragmentActivity main = main();
        GoodsDetailFragment goods = firstGoods(main);
        assertNotNull("no goods page on the first tab", goods);
        View sort = goods.getParentFragment().getView();
        assertEquals(View.VISIBLE, sort.findViewById(R.id.ll_goods_info).getVisibility());
        RecyclerView labels = sort.findViewById(R.id.rv_label);
        // The first price label of the class.
        assertEquals("29.90元", text(labels.getChildAt(0), R.id.tv_label));
        assertEquals("Dried mango 500g", text(goods.getView(), R.id.tv_goods_title));
    }

    @Test
    public void aSecondStartShowsTheGoodsToo() throws Exception {
        ActivityController<MainActivity> first = start();
        assertNotNull(firstGoods(first.get()));
        // The first activity is torn down completely before a second one is built.
        first.pause().stop().destroy();
        assertNotNull("no goods page on a second start", firstGoods(main()));
    }

    @Test
    public void shopkeeperStartsAGroupBuyFreeAndLandsOnTheSuccessPage() throws Exception {
        signIn();
        StoreViewModelImpl store = new StoreViewModelImpl(RuntimeEnvironment.getApplication());
        store.requestPayShopperOrder("free_shopper");
        assertEquals("net_success", await(() -> {
            NetResource<?> r = store.getPayShopperOrderLiveData().getValue();
            // A missing value and net_loading both return null, so polling goes on until a final
            // status arrives.
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        }));
        FragmentActivity main = main();
        startAndConfirm(firstGoods(main));
        Intent next = started(main, HalfPaySuccessActivity.class);
        assertNotNull(next);
        // The extra defaults to 0 when absent, so > 0 shows an order id came along.
        assertTrue(next.getIntExtra("order_id", 0) > 0);
    }

    @Test
    public void wechatPayLeavesTheGroupBuyUnpaid() throws Exception {
        signIn();
        FragmentActivity main = main();
        startAndConfirm(firstGoods(main));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // No success page is started for an unpaid order.
        assertNull(started(main, HalfPaySuccessActivity.class));
    }
}
