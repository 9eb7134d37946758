/*
 * Sends the lottery prize requests for list, detail, status, mark-as-read, redemption and winning
 * status. Each method builds a JSONObject body where it needs one, posts it with a Gson TypeToken
 * type through the ApiHttpClient taken in the constructor, and returns the parsed
 * ApiResponseEntity. The requests use the paths built on BASE_URL_NEW, which is read from
 * HttpConst when the class is initialized. A JSONException while building a body is printed and
 * turned into a null return.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeDetailEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.entity.PrizeListItemEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.PrizeApi;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeApiImpl implements PrizeApi {

	/**
	 * 指定基础url
	 */
	private static final String BASE_URL = "https://shop.example/mo/index.php";

	private static final String PRIZE_LIST = BASE_URL + "?act=lottery&op=myLotteryList";

	private static final String PRIZE_MARK_READ = BASE_URL + "?act=lottery&op=markRead";

	private static final String PRIZE_DETAIL = BASE_URL + "?act=lottery&op=myLotteryDetail";

	private static final String PRIZE_INFO = BASE_URL + "?act=lottery&op=myLotteryStatus";

	private static final String PRIZE_EXCHANGE = BASE_URL + "?act=lottery&op=memberReadDedemption";

	/**
	 * Read once at class initialization, and it must stay above the constants below that
	 * concatenate it.
	 */
	private static final String BASE_URL_NEW= HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
	private static final String PRIZE_LIST_NEW = BASE_URL_NEW+"/api/lottery/my";

	private static final String PRIZE_MARK_READ_NEW = BASE_URL_NEW+"/api/lottery/mark";

	private static final String PRIZE_DETAIL_NEW = BASE_URL_NEW+"/api/lottery/detail";

	private static final String PRIZE_INFO_NEW= BASE_URL_NEW+"/api/lottery/lottery_status";

	private static final String PRIZE_EXCHANGE_NEW= BASE_URL_NEW+"/api/lottery/redemption";

	private static final String WINNING_STATUS=BASE_URL_NEW+"/api/lottery/winning_status";
	/**
	 * Assigned in the constructor, and all six methods post through it.
	 */
	private ApiHttpClient apiHttpClient;

	public PrizeApiImpl() {

		apiHttpClient = ApiHttpClient.getInstance();
	}


	@Override
	public ApiResponseEntity<PrizeListItemEntity> getPrizeList(int page, int size, int type) {

		JSONObject requestBody=new JSONObject();
		try {
			// page, size and type are copied into the body unchecked; for example, arguments 1, 10
			// and 0 send page 1, size 10 and type 0.
			requestBody.put( "page",page );
			requestBody.put("size",size);
			requestBody.put("type",type);
			return apiHttpClient.postNewSync(PRIZE_LIST_NEW, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<PrizeListItemEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public ApiResponseEntity<PrizeDetailEntity> prizeDetail(int id) {

		JSONObject requestBody=new JSONObject();
		try {
			// The id parameter is sent as lottery_id.
			requestBody.put( "lottery_id",id );
			return apiHttpClient.postNewSync(PRIZE_DETAIL_NEW, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity<PrizeDetailEntity>>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public ApiResponseEntity<PrizeInfoEntity> getPrizeInfo() {

		// The status request carries no body.
		return apiHttpClient.postNewSync(PRIZE_INFO_NEW, new com.google.gson.reflect.TypeToken<ApiResponseEntity<PrizeInfoEntity>>() {}.getType());
	}

	@Override
	public ApiResponseEntity markPrizeRead(int id) {
		JSONObject requestBody=new JSONObject();
		try {
			// Unlike prizeDetail, this id is sent under the key lottery_member_id.
			requestBody.put("lottery_member_id",id);
			// The raw ApiResponseEntity type leaves the payload type undeclared, so Gson is given
			// no entity class for the data part.
			return apiHttpClient.postNewSync(PRIZE_MARK_READ_NEW, requestBody,  new com.google.gson.reflect.TypeToken<ApiResponseEntity>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public ApiResponseEntity exchangePrize(int lotteryId, int addressId, int levelId) {
		JSONObject requestBody=new JSONObject();
		try {
			requestBody.put("lottery_id",lotteryId);
			requestBody.put("address_id",addressId);
			// levelId is sent under the key type, next to the lottery and address ids.
			requestBody.put("type",levelId);
			return apiHttpClient.postNewSync(PRIZE_EXCHANGE_NEW, requestBody, new com.google.gson.reflect.TypeToken<ApiResponseEntity>() {
			}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	public ApiResponseEntity<ActivityEntity> getPrizeAndActivityInfo() {
		// Takes no body; it posts to the winning_status path and parses an ActivityEntity payload.
		return  apiHttpClient.postNewSync(WINNING_STATUS,new com.google.gson.reflect.TypeToken<ApiResponseEntity<ActivityEntity>>() {}.getType());
	}
}
