/*
 * Shows goods categories as tabs over a pager and runs a scrolling notification strip while the
 * fragment is on screen. The view model's category LiveData drives the tabs: a successful result
 * rebuilds the tab titles and one GoodsSortFragment per category, and saves each category's
 * background image URL in SPUtils under "bg_url" plus its id. Both initialize and pull-to-refresh
 * call requestGetGoodsClass, and success, failure and exception results each end the refresh. Page
 * selection is sent out through RxBus as a bundle with the position and category id. isForeground,
 * set in onStart, onStop and onHiddenChanged, decides whether EventBus notification events are
 * acted on.
 */
package com.valmeren.zyqp.module.home.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.valmeren.zyqp.IPinApp
import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.event.RefreshNotifyEvent
import com.valmeren.zyqp.module.home.adapter.GoodsFragmentAdapter
import com.valmeren.zyqp.module.home.viewmodel.impl.HalfGoodsViewModelImpl
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.GoodsClassResult
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils
import com.dtston.beautyinstrument.util.DisplayUtils
import com.galsavia.lib_common.factory.BundleFactory

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.header.StoreHouseHeader

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_funleague.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HalfLeagueFragment2 : BaseFragment2<HalfGoodsViewModelImpl>() {


    private lateinit var mGoodsTabs: MutableList<String>
    private lateinit var mGoodsFrgs: MutableList<Fragment>
    /**
     * Last successful category list; selectPage indexes it by tab position, so it must stay in
     * step with mGoodsTabs.
     */
    private var mGoodsClassList: List<GoodsClassResult.DatasBean>? = null

    /**
     * True only after onStart while not hidden, or after the fragment is shown again; false after
     * onStop or hide.
     */
    private var isForeground: Boolean = false
    private var mCurrentTabPos: Int = 0//当前选中的tab位置

    private lateinit var mGoodsFrgsAdapter: GoodsFragmentAdapter


    override fun createViewModel(): HalfGoodsViewModelImpl? {
        val goodsViewModel = ViewModelProviders.of(this).get(HalfGoodsViewModelImpl::class.java)
        // Bound to this fragment's lifecycle, so results are delivered only while it is started.
        goodsViewModel?.goodsClassLiveData?.observe(this, object : Observer<NetResource<GoodsClassResult>> {
            override fun onChanged(resource: NetResource<GoodsClassResult>?) {
                when (resource?.status) {
                    "net_success" -> {
                        // Both lists are cleared and refilled in place because the adapter is
                        // built from these same list instances.
                        mGoodsTabs.clear()
                        mGoodsFrgs.clear()
                        mGoodsClassList = resource.data?.datas
                        mGoodsClassList?.forEach {
                            mGoodsTabs.add(it.class_name)
                            SPUtils.put("bg_url" + it.id, it.bg_img)
                        }
                        // One page per title, each given its index; for example, three categories
                        // give pages 0, 1 and 2.
                        for (i in 0 until mGoodsTabs.size) {
                            mGoodsFrgs.add(GoodsSortFragment.newInstance(i))
                        }
                        //tabs fragment
                        initTabAndViewPager(mGoodsTabs, mGoodsFrgs)
                        // A fresh adapter starts on page 0 without calling onPageSelected, so page
                        // 0 is announced directly, once the pager has laid out and made its pages
                        // (a cached answer comes before that). Any other saved tab is set on
                        // slide_tab, which relies on the page change reaching onPageSelected to
                        // call selectPage.
                        if (mCurrentTabPos == 0) {
                            mCurrentTabPos = 0
                            // Guarded because selectPage indexes the category list, which has no
                            // entry 0 when the list is empty.
                            if (mGoodsTabs.isNotEmpty()) vp_goods_frg.post { selectPage(mCurrentTabPos) }
                        } else {
                            slide_tab.currentTab = mCurrentTabPos
                        }
                        pcfl_container.refreshComplete()
                    }
                    "net_failed" -> {
                        // On failure, the message to show comes from the response's own data.
                        ToastUtils.show(resource.data?.message)
                        pcfl_container.refreshComplete()
                    }
                    "net_exception" -> {
                        pcfl_container.refreshComplete()
                    }
                    "net_loading" -> {
                        showLoading()
                    }
                    "net_hideloading" -> {
                        hiddenLoading()
                    }
                }
            }
        })
        return goodsViewModel
    }


    companion object {
        fun newInstance(): HalfLeagueFragment2 {
            val fragment: HalfLeagueFragment2 = HalfLeagueFragment2()
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_funleague

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // created lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // A fragment started while hidden stays in the background until onHiddenChanged(false).
        isForeground = !isHidden
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(refreshNotifyEvent: RefreshNotifyEvent) {
        // An empty message list stops the strip. Otherwise the strip gets the new data and is
        // started only if it is not already running, so it is not restarted.
        if (isForeground) {
            val notifyMessageList = IPinApp.getInstance().getNotifyMessageList()
            val visibility = lpv_home_notify.getVisibility()
            if (notifyMessageList.size == 0) {
                lpv_home_notify.stop()
            } else {
                lpv_home_notify.setData(notifyMessageList)
                if (!lpv_home_notify.isRun) lpv_home_notify.start()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The strip is stopped whenever the fragment leaves the screen; the next notify event
        // after it returns starts it again.
        lpv_home_notify.stop()
        isForeground = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initialize(view: View, savedInstanceState: Bundle?) {
        mGoodsTabs = ArrayList()
        mGoodsFrgs = ArrayList()
        // The first load is requested here; its result arrives through the observer set up in
        // createViewModel.
        mViewModel?.requestGetGoodsClass()
        val storeHouseHeader = StoreHouseHeader(mContext)
        storeHouseHeader.setPadding(0, DisplayUtils.dip2px(15f), 0, 0)
        // The pull header draws its animation from a string array resource.
        storeHouseHeader.initWithStringArray(R.array.qupingo)
        pcfl_container.setHeaderView(storeHouseHeader)
        pcfl_container.addPtrUIHandler(storeHouseHeader)
        pcfl_container.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mViewModel?.requestGetGoodsClass()
            }
        })
    }


    /**
     * 初始化tab&viewPager
     */
    private fun initTabAndViewPager(goodsTabs: List<String>, goodsFrgs: List<Fragment>) {
        // With no categories the method returns before building an adapter and shows a toast
        // asking the user to refresh.
        if (goodsTabs.isEmpty())//商品分类中的分类列表为空
        {
            ToastUtils.show("数据获取失败，请刷新重试！")
            return
        }
        mGoodsFrgsAdapter = GoodsFragmentAdapter(childFragmentManager, mGoodsTabs, mGoodsFrgs)
        vp_goods_frg.adapter = mGoodsFrgsAdapter
        vp_goods_frg.setCanSlide(false)
        // Old listeners are removed first so repeated rebuilds do not stack listeners that each
        // call selectPage again.
        vp_goods_frg.clearOnPageChangeListeners()
        vp_goods_frg.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(pos: Int) {
                mCurrentTabPos = pos
                selectPage(mCurrentTabPos)
            }
        })
        // The tab strip is bound after the adapter is set, so it reads the new page titles.
        slide_tab.setViewPager(vp_goods_frg)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isForeground = false;
            lpv_home_notify.stop()
        } else {
            isForeground = true;
            // The custom screen density is applied again each time the fragment is shown.
            DisplayUtils.setCustomDensity(mActivity, IPinApp.getInstance())
        }
    }

    /**
     * 选择 Page
     */

    fun selectPage(pos: Int) {
        // Subscribers use "rxbus_type" to recognise this message. The non-null assertion below
        // requires a successful load first, and pos must be within the list.
        val bundle = BundleFactory.getBundle()
        bundle.putString("rxbus_type", "goods_class_id")
        bundle.putInt("frg_pos", pos)
        bundle.putInt("goods_class_id", mGoodsClassList!![pos].id)
        val rxBusInstance = RxBus.getInstance()
        rxBusInstance.post(bundle)
    }

    /**
     * No RxBus subscription is created here; this fragment only posts to RxBus.
     */
    override fun createRxBus(): Disposable? = null

}
