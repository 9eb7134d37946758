/*
 * Lets the user pick one of two payment channels for a trade that already exists, then starts the
 * payment. The trade's amounts and pay_sn arrive as a parcelable extra through
 * toPayChannelActivity. initial fills in the summary, preselects the wdpay channel and creates the
 * WeChat API. Pressing pay calls payNow with pay_sn and pay_way; the reply carries either WeChat
 * request fields or an Alipay order string. Alipay results come back through mHandler from a
 * worker thread and WeChat results arrive as a WxPayEvent. Both paths end in toPaySuccess or
 * toPayFailed, which open the order-detail page and then post events that also finish this
 * activity.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.FinishPayAboutActivityEnent;
import com.valmeren.zyqp.event.RefreshShoppingCartEvent;
import com.valmeren.zyqp.event.WxPayEvent;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.buy.entity.CreateTradeResultEntity;
import com.valmeren.zyqp.module.shoppingcart.netsubscribe.ShoppingCartSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayChannelActivity extends BaseActivity {

  /**
   * Intent extra key for the screen variant. TYPE_VOUCHER hides the freight and discount rows and
   * their labels.
   */
  public static final String VIEW_TYPE = "view_type";
  public static final int TYPE_GOODS = 0;
  public static final int TYPE_VOUCHER = 1;

  @BindView(R.id.iv_select_wechat)
  ImageView ivSelectWechat;
  @BindView(R.id.rl_wechat_pay)
  RelativeLayout rlWechatPay;
  @BindView(R.id.iv_select_ali)
  ImageView ivSelectAli;
  @BindView(R.id.rl_ali_pay)
  RelativeLayout rlAliPay;
  @BindView(R.id.btn_to_pay)
  Button btnToPay;
  @BindView(R.id.textView14)
  TextView tv14;
  @BindView(R.id.textView10)
  TextView tv10;
  /**
   * The channel sent to payNow. setPaymentType sets it only to "wdpay" or "alipay", and the
   * default matches the WeChat icon that initial preselects.
   */
  private String pay_way = "wdpay";
  private int viewType;

  private static final String EXTRA_DATA = "extra_data";
  @BindView(R.id.tv_total_sales)
  TextView tvTotalMoney;
  @BindView(R.id.tv_express_money)
  TextView tvExpressMoney;
  @BindView(R.id.tv_discount_money)
  TextView tvDiscountMoney;
  /**
   * Read from the extra in initial and passed to payNow in toPay.
   */
  private String pay_sn;
  private IWXAPI wxApi;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate so viewType is already set when the superclass's setup runs.
    viewType = getIntent().getIntExtra(VIEW_TYPE, TYPE_GOODS);
    super.onCreate(savedInstanceState);
    // Registration is needed for onPayResult and onFinishActivity to receive events; it lasts
    // until onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);

  }

  @Override
  protected int getResourceID() {
    return R.layout.ipin_activity_pay_channel;
  }

  @Override
  protected String getTitleResource() {
    return "请选择支付方式";
  }

  /**
   * Stays 0 until a payNow success stores the value from the response; the order-detail URL uses
   * it.
   */
  private int group_id;

  private static final int SDK_PAY_FLAG = 101;

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultInfo, "9000")) {
            toPaySuccess();

          } else {
            toPayFailed();
          }
          break;
        }
        default:
          break;
      }
    }

  };

  @Override
  protected void initial(Bundle savedInstanceState) {
    if (viewType == TYPE_VOUCHER) {
      tv10.setVisibility(View.GONE);
      tv14.setVisibility(View.GONE);
      tvExpressMoney.setVisibility(View.GONE);
      tvDiscountMoney.setVisibility(View.GONE);
    }

    // The extra must be present, because a null extra fails at the first getter call.
    CreateTradeResultEntity extra = this.getIntent().getParcelableExtra(EXTRA_DATA);
    String goods_amount = extra.getGoods_amount();
    String pay_amount = extra.getPay_amount();
    pay_sn = extra.getPay_sn();
    String promotion_amount = extra.getPromotion_amount();
    String freight_amount = extra.getFreight_amount();

    // Amounts are shown exactly as received. For example, goods_amount "99.00" displays as ¥99.00,
    // and pay_amount "89.00" puts 89.00 into the button text.
    tvTotalMoney.setText("¥" + goods_amount);
    tvExpressMoney.setText("¥" + freight_amount);
    tvDiscountMoney.setText("-¥" + promotion_amount);
    btnToPay.setText(String.format("立即支付%s元", pay_amount));

    ivSelectWechat.setSelected(true);

    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

  }

  /**
   * Only the three ids matched in the switch do anything; clicks on any other bound id fall
   * through with no action.
   */
  @OnClick({ 2131297366, 2131297179, 2131296916, 2131296889, 2131296379 })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_wechat_pay:
        setPaymentType("wdpay");
        break;
      case R.id.rl_ali_pay:
        setPaymentType("alipay");
        break;
      case R.id.btn_to_pay:
        toPay();
        break;
    }
  }

  /**
   * An unrecognised string leaves pay_way and both icons unchanged; the two recognised strings
   * always leave exactly one icon selected.
   */
  private void setPaymentType(String paymentType) {
    if (paymentType.equals("alipay")) {
      pay_way = "alipay";
      ivSelectWechat.setSelected(false);
      ivSelectAli.setSelected(true);
    } else if (paymentType.equals("wdpay")) {
      pay_way = "wdpay";
      ivSelectWechat.setSelected(true);
      ivSelectAli.setSelected(false);
    }
  }

  private void toPay() {
    // The loading indicator is hidden on both the success and the fault path of payNow.
    showLoading();
    ShoppingCartSubscribe.payNow(pay_sn, pay_way,
            new OnSuccessAndFaultSub<ApiResponseEntity<BuyEntity>>(new OnSuccessAndFaultListener<ApiResponseEntity<BuyEntity>>() {

              @Override
              public void onSuccess(ApiResponseEntity<BuyEntity> result) {
                hiddenLoading();
                BuyEntity buyEntity = result.getDatas();
                // A response without data is treated as a failure, and no payment SDK is called.
                if (buyEntity == null) {
                  ToastUtils.show("支付失败");
                  return;
                }
                // Stored before either SDK is launched so the result handlers can build the order
                // URL from it.
                group_id = buyEntity.getGroup_id();
                if (pay_way == "wdpay") {
                  BuyEntity.WXPayInfo wxPayInfo = buyEntity.getWx_pay_data();
                  toWechatPay(wxPayInfo);
                } else {
                  String aliPayInfo = buyEntity.getAli_pay_data();
                  toAliPay(aliPayInfo);
                }
              }

              @Override
              public void onFault(String errorMsg) {
                hiddenLoading();
                ToastUtils.show(errorMsg);
              }
            }));
  }

  private void toAliPay(final String ali_pay_data) {
    // The Alipay call runs on a separate thread. The resulting map is posted to mHandler under
    // SDK_PAY_FLAG so that it is handled on the main thread.
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(PayChannelActivity.this);
        Map<String, String> result = alipay.payV2(ali_pay_data, true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();

  }

  private void toWechatPay(BuyEntity.WXPayInfo weChatPayData) {
    // A missing WeChat payload returns without any message; the loading indicator was already
    // hidden in onSuccess.
    if (weChatPayData == null)
      return;

    // Without the app installed the user sees only a toast, and neither the success nor the
    // failure path runs.
    if (!wxApi.isWXAppInstalled()) {
      ToastUtils.show("未安装微信");
      return;
    }
    PayReq payReq = new PayReq();
    payReq.appId = weChatPayData.getAppid();
    payReq.partnerId = weChatPayData.getPartnerid();
    payReq.prepayId = weChatPayData.getPrepayid();
    payReq.packageValue = weChatPayData.getPackagevalue();
    payReq.nonceStr = weChatPayData.getNoncestr();
    payReq.timeStamp = weChatPayData.getTimestamp();
    payReq.sign = weChatPayData.getSign();
    // The outcome is not returned here; it arrives later through onPayResult when a WxPayEvent is
    // posted.
    wxApi.sendReq(payReq);
  }

  private void toPaySuccess() {
    showLoading();
    // Waits 500 ms before the toast and navigation. notifyViewChange then waits another 1000 ms,
    // so the events post about 1.5 s after the result.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ToastUtils.showLong("支付成功");
        hiddenLoading();
        // The host comes from preferences, with a built-in fallback. For example, with group_id 42
        // the URL is the host followed by orderDetail.html?group_id=42.
        String host_url = (String) SPUtils.get("Config_web_host_url", "https://app.example/web/");
        String url = host_url + "orderDetail.html?group_id=" + String.valueOf(group_id);
        JumpUtils.toCommonWebViewActivity(PayChannelActivity.this, url, true, getString(R.string.order_detail));
        notifyViewChange();
      }
    }, 500);
  }

  /**
   * The failure path opens the same order page as the success path; only the toast text and the
   * page title differ.
   */
  private void toPayFailed() {
    showLoading();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ToastUtils.showLong("支付失败");
        hiddenLoading();
        String host_url = (String) SPUtils.get("Config_web_host_url", "https://app.example/web/");
        String url = host_url + "orderDetail.html?group_id=" + String.valueOf(group_id);
        JumpUtils.toCommonWebViewActivity(PayChannelActivity.this, url, true, "订单详情");
        notifyViewChange();
      }
    }, 500);
  }

  @Override
  public void onBackPressed() {
    // onCancel goes to the trade manager and posts the finishing events, while onConfirm does
    // nothing and keeps the user here. super.onBackPressed is never called, so the back press
    // never closes the screen directly.
    DialogHelper.showCancelConfirmDialog(this, "继续支付", "确认离开", "继续支付",
            new DialogHelper.IOnDialogCancelConfirmListener() {
              @Override
              public void onCancel() {
                JumpUtils.toTradeManagerActivity2(PayChannelActivity.this);
                notifyViewChange();
              }

              @Override
              public void onConfirm() {

              }
            });
  }

  private void notifyViewChange() {
    // The refresh event is posted first and then the finish event, which reaches onFinishActivity
    // and closes this screen.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(new RefreshShoppingCartEvent());
        EventBus.getDefault().post(new FinishPayAboutActivityEnent());
      }
    }, 1000);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPayResult(WxPayEvent event) {
    // An error code of 0 counts as success; any other value goes to the failure path.
    if (event.getErrCode() == 0) {
      toPaySuccess();
    } else {
      toPayFailed();
    }
  }

  /**
   * Defaults to TYPE_GOODS, which keeps the freight and discount rows visible.
   */
  public static void toPayChannelActivity(Context context, CreateTradeResultEntity data) {
    toPayChannelActivity(context, data, TYPE_GOODS);
  }

  public static void toPayChannelActivity(Context context, CreateTradeResultEntity data, int viewType) {
    Intent intent = new Intent(context, PayChannelActivity.class);
    intent.putExtra(EXTRA_DATA, data);
    intent.putExtra(VIEW_TYPE, viewType);
    context.startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFinishActivity(FinishPayAboutActivityEnent enent) {
      finish();
  }

}
