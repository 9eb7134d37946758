/*
 * Declares an empty entity type in the property package, with no fields or methods.
 */
package com.valmeren.zyqp.module.property.entity;

public class AccountInfoEntity {
}
