/*
 * Connects PrizeDetailActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id and assigns it to the matching field. For the three
 * clickable views it installs a debouncing listener that forwards to target.onClick, and it keeps
 * those views so unbind can detach the listeners. unbind sets every bound field to null and may be
 * called only once.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valmeren.zyqp.R;

public class PrizeDetailActivity_ViewBinding implements Unbinder {
    private PrizeDetailActivity target;

    private View tvReselectAddressView;
    private View btnPrizeView;
    private View tvPrizeRuleView;

    @UiThread
    public PrizeDetailActivity_ViewBinding(PrizeDetailActivity target) {
        // The activity's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the layout lacks that id or the
        // view has another type, so the layout and these ids must agree.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.tvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'tvBannerIndicator'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvPrizeOpenInfo = Utils.findRequiredViewAsType(source, R.id.tv_prize_open_info, "field 'tvPrizeOpenInfo'", TextView.class);
        target.llHeadImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_head_img_container, "field 'llHeadImgContainer'", LinearLayout.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
        target.llAddressShowContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_show_container, "field 'llAddressShowContainer'", LinearLayout.class);
        target.tvAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tvAddressShow'", TextView.class);
        // Each clickable view is found once, cast for its field, kept in a member and given a
        // listener; ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive
        // close together.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_reselect_address, "field 'tvReselectAddress' and method 'onClick'");
        target.tvReselectAddress = Utils.castView(view, R.id.tv_reselect_address, "field 'tvReselectAddress'", TextView.class);
        tvReselectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_prize, "field 'btnPrize' and method 'onClick'");
        target.btnPrize = Utils.castView(view, R.id.btn_prize, "field 'btnPrize'", Button.class);
        btnPrizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llPresentContainer = Utils.findRequiredViewAsType(source, R.id.ll_present_container, "field 'llPresentContainer'", LinearLayout.class);
        target.tvPresentInfo = Utils.findRequiredViewAsType(source, R.id.tv_present_info, "field 'tvPresentInfo'", TextView.class);
        target.ivPresentGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_present_goods_img, "field 'ivPresentGoodsImg'", ImageView.class);
        target.llPrizeUserContainer = Utils.findRequiredViewAsType(source, R.id.ll_prize_user_container, "field 'llPrizeUserContainer'", LinearLayout.class);
        // This view has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.tv_prize_rule, "method 'onClick'");
        tvPrizeRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeDetailActivity target = this.target;
        // A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.tvBannerIndicator = null;
        target.webView = null;
        target.tvGoodsTitle = null;
        target.tvPrizeOpenInfo = null;
        target.llHeadImgContainer = null;
        target.tvUserCount = null;
        target.llAddressShowContainer = null;
        target.tvAddressShow = null;
        target.tvReselectAddress = null;
        target.btnPrize = null;
        target.llPresentContainer = null;
        target.tvPresentInfo = null;
        target.ivPresentGoodsImg = null;
        target.llPrizeUserContainer = null;

        // The listeners are removed so the views no longer hold references back to the activity.
        tvReselectAddressView.setOnClickListener(null);
        tvReselectAddressView = null;
        btnPrizeView.setOnClickListener(null);
        btnPrizeView = null;
        tvPrizeRuleView.setOnClickListener(null);
        tvPrizeRuleView = null;
    }
}
