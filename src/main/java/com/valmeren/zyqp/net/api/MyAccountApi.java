/*
 * Declares the personal account calls: the summary page, paged discount, collect and history
 * lists, address management, profile edits, dialog and status calls, and an avatar upload. Calls
 * that only act return a raw ApiResponseEntity, while lookups carry a typed payload.
 */
package com.valmeren.zyqp.net.api;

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

public interface MyAccountApi {

    ApiResponseEntity<MineEntity> mine();

    /**
     * Each paged list takes a page number and a page size; discountList adds an int type argument.
     */
    ApiResponseEntity<DiscountEntity> discountList(int page, int pageSize, int type);


    ApiResponseEntity<CollectListEntity> collectList(int page, int pageSize);

    ApiResponseEntity<HistoryListEntity> historyList(int page, int pageSize);

    //地址管理接口
    ApiResponseEntity<AddressListEntity> userAddressList();

    ApiResponseEntity<AddAddressResultEntity> addUserAddress(AddAddressEntity addAddressEntity);

    ApiResponseEntity editUserAddress(EditAddressEntity editAddressEntity);

    /**
     * The id is a boxed Integer here, while the other address calls take a primitive int.
     */
    ApiResponseEntity deleteUserAddress(Integer id);

  ApiResponseEntity defaultAddress(int id);

    ApiResponseEntity<EditAddressInfoEntity> editAddressInfo(int id);

    /**
     * Takes a parent id, so callers fetch areas one level at a time by passing the id of the
     * chosen parent.
     */
    ApiResponseEntity<AreaEntity> areaList(int parent_id);

    ApiResponseEntity editUserInfo(EditUserInfoEntity editUserInfoEntity);

    ApiResponseEntity markActivityDialogRead();

    ApiResponseEntity closeStatus(String customer_id);

    ApiResponseEntity<DiscountDialogEntity> getDiscountGoods(int goods_id);

    /**
     * Takes a local file path and a ProgressRequestListener, which the implementation can call
     * with the bytes written while the upload runs.
     */
    public  ApiResponseEntity<CustomerFileUploadResultEntity> uploadHeadfile(String filePath, ProgressRequestListener listener);

}
