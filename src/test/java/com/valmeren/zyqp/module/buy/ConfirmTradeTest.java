/*
 * Drives the order-confirm and pay screens under Robolectric against the StubServer, which is
 * started once per class. Each test starts from a new member who has one address and two ticked
 * cart lines. The helpers share the `screen` field: open() builds an activity, waits for its first
 * answers and makes it the screen that text(), click() and next() then read. Server-side results
 * are checked apart from the screens by posting straight to the API with post(). A test must call
 * next() on the screen that started an activity before open() replaces that screen.
 */
package com.valmeren.zyqp.module.buy;

import static com.valmeren.zyqp.module.shoppingcart.ShoppingCartTest.add;
import static com.valmeren.zyqp.module.shoppingcart.ShoppingCartTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.PayChannelActivity;
import com.valmeren.zyqp.module.buy.activity.TradeGoodsListActivity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.shoppingcart.ShoppingCartTest;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.stubserver.StubServer;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valmeren.zyqp.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Confirming an order (ConfirmTradeActivity) from the cart or a direct buy, then paying it (PayChannelActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTradeTest {
    /**
     * The activity the helpers read and click, set only by open(); once the next screen is opened,
     * text() and next() no longer reach the earlier one.
     */
    private Activity screen;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /** A member with an address to ship to and the pan (59.00) and two knives (35.50 each) ticked in the cart. */
    @Before
    public void memberWithCart() throws Exception {
        // The returned mobile doubles as the address's phone number.
        String mobile = ShoppingCartTest.member();
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee("Li Lei");
        a.setMobile(mobile);
        a.setArea_info("Zhejiang Hangzhou");
        a.setAddress("1 Lake Road");
        new ApiManager().getMyAccountApi().addUserAddress(a);
        // Goods 101 spec 1011 once and goods 102 spec 1021 twice: 59.00 + 2 × 35.50 = 130.00, the
        // goods total the tests expect.
        add(101, 1011, 1);
        add(102, 1021, 2);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its first requests go
        // out; run() then waits for their answers before any view is read.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        run();
        screen = a;
        return a;
    }

    private ConfirmTradeActivity fromCart() throws InterruptedException {
        // A null intent carries no goods extra, so the screen confirms what is ticked in the cart
        // instead of a single direct-buy item.
        return open(ConfirmTradeActivity.class, null);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        run();
    }

    private Intent next() {
        // Takes the next started-activity intent off the shadow's queue, so each call returns a
        // different one, or null once none remain.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static ApiResponseEntity<?> post(String path, JSONObject params) {
        // A synchronous post to the new API base; the datas come back as plain maps and lists,
        // which the tests stringify or cast.
        return ApiHttpClient.getInstance().postNewSync(HttpConst.INSTANCE.getAPI_BASE_URL_NEW() + path, params, ApiResponseEntity.class);
    }

    @Test
    public void cartConfirmShowsTheTickedGoodsAddressAndPrice() throws Exception {
        fromCart();
        assertEquals("Li Lei", text(R.id.tv_name));
        // Lines are counted, not pieces: the two knives make one line, so three pieces count as 2.
        assertEquals("共2件", text(R.id.tv_total_count));
        // 130.00 less the 5.00 voucher gives the 125.00 to pay below.
        assertEquals("130.00", text(R.id.tv_total_sales));
        assertEquals("0.00", text(R.id.tv_freight_money));
        assertEquals("¥125.00", text(R.id.tv_pay_money)); // the newcomer's first usable voucher, taken at once
    }

    @Test
    public void directBuyConfirmsTheOneGoodsWithFreight() throws Exception {
        GoodsBuyEntity g = new GoodsBuyEntity();
        g.setGoods_id(101);
        g.setSpec_id(1012);
        g.setGoods_num(1);
        // Spec 1012 of goods 101, one piece, under "extra_data": 69.00 + 8.00 freight = 77.00,
        // less 5.00 = 72.00.
        open(ConfirmTradeActivity.class, new Intent().putExtra("extra_data", g));
        // The title is read inside the single-goods container, so the match comes from that layout
        // and not from another view with the same id.
        assertEquals("Steel pan 28cm", ((TextView) screen.findViewById(R.id.cl_single_container).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥72.00", text(R.id.tv_pay_money)); // 69.00 and 8.00 freight, less the first usable voucher
    }

    @Test
    public void choosingTheVoucherRepricesTheOrder() throws Exception {
        ConfirmTradeActivity c = fromCart();
        assertEquals("¥125.00", text(R.id.tv_pay_money)); // the first usable voucher, taken at once
        click(R.id.lbv2_discount);
        // The voucher list is a dialog fragment tagged "selectDiscount"; adapter position 1 is its
        // second voucher, tapped before confirming.
        DialogFragment pick = (DialogFragment) c.getSupportFragmentManager().findFragmentByTag("selectDiscount");
        ((RecyclerView) pick.getDialog().findViewById(R.id.xrv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.getDialog().findViewById(R.id.btn_confirm).performClick();
        run();
        // 130.00 less the chosen 10.00 voucher = 120.00; the new voucher replaces the 5.00 one
        // instead of adding to it.
        assertEquals("¥120.00", text(R.id.tv_pay_money));
        assertEquals("-10.00", text(R.id.tv_discount_coupon));
    }

    @Test
    public void addressPickerAsksTheAddressBookAndClearsWhenLeftWithoutChoice() throws Exception {
        fromCart();
        click(R.id.iv_address_more);
        Intent ask = next();
        assertEquals(AddressManagerActivity.class.getName(), ask.getComponent().getClassName());
        // The address book is opened in select mode, flagged by "select_address".
        assertTrue(ask.getBooleanExtra("select_address", false));
        // Cancelling with no data drops the shown address: the hint text returns and the name is
        // emptied.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("请填写收货地址", text(R.id.tv_address));
        assertEquals("", text(R.id.tv_name));
    }

    @Test
    public void goodsListShowsTheShopAndItsGoods() throws Exception {
        fromCart();
        click(R.id.iv_check_trade_goods);
        Intent list = next();
        assertEquals(TradeGoodsListActivity.class.getName(), list.getComponent().getClassName());
        open(TradeGoodsListActivity.class, list);
        // 3 rows: one shop row and the two goods lines from the cart.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_trade_goods_list)).getAdapter().getItemCount());
    }

    @Test
    public void submitOrdersTheCartAndPayingByWechatLeavesItUnpaid() throws Exception {
        post("/api/member/spree", new JSONObject());
        fromCart();
        assertEquals("¥125.00", text(R.id.tv_pay_money));
        click(R.id.tv_pay_immediately);
        // Submitting starts the pay-channel screen; nothing is paid yet.
        Intent pay = next();
        assertEquals(PayChannelActivity.class.getName(), pay.getComponent().getClassName());
        open(PayChannelActivity.class, pay);
        // the screen preselects the member's first usable voucher (the newcomer's 5 off over 30)
        assertEquals("立即支付125.00元", text(R.id.btn_to_pay));
        click(R.id.btn_to_pay);
        // the stand-in answers unpaid with the data for the WeChat SDK; no WeChat on this device
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Order type 50 is the list the tests treat as unpaid, and the knife must appear in it.
        assertTrue(String.valueOf(post("/api/order/order_lists", new JSONObject().put("order_type", 50)).getDatas()).contains("Chef knife"));
        // the ordered lines left the cart
        assertEquals("{valid=[], invalid=[]}", String.valueOf(post("/api/cart/rows", new JSONObject()).getDatas()));
    }

    @Test
    public void wechatAnswerReachesThePayScreenWhichOpensTheOrder() throws Exception {
        fromCart();
        click(R.id.tv_pay_immediately);
        // `pay` is kept because the started-activity check below must read this screen, whatever
        // `screen` holds later.
        Activity pay = open(PayChannelActivity.class, next());
        click(R.id.btn_to_pay); // the pay answer names the order (group_id)
        // WeChat hands its answer to the entry activity; a cancel (-2) is a failed payment
        PayResp cancel = new PayResp();
        cancel.errCode = -2;
        // The entry activity is built on its own and handed the response directly, the way the
        // platform would deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancel);
        run();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Bundle web = shadowOf(pay).getNextStartedActivity().getExtras();
        // The first order in the unfiltered list is taken as the one just placed; its id is a JSON
        // number, hence the Number cast and intValue.
        Object id = ((Map<?, ?>) ((List<?>) ((Map<?, ?>) post("/api/order/order_lists", new JSONObject()).getDatas()).get("list")).get(0)).get("order_id");
        boolean order = false;
        // Every extra is checked because the test does not fix which key carries the URL; any
        // value ending in this order's group_id passes.
        for (String k : web.keySet()) order |= String.valueOf(web.get(k)).endsWith("orderDetail.html?group_id=" + ((Number) id).intValue());
        assertTrue(order);
    }
}
