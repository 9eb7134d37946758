package com.galsavia.beautyinstrument.util

import android.app.Activity
import java.util.Stack

/**
 * The open activities, in the order they were created. Activities are found by simple class name.
 */
object ActivityStack {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.push(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * The activity at the bottom of the stack (the one opened first), or null when there is none.
     */
    fun getFirstActivity(): Activity? = activityStack.firstOrNull()

    /**
     * The most recent open activity with this simple class name, or null.
     */
    fun getActivity(simpleName: String): Activity? =
        activityStack.lastOrNull { it.javaClass.simpleName == simpleName }

    /**
     * Finishes and drops every open activity with this simple class name.
     */
    fun finishActivity(simpleName: String) {
        ArrayList(activityStack).filter { it.javaClass.simpleName == simpleName }.forEach {
            activityStack.remove(it)
            it.finish()
        }
    }

    /**
     * Finishes and drops every activity except those with this simple class name.
     */
    fun finishOther(simpleName: String) {
        ArrayList(activityStack).filter { it.javaClass.simpleName != simpleName }.forEach {
            activityStack.remove(it)
            it.finish()
        }
    }
}
