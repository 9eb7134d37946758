package com.valmeren.zyqp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.module.notify.entity.GlobalNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.interactor.GlobalNotifyInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Fetches the site-wide notices while started (MyBinder.start), again and again, adds each answer's
 * rows (those newer than the last answer's last_time) to IPinApp's notify message list and posts
 * RefreshNotifyEvent after each answer.
 */
public class NotifyService extends Service {

    private static final String TAG = "NotifyService";

    /** Wait between two fetches when the answer names none. */
    private static final long DEFAULT_INTERVAL_MILLIS = 30 * 1000L;

    private final MyBinder binder = new MyBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private int lastTime;
    private int generation;

    private final Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            fetchNotify();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.stop();
        super.onDestroy();
    }

    /**
     * The answer comes on the main thread. A failed answer leaves the list as it is; the next
     * fetch is planned either way while the service runs.
     */
    private void fetchNotify() {
        final int gen = generation;
        new GlobalNotifyInteractor(lastTime, new Interactor.Callback<ApiResponseEntity<GlobalNotifyMessageEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<GlobalNotifyMessageEntity> entity) {
                if (!running || gen != generation) {
                    return;
                }
                long interval = DEFAULT_INTERVAL_MILLIS;
                if (entity != null && entity.getResultCode() == 200 && entity.getDatas() != null) {
                    GlobalNotifyMessageEntity datas = entity.getDatas();
                    List<GlobalNotifyMessageBean> list = IPinApp.getInstance().getNotifyMessageList();
                    // The first answer holds every row, a later one only the rows after lastTime.
                    if (lastTime == 0) {
                        list.clear();
                    }
                    lastTime = datas.getLast_time();
                    if (datas.getInterval_time() > 0) {
                        interval = datas.getInterval_time() * 1000L;
                    }
                    if (datas.getList() != null) {
                        list.addAll(datas.getList());
                    }
                    EventBus.getDefault().post(new RefreshNotifyEvent());
                }
                handler.postDelayed(fetchTask, interval);
            }
        }).execute();
    }

    public class MyBinder extends Binder {

        /**
         * Fetches at once, then after every answer; a second start while running does nothing.
         */
        public void start() {
            if (running) {
                return;
            }
            running = true;
            generation++;
            handler.post(fetchTask);
        }

        /**
         * No further fetch is made; an answer still on its way is dropped.
         */
        public void stop() {
            running = false;
            handler.removeCallbacks(fetchTask);
        }

        public void showCall() {
            LogUtils.d(TAG, "running: " + running + ", notices: " + IPinApp.getInstance().getNotifyMessageList().size());
        }
    }
}
