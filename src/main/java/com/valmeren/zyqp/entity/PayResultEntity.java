package com.valmeren.zyqp.entity;

/**
 * Payment result payload; no caller reads its fields.
 */
public class PayResultEntity {
}
