/*
 * Keeps one process-wide stack of activities so they can be finished together. The single instance
 * is created through a holder class on first use of getInstance. Activities are pushed by
 * addActivity and dropped by removeActivity or finishActivity. finishAllActivity finishes each one
 * and then empties the stack.
 */
package com.valmeren.zyqp.base;

import android.app.Activity;

import com.valmeren.zyqp.util.LogUtils;

import java.util.ArrayList;
import java.util.Stack;

public class ActivitysManager {

    public static final String TAG = "ActivitysManager";

    /**
     * The JVM initializes this nested class only when getInstance first reads it, so the instance
     * is built lazily and exactly once without explicit locking.
     */
    private static class Holder {
        private static ActivitysManager instance = new ActivitysManager();
    }

    public static ActivitysManager getInstance() {
        return Holder.instance;
    }

    private Stack<Activity> activityStack;

    private ActivitysManager() {
        activityStack = new Stack<Activity>();
    }

    //入栈
    public void addActivity(Activity activity) {
        activityStack.push(activity);
        LogUtils.d(TAG, activity.getLocalClassName()+"入栈...");
    }

    //出栈
    public void removeActivity(Activity activity) {
        // The contains check means the log line is written only for activities that were actually
        // held.
        if(activityStack.contains(activity)){
            activityStack.remove(activity);
            LogUtils.d(TAG, activity.getLocalClassName()+"出栈...");
        }

    }

    /**
     * A null activity, or one already finishing, returns early and leaves the stack unchanged.
     */
    public void finishActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    public void finishAllActivity(){
        // finishActivity removes from the stack, so iterate over a copy
        for (Activity activity:new ArrayList<>(activityStack)) {
            if (activity != null){
                finishActivity(activity);
                LogUtils.d(TAG, activity.getLocalClassName()+ "finish...");
            }
        }
        // Clearing after the loop also drops any entries that finishActivity skipped because they
        // were null or already finishing.
        activityStack.clear();
        LogUtils.d(TAG, "全部出栈...");
    }

}
