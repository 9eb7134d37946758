/*
 * Shows the payment-success screen for a group-buy order and lets the owner change the group's
 * terms. initial() sets up sharing, the two option grids and a debounced headcount field, then
 * initData() requests the order result. When league_status is 1, leagueSuccess() fills the goods
 * and group views, builds the detail web page, starts the countdown and requests the time and
 * headcount options. Edit mode (onClick) and the headcount panel send changes through
 * changeLeague(), which refreshes counts and restarts the timer. remainTimeStamp, written by the
 * timer, decides whether toInvite() may share.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean2;
import com.valmeren.zyqp.module.buy.adapter.LeagueTimeAdapter;
import com.valmeren.zyqp.module.buy.entity.BuySuccessEntity;
import com.valmeren.zyqp.module.buy.entity.LeagueTimeEntity;
import com.valmeren.zyqp.module.buy.entity.ModifyTuanEntity;
import com.valmeren.zyqp.module.buy.interactor.BuysuccessInteractor;
import com.valmeren.zyqp.module.buy.interactor.GetTuanTimeInteractor;
import com.valmeren.zyqp.module.buy.interactor.ModifyTuanInteractor;
import com.valmeren.zyqp.module.buy.listener.OnChangeLeagueListener;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.StringUtil;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.CircleImageView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/*
 * 支付成功页
 */
public class PaySuccessActivity2 extends BaseActivity {
    /**
     * Key for the order id string that initial() reads and passes to the order-result request.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_P_ID = "p_id";
    public static final String EXTRA_TUAN_TYPE = "tuan_type";

    private static final int MILLIS_IN_FUTURE = 1 * 60 * 1000;
    /**
     * Tick period in milliseconds for the countdown; each tick rewrites both time labels once per
     * second.
     */
    private static final int COUNTDOWN_INTERVAL = 1000;//1s
    private static final int MESSAGE_IMAGE_OK = 1;
    private static final int MESSAGE_QRCODE_URL_OK = 2;
    private static final int MESSAGE_QRCODE_IMAGE_OK = 3;
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 4;

    /**
     * Upper limit on avatar slots in the header row. It also picks the count wording: with 8
     * joined users the label reads "等8人", and with 4 it reads "共4人".
     */
    private static final int HEAD_IMG_SHOW_COUNT = 6;

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;

