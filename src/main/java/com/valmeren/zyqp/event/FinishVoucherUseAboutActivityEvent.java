package com.valmeren.zyqp.event;

/**
 * Asks the screens of a voucher flow to finish.
 */
public class FinishVoucherUseAboutActivityEvent {
}
