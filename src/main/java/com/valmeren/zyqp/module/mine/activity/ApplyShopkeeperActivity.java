/*
 * Lets a user apply to become a partner or shopkeeper. It first asks the server for any earlier
 * application and pre-fills the form from it, disabling submit while an application is under
 * review. Submitting sends the name, nickname, contact and optional store fields, then closes the
 * screen. The underlined agreement label opens the user agreement page in a web view.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.home.entity.ApplyShopInfoEntity;
import com.valmeren.zyqp.module.home.netsubscribe.HomeSunscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;

/**
 * Description:申请店长或合伙人
 */

public class ApplyShopkeeperActivity extends BaseActivity {
    private static final String TAG = "ApplyShopkeeperActivity";
    /**
     * Value of apply_enabled meaning a new application cannot be sent yet; the code treats it as
     * under review.
     */
    private static final int UNABLE_TO_SUBMIT_INFO = 0;
    /**
     * Page name appended to the configured web host to form the agreement URL.
     */
    public static final String USER_PROTOCOL_URL = "protocol.html";

    @BindView(com.game2000.zyqp.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(com.valmeren.zyqp.R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(com.valmeren.zyqp.R.id.edit_nick_name)
    EditText editNickName;
    @BindView(com.valmeren.zyqp.R.id.tv_contact_information)
    TextView tvContactInformation;
    @BindView(com.valmeren.zyqp.R.id.edit_contact_information)
    EditText editContactInformation;
    @BindView(com.valmeren.zyqp.R.id.edit_store_name)
    EditText editStoreName;
    @BindView(com.valmeren.zyqp.R.id.edit_store_location)
    EditText editStoreLocation;
    @BindView(com.valmeren.zyqp.R.id.submit)
    Button submit;
    @BindView(com.valmeren.zyqp.R.id.tv_user_treaty)
    TextView tvUserTreaty;


    @Override
    protected String getTitleResource() {
        return "合伙人申请";
    }

    @Override
    protected int getResourceID() {
        return R.layout.activity_partner_apply;
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        initData();
        // The leading red asterisk marks the three fields that submitInfo requires.
        tvName.setText(Html.fromHtml("<font color='#f13333'>*</font><font color='#000000'>姓&#8195&#8195名</font>"));
        tvNickName.setText(Html.fromHtml("<font color='#f13333'>*</font><font color='#000000'>昵&#8195&#8195称</font>"));
        tvContactInformation.setText(Html.fromHtml("<font color='#f13333'>*</font><font color='#000000'>联系方式</font>"));
        tvUserTreaty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {
        HomeSunscribe.getApplyShopInfo(new OnSuccessAndFaultSub<ApiResponseEntity<ApplyShopInfoEntity>>(
                new OnSuccessAndFaultListener<ApiResponseEntity<ApplyShopInfoEntity>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<ApplyShopInfoEntity> applyShopInfoEntityApiResponseEntity) {
                        // Guards against a null response and null data; when either is null the
                        // form stays blank and enabled.
                        if (applyShopInfoEntityApiResponseEntity != null && applyShopInfoEntityApiResponseEntity.getDatas() != null) {
                            initView(applyShopInfoEntityApiResponseEntity.getDatas());
                            // When applying is not allowed, submit is relabelled as under review,
                            // disabled and greyed, so onClick cannot reach submitInfo.
                            if(applyShopInfoEntityApiResponseEntity.getDatas().getApply_enabled()==UNABLE_TO_SUBMIT_INFO){
                                Log.i(TAG,"正在审核中");
                                submit.setText("正在审核中");
                                submit.setEnabled(false);
                                submit.setBackgroundResource(R.color.buttonBackground);
                            }

                        }
                    }

                    @Override
                    public void onFault(String message) {
                        Log.e(TAG, message);
                    }
                }
        ));
    }

    private void initView(ApplyShopInfoEntity applyShopInfoEntity) {
        // Fills only non-empty values. Contact, real name, nickname and shop name must be non-null
        // strings for the isEmpty calls; only the shop address is also null-checked.
        if (!applyShopInfoEntity.getContact().isEmpty()) {
            editContactInformation.setText(applyShopInfoEntity.getContact());
        }
        if (!applyShopInfoEntity.getMember_truename().isEmpty()) {
            editName.setText(applyShopInfoEntity.getMember_truename());
        }
        if (!applyShopInfoEntity.getMember_name().isEmpty()) {
            editNickName.setText(applyShopInfoEntity.getMember_name());
        }
        if (!applyShopInfoEntity.getShop_name().isEmpty()) {
            editStoreName.setText(applyShopInfoEntity.getShop_name());
        }
        if (applyShopInfoEntity.getShop_address() != null && !applyShopInfoEntity.getShop_address().isEmpty()) {
            editStoreLocation.setText(applyShopInfoEntity.getShop_address());
        }

    }

    @OnClick({com.valmeren.zyqp.R.id.submit, com.valmeren.zyqp.R.id.tv_user_treaty})
    public void onClick(View view) {
        // The host comes from saved config, falling back to HttpConst's web host. It is built on
        // every click, but only the agreement branch uses it.
        String web_host = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        String url = web_host + USER_PROTOCOL_URL;
        switch (view.getId()) {
            case com.valmeren.zyqp.R.id.submit:
                submitInfo();
                break;
            case com.valmeren.zyqp.R.id.tv_user_treaty:
                url = CommonUtils.urlAddParams(url);
                JumpUtils.toCommonWebViewActivity(this, url, true, "用户协议");
                break;
        }
    }

    private void submitInfo() {
        String name = editName.getText().toString();
        String nickName = editNickName.getText().toString();
        String contact = editContactInformation.getText().toString();
        String storeName = editStoreName.getText().toString();
        String storeLocation = editStoreLocation.getText().toString();

        // Only name, nickname and contact are required; the store fields may be blank. The check
        // is exact, so a single space passes as a value.
        if (name.equals("") || nickName.equals("") || contact.equals("")) {
            ToastUtils.show("关键信息不能为空");
            return;
        }

        // Both outcomes close the screen: success shows the server's message, and failure shows a
        // fixed failure toast. Only a null success response keeps the form open.
        HomeSunscribe.applyShopInfoSubmit(name, nickName, contact, storeName, storeLocation,
                new OnSuccessAndFaultSub<ApiResponseEntity>(
                        new OnSuccessAndFaultListener<ApiResponseEntity>() {
                            @Override
                            public void onSuccess(ApiResponseEntity apiResponseEntity) {
                                if (apiResponseEntity != null) {
                                    ToastUtils.show(apiResponseEntity.getMessage());
                                    finish();
                                }
                            }

                            @Override
                            public void onFault(String message) {
                                Log.e(TAG, message);
                                ToastUtils.show("提交失败");
                                finish();
                            }
                        }
                ));

    }
}
