package com.galsavia.lib_common.factory

import android.os.Bundle

/**
 * Hands out the Bundles that fragments take as arguments and that RxBus carries.
 */
object BundleFactory {

    /**
     * A new, empty Bundle on every call, so no two callers share one.
     */
    fun getBundle(): Bundle = Bundle()
}
