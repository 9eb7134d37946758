package com.valmeren.zyqp.module.notify.entity;

/**
 * Site-wide notice payload; no caller reads its fields.
 */
public class GlobalNotifyMessageEntity {
}
