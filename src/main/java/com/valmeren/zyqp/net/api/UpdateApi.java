/*
 * Declares an interface with no methods; ApiManager returns no instance of it.
 */
package com.valmeren.zyqp.net.api;

public interface UpdateApi {
}
