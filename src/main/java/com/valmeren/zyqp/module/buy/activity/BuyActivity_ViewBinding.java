/*
 * Binds the buy screen's layout views into the activity's fields and sends clicks on five of them
 * to its onClick method. unbind undoes all of it. The one-argument constructor uses the window's
 * decor view as the lookup root. The two-argument one does the work: it finds each view by id and
 * casts it to the field's type. For clickable views it also keeps a private reference and a
 * debouncing listener. The bound fields cover contact and address details, the goods summary,
 * WeChat and Alipay rows with check boxes, the discount bar, payment total and Q-star switch.
 * Construct before the activity reads these fields.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.LabelBarView;

public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind.
   */
  private BuyActivity target;

  /**
   * Private copies of the five clickable views. They let unbind remove listeners even after the
   * activity's own fields have been nulled.
   */
  private View llAddressContainerView;

  private View rlWechatPayView;

  private View rlAliPayView;

  private View tvPayImmediatelyView;

  private View lbvDiscountView;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set, or else the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts the view. It throws, naming the quoted field
    // in the message, if the view is missing or of another type.
    target.tvSpellInfo = Utils.findRequiredViewAsType(source, R.id.tv_spell_info, "field 'tvSpellInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.iv_select_more, "field 'ivSelectMore'", ImageView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // kept uncast for listener cleanup. Its description names both uses, for the error message.
    view = Utils.findRequiredView(source, R.id.ll_address_container, "field 'llAddressContainer' and method 'onClick'");
    target.llAddressContainer = Utils.castView(view, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    llAddressContainerView = view;
    // Debouncing drops a tap that arrives before the listener re-enables, so one quick double
    // press calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    // The address container, both pay rows, the pay button and the discount bar all call the same
    // onClick. The activity has only the passed view to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onClick'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
    rlWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onClick'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFlag1 = Utils.findRequiredViewAsType(source, R.id.tv_flag_1, "field 'tvFlag1'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_immediately, "field 'tvPayImmediately' and method 'onClick'");
    target.tvPayImmediately = Utils.castView(view, R.id.tv_pay_immediately, "field 'tvPayImmediately'", TextView.class);
    tvPayImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check boxes are plain fields, and this binding gives them no click listener.
    target.chkWxpay = Utils.findRequiredViewAsType(source, R.id.chk_wechat_pay, "field 'chkWxpay'", CheckBox.class);
    target.chkAlipay = Utils.findRequiredViewAsType(source, R.id.chk_ali_pay, "field 'chkAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.lbv_discount, "field 'lbvDiscount' and method 'onClick'");
    target.lbvDiscount = Utils.castView(view, R.id.lbv_discount, "field 'lbvDiscount'", LabelBarView.class);
    lbvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContactInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_contact_info_conatiner, "field 'llContactInfoContainer'", LinearLayout.class);
    target.tvQstarInfo = Utils.findRequiredViewAsType(source, R.id.tv_qstar_info, "field 'tvQstarInfo'", TextView.class);
    // The Q-star switch is bound as a field only, and no change listener is set here.
    target.switchQStar = Utils.findRequiredViewAsType(source, R.id.switch_qstar, "field 'switchQStar'", Switch.class);
    target.llQstarContainer = Utils.findRequiredViewAsType(source, R.id.ll_qstar_container, "field 'llQstarContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    // target is read into a local first, so the field can be nulled before the activity's fields
    // are cleared through the local. A second unbind throws, since the field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity keeps no reference to these views after unbind.
    target.tvSpellInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivSelectMore = null;
    target.llAddressContainer = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvSpec = null;
    target.tvGoodsPrice = null;
    target.tvCount = null;
    target.llContentContainer = null;
    target.rlWechatPay = null;
    target.rlAliPay = null;
    target.tvFlag1 = null;
    target.tvPayMoney = null;
    target.tvExpress = null;
    target.tvPayImmediately = null;
    target.chkWxpay = null;
    target.chkAlipay = null;
    target.lbvDiscount = null;
    target.llContactInfoContainer = null;
    target.tvQstarInfo = null;
    target.switchQStar = null;
    target.llQstarContainer = null;

    // Listeners are removed through the private copies, because the activity's matching fields
    // were just set to null.
    llAddressContainerView.setOnClickListener(null);
    llAddressContainerView = null;
    rlWechatPayView.setOnClickListener(null);
    rlWechatPayView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    tvPayImmediatelyView.setOnClickListener(null);
    tvPayImmediatelyView = null;
    lbvDiscountView.setOnClickListener(null);
    lbvDiscountView = null;
  }
}
