/*
 * Connects a StoreFragment to its layout. The constructor finds each required view in source and
 * assigns most of them to the fragment's fields. For nine clickable views it installs a debouncing
 * listener that calls target.onViewClicked with the clicked view. It keeps its own references to
 * those nine views so unbind can later remove the listeners, and unbind also clears every field it
 * set on the fragment. The constructor must run on the UI thread once the layout is inflated, and
 * unbind may run only once.
 */
package com.valmeren.zyqp.module.store.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads and clears it before touching anything
   * else, which is what makes a repeated call detectable.
   */
  private StoreFragment target;

  /**
   * This object keeps its own copies of the clickable views because unbind removes their listeners
   * after it has nulled the fragment's matching fields. detailView has no fragment field at all.
   */
  private View notifyMessageView;

  private View inviteView;

  private View copyView;

  private View myTeamView;

  private View storeShareView;

  private View listViewLayout1View;

  private View listViewLayout2View;

  private View helpView;

  private View detailView;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is missing from source, and the "field
    // '...'" text names the field in that message. A view of the wrong class also throws, so
    // construction fails before the fragment is left with a mistyped field.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View. castView
    // checks its type for the field, while the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_notify_message, "field 'ivNotifyMessage' and method 'onViewClicked'");
    target.ivNotifyMessage = Utils.castView(view, R.id.iv_notify_message, "field 'ivNotifyMessage'", ImageView.class);
    notifyMessageView = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // been posted to the main thread, so a double tap across these views produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same onViewClicked, which has to branch on the
        // view it is given.
        target.onViewClicked(p0);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view2 and View101 are bound as plain View, so no type check is made for them.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.textView99 = Utils.findRequiredViewAsType(source, R.id.textView99, "field 'textView99'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.todayEstimateIncome = Utils.findRequiredViewAsType(source, R.id.today_estimate_income, "field 'todayEstimateIncome'", TextView.class);
    target.View101 = Utils.findRequiredView(source, R.id.View101, "field 'View101'");
    view = Utils.findRequiredView(source, R.id.my_team, "field 'myTeam' and method 'onViewClicked'");
    target.myTeam = Utils.castView(view, R.id.my_team, "field 'myTeam'", TextView.class);
    myTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.store_share, "field 'storeShare' and method 'onViewClicked'");
    target.storeShare = Utils.castView(view, R.id.store_share, "field 'storeShare'", ImageView.class);
    storeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set by this
    // class.
    target.awardRecyclerView = Utils.findRequiredViewAsType(source, R.id.award_recycler_view, "field 'awardRecyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    target.listViewTitle1 = Utils.findRequiredViewAsType(source, R.id.list_view_title1, "field 'listViewTitle1'", TextView.class);
    target.listViewTitle2 = Utils.findRequiredViewAsType(source, R.id.list_view_title2, "field 'listViewTitle2'", TextView.class);
    target.yesterdayIncome = Utils.findRequiredViewAsType(source, R.id.yesterday_income, "field 'yesterdayIncome'", TextView.class);
    target.halfPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.half_price_recycler_view, "field 'halfPriceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.list_view_layout1, "field 'listViewLayout1' and method 'onViewClicked'");
    target.listViewLayout1 = Utils.castView(view, R.id.list_view_layout1, "field 'listViewLayout1'", LinearLayout.class);
    listViewLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_view_layout2, "field 'listViewLayout2' and method 'onViewClicked'");
    target.listViewLayout2 = Utils.castView(view, R.id.list_view_layout2, "field 'listViewLayout2'", LinearLayout.class);
    listViewLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mbtvNotifyCount = Utils.findRequiredViewAsType(source, R.id.mbtv_notify_count, "field 'mbtvNotifyCount'", MaterialBadgeTextView.class);
    target.notQualified = Utils.findRequiredViewAsType(source, R.id.not_qualified, "field 'notQualified'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.storeWebView, "field 'mWebView'", OnScrollWebView.class);
    target.storeView = Utils.findRequiredViewAsType(source, R.id.storeView, "field 'storeView'", LinearLayout.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.nextLevelMessage = Utils.findRequiredViewAsType(source, R.id.tv_next_level_message, "field 'nextLevelMessage'", TextView.class);
    target.tvLevelLeft = Utils.findRequiredViewAsType(source, R.id.tv_level_left, "field 'tvLevelLeft'", TextView.class);
    target.tvLevelMiddle = Utils.findRequiredViewAsType(source, R.id.tv_level_middle, "field 'tvLevelMiddle'", TextView.class);
    target.tvLevelRight = Utils.findRequiredViewAsType(source, R.id.tv_level_right, "field 'tvLevelRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only a click target: the description names the method alone because no fragment
    // field receives it.
    view = Utils.findRequiredView(source, R.id.detail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this implementation; otherwise the
   * fragment fields and listeners below would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // A second call finds target null and throws here, instead of failing later on the
    // already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view hierarchy, so views from a
    // destroyed layout are not held by the fragment.
    target.civHead = null;
    target.ivLevelIcon = null;
    target.ivNotifyMessage = null;
    target.textView4 = null;
    target.tvInviteCode = null;
    target.tvInvite = null;
    target.tvCopy = null;
    target.view2 = null;
    target.textView99 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.tvTotalIncome = null;
    target.balance = null;
    target.todayEstimateIncome = null;
    target.View101 = null;
    target.myTeam = null;
    target.constraintLayout = null;
    target.storeShare = null;
    target.awardRecyclerView = null;
    target.tvName = null;
    target.listViewTitle1 = null;
    target.listViewTitle2 = null;
    target.yesterdayIncome = null;
    target.halfPriceRecyclerView = null;
    target.listViewLayout1 = null;
    target.listViewLayout2 = null;
    target.mbtvNotifyCount = null;
    target.notQualified = null;
    target.mWebView = null;
    target.storeView = null;
    target.constraintLayout2 = null;
    target.mProgressBar = null;
    target.nextLevelMessage = null;
    target.tvLevelLeft = null;
    target.tvLevelMiddle = null;
    target.tvLevelRight = null;
    target.ivHelp = null;

    // Listeners are removed using the copies kept in this object, which breaks each view's path
    // back to the fragment through its anonymous listener.
    notifyMessageView.setOnClickListener(null);
    notifyMessageView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    storeShareView.setOnClickListener(null);
    storeShareView = null;
    listViewLayout1View.setOnClickListener(null);
    listViewLayout1View = null;
    listViewLayout2View.setOnClickListener(null);
    listViewLayout2View = null;
    helpView.setOnClickListener(null);
    helpView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
