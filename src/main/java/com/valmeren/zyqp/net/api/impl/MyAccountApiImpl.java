/*
 * Wraps the account screens' requests to the newer API. These cover the personal centre summary,
 * the address book (list, add, edit, delete, set default, area lookup and single-address info),
 * avatar upload, profile edits, browsing history, favourites, vouchers, and the promotion-dialog
 * and close-status flags. Each method that takes input copies it into a JSONObject under the
 * server's field names and posts it with postNewSync and a Gson TypeToken for the expected
 * payload. Calls without input use the two-argument postNewSync. A JSONException while building a
 * body is printed and the method returns null, which callers must treat like a failed request.
 */
package com.valmeren.zyqp.net.api.impl;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.mine.entity.AddAddressResultEntity;
import com.valmeren.zyqp.module.mine.entity.AddressListEntity;
import com.valmeren.zyqp.module.mine.entity.AreaEntity;
import com.valmeren.zyqp.module.mine.entity.CollectListEntity;
import com.valmeren.zyqp.module.mine.entity.CustomerFileUploadResultEntity;
import com.valmeren.zyqp.module.mine.entity.DiscountDialogEntity;
import com.valmeren.zyqp.module.mine.entity.DiscountEntity;
import com.valmeren.zyqp.module.mine.entity.EditAddressEntity;
import com.valmeren.zyqp.module.mine.entity.EditAddressInfoEntity;
import com.valmeren.zyqp.module.mine.entity.EditUserInfoEntity;
import com.valmeren.zyqp.module.mine.entity.HistoryListEntity;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.MyAccountApi;
import com.valmeren.zyqp.net.api.ProgressRequestListener;
import com.valmeren.zyqp.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @content 账户相关接口
 */

public class MyAccountApiImpl implements MyAccountApi {

    private ApiHttpClient apiHttpClient;

    private static final String BASE_URL = "https://dev.shop.example/mo/index.php";

    //old server

    //个人中心数据
    private static final String MINE = BASE_URL + "?act=member_index&op=appIndex";

    //获取用户地址列表
    private static final String ADDRESS_LIST = BASE_URL + "?act=member_address&op=appAddressList";

    //设置默认地址
    private static final String ADDRESS_SET_DEFAULT = BASE_URL + "?act=member_address&op=defaultAddress";

    //添加用户地址
    private static final String ADD_ADDRESS = BASE_URL + "?act=member_address&op=appAddressAdd";

    //获取地区列表
    private static final String ADDRESS_AREA = BASE_URL + "?act=member_address&op=appArealist";

    //删除地址
    private static final String DELETE_ADDRESS = BASE_URL + "?act=member_address&op=appAddressDel";

    //获取地址信息
    private static final String EDIT_ADDRESS_INFO = BASE_URL + "?act=member_address&op=appAddressEditInfo";

    //编辑地址
    private static final String EDIT_ADDRESS = BASE_URL + "?act=member_address&op=appAddressEdit";

    //上传头像
    private static final String UPLOAD_HEAD_IMG = BASE_URL + "?act=member_index&op=appAvatorEdit";

    //修改用户信息
    private static final String EDIT_USER_INFO = BASE_URL + "?act=member_index&op=appNichengEdit";

    //浏览记录
    private static final String FOOTPRINT = BASE_URL + "?act=member_index&op=queryHistory";

    //收藏列表
    private static final String COLLECT_LIST = BASE_URL + "?act=member_index&op=collect_lists";


    //new server
    private static final String BASE_URL_NEW = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    //个人中心数据
    private static final String MINE_NEW = BASE_URL_NEW + "/api/member/member_index";

    //获取用户地址列表
    private static final String ADDRESS_LIST_NEW = BASE_URL_NEW + "/api/address/rows";

    //设置默认地址
    private static final String ADDRESS_SET_DEFAULT_NEW = BASE_URL_NEW + "/api/address/default_address";

    //添加用户地址
    private static final String ADD_ADDRESS_NEW = BASE_URL_NEW + "/api/address/add";

    //删除地址
    private static final String DELETE_ADDRESS_NEW = BASE_URL_NEW + "/api/address/del";

    //获取地址信息
    private static final String EDIT_ADDRESS_INFO_NEW = BASE_URL_NEW + "/api/address/edit_info";

    //编辑地址
    private static final String EDIT_ADDRESS_NEW = BASE_URL_NEW + "/api/address/update";

    //获取地区列表
    private static final String ADDRESS_AREA_NEW = BASE_URL_NEW + "/api/address/area_rows";

    //上传头像
    private static final String UPLOAD_HEAD_IMG_NEW = BASE_URL_NEW + "/api/member/upload_avatar";

    //修改用户信息
    private static final String EDIT_USER_INFO_NEW = BASE_URL_NEW + "/api/member/member_info";

    //浏览记录
    private static final String FOOTPRINT_NEW = BASE_URL_NEW + "/api/member/browsing_history";

