/*
 * Shows the outcome of a single home-goods payment. initView reads the pay_sn extra and asks the
 * view model for that payment's details. The LiveData observer set up in createViewModel turns
 * each status into a loading dialog, a failure toast or a call to initData. initData fills in the
 * order state, receiver, address and a styled amount, keeps order_id for the order-detail button,
 * and hands goods_list to a two-column recommendation grid. The two buttons either close this
 * screen along with the goods detail page or open the order detail web page.
 */
package com.valmeren.zyqp.module.buy.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.module.buy.adapter.HomeGoodsRecommendAdapter
import com.valmeren.zyqp.module.buy.viewmodel.impl.HomeGoodsViewModelImpl
import com.valmeren.zyqp.result.HomeGoodsSingePaySucResult
import com.valmeren.zyqp.util.ImageLoader
import com.valmeren.zyqp.util.JumpUtils
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.GoodsDetailWebViewActivity
import com.dtston.beautyinstrument.util.DisplayUtils
import com.galsavia.beautyinstrument.util.ActivityStack

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.ipin_activity_pay_home_single_success.*

class HomeSinglePaySuccessActivity : BaseActivity3<HomeGoodsViewModelImpl>() {
    private var mHomeGoodsRecommendAdapter: HomeGoodsRecommendAdapter? = null
    private var paySn: String = ""
    // Stays 0 until initData copies order_id from the result, and btn_check_order builds its URL
    // from whatever value it holds when tapped.
    private var orderId: Int = 0

    override fun getLayoutResID(): Int {
        return R.layout.ipin_activity_pay_home_single_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleText(R.string.pay_success)
        paySn = intent.getStringExtra("pay_sn")
        // The answer comes back through the observer registered in createViewModel, not as a
        // return value.
        mViewModel?.requestGetSinglePaySucInfo(paySn)
    }

    override fun createViewModel(): HomeGoodsViewModelImpl? {
        val viewModel = ViewModelProviders.of(this).get(HomeGoodsViewModelImpl::class.java)
        viewModel.run {
            // The observer is tied to this activity's lifecycle, so updates are delivered only
            // while the screen is active.
            getSinglePaySucInfoLiveData().observe(this@HomeSinglePaySuccessActivity, Observer {
                // Each status is handled separately: "net_loading" and "net_hideloading" toggle
                // the dialog, "net_failed" toasts the response message, and "net_success" calls
                // initData only when datas is non-null.
                when (it?.status) {
                    "net_loading" -> showLoading()
                    "net_hideloading" -> hiddenLoading()
                    "net_failed" -> ToastUtils.show(it?.data?.message)
                    "net_success" -> it?.data?.datas?.let { data ->
                        initData(data)
                    }
                }
            })

        }
        return viewModel
    }

    override fun createRxBus(): Disposable? {
        return null
    }

    private fun initData(data: HomeGoodsSingePaySucResult.DatasBean) {
        orderId = data.order_id
        tv_pay_title.text = data.order_state_title
        tv_pay_subtitle.text = data.order_state_subtitle
        ImageLoader.load(data.order_state_image, iv_state_icon)
        tv_receiver.text = String.format(getString(R.string.receiver_placeholder), data.reciver_name, data.reciver_phone)
        tv_address.text = String.format(getString(R.string.address_placeholder), data.reciver_address)
        var str = String.format(getString(R.string.real_price_placeholder), data.order_amount)
        val fakePriceIndex = str.indexOf("\uffe5")
        val spannableString = SpannableString(str)
        spannableString.setSpan(AbsoluteSizeSpan(DisplayUtils.sp2px(20f)), fakePriceIndex + 1, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.prog_end_color)), fakePriceIndex, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_total_price.text = spannableString
        // A null goods_list leaves the grid without an adapter.
        data.goods_list?.let {
            initRecyclerView(it)
        }
    }

    private fun initRecyclerView(goods_list: List<HomeGoodsSingePaySucResult.DatasBean.GoodsListBean>) {
        val gridLayoutManager = GridLayoutManager(this, 2)
        rv_recommend_goods.layoutManager = gridLayoutManager
        // The adapter is created once and reused, while the click listener and data are replaced
        // on every call.
        if (mHomeGoodsRecommendAdapter == null)
            mHomeGoodsRecommendAdapter = HomeGoodsRecommendAdapter()
        mHomeGoodsRecommendAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.cstl_goods -> {
                    // The goods page URL is built from the host stored under Config_web_host_url
                    // (with HttpConst.WEB_HOST as the default), the tapped item's goods_id and a
                    // fixed h_id of 0.
                    val url = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST).toString()+"product.html?goods_id=" +
                            (adapter.getItem(position) as HomeGoodsSingePaySucResult.DatasBean.GoodsListBean).goods_id.toString() + "&h_id="+"0"

                    JumpUtils.toGoodsDetailWebViewActivity(this,url)
                }
            }
        }
        mHomeGoodsRecommendAdapter?.setNewData(goods_list)
        rv_recommend_goods.adapter = mHomeGoodsRecommendAdapter
    }


    @OnClick(R.id.btn_go_index, R.id.btn_check_order)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.btn_go_index -> {
                // Closes this screen and, through ActivityStack, the GoodsDetailWebViewActivity
                // found by its simple class name.
                finish()
                ActivityStack.finishActivity(GoodsDetailWebViewActivity::class.java.simpleName)
            }
            // Opens orderShopDetail.html for the kept orderId in a common web view titled with
            // order_detail.
            R.id.btn_check_order -> {
                //检查订单
                var url: String = SPUtils.get("Config_web_host_url", HttpConst.WEB_HOST).toString()+"orderShopDetail.html?order_id=$orderId"
                val buffer = StringBuffer(url)
                JumpUtils.toCommonWebViewActivity(this, buffer.toString(), true,getString(R.string.order_detail))
            }
        }
    }
}
