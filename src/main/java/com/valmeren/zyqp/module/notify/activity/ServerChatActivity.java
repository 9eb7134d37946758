/*
 * Customer-service chat screen that loads earlier batches on pull-to-refresh, polls for new
 * messages on a Handler timer, and sends typed text. `initData` asks ServerChatInteractor for a
 * batch using minId and inserts it at the top of the list. `refreshData` asks with id 0, appends
 * what is new and re-posts itself every refreshInterval seconds. Both paths drop entries the
 * adapter already holds through `getDataRemoveDuplication`. Sends and polls that add rows schedule
 * a scroll to the last item. The pending handler messages are removed in onBackPressed and in
 * onDestroy.
 */
package com.valmeren.zyqp.module.notify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.notify.adapter.ServerChatListAdapter;
import com.valmeren.zyqp.module.notify.bean.ServerChatbean;
import com.valmeren.zyqp.module.notify.entity.ChatResponseEntity;
import com.valmeren.zyqp.module.notify.entity.ServerChatEntity;
import com.valmeren.zyqp.module.notify.interactor.SendMessageInteractor;
import com.valmeren.zyqp.module.notify.interactor.ServerChatInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.SoftHideKeyBoardUtil;
import com.valmeren.zyqp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服界面
 */

public class ServerChatActivity extends BaseActivity {
    /**
     * Handler message codes: MESSAGE_REFRESH_DATA runs one poll, and MESSAGE_SCROLL_DATA scrolls
     * the list to its last row.
     */
    private static final int MESSAGE_REFRESH_DATA = 100;
    private static final int MESSAGE_SCROLL_DATA = 101;
    public static final String EXTRA_MESSAGE_ID = "extra_message_id";
    private int intExtra;

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.xrv_chat)
    RecyclerView xrvChatList;
    @BindView(R.id.chat_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ServerChatListAdapter serverChatListAdapter;
    /**
     * Sent with each history request. Overwritten by every history response, and by a poll
     * response only while it is still 0.
     */
    private int minId;//当前的最小id
    /**
     * Set to false only when a batch response has a null or empty list, and never set back to
     * true, so from then on pull-to-refresh only shows a toast.
     */
    private boolean loadMoreFlag = true;// 是否有更多聊天数据
    private LinearLayoutManager linearLayoutManager;

    /**
     * Seconds between polls. It starts at 5, and each poll response sets it to the server interval
     * with a floor of 10.
     */
    private int refreshInterval = 5;
    /**
     * Both delayed actions run through this Handler's callback, so they can be cancelled together
     * by message code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_REFRESH_DATA:
                    refreshData();
                    break;

                case MESSAGE_SCROLL_DATA:
                    List<ServerChatbean.DataBean> datas = serverChatListAdapter.getDatas();
                    xrvChatList.scrollToPosition(datas.size() - 1);
                    break;
            }
            return false;
        }
    });
    /**
     * True between onResume and onPause of any instance; it is static, so it is shared by all
     * instances.
     */
    public static boolean isForeground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Defaults to 0 when the launcher gives no EXTRA_MESSAGE_ID.
        intExtra = getIntent().getIntExtra(EXTRA_MESSAGE_ID, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);//解决键盘遮挡的问题
        mImmersionBar.getBarParams().darkFont = true;
        mImmersionBar.initBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        serverChatListAdapter = new ServerChatListAdapter();

        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation anchored to the bottom of the list,
        // next to the input field.
        linearLayoutManager.setStackFromEnd(true);
        xrvChatList.setLayoutManager(linearLayoutManager);
        xrvChatList.setAdapter(serverChatListAdapter);

        //初始化swipe导标圈的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorTextOrange);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull asks for another batch while loadMoreFlag holds; otherwise the spinner
                // is stopped here, because no request will stop it.
                if (loadMoreFlag) {
                    initData();
                } else {
                    ToastUtils.show("没有更多记录了");
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // The first batch is requested at once, and the first poll follows after the initial 5
        // seconds.
        initData();
        handler.sendEmptyMessageDelayed(MESSAGE_REFRESH_DATA, (refreshInterval) * 1000);
    }

    @OnClick(R.id.btn_send)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // The text is trimmed, so input made only of whitespace is treated as empty and is
                // not sent.
                final String content = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    SendMessageInteractor sendMessageInteractor = new SendMessageInteractor(content, new Interactor.Callback<ApiResponseEntity<ChatResponseEntity>>() {
                        @Override
                        public void onComplete(ApiResponseEntity<ChatResponseEntity> entity) {
                            if (entity.getResultCode() == 200) {
                                ChatResponseEntity datas = entity.getDatas();
                                if (datas != null) {
                                    // On success the sent text is added locally as type 0 with the
                                    // server's message id, without waiting for a poll. The input
                                    // is cleared only in this branch, so a failed send keeps the
                                    // typed text.
                                    ServerChatbean.DataBean data = new ServerChatbean.DataBean();
                                    data.setMessage_type(0);
                                    data.setMessage_content(content);
                                    data.setMessage_id(datas.getMessage_id());
                                    serverChatListAdapter.addData(data);
                                    handler.sendEmptyMessageDelayed(MESSAGE_SCROLL_DATA, 100);
                                    etInput.getText().clear();
                                }

                            } else {
                                ToastUtils.show(entity.getMessage());
                            }
                        }
                    });
                    sendMessageInteractor.execute();
                } else {
                    ToastUtils.show("内容不能为空");
                }
                break;
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Sends the current minId and then replaces minId with the response's min_id. The spinner
        // is stopped first on every completion. A null payload leaves both minId and the list
        // unchanged.
        ServerChatInteractor serverChatInteractor = new ServerChatInteractor(minId, new Interactor.Callback<ApiResponseEntity<ServerChatEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<ServerChatEntity> entity) {
                swipeRefreshLayout.setRefreshing(false);
                if (entity.getResultCode() == 200) {
                    ServerChatEntity datas = entity.getDatas();
                    if (datas == null) return;
                    List<ServerChatEntity.DataBean> list = datas.getList();
                    int interval = datas.getInterval();
                    minId = datas.getMin_id();

                    resp2LocalData(list);
                } else {
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        });
        serverChatInteractor.execute();
    }

    /**
     * 响应转化为本地数据源
     */
    private void resp2LocalData(List<ServerChatEntity.DataBean> list) {
        // An empty or null batch ends further loading through loadMoreFlag.
        if (list == null || list.size() == 0) {
            loadMoreFlag = false;
            return;
        }
        List<ServerChatbean.DataBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ServerChatEntity.DataBean serverNotice = list.get(i);
            ServerChatbean.DataBean localNotice = new ServerChatbean.DataBean();
            localNotice.setMax_id(serverNotice.getMax_id());
            localNotice.setMessage_id(serverNotice.getMessage_id());
            localNotice.setMessage_content(serverNotice.getMessage_content());
            localNotice.setMessage_type(serverNotice.getMessage_type());
            localNotice.setMessage_create_time(serverNotice.getMessage_create_time());
            localNotice.setMessage_create_time_format(serverNotice.getMessage_create_time_format());
            result.add(localNotice);
        }
        List<ServerChatbean.DataBean> dataRemoveDuplication = getDataRemoveDuplication(result);
        // Index 0 puts the batch above the rows already shown.
        serverChatListAdapter.addDatas(0, dataRemoveDuplication);
    }


    /**
     * Polls with id 0. The next poll is posted right after execute, using refreshInterval as it
     * stands at that moment, and keeps re-posting until the handler messages are removed.
     */
    private void refreshData() {
        ServerChatInteractor serverChatInteractor = new ServerChatInteractor(0, new Interactor.Callback<ApiResponseEntity<ServerChatEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<ServerChatEntity> entity) {
                if (entity.getResultCode() == 200) {
                    ServerChatEntity datas = entity.getDatas();
                    if (datas == null) return;
                    List<ServerChatEntity.DataBean> list = datas.getList();
                    int interval = datas.getInterval();
                    // For example, a server interval of 3 gives 10 seconds, and 15 stays 15.
                    refreshInterval = interval < 10 ? 10 : interval;
                    // minId is only taken from the poll when no history position is known yet.
                    if (minId == 0) {
                        minId = datas.getMin_id();
                    }
                    resp2LocalDataRefresh(list);
                } else {
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        });
        serverChatInteractor.execute();
        //再发送消息
        handler.sendEmptyMessageDelayed(MESSAGE_REFRESH_DATA, (refreshInterval) * 1000);
    }

    private void resp2LocalDataRefresh(List<ServerChatEntity.DataBean> list) {
        // An empty or null poll result changes nothing, and nothing is scrolled.
        if (list == null || list.size() == 0) {
            //不做处理
        } else {
            List<ServerChatbean.DataBean> result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ServerChatEntity.DataBean serverNotice = list.get(i);
                ServerChatbean.DataBean localNotice = new ServerChatbean.DataBean();
                localNotice.setMax_id(serverNotice.getMax_id());
                localNotice.setMessage_id(serverNotice.getMessage_id());
                localNotice.setMessage_content(serverNotice.getMessage_content());
                localNotice.setMessage_type(serverNotice.getMessage_type());
                localNotice.setMessage_create_time(serverNotice.getMessage_create_time());
                localNotice.setMessage_create_time_format(serverNotice.getMessage_create_time_format());
                result.add(localNotice);
            }
            List<ServerChatbean.DataBean> dataRemoveDuplication = getDataRemoveDuplication(result);
            // Rows are appended and scrolled to only when the poll brought something the adapter
            // does not yet hold.
            if (dataRemoveDuplication.size() > 0) {
                serverChatListAdapter.addDatas(dataRemoveDuplication);
                handler.sendEmptyMessageDelayed(MESSAGE_SCROLL_DATA, 100);
            }
        }
    }

    @Override
    protected String getTitleResource() {
        return "客服";
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_custom_server;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        // Removing every callback and message stops the self-re-posting poll loop and any pending
        // scroll.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private InputMethodManager inputManager;//软键盘管理类

    /**
     * Acts only when the soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view has focus,
     * because the focused view's window token is needed to hide the keyboard.
     */
    protected void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 去除重复数据
     */
    private List<ServerChatbean.DataBean> getDataRemoveDuplication(List<ServerChatbean.DataBean> newData) {
        // Keeps each new entry that the adapter's current list does not contain, using
        // DataBean.equals. Duplicates inside newData itself are all kept, because only the
        // adapter's list is checked.
        List<ServerChatbean.DataBean> realData = new ArrayList<>();
        List<ServerChatbean.DataBean> mData = this.serverChatListAdapter.getDatas();
        for (ServerChatbean.DataBean news : newData) {
            if (!mData.contains(news)) {
                realData.add(news);
            }
        }
        return realData;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending poll and scroll messages are removed on the back key and in onDestroy. Without this,
        // MESSAGE_REFRESH_DATA keeps re-posting itself every refreshInterval seconds.
        if (handler != null) {
            handler.removeMessages(MESSAGE_SCROLL_DATA);
            handler.removeMessages(MESSAGE_REFRESH_DATA);
        }
    }

    /**
     * 跳转客服聊天界面
     */
    public static void toServerChatActivity(Context context, int i) {
        // The given id is passed under EXTRA_MESSAGE_ID and read back in onCreate.
        Intent intent = new Intent(context, ServerChatActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, i);
        context.startActivity(intent);
    }
}
