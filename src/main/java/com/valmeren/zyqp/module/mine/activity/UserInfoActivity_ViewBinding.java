/*
 * Binds UserInfoActivity's profile views with ButterKnife. Flag icons and value text views become
 * plain fields. Each container row (head image, nickname, gender, birthday, name, contact, store
 * name, store location) and the attributes bar is found, cast to its field type and given a
 * debouncing listener that calls target.onClick. Every lookup is required, so a layout lacking any
 * id fails while binding. unbind reverses every step and may run only once.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulling it in unbind marks the binding as cleared.
   */
  private UserInfoActivity target;

  /**
   * Nine clickable views kept so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View rlHeadImgContainerView;
  private View rlNicknameContainerView;
  private View rlGenderContainerView;
  private View rlBirthdayContainerView;
  private View rlNameContainerView;
  private View rlContactInformationView;
  private View rlStoreNameView;
  private View rlStoreLocationView;
  private View lbvAttributesView;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout must already be on the
   * window.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that holds all the ids; target is final so the anonymous listeners can
   * reach it.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The head-image row binds its flag icon and circular image first, then the container that
    // takes the click; the nickname, gender and birthday rows follow the same order.
    target.ivFlagHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_flag_headimg, "field 'ivFlagHeadimg'", ImageView.class);
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.civ_head_img, "field 'civHeadImg'", CircleImageView.class);
    // findRequiredView fails on a missing id, and castView fails if the view is not a
    // RelativeLayout; both errors use the description naming the field.
    view = Utils.findRequiredView(source, R.id.rl_head_img_container, "field 'rlHeadImgContainer' and method 'onClick'");
    target.rlHeadImgContainer = Utils.castView(view, R.id.rl_head_img_container, "field 'rlHeadImgContainer'", RelativeLayout.class);
    rlHeadImgContainerView = view;
    // The debouncing listener drops rapid repeat taps; all nine listeners call the same onClick,
    // passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFlagName = Utils.findRequiredViewAsType(source, R.id.iv_flag_name, "field 'ivFlagName'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname_container, "field 'rlNicknameContainer' and method 'onClick'");
    target.rlNicknameContainer = Utils.castView(view, R.id.rl_nickname_container, "field 'rlNicknameContainer'", RelativeLayout.class);
    rlNicknameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Gender row: flag icon and value text as plain fields, then the clickable container.
    target.ivFlagGender = Utils.findRequiredViewAsType(source, R.id.iv_flag_gender, "field 'ivFlagGender'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender_container, "field 'rlGenderContainer' and method 'onClick'");
    target.rlGenderContainer = Utils.castView(view, R.id.rl_gender_container, "field 'rlGenderContainer'", RelativeLayout.class);
    rlGenderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Birthday row: same order as the gender row, with its own flag icon.
    target.ivFlagBirthday = Utils.findRequiredViewAsType(source, R.id.iv_flag_birthday, "field 'ivFlagBirthday'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday_container, "field 'rlBirthdayContainer' and method 'onClick'");
    target.rlBirthdayContainer = Utils.castView(view, R.id.rl_birthday_container, "field 'rlBirthdayContainer'", RelativeLayout.class);
    rlBirthdayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is read from com.game2000.zyqp.R, not com.valmeren.zyqp.R, so the lookup depends on that
    // class holding the id of the view in the inflated layout.
    target.tvName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_name, "field 'tvName'", TextView.class);
    // Unlike tvName above, the name container is looked up through this module's R.id.
    view = Utils.findRequiredView(source, R.id.rl_name_container, "field 'rlNameContainer' and method 'onClick'");
    target.rlNameContainer = Utils.castView(view, R.id.rl_name_container, "field 'rlNameContainer'", RelativeLayout.class);
    rlNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contact, store name and store location rows have no flag icon; only a value text view
    // comes before each container.
    target.tvContactInformation = Utils.findRequiredViewAsType(source, R.id.tv_contact_information, "field 'tvContactInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_information, "field 'rlContactInformation' and method 'onClick'");
    target.rlContactInformation = Utils.castView(view, R.id.rl_contact_information, "field 'rlContactInformation'", RelativeLayout.class);
    rlContactInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_store_name, "field 'rlStoreName' and method 'onClick'");
    target.rlStoreName = Utils.castView(view, R.id.rl_store_name, "field 'rlStoreName'", RelativeLayout.class);
    rlStoreNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvStoreLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_store_location, "field 'rlStoreLocation' and method 'onClick'");
    target.rlStoreLocation = Utils.castView(view, R.id.rl_store_location, "field 'rlStoreLocation'", RelativeLayout.class);
    rlStoreLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The attributes bar is cast to LabelBarView rather than RelativeLayout, and no separate value
    // view is bound for it.
    view = Utils.findRequiredView(source, R.id.lbv_attributes, "field 'mLbvAttributes' and method 'onClick'");
    target.mLbvAttributes = Utils.castView(view, R.id.lbv_attributes, "field 'mLbvAttributes'", LabelBarView.class);
    lbvAttributesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 21 fields on the target, then removes the nine listeners; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above catches any repeat call.
    this.target = null;

    target.ivFlagHeadimg = null;
    target.civHeadImg = null;
    target.rlHeadImgContainer = null;
    target.ivFlagName = null;
    target.tvNickname = null;
    target.rlNicknameContainer = null;
    target.ivFlagGender = null;
    target.tvGender = null;
    target.rlGenderContainer = null;
    target.ivFlagBirthday = null;
    target.tvBirthday = null;
    target.rlBirthdayContainer = null;
    target.tvName = null;
    target.rlNameContainer = null;
    target.tvContactInformation = null;
    target.rlContactInformation = null;
    target.tvStoreName = null;
    target.rlStoreName = null;
    target.tvStoreLocation = null;
    target.rlStoreLocation = null;
    target.mLbvAttributes = null;

    // Listeners are detached through the kept view references, since the target's container fields
    // were just set to null.
    rlHeadImgContainerView.setOnClickListener(null);
    rlHeadImgContainerView = null;
    rlNicknameContainerView.setOnClickListener(null);
    rlNicknameContainerView = null;
    rlGenderContainerView.setOnClickListener(null);
    rlGenderContainerView = null;
    rlBirthdayContainerView.setOnClickListener(null);
    rlBirthdayContainerView = null;
    rlNameContainerView.setOnClickListener(null);
    rlNameContainerView = null;
    rlContactInformationView.setOnClickListener(null);
    rlContactInformationView = null;
    rlStoreNameView.setOnClickListener(null);
    rlStoreNameView = null;
    rlStoreLocationView.setOnClickListener(null);
    rlStoreLocationView = null;
    lbvAttributesView.setOnClickListener(null);
    lbvAttributesView = null;
  }
}
