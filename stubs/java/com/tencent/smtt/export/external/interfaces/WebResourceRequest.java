// Stand-in for Tencent X5 (com.tencent.smtt): the request a resource error belongs to (the callers
// only pass it on).
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
