// Stand-in for Tencent X5 (com.tencent.smtt): a resource error (the callers only pass it on).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
