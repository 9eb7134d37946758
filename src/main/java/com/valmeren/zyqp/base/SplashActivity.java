/*
 * Launch screen that saves app and device facts to shared preferences, starts a server update
 * check, tries to read and store the device IMEI when phone-state permission allows it, and after
 * a two-second timer opens the main screen and finishes itself. The update check and the IMEI
 * lookup only write preferences, and navigation does not wait for either; the timer alone decides
 * when the splash leaves. onDestroy cancels the timer so a splash that is already gone does not
 * navigate.
 */
package com.valmeren.zyqp.base;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.ChannelDetailEntity;
import com.valmeren.zyqp.entity.UpdateEntity;
import com.valmeren.zyqp.interactor.ChannelDetailInteractor;
import com.valmeren.zyqp.interactor.CheckUpdateInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.AppInfoUtil;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.PermissionUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends AppCompatActivity {

    /**
     * Request code that links the requestPermission call in the denied-and-don't-ask branch to the
     * matching case in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_READ_PHONE = 101;
    private final String PERMISSION_READ_PHONE = Manifest.permission.READ_PHONE_STATE;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipin_activity_splash);
        // Hides both the navigation bar and the status bar so the splash layout fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // These values are stored under fixed keys so other screens can read them back with
        // SPUtils.get without querying the device again.
        int versionCode = AppInfoUtil.getVersionCode(this);
        String versionName = AppInfoUtil.getVersionName(this);
        String deviceBrand = AppInfoUtil.getDeviceBrand();
        String systemModel = AppInfoUtil.getSystemModel();
        int sdkVersion = Build.VERSION.SDK_INT;
        String channelName = AppInfoUtil.getMetaData(this, "IPIN_CHANNEL");
        SPUtils.put("version_code", versionCode);
        SPUtils.put("version_name", versionName);
        SPUtils.put("device_brand", deviceBrand);
        SPUtils.put("device_model", systemModel);
        SPUtils.put("sdk_version", sdkVersion);
        // A channel meta-data value of "zyqp" is stored as "1"; any other value is stored
        // unchanged, and getChannelChain later reads this key as the channel id.
        SPUtils.put("channel_name", "zyqp".equals(channelName)?"1":channelName);

        // Started before the permission check and the timer; its result only updates preferences,
        // so the jump to home never waits for it.
        checkUpdate();

        PermissionUtils.checkPermission(this, PERMISSION_READ_PHONE,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        String imei = AppInfoUtil.getIMEI(SplashActivity.this);
                        // An empty IMEI is skipped so a value stored on an earlier launch is not
                        // overwritten with an empty one.
                        if (!TextUtils.isEmpty(imei)) {
                            SPUtils.put("device_imei", imei);
                        }
                    }

                    // Permission was declined before: nothing is asked again and the splash
                    // carries on without an IMEI.
                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        // The user's answer arrives in onRequestPermissionsResult under request
                        // code 101.
                        PermissionUtils.requestPermission(SplashActivity.this, PERMISSION_READ_PHONE,
                                REQUEST_PERMISSION_READ_PHONE);
                    }
                });
        // 2000 ms in total with 1000 ms ticks; the ticks do nothing, so only onFinish matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // toHome also finishes this activity, so Back from the main screen does not return
                // to the splash.
                toHome();
            }
        };
        countDownTimer.start();
    }

    /**
     * 检测版本更新
     */
    private void checkUpdate() {
        CheckUpdateInteractor checkUpdateInteractor = new CheckUpdateInteractor(
                new Interactor.Callback<ApiResponseEntity<UpdateEntity>>() {
                    @Override
                    public void onComplete(ApiResponseEntity<UpdateEntity> response) {
                        // Only a 200 result with non-null data touches preferences; any other
                        // response leaves the previously stored update values in place.
                        if (response.getResultCode() == 200) {
                            UpdateEntity entity = response.getDatas();
                            if (entity != null) {
                                final String new_version = entity.getNew_version();
                                String min_version = entity.getMin_version();
                                String download_url = entity.getDownload_url();
                                String web_host_url = entity.getWeb_host_url();
                                String msg = entity.getMsg();
                                int channel_chain_status = entity.getChannel_chain_status();
                                // The previous new_version is read before it is overwritten so it
                                // can be compared with the server's value.
                                String oldVersion = (String) SPUtils.get("new_version", "");
                                // is_app_update is written only when an earlier version was
                                // stored, so on the first run it stays unset; for example, stored
                                // "1.2" and server "1.3" give true, while equal values give false.
                                if (oldVersion != null && !oldVersion.isEmpty()) {
                                    SPUtils.put("is_app_update", !oldVersion.equals(new_version));
                                }
                                // Saved after the comparison so the next launch compares against
                                // this response.
                                SPUtils.put("new_version", new_version);
                                SPUtils.put("min_version", min_version);
                                SPUtils.put("download_url", download_url);
                                SPUtils.put("Config_web_host_url", web_host_url);
                                SPUtils.put("channel_chain_status", channel_chain_status);
                                SPUtils.put("message", msg);
                            }
                        }
                    }
                });
        checkUpdateInteractor.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening the main screen after the splash is destroyed,
        // for example when the user leaves within the two seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the login screen and finishes the splash, the same way toHome does for the main
     * screen.
     */
    private void toLogin() {
        JumpUtils.toLoginActivity(this);
        finish();
    }

    private void toHome() {
        JumpUtils.toMainActivity(this);
        finish();
    }

    private void getChannelChain() {
        // Reads the channel_name written in onCreate, falling back to "" when nothing is stored.
        String channelId = (String) SPUtils.get("channel_name", "");
        ChannelDetailInteractor interactor = new ChannelDetailInteractor(channelId,
                new Interactor.Callback<ApiResponseEntity<ChannelDetailEntity>>() {
                    @Override
                    public void onComplete(ApiResponseEntity<ChannelDetailEntity> result) {
                        if (result.getResultCode() == 200) {
                            ChannelDetailEntity bean = result.getDatas();
                            if (bean != null) {
                                // The channel's chain status is stored under the "have_property"
                                // key.
                                SPUtils.put("have_property", bean.getChannel_chain_status());
                            }
                        }
                    }
                });
        interactor.execute();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the phone-state request code is handled; any other code is ignored.
        switch (requestCode) {
            case REQUEST_PERMISSION_READ_PHONE:
                // On grant, the IMEI is stored exactly as in onHasPermission; on denial, a long
                // toast is shown and the splash continues.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    String imei = AppInfoUtil.getIMEI(SplashActivity.this);
                    if (!TextUtils.isEmpty(imei)) {
                        SPUtils.put("device_imei", imei);
                    }
                } else {
                    ToastUtils.showLong("获取读取手机状态权限失败");
                }
                break;
        }
    }
}
