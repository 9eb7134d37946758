package com.valmeren.zyqp.module.login.entity;

/**
 * Login result payload; no caller reads its fields.
 */
public class UserEntity {
}
