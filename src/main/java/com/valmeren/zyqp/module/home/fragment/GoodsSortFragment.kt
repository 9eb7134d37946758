/*
 * Shows the goods of one class as a horizontal strip of price labels paired with a pager of detail
 * pages. A Bundle posted on RxBus supplies the class id for this page position, and that triggers
 * a details request on the view model. The observed LiveData status then switches between loading,
 * empty and content views. On success, each goods entry becomes one label and one
 * GoodsDetailFragment page, and listeners on both widgets keep the selected label and the shown
 * page in step through mLabelCurrentPos. The label and page lists are created in initialize and
 * read by the status handler, so initialize has to run before the first status event arrives.
 */
package com.valmeren.zyqp.module.home.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseFragment2
import com.valmeren.zyqp.module.home.adapter.GoodsDetailFragmentAdapter
import com.valmeren.zyqp.module.home.adapter.LabelSelectorAdapter
import com.valmeren.zyqp.module.home.transformer.DepthPageTransformer
import com.valmeren.zyqp.module.home.viewmodel.impl.HalfGoodsViewModelImpl
import com.valmeren.zyqp.result.GoodsDetailResult
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.RxBus
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.util.UIHelper

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_funleague_goods_sort.*

class GoodsSortFragment : BaseFragment2<HalfGoodsViewModelImpl>() {

    companion object {
        const val FRG_POS = "frg_pos"
        /**
         * Stores the position under FRG_POS in the arguments; initialize reads it back and throws
         * when there are no arguments, so instances should be built through here.
         */
        fun newInstance(frgPos: Int): GoodsSortFragment {
            val bundle = Bundle()
            bundle.putInt(FRG_POS, frgPos)
            val goodsSortFragment = GoodsSortFragment()
            goodsSortFragment.arguments = bundle
            return goodsSortFragment
        }
    }

    // Stays -1 until a matching bus event supplies an id; while it is -1, later matching events
    // can still set it, and once set they are ignored.
    public var mGoodsClassId = -1
    private var mFrgPos: Int = -1
    private lateinit var mLabelAdapter: LabelSelectorAdapter
    // Index shared by the pager, click and scroll listeners, so that whichever widget moves last
    // decides the current goods entry.
    private var mLabelCurrentPos: Int = 0
    private lateinit var mGoodsDetailFragmentAdapter: GoodsDetailFragmentAdapter
    private var mSelectLabelText = ""
    // Caps how many labels the adapter is told to show; a shorter list passes its own size, so 3
    // labels give 3 and 8 labels give 5.
    private val LABEL_SHOW_ITEM_NUM = 5
    public var mGoodsInfoList: List<GoodsDetailResult.DatasBean>? = null
    private lateinit var mLabelList: MutableList<String>//在请求完成成，加入
    private lateinit var mGoodsDetailFragments: MutableList<GoodsDetailFragment>//在请求完成时加入

    override fun getLayoutResId(): Int {
        return R.layout.fragment_funleague_goods_sort
    }

