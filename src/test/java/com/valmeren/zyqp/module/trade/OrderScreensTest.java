package com.valmeren.zyqp.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity2;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.widget.ControlSlideViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.Supplier;

/** The order screens run against the stand-in shop server for a member signed in through LoginViewModel. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    private static final int PAN = 101, PAN_28CM = 1011;
    private int addressId;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Before
    public void signIn() throws Exception {
        String mobile = String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        });
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee("Li Lei");
        a.setMobile(mobile);
        a.setArea_info("Zhejiang Hangzhou");
        a.setAddress("1 Lake Road");
        addressId = new ApiManager().getMyAccountApi().addUserAddress(a).getDatas().getAddress_id();
    }

    /** Runs the main looper until the value turns up (the screens' requests answer on worker threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Places an unpaid order for the pan (WeChat pay, which the stand-in leaves unpaid). */
    private BuyEntity order() {
        return new ApiManager().getTradeApi().saveTrade(0, PAN, PAN_28CM, 1, 0, 0, 0, 0, 0, addressId, "wdpay", 0, "", 0, 0).getDatas();
    }

    private static Object call(Object target, String name, Object arg) throws Exception {
        Method m = target.getClass().getMethod(name, arg instanceof Integer ? int.class : arg.getClass());
        m.setAccessible(true);
        return m.invoke(target, arg);
    }

    @Test
    public void webOrderTabLoadsItsListPageAndAnswersTheBridge() throws Exception {
        TradeManagerActivity2 act = Robolectric.buildActivity(TradeManagerActivity2.class,
                new Intent().putExtra(TradeManagerActivity2.PAGE_INDEX, 30)).setup().get();
        ControlSlideViewPager vp = act.findViewById(R.id.vp_trade_manager);
        assertEquals(3, vp.getCurrentItem());
        Fragment tab = act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":3");
        WebView web = tab.getView().findViewById(R.id.osw_web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("myorderlist.html?order_status=30"));

        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        call(bridge, "crtlNativeScroll", 1);
        await(() -> null);
        assertTrue(vp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        call(bridge, "crtlNativeScroll", 0);
        call(bridge, "crtlNativeRefresh", 0);
        await(() -> null);
        assertFalse(vp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_refresh);
        assertFalse(swipe.isEnabled());
        int reloads = shadowOf(web).getReloadInvocations();
        call(bridge, "reload", "1");
        await(() -> null);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }
}
