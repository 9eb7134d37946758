/*
 * Exercises the Mine screens end to end under Robolectric against StubServer, which is started
 * once for the class, while each test signs in a brand-new mobile number through LoginViewModel so
 * the token in SPUtils belongs to a fresh member. Tests build an activity or dialog fragment, type
 * into its views, click through the helpers, and pump the main looper with await or settle until
 * replies have been applied. Static and global state is shared between tests (the MOBILES counter,
 * HttpMethods.BASE_URL, SPUtils, the server's records), so many tests confirm an effect by
 * querying the server again through ApiManager. await must wrap any check that depends on a
 * network reply, because replies arrive only while the looper is being driven.
 */
package com.valmeren.zyqp.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.activity.AddressEditActivity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.module.mine.activity.ApplyShopkeeperActivity;
import com.valmeren.zyqp.module.mine.activity.CollectActivity;
import com.valmeren.zyqp.module.mine.activity.DiscountActivity;
import com.valmeren.zyqp.module.mine.activity.HistoryActivity;
import com.valmeren.zyqp.module.mine.activity.PersonalAttributesActivity;
import com.valmeren.zyqp.module.mine.activity.PrizeActivity;
import com.valmeren.zyqp.module.mine.activity.PrizeDetailActivity;
import com.valmeren.zyqp.module.mine.activity.SettingActivity;
import com.valmeren.zyqp.module.mine.activity.UserInfoActivity;
import com.valmeren.zyqp.module.mine.activity.VerificationActivity;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.mine.fragment.ActivityListDialogFragment;
import com.valmeren.zyqp.module.mine.fragment.DiscountSelectDialogFragment;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity2;
import com.valmeren.zyqp.module.trade.entity.TradeListItemEntity;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.widget.CustomizeEditText;
import com.valmeren.zyqp.widget.NavigationButton;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.net.HttpMethods;
import com.valmeren.zyqp.net.api.ApiManager;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * The Mine part's jobs from their screens: each test signs a new member in, starts the screen,
 * clicks its views and lets the stand-in shop server answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Shared by all tests in the JVM and bumped once per signIn, so no two tests reuse a member;
     * the first call yields "1393" followed by "0000001", i.e. 13930000001.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();
    /**
     * Name of the system property set to "0" in the draw-winning test and cleared in its finally
     * block, so tests that run later never see it.
     */
    private static final String DRAW_LENGTH = "zyqp.stub.draw_length";
    /**
     * Number signed in for the current test; forms and addresses reuse it as the phone, and the
     * profile tab expects the name "user" plus its characters from index 7 on.
     */
    private String mobile;

    /**
     * Runs once before any test so every signIn request has a server to answer it.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    /**
     * Order matters: the base URL and token are reset before the code request, and the code must
     * be issued before requestLogin can use it.
     */
    @Before
    public void signIn() throws Exception {
        // Points HttpMethods at the new API base on every test, since the field is static and
        // another test may have left it elsewhere.
        HttpMethods.BASE_URL = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
        // Without removing the old token the await below would pass at once on the previous test's
        // login, before this member is signed in.
        SPUtils.remove("token");
        mobile = String.format("1393%07d", MOBILES.incrementAndGet());
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        // Polls until StubServer has issued a code for this number; null means the send request
        // has not reached it yet.
        String code = await(() -> StubServer.issuedCode(mobile));
        login.requestLogin(mobile, code, "device-1");
        // Login is done once a non-empty token is stored; "in" is only a non-null marker that ends
        // the wait.
        await(() -> SPUtils.get("token", "").toString().isEmpty() ? null : "in");
    }

    /** Runs the main looper (with its clock) until the value turns up. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // At most 500 rounds, each advancing the looper clock 20 ms and sleeping 10 ms real time
        // so background reply threads can run: about 10 s of looper time and 5 s of sleep before
        // giving up.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The supplier is called once more here, so it may run several times and must tolerate
        // repeats; a null result is left to the caller's assertNotNull or later dereference.
        return value.get();
    }

    /**
     * Waits a fixed 30 rounds (1.5 s of looper clock, 300 ms of sleep) with no condition, for
     * steps that leave nothing observable to poll, such as a dialog fragment being committed.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Clicks like a finger: ButterKnife's listeners take one click per main-looper turn. */
    private static void click(View v) {
        v.performClick();
        // idle runs only tasks already due, without moving the clock, so listeners that post their
        // work have finished before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, children in index order, exact text match; returns the first view found or
     * null. Buttons count too, since they are TextViews.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, once it is laid out, where a finger would: the nearest clickable. */
    private static void tap(View root, String text) throws InterruptedException {
        // Measures (exactly 1080 wide, up to 1920 tall) and lays out on every poll, because
        // RecyclerView creates row views only during layout and rows arrive after a reply binds
        // new data.
        View v = await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            return find(root, text);
        });
        assertNotNull(text + " not shown", v);
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        click(target);
    }

    /**
     * Synchronous read of the member's addresses from the server, in the server's order; tests
     * index into it directly.
     */
    private static List<AddressEntity> addresses() {
        return new ApiManager().getMyAccountApi().userAddressList().getResultData().getList();
    }

    /**
     * Creates an address through the API rather than the screen, with a fixed area, and returns
     * its id for tests that need one to exist.
     */
    private int addAddress(String name) {
        AddAddressEntity a = new AddAddressEntity();
        a.setConsignee(name);
        a.setMobile(mobile);
        a.setArea_info("North Province");
        a.setAddress("1 Road");
        return new ApiManager().getMyAccountApi().addUserAddress(a).getDatas().getAddress_id();
    }

    @Test
    public void anAddressIsAddedWithTheAreaPickerAfterAnEmptyNameOrPhoneIsRefused() throws Exception {
        // Saving the empty form must show the name toast first; with only a name filled in, the
        // phone toast follows, so name is checked before phone.
        Activity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        click(edit.findViewById(R.id.btn_save));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_contact_name)).setText("Li Lei");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_contact_phone)).setText(mobile);
        ((TextView) edit.findViewById(R.id.et_detail_address)).setText("1 Lake Road");

        // Opens the area picker dialog; each tap chooses one level and waits until the next
        // level's text is laid out before tapping it.
        click(edit.findViewById(R.id.ll_address));
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.apvAddress);
        tap(picker, "North Province");
        tap(picker, "Lake City");
        tap(picker, "Old Town");
        picker.findViewById(R.id.tv_address_sure).performClick();
        // The screen joins the three levels with spaces, while the saved area_info below joins
        // them with no separator.
        assertEquals("North Province Lake City Old Town", ((TextView) edit.findViewById(R.id.tv_address_display)).getText().toString());

        click(edit.findViewById(R.id.btn_save));
        // Saving finishes the activity only after the server replies, so the finish is polled
        // rather than asserted at once.
        assertNotNull(await(() -> edit.isFinishing() ? "done" : null));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // A fresh member has no other address, so the saved one is at index 0.
        AddressEntity saved = addresses().get(0);
        assertEquals("Li Lei", saved.getTrue_name());
        assertEquals("North ProvinceLake CityOld Town", saved.getArea_info());
        assertEquals(111, saved.getArea_id());
    }

    @Test
    public void theAddressListSetsADefaultDeletesEditsAndHandsThePickBack() throws Exception {
        int first = addAddress("Han Meimei");
        int second = addAddress("Li Lei");
        // With select_address set, tapping a row at the end finishes the list with that address
        // instead of editing it; current_select_address marks the second one as chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class)
                .putExtra("select_address", true).putExtra("current_select_address", second);
        Activity list = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        // Rows appear only after the list request returns and both addresses are bound.
        await(() -> rows.getAdapter().getItemCount() == 2 ? "shown" : null);

        // Position 1 is the second address added, matching the server order used by addresses().
        View secondRow = rows.findViewHolderForAdapterPosition(1).itemView;
        secondRow.findViewById(R.id.btn_as_default).performClick();
        // Waits on the server, then checks that the first address lost its default flag, so only
        // one default exists.
        await(() -> addresses().get(1).getIs_default() == 1 ? "set" : null);
        assertEquals(0, addresses().get(0).getIs_default());

        // Deleting asks for confirmation in a dialog; the address is removed only after its
        // confirm button is clicked.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> addresses().size() == 1 ? "gone" : null);
        assertEquals(second, addresses().get(0).getAddress_id());
        // The server drop is seen first; settle then lets the screen reload before its row count
        // is checked.
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        // getNextStartedActivity only records the intent, so the editor is built from it by hand
        // to run as the app would.
        Activity edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.et_contact_name)).setText("Li Lei Jr");
        click(edit.findViewById(R.id.btn_save));
        assertNotNull(await(() -> "Li Lei Jr".equals(addresses().get(0).getTrue_name()) ? "saved" : null));

        // In select mode a row click finishes the list, and its result intent carries the picked
        // address as a parcelable.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_address_container).performClick();
        assertTrue(list.isFinishing());
        Intent back = shadowOf(list).getResultIntent();
        assertEquals(second, ((com.valmeren.zyqp.module.mine.bean.AddressListItemBean) back.getParcelableExtra("extra_address_bean")).getAddressId());
        // Guards the id checks above: they prove something only if the two addresses have distinct
        // ids.
        assertFalse(first == second);
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        // Puts a file in the web cache folder so clearing the cache has something observable to
        // delete.
        File cached = new File(IPinApp.getInstance().getWebCachePath(), "page.html");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.lbv_clear_cache));
        // The ask dialog is a fragment committed asynchronously; settle lets it be added before it
        // is looked up by tag.
        settle();
        Fragment ask = settings.getSupportFragmentManager().findFragmentByTag("AskDialogFragment");
        click(ask.getView().findViewById(R.id.tv_confirm));
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.cleared_cache), ShadowToast.getTextOfLatestToast());

        // Logging out must finish the screen and leave the stored token empty.
        click(settings.findViewById(R.id.tv_exit));
        assertNotNull(await(() -> settings.isFinishing() ? "done" : null));
        assertEquals("", SPUtils.get("token", "").toString());
    }

    /** MainActivity as the app starts it, its NotifyService bound. */
    private static MainActivity main() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric only connects bindService calls it was told about, so the binder of a
        // created NotifyService is registered for this intent before MainActivity binds it.
        Intent service = new Intent(app, NotifyService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, NotifyService.class), Robolectric.buildService(NotifyService.class, service).create().get().onBind(service));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's start-up requests and fragment commits complete before the caller
        // looks for tabs or popups.
        settle();
        return main;
    }

    /** Hosts the profile tab the way the app does: MainActivity, fifth tab. */
    @Test
    public void theProfileTabShowsTheMemberAndOpensItsScreens() throws Exception {
        // Adds a favourite for this member before the tab loads.
        new ApiManager().getGoodsApi().goodsCollect(101);
        MainActivity main = main();
        // The tab bar sits inside the navigation fragment; child 4 is the fifth tab, a
        // NavigationButton holding the profile fragment.
        ViewGroup tabs = main.getSupportFragmentManager().findFragmentById(R.id.fagNav).getView().findViewById(R.id.ll_nav_bar);
        click(tabs.getChildAt(4));
        View mine = ((NavigationButton) tabs.getChildAt(4)).getFragment().getView();
        TextView name = await(() -> {
            TextView v = mine.findViewById(R.id.tv_name);
            return v.getText().length() > 0 ? v : null;
        });
        // For mobile 13930000001, substring(7) is "0001", so the expected name is "user0001".
        assertEquals("user" + mobile.substring(7), name.getText().toString());
        assertEquals("未实名", ((TextView) mine.findViewById(R.id.tv_certification_state)).getText().toString());
        assertEquals("0.00", ((TextView) mine.findViewById(R.id.tv_coins_total)).getText().toString());
        // a pull to refresh ends (its listener runs), then the page is scrolled down before the
        // answer comes: the frame's scroll notice must leave the spinner turning
        SwipeRefreshLayout pull = mine.findViewById(R.id.srfl_mine);
        // onRefresh is normally fired only by a drag gesture, so the private listener is read by
        // reflection and called directly.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(pull)).onRefresh();
        View page = mine.findViewById(R.id.scrl_mine);
        page.scrollTo(0, 200);
        // dispatchOnScrollChanged is hidden, so it is invoked by reflection to deliver the scroll
        // notice a drawn frame would send.
        Method frame = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        frame.setAccessible(true);
        frame.invoke(page.getViewTreeObserver());
        assertTrue(page.getScrollY() > 0);
        assertTrue(pull.isRefreshing());
        assertNotNull(await(() -> pull.isRefreshing() ? null : "answered"));

        click(mine.findViewById(R.id.ll_order_ready_receive));
        // getNextStartedActivity removes the intent it returns, so each check reads the activity
        // started by the click just made.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeManagerActivity2.class.getName(), next.getComponent().getClassName());
        // The order shortcut opens the trade list with page_index set to 30.
        assertEquals(30, next.getIntExtra("page_index", -1));
        click(mine.findViewById(R.id.lbv_address));
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine.findViewById(R.id.fl_enter_user_info));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the service's WeChat contacts, as the server lists them
        await(() -> SPUtils.get("wechat1", "").toString().isEmpty() ? null : "read");
        click(mine.findViewById(R.id.lbv_server));
        // The popup is committed to the tab fragment's child fragment manager, not the activity's.
        View contacts = ((NavigationButton) tabs.getChildAt(4)).getFragment().getChildFragmentManager().findFragmentByTag("PopupDialogFragment").getView();
        assertEquals("客服微信1：zyqp-service-1", ((TextView) contacts.findViewById(R.id.tv_option1)).getText().toString());
        assertEquals("客服微信2：zyqp-service-2", ((TextView) contacts.findViewById(R.id.tv_option2)).getText().toString());
    }

    @Test
    public void theNicknameEditedIsSavedOnBack() throws Exception {
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        // The test types the name into the input dialog and confirms it, then presses back and
        // confirms the second dialog; only after that does it wait for the finish and check the
        // server.
        click(info.findViewById(R.id.rl_nickname_container));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_input)).setText("Lei");
        click(ask.findViewById(R.id.btn_confirm));
        info.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertNotNull(await(() -> info.isFinishing() ? "done" : null));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("Lei", new ApiManager().getLoginApi().getUserInfo().getDatas().getMember_name());
    }

    @Test
    public void theAvatarPickedAndCroppedIsUploadedAndKept() throws Exception {
        // Storage permissions are granted up front so the gallery path is not stopped by a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the folders of the first test in this JVM that used it; each test has its own
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        settle();
        click(info.findViewById(R.id.rl_head_img_container));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        File picked = new File(info.getCacheDir(), "picked.jpg");
        // Writes a real 8x8 JPEG so the code that reads the picked file gets a decodable image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked);
        ArrayList<String> paths = new ArrayList<>(java.util.Collections.singletonList(picked.getPath()));
        // Feeds the gallery request the result a picker would return: a select_result list holding
        // the one path.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The next started intent is the crop request; no crop app runs, so the picked image is
        // copied to its EXTRA_OUTPUT path by hand.
        Intent crop = shadowOf(info).getNextStartedActivity();
        Files.copy(picked.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is done once a head image URL is stored, and it must equal the avatar the
        // server now reports.
        String kept = await(() -> SPUtils.get("User_headImgUrl", "").toString().isEmpty() ? null : SPUtils.get("User_headImgUrl", "").toString());
        assertEquals(new ApiManager().getLoginApi().getUserInfo().getDatas().getAvator(), kept);
    }

    @Test
    public void favouritesAndHistoryListTheGoodsAndOpenItsPage() throws Exception {
        new ApiManager().getGoodsApi().goodsCollect(101);
        // Reading goods 102's info records a view, which History lists; History must not list
        // goods 101, which was only collected.
        new ApiManager().getGoodsApi().getGoodsInfo("102");
        Activity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        tap(collect.getWindow().getDecorView(), "Steel pan 28cm");
        String url = shadowOf(collect).getNextStartedActivity().getStringExtra("extra_url");
        // The trailing & keeps the check from matching a longer id such as 1010.
        assertTrue(url, url.contains("goods_id=101&"));

        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        tap(history.getWindow().getDecorView(), "Chef knife");
        assertTrue(shadowOf(history).getNextStartedActivity().getStringExtra("extra_url").contains("goods_id=102&"));
        assertNull(find(history.getWindow().getDecorView(), "Steel pan 28cm"));
    }

    @Test
    public void couponsShowPerTabAfterTheNewcomerGift() throws Exception {
        Activity coupons = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        RecyclerView unused = await(() -> {
            RecyclerView r = coupons.findViewById(R.id.xrv_list);
            // Item count above 2 means at least one coupon row, since the adapter also counts a
            // header and a footer.
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 2 ? r : null; // a row besides the header and footer
        });
        assertNotNull(unused);
        // Position 1 is the first coupon row, right after the header.
        click(unused.findViewHolderForAdapterPosition(1).itemView);
        assertNotNull(shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void aCheckoutPicksACouponFromTheValidTab() throws Exception {
        ArrayList<DiscountDataBean> valid = new ArrayList<>();
        // Copies id and price of each coupon returned by discountList into the beans the picker
        // dialog takes.
        for (DiscountEntity.DataBean v : new ApiManager().getMyAccountApi().discountList(1, 10, 1).getResultData().getList()) {
            DiscountDataBean d = new DiscountDataBean();
            d.setVoucher_id(v.getVoucher_id());
            d.setVoucher_price(v.getVoucher_price());
            valid.add(d);
        }
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // The second list passed is empty.
        DiscountSelectDialogFragment picker = DiscountSelectDialogFragment.newInstance(valid, new ArrayList<>());
        AtomicReference<DiscountDataBean> chosen = new AtomicReference<>();
        picker.setOnItemSelctListener(new DiscountSelectDialogFragment.OnItemSelctListener() {
            @Override
            public void onItemSelect(DiscountDataBean bean) {
                chosen.set(bean);
            }

            @Override
            public void onCancel() {
            }
        });
        picker.show(host.getSupportFragmentManager(), "discount");
        settle();
        RecyclerView list = picker.getDialog().findViewById(R.id.xrv_list);
        // Row at position 1 is expected to be valid.get(1), so the member must have at least two
        // valid coupons.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(picker.getDialog().findViewById(R.id.btn_confirm));
        assertEquals(valid.get(1).getVoucher_id(), chosen.get().getVoucher_id());
    }

    @Test
    public void lotteryRecordsOpenTheDetailWithItsRules() throws Exception {
        int addressId = addAddress("Li Lei");
        HttpMethods http = new HttpMethods();
        // Buys goods 101 and pays through the API, blocking until each reply, so the member has a
        // draw entry before the screen opens.
        String paySn = http.getHttpApi().submitTrade(101, 1011, 1, 0, addressId, 0, 0, 0).blockingFirst().getDatas().getPay_sn();
        assertEquals(200, http.getHttpApi().payNow(paySn, "free_shopper").blockingFirst().getResultCode());

        Activity records = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        RecyclerView joined = await(() -> {
            RecyclerView r = records.findViewById(R.id.xrv_list);
            // Also waits until the row view exists, because its child is clicked next.
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 2 && r.findViewHolderForAdapterPosition(1) != null ? r : null;
        });
        click(joined.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_itemview));
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("extra_lottery_id", 0));

        Activity detail = Robolectric.buildActivity(PrizeDetailActivity.class, open).setup().get();
        TextView title = await(() -> {
            TextView t = detail.findViewById(R.id.tv_goods_title);
            return t.getText().length() > 0 ? t : null;
        });
        assertEquals("Weekly draw", title.getText().toString());
        // The prize button stays hidden for a draw the member has not won.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_prize).getVisibility());
        click(detail.findViewById(R.id.tv_prize_rule));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theWinnerOpensTheWonDrawFromTheCampaignPopupAndRedeemsItToAnAddress() throws Exception {
        // buying the desk lamp enters its draw first; the setting then ends the draw
        int addressId = addAddress("Li Lei");
        HttpMethods http = new HttpMethods();
        String paySn = http.getHttpApi().submitTrade(302, 3021, 1, 0, addressId, 0, 0, 0).blockingFirst().getDatas().getPay_sn();
        assertEquals(200, http.getHttpApi().payNow(paySn, "free_shopper").blockingFirst().getResultCode());
        // Set after the purchase and before MainActivity starts, then cleared in finally so no
        // other test sees it.
        System.setProperty(DRAW_LENGTH, "0");
        try {
            MainActivity main = main();
            // MainActivity shows the campaign popup on its own under the tag "activity"; the wait
            // returns once it is added.
            ActivityListDialogFragment popup = await(() -> (ActivityListDialogFragment) main.getSupportFragmentManager().findFragmentByTag("activity"));
            click(popup.getView().findViewById(R.id.imageView));
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(PrizeDetailActivity.class.getName(), open.getComponent().getClassName());
            Activity detail = Robolectric.buildActivity(PrizeDetailActivity.class, open).setup().get();
            View prize = await(() -> detail.findViewById(R.id.btn_prize).getVisibility() == View.VISIBLE ? detail.findViewById(R.id.btn_prize) : null);
            // The first prize click opens the address dialog; after confirming an address, a
            // second click redeems.
            click(prize);
            Dialog addresses = ShadowDialog.getLatestDialog();
            settle();
            click(addresses.findViewById(R.id.btn_confirm));
            click(prize);
            assertNotNull(await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()) ? "redeemed" : null));
            TradeListItemEntity.DataBean order = new ApiManager().getTradeApi().ordersList(1, 10, 0).getResultData().getList().get(0);
            assertEquals(302, order.getGoods_id());
            // The redeemed order is free, so its pay amount is exactly zero.
            assertEquals(0f, order.getPay_amount(), 0f);
        } finally {
            System.clearProperty(DRAW_LENGTH);
        }
    }

    @Test
    public void aShopkeeperApplicationIsSentAndThenPending() throws Exception {
        Activity apply = Robolectric.buildActivity(ApplyShopkeeperActivity.class).setup().get();
        settle();
        ((TextView) apply.findViewById(R.id.edit_name)).setText("");
        click(apply.findViewById(R.id.submit));
        assertEquals("关键信息不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.edit_name)).setText("Li Lei");
        ((TextView) apply.findViewById(R.id.edit_contact_information)).setText(mobile);
        ((TextView) apply.findViewById(R.id.edit_store_name)).setText("Lei's shop");
        click(apply.findViewById(R.id.submit));
        assertNotNull(await(() -> apply.isFinishing() ? "sent" : null));

        Activity again = Robolectric.buildActivity(ApplyShopkeeperActivity.class).setup().get();
        // Reopened after a sent application, the screen disables submit while it is pending and
        // refills the form from the server.
        View submit = again.findViewById(R.id.submit);
        assertNotNull(await(() -> submit.isEnabled() ? null : "pending"));
        assertEquals("Lei's shop", ((TextView) again.findViewById(R.id.edit_store_name)).getText().toString());
    }

    @Test
    public void theTagsTappedAreSavedAndShownSelectedNextTime() throws Exception {
        Activity tags = Robolectric.buildActivity(PersonalAttributesActivity.class).setup().get();
        tap(tags.getWindow().getDecorView(), "Cooking");
        tap(tags.getWindow().getDecorView(), "Gadgets");
        click(tags.findViewById(R.id.btn_change_confirm));
        assertNotNull(await(() -> tags.isFinishing() ? "saved" : null));
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());

        Activity again = Robolectric.buildActivity(PersonalAttributesActivity.class).setup().get();
        RecyclerView grid = await(() -> {
            RecyclerView r = again.findViewById(R.id.rv_attributes);
            return r.getAdapter() != null && r.getAdapter().getItemCount() > 2 ? r : null;
        });
        settle();
        boolean[] shown = new boolean[3];
        // Reads the first three tiles' selection; the expected [true, false, true] holds only if
        // the two tapped tags sit at positions 0 and 2.
        for (int i = 0; i < 3; i++) shown[i] = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_sel_flag).isSelected();
        assertEquals("[true, false, true]", java.util.Arrays.toString(shown));
    }

    @Test
    public void verificationShowsTheFeeAndStaysUnverifiedWhenThePayIsNotMade() throws Exception {
        Activity verify = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        TextView price = await(() -> {
            TextView t = verify.findViewById(R.id.tv_vertificate_price);
            // The fee arrives in a reply, so the wait ends once the text contains 1.00.
            return t.getText().toString().contains("1.00") ? t : null;
        });
        assertEquals("￥1.00", price.getText().toString());
        ((CustomizeEditText) verify.findViewById(R.id.etv_name)).getEditText().setText("Li Lei");
        ((CustomizeEditText) verify.findViewById(R.id.etv_ic_card)).getEditText().setText("11010519491231002X");
        // Picks a payment option before submitting; no payment completes, so the failure toast is
        // expected.
        click(verify.findViewById(R.id.cstl_ali_pay));
        click(verify.findViewById(R.id.btn_verify_now));
        assertNotNull(await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) ? "unpaid" : null));
        assertFalse(verify.isFinishing());
        // An empty property string from the server shows the member stayed unverified.
        assertEquals(0, new ApiManager().getLoginApi().getUserInfo().getDatas().getProperty().length());
    }

    @Test
    public void theCampaignPopupOpensTheDrawAndMarksAllReadOnClose() throws Exception {
        ArrayList<ActivityEntity.DataBean> campaigns = new ArrayList<>(new ApiManager().getPrizeApi().getPrizeAndActivityInfo().getDatas().getList());
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        ActivityListDialogFragment popup = ActivityListDialogFragment.newInstance(campaigns);
        popup.show(host.getSupportFragmentManager(), "campaigns");
        settle();
        // Tapping the image opens the draw of the first campaign, identified by its lottery id.
        click(popup.getView().findViewById(R.id.imageView));
        Intent draw = shadowOf(host).getNextStartedActivity();
        assertEquals(PrizeDetailActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(campaigns.get(0).getLottery_id(), draw.getIntExtra("extra_lottery_id", 0));

        click(popup.getView().findViewById(R.id.iv_close));
        // Closing the popup marks every campaign read, so the server's list becomes empty.
        assertNotNull(await(() -> new ApiManager().getPrizeApi().getPrizeAndActivityInfo().getDatas().getList().isEmpty() ? "read" : null));
    }
}