    // Maps status strings to screen states; unknown or null statuses fall through the when without
    // effect.
    override fun createViewModel(): HalfGoodsViewModelImpl? {
        return ViewModelProviders.of(this).get(HalfGoodsViewModelImpl::class.java).apply {

            goodsDetailLiveData.observe(this@GoodsSortFragment, Observer {
                when (it?.status) {
                    "net_hideloading" -> {
                        hiddenLoading()
                    }
                    "net_loading" -> {
                        // The spinner shows only before any content exists, so a repeat request
                        // leaves the current labels and pages on screen.
                        if (mLabelList.isEmpty() && mGoodsDetailFragments.isEmpty())
                            showLoading()
                    }
                    "net_failed" -> {
                        // A failed request always swaps to the empty view, even when earlier
                        // content is showing.
                        ToastUtils.show(it.data?.message)
                        tv_no_goods_info.visibility = View.VISIBLE
                        ll_goods_info.visibility = View.GONE
                    }
                    "net_exception" -> {
                        //第一次请求时异常，或者没有数据返回，显示没有数据
                        if (mLabelList.isEmpty() && mGoodsDetailFragments.isEmpty()) {
                            tv_no_goods_info.visibility = View.VISIBLE
                            ll_goods_info.visibility = View.GONE

                        }
                    }

                    "net_success" -> {
                        tv_no_goods_info.visibility = View.GONE
                        ll_goods_info.visibility = View.VISIBLE

                        //防止多次网络请求重复添加
                        mLabelList.clear()
                        mGoodsDetailFragments.clear()
                        mGoodsInfoList = it.data?.datas
                        if (mGoodsInfoList != null) {

                            for (bean in mGoodsInfoList!!) {
                                // Each label is the price with ".00" stripped plus "元", so "12.00"
                                // becomes "12元"; a null price passes through Kotlin's nullable
                                // plus as "null元".
                                mLabelList.add((bean.info?.goods_price?.replace(".00", "") + "元"))
                            }

                            // Pages are built by the same index as labels, so label i and page i
                            // always refer to goods entry i.
                            for (position in mLabelList.indices) {
                                mGoodsDetailFragments.add(
                                    GoodsDetailFragment.newInstance(
                                        mGoodsClassId,
                                        mGoodsInfoList!![position]
                                    )
                                )

                            }

                            // The pager is set up first because initRecyclerView calls
                            // setCurrentItem on it.
                            initViewPager(mGoodsDetailFragments)
                            initRecyclerView(mLabelList.toTypedArray())

                            LogUtils.e("recyclerView的高为" + rv_label.layoutManager?.height)


                            // Deferred until after the next layout pass so the pager and container
                            // report measured heights instead of 0.
                            vp_goods_frg_detail.post {

                                LogUtils.e("viewpager的高" + vp_goods_frg_detail.height)

                                //调整外壳的高
                                val parentLayoutParams = container_view.layoutParams
                                parentLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                                container_view.layoutParams = parentLayoutParams
                                LogUtils.e("外壳的高：" + container_view.height)

                                //调整rv 的高 通过layoutparams和parentLayout的高
                                val recyclerParams = rv_label.layoutParams
                                LogUtils.e("layoutParams.height之前" + recyclerParams.height)

                                // The strip gets the container height left over after the pager,
                                // e.g. 600px minus 480px gives 120px.
                                recyclerParams.height = container_view.height - vp_goods_frg_detail.height

                                LogUtils.e("layoutParams.height之后" + recyclerParams.height)
                                rv_label.layoutParams = recyclerParams


                                rv_label.post { LogUtils.e("recyclerView的高为" + rv_label.height) }

                            }

                        }

                    }
                }
            })
        }
    }

    // Listens for Bundle events from any sender and reacts only to the "goods_class_id" type.
    override fun createRxBus(): Disposable? =
        RxBus.getInstance().toObservable(Bundle::class.java).subscribe({ bundle ->

            when (bundle.getString("rxbus_type")) {
                "goods_class_id" -> {
                    // Both checks must pass: the event targets this page position, and no class id
                    // has been accepted yet.
                    if (mFrgPos == bundle.getInt(FRG_POS) && mGoodsClassId == -1) {
                        mGoodsClassId = bundle.getInt("goods_class_id")
                        //在 mGoodsClassId == -1 且页面位置匹配时，设置class Id 并请求
                        if (mGoodsClassId != -1)
                            mViewModel?.requestGetGoodsDetail(mGoodsClassId)
                        return@subscribe
                    }

                }
            }

        }, {
            // Errors are only printed; after onError the RxJava subscription stops delivering
            // events.
            it.printStackTrace()
        })


    override fun initialize(view: View, savedInstanceState: Bundle?) {
        // Without arguments the fragment cannot tell which bus events are its own, so setup stops
        // with an exception.
        mFrgPos = arguments?.getInt(FRG_POS) ?: throw RuntimeException("商品详情页初始化异常")

        // Resetting to -1 lets a new bus event be accepted after the view is recreated.
        mGoodsClassId = -1

        mLabelList = ArrayList()
        mGoodsDetailFragments = ArrayList()
    }

    override fun onResume() {
        super.onResume()

        LogUtils.e("mFrgPos: $mFrgPos")
        LogUtils.e("mGoodsClassId: $mGoodsClassId")

    }


