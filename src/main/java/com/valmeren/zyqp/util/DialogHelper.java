/*
 * Builds and shows the app's modal dialogs through static methods that keep no state between
 * calls. Each call inflates its own layout into a new Dialog with the shared dialog style, wires
 * click handlers, and calls show last. Results go back through small listener interfaces declared
 * next to the methods, and most handlers call the listener before dismissing. Several bottom-sheet
 * variants share one window setup: bottom gravity, transparent background, full display width and
 * a slide animation style. The address dialogs also start network interactors whose callbacks
 * update views after the method has returned.
 */
package com.valmeren.zyqp.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.adapter.AddressDialogListAdapter;
import com.valmeren.zyqp.module.mine.adapter.DiscountDialogListAdapter;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.mine.entity.AddressEntity;
import com.valmeren.zyqp.module.mine.entity.AddressListEntity;
import com.valmeren.zyqp.module.mine.entity.AreaEntity;
import com.valmeren.zyqp.module.mine.entity.EditAddressInfoEntity;
import com.valmeren.zyqp.module.mine.entity.GoodsDiscountEntity;
import com.valmeren.zyqp.module.mine.interactor.AddressAreaInteractor;
import com.valmeren.zyqp.module.mine.interactor.AddressListInteractor;
import com.valmeren.zyqp.module.mine.interactor.DefaultAddressInteractor;
import com.valmeren.zyqp.module.mine.interactor.EditAddressInfoInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.widget.DateChoiseWheelPicker;
import com.valmeren.zyqp.widget.addresspicker.AddressPickerBean;
import com.valmeren.zyqp.widget.addresspicker.AddressPickerView;
import com.valmeren.zyqp.widget.wheelpicker.AddressWheelPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static methods and nested listener interfaces, so callers never create an instance; every
 * dialog is built fresh, and nothing links two dialogs shown one after another.
 */
public class DialogHelper {
    /**
     * Receives the picker's current year, month and day strings when the date dialog is confirmed;
     * cancelling the dialog never reaches it.
     */
    public interface IOnDateChoiseListener {
        void onResult(String year, String month, String day);
    }

    /**
     * Shared by the confirm, pay-confirm, message and bind dialogs; the message dialog only ever
     * calls onConfirm, and the bind dialog maps its close icon to onCancel.
     */
    public interface IOnDialogCancelConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Receives the choice from the sex dialog; tapping a row calls the matching method and then
     * closes the dialog.
     */
    public interface IOnDialogChoiseSex {
        void onMaleChoise();

        void onFemaleChoise();

        void onCancel();
    }

    /**
     * Receives the camera or gallery choice from the picture-source dialog, one call per tap
     * before the dialog closes.
     */
    public interface IOnDialogChoicePic {
        void onCameraChoice();

        void onGalleryChoice();
    }

    /**
     * Receives which payment row was tapped in the payment dialog, or onCancel for the cancel
     * text.
     */
    public interface IOnPaymentSelectListener {
        void onWechatSelect();

        void onAliPaySelect();

        void onCancel();
    }

