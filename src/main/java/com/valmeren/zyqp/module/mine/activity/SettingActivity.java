/*
 * Settings screen that shows the installed version with an optional channel tag, checks the server
 * for a newer version, clears caches, logs out, and can reveal debug connection info. A
 * ButterKnife binder fills the view fields and sends clicks on four views to onClick. Tapping the
 * update row asks LoginViewModel for version data. The observer set up in initial compares version
 * numbers, and on confirm readyDownload checks storage permission before downloadApk hands the
 * download to the running MainActivity. The new version name and download URL are passed between
 * these steps through fields, so downloading relies on a successful update response having arrived
 * first.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.FinishActivityEnent;
import com.valmeren.zyqp.event.FinishMainActivityEnent;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.fragment_dialog.AskDialogFragment;
import com.valmeren.zyqp.module.login.viewmodel.LoginViewModel;
import com.valmeren.zyqp.module.mine.interactor.LogoutInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.UpdateResult;
import com.valmeren.zyqp.util.AppInfoUtil;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.PermissionUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.LabelBarView;
import com.galsavia.beautyinstrument.util.ActivityStack;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Storage permission checked before a download; a grant or denial from the system prompt comes
     * back through onRequestPermissionsResult under REQUEST_STOREADE.
     */
    private static final String PERMISSION_STOREGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code matched in onRequestPermissionsResult to recognise this permission request.
     */
    private static final int REQUEST_STOREADE = 101;
    /**
     * Read only when the version label is tapped; while false, taps on the label do nothing.
     */
    private static boolean APP_DEBUG;
    /**
     * These view fields are filled by SettingActivity_ViewBinding once the layout is on the
     * window; tvExit, tvAppVersion, mLbvClearCache and mLbvUpdate also forward their clicks to
     * onClick.
     */
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.ll_debug_info)
    LinearLayout llDebugInfo;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_web_host)
    TextView tvWebHost;
    @BindView(R.id.tv_interface_version)
    TextView tvInterfaceVersion;
    @BindView(R.id.tv_environment)
    TextView tvEnvironment;
    @BindView(R.id.tv_dev_version)
    TextView tvDevVersion;
    /**
     * Countdown of spaced taps on the version label needed to reveal the debug panel; starts at 5
     * and is never reset.
     */
    int count = 5;
    /**
     * Time in milliseconds of the last counted tap; taps within 2000 ms of it are ignored.
     */
    private long mClickInterval;
    @BindView(R.id.lbv_clear_cache)
    LabelBarView mLbvClearCache;
    @BindView(R.id.lbv_update)
    LabelBarView mLbvUpdate;
    /**
     * Installed version name, e.g. "1.2.3", set in initial and compared against the server's
     * version.
     */
    private String mVersionName;
    /**
     * Latest version and its download URL from the last successful update response; downloadApk
     * reads both, so they stay null until such a response arrives.
     */
    private String mNewVersionName;
    private String mDownloadUrl;
    private LoginViewModel mViewModel;
    /**
     * Channel stored under "channel_name"; used for the version label tag and sent with each
     * update request.
     */
    private String mChannelName;

    @Override
    protected String getTitleResource() {
        return "设置";
    }

    /**
     * Builds the version label and registers the update observer; mViewModel stays null until this
     * runs, which onClick checks before requesting an update.
     */
    @Override
    protected void initial(Bundle savedInstanceState) {
        mVersionName = AppInfoUtil.getVersionName(this);
        mChannelName = (String) SPUtils.get("channel_name", "");
        String subStr = "";
        // An empty channel and the value "1" both mean no tag is shown.
        if (!TextUtils.isEmpty(mChannelName) && !"1".equals(mChannelName)) {
            int subIndex = 2;
            // Names longer than 10 characters (subIndex * 5) are cut to their last 2 characters;
            // e.g. channel "abcdefghijkl" gives "kl" and the label "当前版本 BS_kl_1.2.3" for version
            // 1.2.3, while a name of 10 or fewer characters is used whole.
            if (mChannelName.length() > subIndex * 5) {
                subStr = mChannelName.substring(mChannelName.length() - subIndex, mChannelName.length());
            } else {
                subStr = mChannelName;
            }
        }
        if (TextUtils.isEmpty(subStr)) {
            tvAppVersion.setText("当前版本 " + mVersionName);
        } else {
            tvAppVersion.setText("当前版本 " + "BS_" + subStr + "_" + mVersionName);
        }

        // The update row shows the installed version with a V prefix, e.g. "V1.2.3".
        mLbvUpdate.setRightText("V" + mVersionName);
        mViewModel = createViewModel();
    }

    /**
     * Gets the activity-scoped LoginViewModel and observes its version-update LiveData with this
     * activity as owner, so results are delivered only while the activity is started and the
     * observer is removed when it is destroyed.
     */
    private LoginViewModel createViewModel() {
        LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.getVersionUpdateLiveData().observe(this, new Observer<NetResource<UpdateResult>>() {
            @Override
            public void onChanged(@Nullable NetResource<UpdateResult> resource) {
                // Status strings drive the UI: loading shows or hides the progress indicator,
                // success compares versions, failure toasts the message carried in the data.
                switch (resource.getStatus()) {
                    case "net_loading":
                        SettingActivity.this.showLoading();
                        break;
                    case "net_hideloading":
                        SettingActivity.this.hiddenLoading();
                        break;
                    case "net_success":
                        UpdateResult result = resource.getData();
                        UpdateResult.DatasBean datasBean = result.getDatas();
                        // A response without datas, a version or a URL ends here silently, with no
                        // toast.
                        if (datasBean == null) {
                            return;
                        }
                        mNewVersionName = datasBean.getNew_version();
                        mDownloadUrl = datasBean.getDownload_url();
                        if (TextUtils.isEmpty(mNewVersionName) || TextUtils.isEmpty(mDownloadUrl)) {
                            return;
                        }
                        // Versions are compared as integers after dropping dots: "1.2.4" becomes
                        // 124 and "1.2.3" becomes 123, so 124 > 123 shows the update dialog.
                        String tmpNewVersion = mNewVersionName.replace(".", "");
                        String tmpOldVersion = mVersionName.replace(".", "");
                        Integer newVersion = Integer.valueOf(tmpNewVersion);
                        Integer oldVersion = Integer.valueOf(tmpOldVersion);
                        String message = datasBean.getMsg();
                        String text = "检测有新版本,将进行更新";
                        // The server message is appended on a new line after a colon when present.
                        if (!TextUtils.isEmpty(message)) {
                            text = text + ":" + "\n" + message;
                        }
                        // An equal or lower server version only toasts that the app is already up
                        // to date.
                        if (newVersion > oldVersion) {
                            DialogHelper.showMessageDialog(SettingActivity.this, text, true, new DialogHelper.IOnDialogCancelConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming starts the permission check and download;
                                    // cancelling does nothing.
                                    readyDownload();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            ToastUtils.show("当前已是最新版本，无需更新");
                        }
                        break;
                    case "net_failed":
                        ToastUtils.show(resource.getData().getMessage());
                        break;
                }
            }
        });
        return viewModel;
    }

    /**
     * Checks storage permission with request code REQUEST_STOREADE; the onHasPermission callback
     * downloads straight away, while a grant from the system prompt arrives in
     * onRequestPermissionsResult, which also downloads.
     */
    private void readyDownload() {
        PermissionUtils.checkAndRequestPermission(this, PERMISSION_STOREGE, REQUEST_STOREADE, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                downloadApk(mDownloadUrl);
            }
        });
    }

    /**
     * Finds the MainActivity instance in ActivityStack by its simple class name and hands it the
     * new version name and URL; if MainActivity is not on the stack, nothing is downloaded and no
     * message is shown.
     */
    private void downloadApk(String url) {
        //开始请求下载的任务
        Activity activity = ActivityStack.INSTANCE.getActivity(MainActivity.class.getSimpleName());
        if (activity != null) {
            ((MainActivity) activity).onlyDownload(this, mNewVersionName, url);
        }

    }

    /**
     * Only REQUEST_STOREADE is handled and other codes are ignored. On grant the download starts;
     * on denial a long toast says storage is needed and a dialog leading to the app settings is
     * shown.
     */
    @RequiresApi(api = 23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STOREADE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    downloadApk(mDownloadUrl);
                } else {
                    ToastUtils.showLong("更新app需要存储权限");
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

    /**
     * One click handler for the four bound clickable views, dispatched on view id.
     */
    @OnClick({R.id.tv_exit, R.id.lbv_clear_cache, R.id.tv_app_version, R.id.lbv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit: {
                // Logout request; only in onComplete are the stored login keys removed, the finish
                // and refresh events posted, the web cache cleared and this screen finished.
                new LogoutInteractor(new Interactor.Callback<ApiResponseEntity>() {
                    @Override
                    public void onComplete(ApiResponseEntity entity) {
                        SPUtils.remove("is_token_refresh");
                        SPUtils.remove("token");
                        SPUtils.remove("is_bind");
                        SPUtils.remove("User_headImg_local");
                        SPUtils.remove("User_headImgUrl");
                        SPUtils.remove("User_nickname");
                        SPUtils.remove("is_shopper");
                        EventBus.getDefault().post(new FinishActivityEnent());
                        EventBus.getDefault().post(new FinishMainActivityEnent());
                        EventBus.getDefault().post(new RefreshCurrentViewEvent());
                        IPinApp.getInstance().clearWebCache();
                        finish();
                    }
                }).execute();
            }
            break;
            case R.id.lbv_clear_cache: {
                // Asks before clearing; cancel just closes the dialog.
                DialogManager.INSTANCE.showAskDialog(getSupportFragmentManager(), getString(R.string.sure), getString(R.string.cancel), getString(R.string.ask_clear_cache), new AskDialogFragment.OnDialogListener() {
                    @Override
                    public void onCancel() {
                        DialogManager.INSTANCE.closeDialog();
                    }

                    @Override
                    public void onConfirm() {
                        // The web cache and then the RxCache are cleared; an IOException skips the
                        // success toast, but the dialog still closes below.
                        try {
                            IPinApp.getInstance().clearWebCache();
                            IPinApp.getInstance().getRxCache().clear2();
                            ToastUtils.show(R.string.cleared_cache);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        DialogManager.INSTANCE.closeDialog();
                    }
                });
            }
            break;
            // Taps on the version label count toward the debug panel only when APP_DEBUG is true.
            case R.id.tv_app_version:
                if (APP_DEBUG) {
                    clickVersioin();
                }
                break;
            case R.id.lbv_update:
                //请求更新
                if (mViewModel != null) {
                    mViewModel.requestVersionUpdate(mChannelName);
                }
                break;
        }
    }

    /**
     * Counts taps spaced more than 2000 ms apart; e.g. five such taps take count from 5 to 4 (no
     * toast), then 3, 2 and 1 (toasts "再按3次", "再按2次", "再按1次"), then 0, which fills the debug panel
     * from HttpConst and makes it visible.
     */
    private void clickVersioin() {
        if (System.currentTimeMillis() - mClickInterval > 2000) {
            count--;
            if (count > 0) {
                if (count <= 3) {
                    ToastUtils.show(String.format("再按%d次，打开配置信息", count));
                }
                // Only counted taps move the timestamp, so quick taps neither count nor restart
                // the wait.
                mClickInterval = System.currentTimeMillis();
            } else {
                // Once count is 0 or less the timestamp stops updating, so each later tap past
                // 2000 ms runs this branch again and rewrites the same text.
                tvWebHost.setText("前端地址: " + HttpConst.INSTANCE.getWEB_HOST());
                tvServer.setText("接口地址: " + HttpConst.INSTANCE.getAPI_BASE_URL_NEW());
                tvInterfaceVersion.setText("接口版本: " + HttpConst.INSTANCE.getAPI_VERSION());
                tvDevVersion.setText("测试版本：V1.1 20180724");
                tvEnvironment.setText("isDebug: false");
                llDebugInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getResourceID() {
        // Layout used for this screen; it must contain every id bound by
        // SettingActivity_ViewBinding.
        return R.layout.ipin_activity_setting;
    }

    /**
     * Starts this screen from the given context with a plain intent and no extras.
     */
    public static void toSettingActivity(Context activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

}
