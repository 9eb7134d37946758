/*
 * Exercises ShopSubscribe's requests without any screens. Each test signs in its own fixed mobile,
 * and call wraps one request in an OnSuccessAndFaultSub and waits until either listener fires. A
 * success returns the ApiResponseEntity and a fault returns null, so refusals are asserted with
 * assertNull. The tests cover the shop-centre data, paging and filtering of share rows, share-card
 * details, and a voucher that one member receives and another redeems, has credited, and withdraws
 * after binding WeChat. signIn is public because ShopScreensTest reuses it.
 */
package com.valmeren.zyqp.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.shop.entity.FilterEntity;
import com.valmeren.zyqp.module.shop.entity.MoreShareEntity;
import com.valmeren.zyqp.module.shop.entity.ShareActivityDetailEntity;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.module.shop.entity.ShopFragmentDataEntity;
import com.valmeren.zyqp.module.shop.entity.VoucherCheckEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawSuccessBannerEntity;
import com.valmeren.zyqp.module.shop.entity.WxBindResultEntity;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.net.api.impl.MyAccountApiImpl;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The shop tab's jobs through ShopSubscribe (the requests the shop screens send) against the stand-in
 * shop server: the shop centre, share to earn (rows, filter, share cards), redeeming a group-buy code
 * and withdrawing cash.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
        // the app's own setting, in case a test before this one pointed the shared Retrofit base elsewhere
        HttpMethods.BASE_URL = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // There are at most 1000 rounds of idling plus a 10 ms sleep. It returns null if the value
        // never turns up.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Signs the number in through the login screen's view model; the token lands in SPUtils. */
    public static void signIn(String mobile) throws InterruptedException {
        // Starts from no stored token, so a token found afterwards is the one this login stored.
        SPUtils.remove("token");
        LoginViewModel vm = new LoginViewModel(RuntimeEnvironment.getApplication());
        vm.requestSendVCode(mobile);
        vm.requestLogin(mobile, await(() -> StubServer.issuedCode(mobile)), "device-1");
        NetResource<?> r = await(() -> {
            NetResource<?> v = vm.getLoginLiveData().getValue();
            // A missing value or "net_loading" makes await keep waiting. Any other status ends the
            // wait.
            return v == null || v.getStatus().equals("net_loading") ? null : v;
        });
        assertEquals("net_success", r.getStatus());
    }

    /** Sends one request through ShopSubscribe and waits for its answer. */
    private static <T> ApiResponseEntity<T> call(Consumer<OnSuccessAndFaultSub<ApiResponseEntity<T>>> request) throws InterruptedException {
        // Shared with the listener callbacks, which may fire on a thread other than the test's.
        AtomicReference<ApiResponseEntity<T>> answer = new AtomicReference<>();
        AtomicReference<String> fault = new AtomicReference<>();
        request.accept(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<T>>() {
            @Override
            public void onSuccess(ApiResponseEntity<T> result) {
                answer.set(result);
            }

            @Override
            public void onFault(String errorMsg) {
                fault.set(errorMsg);
            }
        }));
        // Either outcome ends the wait, because a fault message is also non-null.
        await(() -> answer.get() != null ? answer.get() : fault.get());
        return answer.get();    // null when the server refused it
    }

    @Test
    public void shopCentreShowsTheShopkeepersCodeIncomesAndShareCards() throws Exception {
        signIn("13900001001");
        // The type witness is needed because T cannot be inferred from a method reference.
        ApiResponseEntity<ShopFragmentDataEntity> r = ShopJobsTest.<ShopFragmentDataEntity>call(ShopSubscribe::shopCenter);
        assertEquals(200, r.getResultCode());
        ShopFragmentDataEntity data = r.getDatas();
        assertTrue(data.getInvite_code().length() > 0);
        // Here the name is "user" plus the mobile's last four digits.
        assertEquals("user1001", data.getName());
        assertEquals("0.00", data.getBalance());
        // fragment_shop holds three cards, filled by index; the screen reads the commission as a float
        assertEquals(3, data.getShare_goods_list().size());
        for (ShareGoodsEntity g : data.getShare_goods_list()) {
            // The shop screen parses the commission as a float, so a non-numeric value would throw
            // here as it would there.
            assertTrue(Float.valueOf(g.getGoods_commis()) > 0);
            assertTrue(g.getGoods_id() > 0);
        }
    }

    @Test
    public void shareRowsComePagedWithTheActivitiesFirst() throws Exception {
        signIn("13900001002");
        // Pages of three rows with sort 0 and no filter values. A second page is needed to check
        // the seam between pages.
        MoreShareEntity first = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(1, 3, 0, null, null, null, s)).getDatas();
        MoreShareEntity second = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(2, 3, 0, null, null, null, s)).getDatas();
        assertTrue(first.getPages() >= 2);
        assertEquals(3, first.getList().size());
        // The first row is type 1, an activity, and it carries images.
        assertEquals(1, first.getList().get(0).getType());
        assertFalse(first.getList().get(0).getImgs().isEmpty());
        // The last row of page 1 must differ from the first row of page 2, so the pages do not
        // overlap.
        assertFalse(first.getList().get(first.getList().size() - 1).getGoods_id() == second.getList().get(0).getGoods_id());
        // A page past the last gives an empty list, not a fault.
        MoreShareEntity last = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(first.getPages() + 1, 3, 0, null, null, null, s)).getDatas();
        assertTrue(last.getList().isEmpty());
    }

    @Test
    public void theFilterDrawersPriceAndSortNarrowAndOrderTheRows() throws Exception {
        signIn("13900001003");
        List<FilterEntity> filter = ShopJobsTest.<List<FilterEntity>>call(ShopSubscribe::getFilterContent).getDatas();
        FilterEntity.DetailEntity preset = null;
        int byPrice = 0;
        for (FilterEntity f : filter) {
            // Groups of type 1 hold price presets, and groups of type 2 hold sort options. The
            // first preset and the second sort option are used. If several groups share a type,
            // the last one wins.
            if (f.getType() == 1) preset = f.getDetail().get(0);
            if (f.getType() == 2) byPrice = f.getDetail().get(1).getId();
        }
        assertNotNull(preset);
        String min = preset.getMin_price(), max = preset.getMax_price();
        // This copy exists because byPrice is reassigned in the loop, and a lambda can only
        // capture variables that are effectively final.
        int sort = byPrice;
        List<MoreShareEntity.DataBean> rows = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(1, 10, sort, null, min, max, s)).getDatas().getList();
        assertFalse(rows.isEmpty());
        // Starting at -1 lets the first row pass the ordering check whatever its price.
        double previous = -1;
        for (MoreShareEntity.DataBean row : rows) {
            double price = Double.parseDouble(row.getGoods_price());
            // With a price range set, no type-1 activity rows remain. Every price lies within the
            // preset's bounds and no price is lower than the one before it.
            assertTrue(row.getType() != 1 && price >= Double.parseDouble(min) && price <= Double.parseDouble(max) && price >= previous);
            previous = price;
        }
    }

    @Test
    public void emptyFilterFieldsAreSentAsNoFilter() throws Exception {
        signIn("13900001004");
        // the drawer's cleared EditTexts give "", which ShopSubscribe sends as no value
        MoreShareEntity blank = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(1, 10, 0, "", "", "", s)).getDatas();
        MoreShareEntity none = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(1, 10, 0, null, null, null, s)).getDatas();
        assertEquals(none.getPages(), blank.getPages());
        assertEquals(none.getList().size(), blank.getList().size());
        // With the fields blank, the activity rows still lead the page, just as with no filter at
        // all.
        assertEquals(1, blank.getList().get(0).getType());
    }

    @Test
    public void sharingAGoodsOrAnActivityGivesWhatTheShareCardDraws() throws Exception {
        signIn("13900001005");
        MoreShareEntity rows = ShopJobsTest.<MoreShareEntity>call(s -> ShopSubscribe.moreShare(1, 10, 0, null, null, null, s)).getDatas();
        // Depends on the activities coming first and goods coming at the end of the page.
        MoreShareEntity.DataBean activity = rows.getList().get(0);
        MoreShareEntity.DataBean goods = rows.getList().get(rows.getList().size() - 1);
        ShareActivityDetailEntity detail = ShopJobsTest.<ShareActivityDetailEntity>call(s -> ShopSubscribe.hotShareActivityDetail(activity.getShare_activity_id(), s)).getDatas();
        // The activity's share link carries an ivtid parameter.
        assertTrue(detail.getUrl().contains("ivtid="));
        assertNotNull(detail.getHeader_img());
        ShareGoodsEntity card = ShopJobsTest.<ShareGoodsEntity>call(s -> ShopSubscribe.getGoodsShareInfo(goods.getGoods_id(), s)).getDatas();
        assertEquals(goods.getGoods_name(), card.getGoods_name());
        assertTrue(card.getPath().contains("goods_id=" + goods.getGoods_id()));
        // An id that does not exist is refused, so call returns null.
        assertNull(ShopJobsTest.<ShareActivityDetailEntity>call(s -> ShopSubscribe.hotShareActivityDetail(-1, s)));
    }

    @Test
    public void aRedeemedCodeCreditsTheShopAndCanBeWithdrawnToTheBoundWeChat() throws Exception {
        // a customer's vouchers (the newcomer gift); the code on the voucher's QR is the server's "V" + id
        signIn("13900001006");
        @SuppressWarnings("unchecked")
        ApiResponseEntity<DiscountEntity> gift = new MyAccountApiImpl().markActivityDialogRead();
        DiscountEntity.DataBean voucher = gift.getDatas().getList().get(0);
        String code = "V" + voucher.getVoucher_id();

        signIn("13900001007");
        // Checking the code returns the same voucher id the customer holds.
        assertEquals(voucher.getVoucher_id(), ShopJobsTest.<VoucherCheckEntity>call(s -> ShopSubscribe.voucherVerify(code, s)).getDatas().getId());
        assertEquals(200, ShopJobsTest.<VoucherCheckEntity>call(s -> ShopSubscribe.voucherUse(code, s)).getResultCode());
        // The second use of the same code is refused, so a code redeems only once.
        assertNull(ShopJobsTest.<VoucherCheckEntity>call(s -> ShopSubscribe.voucherUse(code, s)));

        WithdrawEntity index = ShopJobsTest.<WithdrawEntity>call(ShopSubscribe::withdrawIndex).getDatas();
        // The voucher price truncated to an int and written with ".00". For example, 30.0 becomes
        // "30.00". It matches the balance only for a whole-number price.
        String credited = String.format("%d.00", (int) voucher.getVoucher_price());
        assertEquals(credited, index.getWithdraw_balance());
        // Nothing is bound yet (bind_wx 0), so withdrawing even the exact balance is refused.
        assertEquals(0, index.getBind_wx());
        assertFalse(index.getWithdraw_rule().isEmpty());
        assertNull(ShopJobsTest.<WxBindResultEntity>call(s -> ShopSubscribe.cashWithdraw(credited, s)));

        // Binding with an auth code succeeds, and the withdraw index then reports bind_wx 1.
        assertTrue(ShopJobsTest.<WxBindResultEntity>call(s -> ShopSubscribe.bindWechat("wx-auth-code", s)).getDatas().isResult());
        assertEquals(1, ShopJobsTest.<WithdrawEntity>call(ShopSubscribe::withdrawIndex).getDatas().getBind_wx());
        // An amount above the balance is refused even after binding.
        assertNull(ShopJobsTest.<WxBindResultEntity>call(s -> ShopSubscribe.cashWithdraw("1000.00", s)));
        // Withdrawing exactly the credited amount succeeds, which leaves "0.00".
        assertTrue(ShopJobsTest.<WxBindResultEntity>call(s -> ShopSubscribe.cashWithdraw(credited, s)).getDatas().isResult());
        assertEquals("0.00", ShopJobsTest.<WithdrawEntity>call(ShopSubscribe::withdrawIndex).getDatas().getWithdraw_balance());
        WithdrawSuccessBannerEntity banner = ShopJobsTest.<WithdrawSuccessBannerEntity>call(ShopSubscribe::withDrawSuccessBanner).getDatas();
        // The success banner's message names the amount withdrawn.
        assertTrue(banner.getMsg().contains(credited));
    }
}
