/*
 * Fetches the mine screen's profile through MineModelImpl and publishes it as UI beans on a
 * MineViewModel, instead of pushing the data to the view. start() issues the request. The callback
 * ignores the response when no view is attached and shows the result message when the code is not
 * 200. Otherwise it maps the MineEntity into one MineBean and a list of TradeViewPageBean, each
 * set on one of the view model's two LiveData fields. The caller supplies the view model, so this
 * presenter and whoever observes it share the same instance.
 */
package com.valmeren.zyqp.module.mine.presenter;

import com.valmeren.zyqp.base.BasePresenter2;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.bean.MineBean;
import com.valmeren.zyqp.module.mine.bean.TradeViewPageBean;
import com.valmeren.zyqp.module.mine.callback.MineCallback;
import com.valmeren.zyqp.module.mine.entity.MineEntity;
import com.valmeren.zyqp.module.mine.model.IMineModel;
import com.valmeren.zyqp.module.mine.model.MineModelImpl;
import com.valmeren.zyqp.module.mine.model.MineViewModel;
import com.valmeren.zyqp.module.mine.view.IMineView;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter2<IMineView> {

    private IMineModel mineModel;
    private MineViewModel mineViewModel;

    public MinePresenter(MineViewModel mine) {
        mineModel = new MineModelImpl();
        mineViewModel = mine;
    }

    @Override
    public void start() {
        mineModel.initData(new MineCallback<MineEntity>() {
            @Override
            public void onComplete(ApiResponseEntity<MineEntity> result) {
                // Checked first, so a response that arrives after the view has detached changes
                // nothing, including the view model.
                if (isViewAttached()) {
                    if (result.getResultCode() == 200) {
                        MineEntity mineEntity = result.getDatas();
                        resp2LocalData(mineEntity);
                    } else {
                        getView().showError(result.getResultMsg());
                    }
                }
            }
        });
    }

    private void resp2LocalData(MineEntity mineEntity) {
        // A 200 response with no data leaves both LiveData values untouched and shows no error.
        if (mineEntity == null) {
            return;
        }
        MineBean bean = new MineBean();
        bean.setUsername(mineEntity.getUsername());
        bean.setHeadImgUrl(mineEntity.getAvator());
        bean.setCollectCount(mineEntity.getFavorite_count());
        bean.setDiscountCount(mineEntity.getCoupon_count());
        bean.setUnreadChatCount(mineEntity.getUnread_service_message());
        bean.setUnreadMessageCount(mineEntity.getUnread_message());
        bean.setFriendIntroInfo(mineEntity.getMy_friend());
        bean.setQpinStar(mineEntity.getInterest_star());
        bean.setQpinDiamond(mineEntity.getInterest_drill());
        bean.setSignMsg(mineEntity.getSign_mes());
        MineEntity.MemberAccountDataBean member_account = mineEntity.getMember_account();
        // Without member_account, the icon count is left unset on the new bean.
        if (member_account != null) {
            bean.setIconCount(member_account.getAmount_qpt());
        }
        bean.setBalance(mineEntity.getBalance());

        // The profile is published before the order list, so observers of getMine can run while
        // getTradeBean still holds the previous list.
        mineViewModel.getMine().setValue(bean);
        List<MineEntity.OrderDataBean> order_list = mineEntity.getOrder_list();
        // A missing order_list leaves the trade LiveData at its previous value. An order_list of
        // size 0 still publishes a new, empty list.
        if (order_list != null) {
            List<TradeViewPageBean> tradeViewPageBeans = new ArrayList<>();

            if (order_list != null && order_list.size() > 0) {
                // Orders map one-to-one and in order, so index i of the published list is order i
                // of the response.
                for (int i = 0; i < order_list.size(); i++) {
                    MineEntity.OrderDataBean dataBean = order_list.get(i);
                    TradeViewPageBean tmpBean = new TradeViewPageBean();
                    tmpBean.setImgUrl(dataBean.getGoods_image());
                    tmpBean.setTimeFormat(dataBean.getFormat_edit_time());
                    tmpBean.setTradeStatusMessage(dataBean.getState_msg());
                    tmpBean.setTradeStatus(dataBean.getOrder_state());
                    tmpBean.setOrderId(dataBean.getOrder_id());
                    tmpBean.setGroupId(dataBean.getGroup_id());
                    tmpBean.setIsGroup(dataBean.getIs_group());
                    tradeViewPageBeans.add(tmpBean);
                }
            }
            mineViewModel.getTradeBean().setValue(tradeViewPageBeans);
        }
    }
}
