/*
 * Runs a search screen with two flex-wrapped tag lists: past searches passed in under the
 * "history_record" extra, and up to 20 hot search words requested through the view model in
 * initView. Typing a keyword or tapping any tag leads to toWebSearchPage, which opens the web
 * search page, puts the keyword at the front of the history and posts the new list on EventBus.
 * The delete icon empties the history held here and shows the empty-history text. initView must
 * create mHotSearchWordList before a successful response arrives, because the observer appends to
 * it.
 */
package com.valmeren.zyqp.module.search.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.constant.HttpConst
import com.valmeren.zyqp.event.HistoryRecordEvent
import com.valmeren.zyqp.module.home.viewmodel.impl.RecommendationViewModelImpl
import com.valmeren.zyqp.module.search.adapter.HistoryRecordAdapter
import com.valmeren.zyqp.module.search.adapter.HotSearchKeywordAdapter
import com.valmeren.zyqp.module.search.bean.HotSearchWordBean
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.HotSearchResult
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.SPUtils
import com.valmeren.zyqp.util.ToastUtils
import com.valmeren.zyqp.web.CommonWebViewActivity2
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.barlibrary.ImmersionBar

import io.reactivex.disposables.Disposable

import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus

class SearchActivity : BaseActivity3<RecommendationViewModelImpl>() {


    private var mHistoryRecordAdapter: HistoryRecordAdapter? = null

    private var mHotSearchKeywordAdapter: HotSearchKeywordAdapter?=null

    private lateinit var mHotSearchWordList:MutableList<HotSearchWordBean>

    /**
     * Holds the history from the intent, where null means none was passed and hides the delete
     * icon. Every search replaces it with a new list.
     */
    private var mSearchData:ArrayList<String>?=null

    override fun createRxBus(): Disposable? {
        return null
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_search
    }

    override fun createViewModel(): RecommendationViewModelImpl?{
        val viewModel= ViewModelProviders.of(this)[RecommendationViewModelImpl::class.java]

        // Statuses arrive as plain strings, and any status not listed here, including null, is
        // ignored.
        viewModel.hotSearchWordLiveData.observe(this,object : android.arch.lifecycle.Observer<NetResource<HotSearchResult>> {
            override fun onChanged(t: NetResource<HotSearchResult>?) {
                when(t?.status){
                    "net_loading"->{
                        showLoading()
                    }
                    "net_failed"->{
                        val resource = t?.data
                        ToastUtils.show(resource?.message)
                    }
                    "net_success"->{
                        val result = t?.data
                        val datas = result?.datas
                        val data = datas?.list

                        // A missing list leaves the hot search section untouched, while an empty
                        // list still binds an empty adapter.
                        if (data!=null){
                            var i=0
                            // show at most 20 hot search words
                            for (datasBean in data){
                                if (i>=20){
                                    break
                                }
                                val bean = HotSearchWordBean()
                                // Null keywords or colors become empty strings, so the bean fields
                                // hold no nulls.
                                val text = datasBean.keywords ?: ""
                                bean.text=text
                                val color = datasBean.color ?: ""
                                bean.color=color
                                mHotSearchWordList.add(bean)
                                i++
                            }
                            initHotSearchRecyclerView(mHotSearchWordList)
                        }
                    }
                    "net_exception"->{

                    }
                    "net_hideloading"->{
                        hiddenLoading()
                    }

                }
            }

        })
        return viewModel
    }

    /**
     * The layout id and font flag passed in are ignored: the search bar is always the title bar,
     * with dark status bar font.
     */
    override fun initImmersionBar(layoutResId: Int, isDarkFont: Boolean) {


        mImmersionBar= ImmersionBar.with(this@SearchActivity).titleBar(findViewById<View>(R.id.ll_search)).statusBarDarkFont(true)
        mImmersionBar?.init()

    }


