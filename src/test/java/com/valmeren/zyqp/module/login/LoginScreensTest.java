/*
 * Drives the sign-in screens under Robolectric against StubServer: MobileLoginActivity with its
 * SMS code and countdown, LoginActivity's WeChat path and phone fragment, and LoginActivity2's
 * phone-then-verify flow. The server starts once for the class. Each test begins with no "token"
 * in SPUtils. RxJavaPlugins is reset after every test, so the TestScheduler that the countdown
 * test installs does not carry over. Requests answer on worker threads, so each check polls
 * through await, which idles the main looper between sleeps. newMobile gives each sign-in a fresh
 * number, so tests do not share a member on the server.
 */
package com.valmeren.zyqp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.event.WxAuthEvent;
import com.valmeren.zyqp.module.login.avtivity.LoginActivity;
import com.valmeren.zyqp.module.login.avtivity.LoginActivity2;
import com.valmeren.zyqp.module.login.avtivity.MobileLoginActivity;
import com.valmeren.zyqp.module.login.model.LoginModel;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.LoginResult;
import com.valmeren.zyqp.result.UserInfoResult;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.RxBus;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.widget.CustomizeEditText;
import com.galsavia.lib_common.network.OnRequestListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/** The sign-in screens against the stand-in shop server: phone and SMS code, WeChat, phone then verify. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Runs once for the class; the base URL that startForApp returns is not needed here.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    @Before
    public void signedOut() {
        // Starts each test signed out, which the token-length and empty-token checks depend on.
        SPUtils.remove("token");
    }

    @After
    public void realClock() {
        // Undoes setComputationSchedulerHandler from the countdown test; otherwise later timers
        // would sit on a TestScheduler that nothing advances.
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until the value turns up (the requests answer on worker threads). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls up to 1000 times, sleeping 10 ms each pass, so it waits about ten seconds plus
        // looper work. Idling the main looper lets postValue and main-thread callbacks run. It
        // returns the supplier's last value, which is null if nothing turned up.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    static String newMobile() {
        // "136" plus eight zero-padded digits taken from microseconds modulo 10^8, giving 11
        // digits. For example, nanoTime 123456789012345 becomes 123456789012 µs, then 56789012,
        // then "13656789012".
        return String.format("136%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /**
     * Writes into the EditText inside the CustomizeEditText with the given id, which fires its
     * text watchers.
     */
    private static void type(Activity a, int etv, String text) {
        ((CustomizeEditText) a.findViewById(etv)).getEditText().setText(text);
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes the next click only after that). */
    static void click(android.view.View v) {
        v.performClick();
        // Idling the looper runs whatever the click posted before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastToast() {
        // Robolectric's record of the most recent Toast text, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneLoginSendsACodeCountsDownStoresTheMemberAndBindsTheInvite() throws Exception {
        // an inviter, whose invite code the app holds as the third-party one
        String inviter = newMobile();
        // A view model outside any screen signs the inviter up first, so there is a member whose
        // invite code can be bound.
        LoginViewModel vm = new LoginViewModel(RuntimeEnvironment.getApplication());
        vm.requestSendVCode(inviter);
        // The code is read from StubServer once the send request has reached it; await returns it
        // only after it exists.
        vm.requestLogin(inviter, await(() -> StubServer.issuedCode(inviter)), "device-1");
        // Waits until the login LiveData holds a data bean with the inviter's member details.
        LoginResult.DatasBean a = await(() -> {
            NetResource<LoginResult> r = vm.getLoginLiveData().getValue();
            return r == null || r.getData() == null ? null : r.getData().getDatas();
        });
        // Stores the inviter's own invite code as the third-party code, so the screen's sign-in
        // has a code to bind.
        SPUtils.put("User_third_inviteCode", a.getMy_invitecode());
        // Drops the inviter's token so the screen signs a different member in.
        SPUtils.remove("token");
        List<Object> bus = new ArrayList<>();
        // Collects every RxBus event from here on, so the "login" Bundle can be counted later.
        RxBus.Companion.getInstance().toObservable().subscribe(bus::add);

        TestScheduler clock = new TestScheduler();
        // Timers that run on the computation scheduler now move only when the test triggers or
        // advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        Button send = screen.findViewById(R.id.btn_send_vcode);
        Button login = screen.findViewById(R.id.btn_login);
        String mobile = newMobile();
        type(screen, R.id.etv_phone, mobile);
        click(send);
        String code = await(() -> StubServer.issuedCode(mobile));
        // A disabled send button shows that the request went out and the countdown has begun.
        await(() -> send.isEnabled() ? null : true);
        assertEquals("60s", await(() -> { // the countdown subscribes on a worker thread
            // triggerActions is repeated inside the loop because the countdown subscribes on a
            // worker thread; the first tick can run only once that subscription exists.
            clock.triggerActions();
            return send.getText().toString().equals("60s") ? "60s" : null;
        }));
        // 59 simulated seconds take the label from 60s down to 1s (60 − 59).
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertEquals("1s", await(() -> send.getText().toString().equals("1s") ? "1s" : null));
        // The last second ends the countdown, so the button is enabled again with its resend
        // label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        await(() -> send.isEnabled() ? true : null);
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());

        type(screen, R.id.etv_vcode, code);
        // Login becomes enabled only once both the phone and the code are filled in.
        assertTrue(login.isEnabled());
        click(login);
        // The screen finishing is the sign-in's sign of success.
        assertNotNull(await(() -> screen.isFinishing() ? true : null));
        String token = SPUtils.get("token", "").toString();
        assertEquals(32, token.length());
        assertEquals(0, SPUtils.get("is_bind", -1));
        // Exactly one Bundle whose rxbus_type is "login" must have been posted during the screen's
        // sign-in.
        assertEquals(1, bus.stream().filter(o -> o instanceof android.os.Bundle
                && "login".equals(((android.os.Bundle) o).getString("rxbus_type"))).count());

        // the new member was sent with no inviter, so the app bound the stored code
        LoginViewModel screenVm = android.arch.lifecycle.ViewModelProviders.of(screen).get(LoginViewModel.class);
        // Uses the screen's own view model from ViewModelProviders and waits past net_loading for
        // the bind-invite result.
        assertEquals("net_success", await(() -> {
            NetResource<?> r = screenVm.getBindInviteLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        }));
        AtomicReference<UserInfoResult> info = new AtomicReference<>();
        // Fetches the profile with the token the screen just stored.
        new LoginModel().getUserInfo(new OnRequestListener<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult bean) {
                info.set(bean);
            }

            @Override
            public void onFailed(UserInfoResult bean) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
        // A pid equal to the inviter's member_id shows that the bind linked the new member to the
        // inviter.
        assertEquals(a.getMember_id(), await(info::get).getDatas().getPid());
    }

    @Test
    public void phoneLoginRefusesABadNumberAndAnUntickedProtocol() throws Exception {
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        Button login = screen.findViewById(R.id.btn_login);
        // "1234" fails the phone-number check, so sending shows a toast and login stays disabled.
        type(screen, R.id.etv_phone, "1234");
        click(screen.findViewById(R.id.btn_send_vcode));
        assertEquals(screen.getString(R.string.please_input_correct_phone), lastToast());
        assertFalse(login.isEnabled());

        String mobile = newMobile();
        type(screen, R.id.etv_phone, mobile);
        type(screen, R.id.etv_vcode, "123456");
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(false);
        // Phone and code are filled, but the unticked protocol box makes login stop at a toast.
        click(login);
        assertEquals(screen.getString(R.string.please_agree_protocol), lastToast());
        // Idles again so that any posted finish or request would show up before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals("", SPUtils.get("token", ""));
    }

    @Test
    public void wechatAnswersAsWithoutWechatAndThePhoneFragmentSignsIn() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric has no WeChat installed, so the WeChat button answers with the install
        // toast.
        click(screen.findViewById(R.id.tv_wechat_login));
        assertEquals(screen.getString(R.string.please_install_wechat), lastToast());
        // an authorisation answer (as WXEntryActivity posts it) is refused by the server
        EventBus.getDefault().post(new WxAuthEvent(0, "wx-code"));
        // Waits for the toast the app shows when the server refuses the posted WeChat
        // authorisation.
        assertNotNull(await(() -> "微信登录不可用：设备上没有微信".equals(lastToast()) ? true : null));

        // Switches LoginActivity to its phone fragment; the idle lets the fragment transaction
        // commit.
        click(screen.findViewById(R.id.tv_mobile_login));
        shadowOf(Looper.getMainLooper()).idle();
        // The phone form lives in the first fragment, so its views are looked up from that
        // fragment's root view.
        android.view.View fragment = screen.getSupportFragmentManager().getFragments().get(0).getView();
        String mobile = newMobile();
        ((CustomizeEditText) fragment.findViewById(R.id.etv_phone)).getEditText().setText(mobile);
        click(fragment.findViewById(R.id.btn_send_vcode));
        ((CustomizeEditText) fragment.findViewById(R.id.etv_vcode)).getEditText().setText(await(() -> StubServer.issuedCode(mobile)));
        click(fragment.findViewById(R.id.btn_login));
        assertNotNull(await(() -> screen.isFinishing() ? true : null));
        assertEquals(32, SPUtils.get("token", "").toString().length());
    }

    @Test
    public void phoneThenVerifySendsTheCodeItselfAndClosesWithTheProfile() throws Exception {
        LoginActivity2 screen = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        String mobile = newMobile();
        type(screen, R.id.etv_phone, mobile);
        // Confirming the phone makes the screen request the code itself.
        click(screen.findViewById(R.id.btn_register_confirm));
        String code = await(() -> StubServer.issuedCode(mobile));
        android.view.View fragment = screen.getSupportFragmentManager().getFragments().get(0).getView();
        // Verifying with an empty code stops at the empty-code toast.
        click(fragment.findViewById(R.id.btn_verify_confirm));
        assertEquals(screen.getString(R.string.vcode_is_not_empty), lastToast());
        ((CustomizeEditText) fragment.findViewById(R.id.etv_vcode)).getEditText().setText(code);
        click(fragment.findViewById(R.id.btn_verify_confirm));
        assertNotNull(await(() -> screen.isFinishing() ? true : null));
        assertEquals(32, SPUtils.get("token", "").toString().length());
        // A successful sign-in also stores the member's own invite code.
        assertFalse(SPUtils.get("User_inviteCode", "").toString().isEmpty());
    }
}
