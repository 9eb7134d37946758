/*
 * Exercises the trade interactors directly against StubServer, with no screens. Each interactor is
 * built around a callback; answer() stores what the callback gets in an AtomicReference and waits
 * for it while await runs the main looper. The tests move an order through the states the server
 * reports: 50 unpaid, 20 paid, 30 shipped, 40 received and awaiting a comment, and on to finished.
 * They also check how the list pages and filters, and that each step taken out of turn gets a 400.
 * signIn sets ship_after to 3600 so paid orders wait; paidAndShipped sets it to 0, and shipLater
 * clears it after each test.
 */
package com.valmeren.zyqp.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.trade.entity.ExpressDetailEntity;
import com.valmeren.zyqp.module.trade.entity.TradeCommentEntity;
import com.valmeren.zyqp.module.trade.entity.TradeDetailsEntity;
import com.valmeren.zyqp.module.trade.entity.TradeListItemEntity;
import com.valmeren.zyqp.module.trade.interactor.ConfirmReceiveInteractor;
import com.valmeren.zyqp.module.trade.interactor.ExpressDetailInteractor;
import com.valmeren.zyqp.module.trade.interactor.GetTradePayInfoInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeCancelInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeCommentInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeDetailInteractor;
import com.valmeren.zyqp.module.trade.interactor.TradeListInteractor;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * My orders (native list), cancel, pay, confirm receipt, comment, order detail and tracking through the
 * trade interactors against the stand-in shop server, for a member signed in through LoginViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Set to 3600 before each test so a paid order stays unshipped, and to 0 by paidAndShipped so
     * it shows as shipped.
     */
    private static final String SHIP_AFTER = "zyqp.stub.ship_after";
    private static final int PAN = 101, PAN_28CM = 1011;

    private int addressId;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /** Signs a new member in (the token lands in SP) and gives them an address to ship to. */
    @Before
    public void signIn() throws Exception {
        // The "137" prefix differs from the other test class's "136", so members from the two
        // classes never share a number; the other eight digits come from the microsecond clock
        // modulo 10^8.
        String mobile = String.format("137%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        // Unlike the screen tests, sign-in must end in net_success here, or every later request
        // would run without a member.
        assertEquals("net_success", await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        }));
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee("Li Lei");
        a.setMobile(mobile);
        a.setArea_info("Zhejiang Hangzhou");
        a.setAddress("1 Lake Road");
        addressId = new ApiManager().getMyAccountApi().addUserAddress(a).getDatas().getAddress_id();
        System.setProperty(SHIP_AFTER, "3600");
    }

    @After
    public void shipLater() {
        System.clearProperty(SHIP_AFTER);
    }

    /** Runs the main looper until the value turns up (the interactors answer on worker threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // idle() runs only main-looper tasks already due and does not advance the looper clock;
        // the 10 ms sleep lets worker threads post their answers, for up to 1000 rounds.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Starts the interactor the factory builds around a callback and waits for its answer. */
    private static <T> T answer(Function<Interactor.Callback<T>, AbsInteractor> interactor) throws InterruptedException {
        AtomicReference<T> got = new AtomicReference<>();
        // got::set serves as the callback, so whatever the interactor delivers becomes the answer;
        // a null answer looks like no answer and waits until await gives up.
        interactor.apply(got::set).execute();
        return await(got::get);
    }

    /** Places an unpaid order for the pan (submitted with WeChat pay, which the stand-in leaves unpaid). */
    private String order() {
        BuyEntity b = new ApiManager().getTradeApi().saveTrade(0, PAN, PAN_28CM, 1, 0, 0, 0, 0, 0, addressId, "wdpay", 0, "", 0, 0).getDatas();
        // Every order placed with wdpay is expected to come back with is_pay 1.
        assertEquals(1, b.getIs_pay());
        return b.getOrder_id();
    }

    /**
     * Pages start at 1; tab is the order-state filter, with 0 meaning all states.
     */
    private List<TradeListItemEntity.DataBean> list(int page, int tab) throws InterruptedException {
        ApiResponseEntity<TradeListItemEntity> r = answer(cb -> new TradeListInteractor(page, tab, cb));
        assertEquals(200, r.getResultCode());
        return r.getResultData().getList();
    }

    private ApiResponseEntity pay(String way, String orderId) throws InterruptedException {
        return answer(cb -> new GetTradePayInfoInteractor(way, orderId, cb));
    }

    /** Pays the order by the free path and lets the shop ship it. */
    private void paidAndShipped(String orderId) throws InterruptedException {
        assertEquals(200, pay("free_shopper", orderId).getResultCode());
        System.setProperty(SHIP_AFTER, "0");
    }

    @Test
    public void orderListIsPagedByTenAndFilteredByTab() throws Exception {
        // Eleven orders give a total of 2 pages at ten per page: ten rows on page 1 and one on
        // page 2.
        for (int i = 0; i < 11; i++) order();
        ApiResponseEntity<TradeListItemEntity> first = answer(cb -> new TradeListInteractor(1, 0, cb));
        assertEquals(2, first.getResultData().getTotal());
        assertEquals(10, first.getResultData().getList().size());
        TradeListItemEntity.DataBean row = first.getResultData().getList().get(0);
        assertEquals("Steel pan 28cm", row.getGoods_name());
        assertEquals("28cm", row.getGoods_spec());
        assertEquals(50, row.getOrder_state());
        assertEquals("待付款", row.getOrder_status_desc());
        assertEquals(59f, row.getGoods_price(), 0.001);
        // Each row carries the goods price of 59 and the pay amount of 67.
        assertEquals(67f, row.getPay_amount(), 0.001);
        assertEquals(1, list(2, 0).size());
        assertEquals(10, list(1, 50).size());
        // Tab 50 holds the unpaid orders, which is all ten on page 1, while tab 20 (paid) is still
        // empty.
        assertTrue(list(1, 20).isEmpty());
    }

    @Test
    public void cancelTakesAnUnpaidOrderOffTheToPayTab() throws Exception {
        String id = order();
        ApiResponseEntity r = answer(cb -> new TradeCancelInteractor(id, cb));
        assertEquals(200, r.getResultCode());
        assertTrue(list(1, 50).isEmpty());
        // A cancelled order leaves tab 50 but stays in the all-orders list with its cancelled
        // status text.
        assertEquals("已取消", list(1, 0).get(0).getOrder_status_desc());
    }

    @Test
    public void payingByOrderIdLeavesWechatUnpaidAndPaysTheFreePath() throws Exception {
        String id = order();
        ApiResponseEntity<BuyEntity> wx = answer(cb -> new GetTradePayInfoInteractor("wdpay", id, cb));
        assertEquals(200, wx.getResultCode());
        assertEquals(1, wx.getDatas().getIs_pay());
        // Paying by wdpay returns WeChat pay data with a prepay id, but the order stays unpaid in
        // tab 50.
        assertNotNull(wx.getDatas().getWx_pay_data().getPrepayid());
        assertEquals(1, list(1, 50).size());

        assertEquals(200, pay("free_shopper", id).getResultCode());
        assertEquals(id, list(1, 20).get(0).getOrder_id());
        // A second free payment of the same order is refused with 400.
        assertEquals(400, pay("free_shopper", id).getResultCode());
    }

    @Test
    public void confirmReceiptMovesAShippedOrderToAwaitingComment() throws Exception {
        String id = order();
        paidAndShipped(id);
        ApiResponseEntity r = answer(cb -> new ConfirmReceiveInteractor(id, cb));
        assertEquals(200, r.getResultCode());
        // Confirming receipt moves the order from the shipped tab 30 to tab 40.
        assertEquals(id, list(1, 40).get(0).getOrder_id());
        assertTrue(list(1, 30).isEmpty());
    }

    @Test
    public void commentWithThreeRatingsCompletesTheOrder() throws Exception {
        String id = order();
        paidAndShipped(id);
        answer(cb -> new ConfirmReceiveInteractor(id, cb));
        TradeCommentEntity c = new TradeCommentEntity();
        c.setComment_quality(4f);
        c.setComment_service(5f);
        c.setComment_logistics(3f);
        c.setOrder_id(id);
        ApiResponseEntity r = answer(cb -> new TradeCommentInteractor(c, cb));
        assertEquals(200, r.getResultCode());
        // A comment with three ratings takes the order out of tab 40, and the all-orders list
        // shows it finished.
        assertTrue(list(1, 40).isEmpty());
        assertEquals("已完成", list(1, 0).get(0).getOrder_status_desc());
    }

    @Test
    public void trackingGivesTheTraceInTimeOrderWithTheNewestInTheDetail() throws Exception {
        String id = order();
        paidAndShipped(id);
        ApiResponseEntity<ExpressDetailEntity> r = answer(cb -> new ExpressDetailInteractor(id, cb));
        assertEquals(200, r.getResultCode());
        ExpressDetailEntity e = r.getResultData();
        assertTrue(e.getExpress_code().startsWith("SE" + id));
        assertNotNull(e.getName());
        List<ExpressDetailEntity.DataBean> info = e.getInfo();
        // The trace starts with "Order placed", and each later time is no earlier than the one
        // before it.
        assertEquals("Order placed", info.get(0).getStatus());
        // the screen shows the list last to first, so the last entry is the newest
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 1; i < info.size(); i++) {
            assertFalse(f.parse(info.get(i).getTime()).before(f.parse(info.get(i - 1).getTime())));
        }
        ExpressDetailEntity.DataBean newest = info.get(info.size() - 1);

        ApiResponseEntity<TradeDetailsEntity> d = answer(cb -> new TradeDetailInteractor(id, cb));
        TradeDetailsEntity.DeliverDataBean deliver = d.getResultData().getDeliver();
        assertEquals(e.getExpress_code(), deliver.getE_code());
        // The order detail's delivery block shows the same tracking number and the newest trace
        // status, with state 30 and a nonzero shipping time.
        assertEquals(newest.getStatus(), deliver.getDeliver_info().getContent());
        assertEquals("Li Lei", deliver.getReceive_name());
        assertEquals(30, d.getResultData().getOrder().getOrder_state());
        assertTrue(d.getResultData().getOrder().getShipping_time() > 0);
    }

    @Test
    public void eachStepAnswersAnErrorOutOfTurn() throws Exception {
        String id = order();
        // Confirming an unpaid order gets 400 with the message "the order is not on its way", and
        // commenting on it is refused too.
        ApiResponseEntity early = answer(cb -> new ConfirmReceiveInteractor(id, cb));
        assertEquals(400, early.getResultCode());
        assertEquals("the order is not on its way", early.getResultMsg());
        TradeCommentEntity c = new TradeCommentEntity();
        c.setComment_quality(5f);
        c.setOrder_id(id);
        assertEquals(400, ((ApiResponseEntity) answer(cb -> new TradeCommentInteractor(c, cb))).getResultCode());
        // paid but not yet shipped: no longer cancellable, not yet receivable, no tracking number
        assertEquals(200, pay("free_shopper", id).getResultCode());
        assertEquals(400, ((ApiResponseEntity) answer(cb -> new TradeCancelInteractor(id, cb))).getResultCode());
        assertEquals(400, ((ApiResponseEntity) answer(cb -> new ConfirmReceiveInteractor(id, cb))).getResultCode());
        ApiResponseEntity<ExpressDetailEntity> e = answer(cb -> new ExpressDetailInteractor(id, cb));
        // Before shipping there is no tracking number yet, and the trace holds two steps.
        assertNull(e.getResultData().getExpress_code());
        assertEquals(2, e.getResultData().getInfo().size());
    }
}
