/*
 * Shows recommended goods under the cart as a list built on BaseFooterRecycleViewAdapter. The base
 * class calls createCustomerViewHolder to inflate rows and bindItem to fill them. Each holder sets
 * the image, the sold count and the new and old prices, and passes cart-icon taps to an optional
 * listener. When an item has a title image, loadTitleImage fetches it on an io thread and puts it
 * in front of the description on the main thread. A token kept in the TextView's tag makes sure a
 * recycled row ignores results meant for earlier items.
 */
package com.valmeren.zyqp.module.shoppingcart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.valmeren.zyqp.base.BaseFooterRecycleViewAdapter;
import com.valmeren.zyqp.module.shoppingcart.databean.RecommendGoodsDataBean;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.StringUtil;
import com.valmeren.zyqp.util.UIHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 购物车底部的推荐商品列表
 */
public class RecommendListAdapter extends BaseFooterRecycleViewAdapter<RecommendGoodsDataBean> {
    /**
     * Optional; while it is null, cart-icon taps do nothing.
     */
    private IOnShoppingCartClickListener iOnShoppingCartClickListener;


    /**
     * The cast holds only for holders made by createCustomerViewHolder below.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int i, List<RecommendGoodsDataBean> list) {
        ((ContentViewHolder)viewHolder).bindItem(i,list);
    }

    @Override
    protected RecyclerView.ViewHolder createCustomerViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.valmeren.zyqp.R.layout.ipin_item_recommend, viewGroup, false));
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder  {
        @BindView(com.game2000.zyqp.R.id.iv_goods)
        ImageView ivGoods;
        @BindView(com.valmeren.zyqp.R.id.tv_desc)
        TextView tvDesc;
        @BindView(com.valmeren.zyqp.R.id.tv_sale_info)
        TextView tvSaleInfo;
        @BindView(com.game2000.zyqp.R.id.tv_price)
        TextView tvPrice;
        @BindView(com.valmeren.zyqp.R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(com.valmeren.zyqp.R.id.iv_shopping_cart)
        ImageView ivShoppingCart;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is captured in the click lambda, so a tap reports the index the row had when it
         * was bound.
         */
        public void bindItem(final int position, List<RecommendGoodsDataBean> list) {
            RecommendGoodsDataBean recommendGoodsDataBean = list.get(position);
            ImageLoader.loadWithCache(recommendGoodsDataBean.getGoodsUrl(), ivGoods);
            String desc = recommendGoodsDataBean.getGoodsDesc();
            // For a sold count of 35 this gives "已售35件".
            String sale = String.format("已售%d件", recommendGoodsDataBean.getSaleCount());
            tvSaleInfo.setText(sale);
            // Whatever getGoodsPrice returns is appended after the yen sign, for example 9.9 gives
            // "¥9.9".
            tvPrice.setText("¥" + recommendGoodsDataBean.getGoodsPrice());
            tvOldPrice.setText("¥" + recommendGoodsDataBean.getOldGoodsPrice());
            StringUtil.setMiddleHorizontalLine(tvOldPrice);

            ivShoppingCart.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after binding still receives taps.
                if(getAdapter().iOnShoppingCartClickListener != null){
                    getAdapter().iOnShoppingCartClickListener.onShoppingCartClick(position);
                }
            });
            //设置desc
            String imageUrl = recommendGoodsDataBean.getTitleImage();
            // With a title image, the description only appears once the image load has finished.
            // Without one, it is set straight away.
            if (!TextUtils.isEmpty(imageUrl)) {
                loadTitleImage(tvDesc.getContext(), imageUrl, tvDesc, desc);
            }else{
                // Clearing the tag cancels the claim of any image load still running for this
                // recycled view, so its late result cannot overwrite this plain text.
                tvDesc.setTag(null);
                tvDesc.setText(desc);
            }
        }

        private RecommendListAdapter getAdapter() {
            return RecommendListAdapter.this;
        }
    }

    /**
     * 在子线程加载标题图片，再拼到描述文字前
     */
    public void loadTitleImage(final Context context, final String imageUrl, final TextView tvTitle, final String goodsDesc){
        // A new object per call is compared by identity later, so only the latest load started for
        // this TextView may change its text.
        final Object loadToken = new Object();
        tvTitle.setTag(loadToken);
        Observable.just(imageUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Drawable>() {
                    @Override
                    public Drawable apply(String s) {
                        //加载图片
                        FutureTarget<Drawable> target = Glide.with(context)
                                .load(s)
                                .submit();
                        try {
                            //获取图片
                            Drawable drawable = target.get();
                            return drawable;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        // RxJava 2 does not allow a null from map, so this null is turned into an
                        // error and ends in onError.
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        // A mismatched tag means the view was rebound to another item or another
                        // load started, so this image is dropped.
                        if (tvTitle.getTag() != loadToken) {
                            return;
                        }
                        // The leading "f" is a placeholder character that the image span replaces;
                        // the space keeps the image apart from the text, for example "Tea" becomes
                        // "f Tea".
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("f "+goodsDesc);
                        // The image is scaled to 24 by 13 dp, converted to pixels for this screen.
                        drawable.setBounds(0, 0, UIHelper.dipToPx(context,24), UIHelper.dipToPx(context,13));
                        ImageSpan fImageSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                        // The span covers only index 0, the placeholder character.
                        spannableStringBuilder.setSpan(fImageSpan,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTitle.setText(spannableStringBuilder);
                    }

                    // On an error the description is shown without the image.
                    @Override
                    public void onError(Throwable e) {
                        // The same token check applies, so a failed stale load cannot overwrite a
                        // newer item's description.
                        if (tvTitle.getTag() == loadToken) {
                            tvTitle.setText(goodsDesc);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public IOnShoppingCartClickListener getiOnShoppingCartClickListener() {
        return iOnShoppingCartClickListener;
    }

    /**
     * Passing null stops tap forwarding, because the click handler checks for null.
     */
    public void setiOnShoppingCartClickListener(IOnShoppingCartClickListener iOnShoppingCartClickListener) {
        this.iOnShoppingCartClickListener = iOnShoppingCartClickListener;
    }

    /**
     * The position given is the one captured when the row was last bound.
     */
    public  interface IOnShoppingCartClickListener {
        void onShoppingCartClick(int position);
    }
}
