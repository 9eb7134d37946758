/*
 * Holds cache size and folder-name constants and builds a cache path: the external app cache when
 * external storage is mounted or built in, otherwise the internal app cache.
 */
package com.valmeren.zyqp.util

import android.content.Context
import android.os.Environment

import java.io.File

object CacheUtil {

    const val TAG = "CacheUtil"

    /**
     * 磁盘缓存空间大小：20M
     */
    const val DISK_CACHE_SIZE = (1024 * 1024 * 20).toLong()

    /**
     * 内存缓存空间大小
     */
    const val LRU_CACHE_SIZE = 1024 * 1024 * 2

    /**
     * 网络请求缓存文件夹
     */
    const val NET_WORK_CACHE_NAME = "network_cache"

    /**
     * 全局缓存文件夹
     */
    const val GLOBAL_CACHE_NAME = "global_cache"

    /**
     * 获取磁盘存储缓存路径
     *
     * @param context 上下文
     * @param fileName 文件夹名称
     */
    fun getDiskCacheDir(context: Context, fileName: String): File {
        // cachePath is set once in each branch and then joined with fileName; the returned File is
        // only a path, and no folder is created here.
        val cachePath: String?
        // 如果SD卡已挂载或不可移除  获取保存在内存卡的缓存路径 否则获取保存在手机内存的缓存路径
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()) {
            // 保存路径在Android/data/包名/cache
            val externalCacheDir = context.externalCacheDir
            // externalCacheDir can be null, for example when external storage is not ready, so the
            // internal cache directory is used instead.
            cachePath = externalCacheDir?.path ?: context.cacheDir.path
            LogUtils.e("缓存路径-内存卡：$cachePath")
        } else {
            // 保存在data/data/包名/cache
            val cacheDir = context.cacheDir
            cachePath = cacheDir.path
            LogUtils.e("缓存路径-手机内存：$cachePath")
        }
        // 返回拼接路径
        return File(cachePath + File.separator + fileName)
    }

}
