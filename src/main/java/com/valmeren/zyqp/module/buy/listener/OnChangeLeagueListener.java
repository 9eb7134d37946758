/*
 * Callback with a single onChange notification that passes no data to implementers.
 */
package com.valmeren.zyqp.module.buy.listener;

public interface OnChangeLeagueListener {
	void onChange();
}