    private fun initHistoryRecyclerView(dataList:List<String>){
        val layoutManager=FlexboxLayoutManager(this)
        layoutManager.flexDirection= FlexDirection.ROW
        layoutManager.flexWrap= FlexWrap.WRAP
        // Tags flow left to right, wrap onto new lines and pack at the start of each line.
        layoutManager.justifyContent= JustifyContent.FLEX_START
        val recyclerView=findViewById<RecyclerView>(R.id.rv_history)
        recyclerView.layoutManager=layoutManager
        if (mHistoryRecordAdapter==null){
            mHistoryRecordAdapter= HistoryRecordAdapter()
        }
        // This is assigned on every call, so it replaces the previous listener instead of adding
        // another. Only taps on a tag's ll_label child start a search with that tag's text.
        mHistoryRecordAdapter?.onItemChildClickListener= BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ll_label->{
                    val data = adapter.getItem(position) as String
                    toWebSearchPage(data)

                }
            }
        }
        mHistoryRecordAdapter?.setNewData(dataList)
        findViewById<RecyclerView>(R.id.rv_history).adapter=mHistoryRecordAdapter
    }


    private fun initHotSearchRecyclerView(dataList:List<HotSearchWordBean>){
        // Uses the same row-wrap flex layout as the history list, but justifyContent keeps the
        // layout manager's default.
        val layoutManager=FlexboxLayoutManager(this)
        layoutManager.flexDirection= FlexDirection.ROW
        layoutManager.flexWrap= FlexWrap.WRAP
        val recyclerView=findViewById<RecyclerView>(R.id.rv_hot_search)
        recyclerView.layoutManager=layoutManager
        if (mHotSearchKeywordAdapter==null){
            mHotSearchKeywordAdapter= HotSearchKeywordAdapter()
        }
        mHotSearchKeywordAdapter?.onItemChildClickListener= BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ll_label->{
                    val data = adapter.getItem(position) as HotSearchWordBean
                    toWebSearchPage(data.text)
                }
            }
        }
        mHotSearchKeywordAdapter?.setNewData(dataList)
        findViewById<RecyclerView>(R.id.rv_hot_search).adapter=mHotSearchKeywordAdapter
    }


    override fun initView(savedInstanceState: Bundle?) {
        hideToolbar()

        mHotSearchWordList=ArrayList()
        // This is null when the caller passed no history, but an empty list still goes through the
        // history branch.
        mSearchData = intent.getStringArrayListExtra("history_record")

        if (mSearchData==null){
            findViewById<RecyclerView>(R.id.rv_history).visibility= View.GONE
            findViewById<TextView>(R.id.tv_no_history).visibility=View.VISIBLE
            updateDeleteUI()
        }else{
            LogUtils.e("之前的历史记录为："+mSearchData)
            initHistoryRecyclerView(mSearchData!!)
        }
        mViewModel?.requestGetHotSearchWord()
    }



    @OnClick(R.id.fl_search_back,R.id.tv_search,R.id.iv_delete)
    fun onViewClick(view: View) {
        when (view.id){
            R.id.fl_search_back->{
                onBackPressed()
            }
            R.id.iv_delete->{
                // Only the in-memory list and the adapter are cleared, and no event is posted
                // here.
                mSearchData?.clear()
                mHistoryRecordAdapter?.clear()
                ToastUtils.show("清空历史记录")
                findViewById<RecyclerView>(R.id.rv_history).visibility= View.GONE
                findViewById<TextView>(R.id.tv_no_history).visibility=View.VISIBLE
                updateDeleteUI()

            }
            R.id.tv_search->{
                val keyword = findViewById<EditText>(R.id.etv_search).text.toString()
                toWebSearchPage(keyword)
            }
        }
    }


    /**
     * The search button and both tag lists all call this. The keyword is not trimmed or
     * deduplicated, so a repeated search adds it again at the front.
     */
    fun toWebSearchPage(content:String){
        if (content.isEmpty()){
            ToastUtils.show("请输入搜索内容")
            return
        }
        // The encoded keyword is appended to the host and page name, with no separator added before
        // search.html.
        val searchUrl="${webHost}search.html?keyword=${URLEncoder.encode(content,"UTF-8")}"
        CommonWebViewActivity2.toCommonWebViewActivity2(this,searchUrl)
        // Content is non-empty at this point, so the result is always a non-null list. For
        // example, history [a, b] plus c gives [c, a, b].
        mSearchData=updateHistoryRecordData(content,mSearchData)
        val event= HistoryRecordEvent()
        event.history=mSearchData
        // Listeners receive the same list instance that this activity keeps, not a copy.
        EventBus.getDefault().post(event)
    }

    private fun updateHistoryRecordData(newElement:String,oldData:List<String>?):ArrayList<String>?{
        // Returns null only for a null old list with an empty keyword. Otherwise it builds a new
        // list with the keyword at index 0 and leaves oldData unchanged.
        return if (oldData==null&&newElement.isEmpty()) null else {
            val data=ArrayList<String>()
            oldData?.let {
                data.addAll(it)
            }
            data.add(0,newElement)
            LogUtils.e("更新后数据："+data)
            return data
        }
    }


    private fun updateDeleteUI()
    {
        // Only a null history hides the icon, and an empty list leaves its visibility as it is.
        if (mSearchData==null){
            findViewById<ImageView>(R.id.iv_delete).visibility=View.GONE
        }
    }


    /**
     * Evaluated once, when the activity object is created, with HttpConst.WEB_HOST passed to
     * SPUtils.get as the default.
     */
    val webHost=SPUtils.get("Config_web_host_url",HttpConst.WEB_HOST) as String
}