    @BindView(R.id.btn_invite)
    Button btnInvite;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_express_free)
    TextView tvExpressFree;

    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;


    @BindView(R.id.spell_group_success_text)
    TextView spellGroupSuccessText;
    /**
     * Hidden together with the new-style block when need_num is 0, which the screen treats as a
     * finished group.
     */
    @BindView(R.id.pay_success_clique_condition)
    LinearLayout paySuccessCliqueCondition;
    @BindView(R.id.pay_success_clique_condition_new)
    LinearLayout mLlPaySuccessCliqueConditionNew;

    @BindView(R.id.tv_countdown_time_info)
    TextView tvCountDownTimeInfo;
    @BindView(R.id.tv_league_success_count)
    TextView tvLeagueSuccessCount;
    @BindView(com.game2000.zyqp.R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_league_count_info)
    TextView tvLeagueCountInfo;
    @BindView(R.id.tv_gourp_count)
    TextView tvGourpCount;
    @BindView(com.game2000.zyqp.R.id.tv_goods_title)
    TextView tvGoodsTitle;
    /**
     * Toggles edit mode and doubles as the save button. It is visible only when the server reports
     * can_modify == 1.
     */
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Condition 1 and condition 2 are kept mutually exclusive. When condition 1 is checked, saving
     * sends the selected time (type 1); otherwise it sends a headcount (type 0).
     */
    @BindView(R.id.cb_league_condition_1)
    CheckBox cbCondition1;
    @BindView(R.id.cb_league_condition_2)
    CheckBox cbCondition2;
    /**
     * Grid of time options filled by the type-1 option request.
     */
    @BindView(R.id.rv_league_time)
    RecyclerView rvLeagueTime;
    /**
     * Grid of headcount options filled by the type-0 option request. Its child order is matched by
     * index against dataEntities.
     */
    @BindView(R.id.rv_league_total_count)
    RecyclerView rvLeagueTotalCount;
    @BindView(R.id.ll_condition_select)
    LinearLayout llConditonSelect;
    /**
     * Holds either "N人" for display or bare digits while focused or picked from the grid; the save
     * path accepts both forms.
     */
    @BindView(R.id.et_league_total_count)
    EditText etLeagueTotalCount;
    @BindView(R.id.cl_league_condition_1)
    ConstraintLayout clLeagueCondition1;
    @BindView(R.id.cl_league_condition_2)
    ConstraintLayout clLeagueCondition2;
    @BindView(R.id.ll_content_container)
    LinearLayout llContentContainer;
    @BindView(com.game2000.zyqp.R.id.ll_user_img_container)
    LinearLayout llUserImgContainer;
    @BindView(R.id.rl_league_container)
    RelativeLayout rlLeagueContainer;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_change_people_num)
    TextView mTvChangePeopleNum;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_prize_desc)
    TextView mTvPrizeDesc;
    @BindView(R.id.tv_league_people)
    TextView mTvLeaguePeople;
    @BindView(R.id.tv_league_time)
    TextView mTvLeagueTime;
    /**
     * Headcount editing panel, shown by tv_change_people_num and hidden again after a successful
     * change.
     */
    @BindView(R.id.cstl_change_people_num)
    ConstraintLayout mCstlChangePeopleNum;


    /**
     * Builds and sends the share card; its listener clears the loading indicator that readyShare
     * shows.
     */
    private ShareHelper shareHelper;
    private LeagueTimeAdapter leagueTimeAdapter;
    /**
     * Headcount options from the last type-0 response, never null. The save path walks it to
     * re-check the matching grid cell.
     */
    private List<LeagueTimeEntity.DataEntity> dataEntities = new ArrayList<>();
    /**
     * True while the user is editing the group terms. Grid clicks and the condition-2 hint only
     * take effect when it is true.
     */
    private boolean isEdit;
    /**
     * Milliseconds left on the group timer as of the last tick. toInvite refuses to share while it
     * is 0 and formats it into the share card.
     */
    private long remainTimeStamp;
    private CountDownTimer countDownTimer;
    /**
     * p_id is overwritten from the server's pintuan_info and is the id sent by every option and
     * modify request. need_num holds the remaining people needed.
     */
    private int need_num, pp_id, p_id, hId;
    private String order_id;
    /**
     * Last successful order-result payload. toInvite reads the goods and group data for the share
     * card from here.
     */
    private BuySuccessEntity buyEntity;
    private LeagueTimeAdapter leagueTotalCountAdapter;
    /**
     * Group size target; changeLeague restores the headcount field to this value when a request
     * fails.
     */
    private int total_number;
    /**
     * People who have already joined; it chooses between the "等" and "共" wording.
     */
    private int suc_number;
    private List<String> mHeadImgList;
    /**
     * Headcount typed in the change panel. Each edit schedules a prize-description request 500 ms
     * later.
     */
    @BindView(R.id.etv_people_num)
    EditText mEtvPeopleNum;
    /**
     * Visible only when the group can be modified, the same rule that applies to tvEdit.
     */
    @BindView(R.id.fl_change)
    FrameLayout mFlChange;
    /**
     * Null until leagueSuccess runs. The debounced runnable tests it with Boolean.TRUE.equals, so
     * a null value counts as "cannot modify" and sends no request.
     */
    private Boolean mCanModify;

    @Override
    protected void initial(Bundle savedInstanceState) {
        // getStringExtra yields null when the extra is absent; the value is passed on to the
        // result request unchanged.
        order_id = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Configured before any content is loaded, so the image-blocking setting is in place for
        // the first page.
        initWebview();
        shareHelper = new ShareHelper(this, 4);
        // readyShare shows a loading indicator before sharing. Both outcomes hide it, and a
        // failure also shows a toast.
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateSuccess() {
                hiddenLoading();
            }

            @Override
            public void onShareCreateError() {
                hiddenLoading();
                ToastUtils.show("分享失败");
            }
        });

        // The same adapter class backs both grids, each with three columns. Nested scrolling is
        // off, so the grids move with the outer NestedScrollView instead of scrolling on their
        // own.
        leagueTimeAdapter = new LeagueTimeAdapter();
        rvLeagueTime.setLayoutManager(new GridLayoutManager(this, 3));
        rvLeagueTime.setAdapter(leagueTimeAdapter);
        rvLeagueTime.setNestedScrollingEnabled(false);
        leagueTotalCountAdapter = new LeagueTimeAdapter();
        rvLeagueTotalCount.setLayoutManager(new GridLayoutManager(this, 3));
        rvLeagueTotalCount.setAdapter(leagueTotalCountAdapter);
        rvLeagueTotalCount.setNestedScrollingEnabled(false);
        // Makes the time grid single-select. Every other child view is cast to CheckBox and
        // unchecked, and the tapped item's value becomes selectLeagueTime, which the save path
        // sends with type 1. Outside edit mode a tap changes nothing here.
        leagueTimeAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<LeagueTimeEntity.DataEntity>() {
            @Override
            public void onItemClick(int position, LeagueTimeEntity.DataEntity data) {
                if (isEdit) {
                    for (int i = 0; i < rvLeagueTime.getChildCount(); i++) {
                        if (i != position) {
                            ((CheckBox) rvLeagueTime.getChildAt(i)).setChecked(false);
                        } else {
                            selectLeagueTime = data.getValue();
                        }
                    }
                }
            }
        });
        // Same single-select rule for headcounts. The value is also written into the field as bare
        // digits, so the save path parses it on the first try; selectLeagueTotalCount is what the
        // focus listener and the exit from edit mode show.
        leagueTotalCountAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<LeagueTimeEntity.DataEntity>() {
            @Override
            public void onItemClick(int position, LeagueTimeEntity.DataEntity data) {
                if (isEdit) {
                    for (int i = 0; i < rvLeagueTotalCount.getChildCount(); i++) {
                        if (i != position) {
                            ((CheckBox) rvLeagueTotalCount.getChildAt(i)).setChecked(false);
                        } else {
                            etLeagueTotalCount.setText(String.valueOf(data.getValue()));
                            selectLeagueTotalCount = data.getValue();
                        }
                    }
                }
            }
        });

        // Handler is created on the UI thread in initial(), so the delayed runnable can read and
        // change views directly.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //修改拼团人数
                if (!StringUtil.isEmpty(mEtvPeopleNum.getText().toString()) && Boolean.TRUE.equals(mCanModify)) {
                    int size = Integer.parseInt(mEtvPeopleNum.getText().toString());
                    // Type 2 only refreshes the prize description. changeLeague still rejects
                    // values outside 2..99 with a toast, and no listener is needed.
                    changeLeague(p_id, 2, size, null);
                }
            }
        };

        mEtvPeopleNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Debounce: each change cancels the pending runnable and schedules it again. Typing
            // "1" then "2" within 500 ms sends a single request for 12. Text set by code also
            // counts, so leagueSuccess writing total_number here triggers a request when
            // mCanModify is already true.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //用户输入结束500毫秒后修改正确(减少接口请求次数)
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs after the listeners and adapters exist, so a fast response finds every view ready.
        initData();

        // Focusing the field swaps the display form "3人" for the bare number "3", so the user
        // edits only digits.
        etLeagueTotalCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etLeagueTotalCount.setText(String.valueOf(selectLeagueTotalCount));
                }

            }
        });
    }

    /**
     * Requests the order result using p_id, pp_id and the intent's order id; the int fields are 0
     * before any response. A 200 with null data does nothing, and any league_status other than 1
     * leaves the views unfilled. The tv_complete path calls this again to redraw the whole screen.
     */
    private void initData() {
        new BuysuccessInteractor(p_id, pp_id, order_id, new Interactor.Callback<ApiResponseEntity<BuySuccessEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<BuySuccessEntity> result) {
                if (result.getCode() == 200) {
                    buyEntity = result.getDatas();
                    if (buyEntity == null) return;
                    // Only status 1 leads to rendering; the league_info text is read but not
                    // shown.
                    int type = buyEntity.getLeague_status();//成团状态，1 为成团
                    String typeTips = buyEntity.getLeague_info();
                    if (type == 1) {//成团
                        leagueSuccess();
                    }
                } else {
                    // Any other code shows the server's message and leaves the screen unfilled.
                    ToastUtils.show(result.getResultMsg());
                }
            }
        }).execute();
    }


    //开团成功
    String testJson = "{\n" +
            "\t\"code\": 200,\n" +
            "\t\"message\": \"\\u64cd\\u4f5c\\u6210\\u529f\",\n" +
            "\t\"datas\": {\n" +
            "\t\t\"goods_info\": {\n" +
            "\t\t\t\"coin\": 0,\n" +
            "\t\t\t\"newcomer_price\": -1,\n" +
            "\t\t\t\"goods_name\": \"\\u6b27\\u6d32\\u7ad92018\\u65b0\\u6b3e\\u5927\\u7801\\u5bbd\\u677e\\u663e\\u7626\\u4e24\\u4ef6\\u5957\\u65f6\\u5c1a\\u6d0b\\u6c14\\u77ed\\u88e4\\u9614\\u817f\\u88e4\\u5957\\u88c5\\u5973\\u590f\\u5b63\",\n" +
            "\t\t\t\"share_title\": \"\\u6709\\u5956\\u62fc\\uff0c60%\\u4e2d\\u5956\\uff0c\\u74dc\\u5206\\uffe518.84\",\n" +
            "\t\t\t\"goods_price\": \"31.40\",\n" +
            "\t\t\t\"goods_marketprice\": \"79\",\n" +
            "\t\t\t\"goods_salenum\": 176,\n" +
            "\t\t\t\"order_amount\": \"31.40\",\n" +
            "\t\t\t\"goods_id\": 100444,\n" +
            "\t\t\t\"service\": [\"\\u5305\\u90ae\", \"\\u62fc\\u56e2\\u770147.6\\u5143\"],\n" +
            "\t\t\t\"goods_image\": \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407589445752_360.jpg\"\n" +
            "\t\t},\n" +
            "\t\t\"pintuan_info\": {\n" +
            "\t\t\t\"status\": 0,\n" +
            "\t\t\t\"p_suc_term\": 1,\n" +
            "\t\t\t\"need_num\": 2,\n" +
            "\t\t\t\"rule\": \"*\\u6210\\u56e2\\u6761\\u4ef6\\u4e8c\\u9009\\u4e00\\n*\\u4e0d\\u6210\\u56e2\\uff0c\\u5219\\u8be5\\u56e2\\u4e0d\\u8fdb\\u884c\\u62bd\\u5956\\uff0c\\u5546\\u54c1\\u7167\\u5e38\\u53d1\\u8d27\\n*\\u6210\\u56e2\\u6700\\u957f\\u65f6\\u95f4\\u4e3a24\\u5c0f\\u65f6\",\n" +
            "\t\t\t\"over_time\": 86395,\n" +
            "\t\t\t\"total_number\": 3,\n" +
            "\t\t\t\"suc_number\": 1,\n" +
            "\t\t\t\"type\": 3,\n" +
            "\t\t\t\"h_id\": 0,\n" +
            "\t\t\t\"can_modify\": 1,\n" +
            "\t\t\t\"p_id\": 1471,\n" +
            "\t\t\t\"headimgs\": [\"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/avatar\\/13\\/9d6d81cdbc7d6da782ce4809d0b42f7c.jpg\"]\n" +
            "\t\t},\n" +
            "\t\t\"goods_detail\": [\"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838409968813699.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838411497469513.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407484624625.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407843000359.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407427812377.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407649039416.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407553847701.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407762889519.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407733857318.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407407168826.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407877988083.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407625244253.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407674418759.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407693001927.jpg\", \"https:\\/\\/img.shop.example\\/data\\/upload\\/shop\\/seller\\/goods\\/10\\/10_05838407791486295.jpg\"],\n" +
            "\t\t\"league_status\": 1,\n" +
            "\t\t\"league_info\": \"\",\n" +
            "\t\t\"tuan_success\": 1\n" +
            "\t}\n" +
            "}";


    /**
     * 获取可选拼团时间
     */
    private void getTuanTime() {
        // Type 1 asks the option endpoint for time choices; getTuanUserNum uses the same
        // interactor with type 0 for headcounts.
        int type = 1;
        new GetTuanTimeInteractor(p_id, type, new Interactor.Callback<ApiResponseEntity<LeagueTimeEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<LeagueTimeEntity> result) {
                // A 200 with null data is ignored; any other code shows the server's message.
                if (result.getResultCode() == 200) {
                    LeagueTimeEntity data = result.getDatas();
                    if (data != null) {
                        setLeagueTime(data);
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        }).execute();
    }

    /**
     * Value of the chosen time option. It stays 0 until the server marks an option or the user
     * taps one.
     */
    private int selectLeagueTime;
    /**
     * Value of the chosen headcount option, shared by the grid, the focus listener, the save path
     * and the tv_complete path.
     */
    private int selectLeagueTotalCount;
    private int[][] statusArr = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
    private int[] normalColorArr = new int[]{R.color.colorWhite, R.color.colorWhite};   // 文字
    private int[] editColorArr = new int[]{R.color.colorWhite, R.color.colorWhite};   // 文字

    /**
     * 设置团人数
     *
     * @param leagueTime
     */
    private void setLeagueUserNum(LeagueTimeEntity leagueTime) {
        // A null list becomes an empty one, so the save loop runs zero times. An empty list leaves
        // the adapter's previous items in place. When several items have select == 1, the last one
        // wins: with values 2, 3, 5 and the mark on 3, the count becomes 3 and the field reads
        // "3人". This overrides the total_number text leagueSuccess wrote.
        dataEntities = leagueTime.getList();
        if (dataEntities == null) {
            dataEntities = new ArrayList<>();
        }
        if (dataEntities.size() > 0) {
            leagueTotalCountAdapter.setDatas(dataEntities);
        }
        for (LeagueTimeEntity.DataEntity data : dataEntities) {
            if (data.getSelect() == 1) {
                selectLeagueTotalCount = data.getValue();
                etLeagueTotalCount.setText(data.getValue() + "人");
            }
        }


    }

    /**
     * 设置拼团时间
     *
     * @param leagueTime
     */
    private void setLeagueTime(LeagueTimeEntity leagueTime) {
        // Unlike the headcount version, a null list returns without touching the field. As above,
        // an empty list leaves the adapter untouched and the last marked option wins.
        List<LeagueTimeEntity.DataEntity> datas = leagueTime.getList();
        if (datas == null) {
            return;
        }
        if (datas.size() > 0) {
            leagueTimeAdapter.setDatas(datas);
        }
        for (LeagueTimeEntity.DataEntity data : datas) {
            if (data.getSelect() == 1) {
                selectLeagueTime = data.getValue();
            }
        }

    }


    /**
     * 成团成功回调
     */
    private void leagueSuccess() {
        // Each block below runs only when its part of the payload is present.
        BuySuccessEntity.GoodsInfoDataBean goodsInfo = buyEntity.getGoods_info();
        BuySuccessEntity.LeagueInfoDataBean pintuanInfo = buyEntity.getPintuan_info();
        if (goodsInfo != null) {
            goodsInfo.getCoin();
            String goods_name = goodsInfo.getGoods_name();
            float order_amount = goodsInfo.getOrder_amount();
            goodsInfo.getGoods_id();
            String goods_image = goodsInfo.getGoods_image();
            List<String> service = goodsInfo.getService();
            tvGoodsTitle.setText(goods_name);
            // order_amount is a float, so 31.4 is shown as "¥31.4" using float's string form.
            tvGoodsPrice.setText("¥" + order_amount);
            tvGourpCount.setText("已拼" + goodsInfo.getGoods_salenum() + "件");
            ImageLoader.load(goods_image, ivGoodsImg, R.drawable.ipin_icon_goods_thumb_default);
            // Service tags: none hides both labels; one shows only the first label and leaves the
            // second label's visibility as it was; two or more show the first two and ignore the
            // rest.
            int count = service == null ? 0 : service.size();
            if (service != null && count != 0) {
                if (count == 1) {//1个标签
                    tvExpressFree.setVisibility(View.VISIBLE);
                    tvExpressFree.setText(service.get(0));
                } else {//两个标签
                    tvExpressFree.setVisibility(View.VISIBLE);
                    tvSaveMoney.setVisibility(View.VISIBLE);
                    tvExpressFree.setText(service.get(0));
                    tvSaveMoney.setText(service.get(1));
                }
            } else {
                tvExpressFree.setVisibility(View.GONE);
                tvSaveMoney.setVisibility(View.GONE);
            }
        }

        if (pintuanInfo != null) {
            // Must be set before mEtvPeopleNum gets its text below, because the debounced runnable
            // reads it.
            mCanModify = pintuanInfo.getCan_modify() == 1;
            tvEdit.setVisibility(mCanModify ? View.VISIBLE : View.GONE);
            mFlChange.setVisibility(mCanModify ? View.VISIBLE : View.GONE);
            need_num = pintuanInfo.getNeed_num();//成团人数
            long over_time = pintuanInfo.getOver_time();//剩余成团时间
            p_id = pintuanInfo.getP_id();
            mHeadImgList = pintuanInfo.getHeadimgs();//头像链接列表
            // A need_num of 0 means no one else is needed: the success text replaces both
            // condition blocks, the rule is hidden and the button reads "查看订单". The button still
            // calls toInvite.
            if (need_num == 0) {
                spellGroupSuccessText.setVisibility(View.VISIBLE);
                paySuccessCliqueCondition.setVisibility(View.GONE);
                mLlPaySuccessCliqueConditionNew.setVisibility(View.GONE);
                btnInvite.setText("查看订单");
                tvRule.setVisibility(View.GONE);
            } else {
                mTvLeaguePeople.setText(String.format(getString(R.string.league_info_about_people), need_num));
                String rule = pintuanInfo.getRule();
                tvRule.setText(rule);
            }
            // p_suc_term 0 selects condition 2 and any other value selects condition 1; each
            // checkbox shows its own layout.
            if (pintuanInfo.getP_suc_term() == 0) {
                cbCondition1.setChecked(false);
                cbCondition2.setChecked(true);
                clLeagueCondition1.setVisibility(View.GONE);
                clLeagueCondition2.setVisibility(View.VISIBLE);
            } else {
                cbCondition1.setChecked(true);
                cbCondition2.setChecked(false);
                clLeagueCondition1.setVisibility(View.VISIBLE);
                clLeagueCondition2.setVisibility(View.GONE);
            }

            // Both boxes stay read-only until edit mode enables them.
            cbCondition1.setEnabled(false);//拼团条件点不可点击
            cbCondition2.setEnabled(false);
            // over_time is in seconds; 3600 becomes 3,600,000 ms. With 0 or less no timer starts,
            // so remainTimeStamp keeps its earlier value (0 on first load) and sharing is refused.
            if (over_time > 0L) {
                long time = over_time * 1000;
                initCoutDownTime(time);
            }
            total_number = pintuanInfo.getTotal_number();
            showHeadImgList(total_number, mHeadImgList);
            // This setText fires the text watcher, so a modifiable group gets a prize-description
            // request 500 ms later.
            mEtvPeopleNum.setText(String.valueOf(total_number));
            suc_number = pintuanInfo.getSuc_number();//已参团人数
            // Display form with the "人" suffix; the type-0 option response may replace it.
            etLeagueTotalCount.setText(String.valueOf(total_number) + "人");
            if (suc_number > HEAD_IMG_SHOW_COUNT) {
                tvLeagueSuccessCount.setText(String.format("等%d人", suc_number));
            } else {
                tvLeagueSuccessCount.setText(String.format("共%d人", suc_number));
            }
            int people = total_number - suc_number;//拼团剩余人数
        }

        // Each detail image URL becomes an img tag. In the outer template "%%" yields a literal
        // "%", so the onload script sets every image to width 100% and auto height. JavaScript is
        // enabled in initWebview so this script can run.
        List<String> goodsDetail = buyEntity.getGoods_detail();
        if (goodsDetail != null && goodsDetail.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < goodsDetail.size(); i++) {
                String html = "<img src=\"%s\" />";
                String format = String.format(html, goodsDetail.get(i));
                sb.append(format);
            }
            String content = String.format("<html> \n <head> \n <style type=\"text/css\"> \n body {font-size:15px; margin: 0; padding: 0}\n </style> \n </head> \n <body><script type='text/javascript'>window.onload = function(){\n var $img = document.getElementsByTagName('img');\n for(var p in  $img){\n $img[p].style.width = '100%%';\n $img[p].style.height ='auto'\n }\n }</script>%s</body></html>", sb.toString());
            // An empty base URL; each image carries its own full address.
            webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        }

        // Both option requests use the p_id just taken from the response and complete
        // independently.
        getTuanTime();
        getTuanUserNum();
    }

    /**
     * Rebuilds the avatar row. A null list leaves the old row in place. Slots are
     * min(total_number, 6) and images are min(list size, slots). With total 4 and 2 URLs there are
     * 4 slots: the first 2 load avatars and the last 2 receive an empty URL with the unknown-head
     * drawable as the fallback.
     */
    private void showHeadImgList(int total_number, List<String> headImgList) {
        if (headImgList != null) {
            llUserImgContainer.removeAllViews();
            int headImgShowCount = HEAD_IMG_SHOW_COUNT;
            if (total_number > headImgShowCount) {
                total_number = headImgShowCount;
            }
            // 有头像的位置数，其余位置显示默认头像
            int imgCount;
            if (headImgList.size() > total_number) {
                imgCount = total_number;
            } else {
                imgCount = headImgList.size();
            }
            for (int i = 0; i < total_number; i++) {
                String imgUrl = "";
                if (imgCount > i) {
                    imgUrl = headImgList.get(i);
                }

                // Inflated without a parent, so the root usually has no layout params and new
                // wrap-content params are built below.
                View rootView = LayoutInflater.from(this).inflate(R.layout.ipin_item_league_headimg, null, false);

                //团长
                if (i == 0) {
                    View tvLeader = rootView.findViewById(R.id.tv_league_leader);
                    tvLeader.setVisibility(View.VISIBLE);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The first slot has no margin, the second gets 8dp of space and every later slot
                // gets -8dp, so it overlaps the one before it. The values are converted to pixels
                // for the screen density.
                int leftMargin = 0;
                switch (i) {
                    case 0:
                        leftMargin = 0;
                        break;
                    case 1:
                        leftMargin = 8;
                        break;
                    default:
                        leftMargin = -8;
                }
                leftMargin = UIHelper.dipToPx(this, leftMargin);
                layoutParams.leftMargin = leftMargin;//重叠层叠
                rootView.setLayoutParams(layoutParams);
                CircleImageView civHead = (CircleImageView) rootView.findViewById(R.id.civ_head_img);
                ImageLoader.load(imgUrl, civHead, R.drawable.ipin_icon_head_unknow);
                llUserImgContainer.addView(rootView);
            }
        }
    }


    /**
     * Fetches headcount options with type 0 and passes them to setLeagueUserNum; error handling
     * matches getTuanTime.
     */
    private void getTuanUserNum() {
        int type = 0;
        new GetTuanTimeInteractor(p_id, type, new Interactor.Callback<ApiResponseEntity<LeagueTimeEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<LeagueTimeEntity> result) {
                if (result.getResultCode() == 200) {
                    LeagueTimeEntity data = result.getDatas();
                    if (data != null) {
                        setLeagueUserNum(data);
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        }).execute();
    }


    /**
     * Network images are blocked until the page finishes, so the HTML lays out first.
     * onPageFinished then unblocks them and turns automatic image loading on if it was off.
     */
    private void initWebview() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same WebView instead of an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * ButterKnife routes clicks on the listed ids here; an id with no case below does nothing.
     */
    @OnClick({R.id.btn_invite, R.id.tv_edit, R.id.cb_league_condition_1, R.id.cb_league_condition_2, 2131296897, R.id.tv_change_people_num, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite://分享给朋友
                toInvite();
                break;
            case R.id.cb_league_condition_1:
            case R.id.cb_league_condition_2:
                conditionChange(view.getId());
                break;
            // Leaving edit mode saves first. The toggle below then runs whether or not
            // changeLeague accepted the value: a count of 1 shows a toast, yet the screen still
            // leaves edit mode. Only a parse failure returns early and keeps edit mode on.
            case R.id.tv_edit://切换编辑状态
                //修改拼团数量或者时间
                if (isEdit) {
                    //保存编辑的信息
                    int type = 0;
                    int code = 0;
                    if (cbCondition1.isChecked()) {
                        // type为1选择拼团时间
                        type = 1;
                        code = selectLeagueTime;
                    }
                    //保存拼团人数
                    if (type == 0) {
                        // The field holds either plain digits or "N人". On a parse failure the last
                        // character is dropped ("12人" becomes "12"), and any other form shows a
                        // toast and stays in edit mode.
                        try {
                            selectLeagueTotalCount = Integer.parseInt(etLeagueTotalCount.getText().toString());
                        } catch (NumberFormatException e) {
                            String countStr = etLeagueTotalCount.getText().toString();
                            try {
                                countStr = countStr.substring(0, countStr.length() - 1);
                                selectLeagueTotalCount = Integer.parseInt(countStr);
                            } catch (NumberFormatException | IndexOutOfBoundsException e2) {
                                ToastUtils.show("请输入正确的拼团人数");
                                return;
                            }
                        }

                        // Re-checks the headcount grid so only the cell whose value equals the
                        // saved count stays checked, matching children to dataEntities by index.
                        for (int i = 0; i < dataEntities.size(); i++) {
                            if (rvLeagueTotalCount != null) {
                                ((CheckBox) rvLeagueTotalCount.getChildAt(i)).setChecked((selectLeagueTotalCount == dataEntities.get(i).getValue()));
                            }
                        }
                        code = selectLeagueTotalCount;
                    }

                    // No listener is passed, so success updates counts and the timer but does not
                    // reload the page.
                    changeLeague(p_id, type, code, null);
                }
                // The flag and the button label change first; adapters and checkboxes are then
                // switched to the new mode.
                isEdit = !isEdit;
                tvEdit.setText(isEdit ? "保存" : "修改");
                leagueTimeAdapter.setisEdit(isEdit);
                leagueTotalCountAdapter.setisEdit(isEdit);
                cbCondition1.setEnabled(isEdit);
                cbCondition2.setEnabled(isEdit);
                // Entering edit mode clears focus from the count field, so the focus listener runs
                // again when the user taps it. The hint shown depends on the checked condition,
                // and the edit-style drawables and colors are applied.
                if (isEdit) {
                    etLeagueTotalCount.clearFocus();
                    if (cbCondition1.isChecked()) {
                        tvCountDownTimeInfo.setVisibility(View.VISIBLE);
                        tvLeagueCountInfo.setVisibility(View.GONE);
                    } else {
                        tvLeagueCountInfo.setText("*成团人数不得少于当前人数");
                        tvCountDownTimeInfo.setVisibility(View.GONE);
                        tvLeagueCountInfo.setVisibility(View.VISIBLE);
                    }
                    cbCondition1.setBackground(getResources().getDrawable(R.drawable.select_league_condition_bg_edit));
                    cbCondition2.setBackground(getResources().getDrawable(R.drawable.select_league_condition_bg_edit));
                    cbCondition1.setTextColor(getResources().getColorStateList(R.color.select_league_condition_txt_edit));
                    cbCondition2.setTextColor(getResources().getColorStateList(R.color.select_league_condition_txt_edit));
                    int childCount = rvLeagueTime.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        rvLeagueTime.getChildAt(i).setEnabled(true);
                    }
                    int childCount2 = rvLeagueTotalCount.getChildCount();
                    for (int i = 0; i < childCount2; i++) {
                        rvLeagueTotalCount.getChildAt(i).setEnabled(true);
                    }
                    etLeagueTotalCount.setEnabled(true);

                } else {
                    tvLeagueCountInfo.setVisibility(View.VISIBLE);
                    tvCountDownTimeInfo.setVisibility(View.VISIBLE);
                    cbCondition1.setBackground(getResources().getDrawable(R.drawable.select_league_condition_bg));
                    cbCondition2.setBackground(getResources().getDrawable(R.drawable.select_league_condition_bg));
                    cbCondition1.setTextColor(getResources().getColorStateList(R.color.select_league_condition_txt));
                    cbCondition2.setTextColor(getResources().getColorStateList(R.color.select_league_condition_txt));
                    int childCount = rvLeagueTime.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        rvLeagueTime.getChildAt(i).setEnabled(false);
                    }
                    int childCount2 = rvLeagueTotalCount.getChildCount();
                    for (int i = 0; i < childCount2; i++) {
                        rvLeagueTotalCount.getChildAt(i).setEnabled(false);
                    }
                    etLeagueTotalCount.setEnabled(false);
                    etLeagueTotalCount.setText(selectLeagueTotalCount + "人");
                }
                break;

            // Only reveals the headcount panel; nothing is sent until tv_complete.
            case R.id.tv_change_people_num://修改人数
                mTvChangePeopleNum.setVisibility(View.GONE);
                mTvComplete.setVisibility(View.VISIBLE);
                mCstlChangePeopleNum.setVisibility(View.VISIBLE);
                break;


            // Empty input gets a toast and no request. On success the listener hides the panel,
            // scrolls to the top once the layout pass has run, and calls initData to redraw
            // everything from the server.
            case R.id.tv_complete://修改完成

                if (StringUtil.isEmpty(mEtvPeopleNum.getText().toString())) {
                    ToastUtils.show("拼团人数不得为空！");
                    return;
                }
                selectLeagueTotalCount = Integer.parseInt(mEtvPeopleNum.getText().toString());
                changeLeague(p_id, 0, selectLeagueTotalCount, new OnChangeLeagueListener() {
                    @Override
                    public void onChange() {
                        mTvChangePeopleNum.setVisibility(View.VISIBLE);
                        mTvComplete.setVisibility(View.GONE);
                        mCstlChangePeopleNum.setVisibility(View.GONE);
                        mNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mNestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                            }
                        });

                        initData();
                    }
                });
                break;
        }
    }

    /**
     * 修改拼团人数或时间，type 为 2 时只刷新奖励说明
     */
    private void changeLeague(int p_id, int type, int code, OnChangeLeagueListener onChangeLeagueListener) {
        if (type == 0 || type == 2) {
            if (code <= 1) {
                ToastUtils.show("成团人数不少于2人");
                return;
            }
            if (code > 99) {
                ToastUtils.show("成团人数不多于99人");
                return;
            }
        }
        showLoading();
        new ModifyTuanInteractor(p_id, code, type, new Interactor.Callback<ApiResponseEntity<ModifyTuanEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<ModifyTuanEntity> result) {
                hiddenLoading();
                if (result.getResultCode() == 200) {
                    // Types 0 and 1 update the counts and restart the timer; type 2 only rewrites
                    // the prize text.
                    switch (type) {
                        case 0://修改拼团人数
                        case 1://修改拼团时间
                            ModifyTuanEntity data = result.getDatas();
                            // These fields are not copied into buyEntity, and toInvite reads its
                            // counts from buyEntity, which only initData refreshes.
                            need_num = data.getNeed_num();
                            total_number = data.getTotal_number();
                            suc_number = data.getSuc_number();
                            mTvLeaguePeople.setText(String.format(getString(R.string.league_info_about_people), need_num));
                            int over_time = data.getOver_time();
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // over_time is in seconds and is widened to long before multiplying,
                            // so 7200 becomes 7,200,000 ms. A value of 0 or less shows zeros
                            // without starting a timer.
                            if (over_time > 0) {
                                long time = (long) (over_time) * 1000;
                                initCoutDownTime(time);
                            } else {
                                tvCountDownTimeInfo.setText(String.format("距离开奖时间%s", "00:00:00"));
                            }
                            // The listener runs only after a successful type-0 or type-1 change.
                            if (onChangeLeagueListener != null) {
                                onChangeLeagueListener.onChange();
                            }
                            break;

                        case 2:
                            ModifyTuanEntity modifyTuanEntity = result.getDatas();
                            mTvPrizeDesc.setText(String.format(getString(R.string.prize_desc), modifyTuanEntity.getPrize_msg()));
                            break;
                    }

                } else {
                    // On failure the field falls back to the last known total, and the prize text
                    // shows a dash placeholder.
                    etLeagueTotalCount.setText(total_number + "人");
                    mTvPrizeDesc.setText(String.format(getString(R.string.prize_desc), "————"));
                    ToastUtils.show(result.getMessage());
                }
            }
        }).execute();
    }

    /**
     * 修改拼团条件
     *
     * @param resId
     */
    private void conditionChange(int resId) {
        if (resId == R.id.cb_league_condition_1) {
            tvCountDownTimeInfo.setVisibility(View.VISIBLE);
            tvLeagueCountInfo.setVisibility(View.GONE);
            cbCondition2.setChecked(false);
            clLeagueCondition1.setVisibility(View.VISIBLE);
            clLeagueCondition2.setVisibility(View.GONE);
        } else {
            if (isEdit) {
                tvLeagueCountInfo.setText("*成团人数不得少于当前人数");
            }
            tvLeagueCountInfo.setVisibility(View.VISIBLE);
            tvCountDownTimeInfo.setVisibility(View.GONE);
            cbCondition1.setChecked(false);
            clLeagueCondition1.setVisibility(View.GONE);
            clLeagueCondition2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 参团最后时间倒计时
     */
    public void initCoutDownTime(long timeLine) {
        // Starts at once and ticks every second. Each tick updates both time labels and
        // remainTimeStamp. onFinish rewrites one label and resets remainTimeStamp to 0. Any
        // earlier timer is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeLine, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both labels show the same formatted remainder, and the value stored here is what
                // toInvite checks and formats for the share card.
                remainTimeStamp = millisUntilFinished;
                String format = StringUtil.timestamp2HourMinSec(remainTimeStamp);
                tvCountDownTimeInfo.setText(String.format("距离开奖时间%s", format));
                mTvLeagueTime.setText(String.format(getString(R.string.league_info_about_time), format));
            }

            @Override
            public void onFinish() {
                // Only tvCountDownTimeInfo is reset; mTvLeagueTime keeps the text from its last
                // tick.
                remainTimeStamp = 0;
                tvCountDownTimeInfo.setText(String.format("距离开奖时间%s", "00:00:00"));
            }
        };
        countDownTimer.start();
    }


    /**
     * 分享给朋友
     */
    private void toInvite() {
        // A value of 0 means no tick has arrived, either because no timer was started or because
        // one was started but has not ticked yet, or that the countdown has finished.
        if (remainTimeStamp == 0) {
            ToastUtils.show("拼团时间已过期，分享无效！");
            return;
        }
        // Without a loaded payload nothing happens and no loading indicator is shown.
        if (buyEntity != null) {
            BuySuccessEntity.GoodsInfoDataBean goodsInfo = buyEntity.getGoods_info();
            BuySuccessEntity.LeagueInfoDataBean leagueInfo = buyEntity.getPintuan_info();
            leagueInfo.getType();
            // p_id and hId are refreshed from the stored payload before they go into the share
            // card.
            p_id = leagueInfo.getP_id();
            hId = leagueInfo.getH_id();

            int id = Integer.valueOf(buyEntity.getGoods_info().getGoods_id());
            GoodsShareBean2 goodsShareBean2 = new GoodsShareBean2();
            goodsShareBean2.setGoods_id(id);
            String goods_image = goodsInfo.getGoods_image();
            goodsShareBean2.setGoods_image_url(goods_image);
            String name = goodsInfo.getGoods_name();
            goodsShareBean2.setGoods_name(name);
            goodsShareBean2.setGoods_price(String.valueOf(goodsInfo.getGoods_price()));
            goodsShareBean2.setSaveMoney(goodsInfo.getSave_money());
            goodsShareBean2.setSellNum(goodsInfo.getSale_num());
            List<String> headImgs = leagueInfo.getHeadimgs();
            goodsShareBean2.setHeadImgs(headImgs);
            int totalPeopleNum = leagueInfo.getTotal_number();
            goodsShareBean2.setTotalPeopleNum(totalPeopleNum);
            int NeedPeopleNum = leagueInfo.getNeed_num();
            goodsShareBean2.setNeedPeopleNum(NeedPeopleNum);
            // The remaining time is taken when the button is tapped, so the card shows the
            // countdown at that moment.
            String remainDuration = StringUtil.timestamp2HourMinSec(remainTimeStamp);
            goodsShareBean2.setRemainDuration(remainDuration);
            float newcomer_price = goodsInfo.getNewcomer_price();
            // Values of -1 or below leave the newcomer price unset on the card.
            if (newcomer_price > -1.0f) {
                goodsShareBean2.setNewuser_price(String.valueOf(newcomer_price));
            }
            goodsShareBean2.setP_id(p_id);
            goodsShareBean2.setH_id(hId);
            goodsShareBean2.setType(3);
            readyShare(goodsShareBean2);
        }
    }

    /**
     * The share listener set in initial() hides this loading indicator on both success and error.
     */
    private void readyShare(GoodsShareBean2 goodsShareBean) {
        showLoading();
        shareHelper.shareGoodsToApp(goodsShareBean);
    }

    /**
     * Cancelling the timer stops further ticks from writing to views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives activity results here so it can finish share flows started from
        // this screen.
        UMShareAPI.get(PaySuccessActivity2.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The caller always gets RESULT_OK, whether or not the user changed anything.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_pay_success2;
    }

    @Override
    protected String getTitleResource() {
        return "支付成功";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
