/*
 * Shows the user's personal attributes in a three-column grid, lets the user toggle each one, and
 * saves the selected ids. initView asks the view model for the list, and the observer registered
 * in createViewModel fills the grid when that succeeds. A tap flips both the flag view and the
 * item's is_select. The confirm button collects the ids whose is_select is 1, joins them with
 * commas and sends them. A successful save returns RESULT_OK and closes the screen.
 */
package com.valmeren.zyqp.module.mine.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import butterknife.OnClick

import com.valmeren.zyqp.R
import com.valmeren.zyqp.base.BaseActivity3
import com.valmeren.zyqp.base.BaseResult
import com.valmeren.zyqp.module.home.viewmodel.impl.PersonalCenterViewModelImpl
import com.valmeren.zyqp.module.mine.adapter.PersonalAttributesAdapter
import com.valmeren.zyqp.net.bean.NetResource
import com.valmeren.zyqp.result.AttributesResult
import com.valmeren.zyqp.util.JumpUtils
import com.valmeren.zyqp.util.ToastUtils

import io.reactivex.disposables.Disposable

class PersonalAttributesActivity : BaseActivity3<PersonalCenterViewModelImpl>() {


    /**
     * Created on the first successful load; later loads reuse it and only replace its data.
     */
    private var mPersonalAttributesAdapter:PersonalAttributesAdapter? = null
    /**
     * Reused across confirm presses and cleared each time, so ids from an earlier press do not
     * carry over.
     */
    private var mAttributeList :MutableList<String>? =null
    override fun initView(savedInstanceState: Bundle?) {
        setTitleText(R.string.personal_attributes)
        // The answer arrives through the property observer set up in createViewModel, not as a
        // return value.
        mViewModel?.requestGetUserProperty()

    }

    override fun createViewModel(): PersonalCenterViewModelImpl?{
        var createViewModel = ViewModelProviders.of(this)[PersonalCenterViewModelImpl::class.java]
        createViewModel.getUserPropertyLiveData().observe(this,object :Observer<NetResource<AttributesResult>>{
            override fun onChanged(t: NetResource<AttributesResult>?) {
                // A null resource matches no branch, so nothing happens for it.
                when (t?.status) {
                    "net_loading" -> {
                        showLoading()
                    }
                    "net_hideloading" -> {
                        hiddenLoading()
                    }
                    "net_exception" -> {
                    }
                    "net_success" -> {
                        // If the property list is missing, the grid stays as it was; an empty list
                        // still reaches initRecyclerView and empties it.
                        val list = t.data?.datas?.property
                        if (list != null) {
                            initRecyclerView(list)
                        }

                    }
                    "net_failed" -> {
                        ToastUtils.show(t.data?.message)
                    }
                }
            }

        })

        createViewModel.getSavePropertyLiveData().observe(this,object :Observer<NetResource<BaseResult>>{
            override fun onChanged(t: NetResource<BaseResult>?) {
                when (t?.status) {
                    "net_loading" -> {
                        showLoading()
                    }
                    "net_hideloading" -> {
                        hiddenLoading()
                    }
                    "net_exception" -> {
                    }
                    "net_success" -> {
                        ToastUtils.show(t.data?.message)
                        // Reports the save to the screen that opened this one before closing.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    "net_failed" -> {
                        ToastUtils.show(t.data?.message)
                        // After the toast, code 303 also sends the user to the login screen.
                        if(t.data?.code==303){
                            JumpUtils.toLoginActivity(this@PersonalAttributesActivity)
                        }
                    }
                }
            }

        })
        return createViewModel
    }

    /**
     * The first call sets up the layout manager, click handler and adapter. Later calls only swap
     * the data, so the listener and grid set up the first time are kept.
     */
    private fun initRecyclerView(data :List<AttributesResult.DatasBean.PropertyBean>) {
        if(mPersonalAttributesAdapter ==null){
            // Three columns: for example, seven attributes fill two full rows and one cell of a
            // third.
            val gridLayoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView>(R.id.rv_attributes).layoutManager = gridLayoutManager
            mPersonalAttributesAdapter = PersonalAttributesAdapter()
            // Only taps on the cstl_attribute child are handled; other child ids fall through the
            // when.
            mPersonalAttributesAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when(view?.id){
                    R.id.cstl_attribute->{
                        val ivSelFlag = view.findViewById<ImageView>(R.id.iv_sel_flag)
                        if (ivSelFlag != null) {
                            // The selection is stored in the item's is_select too, which the
                            // adapter binds the flag from, so a recycled view shows it again.
                            ivSelFlag.isSelected = !ivSelFlag.isSelected
                            (adapter.getItem(position) as AttributesResult.DatasBean.PropertyBean).is_select = if (ivSelFlag.isSelected) 1 else 0
                        }
                    }
                }
            }
            mPersonalAttributesAdapter?.setNewData(data)
            findViewById<RecyclerView>(R.id.rv_attributes).adapter = mPersonalAttributesAdapter
        }else{
            mPersonalAttributesAdapter?.replaceData(data)
        }
    }

    @OnClick(R.id.btn_change_confirm)
    fun onViewClick(v: View){
        when(v?.id){
            R.id.btn_change_confirm->{
                if(mAttributeList==null)
                mAttributeList=ArrayList()
                else
                    mAttributeList?.clear()
                val adapter = mPersonalAttributesAdapter
                adapter?.run {
                    // Loops over every adapter position, so selected rows that are not on screen
                    // are counted too.
                    val count = itemCount
                    for(i in 0 until count){
                        // Selection is read from the items, which hold it for rows scrolled out
                        // of view too.
                        val item = adapter.getItem(i) as AttributesResult.DatasBean.PropertyBean
                        if(item.is_select == 1){
                            mAttributeList?.add(item.id.toString())
                        }
                    }
                }

                var builder = StringBuilder()
                // Selected ids 4, 7 and 9 become "4,7,9". With nothing selected, an empty string
                // is sent.
                mAttributeList?.forEachIndexed { index, s ->
                    builder.append(s)
                    // A comma is added only between entries: with three ids, indexes 0 and 1 get
                    // one and the last does not.
                    if(index<(mAttributeList?.size?:0)-1)
                        builder.append(",")
                }
                // The outcome is handled by the save observer registered in createViewModel.
                mViewModel?.requestSaveUserProperty(builder.toString())
            }
            else ->{
            }
        }
    }

    /**
     * This screen subscribes to no bus events, so there is nothing to dispose.
     */
    override fun createRxBus(): Disposable? =null

    override fun getLayoutResID(): Int {
        return R.layout.activity_personal_attributes
    }
}
