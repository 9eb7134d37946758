/*
 * Implements PrizeApi entirely in memory: no HTTP client is used, and every returned value is
 * built by code in this class. getPrizeList, prizeDetail and getPrizeInfo create an
 * ApiResponseEntity with result code 200, and the list and info calls also attach a fixed payload.
 * markPrizeRead, exchangePrize and getPrizeAndActivityInfo return null. All six methods ignore
 * their arguments.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeDetailEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeListItemEntity;
import com.valmeren.zyqp.net.api.PrizeApi;

import java.util.ArrayList;
import java.util.List;

public class PrizeApiMockImpl implements PrizeApi {

    /**
     * Fixed HTML prize-rules text, built by concatenating paragraphs that use bold and line-break
     * tags, with newline and tab characters kept inside the markup.
     */
    String prize_rule = "<p>\n" +
            "\t<strong><span style=\"color:#E53333;\">时间：2018年6月9日-6月15日</span></strong><br />\n" +
            "<span style=\"background-color:#FFE500;\">参与抽奖活动资格说明：</span><br />\n" +
            "活动期间，京东手机客户端单笔充值50元及以上面值或充流量500M及以上面值可参与抽奖。<br />\n" +
            "<strong>奖项设置：</strong>\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<b><br />\n" +
            "</b>一等奖：飞利浦剃须刀<br />\n" +
            "二等奖：飞利浦电吹风<br />\n" +
            "三等奖：飞利浦电动牙刷<br />\n" +
            "四等奖：2元话费东券<br />\n" +
            "注：奖品以实际收到的实物为准。<br />\n" +
            "<strong>抽奖活动规则：</strong><br />\n" +
            "1.活动期间，客户端单笔订单充话费50元及以上面值或充值流量500M及以上面值可参与抽奖，当订单状态为“充值成功”,即可在活动页点击获取1次抽奖机会，活动期间每个用户ID抽奖次数上限为30次，活动结束后抽奖机会自动作废；<br />\n" +
            "2.下单时间，支付时间以京东充值系统时间为准；<br />\n" +
            "3.活动当后一天建议23点30分前参与抽奖，避免因充值成功而抽奖活动已结束无法参加活动。\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<br />\n" +
            "<strong>抽奖步骤温馨提示</strong><br />\n" +
            "一：京东手机客户端单笔充值50元及以上面值或充流量500M及以上面值可参与抽奖，每个用户ID活动期间抽奖次数上限为30次；<br />\n" +
            "二：点击【幸运抽奖】进入抽奖页面；<br />\n" +
            "三：点击【查询抽奖机会】获得抽奖机会并完成抽奖；<br />\n" +
            "三：中奖后，填写收货地址及收货人信息，未填写收货地址及收货人信息视为自动放弃奖品，不予补发；\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<br />\n" +
            "<strong>备注：</strong><br />\n" +
            "1、由于系统延迟如未获得抽奖机会请耐心等待；<br />\n" +
            "2、中奖结果以系统弹出的对话框信息为准。<br />\n" +
            "3、下单时间，支付时间以京东充值系统时间为准；<br />\n" +
            "4、活动当后一天建议23点30分前参与抽奖，避免因充值成功而抽奖活动已结束无法参加活动。\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<br />\n" +
            "<strong>奖品派发：</strong><br />\n" +
            "1.一.二.三等奖派发：请按照页面提示填写收货地址及收货人信息，工作人员会在活动结束后15个工作日内按照中奖用户填写的收货信息邮寄奖品。收货地址信息只有一次填写机会，用户中奖后未填写收货地址信息，视为用户自动放弃，不予以补发奖品。<br />\n" +
            "2.四等奖话费东券派发，该优惠券以东券方式发放至用户账户，充话费满45元可用，获得优惠券5日内使用有效，过期自动作废；能在京东充值频道为中国移动、中国联通、中国电信用户话费充值使用。\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<br />\n" +
            "<strong>说明：</strong><br />\n" +
            "1.本次抽奖的奖品由京东相关品牌商提供 。商品价值指的是商品的日常京东售价，如因大促等因素及APP等移动端口特殊促销等造成商品价格波动情况，概不补偿相应差价。<br />\n" +
            "2.如出现无法兑奖情况，请联系京东客服，电话：4006165500<br />\n" +
            "<br />\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<br />\n" +
            "</p>";


    @Override
    public ApiResponseEntity<PrizeListItemEntity> getPrizeList(int page, int size, int type) {
        ApiResponseEntity<PrizeListItemEntity> response = new ApiResponseEntity<>();
        // 200 is the only result code that the responses built in this class carry.
        response.setResultCode(200);
        PrizeListItemEntity data = new PrizeListItemEntity();
        List<PrizeListItemEntity.DataBean> list = new ArrayList<>();
        // Adds ten default-constructed DataBean items, so the entries carry no field values. The
        // page, size and type arguments do not change the count.
        for(int i = 0 ; i < 10 ; i ++){
            PrizeListItemEntity.DataBean item = new PrizeListItemEntity.DataBean();
            list.add(item);
        }
        data.setList(list);
        data.setTotal(2);
        response.setDatas(data);
        return response;
    }

    @Override
    public ApiResponseEntity markPrizeRead(int id) {
        // No request is made and null is returned, the same value PrizeApiImpl returns when
        // building a body fails, so callers need a null check.
        return null;
    }

    @Override
    public ApiResponseEntity exchangePrize(int lotteryId, int addressId, int levelId) {
        // Returns null regardless of the lottery, address or level ids passed in.
        return null;
    }

    @Override
    public ApiResponseEntity<ActivityEntity> getPrizeAndActivityInfo() {
        // Returns null, so callers get no activity data from this class.
        return null;
    }

    @Override
    public ApiResponseEntity<PrizeDetailEntity> prizeDetail(int id) {
        // Only the result code is set; datas is never assigned here.
        ApiResponseEntity<PrizeDetailEntity> response = new ApiResponseEntity<>();
        response.setResultCode(200);
        return response;
    }

    @Override
    public ApiResponseEntity<PrizeInfoEntity> getPrizeInfo() {
        ApiResponseEntity<PrizeInfoEntity> response = new ApiResponseEntity<>();
        response.setResultCode(200);
        PrizeInfoEntity data = new PrizeInfoEntity();
        // is_win is 1, the two title fields carry fixed sample text, and the two image fields get
        // fixed URLs.
        data.setIs_win(1);
        data.setCover_image("http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg");
        data.setGift_cover_image("http://img2.3lian.com/2014/f2/37/d/40.jpg");
        data.setTitle("这个是奖品title");
        data.setGift_title("这个是赠品title信息");
        response.setDatas(data);
        return response;
    }
}
