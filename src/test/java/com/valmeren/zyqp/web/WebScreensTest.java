/*
 * Opens each web screen from the intent its own starter method sends, then plays the page's part.
 * It calls the WebView client's shouldOverrideUrlLoading with scheme URLs, calls the "Android"
 * bridge object directly, and reads the last loaded address from the shadow WebView. A StubServer
 * started once for the class serves the pages, login codes, addresses, orders and price quotes.
 * signIn, address and order build the account state that paying and collecting need. Background
 * work is waited out by await, which idles the main looper until a value appears. Every screen a
 * test opens is destroyed after it, so EventBus posts reach only the current test's screens.
 */
package com.valmeren.zyqp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.category.activity.CategoryDetailWebViewActivity;
import com.valmeren.zyqp.module.buy.activity.HomeSingleConfirmTradeActivity;
import com.valmeren.zyqp.module.login.avtivity.MobileLoginActivity;
import com.valmeren.zyqp.module.notify.activity.ServerChatActivity;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.event.RefreshTradeEvent;
import com.valmeren.zyqp.module.buy.activity.BuyActivity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity;
import com.valmeren.zyqp.module.shoppingcart.activity.ShoppingCartActivity;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The web screens (web/): the address each loads, the URL schemes the pages navigate to and the
 * "Android" bridge, driven as the page would (through the WebView's client and the bridge object),
 * against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Static because the server is started once per class. Every page address is built on it.
     */
    private static String host;

    @BeforeClass
    public static void startServer() {
        // Appends the page directory to the root that startForApp returns.
        host = StubServer.startForApp() + "/wd_app/";
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about 5 s in
     * all. The supplier returns null to mean "not yet". If the value never comes, null is returned
     * and the caller's assertion fails instead of the test hanging.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            // Idling runs callbacks posted to the main thread by background responses, such as
            // LiveData updates, dialogs and toasts.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    private static void signIn() throws InterruptedException {
        // "136" plus eight zero-padded digits from the microsecond clock, taken modulo 10^8. For
        // example, 12345 µs past a boundary gives "13600012345", so each sign-in uses a different
        // number.
        String mobile = String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        // The code is requested first. The login then waits for the number StubServer issued for
        // that mobile.
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        // A null value or "net_loading" counts as not done yet. Whatever status follows must be
        // "net_success".
        assertEquals("net_success", await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        }));
    }

    /** Starts the screen the way the app's starter does (the intent it sent) and runs it. */
    private static <A extends Activity> A open(Class<A> type, Consumer<Context> starter) {
        // A throwaway launcher activity. The starter runs on it, so the intent is exactly what the
        // real starter builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(from);
        // Pops the intent the starter sent. It is null if the starter started nothing.
        Intent sent = shadowOf(from).getNextStartedActivity();
        // setup() runs the screen from create to resume using that intent.
        ActivityController<A> screen = Robolectric.buildActivity(type, sent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Static list of every controller opened. closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so that they hear no later test's events. */
    @After
    public void closeScreens() {
        // Runs the rest of the lifecycle in order so destroyed screens stop receiving EventBus
        // posts.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    /** The system WebView that shows the page (inside the X5 stand-in, or the screen's own). */
    private static WebView web(Activity a) {
        View v = a.findViewById(R.id.osw_web);
        // Uses the view itself if R.id.osw_web is a WebView. Otherwise it takes the first child of
        // that container.
        return v instanceof WebView ? (WebView) v : (WebView) ((ViewGroup) v).getChildAt(0);
    }

    private static String loaded(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** The page navigates to the URL; returns the screen it started (null if none). */
    private static Intent navigate(Activity a, String url) {
        WebView w = web(a);
        // Each scheme URL must be claimed (true is returned). Otherwise the WebView would try to
        // load it as a page.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url));
        // Lets work the handler posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static Object bridge(Activity a) {
        // The object the screen registered under the name "Android". Callers cast it to that
        // screen's interface class.
        return shadowOf(web(a)).getJavascriptInterface("Android");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(AppCompatActivity a, String tag) throws InterruptedException {
        // The fragment appears only after a network answer, so the tag lookup is retried until it
        // finds one.
        return await(() -> (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void commonPageLoadsTheAddressWithItsTitleAndStatusBar() {
        CommonWebViewActivity1 a = open(CommonWebViewActivity1.class, c -> CommonWebViewActivity1.toCommonWebViewActivity1(c, host + "signIn.html", true, true, "Sign in", false));
        // The address has no query yet, so the token starts one with "?token=".
        assertTrue(loaded(a), loaded(a).startsWith(host + "signIn.html?token="));
        assertEquals("Sign in", a.getTvTitle().getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_statusbar).getVisibility());
    }

    @Test
    public void commonPageSchemesOpenTheScreensTheyName() {
        CommonWebViewActivity1 a = open(CommonWebViewActivity1.class, c -> CommonWebViewActivity1.toCommonWebViewActivity1(c, host + "app.html"));
        Intent next = navigate(a, "newpage://search.html?k=pan");
        assertEquals(CommonWebViewActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(host + "search.html?k=pan", next.getStringExtra("extra_url"));
        // Same host swap as above, plus a title taken from the order_detail string resource.
        next = navigate(a, "orderdetail://orderDetail.html?order_id=5");
        assertEquals(host + "orderDetail.html?order_id=5", next.getStringExtra("extra_url"));
        assertEquals(a.getString(R.string.order_detail), next.getStringExtra("extra_title"));
        // newactivity_1 passes an absolute address through unchanged.
        assertEquals("http://example.org/x", navigate(a, "newactivity_1://http://example.org/x").getStringExtra("extra_url"));
        assertEquals(WithdrawActivity.class.getName(), navigate(a, "withdraw://").getComponent().getClassName());
        // The JSON's number becomes an ACTION_DIAL intent with a "tel:" URI.
        next = navigate(a, "callphone://{\"number\":\"4008001234\"}");
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:4008001234", next.getDataString());
        next = navigate(a, "goods://{\"type\":1,\"goods_id\":101,\"spec_id\":1011,\"goods_num\":1}");
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        assertNull(navigate(a, "goods://")); // no goods named: nothing to buy
        assertEquals(MobileLoginActivity.class.getName(), navigate(a, "vouchergopay://{\"goods_id\":101}").getComponent().getClassName());
        next = navigate(a, "category://{\"gc_name\":\"Kitchen\",\"url\":\"list.html?gc_id=1\"}");
        assertEquals(CategoryDetailWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Opens a dialog fragment under the tag PopupDialogFragment instead of starting a screen.
        navigate(a, "callservephone://");
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment"));
        // Finishes the current screen.
        navigate(a, "close://");
        assertTrue(a.isFinishing());
    }

    /**
     * Set by address() and read by order() and by the half_type 1 topay case.
     */
    private int addressId;

    /** A new address of the member's; its id lands in addressId. */
    private void address() {
        AddAddressEntity home = new AddAddressEntity();
        home.setConsignee("Li Lei");
        home.setMobile("13600000000");
        home.setArea_info("Zhejiang Hangzhou");
        home.setAddress("1 Lake Road");
        // Runs synchronously on the test thread and keeps the new address's id from the response.
        addressId = new ApiManager().getMyAccountApi().addUserAddress(home).getDatas().getAddress_id();
    }

    /** An unpaid order for the 28cm pan (59.00 + 8.00 freight) shipped to a new address; its pay_sn. */
    private String order() {
        address();
        ApiManager api = new ApiManager();
        return api.getTradeApi().saveTrade(0, 101, 1011, 1, 0, 0, 0, 0, 0, addressId, "wdpay", 0, "", 0, 0).getDatas().getPay_sn();
    }

    private static String toast(String text) throws InterruptedException {
        // Yields the text only once the latest toast matches it, so a missing toast makes await
        // return null and the assertion fail.
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    @Test
    public void commonPageOrdergopayPaysTheOrderTheChosenWay() throws Exception {
        // Signs in before placing the order so it belongs to a logged-in member.
        signIn();
        CommonWebViewActivity1 a = open(CommonWebViewActivity1.class, c -> CommonWebViewActivity1.toCommonWebViewActivity1(c, host + "orderDetail.html"));
        // The price in the payload is what the chooser shows: 59.00 plus 8.00 freight gives
        // "67.00".
        String gopay = "ordergopay://{\"pay_sn\":\"" + order() + "\",\"order_type\":0,\"goods_pay_price\":\"67.00\"}";
        navigate(a, gopay);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("总计：¥67.00", text(chooser.getWindow().getDecorView(), R.id.tv_total_sales));
        // Choosing this option when its payment app is absent ends in the toast the test waits
        // for.
        chooser.findViewById(R.id.rl_wechat_pay).performClick();
        assertEquals("未安装微信", toast("未安装微信"));
        // paying again offers the choice again
        navigate(a, gopay);
        // A second payment request builds a new chooser dialog, which is showing.
        assertNotSame(chooser, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commonPageTopayPaysWhatTheServerQuotes() throws Exception {
        signIn();
        CommonWebViewActivity1 a = open(CommonWebViewActivity1.class, c -> CommonWebViewActivity1.toCommonWebViewActivity1(c, host + "orderDetail.html"));
        String paySn = order();
        // half_type 0 pays an existing order by its pay_sn, and the dialog shows the server's
        // quote of 67.00.
        navigate(a, "topay://{\"half_type\":0,\"pay_sn\":\"" + paySn + "\"}");
        View pay = dialog(a, "PayDialogFragment").getView();
        assertEquals("￥67.00", text(pay, R.id.tv_charge_price));
        // Closing and idling first makes sure the next tag lookup finds the new PayDialogFragment,
        // not the old one.
        DialogManager.INSTANCE.closeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // half_type 1 quotes goods 101 with spec 1012 to the saved address, and the server's quote
        // is 77.00.
        navigate(a, "topay://{\"half_type\":1,\"order_id\":0,\"goods_id\":101,\"spec_id\":1012,\"address_id\":" + addressId + ",\"ext\":\"\"}");
        pay = dialog(a, "PayDialogFragment").getView();
        assertEquals("￥77.00", text(pay, R.id.tv_charge_price));
        pay.findViewById(R.id.btn_confirm).performClick();
        assertEquals("未安装微信", toast("未安装微信"));
    }

    /**
     * Public and static so EventBus can call its subscriber. Counts RefreshTradeEvent posts.
     */
    public static class Refreshes {
        int count;

        @Subscribe
        public void on(RefreshTradeEvent e) {
            count++;
        }
    }

    @Test
    public void commonPageBridgeClosesTitlesCopiesAndReloads() throws Exception {
        CommonWebViewActivity1 a = open(CommonWebViewActivity1.class, c -> CommonWebViewActivity1.toCommonWebViewActivity1(c, host + "app.html", true, "Old"));
        // Bridge calls run as the page's script would. Their UI work is posted to the main thread,
        // hence the idle before each check.
        CommonWebViewActivity1.JSInterface1 js = (CommonWebViewActivity1.JSInterface1) bridge(a);
        js.setNavigationBarTitle("New");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New", a.getTvTitle().getText().toString());
        js.copy("T2024");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T2024", cm.getPrimaryClip().getItemAt(0).getText().toString());
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        // Registered only around reload, and delivered on the posting thread, so the count is
        // exactly the events reload posted.
        js.reload("");
        EventBus.getDefault().unregister(refreshes);
        assertEquals(1, refreshes.count);
        js.close("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchPageLoadsWithoutToolbarAndClosesFromTheBridge() {
        CommonWebViewActivity2 a = open(CommonWebViewActivity2.class, c -> CommonWebViewActivity2.toCommonWebViewActivity2(c, host + "search.html?k=pan"));
        // This address already has a query, so the token is appended with "&token=".
        assertTrue(loaded(a), loaded(a).startsWith(host + "search.html?k=pan&token="));
        assertEquals(CommonWebViewActivity2.class.getName(), navigate(a, "newpage://list.html").getComponent().getClassName());
        ((CommonWebViewActivity2.JSInterface1) bridge(a)).closeSearch("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    private static GoodsDetailWebViewActivity product(int goodsId) throws InterruptedException {
        GoodsDetailWebViewActivity a = open(GoodsDetailWebViewActivity.class,
                c -> JumpUtils.toGoodsDetailWebViewActivity(c, host + "product.html?goods_id=" + goodsId));
        // Gives background requests started during setup a moment, then runs what they posted to
        // the main thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void productPageLoadsTheGoodsAndCollectsThem() throws Exception {
        signIn();
        GoodsDetailWebViewActivity a = product(101);
        assertTrue(loaded(a), loaded(a).startsWith(host + "product.html?goods_id=101&token="));
        View collect = a.findViewById(R.id.iv_collect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertFalse(collect.isSelected());
        // Clicking collect as a member shows the success toast and selects the icon.
        collect.performClick();
        assertEquals("收藏成功", toast("收藏成功"));
        assertTrue(collect.isSelected());
        // A freshly opened screen for the same goods also shows it selected, so the state comes
        // from the server and not just the old view.
        assertTrue(product(101).findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void productPageSendsGuestsToSignInAndMembersToTheirScreens() throws Exception {
        SPUtils.remove("token");
        GoodsDetailWebViewActivity a = product(101);
        // A guest pressing collect is sent to the login screen.
        a.findViewById(R.id.iv_collect).performClick();
        assertEquals(MobileLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MobileLoginActivity.class.getName(), navigate(a, "cart://").getComponent().getClassName());
        signIn();
        a = product(101);
        // After signing in, a new screen for the same goods opens the cart instead of login.
        assertEquals(ShoppingCartActivity.class.getName(), navigate(a, "cart://").getComponent().getClassName());
        // paytype 1 from the product page goes to HomeSingleConfirmTradeActivity.
        Intent next = navigate(a, "goods://{\"paytype\":1,\"goods_id\":101,\"spec_id\":1011,\"goods_num\":1}");
        assertEquals(HomeSingleConfirmTradeActivity.class.getName(), next.getComponent().getClassName());
        navigate(a, "kefu://");
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment"));
    }

    @Test
    public void productPageGroupBuyPaysThroughThePintuanPaths() throws Exception {
        signIn();
        GoodsDetailWebViewActivity a = product(201);
        // A group-buy payload with h_id shows the group price and the order's charge side by side.
        navigate(a, "topay://{\"h_id\":7,\"p_id\":0}");
        View pay = dialog(a, "PayDialogFragment").getView();
        assertEquals("￥19.90", text(pay, R.id.tv_league_price));
        assertEquals("￥27.90", text(pay, R.id.tv_charge_price)); // what the order will charge, freight included
        pay.findViewById(R.id.btn_confirm).performClick();
        assertEquals("未安装微信", toast("未安装微信"));
    }

    @Test
    public void productPageShareMakesTheShareCard() throws Exception {
        signIn();
        GoodsDetailWebViewActivity a = product(101);
        View loading = a.findViewById(R.id.pb_loading);
        // Share payload with the goods' id, name, price and an image address on StubServer.
        navigate(a, "share://{\"goods_id\":101,\"goods_name\":\"U3RlZWwgcGFu\",\"goods_price\":\"59.00\",\"goods_image_url\":\""
                + StubServer.startForApp() + "/img/goods/101.png\"}");
        // The loading bar appears at once and hides when the card is done.
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(() -> loading.getVisibility() == View.GONE ? true : null);
        assertEquals(View.GONE, loading.getVisibility());
        // After the card is made, the content view holds a single child again.
        assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void productPageToolbarFollowsThePageScroll() {
        GoodsDetailWebViewActivity a = open(GoodsDetailWebViewActivity.class, c -> JumpUtils.toGoodsDetailWebViewActivity(c, host + "product.html?goods_id=101"));
        View bg = a.findViewById(R.id.fl_toolbar_bg);
        // Before any scroll report the toolbar background is fully transparent.
        assertEquals(0f, bg.getAlpha(), 0f);
        GoodsDetailWebViewActivity.JSInterface js = (GoodsDetailWebViewActivity.JSInterface) bridge(a);
        int bar = (int) a.getResources().getDimension(R.dimen.toolbarHeight);
        // A height equal to the toolbar's height makes the background opaque and shows the title.
        // A height of 0 returns it to transparent with the title invisible.
        js.h5height(String.valueOf(bar));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, bg.getAlpha(), 0f);
        assertEquals(View.VISIBLE, a.findViewById(com.game2000.zyqp.R.id.tv_title).getVisibility());
        js.h5height("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, bg.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, a.findViewById(com.game2000.zyqp.R.id.tv_title).getVisibility());
    }

    private static GlobalNotifyMessageBean notice(String content) {
        // content is spliced into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        return new Gson().fromJson("{\"board_type\":2,\"content\":\"" + content + "\",\"spec_data\":{\"goods\":301}}", GlobalNotifyMessageBean.class);
    }

    @Test
    public void productPageNoticeTickerTurnsThroughTheAppsNotices() {
        List<GlobalNotifyMessageBean> notices = IPinApp.getInstance().getNotifyMessageList();
        // Clears the app-wide list so only this test's notice can show.
        notices.clear();
        notices.add(notice("bought a pan"));
        GoodsDetailWebViewActivity a = open(GoodsDetailWebViewActivity.class, c -> JumpUtils.toGoodsDetailWebViewActivity(c, host + "product.html?goods_id=101"));
        LooperTextView ticker = a.findViewById(R.id.lpv_goods_notify);
        // the page binds the notice service and starts its ticker 3 s after it connects
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(ticker.isRun());
        assertEquals(View.VISIBLE, ticker.getVisibility());
        // Reads the message shown in the ticker's child at index 1.
        assertEquals("bought a pan", text(ticker.getChildAt(1), R.id.tv_message));
        notices.clear();
        // Posted events are handled on the posting thread. With an empty list the ticker hides,
        // and after a notice is added it runs again with the new text.
        EventBus.getDefault().post(new RefreshNotifyEvent());
        assertEquals(View.INVISIBLE, ticker.getVisibility());
        notices.add(notice("joined a group"));
        EventBus.getDefault().post(new RefreshNotifyEvent());
        assertTrue(ticker.isRun());
        assertEquals("joined a group", text(ticker.getChildAt(1), R.id.tv_message));
    }

    @Test
    public void groupBuyPageLoadsWithItsTitleAndOpensConfirmAndService() throws Exception {
        signIn();
        GoodsDetailWebViewActivity2 a = open(GoodsDetailWebViewActivity2.class,
                c -> JumpUtils.toGoodsDetailWebViewActivity2(c, host + "product_detail.html?h_id=7", "Fun league"));
        // An exact match: the stored token is appended with "&token=" and nothing follows it.
        assertEquals(host + "product_detail.html?h_id=7&token=" + SPUtils.get("token", ""), loaded(a));
        assertEquals("Fun league", text(a.getWindow().getDecorView(), com.game2000.zyqp.R.id.tv_title));
        Intent next = navigate(a, "gopay://{\"paytype\":0,\"h_id\":7,\"goods_id\":201,\"goods_num\":1}");
        assertEquals(ConfirmTradeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerChatActivity.class.getName(), navigate(a, "kefu://").getComponent().getClassName());
        navigate(a, "topay://{\"h_id\":7,\"p_id\":0}");
        assertEquals("￥19.90", text(dialog(a, "PayDialogFragment").getView(), R.id.tv_league_price));
    }

    @Test
    public void sharePageLoadsAndBuysForMembersOnly() throws Exception {
        // Starts as a guest, so the first buy attempt must go to login.
        SPUtils.remove("token");
        ShareWebViewActivity a = open(ShareWebViewActivity.class, c -> JumpUtils.toShareWebViewActivity(c, host + "share.html?goods_id=201&pid=3"));
        assertTrue(loaded(a), loaded(a).startsWith(host + "share.html?goods_id=201&pid=3&token="));
        String buy = "goods://{\"paytype\":1,\"goods_id\":201,\"goods_num\":1}";
        assertEquals(MobileLoginActivity.class.getName(), navigate(a, buy).getComponent().getClassName());
        signIn();
        // Gives the member an address before buying.
        address();
        Intent next = navigate(a, buy);
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        // the buy screen pays by WeChat ("wxpay") unless Alipay is chosen
        BuyActivity pay = Robolectric.buildActivity(BuyActivity.class, next).setup().get();
        // Waits until the amount text has loaded before pressing pay.
        await(() -> ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().length() > 0 ? true : null);
        pay.findViewById(R.id.tv_pay_immediately).performClick();
        // With no payment method chosen, the buy screen takes the default path and shows the same
        // toast.
        assertEquals("未安装微信", toast("未安装微信"));
    }
}
