/*
 * Checks checkout from a goods page for group and single buys, the pages shown once a group is
 * opened, and the group size and time options, against the StubServer started once per class. Each
 * test begins with a new member holding one address. open() puts one bag of dried mango into the
 * chosen confirm screen and stores that screen in `screen`, which text() reads. Results are read
 * back by posting straight to the order list, and the interactor test goes through answer(), which
 * runs a request and polls until its callback fires.
 */
package com.valmeren.zyqp.module.buy;

import static com.valmeren.zyqp.module.shoppingcart.ShoppingCartTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity;
import com.valmeren.zyqp.module.buy.entity.LeagueTimeEntity;
import com.valmeren.zyqp.module.buy.entity.ModifyTuanEntity;
import com.valmeren.zyqp.module.buy.interactor.GetTuanTimeInteractor;
import com.valmeren.zyqp.module.buy.interactor.ModifyTuanInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.module.buy.activity.HomeLeagueConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.HomeLeaguePaySuccessActivity;
import com.valmeren.zyqp.module.buy.activity.HomeSingleConfirmTradeActivity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.shoppingcart.ShoppingCartTest;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.stubserver.StubServer;

import org.json.JSONObject;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Group-buy and single-buy checkout from the goods page (HomeLeague…/HomeSingleConfirmTradeActivity). */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    private Activity screen;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Before
    public void memberWithAddress() throws Exception {
        // The member's mobile doubles as the consignee's phone, so the confirm screens find an
        // address ready.
        String mobile = ShoppingCartTest.member();
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee("Li Lei");
        a.setMobile(mobile);
        a.setArea_info("Zhejiang Hangzhou");
        a.setAddress("1 Lake Road");
        new ApiManager().getMyAccountApi().addUserAddress(a);
    }

    private static ApiResponseEntity<?> post(String path, JSONObject params) {
        return ApiHttpClient.getInstance().postNewSync(HttpConst.INSTANCE.getAPI_BASE_URL_NEW() + path, params, ApiResponseEntity.class);
    }

    /** One bag of dried mango (19.90), bought alone or in a new group. */
    private void open(Class<? extends Activity> type) throws InterruptedException {
        GoodsBuyEntity g = new GoodsBuyEntity();
        g.setGoods_id(201);
        g.setSpec_id(2011);
        g.setGoods_num(1);
        g.setType(1);
        // The goods travel under "extra_goods_info_bean", the key both confirm screens are opened
        // with; setup() sends their first requests and run() waits for the answers.
        screen = Robolectric.buildActivity(type, new Intent().putExtra("extra_goods_info_bean", g)).setup().get();
        run();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String orders(int state) throws Exception {
        // order_type filters the list, and the datas are stringified so a test can search them for
        // a goods title.
        return String.valueOf(post("/api/order/order_lists", new JSONObject().put("order_type", state)).getDatas());
    }

    @Test
    public void groupCheckoutByWechatPlacesTheOrderUnpaid() throws Exception {
        open(HomeLeagueConfirmTradeActivity.class);
        assertEquals("￥19.90", text(R.id.tv_league_price));
        // The charge is 8.00 above the 19.90 group price.
        assertEquals("￥27.90", text(R.id.tv_charge_price));
        screen.findViewById(R.id.btn_confirm).performClick();
        run();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The pay could not go on, yet the order was already placed and lists under type 50.
        assertTrue(orders(50).contains("Dried mango"));
    }

    @Test
    public void shopkeeperJoinsFreeAndLandsOnTheSuccessPage() throws Exception {
        // Paying the shop fee with free_shopper makes this member a shopkeeper before the confirm
        // screen opens; 200 is the success code.
        assertEquals(200, post("/api/wd/shop/pay", new JSONObject().put("pay_way", "free_shopper")).getResultCode());
        open(HomeLeagueConfirmTradeActivity.class);
        // the free option is chosen at once for a shopkeeper opening a group
        assertEquals("￥0.00", text(R.id.tv_charge_price));
        screen.findViewById(R.id.btn_confirm).performClick();
        run();
        // The success page is started with the new order's id under "extra_order_id", and the
        // order lists under type 20, not 50.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeLeaguePaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("extra_order_id"));
        assertTrue(orders(20).contains("Dried mango"));
        // the success page shows the goods and the one member of the new group
        screen = Robolectric.buildActivity(HomeLeaguePaySuccessActivity.class, next).setup().get();
        run();
        assertEquals("Dried mango 500g", text(R.id.tv_goods_title));
        // The first child of the member row carries a head image: the group's only member so far.
        assertNotNull(((ViewGroup) screen.findViewById(R.id.ll_league_container)).getChildAt(0).findViewById(R.id.civ_head_img));
        // A countdown starting 23:59 shows under a minute of the 24 hours has passed; the text
        // doubles as the failure message.
        assertTrue(text(R.id.tv_group_count_down_time), text(R.id.tv_group_count_down_time).startsWith("23:59:"));
        // two members are still missing, so the invite button is offered
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_invite).getVisibility());
    }

    @Test
    public void singleBuyByWechatPlacesTheOrderUnpaid() throws Exception {
        open(HomeSingleConfirmTradeActivity.class);
        assertEquals("￥27.90", text(R.id.tv_charge_price));
        screen.findViewById(R.id.btn_confirm).performClick();
        run();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(orders(50).contains("Dried mango"));
    }

    @Test
    public void halfPriceSuccessPageShowsTheGoodsAndTheMembersStillToCome() throws Exception {
        // Submits group h_id 7 directly with free_shopper, skipping the confirm screen; the
        // order_id comes back as a JSON number in a map.
        ApiResponseEntity<?> placed = post("/api/wd/wdpintuan/submit_pintuan", new JSONObject().put("h_id", 7).put("pay_name", "free_shopper"));
        int orderId = ((Number) ((Map<?, ?>) placed.getDatas()).get("order_id")).intValue();
        screen = Robolectric.buildActivity(HalfPaySuccessActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
        run();
        assertEquals("Dried mango 500g", text(R.id.tv_goods_a_title));
        // The group still needs two more members.
        assertEquals("还差2人即可成团", text(R.id.league_info_desc));
        assertEquals("Dried mango 500g", text(R.id.tv_goods_b_title));
        assertTrue(text(R.id.tv_countdown_time), text(R.id.tv_countdown_time).startsWith("23:59:"));
        // goods B comes with one image: a tap on the second slot opens nothing
        screen.findViewById(R.id.iv_goods_b_2).performClick();
        run();
        // No web-view dialog fragment was attached, so the tap on the empty slot did nothing.
        assertNull(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("WebViewDialogFragment"));
    }

    /**
     * Builds the interactor with a callback that stores its answer, runs it, and polls through
     * ShoppingCartTest.await until the stored value is non-null, then returns it.
     */
    private static <T> ApiResponseEntity<T> answer(java.util.function.Function<Interactor.Callback<ApiResponseEntity<T>>, com.valmeren.zyqp.net.AbsInteractor> request) throws Exception {
        AtomicReference<ApiResponseEntity<T>> got = new AtomicReference<>();
        request.apply(got::set).execute();
        return ShoppingCartTest.await(got::get);
    }

    /** PaySuccessActivity2's group options: the sizes and times offered, and changing them. */
    @Test
    public void groupSizeAndTimeOptionsFollowTheChanges() throws Exception {
        ShoppingCartTest.member();
        // For group 9001 the times list marks index 1 as selected.
        ApiResponseEntity<LeagueTimeEntity> times = answer(cb -> new GetTuanTimeInteractor(9001, 1, cb));
        assertEquals(1, times.getDatas().getList().get(1).getSelect());            // 24 hours
        // A size of 5 gives a total of 5 with all 5 still needed.
        ApiResponseEntity<ModifyTuanEntity> size = answer(cb -> new ModifyTuanInteractor(9001, 5, 0, cb));
        assertEquals(5, size.getDatas().getTotal_number());
        assertEquals(5, size.getDatas().getNeed_num());
        // A group size of 1 is refused with result code 400.
        assertEquals(400, GroupBuyTest.<ModifyTuanEntity>answer(cb -> new ModifyTuanInteractor(9001, 1, 0, cb)).getResultCode());
        // Only its effect is checked: the time selection it leaves behind.
        answer(cb -> new ModifyTuanInteractor(9001, 48, 1, cb));
        // After that call the selection moves from index 1 to index 2.
        assertEquals(1, GroupBuyTest.<LeagueTimeEntity>answer(cb -> new GetTuanTimeInteractor(9001, 1, cb)).getDatas().getList().get(2).getSelect());
    }
}
