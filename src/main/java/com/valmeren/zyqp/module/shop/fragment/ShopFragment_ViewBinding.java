/*
 * Binds ShopFragment's views for Butter Knife. The constructor finds each required view by id in
 * source and stores it in the target's field. For clickable views it also installs a debouncing
 * listener that forwards to target.onClick, and keeps the view in a private field. unbind reverses
 * this: it nulls the target's fields, removes every listener, and can run only once per binding.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView2;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect that the bindings
   * were already cleared.
   */
  private ShopFragment target;

  /**
   * Each *ClickedView field holds a clickable view so unbind can remove its listener after the
   * target's field has been nulled.
   */
  private View tvCopyClickedView;

  private View clDrawClickedView;

  private View ivHelpClickedView;

  private View tvInviteClickedView;

  private View tvMoreShareClickedView;

  private View lbv2TradeClickedView;

  private View lbv2TeamClickedView;

  /**
   * tv_scanner has no field on the target, so this reference is the only handle unbind has to
   * clear its listener.
   */
  private View tvScannerClickedView;

  /**
   * Runs on the UI thread. Each required lookup fails with the quoted description if the id is
   * missing from source, so the layout must contain every id used here.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusbar_view, "field 'statusBarView'");
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // Found once as a plain View, then cast, so the same reference serves as the field value, the
    // listener owner and the stored clicked view.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickedView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, which stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, which must tell the sources apart by
        // the View passed in.
        target.onClick(p0);
      }
    });
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvTodayAssert = Utils.findRequiredViewAsType(source, R.id.tv_today_assert, "field 'tvTodayAssert'", TextView.class);
    target.tvMonthAssert = Utils.findRequiredViewAsType(source, R.id.tv_month_assert, "field 'tvMonthAssert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_draw, "field 'clDraw' and method 'onClick'");
    target.clDraw = Utils.castView(view, R.id.cl_draw, "field 'clDraw'", ConstraintLayout.class);
    clDrawClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_draw_money, "field 'tvDrawMoney'", TextView.class);
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLevelLeft = Utils.findRequiredViewAsType(source, R.id.tv_level_left, "field 'tvLevelLeft'", TextView.class);
    target.tvLevelMiddle = Utils.findRequiredViewAsType(source, R.id.tv_level_middle, "field 'tvLevelMiddle'", TextView.class);
    target.tvLevelRight = Utils.findRequiredViewAsType(source, R.id.tv_level_right, "field 'tvLevelRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNextLevelMessage = Utils.findRequiredViewAsType(source, R.id.tv_next_level_message, "field 'tvNextLevelMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_share, "field 'tvMoreShare' and method 'onClick'");
    target.tvMoreShare = Utils.castView(view, R.id.tv_more_share, "field 'tvMoreShare'", TextView.class);
    tvMoreShareClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llShareGoodsContainer = Utils.findRequiredViewAsType(source, R.id.ll_share_goods_container, "field 'llShareGoodsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lbv2_trade, "field 'lbv2Trade' and method 'onClick'");
    target.lbv2Trade = Utils.castView(view, R.id.lbv2_trade, "field 'lbv2Trade'", LabelBarView2.class);
    lbv2TradeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv2_team, "field 'lbv2Team' and method 'onClick'");
    target.lbv2Team = Utils.castView(view, R.id.lbv2_team, "field 'lbv2Team'", LabelBarView2.class);
    lbv2TeamClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound for its click only; the description names just the method because no target field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_scanner, "method 'onClick'");
    tvScannerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second call throws instead of silently nulling fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the check above catches any later call.
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after its view hierarchy is
    // gone.
    target.statusBarView = null;
    target.civHead = null;
    target.tvName = null;
    target.tvInviteCode = null;
    target.tvCopy = null;
    target.tvTotalIncome = null;
    target.tvYesterdayIncome = null;
    target.tvTodayAssert = null;
    target.tvMonthAssert = null;
    target.clDraw = null;
    target.tvDrawMoney = null;
    target.ivLevelIcon = null;
    target.progressBar = null;
    target.tvLevelLeft = null;
    target.tvLevelMiddle = null;
    target.tvLevelRight = null;
    target.ivHelp = null;
    target.tvNextLevelMessage = null;
    target.tvInvite = null;
    target.tvMoreShare = null;
    target.llShareGoodsContainer = null;
    target.lbv2Trade = null;
    target.lbv2Team = null;
    target.swipeRefreshLayout = null;

    // Each listener captures the final target, so removing the listeners also cuts the link from
    // the views back to the fragment.
    tvCopyClickedView.setOnClickListener(null);
    tvCopyClickedView = null;
    clDrawClickedView.setOnClickListener(null);
    clDrawClickedView = null;
    ivHelpClickedView.setOnClickListener(null);
    ivHelpClickedView = null;
    tvInviteClickedView.setOnClickListener(null);
    tvInviteClickedView = null;
    tvMoreShareClickedView.setOnClickListener(null);
    tvMoreShareClickedView = null;
    lbv2TradeClickedView.setOnClickListener(null);
    lbv2TradeClickedView = null;
    lbv2TeamClickedView.setOnClickListener(null);
    lbv2TeamClickedView = null;
    tvScannerClickedView.setOnClickListener(null);
    tvScannerClickedView = null;
  }
}
