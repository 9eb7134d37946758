/*
 * Runs the shop screens themselves under Robolectric: MainActivity's shop tab,
 * HotShareMoreActivity with its filter drawer, WithdrawActivity, and the voucher input and verify
 * activities. Members are signed in through ShopJobsTest.signIn. Setup that is not the subject of
 * a test goes straight through the HTTP helpers: done waits on an OnRequestListener, answer waits
 * on an OnSuccessAndFaultSub, and customersVoucher fetches a newcomer voucher for another member
 * to redeem. await here also moves the looper clock forward, so delayed posts fire. Tests that
 * close a screen while a request is still out end with idleAndNoCrash.
 */
package com.valmeren.zyqp.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsavia.lib_common.network.OnRequestListener;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.Start;
import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.WxAuthEvent;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.shop.activity.HotShareMoreActivity;
import com.valmeren.zyqp.module.shop.activity.VoucherInputActivity;
import com.valmeren.zyqp.module.shop.activity.VoucherVerifyActivity;
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity;
import com.valmeren.zyqp.module.shop.adapter.MoreShareListAdapter;
import com.valmeren.zyqp.module.shop.entity.MoreShareEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawEntity;
import com.valmeren.zyqp.module.shop.fragment.FilterFragment;
import com.valmeren.zyqp.module.shop.fragment.ShopFragment;
import com.valmeren.zyqp.module.shop.fragment.ShopFragmentContainer;
import com.valmeren.zyqp.module.shop.fragment.ShopJoinFragment;
import com.valmeren.zyqp.module.shop.fragment.WithdrawResultFragment2;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.net.api.impl.MyAccountApiImpl;
import com.valmeren.zyqp.net.http.impl.PersonalCenterHttp;
import com.valmeren.zyqp.net.http.impl.WebPayHttp;
import com.valmeren.zyqp.result.PayVerificationOrderResult;
import com.valmeren.zyqp.result.PayWebOrderResult;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import zxinglibrary.android.CaptureActivity;

