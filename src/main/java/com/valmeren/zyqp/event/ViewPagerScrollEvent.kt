/*
 * Gives names to the two boolean flags: NO_SCROLL is false and CAN_SCROLL is true.
 */
package com.valmeren.zyqp.event

/**
 * @类描述: 控制viewpager是否能滑动的Event
 */
object ViewPagerScrollEvent{
    const val NO_SCROLL = false
    const val CAN_SCROLL = true

}
