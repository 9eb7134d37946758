/*
 * Shows shipping details for one order: carrier logo, name, tracking number, phone and a vertical
 * trace of status entries. initial reads the order number from the intent; if it is non-empty,
 * initData runs an ExpressDetailInteractor. On a 200 result the response either fills the views
 * with placeholder text or goes to resp2LocalData, which maps it into an ExpressDetailBean, fills
 * the header views and adds one inflated row per trace entry through addItem. The copy control
 * puts the shown tracking number on the clipboard.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.trade.bean.ExpressDetailBean;
import com.valmeren.zyqp.module.trade.entity.ExpressDetailEntity;
import com.valmeren.zyqp.module.trade.interactor.ExpressDetailInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.UnderLineLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpressDetailActivity extends BaseActivity {

    /**
     * The same key is written by toExpressDetailActivity and read in initial; both sides must use
     * it for the order number to arrive.
     */
    private static String EXTRA_TRADE_NO = "extra_trade_no";
    @BindView(R.id.iv_express_icon)
    ImageView ivExpressIcon;
    @BindView(R.id.tv_express_comp_name)
    TextView tvExpressCompName; //物流名称
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo; //物流编号
    @BindView(R.id.tv_express_no_copy)
    TextView tvExpressNoCopy;//复制物流编号
    @BindView(R.id.tv_express_phone)
    TextView tvExpressPhone;
    @BindView(R.id.ull_express_trace)
    UnderLineLinearLayout ullExpressTrace; //轨迹展示

    private String tradeNo;

    @Override
    protected void initial(Bundle savedInstanceState) {

        tradeNo = getIntent().getStringExtra(EXTRA_TRADE_NO);
        // A missing or empty order number sends no request, so the views keep what the layout
        // gives them.
        if (!TextUtils.isEmpty(tradeNo)) {
            //获取物流信息
            initData();
        }

    }

    /**
     * 获取物流信息
     */
    private void initData() {
        showLoading();
        ExpressDetailInteractor interactor = new ExpressDetailInteractor(tradeNo,new Interactor.Callback<ApiResponseEntity<ExpressDetailEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<ExpressDetailEntity> data) {
                hiddenLoading();
                // Codes other than 200 only hide loading; no message is shown and the views keep
                // their layout contents.
                if (data.getResultCode() == 200) {
                    ExpressDetailEntity expressDetailEntity = data.getResultData();
                    //处理数据
                    if (expressDetailEntity == null) {
                        //设置默认值
                        ivExpressIcon.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_goods_thumb_default));
                        tvExpressCompName.setText("暂无数据");
                        tvExpressNo.setText("暂无数据");
                        tvExpressPhone.setText("暂无数据");
                        // INVISIBLE keeps the control's space in the layout and stops it taking
                        // clicks, so the placeholder text cannot be copied.
                        tvExpressNoCopy.setVisibility(View.INVISIBLE);
                    } else {
                        resp2LocalData(expressDetailEntity);
                    }
                }
            }
        });
        interactor.execute();
    }

    /**
     * 物流详情数据转换
     */
    private void resp2LocalData(ExpressDetailEntity resultEntity) {
        if (resultEntity == null){
            return;
        }
        ExpressDetailBean expressDetailBean = new ExpressDetailBean();
        expressDetailBean.setExpressCompName(resultEntity.getName());
        expressDetailBean.setExpressNo(resultEntity.getExpress_code());
        expressDetailBean.setExpressPhone(resultEntity.getPhone());
        expressDetailBean.setExpressLogoUrl(resultEntity.getThumb());
        List<ExpressDetailEntity.DataBean> dataBeanList = resultEntity.getInfo();
        List<ExpressDetailBean.DataBean> list = new ArrayList<>();
        // Both branches set a list, so getTraceList below is never null; with no entries it is
        // empty and no rows are added.
        if (dataBeanList != null && dataBeanList.size() != 0) {
            //循环转换
            for (int i = dataBeanList.size() - 1; i >= 0; i--) {
                ExpressDetailEntity.DataBean dataBean = dataBeanList.get(i);
                ExpressDetailBean.DataBean bean = new ExpressDetailBean.DataBean();
                bean.setContent(dataBean.getStatus());
                bean.setTime(dataBean.getTime());
                list.add(bean);
            }
            expressDetailBean.setTraceList(list);
        } else {
            expressDetailBean.setTraceList(list);
        }
        tvExpressCompName.setText(expressDetailBean.getExpressCompName());
        tvExpressNo.setText(expressDetailBean.getExpressNo());
        tvExpressPhone.setText(expressDetailBean.getExpressPhone());
        ImageLoader.load(expressDetailBean.getExpressLogoUrl(),ivExpressIcon);
        List<ExpressDetailBean.DataBean> dataBeans = expressDetailBean.getTraceList();
        // Rows are appended in list order, so position 0 is the first row added to the trace
        // layout.
        for (int i = 0; i < dataBeans.size(); i++) {
            ExpressDetailBean.DataBean item = dataBeans.get(i);
            addItem(item.getContent(), item.getTime(), i);
        }
    }

    private void addItem(String content, String time, int position) {
        // time must match this pattern; if parsing throws ParseException, dateStr and timeStr stay
        // empty and the row shows only its content.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = "";
        String timeStr = "";
        try {
            Date date = simpleDateFormat.parse(time);
            dateStr = new SimpleDateFormat("MM-dd").format(date);
            timeStr = new SimpleDateFormat("HH:mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Passing the trace layout as parent with attachToRoot false gives the row that parent's
        // layout params, while addView below does the attaching.
        View itemView = LayoutInflater.from(this).inflate(R.layout.ipin_express_item_trace_vertical, ullExpressTrace, false);
        TextView tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        TextView etvContent = (TextView) itemView.findViewById(com.game2000.zyqp.R.id.etv_content);

        tvDate.setText(dateStr);
        tvTime.setText(timeStr);
        etvContent.setText(content);
        // Only row 0, which after the reversal is the last entry of the server list, gets the
        // highlight color.
        if (position == 0){
            //第一条记录,设置高亮颜色
            tvDate.setTextColor(getResources().getColor(R.color.expressPointColorLast));
            tvTime.setTextColor(getResources().getColor(R.color.expressPointColorLast));
            etvContent.setTextColor(getResources().getColor(R.color.expressPointColorLast));
        }
        ullExpressTrace.addView(itemView);
    }

    @OnClick({R.id.tv_express_no_copy})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_express_no_copy) {
            //复制物流单号到剪切板
            String expressNo = tvExpressNo.getText().toString().trim();
            // An empty number copies nothing and shows no toast.
            if (!TextUtils.isEmpty(expressNo)) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", expressNo);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show("已复制快递单号到剪切板");
            }
        }
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_express_detail;
    }

    @Override
    protected String getTitleResource() {
        return "查看物流";
    }

    /**
     * 跳转
     */
    public static void toExpressDetailActivity(Context context,String tradeNo){
        Intent intent = new Intent(context,ExpressDetailActivity.class);
        intent.putExtra(EXTRA_TRADE_NO,tradeNo);
        context.startActivity(intent);
    }
}
