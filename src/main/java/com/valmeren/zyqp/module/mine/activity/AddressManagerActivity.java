/*
 * Shows the user's saved delivery addresses and lets them set a default, edit, delete or add one;
 * when started with SELECT_ADDRESS set to true it also works as a picker that returns an address
 * to its caller. initData fetches the list from the server, and resp2LocalBean turns the response
 * into AddressListItemBean rows for the adapter; this runs on first setup, after a successful
 * delete and on every restart. The adapter's listener sends row actions to setDefaultAddress,
 * deleteAddress or the picker result. In picker mode a row tap, a newly added address, or a back
 * press while the preselected id is still listed all return a bean under the key
 * "extra_address_bean".
 */
package com.valmeren.zyqp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.adapter.AddressManagerListAdapter;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.module.mine.entity.AddressListEntity;
import com.valmeren.zyqp.module.mine.interactor.AddressListInteractor;
import com.valmeren.zyqp.module.mine.interactor.DefaultAddressInteractor;
import com.valmeren.zyqp.module.mine.interactor.DeleteUserAddressInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 管理收货地址
 */

public class AddressManagerActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate: a boolean that turns on picker mode, and the address id
     * the caller currently has selected, which onBackPressed uses.
     */
    public static final String SELECT_ADDRESS = "select_address";
    public static final String CURRENT_SELECT_ADDRESS = "current_select_address";

    /**
     * Request code for the add-address screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_ADD_ADDRESS = 101;
    /**
     * True in picker mode, where a row tap and a back press return a result instead of only
     * closing.
     */
    private boolean isSelect = false;

    private int select_address_id = 0;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;

    @BindView(R.id.rl_empty_address)
    RelativeLayout rlEmptyView;

    private AddressManagerListAdapter addressManagerListAdapter;

    /**
     * Manage-mode title; onCreate swaps in the picker title when isSelect is true.
     */
    String title = "管理收货地址";

    @Override
    protected String getTitleResource() {
        return title;
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_address_manager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras fall back to defaults when absent: false keeps manage mode, and 0 means no
        // preselected address, which onBackPressed treats as nothing to return.
        isSelect = intent.getBooleanExtra(SELECT_ADDRESS, false);
        selectAddressId = intent.getIntExtra(CURRENT_SELECT_ADDRESS, 0);

        if (isSelect) {
            title = "选择收货地址";
        }
        // The title is settled before super.onCreate, which shows getTitleResource().
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {

        addressManagerListAdapter = new AddressManagerListAdapter();
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        rvAddressList.setAdapter(addressManagerListAdapter);
        // Row callbacks from the adapter. A row tap does something only in picker mode, where it
        // returns the tapped bean and closes.
        addressManagerListAdapter.setAddressListListener(new AddressManagerListAdapter.AddressListListener() {
            @Override
            public void onSetDefaultAddress(final int position, final int addressId) {
                setDefaultAddress(position, addressId);
            }

            @Override
            public void onEditAddress(AddressListItemBean addressListItemBean) {
                JumpUtils.toAddressEditActivity(AddressManagerActivity.this, addressListItemBean);
            }

            @Override
            public void onDeleteAddress(final int addressId) {
                deleteAddress(addressId);
            }

            @Override
            public void onContainerClick(AddressListItemBean addressListItemBean) {
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_address_bean", addressListItemBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The list is loaded only after the adapter is attached, because resp2LocalBean writes
        // into it.
        initData();
    }

    /**
     * Asks the server to make addressId the default, and on a 200 result updates the rows locally
     * instead of reloading: only the row at position gets isDefault 1. For example, with three
     * rows and position 1 the flags become 0, 1, 0. position is taken as an index into the
     * adapter's current data.
     */
    private void setDefaultAddress(final int position, int addressId) {
        DefaultAddressInteractor defaultAddressInteractor =
                new DefaultAddressInteractor(addressId, new Interactor.Callback<ApiResponseEntity>() {
                    @Override
                    public void onComplete(ApiResponseEntity entity) {
                        hiddenLoading();

                        if (entity.getResultCode() == 200) {

                            List<AddressListItemBean> datas = addressManagerListAdapter.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                AddressListItemBean addressListItemBean = datas.get(i);
                                addressListItemBean.setIsDefault(i == position ? 1 : 0);
                            }
                            addressManagerListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(entity.getResultMsg());
                        }
                    }
                });
        // The spinner goes up before execute and comes down in onComplete for every result code.
        showLoading();
        defaultAddressInteractor.execute();
    }

    /**
     * Runs the delete only after the user confirms; cancel does nothing. On success the whole list
     * is fetched again with initData, so the empty view appears if that was the last address.
     */
    private void deleteAddress(final int addressId) {
        DialogHelper.showCancelConfirmDialog(this, "是否删除此地址?", new DialogHelper.IOnDialogCancelConfirmListener() {
            @Override
            public void onConfirm() {
                DeleteUserAddressInteractor deleteUserAddressInteractor =
                        new DeleteUserAddressInteractor(addressId, new Interactor.Callback<ApiResponseEntity>() {
                            @Override
                            public void onComplete(ApiResponseEntity entity) {
                                if (entity.getResultCode() == 200) {
                                    ToastUtils.show("删除成功");
                                    initData();
                                } else {
                                    ToastUtils.show(entity.getResultMsg());
                                }
                            }
                        });
                deleteUserAddressInteractor.execute();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Fetches the list again each time the activity returns from being stopped, so changes made on
     * other screens appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * A non-200 code only shows the server message and leaves the current rows as they are.
     */
    private void initData() {
        showLoading();
        AddressListInteractor addressListInteractor = new AddressListInteractor(new Interactor.Callback<ApiResponseEntity<AddressListEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<AddressListEntity> entity) {

                hiddenLoading();
                if (entity.getResultCode() == 200) {

                    List<AddressEntity> addressEntities = entity.getResultData().getList();

                    resp2LocalBean(addressEntities);

                } else {
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        });
        addressListInteractor.execute();
    }

    /**
     * Maps each server AddressEntity to an AddressListItemBean, copying the area text, street
     * address, contact name and phone, default flag, province, city and area ids, and the address
     * id. A null list and an empty list both end with no rows and the empty view visible;
     * otherwise the empty view is hidden.
     */
    private void resp2LocalBean(List<AddressEntity> list) {
        List<AddressListItemBean> addressListItemBeanList = new ArrayList<>();
        if (list == null) {
            addressManagerListAdapter.setDatas(addressListItemBeanList);
            rlEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            AddressEntity addressEntity = list.get(i);
            AddressListItemBean addressListItemBean = new AddressListItemBean();
            addressListItemBean.setAreaInfo(addressEntity.getArea_info());
            addressListItemBean.setDetailAddress(addressEntity.getAddress());
            addressListItemBean.setContactName(addressEntity.getTrue_name());
            addressListItemBean.setContactPhone(addressEntity.getMob_phone());
            addressListItemBean.setIsDefault(addressEntity.getIs_default());
            addressListItemBean.setProviceId(addressEntity.getProvince_id());
            addressListItemBean.setCityId(addressEntity.getCity_id());
            addressListItemBean.setAreaId(addressEntity.getArea_id());
            addressListItemBean.setAddressId(addressEntity.getAddress_id());
            addressListItemBeanList.add(addressListItemBean);
        }
        rlEmptyView.setVisibility(addressListItemBeanList.size() == 0 ? View.VISIBLE : View.GONE);
        addressManagerListAdapter.setDatas(addressListItemBeanList);
    }

    /**
     * Opens the edit screen with no bean, which creates a new address, and waits for its result
     * under REQUEST_ADD_ADDRESS.
     */
    @OnClick(R.id.btn_add_address)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_address:
                Intent intent = new Intent(AddressManagerActivity.this, AddressEditActivity.class);
                startActivityForResult(intent, REQUEST_ADD_ADDRESS);
                break;
        }
    }

    /**
     * Acts only on RESULT_OK from the add screen, and only in picker mode. There, the bean
     * returned under "extra_address_bean" is passed straight back to this screen's caller, so
     * adding an address also selects it. Results other than RESULT_OK go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_ADDRESS:
                    if (isSelect) {
                        AddressListItemBean addressListItemBean = data.getParcelableExtra("extra_address_bean");
                        Intent intent = new Intent();
                        intent.putExtra("extra_address_bean", addressListItemBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Address id the caller had selected, read from CURRENT_SELECT_ADDRESS; 0 means none.
     */
    private int selectAddressId;

    /**
     * In picker mode, back does more than close. With a preselected id it scans the loaded rows
     * and returns that row's current bean. If the address is no longer listed, for example because
     * it was deleted here, it returns RESULT_CANCELED. With id 0 it cancels. Outside picker mode
     * the base behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (isSelect) {
            if (selectAddressId != 0) {
                List<AddressListItemBean> datas = addressManagerListAdapter.getDatas();
                if (datas != null) {
                    int temp = -1;
                    // The loop does not stop early, so if the id appears more than once the last
                    // match is returned.
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getAddressId() == selectAddressId) {
                            temp = i;
                        }
                    }

                    if (temp == -1) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        AddressListItemBean addressListItemBean = datas.get(temp);
                        Intent intent = new Intent();
                        intent.putExtra("extra_address_bean", addressListItemBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the screen without extras, so it always opens in manage mode.
     */
    public static void toAddressManagerActivity(Context context) {
        context.startActivity(new Intent(context, AddressManagerActivity.class));
    }
}
