/*
 * Fills a RecyclerView list of prize goods. Each row shows an image, a price, an HTML description,
 * a prize line, a title that may carry an icon loaded from a URL, and a buy button styled by
 * stock. The base adapter calls createCustomerViewHolder and bindItem, and this adapter inflates
 * the row and hands binding to ContentViewHolder, which reads the DataBean at the position. Buy
 * taps go to the single listener set with setOnItemClickListener. The title icon loads on an io
 * thread, and its Disposable is kept as the title view's tag so the next bind can cancel it first.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFooterRecycleViewAdapter;
import com.valmeren.zyqp.module.shop.entity.WithdrawPrizeResultGoodsEntity;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.UIHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class WithdrawPrizeRecommendListAdapter extends BaseFooterRecycleViewAdapter<WithdrawPrizeResultGoodsEntity.DataBean> {

    /**
     * This field is read when a buy button is tapped, not when the row is bound, so setting it
     * later still reaches rows already shown. While it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, List<WithdrawPrizeResultGoodsEntity.DataBean> dataList) {
        // The cast relies on createCustomerViewHolder returning a ContentViewHolder for the rows
        // the base adapter sends here.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        viewHolder.bindItem(position, dataList);
    }

    @Override
    protected RecyclerView.ViewHolder createCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing viewGroup with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipin_item_withdraw_prize_recommend, viewGroup, false);
        return new ContentViewHolder(view);
    }

    /**
     * Loads imgUrl off the main thread and shows it as an inline icon before hint in textView. The
     * text is set only once the load ends, so the view keeps its current text while loading.
     */
    public void loadTitleImage(Context context, String imgUrl, TextView textView, String hint) {
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Drawable>() {
                    @Override
                    public Drawable apply(String url) {
                        // submit() with no size loads the image at its original size, and get()
                        // blocks this io thread until the load ends or fails.
                        FutureTarget<Drawable> futureTarget = Glide.with(context).load(url).submit();
                        try {
                            return futureTarget.get();
                        } catch (InterruptedException e) {
                            // An interrupted or failed load falls through to the null return
                            // below.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        // RxJava 2 does not allow a null from map and routes it to onError, which
                        // shows the hint without the icon.
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable as the view's tag replaces any earlier tag.
                        // cancelTitleLoad reads it back to stop this load.
                        textView.setTag(d);
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        // The leading "f" is a placeholder that the image span over index 0 to 1
                        // draws as the icon, and the space separates it from the hint. For the
                        // hint "Gift" the text is "f Gift", and only the "f" is replaced.
                        SpannableStringBuilder spanableInfo = new SpannableStringBuilder("f " + hint);
                        // The icon is forced to 24 by 13 dp, converted to pixels by
                        // UIHelper.dipToPx for this context, whatever the image's own size.
                        drawable.setBounds(0, 0, UIHelper.dipToPx(context, 24), UIHelper.dipToPx(context, 13)); //设置边界
                        spanableInfo.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spanableInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This branch also covers the null drawable from map, so the title still
                        // shows without an icon.
                        textView.setText(hint);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes a load that loadTitleImage stored on textView, so a late result for an earlier item
     * cannot overwrite a reused row. A tag that is missing or not a Disposable is ignored.
     */
    private static void cancelTitleLoad(TextView textView) {
        Object pending = textView.getTag();
        if (pending instanceof Disposable) {
            ((Disposable) pending).dispose();
        }
    }

    /**
     * The class is inner, not static, so the click lambda can reach the adapter's listener through
     * getOuterAdapter.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.game2000.zyqp.R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_buy_now)
        TextView tvBuyNow;
        @BindView(com.game2000.zyqp.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc1)
        TextView tvDesc1;
        @BindView(R.id.tv_desc2)
        TextView tvDesc2;
        @BindView(com.game2000.zyqp.R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_sell_out)
        ImageView ivSellOut;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the generated
            // ContentViewHolder_ViewBinding, which throws if the row layout lacks one of the ids.
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(int position, List<WithdrawPrizeResultGoodsEntity.DataBean> dataList) {
            // dataList.get throws IndexOutOfBoundsException if position is outside the list.
            WithdrawPrizeResultGoodsEntity.DataBean item = dataList.get(position);
            ImageLoader.loadWithCache(item.getGoods_image(), ivGoods);
            // The price is appended as-is after the yuan sign, so a price of 9.9 shows "¥9.9".
            tvPrice.setText("¥" + item.getGoods_price());
            String title = item.getGoods_name();
            // info is parsed as HTML, so its tags become styled text instead of showing literally.
            tvDesc1.setText(Html.fromHtml(item.getInfo()));
            // The prize fills the %s, so a prize of 5 shows "首团奖金5元".
            tvDesc2.setText(String.format("首团奖金%s元", item.getPrize()));
            String titleImg = item.getTitle_img();
            // The title is set at once. With a title image, loadTitleImage later adds the icon.
            cancelTitleLoad(tvTitle);
            tvTitle.setText(title);
            if (!TextUtils.isEmpty(titleImg)) {
                loadTitleImage(tvTitle.getContext(), titleImg, tvTitle, title);
            } else {
                tvTitle.setText(title);
            }

            item.getGoods_salenum();
            // Stock above zero hides the sold-out badge and gives the button the enabled shape.
            // Zero or less shows the badge and the disabled shape. INVISIBLE keeps the badge's
            // space in the layout either way.
            if (item.getGoods_storage() > 0) {
                ivSellOut.setVisibility(View.INVISIBLE);
                tvBuyNow.setBackground(tvBuyNow.getContext().getResources().getDrawable(R.drawable.shape_btn_nextstep_enable));
            } else {
                ivSellOut.setVisibility(View.VISIBLE);
                tvBuyNow.setBackground(tvBuyNow.getContext().getResources().getDrawable(R.drawable.shape_btn_nextstep_disable));
            }

            // The click listener is replaced on every bind and captures this bind's position and
            // item, so a reused holder reports its current row.
            tvBuyNow.setOnClickListener(v -> {
                if (getOuterAdapter().onItemClickListener != null) {
                    getOuterAdapter().onItemClickListener.onBuyClick(position, item);
                }
            });
        }

        private WithdrawPrizeRecommendListAdapter getOuterAdapter() {
            return WithdrawPrizeRecommendListAdapter.this;
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives buy button taps, with the position and item captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onBuyClick(int position, WithdrawPrizeResultGoodsEntity.DataBean item);
    }
}
