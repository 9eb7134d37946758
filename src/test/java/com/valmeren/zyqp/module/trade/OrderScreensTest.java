/*
 * Drives the order screens under Robolectric against StubServer. Before each test a fresh member
 * signs in and gets a shipping address, and order() places an order through ApiManager. The tests
 * then build an activity, click its views or feed its WebView custom URLs and JavaScript bridge
 * calls, and check both the screen and the order state read back from the server. Requests answer
 * on worker threads, so await pumps the main looper between polls. The system property
 * zyqp.stub.ship_after is set to 0 once an order is paid so it shows as shipped, and it is cleared
 * after every test.
 */
package com.valmeren.zyqp.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.module.buy.activity.PaySuccessActivity2;
import com.valmeren.zyqp.module.trade.activity.CommentActivity;
import com.valmeren.zyqp.module.trade.activity.ExpressDetailActivity;
import com.valmeren.zyqp.module.trade.activity.TradeDetailActivity;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity;
import com.valmeren.zyqp.module.trade.bean.TradeListItemBean;
import com.valmeren.zyqp.module.trade.entity.ExpressDetailEntity;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity1;
import org.junit.After;
import java.util.List;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.login.avtivity.MobileLoginActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.Supplier;

/** The order screens run against the stand-in shop server for a member signed in through LoginViewModel. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * Goods and spec ids that order() passes to saveTrade for the one product every test buys; its
     * rows and comment screen show the title Steel pan 28cm.
     */
    private static final int PAN = 101, PAN_28CM = 1011;
    /**
     * Set by signIn before each test and read by order(), so every order ships to the address of
     * the member signed in for that test.
     */
    private int addressId;

    @BeforeClass
    public static void startServer() {
        // Runs once per class, so all tests in this class share one StubServer.
        StubServer.startForApp();
    }

    @Before
    public void signIn() throws Exception {
        // Builds "136" plus eight digits taken from the microsecond clock modulo 10^8, so each
        // test gets a new member; for example nanoTime 123456789012345 gives 123456789012, modulo
        // 10^8 is 56789012, giving "13656789012", and %08d pads a small remainder such as 42 to
        // 00000042.
        String mobile = String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        // The code is only known once StubServer has handled the send request, so it is polled; if
        // it never appears, await returns null after its rounds run out.
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        // Waits until the login LiveData holds a status other than net_loading; the status itself
        // is not checked here.
        await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        });
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee("Li Lei");
        a.setMobile(mobile);
        a.setArea_info("Zhejiang Hangzhou");
        a.setAddress("1 Lake Road");
        // Called directly on the test thread, and its answer is used at once, so no await is
        // needed.
        addressId = new ApiManager().getMyAccountApi().addUserAddress(a).getDatas().getAddress_id();
    }

    /** Runs the main looper until the value turns up (the screens' requests answer on worker threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Each round runs main-looper tasks due within 10 ms of looper time, then sleeps 10 ms so
        // worker threads can post their answers; after 500 rounds it gives up and returns null,
        // which makes the caller's assertion fail. Passing a supplier that always returns null, as
        // await(() -> null) does, runs all 500 rounds to let posted work settle.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Places an unpaid order for the pan (WeChat pay, which the stand-in leaves unpaid). */
    private BuyEntity order() {
        // The order is placed with pay code "wdpay", and the returned BuyEntity supplies the
        // pay_sn and order_id used by the web schemes and the server checks.
        return new ApiManager().getTradeApi().saveTrade(0, PAN, PAN_28CM, 1, 0, 0, 0, 0, 0, addressId, "wdpay", 0, "", 0, 0).getDatas();
    }

    private static Object call(Object target, String name, Object arg) throws Exception {
        // Integer arguments are matched to an int parameter, as crtlNativeScroll and
        // crtlNativeRefresh take; any other argument, such as the String passed to reload, is
        // matched by its exact class. getMethod only finds public methods, and setAccessible lets
        // invoke succeed even when the bridge's own class is not public.
        Method m = target.getClass().getMethod(name, arg instanceof Integer ? int.class : arg.getClass());
        m.setAccessible(true);
        return m.invoke(target, arg);
    }

    @Test
    public void webOrderTabLoadsItsListPageAndAnswersTheBridge() throws Exception {
        // PAGE_INDEX 30 makes the web-based manager open on pager position 3, which the next
        // assertion checks.
        TradeManagerActivity2 act = Robolectric.buildActivity(TradeManagerActivity2.class,
                new Intent().putExtra(TradeManagerActivity2.PAGE_INDEX, 30)).setup().get();
        ControlSlideViewPager vp = act.findViewById(R.id.vp_trade_manager);
        assertEquals(3, vp.getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how the tab fragment is found without reaching into the adapter.
        Fragment tab = act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":3");
        WebView web = tab.getView().findViewById(R.id.osw_web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("myorderlist.html?order_status=30"));

        // The page's JavaScript talks to the native side through the interface registered as
        // "Android"; the test calls its methods as the page would.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        call(bridge, "crtlNativeScroll", 1);
        // Bridge calls post their effect to the main thread, so the looper is run before checking
        // the pager.
        await(() -> null);
        // After crtlNativeScroll(1) the pager takes a down touch at (10, 10), so it consumes the
        // event and returns true.
        assertTrue(vp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        call(bridge, "crtlNativeScroll", 0);
        call(bridge, "crtlNativeRefresh", 0);
        await(() -> null);
        // With crtlNativeScroll(0) the pager refuses the same touch, and crtlNativeRefresh(0)
        // turns the pull-to-refresh off, which the next lines check.
        assertFalse(vp.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_refresh);
        assertFalse(swipe.isEnabled());
        // The reload count is read first, so the check only counts the one reload that the
        // bridge's reload call triggers.
        int reloads = shadowOf(web).getReloadInvocations();
        call(bridge, "reload", "1");
        await(() -> null);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    /** The tab fragment the pager shows at the position. */
    private static Fragment tab(android.support.v4.app.FragmentActivity act, int position) {
        // Relies on the same pager tag scheme as the web tab test; position is the pager index,
        // not the order status.
        ViewPager vp = act.findViewById(R.id.vp_trade_manager);
        return act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + position);
    }

    /** Pays the order by the free path and lets the shop ship it at once. */
    private static void paidAndShipped(String orderId) {
        // The free_shopper pay way marks the order paid with result 200; setting ship_after to 0
        // afterwards lets the server report it as shipped.
        assertEquals(200, new ApiManager().getTradeApi().getTradePayInfo("free_shopper", orderId).getResultCode());
        System.setProperty("zyqp.stub.ship_after", "0");
    }

    @After
    public void shipLater() {
        // Clearing the property keeps the next test's freshly paid orders from showing as shipped
        // at once.
        System.clearProperty("zyqp.stub.ship_after");
        // lets ButterKnife's click debouncer re-arm before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if nothing was copied, getPrimaryClip is null
        // and the test fails with a NullPointerException.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void webOrderSchemesPayAndOpenDetailAndShare() throws Exception {
        BuyEntity b = order();
        // Without PAGE_INDEX the manager opens on tab 0, whose WebView handles the custom schemes
        // tested below.
        TradeManagerActivity2 act = Robolectric.buildActivity(TradeManagerActivity2.class).setup().get();
        WebView web = tab(act, 0).getView().findViewById(R.id.osw_web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // ordergopay: choose WeChat, /api/pay/pay_now answers the WeChat order, which this host cannot open
        String gopay = "ordergopay://{\"pay_sn\":\"" + b.getPay_sn() + "\",\"order_type\":1,\"goods_pay_price\":\"67.00\"}";
        // ordergopay carries the order's pay_sn in JSON; returning true means the client took the
        // URL itself and showed the pay-way chooser.
        assertTrue(client.shouldOverrideUrlLoading(web, gopay));
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.rl_wechat_pay).performClick();
        // The toast text is the one shown when WeChat is not installed; the supplier returns it
        // only once that exact text is the latest toast.
        assertEquals("未安装微信", await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()) ? "未安装微信" : null));
        // paying again offers the choice again
        assertTrue(client.shouldOverrideUrlLoading(web, gopay));
        assertNotSame(chooser, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // topay: the pay dialog from sec_pay_calc, then pay_now through the web-pay view model
        ShadowToast.reset();
        client.shouldOverrideUrlLoading(web, "topay://{\"pay_sn\":\"" + b.getPay_sn() + "\",\"order_type\":1,\"half_type\":0}");
        // The pay dialog is added to the tab's child FragmentManager under the tag
        // PayDialogFragment once the pay amount comes back, so it is polled for.
        DialogFragment pay = await(() -> (DialogFragment) tab(act, 0).getChildFragmentManager().findFragmentByTag("PayDialogFragment"));
        // The charge label shows 67.00 with a full-width yen sign, matching the pay amount the
        // server gives this order.
        assertEquals("￥67.00", ((TextView) pay.getView().findViewById(R.id.tv_charge_price)).getText().toString());
        pay.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("未安装微信", await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()) ? "未安装微信" : null));
        // State 50 shows the order is still unpaid after both WeChat attempts.
        assertEquals(50, new ApiManager().getTradeApi().tradeDetail(b.getOrder_id()).getDatas().getOrder().getOrder_state());

        // The detail URL is built from the web host saved in SPUtils, falling back to HttpConst's
        // host, so the test reads it the same way.
        String host = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        assertTrue(client.shouldOverrideUrlLoading(web, "orderdetail://orderDetail.html?order_id=" + b.getOrder_id()));
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonWebViewActivity1.class.getName(), detail.getComponent().getClassName());
        assertEquals(host + "orderDetail.html?order_id=" + b.getOrder_id(), detail.getStringExtra(CommonWebViewActivity1.EXTRA_URL));
        // The scheme and JSON key must match exactly what the web client looks for; it starts
        // PaySuccessActivity2 with the order id as extra_order_id.
        client.shouldOverrideUrlLoading(web, "oredertoshare://{\"oreder_id\":\"" + b.getOrder_id() + "\",\"order_type\":1}");
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(PaySuccessActivity2.class.getName(), share.getComponent().getClassName());
        assertEquals(b.getOrder_id(), share.getStringExtra("extra_order_id"));
    }

    @Test
    public void nativeToPayTabListsTheOrderAndCancelsIt() throws Exception {
        BuyEntity b = order();
        // In the native manager PAGE_INDEX 50 selects the to-pay tab at pager position 1.
        TradeManagerActivity act = Robolectric.buildActivity(TradeManagerActivity.class,
                new Intent().putExtra(TradeManagerActivity.PAGE_INDEX, 50)).setup().get();
        View page = tab(act, 1).getView();
        RecyclerView list = page.findViewById(R.id.xrv_trade_list);
        // The row's title view only exists once the list has loaded, so findViewById is polled
        // until it stops returning null.
        TextView title = await(() -> list.findViewById(R.id.tv_goods_title));
        assertEquals("Steel pan 28cm", title.getText().toString());
        list.findViewById(R.id.tv_cancel_trade).performClick();
        // Cancelling asks for confirmation first; clicking the dialog's confirm button sends the
        // cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // With its only order cancelled, the to-pay tab swaps the list for its empty view, and the
        // server reports state 0.
        await(() -> page.findViewById(R.id.ll_empty_container).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty_container).getVisibility());
        assertEquals(0, new ApiManager().getTradeApi().tradeDetail(b.getOrder_id()).getDatas().getOrder().getOrder_state());
    }

    @Test
    public void orderDetailShowsTheOrderCopiesItsNumberAndCancelsIt() throws Exception {
        BuyEntity b = order();
        TradeDetailActivity act = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra(TradeDetailActivity.EXTRA_TRADE_NO, b.getOrder_id())).setup().get();
        TextView no = act.findViewById(R.id.tv_trade_no);
        String sn = new ApiManager().getTradeApi().tradeDetail(b.getOrder_id()).getDatas().getOrder().getOrder_sn();
        // The order number view starts empty and fills in once the detail request answers; its
        // text must equal the order_sn the server gives.
        assertEquals(sn, await(() -> no.getText().length() > 0 ? no.getText().toString() : null));
        act.findViewById(R.id.tv_trade_no_copy).performClick();
        assertEquals(sn, clip());
        // Idling shows the copy toast now, and the reset then clears it so the cancel wait only
        // matches the toast shown after cancelling.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        act.findViewById(R.id.tv_cancel_trade).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits for the first toast after the reset, which must be the cancel confirmation text.
        assertEquals("已取消订单", await(ShadowToast::getTextOfLatestToast));
        assertEquals(0, new ApiManager().getTradeApi().tradeDetail(b.getOrder_id()).getDatas().getOrder().getOrder_state());
    }

    @Test
    public void orderDetailShowsTheOptionsAgainOnceThePaidOrderShips() throws Exception {
        String id = order().getOrder_id();
        assertEquals(200, new ApiManager().getTradeApi().getTradePayInfo("free_shopper", id).getResultCode());
        ActivityController<TradeDetailActivity> screen = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra(TradeDetailActivity.EXTRA_TRADE_NO, id)).setup();
        View bar = screen.get().findViewById(R.id.rl_trade_option_container), confirm = screen.get().findViewById(R.id.tv_confirm_receive);
        // Paid, with ship_after not set, the order is not shipped yet and the options bar stays
        // hidden.
        assertNotNull(await(() -> bar.getVisibility() == View.GONE ? true : null)); // paid, awaiting shipping: no options
        System.setProperty("zyqp.stub.ship_after", "0");
        // Moving the screen to the background and back makes it fetch the order again, now
        // shipped, so the confirm-receipt option appears.
        screen.pause().stop().restart().resume(); // back from the background, the screen reloads the shipped order
        assertNotNull(await(() -> confirm.getVisibility() == View.VISIBLE ? true : null));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void commentScreenRatesAReceivedOrder() throws Exception {
        String id = order().getOrder_id();
        paidAndShipped(id);
        // The order must be received before it can be rated; confirmReceive is called directly to
        // reach that state.
        assertEquals(200, new ApiManager().getTradeApi().confirmReceive(id).getResultCode());
        TradeListItemBean item = new TradeListItemBean();
        item.setTradeNo(id);
        item.setGoodsDesc("Steel pan 28cm");
        CommentActivity act = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra(CommentActivity.EXTRA_DATA, item)).setup().get();
        // Clicking child 3 of each rating bar picks its fourth mark; the first bar's label then
        // shows the text checked below.
        for (int bar : new int[] {R.id.mb_comment_1, R.id.mb_comment_2, R.id.mb_comment_3}) {
            ((ViewGroup) act.findViewById(bar)).getChildAt(3).performClick();
        }
        assertEquals("非常好", ((TextView) act.findViewById(R.id.tv_comment_1)).getText().toString());
        act.findViewById(R.id.btn_commit_comment).performClick();
        // A successful submit finishes the screen with RESULT_OK, and the server then reports the
        // order in state 80.
        await(() -> act.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(80, new ApiManager().getTradeApi().tradeDetail(id).getDatas().getOrder().getOrder_state());
    }

    @Test
    public void trackingShowsTheNewestStepFirstAndCopiesTheNumber() throws Exception {
        String id = order().getOrder_id();
        paidAndShipped(id);
        ExpressDetailActivity act = Robolectric.buildActivity(ExpressDetailActivity.class,
                new Intent().putExtra("extra_trade_no", id)).setup().get();
        ViewGroup trace = act.findViewById(R.id.ull_express_trace);
        await(() -> trace.getChildCount() > 0 ? true : null);
        List<ExpressDetailEntity.DataBean> info = new ApiManager().getTradeApi().expressDetail(id).getDatas().getInfo();
        assertEquals(info.size(), trace.getChildCount());
        // The server lists trace steps oldest first and the screen adds them newest first, so row
        // 0 shows the last entry's status.
        assertEquals(info.get(info.size() - 1).getStatus(),
                ((TextView) trace.getChildAt(0).findViewById(com.game2000.zyqp.R.id.etv_content)).getText().toString());
        String code = ((TextView) act.findViewById(R.id.tv_express_no)).getText().toString();
        // The tracking number starts with "SE" followed by the order id, and its copy button puts
        // the full number on the clipboard.
        assertTrue(code.startsWith("SE" + id));
        act.findViewById(R.id.tv_express_no_copy).performClick();
        assertEquals(code, clip());
    }

    @Test
    public void nativeToReceiveTabTracksAndConfirmsReceiptThenAsksForAComment() throws Exception {
        String id = order().getOrder_id();
        paidAndShipped(id);
        TradeManagerActivity act = Robolectric.buildActivity(TradeManagerActivity.class,
                new Intent().putExtra(TradeManagerActivity.PAGE_INDEX, 30)).setup().get();
        RecyclerView list = tab(act, 4).getView().findViewById(R.id.xrv_trade_list);
        View express = await(() -> list.findViewById(R.id.tv_view_express));
        express.performClick();
        Intent track = shadowOf(act).getNextStartedActivity();
        assertEquals(ExpressDetailActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(id, track.getStringExtra("extra_trade_no"));
        list.findViewById(R.id.tv_confirm_receive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming receipt shows its toast, then starts CommentActivity with the order wrapped
        // in a TradeListItemBean, and the server moves the order to state 40.
        assertEquals("已确认收货~", await(ShadowToast::getTextOfLatestToast));
        Intent comment = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(id, comment.<TradeListItemBean>getParcelableExtra(CommentActivity.EXTRA_DATA).getTradeNo());
        assertEquals(40, new ApiManager().getTradeApi().tradeDetail(id).getDatas().getOrder().getOrder_state());
    }

    @Test
    public void commentOnAnOrderNotYetReceivedStaysOpenWithTheServersMessage() throws Exception {
        TradeListItemBean item = new TradeListItemBean();
        item.setTradeNo(order().getOrder_id());
        CommentActivity act = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra(CommentActivity.EXTRA_DATA, item)).setup().get();
        // The order is unpaid, so the server rejects the comment; the screen shows the server's
        // message as a toast and does not finish.
        act.findViewById(R.id.btn_commit_comment).performClick();
        assertEquals("the order awaits no comment", await(ShadowToast::getTextOfLatestToast));
        assertFalse(act.isFinishing());
    }

    @Test
    public void orderDetailWithoutATokenOpensLogin() {
        // With the saved token removed, the detail screen starts MobileLoginActivity during setup,
        // so it can be checked without waiting.
        SPUtils.remove("token");
        TradeDetailActivity act = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra(TradeDetailActivity.EXTRA_TRADE_NO, "1")).setup().get();
        assertEquals(MobileLoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
