/*
 * Drives the notice list, the notice detail, the customer-service chat and the push receiver under
 * Robolectric. Before each test a member with a mobile no earlier test used is signed in through
 * LoginViewModel against StubServer. Requests answer on worker threads, so every check waits in
 * await, which idles the main looper between short sleeps until a supplier gives a non-null value.
 * paidOrders and notices call ApiManager directly: the first sets up server state, and the second
 * reads the expected values that the screens must then show. The push test sends broadcasts with
 * JPush action names, then reads the shadowed NotificationManager and the activities started from
 * the application.
 */
package com.valmeren.zyqp.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.login.avtivity.MobileLoginActivity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.notify.activity.NotifyDetailActivity;
import com.valmeren.zyqp.module.notify.activity.NotifyManagerActivity;
import com.valmeren.zyqp.module.notify.activity.ServerChatActivity;
import com.valmeren.zyqp.module.notify.entity.NotifyListEntity;
import com.valmeren.zyqp.module.trade.activity.TradeDetailActivity;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity1;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * Notices (list and detail), the customer-service chat and push, from their screens and the receiver,
 * for a member signed in against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyScreensTest {
    /**
     * Passed to saveTrade for every order that paidOrders places.
     */
    private static final int PAN = 101, PAN_28CM = 1011;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any signIn, because every test talks to this server.
        StubServer.startForApp();
    }

    @Before
    public void signIn() throws Exception {
        // The mobile is "135" followed by eight zero-padded digits of the current microsecond
        // count. For example, nanoTime 123456789012345 gives 123456789012 microseconds, modulo
        // 10^8 that is 56789012, so the mobile is "13556789012". The member is new, so the notice
        // counts asserted below start from no orders.
        String mobile = String.format("135%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(app);
        // The code must be requested first. issuedCode stays null until the server has issued one,
        // so await waits for it before requestLogin uses it.
        login.requestSendVCode(mobile);
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        assertEquals("net_success", await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            // A missing value or "net_loading" maps to null so that await keeps waiting. Any final
            // status is returned and must equal "net_success".
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        }));
    }

    /** Runs the main looper until the value turns up (the requests answer on worker threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // There are at most 1000 rounds of idling plus a 10 ms sleep. If the value never appears,
        // the final get returns null, and callers that unbox it to int fail there.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            // Runs what the worker threads posted to the main thread, such as LiveData values and
            // adapter updates.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    private static void click(View v) {
        v.performClick();
        // Idling after the click lets handlers posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member pays n orders by the free path; the shop sends a notice (type 1) for each. */
    private static void paidOrders(int n) {
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee("Li Lei");
        a.setMobile("13500000000");
        a.setArea_info("Zhejiang Hangzhou");
        a.setAddress("1 Lake Road");
        ApiManager api = new ApiManager();
        // The calls here return their answers directly, with no listener. Every order reuses this
        // one new address id.
        int address = api.getMyAccountApi().addUserAddress(a).getDatas().getAddress_id();
        for (int i = 0; i < n; i++) {
            // Each round creates one order and pays it by the "free_shopper" path, and result code
            // 200 is required. Each paid order gives one notice.
            String id = api.getTradeApi().saveTrade(0, PAN, PAN_28CM, 1, 0, 0, 0, 0, 0, address, "wdpay", 0, "", 0, 0).getDatas().getOrder_id();
            assertEquals(200, api.getTradeApi().getTradePayInfo("free_shopper", id).getResultCode());
        }
    }

    private static List<NotifyListEntity.DataBean> notices() {
        // Reads the first page of ten notices straight from the server, newest first as the list
        // shows them. The tests use these as the expected values.
        return new ApiManager().getNotifyApi().notifyList(1, 10).getDatas().getList();
    }

    private static int rows(RecyclerView list) {
        // For example, an adapter count of 12 means 10 notice rows.
        return list.getAdapter().getItemCount() - 2; // the list's refresh header and load-more footer
    }

    @Test
    public void noticeListShowsTenAPageLoadsMoreAndOpensTheDetail() throws Exception {
        // Eleven notices are one more than a page of ten, so the second page holds exactly one
        // row.
        paidOrders(11);
        // Seeds a count so the test can check that opening the screen clears it. Getting the
        // default -1 back shows the stored count is gone.
        SPUtils.put("notify_count", 1);
        NotifyManagerActivity screen = Robolectric.buildActivity(NotifyManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.crv_notify_list);
        // await gives null if the list never reaches ten rows, and unboxing that null makes the
        // test fail at this line.
        assertEquals(10, (int) await(() -> rows(list) == 10 ? 10 : null));
        assertEquals(-1, SPUtils.get("notify_count", -1));

        // Because position 0 is the header, position rows(list) (10 here) is the last notice row.
        // The scroll is laid out by idling, and the idle scroll state is then delivered by hand so
        // that the list's load-more runs.
        list.scrollToPosition(rows(list));
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page adds the eleventh notice.
        assertEquals(11, (int) await(() -> rows(list) == 11 ? 11 : null));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the first notice, because position 0 is the refresh header.
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Order paid", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        click(first);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the id of the notice the server lists first, which is the one
        // shown at the top.
        assertEquals(notices().get(0).getMessage_id(), detail.getIntExtra(NotifyDetailActivity.EXTRA_MESSAGE_ID, -1));
    }

    @Test
    public void noticeDetailShowsTheContentMarksItReadAndShowsMore() throws Exception {
        // One paid order gives exactly one notice, so index 0 below is that notice.
        paidOrders(1);
        NotifyListEntity.DataBean notice = notices().get(0);
        Intent intent = new Intent(app, NotifyDetailActivity.class).putExtra(NotifyDetailActivity.EXTRA_MESSAGE_ID, notice.getMessage_id());
        NotifyDetailActivity screen = Robolectric.buildActivity(NotifyDetailActivity.class, intent).setup().get();
        View more = screen.findViewById(R.id.fl_container);
        // The more-container turning visible marks that the detail answer has been applied. The
        // returned value is not used.
        await(() -> more.getVisibility() == View.VISIBLE ? true : null);
        WebView web = screen.findViewById(R.id.webview_notify);
        // The detail renders the notice content through WebView.loadData, which the shadow
        // records.
        assertTrue(shadowOf(web).getLastLoadData().data.contains(notice.getMessage_content()));
        // After the detail has been shown, the server reports the notice's state as 1.
        assertEquals(1, notices().get(0).getMessage_p_state());

        click(screen.findViewById(R.id.btn_show_more));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity1.class.getName(), page.getComponent().getClassName());
        // Show more opens the order page for the notice's order id, so the URL must end with that
        // message_oid.
        assertTrue(page.getStringExtra("extra_url").endsWith("orderDetail.html?order_id=" + notice.getMessage_oid()));

        // signed out, the detail sends the member to sign in instead
        SPUtils.remove("token");
        NotifyDetailActivity out = Robolectric.buildActivity(NotifyDetailActivity.class, intent).setup().get();
        assertEquals(MobileLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Scrolling and idling first lays out the row. Without that, findViewByPosition can return
     * null for a row that is off screen.
     */
    private static String text(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void chatShowsTheNewestPagePullsOlderSendsAndPollsTheAnswer() throws Exception {
        ApiManager api = new ApiManager();
        // Six questions and their six answers make twelve messages on the server.
        for (int i = 1; i <= 6; i++) api.getNotifyApi().sendMessage("question " + i); // and six answers
        ActivityController<ServerChatActivity> c = Robolectric.buildActivity(ServerChatActivity.class).setup();
        ServerChatActivity screen = c.get();
        RecyclerView chat = screen.findViewById(R.id.xrv_chat);
        // The first page holds the newest ten of the twelve messages, so the oldest question and
        // its answer are left out and "question 2" is on top.
        await(() -> chat.getAdapter().getItemCount() == 10 ? true : null);
        assertEquals("question 2", text(chat, 0));

        // a pull brings the older messages to the top; once they run out it says so
        SwipeRefreshLayout swipe = screen.findViewById(R.id.chat_swipe_layout);
        // The listener sits in SwipeRefreshLayout's private field mListener. It is read by
        // reflection so the test can fire onRefresh as a pull gesture would.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // The pull prepends the remaining two messages, so the count goes from 10 to 12 and
        // "question 1" comes to the top.
        await(() -> chat.getAdapter().getItemCount() == 12 ? true : null);
        assertEquals("question 1", text(chat, 0));
        swipe.setRefreshing(true); // as a pull shows it
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // With nothing older left, this pull ends with the spinner turned off.
        await(() -> swipe.isRefreshing() ? null : true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // The toast is checked straight after the call with no idling, so it must come
        // synchronously from the state the previous pull left.
        assertEquals("没有更多记录了", ShadowToast.getTextOfLatestToast());

        EditText input = screen.findViewById(R.id.et_input);
        input.setText("   ");
        click(screen.findViewById(R.id.btn_send));
        // A message of blanks only is refused with a toast, and nothing is added.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("  Where is my parcel?  ");
        click(screen.findViewById(R.id.btn_send));
        // Surrounding blanks are trimmed before sending. The sent message is row 13, the last
        // position 12, and the input is emptied.
        await(() -> chat.getAdapter().getItemCount() == 13 ? true : null);
        assertEquals("", input.getText().toString());
        assertEquals("Where is my parcel?", text(chat, 12));

        // the poll runs after 5 s and adds what the service wrote, once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> chat.getAdapter().getItemCount() == 14 ? true : null);
        // Another 10 s of looper time plus real time for worker threads must add nothing more,
        // which shows the poll adds the service's answer once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, chat.getAdapter().getItemCount());
        // The count is 19, the length of the trimmed "Where is my parcel?", not the 23 characters
        // typed with blanks.
        assertTrue(text(chat, 13).startsWith("Service has your message (19 characters)"));
        c.pause();
    }

    @Test
    public void pushShowsANotificationAndATapOpensTheScreenItsTypeNames() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The package is set so that the app's own receiver gets the broadcast. EXTRA is a JSON
        // string whose type chooses the screen and whose params carry the ids.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.TITLE", "Notice").putExtra("cn.jpush.android.MESSAGE", "Your order is paid")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":1,\"params\":{\"message_id\":42}}");
        app.sendBroadcast(message);
        // Broadcasts reach receivers only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your order is paid", shadowOf(shown.get(0)).getContentText());
        // The tap intent saved in the notification's PendingIntent opens the detail for message_id
        // 42, taken from EXTRA.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotifyDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(42, tap.getIntExtra(NotifyDetailActivity.EXTRA_MESSAGE_ID, -1));
        // The type-1 notice raises the stored notice count to 1.
        assertEquals(1, SPUtils.get("notify_count", 0));

        // no notification for a chat message while the chat is in front
        ServerChatActivity.isForeground = true;
        // putExtra replaces EXTRA on the same Intent, so this broadcast differs from the first one
        // only in type and id.
        app.sendBroadcast(message.putExtra("cn.jpush.android.EXTRA", "{\"type\":7,\"params\":{\"message_id\":43}}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The static flag is reset before asserting, so a failure here does not leave it set for
        // later tests.
        ServerChatActivity.isForeground = false;
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // a later notification leaves the earlier one's tap as it was
        Thread.sleep(2);
        app.sendBroadcast(message.putExtra("cn.jpush.android.EXTRA", "{\"type\":0,\"params\":{\"message_id\":41}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        // The first Notification object is read again. Its PendingIntent must still carry 42, not
        // the later 41.
        assertEquals(42, shadowOf(shown.get(0).contentIntent).getSavedIntent().getIntExtra(NotifyDetailActivity.EXTRA_MESSAGE_ID, -1));

        // a tapped notification of an order opens the order
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":9,\"params\":{\"order_id\":77}}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the order screen from the application, so the shadow of the
        // application records it. The order id arrives as the string "77".
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("77", order.getStringExtra(TradeDetailActivity.EXTRA_TRADE_NO));
        // Only that one activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
