/*
 * Handles push SDK broadcasts by action string: it stores the registration id, turns custom
 * messages into local notifications, and opens a screen when the user taps a pushed notification.
 * Custom messages go through processCustomMessage, createNotifyAndShow and createPushIntent, where
 * the extra JSON's "type" and "params" pick the target activity and its extras. Taps go to
 * handlerExtra, which parses the same JSON shape and starts the activity at once. Any Exception
 * thrown in onReceive is caught and printed, so a bad payload does not escape the receiver.
 */
package com.valmeren.zyqp.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.module.mine.activity.DiscountActivity;
import com.valmeren.zyqp.module.notify.activity.NotifyDetailActivity;
import com.valmeren.zyqp.module.notify.activity.ServerChatActivity;
import com.valmeren.zyqp.module.trade.activity.TradeDetailActivity;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.CommonWebViewActivity1;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = JPushReceiver.class.getName();
    /**
     * Used as both channel id and channel name; on API 26 and up the channel is created again
     * before each notification.
     */
    private static final String CHANNEL_ID = "ipin";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // With no extras, printBundle calls keySet on null; the NullPointerException is caught
            // below and no branch runs.
            Bundle extras = intent.getExtras();

            LogUtils.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(extras));

            // Actions are compared in order by string equality; actions that match nothing are
            // only logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = extras.getString("cn.jpush.android.REGISTRATION_ID");
                // Each registration broadcast overwrites the stored value.
                SPUtils.put("registration_id", regId);
                LogUtils.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + extras.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, extras);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[JPushReceiver] 用户点击打开了通知");
                // Title and alert text are read, but only the extra decides where the tap leads.
                String noticeTitle = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = extras.getString("cn.jpush.android.ALERT");
                String extra = extras.getString("cn.jpush.android.EXTRA");
                handlerExtra(extra);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + extras.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing flag counts as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one newline-prefixed line per key, reading the notification id as int, the connection
     * flag as boolean and anything else through the generic get; the EXTRA value is expanded into
     * one line per JSON key, e.g. {"type":7} gives "key:cn.jpush.android.EXTRA, value: [type -
     * 7]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is logged and adds no line for that key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * A message without extra is dropped without any notification, because type and params come
     * only from the extra.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String title = bundle.getString("cn.jpush.android.TITLE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extra)) {
            createNotifyAndShow(title, message, extra);
        }
    }

    //创建通知
    private void createNotifyAndShow(String title, String message, String extra) {
        // Defaults are type 0 and null params; if parsing fails part way, e.g. "type" is read but
        // "params" is missing, params stays null and createPushIntent returns null.
        JSONObject jsonObject = null;
        int type = 0;
        String str = extra;
        try {
            JSONObject jo = new JSONObject(str);
            type = jo.getInt("type");
            jsonObject = jo.getJSONObject("params");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent clickIntent = createPushIntent(type, jsonObject);
        // No target means nothing is shown.
        if (clickIntent == null) return;

        // The notification id is the current time truncated to int, so normally each notification
        // gets its own id and does not replace an earlier one; it is the PendingIntent's request
        // code too, so each tap keeps its own extras.
        long currentTimeMillis = System.currentTimeMillis();
        //构造PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(IPinApp.getInstance(), (int) currentTimeMillis, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The application context is used, not the receiver's context; PRIORITY_HIGH governs
        // devices below API 26 and auto-cancel removes the notification on tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(IPinApp.getInstance(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);//点击后通知消失
        // From API 26 importance comes from the channel, so the channel is registered before
        // notify; registering an existing id again only updates it.
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
            notificationChannel.setDescription("channelDesc");
            NotificationManager notificationManager = IPinApp.getInstance().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify((int) currentTimeMillis, builder.build());
        } else {
            // Below API 26 there are no channels, so the compat manager posts with the builder's
            // priority.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(IPinApp.getInstance());
            notificationManagerCompat.notify((int) currentTimeMillis, builder.build());
        }

    }

    /**
     * Returns null for type 7 while the chat screen is in the foreground, when params is
     * missing, or for a type with no target. Otherwise the intent's target depends on type.
     */
    private Intent createPushIntent(int type, JSONObject jsonObject) {
        // no notification while the chat screen is in the foreground
        if (type == 7 && ServerChatActivity.isForeground) {
            return null;
        }

        // Checked before the switch, so even type 8, which reads nothing from params, needs params
        // present.
        if (jsonObject == null) return null;

        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is launched from the application context through
        // a PendingIntent, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            switch (type) {
                case 0: {
                    // Types 0 and 1 set "notify_count" to 1 when the notification is built, not
                    // when it is tapped.
                    SPUtils.put("notify_count", 1);
                    int messageIdNotify = jsonObject.getInt("message_id");
                    intent.setClass(IPinApp.getInstance(), NotifyDetailActivity.class);
                    intent.putExtra("extra_message_id", messageIdNotify);
                    break;
                }
                case 1: {
                    SPUtils.put("notify_count", 1);
                    int messageId = jsonObject.getInt("message_id");
                    intent.setClass(IPinApp.getInstance(), NotifyDetailActivity.class);
                    intent.putExtra("extra_message_id", messageId);
                    break;
                }
                // Reached only while the chat screen is not in the foreground, since that case
                // returned null above.
                case 7: {
                    int messageId = jsonObject.getInt("message_id");
                    intent.setClass(IPinApp.getInstance(), ServerChatActivity.class);
                    intent.putExtra("extra_message_id", messageId);
                    break;
                }
                case 8: {
                    intent.setClass(IPinApp.getInstance(), DiscountActivity.class);
                    break;
                }
                case 9: {
                    int orderId = jsonObject.getInt("order_id");
                    // The URL is the stored web host, falling back to the HttpConst web host, plus
                    // the page name and id with no separator added, so the host must end with a
                    // slash; e.g. host "H" and order 5 give "HorderShopDetail.html?group_id=5".
                    String url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + "orderShopDetail.html?group_id=" + orderId;
                    intent.setClass(IPinApp.getInstance(), CommonWebViewActivity1.class);
                    intent.putExtra("extra_url", url);
                    intent.putExtra("extra_show_title", true);
                    intent.putExtra("extra_title", "订单详情");
                    break;
                }
                case 11: {
                    // Type 11 reads "group_id" rather than "order_id" and opens the orderDetail
                    // page.
                    int orderId = jsonObject.getInt("group_id");
                    String url = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST()) + "orderDetail.html?group_id=" + orderId;
                    intent.setClass(IPinApp.getInstance(), CommonWebViewActivity1.class);
                    intent.putExtra("extra_url", url);
                    intent.putExtra("extra_show_title", true);
                    intent.putExtra("extra_title", "订单详情");
                    break;
                }
                // Types not listed produce no intent, so no notification is posted for them.
                default:
                    return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Opens the target screen directly when a pushed notification is tapped, parsing the same
     * type/params JSON as createNotifyAndShow; it covers types 0, 1, 7 and 9, and a JSON error is
     * printed with nothing started.
     */
    private void handlerExtra(String extra) {
        String stringJson = extra;
        LogUtils.d("jpush", "stringJson: " + stringJson);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(stringJson);
            int type = jsonObject.getInt("type");
            JSONObject jo = jsonObject.getJSONObject("params");
            LogUtils.d("jpush", "type: " + type);
            // There is no default branch, so other types, including 8 and 11, open nothing when
            // tapped.
            switch (type) {
                case 0: {
                    int messageIdNotify = jo.getInt("message_id");
                    Intent intent = new Intent(IPinApp.getInstance(), NotifyDetailActivity.class);
                    intent.putExtra("extra_message_id", messageIdNotify);
                    // NEW_TASK is required because the activity starts from the application
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IPinApp.getInstance().startActivity(intent);
                    LogUtils.d("jpush", "message_id_notify: " + messageIdNotify);
                    break;
                }
                case 1: {
                    int messageId = jo.getInt("message_id");
                    Intent intent = new Intent(IPinApp.getInstance(), NotifyDetailActivity.class);
                    intent.putExtra("extra_message_id", messageId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IPinApp.getInstance().startActivity(intent);
                    LogUtils.d("jpush", "message_id: " + messageId);
                    break;
                }
                case 7: {
                    int messageId = jo.getInt("message_id");
                    Intent intent = new Intent(IPinApp.getInstance(), ServerChatActivity.class);
                    intent.putExtra("extra_message_id", messageId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IPinApp.getInstance().startActivity(intent);
                    LogUtils.d("jpush", "message_id_server: " + messageId);
                    break;
                }
                case 9: {
                    int orderId = jo.getInt("order_id");
                    // Unlike the notification path, type 9 here opens TradeDetailActivity with the
                    // order id as a string rather than a web page.
                    Intent intent = new Intent(IPinApp.getInstance(), TradeDetailActivity.class);
                    intent.putExtra("extra_trade_no", String.valueOf(orderId));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IPinApp.getInstance().startActivity(intent);
                    LogUtils.d("jpush", "order_id: " + orderId);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
