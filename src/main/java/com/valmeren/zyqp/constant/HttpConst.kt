package com.valmeren.zyqp.constant

object HttpConst {
    private const val TEST = 0//测试地址
    private const val OFFICIAL = 1//正式地址

    /**新接口基础地址*/
    var API_BASE_URL_NEW: String = ""
        /**
         * The setters are private, so these values are only assigned in the init block below.
         */
        private set
    var API_VERSION: String = ""
        private set
    var WEB_HOST: String = ""
        private set


    init {
        if(OFFICIAL == 1){
            // The setting zyqp.api.base points the app at another server (the stand-in in stubs/server)
            API_BASE_URL_NEW = System.getProperty("zyqp.api.base", "https://api.shop.example")
            API_VERSION = "3.1.4"
            WEB_HOST = API_BASE_URL_NEW + "/wd_app/" //部分h5接口路径加载地址
        }

    }


}
