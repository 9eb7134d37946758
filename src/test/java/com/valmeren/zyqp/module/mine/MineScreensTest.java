package com.valmeren.zyqp.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.activity.AddressEditActivity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.module.mine.activity.SettingActivity;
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

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * The Mine part's jobs from their screens: each test signs a new member in, starts the screen,
 * clicks its views and lets the stand-in shop server answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    private static final AtomicInteger MOBILES = new AtomicInteger();
    private String mobile;

    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Before
    public void signIn() throws Exception {
        HttpMethods.BASE_URL = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
        SPUtils.remove("token");
        mobile = String.format("1393%07d", MOBILES.incrementAndGet());
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.requestSendVCode(mobile);
        String code = await(() -> StubServer.issuedCode(mobile));
        login.requestLogin(mobile, code, "device-1");
        await(() -> SPUtils.get("token", "").toString().isEmpty() ? null : "in");
    }

    /** Runs the main looper (with its clock) until the value turns up. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return value.get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Clicks like a finger: ButterKnife's listeners take one click per main-looper turn. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    /** Clicks the view showing the text, once it is laid out. */
    private static void tap(View root, String text) throws InterruptedException {
        View v = await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            return find(root, text);
        });
        assertNotNull(text + " not shown", v);
        v.performClick();
    }

    private static List<AddressEntity> addresses() {
        return new ApiManager().getMyAccountApi().userAddressList().getResultData().getList();
    }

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
        Activity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        click(edit.findViewById(R.id.btn_save));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_contact_name)).setText("Li Lei");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_contact_phone)).setText(mobile);
        ((TextView) edit.findViewById(R.id.et_detail_address)).setText("1 Lake Road");

        click(edit.findViewById(R.id.ll_address));
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.apvAddress);
        tap(picker, "North Province");
        tap(picker, "Lake City");
        tap(picker, "Old Town");
        picker.findViewById(R.id.tv_address_sure).performClick();
        assertEquals("North Province Lake City Old Town", ((TextView) edit.findViewById(R.id.tv_address_display)).getText().toString());

        click(edit.findViewById(R.id.btn_save));
        assertNotNull(await(() -> edit.isFinishing() ? "done" : null));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        AddressEntity saved = addresses().get(0);
        assertEquals("Li Lei", saved.getTrue_name());
        assertEquals("North ProvinceLake CityOld Town", saved.getArea_info());
        assertEquals(111, saved.getArea_id());
    }

    @Test
    public void theAddressListSetsADefaultDeletesAndHandsThePickBack() throws Exception {
        int first = addAddress("Han Meimei");
        int second = addAddress("Li Lei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class)
                .putExtra("select_address", true).putExtra("current_select_address", second);
        Activity list = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        await(() -> rows.getAdapter().getItemCount() == 2 ? "shown" : null);

        View secondRow = rows.findViewHolderForAdapterPosition(1).itemView;
        secondRow.findViewById(R.id.btn_as_default).performClick();
        await(() -> addresses().get(1).getIs_default() == 1 ? "set" : null);
        assertEquals(0, addresses().get(0).getIs_default());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> addresses().size() == 1 ? "gone" : null);
        assertEquals(second, addresses().get(0).getAddress_id());
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_address_container).performClick();
        assertTrue(list.isFinishing());
        Intent back = shadowOf(list).getResultIntent();
        assertEquals(second, ((com.valmeren.zyqp.module.mine.bean.AddressListItemBean) back.getParcelableExtra("extra_address_bean")).getAddressId());
        assertFalse(first == second);
    }

    @Test
    public void logoutClearsTheStoredMember() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_exit).performClick();
        assertNotNull(await(() -> settings.isFinishing() ? "done" : null));
        assertEquals("", SPUtils.get("token", "").toString());
    }
}
