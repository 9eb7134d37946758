/*
 * Exercises the Mine part's coupons, lottery records and prizes, campaign popups, real-name
 * verification, shopkeeper application and personal tags through the app's presenter, interactors,
 * view model and subscribe classes against StubServer. Before every test, signIn resets
 * HttpMethods.BASE_URL and signs a new member in with a number from MOBILES, so each test starts
 * with a fresh member and its newcomer vouchers. run waits for interactor callbacks, settle waits
 * for LiveData past its loading states, and keep collects answers from the subscribe classes.
 * coupons and writeOff read and spend vouchers, and other tests reuse them, for example to fund
 * the balance.
 */
package com.valmeren.zyqp.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import com.valmeren.zyqp.base.BaseResult;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.buy.entity.CreateTradeResultEntity;
import com.valmeren.zyqp.module.home.entity.ApplyShopInfoEntity;
import com.valmeren.zyqp.module.home.netsubscribe.HomeSunscribe;
import com.valmeren.zyqp.module.home.viewmodel.impl.PersonalCenterViewModelImpl;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.mine.entity.AddAddressResultEntity;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeDetailEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeListItemEntity;
import com.valmeren.zyqp.module.mine.interactor.AddUserAddressInteractor;
import com.valmeren.zyqp.module.mine.interactor.CloseActivityDialogReadInteractor;
import com.valmeren.zyqp.module.mine.interactor.GetPrizeAndActivityInfoInteractor;
import com.valmeren.zyqp.module.mine.interactor.GetPrizeInfoInteractor;
import com.valmeren.zyqp.module.mine.interactor.PrizeDetailInteractor;
import com.valmeren.zyqp.module.mine.interactor.PrizeExchangeInteractor;
import com.valmeren.zyqp.module.mine.interactor.PrizeListInteractor;
import com.valmeren.zyqp.module.mine.presenter.DiscountPresenter;
import com.valmeren.zyqp.module.mine.view.IDiscountView;
import com.valmeren.zyqp.module.shop.netsubscribe.ShopSubscribe;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.AttributesResult;
import com.valmeren.zyqp.result.PayVerificationOrderResult;
import com.valmeren.zyqp.result.VerificationFeeResult;
import com.valmeren.zyqp.result.VerificationInfoResult;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The Mine part's coupons, lottery records and prizes, campaign popups, real-name verification,
 * shopkeeper application and personal tags, through the app's own request code (presenter,
 * interactors, view model, subscribe classes) against the stand-in shop server. Each test signs a
 * new member in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBenefitsTest {

    /**
     * Counter shared by all tests in the class, giving each signIn a different number.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Before
    public void signIn() throws Exception {
        // another test may have pointed the Retrofit client elsewhere
        HttpMethods.BASE_URL = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
        // Removing the old token first lets the wait below detect the new one.
        SPUtils.remove("token");
        // "1392" plus a seven-digit counter, so the first call gives "13920000001".
        String mobile = String.format("1392%07d", MOBILES.incrementAndGet());
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        String code = await(() -> StubServer.issuedCode(mobile));
        login.requestLogin(mobile, code, "device-1");
        // Signed in once a non-empty token has been stored.
        await(() -> SPUtils.get("token", "").toString().isEmpty() ? null : "in");
    }

    /** Runs the main looper until the value turns up (the requests answer on worker threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls up to 1000 times, idling the main looper and sleeping 10 ms each round; returns
        // null if the value never appears.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /** Runs an interactor built around the callback and waits for its answer. */
    @SuppressWarnings("unchecked")
    private static <T> ApiResponseEntity<T> run(Function<Interactor.Callback, AbsInteractor> interactor) throws InterruptedException {
        AtomicReference<ApiResponseEntity<T>> answer = new AtomicReference<>();
        // The Function gets a callback that stores the result and returns the interactor built
        // around it, which is then executed. Callback is raw, hence the unchecked cast.
        interactor.apply(result -> answer.set((ApiResponseEntity<T>) result)).execute();
        return await(answer::get);
    }

    /** Waits for the view model's answer after the loading states. */
    private static <T extends BaseResult> NetResource<T> settle(LiveData<NetResource<T>> live) throws InterruptedException {
        return await(() -> {
            NetResource<T> r = live.getValue();
            // Skips both net_loading and net_hideloading, returning the first status after them,
            // either success or failure.
            return r == null || r.getStatus().equals("net_loading") || r.getStatus().equals("net_hideloading") ? null : r;
        });
    }

    /** A subscriber for the *Subscribe request sets that keeps the answer (or the fault). */
    private static <T> OnSuccessAndFaultSub<T> keep(AtomicReference<Object> into) {
        // Stores either the result or a "fault: " string, so await ends on failure as well as
        // success.
        return new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onFault(String message) {
                into.set("fault: " + message);
            }
        });
    }

    /**
     * type selects the coupon tab: the checks below expect state 1 in tab 1 and state 2 in tab 2.
     */
    private static ApiResponseEntity<DiscountEntity> coupons(int type) throws InterruptedException {
        AtomicReference<ApiResponseEntity<DiscountEntity>> shown = new AtomicReference<>();
        AtomicInteger loading = new AtomicInteger();
        DiscountPresenter presenter = new DiscountPresenter();
        presenter.attachView(new IDiscountView() {
            @Override
            public void showLoading() {
                loading.incrementAndGet();
            }

            @Override
            public void showData(ApiResponseEntity<DiscountEntity> result) {
                shown.set(result);
            }
        });
        // Always loads page 1 of the chosen tab.
        presenter.loadData(1, type);
        // showLoading must have run exactly once, synchronously inside loadData and before any
        // answer.
        assertEquals(1, loading.get());
        return await(shown::get);
    }

    private static List<Integer> voucherIds(ApiResponseEntity<DiscountEntity> page) {
        List<Integer> ids = new ArrayList<>();
        // Voucher ids in the order the page lists them.
        for (DiscountEntity.DataBean v : page.getResultData().getList()) ids.add(v.getVoucher_id());
        return ids;
    }

    /** Writes a voucher off at a shop counter: it turns used and its value goes to the balance. */
    private static void writeOff(int voucherId) throws InterruptedException {
        AtomicReference<Object> done = new AtomicReference<>();
        // Vouchers are written off by code: "V" followed by the id, so voucher 12 becomes "V12".
        ShopSubscribe.voucherUse("V" + voucherId, keep(done));
        assertEquals(200, ((ApiResponseEntity<?>) await(done::get)).getResultCode());
    }

    @Test
    public void couponsAreListedPerStateAndAUsedOneMovesToTheUsedTab() throws Exception {
        // a new member holds the newcomer gift from sign-in
        ApiResponseEntity<DiscountEntity> unused = coupons(1);
        assertEquals(200, unused.getResultCode());
        List<Integer> ids = voucherIds(unused);
        // Two vouchers make up the newcomer gift.
        assertEquals(2, ids.size());
        // total counts pages, not vouchers, so two vouchers still give 1.
        assertEquals(1, unused.getResultData().getTotal()); // DiscountFragment's page count
        assertEquals(1, unused.getResultData().getList().get(0).getVoucher_state());

        // Writing off the first voucher should move it from tab 1 to tab 2.
        writeOff(ids.get(0));
        // Only the second voucher is left unused.
        assertEquals(ids.subList(1, 2), voucherIds(coupons(1)));
        ApiResponseEntity<DiscountEntity> used = coupons(2);
        assertEquals(ids.subList(0, 1), voucherIds(used));
        assertEquals(2, used.getResultData().getList().get(0).getVoucher_state());
        // Tab 3 holds nothing for a new member.
        assertTrue(coupons(3).getResultData().getList().isEmpty());
    }

    /** Buys a goods with the free pay way, which enters the member into that goods' lottery. */
    private static int buyFree(int goodsId, int specId) throws Exception {
        AddAddressEntity address = new AddAddressEntity();
        address.setConsignee("Li Lei");
        address.setMobile("13900000000");
        address.setArea_info("Area");
        address.setAddress("1 Road");
        // The trade needs a delivery address, so one is added first and its id is reused.
        ApiResponseEntity<AddAddressResultEntity> added = run(cb -> new AddUserAddressInteractor(address, cb));
        HttpMethods http = new HttpMethods();
        ApiResponseEntity<CreateTradeResultEntity> submitted = http.getHttpApi()
                .submitTrade(goodsId, specId, 1, 0, added.getDatas().getAddress_id(), 0, 0, 0).blockingFirst();
        // The server's message becomes the assertion text if the trade is refused.
        assertEquals(submitted.getResultMsg(), 200, submitted.getResultCode());
        CreateTradeResultEntity trade = submitted.getDatas();
        // Paying the trade with "free_shopper" completes the purchase without money.
        assertEquals(200, http.getHttpApi().payNow(trade.getPay_sn(), "free_shopper").blockingFirst().getResultCode());
        // The address id is returned because redeeming a prize needs it.
        return added.getDatas().getAddress_id();
    }

    @Test
    public void lotteryRecordsDetailAndRedeem() throws Exception {
        // buying goods 101 enters the member into lottery 1, which is still open (it lasts the catalogue's 7 days)
        int addressId = buyFree(101, 1011);
        // The second argument picks the tab; tab 1 holds the lottery the purchase joined.
        ApiResponseEntity<PrizeListItemEntity> joined = run(cb -> new PrizeListInteractor(1, 1, cb));
        assertEquals(200, joined.getResultCode());
        assertEquals(1, joined.getDatas().getTotal());
        PrizeListItemEntity.DataBean row = joined.getDatas().getList().get(0);
        assertEquals(1, row.getLottery_id());
        // The lottery is still open (status 1) and has not been won (is_win 0).
        assertEquals(1, row.getLottery_status());
        assertEquals(0, row.getIs_win());
        ApiResponseEntity<PrizeListItemEntity> wonTab = run(cb -> new PrizeListInteractor(1, 2, cb));
        // Tab 2 is empty because nothing has been won.
        assertTrue(wonTab.getDatas().getList().isEmpty());

        ApiResponseEntity<PrizeDetailEntity> detail = run(cb -> new PrizeDetailInteractor(1, cb));
        PrizeDetailEntity.DataBean info = detail.getDatas().getLottery_info();
        List<PrizeDetailEntity.LotteryMemberDataBean> who = detail.getDatas().getLottery_member();
        assertEquals(1, info.getLottery_status());
        assertEquals(1, info.getMember_join_status());
        // The join count equals the member list's length, and the last entry is this member (is_my
        // 1).
        assertEquals(who.size(), info.getJoin_lottery_num());
        assertEquals(1, who.get(who.size() - 1).getIs_my());
        assertFalse(info.getImage().isEmpty());
        assertFalse(info.getLottery_rule().isEmpty());

        // Redeeming with the detail's is_win, still 0, is refused with code 400.
        ApiResponseEntity<?> redeemed = run(cb -> new PrizeExchangeInteractor(1, addressId, info.getIs_win(), cb));
        assertEquals(400, redeemed.getResultCode());
        assertEquals("未中奖", redeemed.getResultMsg());
        // no prize yet, so no win popup
        assertEquals(0, ((PrizeInfoEntity) run(GetPrizeInfoInteractor::new).getDatas()).getIs_win());
    }

    @Test
    public void campaignPopupsCloseEveryIdTheyShowed() throws Exception {
        ApiResponseEntity<ActivityEntity> open = run(GetPrizeAndActivityInfoInteractor::new);
        List<ActivityEntity.DataBean> shown = open.getDatas().getList();
        assertFalse(shown.isEmpty());
        // The first popup listed has type 1.
        assertEquals(1, shown.get(0).getType());
        // ActivityListDialogFragment joins the ids with commas
        StringBuilder ids = new StringBuilder();
        // Joins the ids with commas, no leading comma: ids 3 and 7 give "3,7".
        for (ActivityEntity.DataBean d : shown) ids.append(ids.length() > 0 ? "," : "").append(d.getId());
        assertEquals(200, run(cb -> new CloseActivityDialogReadInteractor(ids.toString(), cb)).getResultCode());
        // After every shown id is marked read, the popup list comes back empty.
        assertTrue(((ActivityEntity) run(GetPrizeAndActivityInfoInteractor::new).getDatas()).getList().isEmpty());
    }

    @Test
    public void verificationIsUnpaidThroughTheSdksAndPaidFromTheBalance() throws Exception {
        PersonalCenterViewModelImpl vm = new PersonalCenterViewModelImpl(RuntimeEnvironment.getApplication());
        vm.requestGetVerificationInfo();
        VerificationInfoResult.DatasBean info = settle(vm.getVerificationInfoLiveData()).getData().getDatas();
        // A new member starts unverified (real_status 0).
        assertEquals(Integer.valueOf(0), info.getReal_status());

        vm.requestGetVerificationFee();
        VerificationFeeResult.DatasBean fee = settle(vm.getVerificationFeeLiveData()).getData().getDatas();
        assertEquals("1.00", fee.getOrder_amount());
        assertEquals("0.00", fee.getBalance_offer());
        // With no balance, the whole 1.00 fee is due.
        assertEquals("1.00", fee.getPay_amount());

        // an empty name sends nothing
        vm.requestPayVerificationOrder("", "11010519491231002X", "alipay");
        // With an empty name no request goes out, so the LiveData stays unset.
        assertNull(vm.getPayVerificationOrderLiveData().getValue());

        vm.requestPayVerificationOrder("Li Lei", "11010519491231002X", "alipay");
        PayVerificationOrderResult.DatasBean order = settle(vm.getPayVerificationOrderLiveData()).getData().getDatas();
        // Paying through alipay returns is_pay 1 and Alipay data for the SDK.
        assertEquals(1, order.is_pay());
        assertNotNull(order.getAli_pay_data());
        vm.requestPayVerificationOrder("Li Lei", "11010519491231002X", "wdpay");
        // The "wdpay" way returns WeChat pay data carrying a prepay id.
        assertNotNull(settle(vm.getPayVerificationOrderLiveData()).getData().getDatas().getWx_pay_data().getPrepayid());
        vm.requestGetVerificationInfo();
        // Neither SDK order was paid, so the member stays unverified.
        assertEquals(Integer.valueOf(0), settle(vm.getVerificationInfoLiveData()).getData().getDatas().getReal_status());

        vm.requestPayVerificationOrder("Li Lei", "1101051949", "alipay");
        // An ID number of only ten digits is refused.
        assertEquals("net_failed", settle(vm.getPayVerificationOrderLiveData()).getStatus());

        // a written-off voucher puts 5.00 on the balance, which covers the fee
        writeOff(voucherIds(coupons(1)).get(0));
        vm.requestGetVerificationFee();
        // The 5.00 balance from the write-off covers the 1.00 fee, so 0.00 is due.
        assertEquals("0.00", settle(vm.getVerificationFeeLiveData()).getData().getDatas().getPay_amount());
        vm.requestPayVerificationOrder("Li Lei", "11010519491231002X", "alipay");
        // is_pay 0 means the balance paid and no SDK step follows.
        assertEquals(0, settle(vm.getPayVerificationOrderLiveData()).getData().getDatas().is_pay());
        vm.requestGetVerificationInfo();
        info = settle(vm.getVerificationInfoLiveData()).getData().getDatas();
        // Paid from the balance, the member is verified under the submitted name.
        assertEquals(Integer.valueOf(1), info.getReal_status());
        assertEquals("Li Lei", info.getReal_name());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShopkeeperApplicationIsPrefilledAndThenPending() throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        // Before applying, the form is enabled and prefilled with the member's name but no
        // contact.
        HomeSunscribe.getApplyShopInfo(keep(got));
        ApplyShopInfoEntity before = ((ApiResponseEntity<ApplyShopInfoEntity>) await(got::get)).getDatas();
        assertEquals(1, before.getApply_enabled());
        assertTrue(before.getContact().isEmpty());
        assertFalse(before.getMember_name().isEmpty());

        // Clearing the reference makes await wait for the next answer instead of returning the
        // previous one.
        got.set(null);
        // The submitted contact and shop name appear in the form read afterwards.
        HomeSunscribe.applyShopInfoSubmit("Li Lei", "lilei", "13900000000", "Lei's shop", "1 Road", keep(got));
        assertEquals(200, ((ApiResponseEntity<?>) await(got::get)).getResultCode());

        got.set(null);
        HomeSunscribe.getApplyShopInfo(keep(got));
        ApplyShopInfoEntity after = ((ApiResponseEntity<ApplyShopInfoEntity>) await(got::get)).getDatas();
        // A pending application disables the form (apply_enabled 0).
        assertEquals(0, after.getApply_enabled());
        assertEquals("Lei's shop", after.getShop_name());
        assertEquals("13900000000", after.getContact());
    }

    @Test
    public void personalTagsAreSavedAndShownSelected() throws Exception {
        PersonalCenterViewModelImpl vm = new PersonalCenterViewModelImpl(RuntimeEnvironment.getApplication());
        vm.requestGetUserProperty();
        List<AttributesResult.DatasBean.PropertyBean> tags = settle(vm.getUserPropertyLiveData()).getData().getDatas().getProperty();
        // At least three tags are needed because indexes 0 and 2 are selected below.
        assertTrue(tags.size() >= 3);
        // A new member has no tag selected.
        for (AttributesResult.DatasBean.PropertyBean t : tags) assertEquals(0, t.is_select());

        // Selected tag ids are sent as one comma-joined string.
        vm.requestSaveUserProperty(tags.get(0).getId() + "," + tags.get(2).getId());
        assertEquals("net_success", settle(vm.getSavePropertyLiveData()).getStatus());
        vm.requestGetUserProperty();
        tags = settle(vm.getUserPropertyLiveData()).getData().getDatas().getProperty();
        assertEquals(1, tags.get(0).is_select());
        assertEquals(0, tags.get(1).is_select());
        // Only the two saved tags come back selected; the one between them stays unselected.
        assertEquals(1, tags.get(2).is_select());

        vm.requestSaveUserProperty("999");
        // An id the server does not know is refused, so the save fails.
        assertEquals("net_failed", settle(vm.getSavePropertyLiveData()).getStatus());
    }
}
