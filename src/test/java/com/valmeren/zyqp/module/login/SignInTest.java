/*
 * Checks the update call and SMS sign-in through the app's own request classes
 * (CheckUpdateInteractor, LoginViewModel, LoginModel) against StubServer. The server starts once,
 * and its base URL is kept for the web-host check. Before each test the stored token is cleared
 * and a new view model is made, so no LiveData value carries over. issueCode and loginStatus wrap
 * the send-then-poll steps, and each test uses its own fixed mobile number.
 */
package com.valmeren.zyqp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.UpdateEntity;
import com.valmeren.zyqp.interactor.CheckUpdateInteractor;
import com.valmeren.zyqp.module.login.model.LoginModel;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.UserInfoResult;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;
import com.galsavia.lib_common.network.OnRequestListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * The start and sign-in through the app's own request code (CheckUpdateInteractor, LoginViewModel,
 * LoginModel) against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Base URL that StubServer.startForApp returns; the update answer's web host is built from it.
     */
    private static String server;
    /**
     * Recreated before each test so a status from an earlier test cannot satisfy loginStatus.
     */
    private LoginViewModel viewModel;

    @BeforeClass
    public static void startServer() {
        server = StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Clears any token left by an earlier sign-in, so the empty-token checks mean this test
        // stored nothing.
        SPUtils.remove("token");
        viewModel = new LoginViewModel(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the value turns up (the requests answer on worker threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Same polling as in the screen tests: up to 1000 rounds of looper idle plus a 10 ms
        // sleep, returning null if the value never appears.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * Returns the first login status other than net_loading, such as net_success or net_failed, or
     * null on timeout.
     */
    private String loginStatus() throws InterruptedException {
        return await(() -> {
            NetResource<?> r = viewModel.getLoginLiveData().getValue();
            return r == null || r.getStatus().equals("net_loading") ? null : r.getStatus();
        });
    }

    /**
     * Asks for a code through the view model, then reads the code StubServer issued for that
     * number.
     */
    private String issueCode(String mobile) throws InterruptedException {
        viewModel.requestSendVCode(mobile);
        return await(() -> StubServer.issuedCode(mobile));
    }

    @Test
    public void updateCheckGivesTheServersVersionAndWebHost() throws Exception {
        AtomicReference<ApiResponseEntity<UpdateEntity>> answer = new AtomicReference<>();
        new CheckUpdateInteractor(new Interactor.Callback<ApiResponseEntity<UpdateEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<UpdateEntity> response) {
                answer.set(response);
            }
        }).execute();
        // Blocks until the interactor's callback has stored the response.
        UpdateEntity entity = await(answer::get).getDatas();
        assertEquals(200, answer.get().getResultCode());
        // The web host is the server's base URL followed by "/wd_app/".
        assertEquals(server + "/wd_app/", entity.getWeb_host_url());
        assertEquals("3.1.4", entity.getNew_version());
    }

    @Test
    public void loginWithTheIssuedCodeStoresAToken() throws Exception {
        String code = issueCode("13900000001");
        viewModel.requestLogin("13900000001", code, "device-1");
        assertEquals("net_success", loginStatus());
        assertEquals(32, SPUtils.get("token", "").toString().length());
    }

    @Test
    public void loginWithAnotherCodeStoresNoToken() throws Exception {
        String code = issueCode("13900000002");
        // Picks a code that surely differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        viewModel.requestLogin("13900000002", code.equals("000000") ? "111111" : "000000", "device-1");
        assertEquals("net_failed", loginStatus());
        // A failed sign-in must not leave a token behind.
        assertEquals("", SPUtils.get("token", ""));
    }

    @Test
    public void aStaleTokenIsCleared() throws Exception {
        String code = issueCode("13900000003");
        viewModel.requestLogin("13900000003", code, "device-1");
        // Only waits for the first sign-in to settle; its token is read on the next line.
        loginStatus();
        String first = SPUtils.get("token", "").toString();
        // a second sign-in issues a new token, so the first one goes stale
        viewModel = new LoginViewModel(RuntimeEnvironment.getApplication());
        // issueCode runs before requestLogin, because arguments are evaluated first, so the second
        // sign-in uses a fresh code for the same number.
        viewModel.requestLogin("13900000003", issueCode("13900000003"), "device-1");
        loginStatus();
        // Puts the first token back, which the second sign-in has made stale.
        SPUtils.put("token", first);

        AtomicReference<UserInfoResult> failed = new AtomicReference<>();
        // With the stale token, the profile request must reach onFailed rather than onSuccess.
        new LoginModel().getUserInfo(new OnRequestListener<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult bean) {
            }

            @Override
            public void onFailed(UserInfoResult bean) {
                failed.set(bean);
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
        assertNotNull(await(failed::get));
        // The server answers a stale token with code 303.
        assertEquals(303, failed.get().getCode());
        assertFalse(SPUtils.get("token", "").toString().equals(first));
        // On that answer the app clears the stored token, leaving it empty rather than holding the
        // old value.
        assertTrue(SPUtils.get("token", "").toString().isEmpty());
    }
}