/**
 * The shop part's jobs from their screens (the shop tab, share to earn, withdrawing cash, redeeming a
 * group-buy code) against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /** Runs the main looper (and its clock) until the value turns up; worker threads answer in between. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // There are at most 500 rounds, each with 20 ms of looper time and 10 ms of real sleep, so
        // up to 10 s of looper time in all. It returns null if the value never comes.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Runs the main looper while answers on their way arrive; the app's crash handler, which restarts it by an alarm, sets none. */
    private static void idleAndNoCrash() throws InterruptedException {
        // Always runs all 50 rounds, about 1 s of looper time, so that late answers reach the
        // closed screen before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // With no crash, nothing is scheduled and peekNextScheduledAlarm gives null.
        assertNull(shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    /** Waits for a request's listener to be called (the value it got, or "failed"/the throwable). */
    private static <T> Object done(java.util.function.Consumer<OnRequestListener<T>> request) throws InterruptedException {
        AtomicReference<Object> done = new AtomicReference<>();
        request.accept(new OnRequestListener<T>() {
            public void onSuccess(T bean) { done.set(bean); }
            // onFailed still sets a marker even when bean is null, so await ends and callers can
            // tell a failure apart with instanceof.
            public void onFailed(T bean) { done.set("failed"); }
            public void onException(Throwable t) { done.set(t); }
        });
        return await(done::get);
    }

    /** Buys the shopkeeper card by the free path, as the goods page does for a shopkeeper's goods. */
    public static void becomeShopkeeper() throws InterruptedException {
        // The assertion message shows whatever came back in place of a PayWebOrderResult.
        Object bought = ShopScreensTest.<PayWebOrderResult>done(l -> WebPayHttp.Companion.getInstance().buyShopperGoods(1, "free_shopper", l));
        assertTrue(String.valueOf(bought), bought instanceof PayWebOrderResult);
    }

    /** MainActivity on the given tab, once its fragment is shown. */
    public static Fragment tab(ActivityController<MainActivity> main, int index, Class<?> type) throws InterruptedException {
        // The wait also requires a view, because tests read the fragment's views straight after.
        main.get().getNavFragment().selectFragment(index);
        return await(() -> {
            Fragment f = main.get().getNavFragment().getCurrentShowFragment();
            return type.isInstance(f) && f.getView() != null ? f : null;
        });
    }

    public static ActivityController<MainActivity> main() {
        Start.hostNotifyService();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The activity the screen started last with the given class (a tab may start others too). */
    public static Intent started(Activity from, Class<?> type) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        return await(() -> {
            // Drains the started intents until one matches. Intents skipped along the way are
            // consumed, and later calls will not see them. Implicit intents without a component
            // are passed over.
            for (Intent i; found.get() == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found.set(i);
            }
            return found.get();
        });
    }

    private static String toast() {
        // Used in assertion messages to show the last toast when a wait fails.
        return "toast: " + ShadowToast.getTextOfLatestToast();
    }

    private static Fragment shown(Fragment container, Class<?> type) {
        // Child fragments are looked up by their class name as the tag. Only one that is added,
        // not hidden and has a view counts as shown.
        Fragment f = container.getChildFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && !f.isHidden() && f.getView() != null ? f : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static <T> T answer(java.util.function.Consumer<OnSuccessAndFaultSub<ApiResponseEntity<T>>> request) throws InterruptedException {
        AtomicReference<ApiResponseEntity<T>> got = new AtomicReference<>();
        request.accept(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<T>>() {
            public void onSuccess(ApiResponseEntity<T> r) { got.set(r); }
            // A fault sets nothing, so await returns null after all its rounds and getDatas then
            // throws.
            public void onFault(String msg) { }
        }));
        return await(got::get).getDatas();
    }

    /** A customer's newcomer voucher; the code on its QR is the server's "V" + id. */
    private static DiscountEntity.DataBean customersVoucher(String mobile) throws InterruptedException {
        // This sign-in replaces the stored token. Callers sign the shopkeeper in again afterwards.
        ShopJobsTest.signIn(mobile);
        @SuppressWarnings("unchecked")
        ApiResponseEntity<DiscountEntity> gift = new MyAccountApiImpl().markActivityDialogRead();
        return gift.getDatas().getList().get(0);
    }

    @Test
    public void theShopTabShowsTheJoinPageThenTheShopCentreOnceTheMemberIsAShopkeeper() throws Exception {
        ShopJobsTest.signIn("13900003001");
        ActivityController<MainActivity> main = main();
        // Index 3 is the shop tab's container.
        Fragment tab = tab(main, 3, ShopFragmentContainer.class);
        // A member who is not a shopkeeper sees the join page.
        assertNotNull(await(() -> shown(tab, ShopJoinFragment.class)));

        becomeShopkeeper();
        // The pause and resume make the tab check the member again, now a shopkeeper, and switch
        // to the shop centre.
        main.pause().resume();
        Fragment shop = await(() -> shown(tab, ShopFragment.class));
        // The failure message prints the stored shopkeeper flag, the token and the last toast.
        assertNotNull("is_shopper " + SPUtils.get("is_shopper", -1) + ", token " + SPUtils.get("token", "") + ", " + toast(), shop);
        View v = shop.getView();
        // The name is filled in only when the user-info answer arrives, so the wait holds while it
        // is empty.
        assertEquals("user3001", await(() -> text(v, R.id.tv_name).isEmpty() ? null : text(v, R.id.tv_name)));
        assertEquals("0.00", text(v, R.id.tv_draw_money));
        v.findViewById(R.id.tv_more_share).performClick();
        assertNotNull(started(main.get(), HotShareMoreActivity.class));

        // a scanned code too short to hold a voucher code is refused
        shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        v.findViewById(R.id.tv_scanner).performClick();
        Intent scan = started(main.get(), CaptureActivity.class);
        // Delivers the scan result to the activity the way CaptureActivity would return it, under
        // the "codedContent" key.
        shadowOf(main.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "ipinqrcode1"));
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());

        // the app is closed while the tab's user-info answer is on its way
        main.pause().resume();
        main.pause().stop().destroy();
        idleAndNoCrash();
    }

    @Test
    public void shareToEarnListsTheRowsAndTheFilterDrawerNarrowsThem() throws Exception {
        ShopJobsTest.signIn("13900003002");
        HotShareMoreActivity act = Robolectric.buildActivity(HotShareMoreActivity.class).setup().get();
        // The adapter is private, so it is read by reflection.
        Field f = HotShareMoreActivity.class.getDeclaredField("moreShareListAdapter");
        f.setAccessible(true);
        MoreShareListAdapter adapter = (MoreShareListAdapter) f.get(act);
        assertNotNull(await(() -> adapter.getItemCount() > 0 ? adapter : null));
        assertEquals(1, adapter.getDatas().get(0).getType());

        DrawerLayout drawer = act.findViewById(R.id.drawer_layout);
        act.findViewById(R.id.tv_filter).performClick();
        // Robolectric draws no frames, so the drawer's slides are finished by hand
        drawer.openDrawer(Gravity.END, false);
        FilterFragment filter = (FilterFragment) act.getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
        // Waits until the filter fragment's view exists and holds the max field.
        EditText max = await(() -> filter.getView().findViewById(R.id.et2));
        ((EditText) filter.getView().findViewById(R.id.et1)).setText("0");
        max.setText("50");
        filter.getView().findViewById(R.id.btn_complete).performClick();
        drawer.closeDrawer(Gravity.END, false);
        // The list counts as filtered once its first row is no longer a type-1 activity, since
        // filtered results hold none.
        List<MoreShareEntity.DataBean> rows = await(() -> adapter.getDatas().get(0).getType() != 1 ? adapter.getDatas() : null);
        assertNotNull(toast(), rows);
        for (MoreShareEntity.DataBean row : rows) assertTrue(Double.parseDouble(row.getGoods_price()) <= 50);

        // a range that matches nothing empties the list
        drawer.openDrawer(Gravity.END, false);
        ((EditText) filter.getView().findViewById(R.id.et1)).setText("90000");
        max.setText("90001");
        filter.getView().findViewById(R.id.btn_complete).performClick();
        drawer.closeDrawer(Gravity.END, false);
        assertNotNull(await(() -> adapter.getItemCount() == 0 ? adapter : null));

        // the page is left before its list arrives
        Robolectric.buildActivity(HotShareMoreActivity.class).create().destroy();
        idleAndNoCrash();
    }

    @Test
    public void withdrawingAsksForWeChatThenSendsTheBalanceAndShowsTheResult() throws Exception {
        DiscountEntity.DataBean voucher = customersVoucher("13900003003");
        // The expected remainder is the voucher's whole price minus 1. For example, a price of 20
        // gives "19.00", because the verification fee comes out of the balance.
        String code = "V" + voucher.getVoucher_id(), left = String.format("%d.00", (int) voucher.getVoucher_price() - 1);
        ShopJobsTest.signIn("13900003004");
        // Redeems the customer's voucher into this shopkeeper's balance. The result is not checked
        // here.
        answer(s -> ShopSubscribe.voucherUse(code, s));
        // real-name verification, its fee taken from the balance
        assertFalse(ShopScreensTest.<PayVerificationOrderResult>done(l -> PersonalCenterHttp.Companion.getInstance().payVerificationOrder("Li Lei", "11010519491231002X", "wdpay", l)) instanceof String);

        WithdrawActivity act = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The label holds "¥" alone until the balance arrives, so more than one character means it
        // has loaded.
        assertEquals("¥" + left, await(() -> text(act.getWindow().getDecorView(), R.id.tv_can_withdraw_money).length() > 1
                ? text(act.getWindow().getDecorView(), R.id.tv_can_withdraw_money) : null));
        act.findViewById(R.id.btn_withdraw).performClick();
        // With no WeChat binding, pressing withdraw shows the binding dialog first.
        Dialog bind = await(ShadowDialog::getLatestDialog);
        assertNotNull(toast(), bind);
        bind.findViewById(R.id.btn_bind).performClick();
        // WeChat answers the auth request the way the app's WXEntryActivity hands it on
        EventBus.getDefault().post(new WxAuthEvent(0, "wx-auth-3004"));
        await(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        View loading = act.findViewById(R.id.pb_loading);
        await(() -> loading.getVisibility() == View.GONE ? true : null); // the form reloaded with the binding
        // Withdraw-all fills the amount with the full balance.
        act.findViewById(R.id.tv_withdraw_all).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        // the first goods header is tapped as soon as the result shows, before its goods came
        act.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle saved) {
                // The click happens as the result fragment's view is created, before its goods
                // list has loaded. Passing false keeps the callback to fragments of this manager
                // only.
                if (f instanceof WithdrawResultFragment2) v.findViewById(R.id.list_view_layout1).performClick();
            }
        }, false);
        act.findViewById(R.id.btn_withdraw).performClick();
        Fragment result = await(() -> {
            Fragment r = act.getSupportFragmentManager().findFragmentById(R.id.fl_withdraw_container);
            // Waits until the result fragment shows non-empty status text, which is set from the
            // withdraw answer.
            return r instanceof WithdrawResultFragment2 && r.getView() != null && !text(r.getView(), R.id.tv_status_info).isEmpty() ? r : null;
        });
        assertTrue(text(result.getView(), R.id.tv_status_info).contains(left));
        // Read from the server, the balance is zero after the withdrawal.
        assertEquals("0.00", ShopScreensTest.<WithdrawEntity>answer(ShopSubscribe::withdrawIndex).getWithdraw_balance());
    }

    @Test
    public void anUnverifiedMemberIsAskedToVerifyAndNothingIsSent() throws Exception {
        ShopJobsTest.signIn("13900003005");
        WithdrawActivity act = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        Fragment form = act.getSupportFragmentManager().findFragmentById(R.id.fl_withdraw_container);
        // Waits until the form shows a balance, so the withdraw click is handled with data loaded.
        await(() -> text(form.getView(), R.id.tv_can_withdraw_money).isEmpty() ? null : true);
        ((EditText) act.findViewById(R.id.et_money)).setText("1");
        act.findViewById(R.id.btn_withdraw).performClick();
        // The ask dialog is a child of the form fragment, found under that tag.
        DialogFragment ask = (DialogFragment) await(() -> form.getChildFragmentManager().findFragmentByTag("AskDialogFragment"));
        assertNotNull(toast(), ask);
        // the WeChat-binding dialog never came: the ask dialog is the latest one
        assertEquals(ask.getDialog(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTypedGroupBuyCodeIsCheckedThenRedeemedToTheShopsBalance() throws Exception {
        DiscountEntity.DataBean voucher = customersVoucher("13900003006");
        String code = "V" + voucher.getVoucher_id();
        ShopJobsTest.signIn("13900003007");
        VoucherInputActivity input = Robolectric.buildActivity(VoucherInputActivity.class).setup().get();
        input.findViewById(R.id.btn_verify).performClick();
        // Verifying with an empty code shows a toast and opens nothing.
        assertEquals("团购码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_voucher_no)).setText(code);
        input.findViewById(R.id.btn_verify).performClick();
        Intent verify = started(input, VoucherVerifyActivity.class);
        assertNotNull(toast(), verify);

        // Built from the intent the input page started, so the verify page gets the typed code.
        ActivityController<VoucherVerifyActivity> page = Robolectric.buildActivity(VoucherVerifyActivity.class, verify).setup();
        FragmentActivity act = page.get();
        act.findViewById(R.id.btn_use).performClick();
        page.pause().stop(); // the member leaves the page before the answer comes
        // The result view only exists once the answer has been applied, even though the page is
        // stopped.
        View info = await(() -> act.findViewById(R.id.tv_result_info));
        // The page shows its fixed redeemed text and the code that was used.
        assertEquals("团购码 已核销", ((TextView) info).getText().toString());
        assertEquals(code, text(act.getWindow().getDecorView(), R.id.tv_voucher_no));
        // the voucher's value went to the shop's balance
        assertEquals(String.format("%d.00", (int) voucher.getVoucher_price()),
                ShopScreensTest.<WithdrawEntity>answer(ShopSubscribe::withdrawIndex).getWithdraw_balance());
    }
}
