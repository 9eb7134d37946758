/*
 * Shows an order's goods image and title, collects three star ratings and sends them as a comment
 * on that order. initial reads the order bean from the intent and links each rating bar to its
 * label. A click on commit copies the three ratings and the order number into a TradeCommentEntity
 * and runs a TradeCommentInteractor, with loading shown until its callback. A 200 result code
 * closes the page with RESULT_OK; any other code shows the server message and leaves the page
 * open.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.trade.bean.TradeListItemBean;
import com.valmeren.zyqp.module.trade.entity.TradeCommentEntity;
import com.valmeren.zyqp.module.trade.interactor.TradeCommentInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.MyRatingBar;

public class CommentActivity extends BaseActivity {

    public static final String EXTRA_TRADE_NO = "extra_trade_no";
    public static final String EXTRA_DATA = "extra_data";
    /**
     * Order number taken from the bean in initial and sent as order_id on commit; it is null until
     * initial has run.
     */
    private String tradeNo;

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg; //商品图片
    @BindView(com.game2000.zyqp.R.id.tv_goods_title)
    TextView tvGoodsTitle;//商品标题
    @BindView(R.id.mb_comment_1)
    MyRatingBar mbComment1;
    @BindView(R.id.tv_comment_1)
    TextView tvComment1;
    @BindView(R.id.mb_comment_2)
    MyRatingBar mbComment2;
    @BindView(R.id.tv_comment_2)
    TextView tvComment2;
    @BindView(R.id.mb_comment_3)
    MyRatingBar mbComment3;
    @BindView(R.id.tv_comment_3)
    TextView tvComment3;
    @BindView(R.id.btn_commit_comment)
    Button btnCommitComment; //提交评论按钮

    private String goodsImgUrl = "";
    private String goodsTitle = "";

    @Override
    protected void initial(Bundle savedInstanceState) {
        //获取数据
        TradeListItemBean tradeItem = getIntent().getParcelableExtra(EXTRA_DATA);

        // The page must be started with an EXTRA_DATA bean, as toCommentActivity does; without it
        // tradeItem is null when it is used here.
        tradeNo = tradeItem.getTradeNo();
        goodsImgUrl = tradeItem.getGoodsImgUrl();
        // The goods description, not a separate title field, is what the title view shows.
        goodsTitle = tradeItem.getGoodsDesc();
        //设置商品图片
        ImageLoader.load(goodsImgUrl, ivGoodsImg);
        //设置商品标题
        tvGoodsTitle.setText(goodsTitle);

        mbComment1.setOnRateChangeListener(new MyRatingBar.OnRateChangeListener() {
            @Override
            public void onRateChange(float rate) {
                // Labels by bucket: a rate above 3 (say 4 or 5) gives 非常好, above 1 up to 3 (say 2
                // or 3) gives 一般, and 1 or less gives 非常差.
                if (rate > 3) {
                    tvComment1.setText("非常好");
                } else if (rate > 1) {
                    tvComment1.setText("一般");
                } else {
                    tvComment1.setText("非常差");
                }
            }
        });

        // Same thresholds as the first bar, written to the second label.
        mbComment2.setOnRateChangeListener(new MyRatingBar.OnRateChangeListener() {
            @Override
            public void onRateChange(float rate) {
                if (rate > 3) {
                    tvComment2.setText("非常好");
                } else if (rate > 1) {
                    tvComment2.setText("一般");
                } else {
                    tvComment2.setText("非常差");
                }
            }
        });

        // Same thresholds again, written to the third label.
        mbComment3.setOnRateChangeListener(new MyRatingBar.OnRateChangeListener() {
            @Override
            public void onRateChange(float rate) {
                if (rate > 3) {
                    tvComment3.setText("非常好");
                } else if (rate > 1) {
                    tvComment3.setText("一般");
                } else {
                    tvComment3.setText("非常差");
                }
            }
        });
    }

    @OnClick(R.id.btn_commit_comment)
    public void onClick(View view) {
        // Only the commit button's id gets past this check.
        if (view.getId() == R.id.btn_commit_comment) {
            //提交评论
            float quality = mbComment1.getRating();
            float service = mbComment2.getRating();
            float logistics = mbComment3.getRating();

            TradeCommentEntity tradeCommentEntity = new TradeCommentEntity();
            tradeCommentEntity.setComment_quality(quality);
            tradeCommentEntity.setComment_service(service);
            tradeCommentEntity.setComment_logistics(logistics);
            tradeCommentEntity.setOrder_id(tradeNo);

            // hiddenLoading runs first in the callback, so the loading state clears on success and
            // error codes alike.
            TradeCommentInteractor interactor = new TradeCommentInteractor(tradeCommentEntity, new Interactor.Callback<ApiResponseEntity>() {

                @Override
                public void onComplete(ApiResponseEntity data) {
                    hiddenLoading();
                    if (data.getResultCode() == 200) {
                        ToastUtils.show("感谢您的评论");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(data.getResultMsg());
                    }

                }
            });
            // Loading is shown before execute, so it is up before the callback can hide it.
            showLoading();
            interactor.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with back returns RESULT_OK, the same code a successful commit returns.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_comment;
    }

    @Override
    protected String getTitleResource() {
        return "发表评论";
    }

    /**
     * 评论页面跳转
     *
     * @param context     上下文
     * @param tradeListItemBean 订单实体类
     */
    public static void toCommentActivity(Context context, TradeListItemBean tradeListItemBean) {
        // Only EXTRA_DATA is set; initial takes the order number from this bean, not from
        // EXTRA_TRADE_NO.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(EXTRA_DATA, tradeListItemBean);
        context.startActivity(intent);
    }
}
