/*
 * MainActivity's start-up jobs are tested against the in-process stub server. These cover the
 * update prompt and APK download, member sync, a stale token, the notification-settings prompt,
 * deep links and clipboard shares, and the bound notice service. Each test drives the real screens
 * through Robolectric and uses StartTest's helpers to step the main looper while network answers
 * arrive. Server state that a test changes, the announced versions, is reset after every test so
 * that other tests see the defaults again.
 */
package com.valmeren.zyqp.base;

import static com.valmeren.zyqp.base.StartTest.await;
import static com.valmeren.zyqp.base.StartTest.hostNotifyService;
import static com.valmeren.zyqp.base.StartTest.run;
import static com.valmeren.zyqp.base.StartTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.mine.fragment.ActivityListDialogFragment;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.module.store.store.StoreFragment2;
import com.valmeren.zyqp.stubserver.StubServer;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity1;
import com.valmeren.zyqp.web.GoodsDetailWebViewActivity;
import com.valmeren.zyqp.widget.LooperTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/** MainActivity's own jobs, and the notice feed it binds, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * This is the stub server's base URL. The tests build the web host and expected page URLs from
     * it.
     */
    private static String server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.startForApp();
    }

    /**
     * These are the defaults that StartTest's launcher test expects to find stored after the
     * update check.
     */
    @After
    public void restoreVersion() {
        StubServer.setVersion("3.1.4", "3.0.0");
    }

    /** Splash (update check, 2 s), then MainActivity; the update prompt it shows, or null. */
    private static Dialog promptAfterStart(String newVersion, String minVersion) throws Exception {
        // The stub server then answers the splash's update check with these versions.
        StubServer.setVersion(newVersion, minVersion);
        // Dialogs shown earlier in the same test stay in ShadowDialog's list, so only dialogs
        // added after this count are searched.
        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The run lasts 2.2 s, which covers the splash's 2 s timer and its update request.
        run(2200);
        hostNotifyService();
        // MainActivity is started with the intent that the splash itself asked for. This carries
        // over whatever the splash put in it.
        Robolectric.buildActivity(MainActivity.class, StartTest.nextMain(splash)).setup();
        run(200);
        // The lookup matches on the start of the update prompt's message text in etv_content.
        return dialogSaying("检测有新版本", shown);
    }

    /** The first dialog shown since the given count whose message starts with the text, or null. */
    private static Dialog dialogSaying(String start, int shown) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs without an etv_content view are passed over instead of failing the test.
        for (Dialog d : dialogs.subList(shown, dialogs.size())) {
            TextView text = d.findViewById(R.id.etv_content);
            if (text != null && text.getText().toString().startsWith(start)) return d;
        }
        return null;
    }

    private static MainActivity start(Intent intent) throws Exception {
        // The binder is registered before the build, because MainActivity binds NotifyService
        // while it is being set up.
        hostNotifyService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run(1500);
        return main;
    }

    @Test
    public void updatePromptFollowsTheServersVersions() throws Exception {
        // this build is 1.0: a newer 1.1 may be put off, the same answer again prompts no more
        Dialog prompt = promptAfterStart("1.1", "0.9");
        // These release notes come from the stub server's version answer. The prompt can be
        // cancelled because the build is above the 0.9 minimum.
        assertTrue(((TextView) prompt.findViewById(R.id.etv_content)).getText().toString().contains("Bug fixes"));
        assertTrue(shadowOf(prompt).isCancelable());
        // updating downloads the package the server announces and hands that file to the installer
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted because the download is written into the app's external
        // cache directory.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow package manager gets an installer activity with a filter for APK views, so
        // the app's ACTION_VIEW intent has a target to resolve to.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        // FileProvider keeps the folders of the first test in this JVM that used it; each test has its own
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        prompt.findViewById(R.id.tv_confirm).performClick();
        List<Intent> views = new ArrayList<>();
        // Each poll drains every started activity and keeps only the ACTION_VIEW ones. Other
        // starts queued in between therefore cannot hide the install intent.
        Intent install = await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) views.add(i);
            return views.isEmpty() ? null : views.get(0);
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's URI is the provider's external_cache root for the app.apk file, not
        // a file: path.
        assertEquals("content://com.game2000.zyqp.fileprovider/external_cache/app.apk", install.getDataString());
        // The splash stored this URL. Fetching it directly lets the downloaded file be compared
        // byte for byte with what the server serves.
        URLConnection served = new URL(SPUtils.get("download_url", "").toString()).openConnection();
        assertEquals("application/vnd.android.package-archive", served.getContentType());
        try (InputStream got = new FileInputStream(new File(app.getExternalCacheDir(), "app.apk"))) {
            assertArrayEquals(Okio.buffer(Okio.source(served.getInputStream())).readByteArray(), Okio.buffer(Okio.source(got)).readByteArray());
        }
        // This is the same 1.1 over 0.9 answer again, which has already been announced, so no new
        // prompt appears.
        assertNull(promptAfterStart("1.1", "0.9"));
        // below min_version the prompt can't be put off, even for a version already announced
        assertFalse(shadowOf(promptAfterStart("1.1", "1.1")).isCancelable());
        // No prompt is shown when the announced version equals the build.
        assertNull(promptAfterStart("1.0", "1.0"));
    }

    @Test
    public void signedInMemberIsSyncedAndShownTheCampaigns() throws Exception {
        // signIn leaves the new member's token in place, so MainActivity starts signed in.
        String mobile = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(null);
        // The await keeps polling until the phone is stored, treating an empty string as not yet.
        assertEquals(mobile, await(() -> SPUtils.get("User_phone", "").toString().isEmpty() ? null : SPUtils.get("User_phone", "")));
        assertFalse(SPUtils.get("User_inviteCode", "").toString().isEmpty());
        // The default is -1, so a 0 here shows that the flag was actually written.
        assertEquals(0, SPUtils.get("is_shopper", -1));
        // The campaign list appears later as a dialog fragment tagged "activity", so the test
        // waits for it.
        assertTrue(await(() -> main.getSupportFragmentManager().findFragmentByTag("activity")) instanceof ActivityListDialogFragment);
    }

    @Test
    public void staleTokenIsDroppedForANewLogin() throws Exception {
        signIn();
        // This overwrites the signed-in token with one the stub server never issued, and marks the
        // account as bound.
        SPUtils.put("token", "0123456789abcdef0123456789abcdef");
        SPUtils.put("is_bind", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(null);
        // This waits until the token is empty, returning "" at that point and null before it.
        assertEquals("", await(() -> SPUtils.get("token", "").toString().isEmpty() ? "" : null));
        assertEquals(0, SPUtils.get("is_bind", 0));
        // With the token dropped, the login state reads as signed out and the refresh flag is set.
        assertEquals(true, SPUtils.get("is_token_refresh", false));
        assertFalse(IPinApp.getInstance().isLogin());
    }

    @Test
    public void notificationsOffPromptsForTheAppsSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Notifications are switched off in the shadow NotificationManager before the start, which
        // is what triggers the prompt.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = start(null);
        // The search starts from 0 because this test shows no other dialogs before this one.
        Dialog prompt = dialogSaying("为了及时接收到最新消息，请打开通知开关", 0);
        prompt.findViewById(R.id.btn_confirm).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.SETTINGS_ACTION, settings.getAction());
        // The settings intent names this app through a package: URI.
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    @Test
    public void sharedGoodsOrOrderOpensFromALinkOrTheClipboard() throws Exception {
        String web = server + "/wd_app/";
        // The web host is stored up front so that the page URLs MainActivity builds start from the
        // stub server.
        SPUtils.put("Config_web_host_url", web);
        // The deep link carries its payload as URL-encoded JSON in the data parameter. Type 2
        // opens a goods page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zyqp://open?data="
                + Uri.encode("{\"type\":2,\"gid\":101,\"goods_type\":1,\"hid\":0,\"ivtid\":\"AB12CD34\"}")));
        hostNotifyService();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = screen.get();
        // The goods page is already started by the end of setup, with no looper run in between.
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailWebViewActivity.class.getName(), goods.getComponent().getClassName());
        // gid, goods_type and hid map to goods_id, goods_type and h_id in the page query.
        assertEquals(web + "product.html?goods_id=101&goods_type=1&h_id=0", goods.getStringExtra("extra_url"));
        // The link's ivtid is kept as the invite code of the member who shared it.
        assertEquals("AB12CD34", SPUtils.get("User_third_inviteCode", ""));
        // This checks that the manifest routes the zyqp link to MainActivity itself.
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("zyqp://open?data=" + Uri.encode("{\"type\":3,\"orderId\":16}"))));
        // The new intent is delivered to the running screen and only acted on after the pause and
        // resume.
        screen.pause().resume();
        assertEquals(web + "orderShopDetail.html?order_id=16", shadowOf(main).getNextStartedActivity().getStringExtra(CommonWebViewActivity1.EXTRA_URL));

        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the same JSON payload that a link would carry. The clipboard is read
        // when the screen resumes.
        clip.setPrimaryClip(ClipData.newPlainText("", "{\"type\":3,\"orderId\":15}"));
        screen.pause().resume();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity1.class.getName(), order.getComponent().getClassName());
        assertEquals(web + "orderShopDetail.html?order_id=15", order.getStringExtra(CommonWebViewActivity1.EXTRA_URL));
        // Once the share has been used, the clipboard is overwritten with empty text so it does
        // not open again.
        assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());

        clip.setPrimaryClip(ClipData.newPlainText("", "{\"type\":4}"));
        screen.pause().resume();
        // Type 4 opens no page. It switches the bottom tab to the store, which takes a looper run.
        run(500);
        assertTrue(main.getNavFragment().getCurrentShowFragment() instanceof StoreFragment2);
    }

    /**
     * The class and method are public as EventBus requires. Each refresh event records how long
     * the notice list was at that moment.
     */
    public static class NoticeWatcher {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshNotifyEvent event) {
            seen.add(IPinApp.getInstance().getNotifyMessageList().size());
        }
    }

    @Test
    public void boundNoticeServiceFillsTheNoticeListFromTheServer() throws Exception {
        NoticeWatcher watcher = new NoticeWatcher();
        // The watcher is registered before MainActivity starts, so the first refresh cannot be
        // missed.
        EventBus.getDefault().register(watcher);
        try {
            MainActivity main = start(null);
            await(() -> watcher.seen.isEmpty() ? null : watcher);
            assertTrue(((LooperTextView) main.findViewById(R.id.lpv_home_notify)).isRun());
            // the next fetch, 30 s on, answers only newer rows: the list keeps what it has
            run(30000);
            await(() -> watcher.seen.size() > 1 ? watcher : null);
            // The second refresh leaves the size unchanged, which shows nothing was lost or
            // duplicated.
            assertEquals(watcher.seen.get(0), watcher.seen.get(1));
        } finally {
            // The default EventBus is shared by every test in the JVM, so the watcher is removed
            // even when an assertion fails.
            EventBus.getDefault().unregister(watcher);
        }
        List<String> contents = new ArrayList<>();
        for (GlobalNotifyMessageBean b : IPinApp.getInstance().getNotifyMessageList()) contents.add(b.getContent());
        assertTrue(contents.toString(), contents.containsAll(java.util.Arrays.asList("bought a Steel pan", "joined a group buy")));
        // The first refresh already carried every notice now in the list.
        assertEquals(contents.size(), (int) watcher.seen.get(0));
    }
}
