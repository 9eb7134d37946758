/*
 * Connects MineActivity's @BindView fields and its onViewClicked handler to the views under a
 * given root. The constructor looks each view up by id, casts it to the field's type and stores it
 * on the target. For the fifteen clickable views it also attaches a DebouncingOnClickListener that
 * forwards the tapped view to target.onViewClicked, and it keeps each of those views in a private
 * field. unbind undoes all of this: it clears the target's view fields, removes each stored
 * listener and drops the references. A second call throws, because target is already null.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MineActivity target;

  /**
   * Each view-typed field below holds one clickable view so that unbind can remove its listener;
   * views bound without a listener are not kept here.
   */
  private View view7f09036b;

  private View view7f09009a;

  private View view7f090291;

  private View view7f09028a;

  private View view7f09028d;

  private View view7f090290;

  private View view7f09028f;

  private View view7f09028e;

  private View view7f09028c;

  private View view7f0901ba;

  private View view7f0901ca;

  private View view7f0901b9;

  private View view7f09021f;

  private View view7f09036e;

  private View view7f0903bd;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the decor view of the activity's window as the search root, so any view in the content
    // layout can be found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    // Stored first, so that unbind can later reach the activity whose fields were filled.
    this.target = target;

    // Reused for every clickable lookup: the view is found, cast into the target field, kept in
    // its own field and then given a listener.
    View view;
    // findRequiredView throws an exception whose message includes this field and method
    // description when the root has no view with that id.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type before it is assigned.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view7f09036b = view;
    // The debouncing listener suppresses clicks that follow in quick succession, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so onViewClicked can tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.game2000.zyqp.R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, com.game2000.zyqp.R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both this container and the avatar forward to onViewClicked, which sends them to the same
    // screen.
    view = Utils.findRequiredView(source, R.id.rl_user_info_container, "field 'rlUserInfoContainer' and method 'onViewClicked'");
    target.rlUserInfoContainer = Utils.castView(view, R.id.rl_user_info_container, "field 'rlUserInfoContainer'", RelativeLayout.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order rows from here on follow the same pattern; the view each one passes lets
    // onViewClicked pick the TradeManagerActivity page.
    view = Utils.findRequiredView(source, R.id.rl_trade_all, "field 'rlTradeAll' and method 'onViewClicked'");
    target.rlTradeAll = Utils.castView(view, R.id.rl_trade_all, "field 'rlTradeAll'", RelativeLayout.class);
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_pay, "field 'rlTradeWaitPay' and method 'onViewClicked'");
    target.rlTradeWaitPay = Utils.castView(view, R.id.rl_trade_wait_pay, "field 'rlTradeWaitPay'", RelativeLayout.class);
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_share, "field 'rlTradeWaitShare' and method 'onViewClicked'");
    target.rlTradeWaitShare = Utils.castView(view, R.id.rl_trade_wait_share, "field 'rlTradeWaitShare'", RelativeLayout.class);
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_send, "field 'rlTradeWaitSend' and method 'onViewClicked'");
    target.rlTradeWaitSend = Utils.castView(view, R.id.rl_trade_wait_send, "field 'rlTradeWaitSend'", RelativeLayout.class);
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_receive, "field 'rlTradeWaitReceive' and method 'onViewClicked'");
    target.rlTradeWaitReceive = Utils.castView(view, R.id.rl_trade_wait_receive, "field 'rlTradeWaitReceive'", RelativeLayout.class);
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade_wait_comment, "field 'rlTradeWaitComment' and method 'onViewClicked'");
    target.rlTradeWaitComment = Utils.castView(view, R.id.rl_trade_wait_comment, "field 'rlTradeWaitComment'", RelativeLayout.class);
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_after_sale, "field 'lbvAfterSale' and method 'onViewClicked'");
    target.lbvAfterSale = Utils.castView(view, R.id.lbv_after_sale, "field 'lbvAfterSale'", LabelBarView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_vip_level, "field 'lbvVipLevel' and method 'onViewClicked'");
    target.lbvVipLevel = Utils.castView(view, R.id.lbv_vip_level, "field 'lbvVipLevel'", LabelBarView.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbv_address, "field 'lbvAddress' and method 'onViewClicked'");
    target.lbvAddress = Utils.castView(view, R.id.lbv_address, "field 'lbvAddress'", LabelBarView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvb_setting, "field 'lvbSetting' and method 'onViewClicked'");
    target.lvbSetting = Utils.castView(view, R.id.lvb_setting, "field 'lvbSetting'", LabelBarView.class);
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Badge and label views that take no clicks are found and cast in one call and are not kept in
    // a field, since they have no listener to remove.
    target.mbtvTradeWaitPayCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_pay_count, "field 'mbtvTradeWaitPayCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitShareCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_share_count, "field 'mbtvTradeWaitShareCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitSendCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_send_count, "field 'mbtvTradeWaitSendCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitReceiveCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_receive_count, "field 'mbtvTradeWaitReceiveCount'", MaterialBadgeTextView.class);
    target.mbtvTradeWaitCommentCount = Utils.findRequiredViewAsType(source, R.id.mbtv_trade_wait_comment_count, "field 'mbtvTradeWaitCommentCount'", MaterialBadgeTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    // tv_collect takes clicks, so it goes back to the two-step lookup and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDiscount takes no clicks and is bound in one step.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // tv_history is the last clickable view; like the others, it is stored so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a second call fails
    // at once with IllegalStateException instead of clearing again.
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity, so it no longer refers to the views after
    // unbinding.
    target.tvClose = null;
    target.civPhoto = null;
    target.rlUserInfoContainer = null;
    target.rlTradeAll = null;
    target.rlTradeWaitPay = null;
    target.rlTradeWaitShare = null;
    target.rlTradeWaitSend = null;
    target.rlTradeWaitReceive = null;
    target.rlTradeWaitComment = null;
    target.lbvAfterSale = null;
    target.lbvVipLevel = null;
    target.lbvAddress = null;
    target.lvbSetting = null;
    target.mbtvTradeWaitPayCount = null;
    target.mbtvTradeWaitShareCount = null;
    target.mbtvTradeWaitSendCount = null;
    target.mbtvTradeWaitReceiveCount = null;
    target.mbtvTradeWaitCommentCount = null;
    target.tvName = null;
    target.tvVipLevel = null;
    target.tvCollect = null;
    target.tvDiscount = null;
    target.tvHistory = null;

    // Removes each listener before dropping the view, because the listener refers to the activity,
    // which would otherwise stay reachable from the view.
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
  }
}
