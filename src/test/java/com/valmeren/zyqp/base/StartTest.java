/*
 * Tests cover the launch path from the manifest's launcher through the splash's update check and
 * timer into MainActivity, and each bottom tab and back-key rule. The package-private static
 * helpers here are also used by MainJobsTest. run, await and signIn move the Robolectric main
 * looper forward in steps while sleeping in real time, so OkHttp and stub-server threads can post
 * their answers. Callers of await express "not yet" as null.
 */
package com.valmeren.zyqp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.event.ToIndexEnent;
import com.valmeren.zyqp.event.ToStoreIndexEvent;
import com.valmeren.zyqp.module.home.fragment.HalfLeagueFragment2;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.fragment.MineFragment4;
import com.valmeren.zyqp.module.property.fragment.PropertyFragment;
import com.valmeren.zyqp.module.shop.fragment.ShopFragmentContainer;
import com.valmeren.zyqp.module.store.store.StoreFragment2;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** The start (launcher, splash, MainActivity) and MainActivity's tabs against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This is the stub server's base URL, set once per class before any test.
     */
    static String server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.startForApp();
    }

    /** Runs the main looper for the given time, letting worker threads answer in between. */
    static void run(long millis) throws InterruptedException {
        // Each step advances the main looper's clock by 100 ms and then sleeps 20 ms of real time.
        // run(2500) therefore takes 25 steps, covering 2.5 s of app time in about 0.5 s of wall
        // time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The supplier is polled up to 500 times. The call returns its first non-null value, or null
     * after roughly 5 s or more of real time.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            // run(0) runs no step, so idle() below is what carries out the tasks already due.
            run(0);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Hands MainActivity's bindService the real NotifyService's binder, as a device would. */
    static void hostNotifyService() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, NotifyService.class);
        // The service is created through Robolectric so its real onBind binder can be registered
        // for the same intent that MainActivity binds with.
        NotifyService service = Robolectric.buildService(NotifyService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(context, NotifyService.class), service.onBind(intent));
    }

    /** Signs a new member in through the login screen's view model; returns the mobile. */
    static String signIn() throws InterruptedException {
        // The number is 136 followed by the last 8 digits of the current time in microseconds, so
        // each call signs in a new member. For example, …12345678 gives 13612345678.
        String mobile = String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        // The code passed in is the one the stub server issued for this mobile, once it exists.
        // The device id is fixed.
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        // This waits until the result leaves net_loading. Any final status other than net_success
        // fails the sign-in.
        assertEquals("net_success", await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        }));
        return mobile;
    }

    /** The MainActivity start the splash asked for (it asks for the phone-state permission before), or null. */
    static Intent nextMain(Activity splash) {
        // This drains the splash's started activities, skipping those without a component such as
        // the permission request, and returns the first MainActivity start.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The view's text once it reads as expected (the answer comes from the server), else as it is. */
    static String text(TextView view, String expected) throws InterruptedException {
        // The current text is returned even after a timeout, so a failing assertEquals shows what
        // was actually displayed.
        await(() -> expected.equals(view.getText().toString()) ? expected : null);
        return view.getText().toString();
    }

    /**
     * This collects, depth first, the text of v and of every TextView under it into the given
     * list, and returns that same list.
     */
    static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void launcherStoresTheUpdateAnswerAndLandsOnTheServersGoodsClasses() throws Exception {
        hostNotifyService();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, which shows that SplashActivity is the
        // launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // At 1.5 s the update answer is back but the 2 s timer has not fired, so MainActivity has
        // not yet been asked for.
        run(1500);
        assertNull(nextMain(splash));
        assertEquals("3.1.4", SPUtils.get("new_version", ""));
        assertEquals("3.0.0", SPUtils.get("min_version", ""));
        assertEquals(server + "/download/app.apk", SPUtils.get("download_url", ""));
        assertEquals(server + "/wd_app/", SPUtils.get("Config_web_host_url", ""));

        // Together the two runs make 2.2 s, which is past the timer.
        run(700);
        Intent next = nextMain(splash);
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(1500);
        assertTrue(main.getNavFragment().getCurrentShowFragment() instanceof HalfLeagueFragment2);
        // The tab labels are the goods classes the stub server returns, in the server's order.
        assertEquals(Arrays.asList("Snacks", "Home"), texts(main.findViewById(R.id.slide_tab), new ArrayList<>()));
    }

    @Test
    public void eachTabShowsItsContentAndBackGoesToTheFirstThenLeaves() throws Exception {
        String mobile = signIn();
        SPUtils.put("Config_web_host_url", server + "/wd_app/");
        hostNotifyService();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        run(1000);
        // The bar's children 1 to 4 are clicked in turn. Child 0 is the first tab, where back
        // leads.
        ViewGroup bar = main.findViewById(R.id.ll_nav_bar);

        bar.getChildAt(1).performClick();
        run(1000);
        PropertyFragment property = (PropertyFragment) main.getNavFragment().getCurrentShowFragment();
        // The coin ratio comes from the server, so text() waits for it.
        assertEquals("≈0", text(property.getView().findViewById(R.id.tv_shopping_coin_percent), "≈0"));
        // The property tab uses a light status-bar font and the store tab a dark one.
        assertFalse(main.getmImmersionBar().getBarParams().darkFont);

        bar.getChildAt(2).performClick();
        run(1000);
        StoreFragment2 store = (StoreFragment2) main.getNavFragment().getCurrentShowFragment();
        assertTrue(main.getmImmersionBar().getBarParams().darkFont);
        WebView h5 = store.getView().findViewById(R.id.webview_store);
        // The store page opens with the member's invite code in the query.
        assertTrue(await(() -> shadowOf(h5).getLastLoadedUrl()).startsWith(server + "/wd_app/director.html?invite_code="));

        bar.getChildAt(3).performClick();
        run(1000);
        ShopFragmentContainer shop = (ShopFragmentContainer) main.getNavFragment().getCurrentShowFragment();
        WebView join = shop.getView().findViewById(R.id.osw_web);
        // The shop page carries the member's token, read from the preferences after sign-in.
        assertTrue(await(() -> shadowOf(join).getLastLoadedUrl()).startsWith(server + "/wd_app/shownew.html?token=" + SPUtils.get("token", "")));

        bar.getChildAt(4).performClick();
        run(1000);
        MineFragment4 mine = (MineFragment4) main.getNavFragment().getCurrentShowFragment();
        // The displayed name is "user" plus the last four digits of the mobile, so 13612345678
        // gives user5678.
        String name = "user" + mobile.substring(mobile.length() - 4);
        assertEquals(name, text(mine.getView().findViewById(R.id.tv_name), name));

        // other screens route here: after a withdrawal at once, from the cart on the way back
        EventBus.getDefault().post(new ToStoreIndexEvent());
        // ToStoreIndexEvent switches to the shop tab straight away, with no looper run.
        assertTrue(main.getNavFragment().getCurrentShowFragment() instanceof ShopFragmentContainer);
        ToIndexEnent toStore = new ToIndexEnent();
        toStore.setViewType(1);
        EventBus.getDefault().post(toStore);
        // ToIndexEnent with view type 1 does not switch while the screen stays in front. The
        // switch happens on the restart below.
        assertTrue(main.getNavFragment().getCurrentShowFragment() instanceof ShopFragmentContainer);
        screen.pause().stop().restart().start().resume();
        assertTrue(main.getNavFragment().getCurrentShowFragment() instanceof StoreFragment2);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(200);
        // From any tab other than the first, back returns to the first tab.
        assertTrue(main.getNavFragment().getCurrentShowFragment() instanceof HalfLeagueFragment2);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press on the first tab keeps the screen open, and the next one finishes
        // it.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
