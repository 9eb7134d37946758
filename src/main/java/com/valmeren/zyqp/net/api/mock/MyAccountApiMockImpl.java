/*
 * Implements MyAccountApi entirely in memory, with no requests. Most methods return null. The
 * default, add and delete address calls return an envelope holding result code 200 and no data.
 * The two discount methods build fixed ten-entry lists. Callers therefore see success for address
 * changes, null for most reads, and predictable discount data that varies only with the loop index
 * and, for vouchers, the requested type.
 */
package com.valmeren.zyqp.net.api.mock;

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
import com.valmeren.zyqp.net.api.MyAccountApi;
import com.valmeren.zyqp.net.api.ProgressRequestListener;

import java.util.ArrayList;
import java.util.List;

public class MyAccountApiMockImpl implements MyAccountApi {

    @Override
    public ApiResponseEntity editUserInfo(EditUserInfoEntity editUserInfoEntity) {
        return null;
    }

    @Override
    public ApiResponseEntity<AreaEntity> areaList(int parentId) {
        return null;
    }

    @Override
    public ApiResponseEntity defaultAddress(int address_id) {
        // Only the result code is set and no result data is attached, so a caller checking for 200
        // treats the call as done although nothing is stored.
        ApiResponseEntity apiResponseEntity = new ApiResponseEntity();
        apiResponseEntity.setResultCode(200);
        return apiResponseEntity;
    }

    @Override
    public ApiResponseEntity<AddressListEntity> userAddressList() {
        return null;
    }

    @Override
    public ApiResponseEntity<AddAddressResultEntity> addUserAddress(AddAddressEntity addAddressEntity) {
        // Returns code 200 without an AddAddressResultEntity, so code that reads the new address
        // from the result data finds none.
        ApiResponseEntity<AddAddressResultEntity> apiResponseEntity = new ApiResponseEntity();
        apiResponseEntity.setResultCode(200);
        return apiResponseEntity;
    }

    @Override
    public ApiResponseEntity editUserAddress(EditAddressEntity editAddressEntity) {
        return null;
    }

    @Override
    public ApiResponseEntity deleteUserAddress(Integer address_id) {
        ApiResponseEntity apiResponseEntity = new ApiResponseEntity();
        apiResponseEntity.setResultCode(200);
        return apiResponseEntity;
    }

    @Override
    public ApiResponseEntity<EditAddressInfoEntity> editAddressInfo(int address_id) {
        return null;
    }

    @Override
    public ApiResponseEntity<CustomerFileUploadResultEntity> uploadHeadfile(String accessToken, ProgressRequestListener progressRequestListener) {
        return null;
    }
    @Override
    public ApiResponseEntity closeStatus(String closeStatus) {
        return null;
    }

    @Override
    public ApiResponseEntity markActivityDialogRead() {
        return null;
    }

    @Override
    public ApiResponseEntity<MineEntity> mine() {
        return null;
    }


    @Override
    public ApiResponseEntity<HistoryListEntity> historyList(int pageIndex, int pageSize) {
        // The envelope is returned with neither a result code nor data set, unlike the discount
        // methods, which set 200.
        ApiResponseEntity<HistoryListEntity> responseEntity = new ApiResponseEntity<>();
        return responseEntity;
    }

    @Override
    public ApiResponseEntity<DiscountEntity> discountList(int page, int limit, int type) {
        ApiResponseEntity<DiscountEntity> responseEntity = new ApiResponseEntity<>();
        responseEntity.setResultCode(200);
        DiscountEntity discountEntity = new DiscountEntity();
        List<DiscountEntity.DataBean> list=new ArrayList<>();
        // Ten vouchers are built, with i running from 0 to 9; entry 3, for example, gets price
        // 53.0, limit 103.0 and title 全场通用3.
        for (int i = 0; i < 10; i++) {
            DiscountEntity.DataBean b=new DiscountEntity.DataBean();
            // Every voucher takes the requested type as its state, so each call's list reports the
            // state that was passed in.
            b.setVoucher_state(type);
            float val=50.0f+i;
            b.setVoucher_price(val);
            float val2=100.0f+i;
            b.setVoucher_limit(val2);
            b.setVoucher_title("全场通用"+i);
            b.setTarget_url("https://www.baidu.com");
            list.add(b);
        }
        discountEntity.setTotal(2);
        discountEntity.setList(list);
        responseEntity.setResultData(discountEntity);
        return responseEntity;

    }

    @Override
    public ApiResponseEntity<DiscountDialogEntity> getDiscountGoods(int type) {
        ApiResponseEntity<DiscountDialogEntity> responseEntity = new ApiResponseEntity<>();
        responseEntity.setResultCode(200);
        DiscountDialogEntity discountEntity = new DiscountDialogEntity();
        List<DiscountDialogEntity.DataBean> list=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DiscountDialogEntity.DataBean b=new DiscountDialogEntity.DataBean();
            // Only the first entry starts selected. Ids run from 1000 to 1009 and each description
            // ends with the index, so entry 4 has id 1004 and desc 优惠金额：4.
            if(i==0){
                b.setSelect(true);
            }
            b.setId(1000+i);
            b.setDesc("优惠金额：" +i);
            list.add(b);
        }
        discountEntity.setList(list);
        responseEntity.setResultData(discountEntity);
        return responseEntity;
    }

    @Override
    public ApiResponseEntity<CollectListEntity> collectList(int pageIndex, int pageSize) {
        return null;
    }
}
