/*
 * Lets the user create a new delivery address or change an existing one, picking the mode from
 * whether an address bean came in the launching intent. onCreate fixes the mode and title, and
 * initial copies an existing bean into the form and the region fields. The picker dialog updates
 * the region codes and area text, and toSaveAddress validates the form and sends an add or edit
 * request through an interactor. The codes, address id and area text are the state shared by these
 * steps and are what the save request carries.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.mine.entity.AddAddressEntity;
import com.valmeren.zyqp.module.mine.entity.AddAddressResultEntity;
import com.valmeren.zyqp.module.mine.entity.EditAddressEntity;
import com.valmeren.zyqp.module.mine.interactor.AddUserAddressInteractor;
import com.valmeren.zyqp.module.mine.interactor.EditUserAddressInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.ToastUtils;

public class AddressEditActivity extends BaseActivity {

    /**
     * Intent key written by the edit launcher below and read in onCreate; the add launcher leaves
     * it unset.
     */
    private static final String ADDRESS_EXTRA = "address_extra";

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.tv_address_display)
    TextView tvAddressDisplay;
    @BindView(R.id.tv_address_choice)
    TextView tvAddressChoice;
    @BindView(R.id.iv_address_choice)
    ImageView ivAddressChoice;
    @BindView(R.id.tv_lab_left_text)
    TextView tvLabLeftText;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Non-null exactly when the activity was opened for editing; the add-success callback declares
     * a local bean with the same name.
     */
    private AddressListItemBean addressListItemBean;
    /**
     * Set true once the user confirms a region in the picker; it is passed to the dialog when the
     * dialog is built.
     */
    private boolean isChangeAddress;
    /**
     * Id of the address being edited; it stays 0 in add mode and is sent only by the edit request.
     */
    public int addressId;
    /**
     * These region ids start at 0 in add mode and are copied from the bean in edit mode. Each
     * picker confirm overwrites all three.
     */
    public int mProvinceCode;
    public int mCityCode;
    public int mDistrictCode;
    /**
     * Built on the first picker tap and reused afterwards.
     */
    private Dialog mAddressDialog;
    /**
     * Area text sent to the server, made of the names joined without spaces. It is null until a
     * bean or a pick sets it.
     */
    private String mAreaInfo;

    private static final int TYPE_ADD = 0;           //新增地址类型
    private static final int TYPE_EDIT = 1;          //编辑地址类型
    private int type = TYPE_ADD;                     //默认新增
    /**
     * Default title, kept in edit mode; onCreate replaces it with the add-address title when no
     * bean is present.
     */
    private String titleText = "收货地址编辑";

    @Override
    protected String getTitleResource() {
        return titleText;
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_address_edit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that type and titleText already hold their final values
        // when the base class runs, including any call it makes to getTitleResource.
        addressListItemBean = getIntent().getParcelableExtra(ADDRESS_EXTRA);
        if(addressListItemBean==null){
            type = TYPE_ADD ;
            titleText = "新增收货地址";
        }else {
            type = TYPE_EDIT;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Edit mode only: the ids and area text are copied along with the visible fields, so
        // saving without reopening the picker resends the existing region.
        if (addressListItemBean != null) {
            etContactName.setText(addressListItemBean.getContactName());
            etContactPhone.setText(addressListItemBean.getContactPhone());
            tvAddressDisplay.setText(addressListItemBean.getAreaInfo());
            tvAddressChoice.setVisibility(View.INVISIBLE);
            etDetailAddress.setText(addressListItemBean.getDetailAddress());
            mProvinceCode = addressListItemBean.getProviceId();
            mCityCode = addressListItemBean.getCityId();
            mDistrictCode = addressListItemBean.getAreaId();
            addressId = addressListItemBean.getAddressId();
            mAreaInfo = addressListItemBean.getAreaInfo();
        }
    }

    @OnClick({R.id.tv_address_choice, R.id.btn_save,R.id.ll_address})
    public void onClick(View view) {
        // The prompt text and the whole address row both open the picker; other ids fall through
        // the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_address_choice:
            case R.id.ll_address:
                this.choiseAddress();
                break;
            case R.id.btn_save:
                this.toSaveAddress();
        }
    }

    private void choiseAddress() {
        // The dialog is built once with the codes current at that moment. Later taps reshow the
        // same instance and do not pass these arguments again.
        if (mAddressDialog == null) {
            mAddressDialog = DialogHelper.showAddressPickerDialog(this, addressId,
                    new DialogHelper.IOnDialogAddressPickerListener() {
                        @Override
                        public void onSureClick(int provinceCode, String provinceName, int cityCode, String cityName, int districtCode, String districtName) {
                            mProvinceCode = provinceCode;
                            mCityCode = cityCode;
                            mDistrictCode = districtCode;
                            tvAddressDisplay.setText(provinceName + " " + cityName + " " + districtName);
                            mAreaInfo = provinceName+ cityName+ districtName;
                            isChangeAddress = true;
                        }
                    }, isChangeAddress, mProvinceCode, mCityCode, mDistrictCode);
        } else {
            mAddressDialog.show();
        }
    }

    private void toSaveAddress() {
        String contactName = this.etContactName.getText().toString().trim();
        String contactPhone = this.etContactPhone.getText().toString().trim();
        String detailAddress = this.etDetailAddress.getText().toString().trim();

        // Inputs are trimmed, so spaces alone count as empty. The checks run in form order and
        // stop at the first failure with a toast. The area check also blocks add mode before any
        // region is picked, while mAreaInfo is still null.
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.show("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAreaInfo)) {
            ToastUtils.show("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }

        // Built on every save, but only the add branch sends it; the edit branch copies the same
        // values into its own entity.
        final AddAddressEntity addAddressEntity = new AddAddressEntity();
        addAddressEntity.setConsignee(contactName);
        addAddressEntity.setMobile(contactPhone);
        addAddressEntity.setArea_info(mAreaInfo);
        addAddressEntity.setAddress(detailAddress);
        addAddressEntity.setProvince_id(mProvinceCode);
        addAddressEntity.setCity_id(mCityCode);
        addAddressEntity.setArea_id(mDistrictCode);
        if(type ==TYPE_ADD){        //新增收货地址
            // The loading indicator is hidden as the first step of the callback, whatever the
            // result code.
            this.showLoading();
            new AddUserAddressInteractor(addAddressEntity, new Interactor.Callback<ApiResponseEntity<AddAddressResultEntity>>() {
                @Override
                public void onComplete(ApiResponseEntity<AddAddressResultEntity> entity) {
                    hiddenLoading();
                    int code = entity.getResultCode();
                    // 200 is the only code treated as success; any other code shows the server's
                    // message and leaves the screen open.
                    if (code == 200) {
                        AddAddressResultEntity datas = entity.getDatas();
                        // The returned bean is rebuilt from the submitted values plus the new
                        // address_id, so datas must be non-null on success.
                        final AddressListItemBean addressListItemBean = new AddressListItemBean();
                        addressListItemBean.setAreaInfo(addAddressEntity.getArea_info());
                        addressListItemBean.setDetailAddress(addAddressEntity.getAddress());
                        addressListItemBean.setContactPhone(addAddressEntity.getMobile());
                        addressListItemBean.setContactName(addAddressEntity.getConsignee());
                        addressListItemBean.setAddressId(datas.getAddress_id());

                        // The result is sent 300 ms later through a Handler bound to the calling
                        // thread's Looper, with the bean under extra_address_bean and RESULT_OK,
                        // before finishing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("extra_address_bean", addressListItemBean);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, 300);
                    } else {
                        ToastUtils.show(entity.getResultMsg());
                    }
                }
            }).execute();
        }else{
            // Same fields as the add entity, plus addressId taken from the original bean.
            EditAddressEntity editAddressEntity = new EditAddressEntity();
            editAddressEntity.setConsignee(contactName);
            editAddressEntity.setMobile(contactPhone);
            editAddressEntity.setArea_info(mAreaInfo);
            editAddressEntity.setAddress(detailAddress);
            editAddressEntity.setProvince_id(mProvinceCode);
            editAddressEntity.setCity_id(mCityCode);
            editAddressEntity.setArea_id(mDistrictCode);
            editAddressEntity.setAddress_id(addressId);
            // No loading indicator here; on 200 a success toast shows and the activity finishes
            // without setting a result.
            new EditUserAddressInteractor(editAddressEntity, new Interactor.Callback<ApiResponseEntity>() {
                @Override
                public void onComplete(ApiResponseEntity entity) {
                    int code = entity.getResultCode();
                    if (code == 200) {
                        ToastUtils.show("编辑地址成功");
                        finish();
                    } else {
                        ToastUtils.show(entity.getResultMsg());
                    }
                }
            }).execute();
        }

    }

    /**
     * 编辑地址
     */
    public static void toAddressEditActivity(final Context context, AddressListItemBean address) {
        // The bean goes under ADDRESS_EXTRA, which puts onCreate into edit mode; the cast selects
        // the Parcelable overload of putExtra.
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(ADDRESS_EXTRA, (android.os.Parcelable) address);
        context.startActivity(intent);
    }

    /**
     * 新增地址
     */
    public static void toAddressEditActivity(final Context context) {
        // No extra is set, so onCreate finds no bean and opens in add mode with the add title.
        Intent intent = new Intent(context, AddressEditActivity.class);
        context.startActivity(intent);
    }
}