    // Reuses childFragmentManager so the pages are nested inside this fragment.
    private fun initViewPager(goodsDetailFragments: List<GoodsDetailFragment>) {
        vp_goods_frg_detail.needMeasure(true)
        mGoodsDetailFragmentAdapter =
            GoodsDetailFragmentAdapter(childFragmentManager, goodsDetailFragments)

        vp_goods_frg_detail.adapter = mGoodsDetailFragmentAdapter
        mGoodsDetailFragmentAdapter.notifyDataSetChanged()

        // Keeps two pages on each side of the current one in memory, so nearby pages are not
        // rebuilt while swiping.
        vp_goods_frg_detail.offscreenPageLimit = 2
        vp_goods_frg_detail.pageMargin = UIHelper.dipToPx(context, 15F)
        vp_goods_frg_detail.setPageTransformer(false, DepthPageTransformer())

        vp_goods_frg_detail.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Moves the selected label to the strip's left edge. With a long list, the highlight
            // is shifted by half the visible count, e.g. mItemNum 5 and page 3 highlight adapter
            // position 5.
            override fun onPageSelected(position: Int) {
                (rv_label.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                if (mLabelList.size < LABEL_SHOW_ITEM_NUM)
                    mLabelAdapter.highlightItem(position)
                else
                    mLabelAdapter.highlightItem(position + (mLabelAdapter.mItemNum / 2))
                mLabelCurrentPos = position
                LogUtils.e(
                    "当前pager选择的label内容为：" + mLabelList[mLabelCurrentPos]
                )


            }
        })
    }

    // Depends on mLabelList already being filled, because its size picks the visible count and its
    // entries are logged.
    private fun initRecyclerView(labelList: Array<String>) {
        val linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_label.layoutManager = linearLayoutManager
        mLabelAdapter = LabelSelectorAdapter(
            context,
            labelList,
            if (mLabelList.size < LABEL_SHOW_ITEM_NUM) mLabelList.size else LABEL_SHOW_ITEM_NUM
        )

        mLabelAdapter.setOnItemClickListener(object : LabelSelectorAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                // Turns the clicked adapter position back into a page index; with mItemNum 5, a
                // click on position 6 selects page 4.
                if (mLabelList.size < LABEL_SHOW_ITEM_NUM)
                    mLabelCurrentPos = position
                else
                    mLabelCurrentPos = position - (mLabelAdapter.mItemNum / 2)


                linearLayoutManager.scrollToPositionWithOffset(mLabelCurrentPos, 0)
                mLabelAdapter.highlightItem(position)
                LogUtils.e("当前点击label内容:" + mLabelList[mLabelCurrentPos])

                // Moving the pager also fires onPageSelected, which scrolls and highlights the
                // strip again.
                vp_goods_frg_detail.setCurrentItem(mLabelCurrentPos, true)
            }
        })

        rv_label.adapter = mLabelAdapter

        // The snapping listener is added only when there are more labels than fit, because a short
        // strip cannot scroll.
        if (mLabelAdapter.itemCount > LABEL_SHOW_ITEM_NUM) {


            rv_label.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // When scrolling stops, the offset is rounded to a label index, the strip
                    // snaps to it, and the pager follows, keeping the labels aligned to whole
                    // items.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        mLabelAdapter.highlightItem(getMiddlePosition())
                        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            getScrollPosition(),
                            0
                        )

                        println(getScrollPosition())

                        mLabelCurrentPos = getScrollPosition()
                        mSelectLabelText = mLabelList[mLabelCurrentPos]
                        LogUtils.e("当前选中label内容：$mSelectLabelText")



                        // This pager change re-enters onPageSelected, which repeats the snap and
                        // highlight for the same index.
                        vp_goods_frg_detail.setCurrentItem(mLabelCurrentPos, true)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

            })
        }

        //偏移中间的一项
        linearLayoutManager.scrollToPositionWithOffset(mLabelAdapter.mItemNum / 2, 0)
        mLabelAdapter.highlightItem(mLabelAdapter.mItemNum - 1)
        LogUtils.e("初始选中label内容：" + mLabelList[mLabelAdapter.mItemNum / 2])

        // The first page shown is half the visible count, e.g. mItemNum 5 opens page 2 with a
        // smooth scroll.
        vp_goods_frg_detail.setCurrentItem(mLabelAdapter.mItemNum / 2, true)

    }

    // The middle label is the left-edge index plus half the visible count. The left-edge index
    // rounds the scroll offset to the nearest whole item: with itemWidth 100, an offset of 250
    // gives 3 and 240 gives 2, so with mItemNum 5 the middle is then 5 or 4.
    private fun getMiddlePosition() = getScrollPosition() + mLabelAdapter.mItemNum / 2

    // 计算出当前view距离父布局的便宜量，并换算成view的下标值
    private fun getScrollPosition() =
        (rv_label.computeHorizontalScrollOffset() / mLabelAdapter.itemWidth.toDouble() + 0.5).toInt()
}
