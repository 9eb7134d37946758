package com.valmeren.zyqp.module.notify.entity;

import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;

import java.util.List;

/**
 * Site-wide notice payload: the newest notices, the time to ask from next (last_time) and how
 * many seconds to wait before asking (interval_time).
 */
public class GlobalNotifyMessageEntity {

    private List<GlobalNotifyMessageBean> list;
    private int last_time;
    private int interval_time;

    public List<GlobalNotifyMessageBean> getList() {
        return list;
    }

    public int getLast_time() {
        return last_time;
    }

    public int getInterval_time() {
        return interval_time;
    }
}
