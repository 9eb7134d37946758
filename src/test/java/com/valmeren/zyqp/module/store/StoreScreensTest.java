/*
 * Exercises the store tab (StoreFragment2) and the assets tab (PropertyFragment) through
 * MainActivity's screens against the StubServer. It reuses ShopScreensTest's static helpers to
 * open the main activity, pick a tab by index, wait on conditions and catch the next started
 * activity. Child activities such as InputInviteCodeActivity and PropertyDetailWebViewActivity are
 * built from the captured Intent. Server state is checked through ShopSubscribe when a screen does
 * not show it.
 */
package com.valmeren.zyqp.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.module.mine.entity.EditUserInfoEntity;
import com.valmeren.zyqp.module.property.activity.PropertyDetailWebViewActivity;
import com.valmeren.zyqp.module.property.fragment.PropertyFragment;
import com.valmeren.zyqp.module.shop.ShopJobsTest;
import com.valmeren.zyqp.module.shop.ShopScreensTest;
import com.valmeren.zyqp.module.shop.entity.ShopFragmentDataEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.module.store.store.InputInviteCodeActivity;
import com.valmeren.zyqp.module.store.store.StoreFragment2;
import com.valmeren.zyqp.net.api.impl.MyAccountApiImpl;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.valmeren.zyqp.module.shop.ShopScreensTest.await;
import static com.valmeren.zyqp.module.shop.ShopScreensTest.becomeShopkeeper;
import static com.valmeren.zyqp.module.shop.ShopScreensTest.main;
import static com.valmeren.zyqp.module.shop.ShopScreensTest.started;
import static com.valmeren.zyqp.module.shop.ShopScreensTest.tab;

/**
 * The store tab (StoreFragment2: the shopkeeper's store, the upgrade page and its payment, binding an
 * inviter's code) and the assets tab (PropertyFragment and its bill page) from their screens against
 * the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /**
     * Reads a TextView's text under the given root, which is a fragment view or a dialog view
     * here.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aShopkeepersStoreTabShowsTheStoreAndTodaysPicks() throws Exception {
        ShopJobsTest.signIn("13900004001");
        EditUserInfoEntity nickname = new EditUserInfoEntity();
        nickname.setNicheng("50%off"); // a '%' the store name's format must not read as a pattern
        // The nickname is saved before becoming a shopkeeper, so the store name shown later is
        // built from it.
        new MyAccountApiImpl().editUserInfo(nickname);
        becomeShopkeeper();
        Fragment store = tab(main(), 2, StoreFragment2.class);
        View v = store.getView();
        // Polls until the name holds the nickname, since the label is filled only after the server
        // answers. The expected value is the nickname with the store suffix, with the % kept
        // literal.
        assertEquals("50%off的小店", await(() -> text(v, R.id.tv_shop_name).contains("50%off") ? text(v, R.id.tv_shop_name) : null));
        // For a shopkeeper the native store view is shown and the web page is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.webview_store).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.contrainer_store_view).getVisibility());
        RecyclerView picks = v.findViewById(R.id.rv_today_recommend);
        // Waits until the adapter exists, then expects the 4 picks the server returns.
        assertEquals(4, (int) await(() -> picks.getAdapter() == null ? null : picks.getAdapter().getItemCount()));
    }

    @Test
    public void theUpgradePageQuotesTheCardAndAWechatOrAlipayPaymentLeavesItUnpaid() throws Exception {
        ShopJobsTest.signIn("13900004002");
        Fragment store = tab(main(), 2, StoreFragment2.class);
        WebView web = store.getView().findViewById(R.id.webview_store);
        // A member who is not a shopkeeper gets the upgrade web page, loaded with their invite
        // code as a query parameter.
        assertTrue(await(() -> shadowOf(web).getLastLoadedUrl()).contains("director.html?invite_code="));
        // the page's "pay" link
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "topay://buy"));
        DialogFragment pay = await(() -> (DialogFragment) store.getChildFragmentManager().findFragmentByTag("PayDialogFragment"));
        assertNotNull(pay);
        // The card costs 99.00 and the new member has nothing to deduct.
        assertEquals("￥99.00", text(pay.getView(), R.id.tv_league_price));
        assertEquals("-￥0.00", text(pay.getView(), R.id.tv_deduction));
        pay.getView().findViewById(R.id.cstl_wechat_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.getView().findViewById(R.id.btn_confirm).performClick();
        // Choosing WeChat and confirming ends in a toast and no payment.
        assertEquals("未安装微信", await(() -> ShadowToast.getTextOfLatestToast()));
        // Clearing the shadow's toasts makes the next await wait for the Alipay outcome, not the
        // earlier toast.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        pay.getView().findViewById(R.id.cstl_ali_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        pay.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("支付失败", await(() -> ShadowToast.getTextOfLatestToast()));
        // The shop level is still 0 after both attempts, so neither payment path upgraded the
        // member.
        assertEquals(0, ShopScreensTest.<ShopFragmentDataEntity>answer(ShopSubscribe::shopCenter).getLevel());
    }

    @Test
    public void anInvitersCodeIsBoundFromTheStoreTabAndACodeOfTheWrongLengthIsRefused() throws Exception {
        ShopJobsTest.signIn("13900004003");
        // Reads the first member's own invite code directly from the shop-centre request.
        String inviter = ShopScreensTest.<ShopFragmentDataEntity>answer(ShopSubscribe::shopCenter).getInvite_code();
        ShopJobsTest.signIn("13900004004");
        ActivityController<MainActivity> main = main();
        tab(main, 2, StoreFragment2.class).getView().findViewById(R.id.tv_replenish_invite_code).performClick();
        Intent next = started(main.get(), InputInviteCodeActivity.class);

        InputInviteCodeActivity act = Robolectric.buildActivity(InputInviteCodeActivity.class, next).setup().get();
        EditText code = act.findViewById(R.id.etv_invite_code);
        // One extra digit gives a code of the wrong length, which is refused with a toast before
        // any binding.
        code.setText(inviter + "9");
        act.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请正确填写6位或8位邀请码！", await(() -> ShadowToast.getTextOfLatestToast()));
        code.setText(inviter);
        act.findViewById(R.id.btn_confirm).performClick();
        // The exact code is accepted and the input activity finishes itself.
        assertNotNull(await(() -> act.isFinishing() ? true : null));
    }

    @Test
    public void theAssetsTabShowsTheCoinsHidesThemAndOpensTheBill() throws Exception {
        ShopJobsTest.signIn("13900004005");
        // With show_hidden false the coin amount is shown in the clear, which gives 0.0 for a new
        // member.
        SPUtils.put("show_hidden", false);
        ActivityController<MainActivity> main = main();
        View v = tab(main, 1, PropertyFragment.class).getView();
        assertNotNull(await(() -> "0.0".equals(text(v, R.id.tv_shopping_coin)) ? true : null));
        v.findViewById(R.id.iv_eyer).performClick();
        // The eye toggle masks the amount as ***.
        assertEquals("***", text(v, R.id.tv_shopping_coin));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        v.findViewById(R.id.ll_shopping_icon).performClick();
        Intent bill = started(main.get(), PropertyDetailWebViewActivity.class);
        PropertyDetailWebViewActivity page = Robolectric.buildActivity(PropertyDetailWebViewActivity.class, bill).setup().get();
        WebView web = page.findViewById(R.id.osw_web);
        // The bill page URL asks for type 1 on the android platform and carries the token in tk.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("bill.html?platform=android&type=1&tk="));
    }
}
