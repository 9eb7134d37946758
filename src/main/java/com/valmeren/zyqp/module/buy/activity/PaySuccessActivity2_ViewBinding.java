/*
 * Binds a PaySuccessActivity2's views. Thirty-six views go into typed fields of the activity, and
 * seven of them send clicks to the one onClick handler. Each lookup starts at source and throws
 * IllegalStateException if the id is missing or the view has the wrong type, so the layout must
 * contain all of them. The one-argument constructor searches the window's decor view. unbind nulls
 * every field and detaches the seven listeners, and may run only once.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class PaySuccessActivity2_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind sees that and throws.
   */
  private PaySuccessActivity2 target;

  /**
   * The seven clickable views in binding order: btn_invite, tv_edit, cb_league_condition_1,
   * cb_league_condition_2, rl_league_container, tv_change_people_num and tv_complete. They are
   * kept so unbind can remove their listeners.
   */
  private View view7f09006e;

  private View view7f090391;

  private View view7f0904f8;

  private View view7f0904f9;

  private View view7f090281;

  private View view7f090505;

  private View view7f090506;

  @UiThread
  public PaySuccessActivity2_ViewBinding(PaySuccessActivity2 target) {
    // Searches from the decor view, the window's root, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity2_ViewBinding(final PaySuccessActivity2 target, View source) {
    // target is set before any lookup. If a lookup throws, the constructor never returns an
    // object, so no unbind can run on a half-built binding, though the fields already assigned
    // stay set on the activity.
    this.target = target;

    View view;
    // ImageView check; a view of another type under iv_goods_img throws here.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    // btnInvite is found, cast to Button and given a listener; castView throws if iv_goods_img's
    // neighbour btn_invite is some other type.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    view7f09006e = view;
    // The debouncer's flag is shared by every such listener, so a click here also briefly blocks
    // clicks on the other six views until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onClick, which must branch on p0's id.
        target.onClick(p0);
      }
    });
    // The WebView is only stored; nothing in this binding configures it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvExpressFree = Utils.findRequiredViewAsType(source, R.id.tv_express_free, "field 'tvExpressFree'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    // The views from here to tvGoodsTitle are stored without listeners, each type-checked as it is
    // found.
    target.spellGroupSuccessText = Utils.findRequiredViewAsType(source, R.id.spell_group_success_text, "field 'spellGroupSuccessText'", TextView.class);
    target.paySuccessCliqueCondition = Utils.findRequiredViewAsType(source, R.id.pay_success_clique_condition, "field 'paySuccessCliqueCondition'", LinearLayout.class);
    target.mLlPaySuccessCliqueConditionNew = Utils.findRequiredViewAsType(source, R.id.pay_success_clique_condition_new, "field 'mLlPaySuccessCliqueConditionNew'", LinearLayout.class);
    target.tvCountDownTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_info, "field 'tvCountDownTimeInfo'", TextView.class);
    target.tvLeagueSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_league_success_count, "field 'tvLeagueSuccessCount'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvLeagueCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_league_count_info, "field 'tvLeagueCountInfo'", TextView.class);
    target.tvGourpCount = Utils.findRequiredViewAsType(source, R.id.tv_gourp_count, "field 'tvGourpCount'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    // tvEdit gets both a field and a click listener, so onClick sees it by id tv_edit.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check boxes get a click listener, not a change listener. onClick runs when the user taps
    // them, but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.cb_league_condition_1, "field 'cbCondition1' and method 'onClick'");
    target.cbCondition1 = Utils.castView(view, R.id.cb_league_condition_1, "field 'cbCondition1'", CheckBox.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as the first condition box. Both route to onClick, which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.cb_league_condition_2, "field 'cbCondition2' and method 'onClick'");
    target.cbCondition2 = Utils.castView(view, R.id.cb_league_condition_2, "field 'cbCondition2'", CheckBox.class);
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both RecyclerViews are only stored. They show nothing until the activity gives them a layout
    // manager and an adapter.
    target.rvLeagueTime = Utils.findRequiredViewAsType(source, R.id.rv_league_time, "field 'rvLeagueTime'", RecyclerView.class);
    target.rvLeagueTotalCount = Utils.findRequiredViewAsType(source, R.id.rv_league_total_count, "field 'rvLeagueTotalCount'", RecyclerView.class);
    target.llConditonSelect = Utils.findRequiredViewAsType(source, R.id.ll_condition_select, "field 'llConditonSelect'", LinearLayout.class);
    // etLeagueTotalCount has no listener here, so any reaction to typing must be set up by the
    // activity.
    target.etLeagueTotalCount = Utils.findRequiredViewAsType(source, R.id.et_league_total_count, "field 'etLeagueTotalCount'", EditText.class);
    // The two condition rows are ConstraintLayouts, stored without listeners; only the check boxes
    // inside the layout's ids above are clickable.
    target.clLeagueCondition1 = Utils.findRequiredViewAsType(source, R.id.cl_league_condition_1, "field 'clLeagueCondition1'", ConstraintLayout.class);
    target.clLeagueCondition2 = Utils.findRequiredViewAsType(source, R.id.cl_league_condition_2, "field 'clLeagueCondition2'", ConstraintLayout.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    target.llUserImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_img_container, "field 'llUserImgContainer'", LinearLayout.class);
    // The container itself is clickable. A tap on a child that has its own click listener goes to
    // that child instead.
    view = Utils.findRequiredView(source, R.id.rl_league_container, "field 'rlLeagueContainer' and method 'onClick'");
    target.rlLeagueContainer = Utils.castView(view, R.id.rl_league_container, "field 'rlLeagueContainer'", RelativeLayout.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The NestedScrollView is only stored, for the activity to scroll or observe.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    // mTvChangePeopleNum and mTvComplete below are TextViews with click listeners; both reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_change_people_num, "field 'mTvChangePeopleNum' and method 'onClick'");
    target.mTvChangePeopleNum = Utils.castView(view, R.id.tv_change_people_num, "field 'mTvChangePeopleNum'", TextView.class);
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view7f090506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views are stored without listeners.
    target.mTvPrizeDesc = Utils.findRequiredViewAsType(source, R.id.tv_prize_desc, "field 'mTvPrizeDesc'", TextView.class);
    target.mTvLeaguePeople = Utils.findRequiredViewAsType(source, R.id.tv_league_people, "field 'mTvLeaguePeople'", TextView.class);
    target.mTvLeagueTime = Utils.findRequiredViewAsType(source, R.id.tv_league_time, "field 'mTvLeagueTime'", TextView.class);
    target.mCstlChangePeopleNum = Utils.findRequiredViewAsType(source, R.id.cstl_change_people_num, "field 'mCstlChangePeopleNum'", ConstraintLayout.class);
    // mEtvPeopleNum, like etLeagueTotalCount, is an EditText with no listener bound here.
    target.mEtvPeopleNum = Utils.findRequiredViewAsType(source, R.id.etv_people_num, "field 'mEtvPeopleNum'", EditText.class);
    target.mFlChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'mFlChange'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity2 target = this.target;
    // The check relies on target being cleared on the next line, so a repeated unbind throws
    // instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-six activity fields become null; any activity code that reads one after unbind
    // meets null.
    target.ivGoodsImg = null;
    target.btnInvite = null;
    target.webView = null;
    target.tvGoodsPrice = null;
    target.tvExpressFree = null;
    target.tvSaveMoney = null;
    target.spellGroupSuccessText = null;
    target.paySuccessCliqueCondition = null;
    target.mLlPaySuccessCliqueConditionNew = null;
    target.tvCountDownTimeInfo = null;
    target.tvLeagueSuccessCount = null;
    target.tvRule = null;
    target.tvLeagueCountInfo = null;
    target.tvGourpCount = null;
    target.tvGoodsTitle = null;
    target.tvEdit = null;
    target.cbCondition1 = null;
    target.cbCondition2 = null;
    target.rvLeagueTime = null;
    target.rvLeagueTotalCount = null;
    target.llConditonSelect = null;
    target.etLeagueTotalCount = null;
    target.clLeagueCondition1 = null;
    target.clLeagueCondition2 = null;
    target.llContentContainer = null;
    target.llUserImgContainer = null;
    target.rlLeagueContainer = null;
    target.mNestedScrollView = null;
    target.mTvChangePeopleNum = null;
    target.mTvComplete = null;
    target.mTvPrizeDesc = null;
    target.mTvLeaguePeople = null;
    target.mTvLeagueTime = null;
    target.mCstlChangePeopleNum = null;
    target.mEtvPeopleNum = null;
    target.mFlChange = null;

    // Detaching the seven listeners removes the anonymous classes, which capture target, from the
    // views.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f090506.setOnClickListener(null);
    view7f090506 = null;
  }
}
