package com.valmeren.zyqp.module.home.fragment

//是否微信支付
 var sWechatPayFlag: Boolean = false;
