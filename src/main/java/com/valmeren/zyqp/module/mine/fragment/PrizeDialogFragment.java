/*
 * Shows a centered, untitled dialog announcing one lottery result, built from a PrizeInfoEntity
 * passed as an argument through newInstance. onCreate copies the win flag and two ids out of the
 * entity before onCreateView runs, so the view can show one of its two panels: a flag of 1 shows
 * the won prize, and any other value shows the gift offered instead. The receive button and the
 * close icon each start a MarkPrizeReadInteractor for the member id and ignore its result. The
 * receive button also opens the prize detail screen before dismissing.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.entity.PrizeInfoEntity;
import com.valmeren.zyqp.module.mine.interactor.MarkPrizeReadInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;

public class PrizeDialogFragment extends DialogFragment {

    /**
     * Argument key under which newInstance stores the entity, and under which onCreate and
     * initData read it back.
     */
    public static final  String EXTRA_DATA = "extra_data";

    private LinearLayout llHavePrize;
    private LinearLayout llHavePresent;
    private ImageView    ivClose;

    //中奖商品
    private ImageView ivPrizeGoodsImg;
    private TextView  tvPrizeGoodsInfo;
    private Button    btnPrizeReceive;

    //未中奖时赠送的商品
    private ImageView ivUnPrizeGoodsImg;
    private TextView  tvUnprizeGoodsInfo;
    private ImageView ivPresentGoodsImg;
    private Button    btnUnprizeReceive;

    /**
     * Entity read from the arguments; onCreateView reads its cover, title and gift fields to fill
     * the chosen panel.
     */
    private PrizeInfoEntity prizeInfoEntity;

    /**
     * Win flag copied from the entity; 1 picks the prize panel, and the flag is also passed to the
     * detail screen.
     */
    private int status;
    /**
     * Lottery id, sent to the detail screen.
     */
    private int prizeId;
    /**
     * Member lottery id, sent with the mark-read request by both the close icon and the receive
     * buttons.
     */
    private int duijiangId;

    /**
     * Stores the entity as a Parcelable argument, so the framework can rebuild the dialog with the
     * same data when it recreates the fragment.
     */
    public static PrizeDialogFragment newInstance(PrizeInfoEntity data){
        PrizeDialogFragment dialogFrg = new PrizeDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DATA, data);
        dialogFrg.setArguments(args);
        return dialogFrg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because setStyle has to run before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
        Bundle args = getArguments();
        if (args != null) {
            prizeInfoEntity = args.getParcelable(EXTRA_DATA);
            // These fields are set once here and drive both the panel choice in onCreateView and
            // the values the click handlers send.
            status = prizeInfoEntity.getIs_win();
            prizeId = prizeInfoEntity.getLottery_id();
            duijiangId = prizeInfoEntity.getLottery_member_id();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps are ignored. The back key is not blocked, but only the dialog's own buttons
        // send the mark-read request.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipin_dialog_prize_notify, container);
        llHavePrize = view.findViewById(R.id.ll_have_prize);
        llHavePresent = view.findViewById(R.id.ll_have_present);
        ivClose = view.findViewById(com.game2000.zyqp.R.id.iv_close);

        // Example: flag 1 hides the present panel and shows the prize cover and title; flag 0 or 2
        // hides the prize panel and shows both covers and the gift line.
        if (status == 1){
            //中奖
            llHavePresent.setVisibility(View.GONE);
            ivPrizeGoodsImg = view.findViewById(R.id.iv_prize_goods_img);
            tvPrizeGoodsInfo = view.findViewById(R.id.tv_prize_goods_info);
            btnPrizeReceive = view.findViewById(R.id.btn_prize_receive);

            ImageLoader.loadCenterInside(prizeInfoEntity.getCover_image(),
                    ivPrizeGoodsImg);
            tvPrizeGoodsInfo.setText(prizeInfoEntity.getTitle());

            btnPrizeReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markJumpAndDismiss();
                }
            });
        }else {
            llHavePrize.setVisibility(View.GONE);
            ivUnPrizeGoodsImg = view.findViewById(R.id.iv_unprize_goods_img);
            tvUnprizeGoodsInfo = view.findViewById(R.id.tv_unprize_goods_info);
            ivPresentGoodsImg = view.findViewById(R.id.iv_present_goods_img);
            btnUnprizeReceive = view.findViewById(R.id.btn_unprize_receive);

            ImageLoader.loadCenterInside(prizeInfoEntity.getCover_image(),
                    ivUnPrizeGoodsImg);
            ImageLoader.loadCenterInside(prizeInfoEntity.getGift_cover_image(),
                    ivPresentGoodsImg);
            // The gift title is shown after a fixed label, not the prize title used in the win
            // panel.
            tvUnprizeGoodsInfo.setText("免费赠送您:" + prizeInfoEntity.getGift_title());

            btnUnprizeReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markJumpAndDismiss();
                }
            });
        }

        // Closing marks the result read but, unlike the receive buttons, does not open the detail
        // screen.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记一下已读
                new MarkPrizeReadInteractor(duijiangId, new Interactor.Callback() {
                    @Override
                    public void onComplete(Object result) {
                        //看一下有没有结果都行，不用管是啥
                    }
                }).execute();

                dismiss();
            }
        });

        return view;
    }

    /**
     * Shared by both receive buttons. It sends mark-read, opens the detail screen with the lottery
     * id and win flag, then dismisses. The empty callback means the request's outcome never
     * changes what the dialog does.
     */
    private void markJumpAndDismiss() {
        //标记一下已读
        new MarkPrizeReadInteractor(duijiangId, new Interactor.Callback() {
            @Override
            public void onComplete(Object result) {
                //看一下有没有结果都行，不用管是啥
            }
        }).execute();

        // Runs before dismiss, while the fragment still has its activity.
        JumpUtils.toPrizeDetailActivity(getActivity(),prizeId,status);
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Reloads the entity from the arguments once the view exists; status and the ids keep the
     * values set in onCreate.
     */
    private void initData() {
        if (getArguments().getParcelable(EXTRA_DATA) != null) {
            prizeInfoEntity = getArguments().getParcelable(EXTRA_DATA);
        }
    }
}
