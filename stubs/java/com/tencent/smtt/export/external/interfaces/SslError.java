// Stand-in for Tencent X5 (com.tencent.smtt): the SSL error a load met (the callers only pass it on).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
