/*
 * Hands out implementations of the network interfaces declared in this package: a caller asks for
 * an interface type and gets an object of the matching implementation class. Every getter calls
 * new on each invocation, so no instance is cached or shared between callers. Any state an
 * implementation holds lasts only as long as the caller keeps that object. Getting the same
 * interface twice therefore gives two separate objects.
 */
package com.valmeren.zyqp.net.api;

import com.valmeren.zyqp.net.api.impl.CategoryApiImpl;
import com.valmeren.zyqp.net.api.impl.ChannelApiImpl;
import com.valmeren.zyqp.net.api.impl.GoodsApiImpl;
import com.valmeren.zyqp.net.api.impl.HomeApiImpl;
import com.valmeren.zyqp.net.api.impl.LoginApiImpl;
import com.valmeren.zyqp.net.api.impl.MyAccountApiImpl;
import com.valmeren.zyqp.net.api.impl.NotifyApiImpl;
import com.valmeren.zyqp.net.api.impl.PrizeApiImpl;
import com.valmeren.zyqp.net.api.impl.PrizeApiMockImpl;
import com.valmeren.zyqp.net.api.impl.PropertyApiImpl;
import com.valmeren.zyqp.net.api.impl.TradeApiImpl;
import com.valmeren.zyqp.net.api.impl.WeChatApiImpl;
import com.valmeren.zyqp.net.api.mock.HomeApiMockImpl;
import com.valmeren.zyqp.net.api.mock.MyAccountApiMockImpl;
import com.valmeren.zyqp.net.api.mock.NotifyApiMockImpl;
import com.valmeren.zyqp.net.api.mock.TradeApiMockImpl;

public class ApiManager {



    private Object prizeApi;

    public LoginApi getLoginApi() {
        return new LoginApiImpl();
    }
    public MyAccountApi getMyAccountApi() { return new MyAccountApiImpl();}


    public TradeApi  getTradeApi() {return new TradeApiImpl();}
    /**
     * Each mock getter returns the same interface type as its real counterpart, so a caller
     * switches between real and mock by changing only which getter it calls.
     */
    public TradeApi  getTradeApiMockImpl() {return new TradeApiMockImpl();}
    public MyAccountApi getMyAccountApiMock() { return new MyAccountApiMockImpl();}

    public PropertyApi getPropertyApi() {return new PropertyApiImpl();}
    public WeChatApi getWeChatApi() {return new WeChatApiImpl();}
    public GoodsApi getGoodsApi() {return new GoodsApiImpl();}
    public PrizeApi getPrizeApi() {return new PrizeApiImpl();}
    public PrizeApi getPrizeMockApi() {return new PrizeApiMockImpl();}
    public NotifyApi getNotifyApi() {return new NotifyApiImpl();}
    public NotifyApi getNotifyMockApi() {return new NotifyApiMockImpl();}
    public ChannelApi getChannelApi(){return new ChannelApiImpl();}

    public HomeApi getHomeApi(){return new HomeApiImpl();}
    public HomeApi getHomeMockApi(){return new HomeApiMockImpl();}

    public CategoryApi getCategoryApi(){return new CategoryApiImpl();}
}