    //收藏列表
    private static final String COLLECT_LIST_NEW = BASE_URL_NEW + "/api/member/collect_rows";


    //优惠券列表
    private static final String DISCOUNT_LIST_NEW = BASE_URL_NEW + "/api/member/voucher_rows";

    //阅读优惠券弹窗
    private static final String MARK_ACTIVITY_DIALOG_READ = BASE_URL_NEW + "/api/member/spree";

    //关闭状态
    private static final String CLOSE_STATUS = BASE_URL_NEW + "/api/lottery/close_status";

    /**
     * The client comes from ApiHttpClient.getInstance() at construction; every request method
     * below goes through this one field.
     */
    public MyAccountApiImpl() {
        apiHttpClient = ApiHttpClient.getInstance();
    }

    /*******
     * 获取地址列表
     */
    @Override
    public ApiResponseEntity<AddressListEntity> userAddressList() {
        // The address list needs no parameters, so the two-argument postNewSync is used and the
        // reply is parsed into AddressListEntity.
        return apiHttpClient.postNewSync(ADDRESS_LIST_NEW, new TypeToken<ApiResponseEntity<AddressListEntity>>() {
        }.getType());

    }

    //设置默认地址
    @Override
    public ApiResponseEntity defaultAddress(int id) {
        JSONObject object = new JSONObject();
        try {
            // The address id is sent as a JSON number under address_id, the same key that
            // deleteUserAddress, editAddressInfo and editUserAddress use.
            object.put("address_id", id);
            // No payload class is named, so any data in the reply stays unmapped and only the
            // envelope is typed.
            return apiHttpClient.postNewSync(ADDRESS_SET_DEFAULT_NEW, object, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /******
     * 添加用户地址
     * @param addAddressEntity
     */
    @Override
    public ApiResponseEntity<AddAddressResultEntity> addUserAddress(AddAddressEntity addAddressEntity) {
        JSONObject object = new JSONObject();

        try {
            // The entity's getters are mapped to the server's field names: consignee becomes
            // true_name and mobile becomes mob_phone, while the area text, area id, street
            // address, province id and city id keep close names. Key order in the JSON object does
            // not matter to the request.
            object.put("true_name", addAddressEntity.getConsignee());
            object.put("mob_phone", addAddressEntity.getMobile());
            object.put("area_info", addAddressEntity.getArea_info());
            object.put("area_id", addAddressEntity.getArea_id());
            object.put("address", addAddressEntity.getAddress());
            object.put("province_id", addAddressEntity.getProvince_id());
            object.put("city_id", addAddressEntity.getCity_id());
            // Unlike editUserAddress, the reply here is parsed into AddAddressResultEntity rather
            // than the raw envelope.
            return apiHttpClient.postNewSync(ADD_ADDRESS_NEW, object, new TypeToken<ApiResponseEntity<AddAddressResultEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*****
     * 删除用户地址
     * @param id
     */
    @Override
    public ApiResponseEntity deleteUserAddress(Integer id) {
        JSONObject object = new JSONObject();
        try {
            // Because id is a boxed Integer, Java picks JSONObject.put(String, Object) here rather
            // than the int overload used by the other address calls.
            object.put("address_id", id);
            return apiHttpClient.postNewSync(DELETE_ADDRESS_NEW, object, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /******
     * 获取地区列表
     * @param id
     */
    @Override
    public ApiResponseEntity<AreaEntity> areaList(int id) {
        JSONObject object = new JSONObject();
        try {
            // Sends the given id under area_id and parses the reply into AreaEntity.
            object.put("area_id", id);
            return apiHttpClient.postNewSync(ADDRESS_AREA_NEW, object, new TypeToken<ApiResponseEntity<AreaEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /******
     * 获取地址信息
     * @param id
     */
    @Override
    public ApiResponseEntity<EditAddressInfoEntity> editAddressInfo(int id) {
        JSONObject object = new JSONObject();
        try {
            // Fetches one stored address by address_id and parses it into EditAddressInfoEntity.
            object.put("address_id", id);
            return apiHttpClient.postNewSync(EDIT_ADDRESS_INFO_NEW, object, new TypeToken<ApiResponseEntity<EditAddressInfoEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /****
     * 个人中心
     */
    @Override
    public ApiResponseEntity<MineEntity> mine() {
        // The personal-centre summary takes no body fields and is parsed into MineEntity.
        return apiHttpClient.postNewSync(MINE_NEW, new TypeToken<ApiResponseEntity<MineEntity>>() {
        }.getType());
    }

    /*****
     * 上传头像
     */
    @Override
    public ApiResponseEntity<CustomerFileUploadResultEntity> uploadHeadfile(String filePath, ProgressRequestListener progressRequestListener) {
        // The upload goes through upLoadFileNew with the local file path instead of a JSON body,
        // and the reply is parsed into CustomerFileUploadResultEntity.
        return apiHttpClient.upLoadFileNew(UPLOAD_HEAD_IMG_NEW, filePath, new TypeToken<ApiResponseEntity<CustomerFileUploadResultEntity>>() {
        }.getType());
    }

    /*****
     * 足迹
     * @param page
     * @param pageSize
     */
    @Override
    public ApiResponseEntity<HistoryListEntity> historyList(int page, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            // Browsing history is requested by page number under page, and the reply is parsed
            // into HistoryListEntity.
            object.put("page", page);
            return apiHttpClient.postNewSync(FOOTPRINT_NEW, object, new TypeToken<ApiResponseEntity<HistoryListEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*******
     * 修改用户信息
     */
    @Override
    public ApiResponseEntity editUserInfo(EditUserInfoEntity editUserInfoEntity) {
        JSONObject object = new JSONObject();
        try {
            // nickname, sex and birthday are always placed in the body, whatever their values.
            object.put("nickname", editUserInfoEntity.getNicheng());
            object.put("sex", editUserInfoEntity.getSex());
            object.put("birthday", editUserInfoEntity.getBirthday());
            // The optional profile fields (real name, contact, shop name and shop address) are
            // added only when StringUtil.isEmpty reports them non-empty, so blank form fields
            // leave those keys out of the request entirely. For example, a filled shop name with
            // an empty shop address sends shop_name but no shop_address.
            if (!StringUtil.isEmpty(editUserInfoEntity.getName())) {
                object.put("member_truename", editUserInfoEntity.getName());
            }
            if (!StringUtil.isEmpty(editUserInfoEntity.getContactInformation())) {
                object.put("contact", editUserInfoEntity.getContactInformation());
            }
            if (!StringUtil.isEmpty(editUserInfoEntity.getStoreName())) {
                object.put("shop_name", editUserInfoEntity.getStoreName());
            }
            if (!StringUtil.isEmpty(editUserInfoEntity.getStoreLocation())) {
                object.put("shop_address", editUserInfoEntity.getStoreLocation());
            }
            // The reply is parsed with the raw envelope type, so no profile data is mapped from
            // it.
            return apiHttpClient.postNewSync(EDIT_USER_INFO_NEW, object, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*****
     * 收藏列表
     * @param page
     * @param pageSize
     */
    @Override
    public ApiResponseEntity<CollectListEntity> collectList(int page, int pageSize) {
        JSONObject object = new JSONObject();
        try {
            // Like historyList, the favourites request pages by the page field, and the reply is
            // parsed into CollectListEntity.
            object.put("page", page);
            return apiHttpClient.postNewSync(COLLECT_LIST_NEW, object, new TypeToken<ApiResponseEntity<CollectListEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /****
     * 编辑地址
     * @param editAddressEntity
     */
    @Override
    public ApiResponseEntity editUserAddress(EditAddressEntity editAddressEntity) {
        JSONObject object = new JSONObject();
        try {
            // Same field mapping as addUserAddress, plus address_id, which names the stored
            // address being edited.
            object.put("true_name", editAddressEntity.getConsignee());
            object.put("mob_phone", editAddressEntity.getMobile());
            object.put("address", editAddressEntity.getAddress());
            object.put("area_info", editAddressEntity.getArea_info());
            object.put("province_id", editAddressEntity.getProvince_id());
            object.put("city_id", editAddressEntity.getCity_id());
            object.put("area_id", editAddressEntity.getArea_id());
            object.put("address_id", editAddressEntity.getAddress_id());
            return apiHttpClient.postNewSync(EDIT_ADDRESS_NEW, object, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //优惠券
    @Override
    public ApiResponseEntity<DiscountEntity> discountList(int page, int size, int type) {
        JSONObject object = new JSONObject();
        try {
            // page, size and type are all sent unchanged as JSON numbers.
            object.put("page", page);
            object.put("size", size);
            object.put("type", type);
            return apiHttpClient.postNewSync(DISCOUNT_LIST_NEW, object, new TypeToken<ApiResponseEntity<DiscountEntity>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    //阅读优惠券弹窗
    @Override
    public ApiResponseEntity markActivityDialogRead() {
        // Posts with no body fields; the declared return type is the raw ApiResponseEntity, so
        // callers receive it untyped.
        return apiHttpClient.postNewSync(MARK_ACTIVITY_DIALOG_READ, new TypeToken<ApiResponseEntity<DiscountEntity>>() {
        }.getType());
    }

    /***
     * 关闭状态
     * @return
     */
    @Override
    public ApiResponseEntity closeStatus(String id) {
        JSONObject object = new JSONObject();
        try {
            // The id is a String here, so it is sent as a JSON string under id, unlike the numeric
            // ids used for addresses.
            object.put("id", id);
            return apiHttpClient.postNewSync(CLOSE_STATUS, object, new TypeToken<ApiResponseEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /****
     * 获取优惠弹框的商品信息
     * @param id
     * @return
     */
    @Override
    public ApiResponseEntity<DiscountDialogEntity> getDiscountGoods(int id) {
        return null;
    }
}
