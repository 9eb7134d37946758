/*
 * A developer test screen whose buttons, wired by name from the layout, each try out one feature:
 * a list merge, navigation, prize and discount dialogs, a payment chooser, a scrolling notice view
 * and binding to NotifyService. isBound, myBinder and the single myServiceConn are shared by the
 * bind, unbind and call handlers and by onDestroy. Binding is asynchronous: clickBind asks for the
 * connection, onServiceConnected later stores the binder, and only then does clickBindMethod reach
 * the service. clickUnbind or onDestroy ends the binding and clears both isBound and myBinder, so
 * whichever runs first does the unbinding.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.category.activity.ThirdCategoryActivity;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.fragment.DiscountSelectDialogFragment;
import com.valmeren.zyqp.module.mine.fragment.PrizeDialogFragment;
import com.valmeren.zyqp.module.mine.interactor.GetPrizeInfoInteractor;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.module.notify.bean.ServerChatbean;
import com.valmeren.zyqp.module.shop.fragment.WithdrawFragment;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.LooperTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    private static final String TAG = TestActivity.class.getName();
    private static final int MESSAGE_REFRES_DATA = 100;

    /**
     * Notice view from the layout; the start and stop handlers drive it directly.
     */
    private LooperTextView looperTextView;
    /**
     * One connection object reused for every bind and unbind, since unbindService must get the
     * same ServiceConnection that was passed to bindService.
     */
    private MyServiceConn myServiceConn = new MyServiceConn();
    /**
     * Null until onServiceConnected runs, and reset to null on unbind so stale binder calls are
     * skipped.
     */
    private NotifyService.MyBinder myBinder;
    /**
     * True while an unbind is owed; both unbind paths check it first so unbindService is never
     * called without a live binding.
     */
    private boolean isBound;
    private int last_time;
    private int interval_time;



    /**
     * Inflates the test layout and adds a WithdrawFragment into fragment_container on every
     * create.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipin_activity_test);
        looperTextView = findViewById(R.id.lpv_home_notify);
        WithdrawFragment fragment = new WithdrawFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when a binding is held, because unbindService on a connection that is not
        // bound throws IllegalArgumentException. Unlike clickUnbind it does not call
        // myBinder.stop() first.
        if (isBound) {
            unbindService(myServiceConn);
            isBound = false;
            myBinder = null;
        }
        super.onDestroy();
    }

    /**
     * Merges list2 into list1, skipping entries that list1.contains() already reports, then logs
     * the result. contains() relies on DataBean's equals: with identity equals all six list2 beans
     * are added (11 entries); if equals compared message_id, only the bean with id 5 would be new
     * (6 entries).
     */
    public void clickmerge(View view) {
        List<ServerChatbean.DataBean> list1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ServerChatbean.DataBean dataBean = new ServerChatbean.DataBean();
            dataBean.setMessage_id(i);
            dataBean.setMessage_content("chen"+i);
            list1.add(dataBean);
        }

        List<ServerChatbean.DataBean> list2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ServerChatbean.DataBean dataBean = new ServerChatbean.DataBean();
            dataBean.setMessage_id(i);
            dataBean.setMessage_content("shaopeng"+i);
            list2.add(dataBean);

        }

        // Each appended item also becomes part of list1, so a later duplicate within list2 would
        // be caught by the same contains check.
        for (ServerChatbean.DataBean dataBean2 : list2) {
            if (!list1.contains(dataBean2)) {
                list1.add(dataBean2);
            }
        }

        // Logs id and content for every merged entry in list order, list1's originals first.
        for (int i = 0; i < list1.size(); i++) {
            ServerChatbean.DataBean dataBean = list1.get(i);
            LogUtils.d(TAG, "id: " + dataBean.getMessage_id() + "  content: " + dataBean.getMessage_content());
        }

    }

    public void clickNotifyDetail(View view) {
    }

    /**
     * Opens ThirdCategoryActivity with no extras.
     */
    public void clickNotifyList(View view) {
        startActivity(new Intent(TestActivity.this,ThirdCategoryActivity.class));
    }

    public void clickbugly(View view) {
    }

    public void clickPrizeList(View view) {
        JumpUtils.toPrizeActivity(this);
    }

    public void clickPrizeDetail(View view) {
        // Opens the prize detail screen with both arguments set to 0.
        JumpUtils.toPrizeDetailActivity(this, 0, 0);
    }

    public void clickPrizeNotify(View view) {
        // Runs the prize query; a dialog appears only if checkPrize finds a win.
        checkPrize();
    }

    public void clickServerChat(View view) {
        JumpUtils.toServerChatActivity(this);
    }

    public void startLooperMessage(View view) {
        // Starts the notice view's scrolling; stopLooperMessage halts it.
        looperTextView.start();
    }

    public void stopLooperMessage(View view) {
        looperTextView.stop();
    }

    /**
     * The || isBound keeps the flag true if an earlier bind succeeded and this call returns false,
     * so onDestroy still unbinds.
     */
    public void clickBind(View view) {
        // BIND_AUTO_CREATE starts NotifyService if it is not already running. myBinder is filled
        // in only later, in onServiceConnected, so the other binder handlers do nothing with it
        // until the connection has arrived.
        isBound = bindService(new Intent(TestActivity.this, NotifyService.class), myServiceConn, BIND_AUTO_CREATE) || isBound;
    }

    /**
     * Inner class so the callbacks can write the activity's myBinder; the cast assumes
     * NotifyService returns its MyBinder from onBind.
     */
    class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (NotifyService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; myBinder and isBound are left as they are.
            LogUtils.d("NotifyService", "disConnect....");
        }
    }

    /**
     * No-op when nothing is bound. Otherwise stop() is sent while the binder is still usable, then
     * the binding is dropped and both fields reset so onDestroy will not unbind again.
     */
    public void clickUnbind(View view) {
        if (!isBound) {
            return;
        }
        if (myBinder != null) {
            myBinder.stop();
        }
        unbindService(myServiceConn);
        isBound = false;
        myBinder = null;
    }

    public void clickBindMethod(View view) {
        // Does nothing until a completed bind has set myBinder.
        if (myBinder != null) {
            // Runs the service's showCall through the binder.
            myBinder.showCall();
        }
    }

    public void clickDiscountChoice(View view) {
        // JSON array of ten vouchers (ids 249 down to 242); s1 below repeats the first eight with
        // voucher_state 2. Some entries carry type_value_id as a number and others as a quoted
        // string.
        String s=" [{\n" +
                "\t\t\t\"voucher_id\": 249,\n" +
                "\t\t\t\"voucher_limit\": 200,\n" +
                "\t\t\t\"voucher_price\": 20,\n" +
                "\t\t\t\"voucher_type\": 1,\n" +
                "\t\t\t\"voucher_start_date\": 1537459200,\n" +
                "\t\t\t\"voucher_end_date\": 1540137599,\n" +
                "\t\t\t\"voucher_title\": \"新人满200减20\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": 0,\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 248,\n" +
                "\t\t\t\"voucher_limit\": 200,\n" +
                "\t\t\t\"voucher_price\": 20,\n" +
                "\t\t\t\"voucher_type\": 1,\n" +
                "\t\t\t\"voucher_start_date\": 1537459200,\n" +
                "\t\t\t\"voucher_end_date\": 1540137599,\n" +
                "\t\t\t\"voucher_title\": \"新人满200减20新人满200减20新人满200减20新人\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": 0,\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 246,\n" +
                "\t\t\t\"voucher_limit\": 100,\n" +
                "\t\t\t\"voucher_price\": 10,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537459200,\n" +
                "\t\t\t\"voucher_end_date\": 1540742399,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满100减10\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"is_show\": true,\n" +
                "\t\t\t\"gc_parent_name\": \"服饰\",\n" +
                "\t\t\t\"type_value_id\": \"10\",\n" +
                "\t\t\t\"class_level\": 2,\n" +
                "\t\t\t\"target_url\": \"list.html?second_class=10\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 247,\n" +
                "\t\t\t\"voucher_limit\": 100,\n" +
                "\t\t\t\"voucher_price\": 10,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537459200,\n" +
                "\t\t\t\"voucher_end_date\": 1540742399,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满100减10\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"is_show\": true,\n" +
                "\t\t\t\"gc_parent_name\": \"服饰\",\n" +
                "\t\t\t\"type_value_id\": \"10\",\n" +
                "\t\t\t\"class_level\": 2,\n" +
                "\t\t\t\"target_url\": \"list.html?second_class=10\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 237,\n" +
                "\t\t\t\"voucher_limit\": 10,\n" +
                "\t\t\t\"voucher_price\": 2,\n" +
                "\t\t\t\"voucher_type\": 1,\n" +
                "\t\t\t\"voucher_start_date\": 1537372800,\n" +
                "\t\t\t\"voucher_end_date\": 1538236800,\n" +
                "\t\t\t\"voucher_title\": \"新人满10减2优惠券\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": 0,\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 238,\n" +
                "\t\t\t\"voucher_limit\": 30,\n" +
                "\t\t\t\"voucher_price\": 6,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537372800,\n" +
                "\t\t\t\"voucher_end_date\": 1538236800,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": \"2\",\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 239,\n" +
                "\t\t\t\"voucher_limit\": 30,\n" +
                "\t\t\t\"voucher_price\": 6,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537372800,\n" +
                "\t\t\t\"voucher_end_date\": 1538236800,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": \"2\",\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 240,\n" +
                "\t\t\t\"voucher_limit\": 30,\n" +
                "\t\t\t\"voucher_price\": 6,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537372800,\n" +
                "\t\t\t\"voucher_end_date\": 1538236800,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": \"2\",\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 241,\n" +
                "\t\t\t\"voucher_limit\": 30,\n" +
                "\t\t\t\"voucher_price\": 6,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537372800,\n" +
                "\t\t\t\"voucher_end_date\": 1538236800,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": \"2\",\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"voucher_id\": 242,\n" +
                "\t\t\t\"voucher_limit\": 30,\n" +
                "\t\t\t\"voucher_price\": 6,\n" +
                "\t\t\t\"voucher_type\": 2,\n" +
                "\t\t\t\"voucher_start_date\": 1537372800,\n" +
                "\t\t\t\"voucher_end_date\": 1538236800,\n" +
                "\t\t\t\"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "\t\t\t\"voucher_state\": 1,\n" +
                "\t\t\t\"type_value_id\": \"2\",\n" +
                "\t\t\t\"class_level\": 1,\n" +
                "\t\t\t\"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "\t\t\t\"bg_img\": \"\"\n" +
                "\t\t}]";

        String s1=" [{\n" +
                "            \"voucher_id\": 249,\n" +
                "            \"voucher_limit\": 200,\n" +
                "            \"voucher_price\": 20,\n" +
                "            \"voucher_type\": 1,\n" +
                "            \"voucher_start_date\": 1537459200,\n" +
                "            \"voucher_end_date\": 1540137599,\n" +
                "            \"voucher_title\": \"新人满200减20\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"type_value_id\": 0,\n" +
                "            \"class_level\": 1,\n" +
                "            \"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 248,\n" +
                "            \"voucher_limit\": 200,\n" +
                "            \"voucher_price\": 20,\n" +
                "            \"voucher_type\": 1,\n" +
                "            \"voucher_start_date\": 1537459200,\n" +
                "            \"voucher_end_date\": 1540137599,\n" +
                "            \"voucher_title\": \"新人满200减20\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"type_value_id\": 0,\n" +
                "            \"class_level\": 1,\n" +
                "            \"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 246,\n" +
                "            \"voucher_limit\": 100,\n" +
                "            \"voucher_price\": 10,\n" +
                "            \"voucher_type\": 2,\n" +
                "            \"voucher_start_date\": 1537459200,\n" +
                "            \"voucher_end_date\": 1540742399,\n" +
                "            \"voucher_title\": \"新人指定品类满100减10\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"is_show\": true,\n" +
                "            \"gc_parent_name\": \"服饰\",\n" +
                "            \"type_value_id\": \"10\",\n" +
                "            \"class_level\": 2,\n" +
                "            \"target_url\": \"list.html?second_class=10\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 247,\n" +
                "            \"voucher_limit\": 100,\n" +
                "            \"voucher_price\": 10,\n" +
                "            \"voucher_type\": 2,\n" +
                "            \"voucher_start_date\": 1537459200,\n" +
                "            \"voucher_end_date\": 1540742399,\n" +
                "            \"voucher_title\": \"新人指定品类满100减10\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"is_show\": true,\n" +
                "            \"gc_parent_name\": \"服饰\",\n" +
                "            \"type_value_id\": \"10\",\n" +
                "            \"class_level\": 2,\n" +
                "            \"target_url\": \"list.html?second_class=10\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 237,\n" +
                "            \"voucher_limit\": 10,\n" +
                "            \"voucher_price\": 2,\n" +
                "            \"voucher_type\": 1,\n" +
                "            \"voucher_start_date\": 1537372800,\n" +
                "            \"voucher_end_date\": 1538236800,\n" +
                "            \"voucher_title\": \"新人满10减2优惠券\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"type_value_id\": 0,\n" +
                "            \"class_level\": 1,\n" +
                "            \"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 238,\n" +
                "            \"voucher_limit\": 30,\n" +
                "            \"voucher_price\": 6,\n" +
                "            \"voucher_type\": 2,\n" +
                "            \"voucher_start_date\": 1537372800,\n" +
                "            \"voucher_end_date\": 1538236800,\n" +
                "            \"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"type_value_id\": \"2\",\n" +
                "            \"class_level\": 1,\n" +
                "            \"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 239,\n" +
                "            \"voucher_limit\": 30,\n" +
                "            \"voucher_price\": 6,\n" +
                "            \"voucher_type\": 2,\n" +
                "            \"voucher_start_date\": 1537372800,\n" +
                "            \"voucher_end_date\": 1538236800,\n" +
                "            \"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"type_value_id\": \"2\",\n" +
                "            \"class_level\": 1,\n" +
                "            \"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }, {\n" +
                "            \"voucher_id\": 240,\n" +
                "            \"voucher_limit\": 30,\n" +
                "            \"voucher_price\": 6,\n" +
                "            \"voucher_type\": 2,\n" +
                "            \"voucher_start_date\": 1537372800,\n" +
                "            \"voucher_end_date\": 1538236800,\n" +
                "            \"voucher_title\": \"新人指定品类满30减6优惠券\",\n" +
                "            \"voucher_state\": 2,\n" +
                "            \"type_value_id\": \"2\",\n" +
                "            \"class_level\": 1,\n" +
                "            \"target_url\": \"https:\\/\\/dev.shop.example\\/app\\/index.html?second_class=2\",\n" +
                "            \"bg_img\": \"\"\n" +
                "        }]";


        //全部优惠券
        ArrayList<DiscountDataBean> list = new Gson().fromJson(s, new TypeToken<ArrayList<DiscountDataBean>>() {
        }.getType());
        //可用券
        ArrayList<DiscountDataBean> userDiscount=new Gson().fromJson(s1, new TypeToken<ArrayList<DiscountDataBean>>() {
        }.getType());

        // Builds the dialog from both lists: list holds all ten parsed vouchers and userDiscount
        // the eight from s1. The anonymous TypeToken subclasses keep the
        // ArrayList<DiscountDataBean> type that erasure would otherwise lose, so Gson builds
        // DiscountDataBean elements.
        final DiscountSelectDialogFragment discountSelectDialogFragment = DiscountSelectDialogFragment.newInstance(list,userDiscount);


        // show() commits a fragment transaction rather than drawing at once, so the listener set
        // on the next statement is in place before the user can pick an item.
        discountSelectDialogFragment.show(getSupportFragmentManager(), "selectDiscount");

        // Selection only logs and cancel does nothing; the chosen bean is not used further.
        discountSelectDialogFragment.setOnItemSelctListener(new DiscountSelectDialogFragment.OnItemSelctListener() {
            @Override
            public void onItemSelect(DiscountDataBean discountDataBean) {
                LogUtils.d("onItemSelect");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void clickPaymentChoice(View view) {
        // The two payment choices only show a toast naming the option; cancel does nothing.
        DialogHelper.showChoicePaymentDialog(TestActivity.this, new DialogHelper.IOnPaymentSelectListener() {
            @Override
            public void onWechatSelect() {
                ToastUtils.show("wechat");
            }

            @Override
            public void onAliPaySelect() {
                ToastUtils.show("alipay");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Asks GetPrizeInfoInteractor for prize info and shows PrizeDialogFragment only when all three
     * checks pass: result code exactly 200, non-null data, and is_win above 0. Any other code,
     * null data or is_win of 0 or below ends with nothing shown and no message.
     */
    private void checkPrize() {
        GetPrizeInfoInteractor interactor = new GetPrizeInfoInteractor(new Interactor.Callback<ApiResponseEntity<PrizeInfoEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<PrizeInfoEntity> responseEntity) {
                int code = responseEntity.getResultCode();
                if (code == 200) {
                    PrizeInfoEntity infoEntity = responseEntity.getDatas();
                    if (infoEntity != null) {
                        int is_win = infoEntity.getIs_win();
                        if (is_win > 0) {
                            PrizeDialogFragment dialogFragment = PrizeDialogFragment.newInstance(infoEntity);
                            dialogFragment.show(getSupportFragmentManager(), "prizeDialog");
                        }
                    }
                }
            }
        });
        // The request starts only here; the callback above is passed in at construction.
        interactor.execute();
    }



    private void setData(List<GlobalNotifyMessageBean> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        looperTextView.setVisibility(View.VISIBLE);
        looperTextView.setData(datas);
    }


    private void getNotify() {
    }











}
