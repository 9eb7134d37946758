/*
 * Drives the shopping cart activity from its screen against the StubServer, with a newly signed-in
 * member before each test. Helpers seed the cart over HTTP, open the activity, click rows or bars,
 * and let the main looper run so the server's answers reach the views. Each test then reads the
 * checkout label, the total and the adapters' item counts. The static helpers member, await, run
 * and add are public and static, so other test classes can reuse them.
 */
package com.valmeren.zyqp.module.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.shoppingcart.activity.ShoppingCartActivity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

/** The cart screen (ShoppingCartActivity with ShoppingCartFragment) against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    /**
     * The activity under test; it is set by open, so the text, list and click helpers work only
     * after open has run.
     */
    private ShoppingCartActivity cart;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Before
    public void signIn() throws Exception {
        // Signs in a new mobile number for each test, so that each test works on its own member's
        // cart.
        member();
    }

    /** Signs a new member in (the token lands in SP); returns the mobile number. */
    public static String member() throws Exception {
        // The mobile is 136 plus the last eight digits of the microsecond clock, zero-padded; for
        // example 1234567890123 µs gives 67890123 and the mobile 13667890123.
        String mobile = String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        // The login needs the code the server issued for this mobile, so it waits until StubServer
        // reports that code.
        login.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        await(() -> {
            NetResource<?> r = login.getLoginLiveData().getValue();
            // Yields null while no result has arrived or the status is still loading, which keeps
            // await polling until login succeeds or fails.
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        });
        return mobile;
    }

    /**
     * Polls up to 500 times. Each round idles the main looper and sleeps 10 ms, giving at least
     * about five seconds of waiting. After the last round it returns the supplier's value, which
     * may still be null, and the caller's assertion then fails.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Runs the main looper a while, letting the server answer. */
    public static void run() throws InterruptedException {
        // Fifteen rounds, each moving the looper's clock 100 ms and sleeping 30 ms of real time.
        // That gives 1.5 s of posted and delayed work and roughly half a second for network
        // threads to reply.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Puts goods in the member's cart through the server's add path (the app itself never calls it). */
    public static void add(int goodsId, int specId, int num) throws Exception {
        // Posts synchronously to the cart-add endpoint, so the line is on the server before open
        // reads the cart.
        ApiResponseEntity<?> r = ApiHttpClient.getInstance().postNewSync(HttpConst.INSTANCE.getAPI_BASE_URL_NEW() + "/api/cart/add",
                new JSONObject().put("goods_id", goodsId).put("spec_id", specId).put("goods_num", num), ApiResponseEntity.class);
        assertEquals(200, r.getResultCode());
    }

    private void open() throws InterruptedException {
        // setup takes the activity through create, start and resume. run then waits for the cart
        // request to come back.
        cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        run();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return cart.findViewById(R.id.rv_shopping_cart_list);
    }

    /** Clicks the view of the given id in the cart row at the position. */
    private void click(int position, int id) throws InterruptedException {
        // Looks up the row through the list's view holder, so the row must already be laid out.
        // After the click, run lets the resulting server call and refresh finish.
        list().findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        run();
    }

    private void click(int id) throws InterruptedException {
        cart.findViewById(id).performClick();
        run();
    }

    /** The pan (59.00) and two knives (35.50 each) in stock, one green tea out of stock. */
    private void openWithThreeLines() throws Exception {
        add(101, 1011, 1);
        add(102, 1021, 2);
        add(202, 2021, 1);
        open();
    }

    @Test
    public void cartShowsItsLinesAndTotals() throws Exception {
        openWithThreeLines();
        // the shop's header and its two lines; the invalid goods under their own header
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("结算(3)", text(R.id.tv_next));
        // 59.00 + 2 × 35.50 = 130.0. All lines start ticked, so the count reads 1 + 2 = 3.
        assertEquals("¥130.0", text(R.id.tv_total_sales));
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.rv_shopping_cart_invalid_list)).getAdapter().getItemCount());
    }

    @Test
    public void tickingALineTheShopOrAllRetotals() throws Exception {
        openWithThreeLines();
        // Unticking row 1, the pan, leaves the two knives: count 2 and 2 × 35.50 = 71.0. The
        // bottom select-all then shows unselected.
        click(1, R.id.iv_select_all);
        assertEquals("结算(2)", text(R.id.tv_next));
        assertEquals("¥71.0", text(R.id.tv_total_sales));
        assertTrue(!cart.findViewById(R.id.iv_select_all).isSelected());
        // the shop's header, not all ticked, ticks all its lines
        click(0, R.id.iv_select_all);
        assertEquals("结算(3)", text(R.id.tv_next));
        assertEquals("¥130.0", text(R.id.tv_total_sales));
        assertTrue(cart.findViewById(R.id.iv_select_all).isSelected());
        // Select-all is selected at this point, so clicking it unticks every line and the count
        // and total fall to zero.
        click(R.id.iv_select_all);
        assertEquals("结算(0)", text(R.id.tv_next));
        assertEquals("¥0.0", text(R.id.tv_total_sales));
    }

    @Test
    public void plusAndMinusChangeTheQuantityButNotBelowOne() throws Exception {
        openWithThreeLines();
        // Pan quantity 1 → 2 gives count 4 and 2 × 59 + 71 = 189.0.
        click(1, R.id.iv_plus);
        assertEquals("结算(4)", text(R.id.tv_next));
        assertEquals("¥189.0", text(R.id.tv_total_sales));
        click(1, R.id.iv_minus);
        // The second minus would take the pan from 1 to 0. The quantity stays at 1, so the totals
        // return to 3 and 130.0.
        click(1, R.id.iv_minus);
        assertEquals("结算(3)", text(R.id.tv_next));
        assertEquals("¥130.0", text(R.id.tv_total_sales));
    }

    @Test
    public void editModeDeletesTheTickedLines() throws Exception {
        openWithThreeLines();
        // In edit mode the bottom button deletes. The first click, with nothing ticked in this
        // mode, only raises the toast.
        click(R.id.tv_edit);
        click(R.id.tv_next);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        click(1, R.id.iv_select_all);
        click(R.id.tv_next);
        // Deleting the ticked pan leaves the header and the knife line.
        assertEquals(2, list().getAdapter().getItemCount());
        click(R.id.tv_edit);
        // Leaving edit mode recomputes the total from the knives alone.
        assertEquals("¥71.0", text(R.id.tv_total_sales));
    }

    @Test
    public void clearingInvalidGoodsAsksThenEmptiesThem() throws Exception {
        openWithThreeLines();
        RecyclerView invalid = cart.findViewById(R.id.rv_shopping_cart_invalid_list);
        // Position 0 of the invalid list holds the clear button. The confirm dialog must be
        // accepted before anything is removed.
        invalid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_clear_invalid).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_confirm).performClick();
        run();
        assertEquals(0, invalid.getAdapter().getItemCount());
        // Reopening reads the cart from the server again. This shows that the invalid goods were
        // removed there, while the three valid rows stay.
        open();
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.rv_shopping_cart_invalid_list)).getAdapter().getItemCount());
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void recommendedGoodsFillTheGridAndStopAtTheLastPage() throws Exception {
        open();
        RecyclerView grid = cart.findViewById(R.id.rv_recommend_list);
        // six goods on the one page, then the footer
        assertEquals(7, grid.getAdapter().getItemCount());
        NestedScrollView nsv = cart.findViewById(R.id.nsv);
        // Scrolling to the bottom of the scroll view's content triggers the load-more path. The
        // count staying at 7 shows that no second page was appended.
        nsv.scrollTo(0, nsv.getChildAt(0).getMeasuredHeight());
        run();
        assertEquals(7, grid.getAdapter().getItemCount());
    }

    @Test
    public void checkoutOpensTheConfirmationOnlyWithSomethingTicked() throws Exception {
        openWithThreeLines();
        // Every line starts ticked, so checkout launches the confirmation screen.
        click(R.id.tv_next);
        assertEquals(ConfirmTradeActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // Unticking everything makes the next checkout click start no activity and raise a toast
        // instead.
        click(R.id.iv_select_all);
        click(R.id.tv_next);
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals("购物车里还没有商品哦~", ShadowToast.getTextOfLatestToast());
    }
}
