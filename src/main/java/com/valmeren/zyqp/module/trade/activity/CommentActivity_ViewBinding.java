/*
 * Binds CommentActivity's goods image, title, three rating bars with their labels and the commit
 * button to its fields, and routes button clicks to the activity's onClick. The one-argument
 * constructor looks views up under the window's decor view. unbind nulls every field, removes the
 * click listener from the held button view and throws if called a second time.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.MyRatingBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Holds the commit button view, so unbind can still remove its listener after the activity's
   * field has been nulled.
   */
  private View view2131296361;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.mbComment1 = Utils.findRequiredViewAsType(source, R.id.mb_comment_1, "field 'mbComment1'", MyRatingBar.class);
    target.tvComment1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_1, "field 'tvComment1'", TextView.class);
    target.mbComment2 = Utils.findRequiredViewAsType(source, R.id.mb_comment_2, "field 'mbComment2'", MyRatingBar.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tvComment2'", TextView.class);
    target.mbComment3 = Utils.findRequiredViewAsType(source, R.id.mb_comment_3, "field 'mbComment3'", MyRatingBar.class);
    target.tvComment3 = Utils.findRequiredViewAsType(source, R.id.tv_comment_3, "field 'tvComment3'", TextView.class);
    // Found once as a plain View, so one reference serves the cast field, the held view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_commit_comment, "field 'btnCommitComment' and method 'onClick'");
    target.btnCommitComment = Utils.castView(view, R.id.btn_commit_comment, "field 'btnCommitComment'", Button.class);
    view2131296361 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, which
    // keeps a fast double tap from reaching onClick twice and sending the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an already-cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.mbComment1 = null;
    target.tvComment1 = null;
    target.mbComment2 = null;
    target.tvComment2 = null;
    target.mbComment3 = null;
    target.tvComment3 = null;
    target.btnCommitComment = null;

    // Detaching the listener drops the anonymous class's reference to the activity through this
    // button.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