    /**
     * The three strings only seed the wheels; the values passed to onResult are read back from the
     * picker at confirm time, so they reflect any scrolling the user did rather than the
     * arguments.
     */
    public static void showDateSelectDialog(Context context, String year, String month, String day, final IOnDateChoiseListener iOnDateChoiseListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_layout_date_select, null);
        final DateChoiseWheelPicker wpDate = (DateChoiseWheelPicker) dialogLayout.findViewById(R.id.wp_date);
        wpDate.setYear(year);
        wpDate.setMonth(month);
        wpDate.setDay(day);
        TextView tvConfirm = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.tv_confirm);
        TextView tvCancel = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.tv_cancel);
        dialog.setContentView(dialogLayout);
        // Outside taps are ignored, so the dialog closes only through the two buttons or the back
        // key, and the back key closes it without any callback.
        dialog.setCanceledOnTouchOutside(false);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, confirm still closes the dialog; the picker is read only
                // when someone will receive the values.
                if (iOnDateChoiseListener != null) {
                    String year = wpDate.getYear();
                    String month = wpDate.getMonth();
                    String day = wpDate.getDay();
                    iOnDateChoiseListener.onResult(year, month, day);
                }
                dialog.dismiss();
            }
        });
        // Cancel closes the dialog silently because the listener interface has no cancel method.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills in the default button labels "取消" (cancel) and "确定" (confirm) and delegates to the
     * five-argument overload.
     */
    public static void showCancelConfirmDialog(Context context, String message, final IOnDialogCancelConfirmListener iOnDialogCancelConfirmListener) {
        showCancelConfirmDialog(context, message, "取消", "确定", iOnDialogCancelConfirmListener);
    }

    /**
     * Builds a two-button prompt with caller-supplied labels; each button calls its listener
     * method first and dismisses second, so a listener that opens another dialog does so while
     * this one is still showing.
     */
    public static void showCancelConfirmDialog(Context context, String message, String cancelText, String confirmText, final IOnDialogCancelConfirmListener iOnDialogCancelConfirmListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.ipin_dialog_layout_confirm, null);
        TextView tvContent = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.etv_content);
        final Button btnCancel = (Button) dialogLayout.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogLayout.findViewById(R.id.btn_confirm);
        dialog.setContentView(dialogLayout);
        // Outside taps are blocked so the user must choose one of the buttons; the back key still
        // closes the dialog with no callback.
        dialog.setCanceledOnTouchOutside(false);
        tvContent.setText(message);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same wiring as showCancelConfirmDialog; only the inflated layout differs, so any change to
     * the button logic has to be made in both methods.
     */
    public static void showCancelPayConfirmDialog(Context context, String message, String cancelText, String confirmText, final IOnDialogCancelConfirmListener iOnDialogCancelConfirmListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.ipin_dialog_layout_cancel_pay_confirm, null);
        TextView tvContent = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.etv_content);
        final Button btnCancel = (Button) dialogLayout.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogLayout.findViewById(R.id.btn_confirm);
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        tvContent.setText(message);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a single-button message; canceable is a boxed Boolean that is unboxed by
     * setCancelable, so callers must pass a non-null value.
     */
    public static void showMessageDialog(Context context, String message, Boolean canceable, final IOnDialogCancelConfirmListener iOnDialogCancelConfirmListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.ipin_dialog_layout_message, null);
        TextView tvContent = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.etv_content);
        final TextView tvConfirm = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.tv_confirm);
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        // When canceable is false the back key is ignored as well, leaving tv_confirm as the only
        // way to close the dialog.
        dialog.setCancelable(canceable);
        tvContent.setText(message);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Receives the chosen province, city and area as id and name pairs when the picker's sure
     * action fires.
     */
    public interface IOnDialogAddressPickerListener {
        void onSureClick(int provinceId, String provinceName,
                         int cityId, String cityName, int areaId, String areaName);
    }

    /**
     * Starts a fresh pick: addressId 0 makes the picker request the province list, and with
     * isChangeAddress false the three zero ids are never read.
     */
    public static void showAddressPickerDialog(Context context, IOnDialogAddressPickerListener iOnDialogAddressPickerListener) {
        showAddressPickerDialog(context, 0, iOnDialogAddressPickerListener, false, 0,0,0);
    }

    /**
     * Shows a bottom sheet whose tabs load province, city and district lists on demand; the Dialog
     * is returned so a caller can dismiss it from outside, and it also dismisses itself after
     * reporting a confirmed selection.
     */
    public static Dialog showAddressPickerDialog(Context context, final int addressId,
                                               final IOnDialogAddressPickerListener iOnDialogAddressPickerListener,
                                               final boolean isChangeAddress,
                                               final int provinceId, final int cityId,
                                               final int distinctId) {

        View dialogLayout = LayoutInflater.from(context).
                inflate(R.layout.dialog_address_picker, null);

        final AddressPickerView apvAddress = (AddressPickerView)
                dialogLayout.findViewById(R.id.apvAddress);

        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);

        // The bottom-sheet window setup below must run after setContentView and before show,
        // because show adds the window using these attributes.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the sheet to the full display width; the width is written into the window's
        // attribute object, which show then applies.
        lp.width = d.getWidth();

        window.setWindowAnimations(R.style.dialog_anim);

        // Each tab selection fetches the children of parentId, turns each area into an item bean
        // with its id and name, and fills the tab given by tab.
        apvAddress.setOnAddressTabSelectListener(new AddressPickerView.OnAddressTabSelectListener() {
            @Override
            public void onSelect(int parentId, int tab) {
                    new AddressAreaInteractor(parentId, new Interactor.Callback<ApiResponseEntity<AreaEntity>>() {
                        @Override
                        public void onComplete(ApiResponseEntity<AreaEntity> data) {
                            AreaEntity areaEntity;
                            // A failed call or a null payload changes nothing, so the tab keeps
                            // whatever list it had before.
                            if (data.getResultCode() == 200 && (areaEntity = data.getResultData()) != null) {
                                List<AreaEntity.DataBean> ds = areaEntity.getList();
                                List<AddressPickerBean.AddressItemBean> items = new ArrayList<>();
                                for (int i = 0; i < ds.size(); i++) {
                                    AreaEntity.DataBean areaDataBean = ds.get(i);
                                    AddressPickerBean.AddressItemBean itemBean = new AddressPickerBean.AddressItemBean();
                                    itemBean.setAreaId(areaDataBean.getArea_id());
                                    itemBean.setAreaName(areaDataBean.getArea_name());
                                    items.add(itemBean);
                                }
                                // Tab 0 receives provinces, tab 1 cities, and any other value
                                // districts; for example, selecting a province (parentId of that
                                // province, tab 1) fills the city tab with that province's cities.
                                if (tab == 0) {
                                    apvAddress.setProvince(items);
                                } else if (tab == 1) {
                                    apvAddress.setCity(items);
                                } else {
                                    apvAddress.setDistrict(items);
                                }
                            }
                        }
                    }).execute();
            }
        });

        // A positive addressId means editing a saved address, so its stored data is fetched first;
        // otherwise the picker starts by requesting provinces.
        if (addressId > 0) {
            EditAddressInfoInteractor interactor = new EditAddressInfoInteractor(addressId, new Interactor.Callback<ApiResponseEntity<EditAddressInfoEntity>>() {
                @Override
                public void onComplete(ApiResponseEntity<EditAddressInfoEntity> data) {
                    // The loading bar is hidden on any response, including a non-200 one, which
                    // leaves the picker without edit data.
                    apvAddress.getPbLoading().setVisibility(View.GONE);
                    if (data.getResultCode() == 200) {
                        EditAddressInfoEntity entity = data.getResultData();
                        // When isChangeAddress is set, the fetched province, city and area ids are
                        // replaced by the ones passed in before the picker sees them; for example,
                        // saved ids 1/2/3 with arguments 4/5/6 open the picker on 4/5/6.
                        if (isChangeAddress) {
                            EditAddressInfoEntity.InfoBean infoBean = entity.getAddress_info();
                            infoBean.setProvince_id(provinceId);
                            infoBean.setCity_id(cityId);
                            infoBean.setArea_id(distinctId);
                        }
                        apvAddress.setEditData(entity, isChangeAddress);
                    }
                }
            });
            // The bar is made visible before execute so that the callback's GONE always comes
            // after it, even if the interactor completes quickly.
            apvAddress.getPbLoading().setVisibility(View.VISIBLE);
            interactor.execute();
        } else {
            apvAddress.requestProvice();
        }

        // Forwards the confirmed ids and names to the caller's listener and then closes the
        // dialog; a null listener just closes it.
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(int provinceId, String province, int cityId, String city, int area, String areaName) {
                if (iOnDialogAddressPickerListener != null) {
                    iOnDialogAddressPickerListener.onSureClick(provinceId, province, cityId, city, area, areaName);
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Receives the province, city and area names from the wheel picker when the enter button is
     * tapped.
     */
    public interface IOnAddressWhellDiaLogListener {
        void onEnter(String province, String city, String area);
    }

    /**
     * Opens the wheels on the defaults "北京市", "北京市", "东城区" and delegates to the four-argument
     * overload.
     */
    public static void showAddressWheelDialog(Context context, final IOnAddressWhellDiaLogListener iOnAddressWhellDiaLogListener) {
        showAddressWheelDialog(context,"北京市","北京市","东城区",iOnAddressWhellDiaLogListener);
    }
    /**
     * Seeds the three wheels with the given names, shows them in a full-width bottom sheet, and
     * reports the wheels' values on enter.
     */
    public static void showAddressWheelDialog(Context context, String province, String city, String area, final IOnAddressWhellDiaLogListener iOnAddressWhellDiaLogListener) {
        View dialogLayout = LayoutInflater.from(context).
                inflate(R.layout.dialog_address_wheel, null);
        final AddressWheelPickerView addressWheelPickerView = (AddressWheelPickerView)
                dialogLayout.findViewById(R.id.addr_picker);
        addressWheelPickerView.setProvince(province);
        addressWheelPickerView.setCity(city);
        addressWheelPickerView.setArea(area);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();

        window.setWindowAnimations(R.style.dialog_anim);

        final Button btnEnter = (Button) dialogLayout.findViewById(R.id.btn_enter);
        Button btnCancel = (Button) dialogLayout.findViewById(R.id.btn_cancel);

        // Cancel closes the dialog through cancel() and never notifies the listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The wheels are read at tap time, so the reported names are the ones the user scrolled
        // to, not the seed values.
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String province = addressWheelPickerView.getProvince();
                String city = addressWheelPickerView.getCity();
                String area = addressWheelPickerView.getArea();
                // The listener is called without a null check, so callers of either overload must
                // pass a non-null listener.
                iOnAddressWhellDiaLogListener.onEnter(province, city, area);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receives cancel or the trimmed, non-empty text entered in the edit dialog.
     */
    public interface IOnEditDialogCancelConfirmListener {
        void onCancel();
        void onConfirm(String content);
    }

    /**
     * Uses the same default "取消"/"确定" labels as the confirm dialog and delegates to the
     * six-argument overload.
     */
    public static void showEditDialog(Context context, String message, String content,
                                      final IOnEditDialogCancelConfirmListener iOnEditDialogCancelConfirmListener) {

        showEditDialog(context, message, content, "取消", "确定", iOnEditDialogCancelConfirmListener);
    }

    /**
     * Shows a prompt with a text field prefilled from content; confirm accepts only non-empty
     * input and otherwise keeps the dialog open.
     */
    public static void showEditDialog(Context context, String message, String content,
                                      String cancelText, String confirmText,
                                      final IOnEditDialogCancelConfirmListener iOnEditDialogCancelConfirmListener) {

        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_layout_edit, null);
        TextView tvContent = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.etv_content);
        final EditText etInput = (EditText) dialogLayout.findViewById(R.id.et_input);
        final Button btnCancel = (Button) dialogLayout.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogLayout.findViewById(R.id.btn_confirm);
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        tvContent.setText(message);
        etInput.setText(content);
        CommonUtils.setCursorToEditTextEnd(etInput);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnEditDialogCancelConfirmListener != null) {
                    iOnEditDialogCancelConfirmListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so whitespace alone counts as empty: "  "
                // becomes "" and shows the "内容不能为空~" toast, while " abc " is delivered as "abc".
                String content = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("内容不能为空~");
                } else {
                    if (iOnEditDialogCancelConfirmListener != null) {
                        iOnEditDialogCancelConfirmListener.onConfirm(content);
                    }
                    // Dismissal happens only in the accepted branch, so after an empty submission
                    // the user can correct the text without reopening the dialog.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Offers male and female rows; unlike most dialogs here, a tap outside closes it, and that
     * path calls no listener method.
     */
    public static void showChoiseDialogSex(Context context, final IOnDialogChoiseSex iOnDialogChoiseSex) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_choise_sex, null);
        TextView tvMale = (TextView) dialogLayout.findViewById(R.id.tv_male);
        TextView tvFemale = (TextView) dialogLayout.findViewById(R.id.tv_female);


        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(true);
        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogChoiseSex != null) {
                    iOnDialogChoiseSex.onMaleChoise();
                }
                dialog.dismiss();
            }
        });
        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogChoiseSex != null) {
                    iOnDialogChoiseSex.onFemaleChoise();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers camera and gallery rows; an outside tap closes the dialog without calling the
     * listener.
     */
    public static void showChoiceDialogPic(Context context, final IOnDialogChoicePic iOnDialogChoicePic) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_choice_pic, null);
        final TextView tvCamera = (TextView) dialogLayout.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) dialogLayout.findViewById(R.id.tv_gallery);


        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(true);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogChoicePic != null) {
                    iOnDialogChoicePic.onCameraChoice();
                }
                dialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnDialogChoicePic != null) {
                    iOnDialogChoicePic.onGalleryChoice();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Passes an empty total, which keeps the total row and its divider in their layout-defined
     * state.
     */
    public static void showChoicePaymentDialog(Context context, IOnPaymentSelectListener iOnPaymentSelectListener) {
        showChoicePaymentDialog(context, "", iOnPaymentSelectListener);
    }

    /**
     * Shows the payment choices in a bottom-centred window; each row or the cancel text reports to
     * the listener, which may be null, and then closes the dialog.
     */
    public static void showChoicePaymentDialog(Context context, String totalSales, IOnPaymentSelectListener iOnPaymentSelectListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_choice_payment, null);
        TextView tvTotal = (TextView) dialogLayout.findViewById(R.id.tv_total_sales);
        TextView tvWalletPayment = (TextView) dialogLayout.findViewById(R.id.tv_wechat);
        View viewMoneyLine = dialogLayout.findViewById(R.id.view_money_line);
        TextView tvAliPayment = (TextView) dialogLayout.findViewById(R.id.tv_alipay);
        TextView tvCancel = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.tv_cancel);
        RelativeLayout rlWeChalPay = (RelativeLayout) dialogLayout.findViewById(R.id.rl_wechat_pay);
        RelativeLayout rlAliPay = (RelativeLayout) dialogLayout.findViewById(R.id.rl_ali_pay);
        // Only a non-empty total reveals the divider and total row; for example, "12.50" is shown
        // as "总计：¥12.50".
        if (!TextUtils.isEmpty(totalSales)) {
            viewMoneyLine.setVisibility(View.VISIBLE);
            tvTotal.setVisibility(View.VISIBLE);
            tvTotal.setText("总计：¥" + totalSales);
        }

        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // Gravity centres the window horizontally, so the reduced width below leaves an equal gap
        // on each side.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        LogUtils.d("test", "" + d.getWidth());
        // The width is the display width minus UIHelper.dipToPx(context, 20); if that call returns
        // 60 on a display 1080 wide, the window is 1020 wide with 30 on each side.
        lp.width = d.getWidth() - UIHelper.dipToPx(context, 20);

        rlWeChalPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnPaymentSelectListener != null) {
                    iOnPaymentSelectListener.onWechatSelect();
                }

                dialog.dismiss();
            }
        });

        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnPaymentSelectListener != null) {
                    iOnPaymentSelectListener.onAliPaySelect();
                }

                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnPaymentSelectListener != null) {
                    iOnPaymentSelectListener.onCancel();
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface IOnCancelReasonWhellDiaLogListener {
        void onConfirm(String info);
    }

    /**
     * 获取加载框
     */
    public static Dialog getLoadingDialog(Context context) {
        // Returns an unshown loading dialog built from a layout resource; the caller owns show and
        // dismiss. Outside taps don't close it, but the back key can.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.layout_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Shows a full-width bottom sheet with a plain-text title and HTML-formatted content, closed
     * only by its close icon or the back key.
     */
    public static void showPrizeRoleDialog(Context context, String title, String content) {
        View dialogLayout = LayoutInflater.from(context).
                inflate(R.layout.dialog_prize_role, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        window.setWindowAnimations(R.style.dialog_anim);

        TextView tvTitle = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.tv_title);
        TextView tvContent = (TextView) dialogLayout.findViewById(com.game2000.zyqp.R.id.etv_content);
        ImageView ivClose = (ImageView) dialogLayout.findViewById(com.game2000.zyqp.R.id.iv_close);

        // Html.fromHtml turns markup in content into styled text, so tags such as bold render as
        // formatting instead of appearing literally.
        Spanned result = Html.fromHtml(content);
        tvTitle.setText(title);
        tvContent.setText(result);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Receives the area text, detail address and id of the address marked as default when the
     * address dialog is confirmed.
     */
    public interface IOnDialogAddressListener {
        void onSlect(String areaInfo, String address, int addressId);
    }

    /**
     * Loads the user's addresses into a list; tapping a row makes it the default on the server and
     * locally, and confirm reports whichever row is flagged default.
     */
    public static void showAddressSelectDialog(Context context, final IOnDialogAddressListener iOnDialogAddressListener) {
        View dialogLayout = LayoutInflater.from(context).
                inflate(R.layout.dialog_address_choice, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        window.setWindowAnimations(R.style.dialog_anim);

        RecyclerView rvAddressList = (RecyclerView) dialogLayout.findViewById(R.id.rv_address_List);
        Button btnConfirm = (Button) dialogLayout.findViewById(R.id.btn_confirm);
        ImageView ivClose = (ImageView) dialogLayout.findViewById(com.game2000.zyqp.R.id.iv_close);
        final ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) dialogLayout.findViewById(R.id.pb);

        final AddressDialogListAdapter addressDialogListAdapter = new AddressDialogListAdapter();
        rvAddressList.setLayoutManager(new LinearLayoutManager(context));
        rvAddressList.setAdapter(addressDialogListAdapter);

        // A row tap sends the set-default request and updates the local flags at once, without
        // waiting for the server; for example, rows with ids 5, 7 and 9 tapped on 7 become flags
        // 0, 1, 0.
        addressDialogListAdapter.setAddressListListener(new AddressDialogListAdapter.AddressListListener() {
            @Override
            public void onContainerClick(AddressListItemBean bean) {
                int addressId = bean.getAddressId();
                contentLoadingProgressBar.show();
                DefaultAddressInteractor interactor = new DefaultAddressInteractor(addressId, new Interactor.Callback<ApiResponseEntity>() {
                    @Override
                    public void onComplete(ApiResponseEntity data) {
                        // The bar is hidden whatever the result, and a failed request does not
                        // roll back the local flags set below.
                        contentLoadingProgressBar.hide();
                    }
                });
                interactor.execute();
                List<AddressListItemBean> datas = addressDialogListAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    AddressListItemBean addressListItemBean = datas.get(i);
                    if (addressListItemBean.getAddressId() == bean.getAddressId()) {
                        addressListItemBean.setIsDefault(1);
                    } else {
                        addressListItemBean.setIsDefault(0);
                    }
                }
                addressDialogListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddAddressClick() {
                JumpUtils.toAddressEditActivity(context);
                dialog.dismiss();
            }

        });

        // Initial load: on a 200 result each entity is copied into an item bean, a null payload or
        // list yields an empty list, and any other code leaves the adapter untouched.
        contentLoadingProgressBar.show();
        AddressListInteractor addressListInteractor = new AddressListInteractor(new Interactor.Callback<ApiResponseEntity<AddressListEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<AddressListEntity> data) {
                contentLoadingProgressBar.hide();
                if (data.getResultCode() == 200) {
                    AddressListEntity addressListEntity = data.getResultData();
                    List<AddressListItemBean> addressListItemBeans = new ArrayList<>();
                    if (addressListEntity == null || addressListEntity.getList() == null) {
                        addressDialogListAdapter.setDatas(addressListItemBeans);
                        return;
                    }
                    List<AddressEntity> list = addressListEntity.getList();
                    for (int i = 0; i < list.size(); i++) {
                        AddressEntity addressEntity = list.get(i);
                        AddressListItemBean bean = new AddressListItemBean();
                        bean.setAreaInfo(addressEntity.getArea_info());
                        bean.setDetailAddress(addressEntity.getAddress());
                        bean.setContactName(addressEntity.getTrue_name());
                        bean.setContactPhone(addressEntity.getMob_phone());
                        bean.setIsDefault(addressEntity.getIs_default());
                        bean.setProviceId(addressEntity.getProvince_id());
                        bean.setCityId(addressEntity.getCity_id());
                        bean.setAreaId(addressEntity.getArea_id());
                        bean.setAddressId(addressEntity.getAddress_id());
                        addressListItemBeans.add(bean);
                    }
                    addressDialogListAdapter.setDatas(addressListItemBeans);
                }
            }
        });
        addressListInteractor.execute();


        // Confirm takes the first item whose default flag is 1; if there is none, the listener
        // receives "", "" and 0, so an id of 0 means nothing was chosen.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String areaInfo = "";
                String detailAddress = "";
                int addressId = 0;
                List<AddressListItemBean> datas = addressDialogListAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    AddressListItemBean bean = datas.get(i);
                    if (bean.getIsDefault() == 1) {
                        addressId = bean.getAddressId();
                        areaInfo = bean.getAreaInfo();
                        detailAddress = bean.getDetailAddress();
                        break;
                    }
                }
                if (iOnDialogAddressListener != null) {
                    iOnDialogAddressListener.onSlect(areaInfo, detailAddress, addressId);
                }
                dialog.dismiss();

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.show();
    }

    /**
     * Receives the voucher id, price and custom description each time a voucher row is tapped.
     */
    public interface IOnDialogDiscountListener {
        void onSlect(int voucherId, int voucherPrice, String voucherCustomDesc);
    }

    /**
     * Shows the given vouchers in a bottom sheet; a tap marks that voucher selected and reports it
     * but leaves the dialog open, and only the close icon or back key closes it.
     */
    public static void showDiscountSelectDialog(Context context, List<GoodsDiscountEntity> datas, final IOnDialogDiscountListener iOnDialogDiscountListener) {
        View dialogLayout = LayoutInflater.from(context).
                inflate(R.layout.dialog_discount_choice, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        window.setWindowAnimations(R.style.dialog_anim);

        RecyclerView rvAddressList = (RecyclerView) dialogLayout.findViewById(R.id.rv_address_List);
        ImageView ivClose = (ImageView) dialogLayout.findViewById(com.game2000.zyqp.R.id.iv_close);

        final DiscountDialogListAdapter discountDialogListAdapter = new DiscountDialogListAdapter(context);
        rvAddressList.setLayoutManager(new LinearLayoutManager(context));
        rvAddressList.setAdapter(discountDialogListAdapter);

        discountDialogListAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<GoodsDiscountEntity>() {
            @Override
            public void onItemClick(int position, GoodsDiscountEntity goodsDiscountEntity) {
                // The selection marks are updated only when a listener exists, so with a null
                // listener taps change nothing on screen.
                if (iOnDialogDiscountListener != null) {
                    int voucherId = goodsDiscountEntity.getVoucher_id();
                    List<GoodsDiscountEntity> datas = discountDialogListAdapter.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        GoodsDiscountEntity discountEntity = datas.get(i);
                        // Matching is by voucher_id, so every entry that shares the tapped id is
                        // marked selected and all others are cleared.
                        if (voucherId == discountEntity.getVoucher_id()) {
                            discountEntity.setSelect(true);
                        } else {
                            discountEntity.setSelect(false);
                        }
                    }
                    discountDialogListAdapter.notifyDataSetChanged();
                    iOnDialogDiscountListener.onSlect(goodsDiscountEntity.getVoucher_id(), goodsDiscountEntity.getVoucher_price(), goodsDiscountEntity.getVoucher_custom_desc());
                }
            }
        });

        // The list is set after the click listener is attached, so items are clickable as soon as
        // they appear.
        discountDialogListAdapter.setDatas(datas);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.show();
    }

    public interface IOnDialogShareListener {
        void onShare(int type);
    }

    /**
     * Prompts the user to bind WeChat in a bottom sheet: the close icon maps to onCancel and the
     * bind button to onConfirm. An outside tap also closes it, with no callback.
     */
    public static void showNeedBindWeChatDialog(Context context, final IOnDialogCancelConfirmListener iOnDialogCancelConfirmListener) {
        View dialogLayout = LayoutInflater.from(context).
                inflate(R.layout.layout_need_bind_wechat, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogLayout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        window.setWindowAnimations(R.style.dialog_anim);

        ImageView ivClose = (ImageView) dialogLayout.findViewById(com.game2000.zyqp.R.id.iv_close);
        Button btnBind = (Button) dialogLayout.findViewById(R.id.btn_bind);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnDialogCancelConfirmListener != null) {
                    iOnDialogCancelConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
