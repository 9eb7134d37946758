/*
 * Hosts the app's bottom-navigation shell. onCreate wires NavFragment2 to the fl_container area
 * and sets a tab listener that switches the status-bar font between light and dark. It then starts
 * the update check, the local broadcast receiver, the prize/activity query for logged-in users,
 * the bound NotifyService and the storage-permission check that leads to fetching the profile. On
 * every resume it reads share data from the launch Uri's "data" parameter, or from the clipboard
 * when there is no Uri, parses it with Gson and routes to a goods page, an order page or tab 2.
 * EventBus events and onNewIntent either switch tabs at once or set flags that onRestart consumes,
 * and many values move through SPUtils preferences.
 */
package com.valmeren.zyqp.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.UpdateEntity;
import com.valmeren.zyqp.event.FinishMainActivityEnent;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.ToIndexEnent;
import com.valmeren.zyqp.event.ToPrizeIndexEvent;
import com.valmeren.zyqp.event.ToStoreIndexEvent;
import com.valmeren.zyqp.event.UserTokenInvalidEvent;
import com.valmeren.zyqp.module.home.fragment.HalfLeagueFragment2;
import com.valmeren.zyqp.module.login.entity.UserInfoEntity;
import com.valmeren.zyqp.module.login.interactor.UserInfoInteractor;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.fragment.ActivityDialogFragment;
import com.valmeren.zyqp.module.mine.fragment.ActivityListDialogFragment;
import com.valmeren.zyqp.module.mine.fragment.PrizeDialogFragment;
import com.valmeren.zyqp.module.mine.interactor.GetPrizeAndActivityInfoInteractor;
import com.valmeren.zyqp.module.mine.interactor.GetPrizeInfoInteractor;
import com.valmeren.zyqp.module.property.fragment.PropertyFragment;
import com.valmeren.zyqp.module.shop.fragment.ShopFragmentContainer;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.service.NotifyService.MyBinder;
import com.valmeren.zyqp.util.AppInfoUtil;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ExampleUtil;
import com.valmeren.zyqp.util.HProgressDialogUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.PermissionUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UpdateAppHttpUtil;
import com.valmeren.zyqp.widget.NavFragment2;
import com.valmeren.zyqp.widget.NavigationButton;
import com.dtston.beautyinstrument.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.galsavia.beautyinstrument.util.ActivityStack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main container activity: owns navFragment for its whole life, keys the status bar to the
 * selected tab and decides which tab or web page to show in response to share data, EventBus
 * events and key presses.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getName();
    /**
     * Built in onCreate; the tab listener later flips its darkFont parameter and reapplies it with
     * initBar, and other classes can reach it through the getter and setter below.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Read and write storage are asked for together; the same array is passed to the check, the
     * request and the result handling so all three agree on what is requested.
     */
    private final String[] PERMISSION_READ_WRITE_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Placeholder listener handed to setup(); onCreate then passes a second listener through
     * setmOnNavigationListener, and that one holds the status-bar logic.
     */
    private NavFragment2.OnNavigationListener myOnNavigationListener = new NavFragment2.OnNavigationListener() {
        @Override
        public void onReselect(NavigationButton navigationButton) {
        }

        @Override
        public void onClick(NavigationButton navigationButton) {
        }
    };
    /**
     * Set by FinishMainActivityEnent and by onNewIntent; onRestart clears it and selects tab 0.
     */
    private boolean jumpFlag;
    /**
     * Set by RefreshCurrentViewEvent; onRestart only resets it to false without any other effect.
     */
    private boolean refreshFlag;
    /**
     * Set by ToIndexEnent when its view type is not 0; onRestart clears it and selects tab 2, the
     * same tab a type-0 event selects at once.
     */
    private boolean toIndexFlag;

    NavFragment2 navFragment;
    /**
     * Time of the last back press on the HalfLeagueFragment2 tab, used for the two-second
     * double-press exit in onKeyDown; it starts at 0, so the first press always falls outside the
     * window and only shows the toast.
     */
    private long mExitTime;
    /**
     * Request code for the single write-storage permission asked before an APK download;
     * onRequestPermissionsResult resumes onlyDownload under this code.
     */
    private static final int REQUEST_STOREADE = 101;
    /**
     * Request code for the read/write pair; its branch in onRequestPermissionsResult downloads the
     * avatar image.
     */
    private static final int REQUEST_WRITE_READ = 102;
    private static final String PERMISSION_STOREGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Action of the system app-details settings screen, opened from the notification prompt
     * together with a package: Uri for this app.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Download URL copied from preferences or from an UpdateEntity; it is read later by
     * readyDownload and by the permission result, which can run after the update dialog has
     * closed.
     */
    private String updateUrl;
    /**
     * Kept in a field so onDestroy can pass the same connection object to unbindService.
     */
    private NotifyServiceConn notifyServiceConn;
    /**
     * Filled only in NotifyServiceConn.onServiceConnected, so it is null until the service
     * connects and again after unbinding.
     */
    private MyBinder myBinder;
    /**
     * Version string set in toUpdateNew and passed to the download as its label; toUpdate does not
     * assign it.
     */
    private String mNewVersion;
    /**
     * Base URL for in-app web pages; page paths such as product.html and orderShopDetail.html are
     * appended to it without adding a slash.
     */
    private String webHost;

    /**
     * 极光推送
     */
    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Action matched by MessageReceiver; since the receiver is registered only with
     * LocalBroadcastManager, a broadcast must be sent through that same local manager in this
     * process to reach it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static, so it is shared by every instance and readable from other classes; true between
     * onResume and onPause.
     */
    public static boolean isForeground = false;

    /**
     * setStatusBarColor needs API 21, hence the annotation. Order matters here: window flags are
     * set before super.onCreate, custom density before setContentView so the layout inflates with
     * it, and navFragment is set up before the update, push, prize and permission steps that
     * follow.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read first so every URL built later, including on the first onResume, already has the
        // host; HttpConst's WEB_HOST is the default when nothing is stored.
        webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());

        // Below API 23 the window draws the status bar itself in black; FLAG_TRANSLUCENT_STATUS is
        // cleared because a translucent bar would ignore setStatusBarColor, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.BLACK);

        }
        super.onCreate(savedInstanceState);
        // Applied before setContentView so views inflate with the adjusted density; onResume
        // applies it again.
        DisplayUtils.INSTANCE.setCustomDensity(this, IPinApp.getInstance());
        setContentView(R.layout.ipin_activity_main);
        //选择性初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        // Below API 23 ImmersionBar gets a solid colC3 bar colour; on devices that support dark
        // status-bar icons the second init switches to dark font and a white navigation bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mImmersionBar.statusBarColor(R.color.colorC3);
        }
        mImmersionBar.init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true).navigationBarColor(R.color.colorWhite).init();
        }

        EventBus.getDefault().register(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The nav fragment comes from the layout, so if fagNav were missing the cast yields null
        // and setup throws a NullPointerException.
        navFragment = (NavFragment2) fragmentManager.findFragmentById(R.id.fagNav);
        navFragment.setup(this, fragmentManager, R.id.fl_container, myOnNavigationListener);
        navFragment.setmOnNavigationListener(new NavFragment2.OnNavigationListener() {

            @Override
            public void onClick(NavigationButton navigationButton) {
                // The current font setting is read so initBar runs only when it actually changes:
                // light font on the PropertyFragment tab, dark font on any other tab.
                boolean nowIsDark = mImmersionBar.getBarParams().darkFont;

                if (navigationButton.getFragment() instanceof PropertyFragment) {
                    //改为白色
                    if (nowIsDark) {
                        //当前是黑色
                        mImmersionBar.getBarParams().darkFont = false;
                        mImmersionBar.initBar();
                    }

                } else {
                    //其它页面改成黑色
                    if (!nowIsDark) {
                        //当前是白色
                        mImmersionBar.getBarParams().darkFont = true;
                        mImmersionBar.initBar();
                    }
                }
            }

            @Override
            public void onReselect(NavigationButton navigationButton) {
            }
        });

        //检查更新
        checkUpdate();

        //极光
        registerMessageReceiver();

        // The prize and activity dialog query runs only for a logged-in user.
        if (IPinApp.getInstance().isLogin()) {
            checkPrizeAndActivity();
        }

        // Bound here and unbound in onDestroy; the binder's work starts in
        // NotifyServiceConn.onServiceConnected, not at this call.
        bindNotifyService();

        //检测消息通知是否打开了
        checkNotifyIsOpen();

        // When storage is already granted the user profile is fetched. In the don't-ask callback
        // the permissions are requested again under REQUEST_WRITE_READ, whose result path
        // downloads the avatar rather than fetching the profile; a plain earlier refusal does
        // nothing.
        PermissionUtils.checkMorePermissions(this, PERMISSION_READ_WRITE_STORAGE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                initUserInfo();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(MainActivity.this, PERMISSION_READ_WRITE_STORAGE, REQUEST_WRITE_READ);
            }
        });
        // Added to ActivityStack here and removed again in onDestroy.
        ActivityStack.INSTANCE.addActivity(this);
    }

    /**
     * Parses the launch Uri's data parameter into an ExtraIntentDataBean: type 2 opens a goods
     * page and type 3 opens an order page with gid as the id. With no Uri it replays share
     * parameters stored in preferences instead. Before routing it clears the clipboard and the
     * stored share keys and records the invite code.
     */
    private void checkExtraData() {

        //如果是有外链进入的，就跳转到相应的页面
        Uri openUri = getIntent().getData();

        if (openUri != null) {
            String openUrl = openUri.getQueryParameter("data");

            if (!TextUtils.isEmpty(openUrl)) {
                ExtraIntentDataBean extraIntentDataBean = null;

                try {
                    Gson gson = new Gson();
                    // Any Gson exception is swallowed and leaves the bean null, so malformed data
                    // simply skips routing.
                    extraIntentDataBean = gson.fromJson(openUrl, new TypeToken<ExtraIntentDataBean>() {
                    }.getType());
                } catch (Exception e) {

                }

                if (extraIntentDataBean != null) {
                    int shareType = extraIntentDataBean.getType();
                    int gid = extraIntentDataBean.getGid();
                    String inviteCode = extraIntentDataBean.getIvtid();
                    int pid = extraIntentDataBean.getPid();
                    int hid = extraIntentDataBean.getHid();
                    int goodsType = extraIntentDataBean.getGoods_type();

                    String userLoginToken = (String) SPUtils.get("token", "");
                    int bindType = (int) SPUtils.get("is_bind", 0);

                    ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Overwrites the clipboard with empty text, which checkClipBoard's isEmpty
                    // test skips, so a copied share is not routed a second time.
                    cm1.setPrimaryClip(ClipData.newPlainText("", ""));

                    //重置SP跳转参数
                    SPUtils.remove("shareType");
                    SPUtils.remove("gid");
                    SPUtils.remove("pid");
                    SPUtils.remove("ivtid");
                    SPUtils.remove("hid");
                    SPUtils.remove("goods_type");

                    // The incoming invite code goes under its own key, separate from the logged-in
                    // user's User_inviteCode.
                    SPUtils.put("User_third_inviteCode", inviteCode);
                    if (2 == shareType) {
                        //商品
                        openExtraGoods(gid, goodsType, hid);
                    } else if (3 == shareType) {
                        // gid is passed in the id position, which openExtraTrade opens as an order
                        // id.
                        openExtraTrade(shareType, gid, inviteCode, pid, hid);
                    }
                }
            }
        } else {
            //检测SP是否有传进来的临时数据
            checkSPTempData();
        }

    }

    private void initShoppingCartView() {

    }


    /**
     * A stored token is taken as the sign of a logged-in user; an empty or missing token skips the
     * profile fetch.
     */
    private void initUserInfo() {
        String token = (String) SPUtils.get("token", "");

        if (!TextUtils.isEmpty(token)) {
            getUserInfo();
        }
    }


    /**
     * Checks storage permission before downloading the avatar; the request issued in the don't-ask
     * branch completes in onRequestPermissionsResult, which calls startDownloadHeadImg.
     */
    private void downloadHeadImg() {
        String headImgUrl = (String) SPUtils.get("User_headImgUrl", "");

        if (!TextUtils.isEmpty(headImgUrl)) {

            PermissionUtils.checkMorePermissions(this, PERMISSION_READ_WRITE_STORAGE, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    startDownloadHeadImg();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.requestMorePermissions(MainActivity.this, PERMISSION_READ_WRITE_STORAGE, REQUEST_WRITE_READ);
                }
            });

        }
    }

    private void startDownloadHeadImg() {
        // Read again here because this can run later from a permission result; the image is saved
        // as head.jpg in the app's internal cache directory.
        String headImgUrl = (String) SPUtils.get("User_headImgUrl", "");
        if (!TextUtils.isEmpty(headImgUrl)) {
            String headImgAbsolutePath = getCacheDir().getAbsolutePath() + "/head.jpg";
            ApiHttpClient.getInstance().downloadHeadImg(headImgUrl, headImgAbsolutePath);
        }
    }

    /**
     * Shows a one-time activity dialog only when both an image and a link are stored; both keys
     * are removed before showing, so the same pair appears only once.
     */
    private void checkDialogActivity() {
        String activityImg = (String) SPUtils.get("image", "");
        String activityUrl = (String) SPUtils.get("extra_url", "");

        if (!TextUtils.isEmpty(activityImg) && !TextUtils.isEmpty(activityUrl)) {
            SPUtils.remove("image");
            SPUtils.remove("extra_url");
            ActivityDialogFragment.newInstance(activityImg, activityUrl).show(getSupportFragmentManager(), "activity");

        }
    }

    /**
     * 检测通知是否打开
     */
    private void checkNotifyIsOpen() {
        // Runs on every onCreate: when the app's notifications are disabled it offers to open this
        // app's settings page, built from SETTINGS_ACTION and a package: Uri; cancelling does
        // nothing.
        NotificationManagerCompat notification = NotificationManagerCompat.from(MainActivity.this);
        boolean isEnable = notification.areNotificationsEnabled();
        LogUtils.d("MainactivityNo", "isEnable: " + isEnable);
        if (!isEnable) {
            DialogHelper.showCancelConfirmDialog(MainActivity.this, "为了及时接收到最新消息，请打开通知开关", "取消", "去设置", new DialogHelper.IOnDialogCancelConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent()
                            .setAction(SETTINGS_ACTION)
                            .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                }
            });

        }
    }

    /**
     * 绑定推送服务
     */
    private void bindNotifyService() {
        // A new connection object is created each time; unBindNotifyService must pass this same
        // instance to unbindService.
        notifyServiceConn = new NotifyServiceConn();
        bindService(new Intent(this, NotifyService.class), notifyServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除绑定推送服务
     */
    private void unBindNotifyService() {
        // Stops the binder's work before unbinding; if the service never connected, myBinder is
        // null and only the unbind runs.
        if (myBinder != null) {
            myBinder.stop();
            myBinder = null;
        }
        unbindService(notifyServiceConn);
    }

    /**
     * 获取中奖消息
     */
    private void checkPrize() {
        // Shows PrizeDialogFragment only when the response code is 200, data is present and is_win
        // is above zero; every other response is ignored without feedback.
        new GetPrizeInfoInteractor(new Interactor.Callback<ApiResponseEntity<PrizeInfoEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<PrizeInfoEntity> apiResponseEntity) {
                if (apiResponseEntity.getResultCode() == 200) {
                    PrizeInfoEntity prizeInfoEntity = apiResponseEntity.getDatas();
                    if (prizeInfoEntity == null) {
                        return;
                    }

                    //如果中奖了就显示中奖信息
                    int is_win = prizeInfoEntity.getIs_win();

                    if (is_win > 0) {
                        //显示中奖信息的对话框
                        PrizeDialogFragment.newInstance(prizeInfoEntity).show(getSupportFragmentManager(), "prizeDialog");
                    }

                }
            }
        }).execute();
    }

    private void checkPrizeAndActivity() {
        // On a 200 response with a non-empty list, shows every activity in one list dialog;
        // newInstance takes an ArrayList, so the list from getList is cast to that type.
        new GetPrizeAndActivityInfoInteractor(new Interactor.Callback<ApiResponseEntity<ActivityEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<ActivityEntity> apiResponseEntity) {
                if (apiResponseEntity.getResultCode() == 200) {
                    ActivityEntity activityEntityBean = apiResponseEntity.getDatas();
                    if (activityEntityBean == null) {
                        return;
                    }
                    List<ActivityEntity.DataBean> list = activityEntityBean.getList();
                    if (list != null && list.size() > 0) {
                        //显示活动列表的对话框
                        ActivityListDialogFragment.newInstance((ArrayList<ActivityEntity.DataBean>) list).show(getSupportFragmentManager(), "activity");
                    }

                }
            }
        }).execute();
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through the local manager in
     * this process reach it.
     */
    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Acts only on MESSAGE_RECEIVED_ACTION; it gathers the message, and the extras when they are
     * non-empty, into one text, and any exception is logged under TAG.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Density is re-applied on every resume before share routing runs, so returning to the app
        // with a share link or copied share opens its page.
        DisplayUtils.INSTANCE.setCustomDensity(this, IPinApp.getInstance());
        isForeground = true;
        MobclickAgent.onResume(this);
        // Runs on every resume, not only at launch; the Uri path clears the intent's data and the
        // clipboard path clears the clipboard, so the same share is not routed twice.
        checkExtraIntentAndSp();
    }

    /**
     * Routes a share found in the launch Uri, or, when there is none, on the clipboard. Type 2
     * opens the goods page, type 3 the order detail by orderId and type 4 selects tab 2; any other
     * type only records the invite code and clears the stored share state.
     */
    private void checkExtraIntentAndSp() {
        //如果是有外链进入的，就跳转到相应的页面
        Uri openUri = getIntent().getData();

        if (openUri != null) {
            String openUrl = openUri.getQueryParameter("data");

            if (!TextUtils.isEmpty(openUrl)) {
                ExtraIntentDataBean extraIntentDataBean = null;

                try {
                    Gson gson = new Gson();
                    extraIntentDataBean = gson.fromJson(openUrl, new TypeToken<ExtraIntentDataBean>() {
                    }.getType());
                } catch (Exception e) {

                }

                if (extraIntentDataBean != null) {
                    // Clearing the data right after a successful parse keeps later resumes from
                    // opening the same page; with null data the next resume goes to the clipboard
                    // check instead.
                    getIntent().setData(null);

                    int shareType = extraIntentDataBean.getType();
                    int gid = extraIntentDataBean.getGid();
                    String inviteCode = extraIntentDataBean.getIvtid();
                    int pid = extraIntentDataBean.getPid();
                    int hid = extraIntentDataBean.getHid();
                    int goodsType = extraIntentDataBean.getGoods_type();

                    String userLoginToken = (String) SPUtils.get("token", "");
                    int bindType = (int) SPUtils.get("is_bind", 0);

                    ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm1.setPrimaryClip(ClipData.newPlainText("", ""));

                    //重置SP跳转参数
                    SPUtils.remove("shareType");
                    SPUtils.remove("gid");
                    SPUtils.remove("pid");
                    SPUtils.remove("ivtid");
                    SPUtils.remove("hid");
                    SPUtils.remove("goods_type");

                    SPUtils.put("User_third_inviteCode", inviteCode);
                    // Example: type 3 with order id 57 reaches openOrderDetail and opens webHost +
                    // "orderShopDetail.html?order_id=57"; type 4 ignores every id and only selects
                    // tab 2.
                    switch (shareType) {
                        case 2:
                            //商品
                            openExtraGoods(gid, goodsType, hid);
                            break;
                        case 3:
                            openExtraTrade(shareType, extraIntentDataBean.getOrderId(), inviteCode, pid, hid);
                            break;
                        case 4:
                            //购物车
                            if (navFragment != null) {
                                navFragment.selectFragment(2);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            //检测粘贴板是否有传进来的临时数据
            checkClipBoard();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so isForeground is true only while the activity is resumed.
        isForeground = false;
        MobclickAgent.onPause(this);
    }

    /*------------- 以下是各种处理方法 -------------*/

    private void checkUpdate() {
        toUpdateNew();
    }

    /**
     * Compares versions as integers made by deleting the dots, e.g. "2.1.0" becomes 210 and
     * "2.0.5" becomes 205. A dialog appears when the new version is higher and is_app_update is
     * on, or when min_version is above the current version; nothing happens if new_version or
     * download_url is empty.
     */
    private void toUpdateNew() {

        mNewVersion = (String) SPUtils.get("new_version", "");
        String minVersion = (String) SPUtils.get("min_version", "");
        String download_url = (String) SPUtils.get("download_url", "");
        // Defaults to true, so an unset switch allows the optional update prompt.
        Boolean databaseIs_app_update = (Boolean) SPUtils.get("is_app_update", true);
        if (!TextUtils.isEmpty(mNewVersion)
                && !TextUtils.isEmpty(download_url)) {

            updateUrl = download_url;
            String currentVersionName = AppInfoUtil.getVersionName(this);
            // Dots are removed and the rest parsed with Integer.valueOf, so each of the three
            // strings must hold only digits and dots, otherwise a NumberFormatException is thrown.
            String replace = mNewVersion.replace(".", "");
            String mMinVersionTemp = minVersion.replace(".", "");
            String currentVersionReplace = currentVersionName.replace(".", "");
            Integer versionNumber = Integer.valueOf(replace);
            Integer mMinVersionNumber = Integer.valueOf(mMinVersionTemp);
            Integer currentVersionNumber = Integer.valueOf(currentVersionReplace);

            // canCancel is false only when the current version is below min_version, making that
            // prompt the non-cancellable one.
            boolean canCancel = currentVersionNumber >= mMinVersionNumber;

            String message = (String) SPUtils.get("message", "");
            String msg = "检测有新版本,将进行更新";
            if (!TextUtils.isEmpty(message)) {
                msg = "检测有新版本,将进行更新" + ":\n" + message;
            }
            //如果版本号大于当前版本号并且更新开关是打开的,或最小版本号大于当前版本号,就提示更新
            if (!((versionNumber > currentVersionNumber) && databaseIs_app_update) && !(mMinVersionNumber > currentVersionNumber)) {
                return;
            }

            DialogHelper.showMessageDialog(this, msg, canCancel, new DialogHelper.IOnDialogCancelConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming goes through the storage permission check before the download
                    // starts.
                    readyDownload();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * Same dotted-number comparison as toUpdateNew but from an UpdateEntity and with no minimum
     * version: any newer version shows a non-cancellable dialog. It sets updateUrl but not
     * mNewVersion, so a later download uses whatever mNewVersion already holds.
     */
    private void toUpdate(UpdateEntity updateEntity) {
        String newVersionCode = updateEntity.getNew_version();
        String downloadUrl = updateEntity.getDownload_url();
        if (!TextUtils.isEmpty(newVersionCode)
                && !TextUtils.isEmpty(downloadUrl)) {

            updateUrl = downloadUrl;
            String currentVersionName = AppInfoUtil.getVersionName(this);
            String replace = newVersionCode.replace(".", "");
            String currentVersionReplace = currentVersionName.replace(".", "");
            Integer versionNumber = Integer.valueOf(replace);
            Integer currentVersionNumber = Integer.valueOf(currentVersionReplace);

            String msg = "检测有新版本,将进行更新";

            if (versionNumber > currentVersionNumber) {
                DialogHelper.showMessageDialog(this, msg, false, new DialogHelper.IOnDialogCancelConfirmListener() {
                    @Override
                    public void onConfirm() {
                        readyDownload();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }


    private void readyDownload() {
        // Downloads at once when write storage is granted; otherwise the result arrives in
        // onRequestPermissionsResult under REQUEST_STOREADE, which starts the same download or
        // points the user to app settings.
        PermissionUtils.checkAndRequestPermission(MainActivity.this, PERMISSION_STOREGE, REQUEST_STOREADE, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                onlyDownload(MainActivity.this, mNewVersion, updateUrl);
            }
        });
    }

    private void openOrderDetail(int order_id) {
        String orderId = String.valueOf(order_id);
        // Example: order 57 opens webHost + "orderShopDetail.html?order_id=57" in the common
        // WebView with the order-detail title.
        String pagUrl = "orderShopDetail.html?order_id=" + orderId;

        JumpUtils.toCommonWebViewActivity(MainActivity.this, webHost + pagUrl, true, getString(R.string.order_detail));
    }


    /**
     * hid 0 marks an ordinary product, e.g. gid 12 and goodsType 1 build
     * product.html?goods_id=12&goods_type=1&h_id=0. Any other hid opens product_detail.html for
     * that hid with the league title, and gid and goodsType are not used.
     */
    private void openExtraGoods(int gid, int goodsType, int hid) {
        if (hid == 0) {
            //正常商品
            String goods_id = String.valueOf(gid);
            String queryUrl = "goods_id=" + goods_id + "&goods_type=" + goodsType + "&h_id=" + hid;
            JumpUtils.toGoodsDetailWebViewActivity(MainActivity.this, webHost + "product.html?" + queryUrl);
        } else {
            JumpUtils.toGoodsDetailWebViewActivity2(MainActivity.this, webHost + "product_detail.html?h_id=" + hid, getString(R.string.fun_league_detail));
        }

    }

    /**
     * Only id is read: it is opened as an order detail, and the other arguments are accepted but
     * not used.
     */
    private void openExtraTrade(int shareType, int id, String inviteCode, int pid, int hid) {
        openOrderDetail(id);
    }


    /**
     * Replays share parameters left in preferences; every value defaults to 0 or empty, so with
     * nothing stored shareType is 0 and no page opens. The invite code comes from the user's own
     * User_inviteCode key, not from ivtid.
     */
    private void checkSPTempData() {

        int shareType = (int) SPUtils.get("shareType", 0);
        int gid = (int) SPUtils.get("gid", 0);
        String inviteCode = (String) SPUtils.get("User_inviteCode", "");
        int pid = (int) SPUtils.get("pid", 0);
        int hid = (int) SPUtils.get("hid", 0);
        int goodsType = (int) SPUtils.get("goods_type", 0);

        if (shareType == 2) {
            //商品
            openExtraGoods(gid, goodsType, hid);
        } else if (shareType == 3) {
            openExtraTrade(shareType, gid, inviteCode, pid, hid);
        }

        //重置SP跳转参数
        SPUtils.remove("shareType");
        SPUtils.remove("gid");
        SPUtils.remove("pid");
        SPUtils.remove("ivtid");
        SPUtils.remove("hid");
    }

    /**
     * 提取复制数据
     */
    private void checkClipBoard() {

        // Reads only the first clipboard item's text, trims it and tries to parse it as share
        // JSON; text that fails to parse is left on the clipboard untouched.
        LogUtils.d("clipboard", "checkClipBoard.....");

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();

        if (clipData != null && clipData.getItemCount() > 0) {
            //从数据集中获取（粘贴）第一条文本数据
            CharSequence originText = clipData.getItemAt(0).getText();


            if (!TextUtils.isEmpty(originText)) {
                String emptyString = originText.toString().trim();
                ExtraIntentDataBean extraIntentDataBean = null;

                try {
                    Gson gson = new Gson();
                    extraIntentDataBean = gson.fromJson(emptyString, new TypeToken<ExtraIntentDataBean>() {
                    }.getType());
                } catch (Exception e) {

                }

                if (extraIntentDataBean != null) {
                    int shareType = extraIntentDataBean.getType();
                    int gid = extraIntentDataBean.getGid();
                    String inviteCode = extraIntentDataBean.getIvtid();
                    int pid = extraIntentDataBean.getPid();
                    int hid = extraIntentDataBean.getHid();
                    int goodsType = extraIntentDataBean.getGoods_type();


                    // Stored before routing, even when the type matches no case.
                    SPUtils.put("User_third_inviteCode", inviteCode);

                    switch (shareType) {
                        case 2:
                            //商品
                            openExtraGoods(gid, goodsType, hid);
                            break;
                        case 3:
                            //订单详情
                            int oid = extraIntentDataBean.getOrderId();

                            // For type 3 the bean's orderId is used, not gid.
                            openOrderDetail(oid);
                            break;
                        case 4:
                            //购物车
                            if (navFragment != null) {
                                navFragment.selectFragment(2);
                            }
                            break;
                        default:
                            break;
                    }

                    //清空粘贴板，避免资源被二次使用
                    cm.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
        }
    }

    /**
     * Starts this activity with a plain explicit intent that carries no data, so the following
     * checkExtraIntentAndSp falls through to the clipboard check.
     */
    public static void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public NavFragment2 getNavFragment() {
        return navFragment;
    }

    /**
     * Every key, not only back, passes through here and the method always returns true, consuming
     * it. A BaseWebViewFragment tab gets the key first; if it reports handling it, nothing else
     * happens. Otherwise any tab other than HalfLeagueFragment2 jumps to tab 0, and on
     * HalfLeagueFragment2 a second press within 2000 ms finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Fragment fragment = navFragment.getCurrentShowFragment();

        // Starts true so tabs that are not web views always fall through to the tab and exit
        // handling.
        boolean result = true;
        if (fragment instanceof BaseWebViewFragment) {
            // The negation makes result true only when the web fragment reported that it did not
            // handle the key.
            result = !((BaseWebViewFragment) fragment).onKeyDown(keyCode);
        }
        if (result) {

            if (!(fragment instanceof HalfLeagueFragment2)) {
                navFragment.selectFragment(0);
            } else {

                // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, within the window,
                // so the second press finishes; a press at 13000 ms would instead show the toast
                // again and restart the window.
                if (System.currentTimeMillis() - mExitTime > 2000) {

                    ToastUtils.show("趣拼: 再按一次退出应用");
                    mExitTime = System.currentTimeMillis();
                } else {

                    finish();
                }
            }
        }
        return true;
    }

    /**
     * Marks that a token refresh is due and drops the stored token and bind state, so initUserInfo
     * skips the profile fetch from then on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTokenInvalid(UserTokenInvalidEvent event) {

        SPUtils.put("is_token_refresh", true);
        //清除token
        SPUtils.remove("token");
        SPUtils.remove("is_bind");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the child fragments of any ShopFragmentContainer first, so nested
        // fragments that asked through this activity also receive it; then the activity handles
        // its own two codes.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ShopFragmentContainer) {
                    List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
                    for (Fragment fragment1 : childFragments) {
                        fragment1.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        }
        switch (requestCode) {
            case REQUEST_STOREADE:
                // REQUEST_STOREADE comes from readyDownload: a grant continues the APK download
                // with the stored version and URL, a refusal shows a toast and the app-settings
                // dialog.
                boolean isPermission = PermissionUtils.isPermissionRequestSuccess(grantResults);
                if (isPermission) {
                    onlyDownload(this, mNewVersion, updateUrl);
                } else {
                    ToastUtils.showLong("打开相册需要存储权限");
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            case REQUEST_WRITE_READ: {
                // REQUEST_WRITE_READ comes from the startup check or from downloadHeadImg; in
                // either case a grant leads to the avatar download, not to the profile fetch.
                PermissionUtils.onRequestMorePermissionsResult(this, PERMISSION_READ_WRITE_STORAGE, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        startDownloadHeadImg();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showLong("打开相机需要拍照权限和存储权限");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ToastUtils.showLong("打开相机需要拍照权限和存储权限");
                        PermissionUtils.showToAppSettingDialog(MainActivity.this);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivity(FinishMainActivityEnent enent) {
        // Only marks the flag; the switch to tab 0 waits for onRestart, when the user comes back
        // to this activity.
        jumpFlag = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        // Only sets the flag, which onRestart resets.
        refreshFlag = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexEvent(ToIndexEnent enent) {
        // View type 0 switches to tab 2 at once; any other type defers the same switch to the next
        // onRestart.
        int type = enent.getViewType();

        if (type == 0) {
            navFragment.selectFragment(2);
        } else {
            toIndexFlag = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToPrizeIndexEvent(ToPrizeIndexEvent event) {
        // Switches straight to tab 0, the tab the back key also returns to.
        navFragment.selectFragment(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToStroeIndexEvent(ToStoreIndexEvent event) {
        // Switches straight to tab 3.
        navFragment.selectFragment(3);
    }

    @Override
    protected void onRestart() {
        // Applies switches deferred while the activity was stopped; when both jumpFlag and
        // toIndexFlag are set, tab 0 is selected first and tab 2 last, so tab 2 ends up shown.
        super.onRestart();
        if (jumpFlag) {
            jumpFlag = false;
            navFragment.selectFragment(0);
        }

        if (refreshFlag) {
            refreshFlag = false;
        }

        if (toIndexFlag) {
            toIndexFlag = false;

            navFragment.selectFragment(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the EventBus registration, the service binding and the
        // ActivityStack entry.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unBindNotifyService();
        ActivityStack.INSTANCE.removeActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent's data visible to the checkExtraIntentAndSp call in the
        // next onResume; jumpFlag is consumed by the next onRestart that runs after it is set.
        setIntent(intent);
        jumpFlag = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which needs it to complete its share and
        // authorization flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picks a download folder: the external cache when external storage is mounted or built in,
     * with the public Downloads folder as fallback when that path is empty or throws, and the
     * internal cache otherwise. The activity parameter drives the download and progress dialog,
     * while folder lookups use this activity.
     */
    public void onlyDownload(Activity activity, String newVersion, String apkUrl) {

        final UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean
                //（必须）安装包下载地址
                .setApkFileUrl(apkUrl);
        //（可选）以点分隔的版本号
        updateAppBean.setNewVersion(newVersion);

        String targetPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {

            try {
                // getExternalCacheDir can return null, and the resulting exception is caught and
                // turned into an empty path so the fallback applies.
                targetPath = getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                targetPath = "";
            }
            if (TextUtils.isEmpty(targetPath)) {
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        } else {
            targetPath = getCacheDir().getAbsolutePath();

        }

        updateAppBean.setTargetPath(targetPath);
        //（必须）自定义网络库下载
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        // UpdateAppManager.download drives the callbacks below: onStart shows a horizontal
        // progress dialog, onProgress turns the fraction into a percent, e.g. 0.374 into 37, and
        // both onFinish and onError close the dialog.
        UpdateAppManager.download(activity,
                updateAppBean,
                new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        //自定义实现（可选）
                        HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
                        Log.d(TAG, "onStart() called");
                    }

                    @Override
                    public void onProgress(float progress, long totalSize) {
                        //自定义实现（可选）
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                        Log.d(TAG, "onProgress() called with: progress = [" + progress + "], totalSize = [" + totalSize + "]");
                    }

                    @Override
                    public void setMax(long totalSize) {
                        Log.d(TAG, "setMax() called with: totalSize = [" + totalSize + "]");
                        //自定义实现（可选）
                    }

                    @Override
                    public boolean onFinish(File file) {
                        //自定义实现（可选）
                        HProgressDialogUtils.cancel();
                        Log.d(TAG, "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                        return true;
                    }

                    @Override
                    public void onError(String msg) {
                        //自定义实现（可选）
                        HProgressDialogUtils.cancel();
                        Log.e(TAG, "onError() called with: msg = [" + msg + "]");
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file) {
                        //自定义实现（可选）
                        Log.d(TAG, "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");
                        return false;
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // On code 200 copies the profile into preferences, skipping empty strings so a blank field
        // never overwrites a stored value; sex and is_shopper are written every time. Any other
        // code shows the server message as a toast, and the 303-or-2 branch does the same.
        new UserInfoInteractor(new Interactor.Callback<ApiResponseEntity<UserInfoEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<UserInfoEntity> apiResponseEntity) {

                if (apiResponseEntity.getResultCode() == 200) {

                    UserInfoEntity userInfoEntity = apiResponseEntity.getDatas();
                    if (userInfoEntity != null) {
                        String userId = userInfoEntity.getMember_id();
                        String userAvator = userInfoEntity.getAvator();
                        int userSex = userInfoEntity.getMember_sex();
                        String birthday = userInfoEntity.getMember_birthday();
                        String phoneNum = userInfoEntity.getMember_mobile();
                        String inviteCode = userInfoEntity.getInvite_code();
                        int is_shopper = userInfoEntity.getIs_shopper();
                        String shop_name = userInfoEntity.getShop_name();
                        String shop_address = userInfoEntity.getShop_address();

                        if (!TextUtils.isEmpty(userId)) {
                            SPUtils.put("User_id", userId);
                        }
                        if (!TextUtils.isEmpty(userAvator)) {
                            // This avatar URL is the value that downloadHeadImg and
                            // startDownloadHeadImg read.
                            SPUtils.put("User_headImgUrl", userAvator);
                        }
                        SPUtils.put("User_sex", userSex);
                        if (!TextUtils.isEmpty(birthday)) {
                            SPUtils.put("User_birthday", birthday);
                        }
                        if (!TextUtils.isEmpty(phoneNum)) {
                            SPUtils.put("User_phone", phoneNum);
                        }
                        if (!TextUtils.isEmpty(inviteCode)) {
                            // Stored as the user's own invite code, which checkSPTempData later
                            // passes along.
                            SPUtils.put("User_inviteCode", inviteCode);
                        }
                        if (!TextUtils.isEmpty(shop_name)) {
                            SPUtils.put("SHOP_NAME", shop_name);
                        }
                        if (!TextUtils.isEmpty(shop_address)) {
                            SPUtils.put("SHOP_ADDRESS", shop_address);
                        }

                        SPUtils.put("is_shopper", is_shopper);
                    }

                } else if (apiResponseEntity.getResultCode() == 303 || (apiResponseEntity.getResultCode() == 2)) {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                } else {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        }).execute();
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    public void setmImmersionBar(ImmersionBar mImmersionBar) {
        this.mImmersionBar = mImmersionBar;
    }

    /**
     * Casts the binder to NotifyService.MyBinder, so the service must return that type, and starts
     * it as soon as it connects; a disconnect only logs and leaves myBinder set.
     */
    class NotifyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("NotifyService", "onServiceConnected....");
            myBinder = (MyBinder) service;
            myBinder.start();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d("NotifyService", "disConnect....");
        }
    }

    /**
     * Null until the service connects and again after onDestroy unbinds it.
     */
    public MyBinder getMyBinder() {
        return myBinder;
    }

    public void setMyBinder(MyBinder myBinder) {
        this.myBinder = myBinder;
    }

}
