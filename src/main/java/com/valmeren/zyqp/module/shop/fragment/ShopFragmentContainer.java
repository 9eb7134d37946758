/*
 * Shows one of two child fragments in R.id.fl_container: ShopFragment when the app reports a login
 * and the cached "is_shopper" flag is 1, otherwise ShopJoinFragment. initView makes the choice
 * after the view is created, when the fragment is shown again, and on resume. It reuses children
 * found by their class-name tag and switches between them with show/hide rather than replacing
 * them. On resume it either rebuilds at once, if a RefreshCurrentViewEvent arrived since the last
 * resume, or fetches user info, caches the returned shopper flag and then rebuilds.
 */
package com.valmeren.zyqp.module.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.module.login.entity.UserInfoEntity;
import com.valmeren.zyqp.module.login.interactor.UserInfoInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragmentContainer extends Fragment {

    /**
     * Set by onNotifyEvent and cleared by the next onResume, so each event causes one rebuild
     * without a network call.
     */
    private boolean isrefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ipin_fragment_shop_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Falls back to 0 when nothing is stored, so a fresh install shows the join page; the
        // stored value must be an Integer for this cast.
        Integer is_shopper = (Integer) SPUtils.get("is_shopper", 0);
        // All adds, shows and hides go into one transaction, so the swap of the visible child
        // takes effect as a single step.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (IPinApp.getInstance().isLogin() && is_shopper == 1) {
            // Looking up by tag first keeps this code from adding a second ShopFragment when
            // initView runs again.
            Fragment shopFragment = getChildFragmentManager().findFragmentByTag(ShopFragment.class.getName());
            if (shopFragment == null) {
                transaction.add(R.id.fl_container, new ShopFragment(), ShopFragment.class.getName());
            } else {
                transaction.show(shopFragment);
            }

            // The other child is hidden so that only one of the two is visible in the shared
            // container.
            Fragment shopJoinFragment = getChildFragmentManager().findFragmentByTag(ShopJoinFragment.class.getName());
            if (shopJoinFragment != null) {
                transaction.hide(shopJoinFragment);
            }

            // commitAllowingStateLoss does not throw when state is already saved, which matters
            // because initView also runs from the network callback; a change committed then may be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            Fragment shopJoinFragment = getChildFragmentManager().findFragmentByTag(ShopJoinFragment.class.getName());
            if (shopJoinFragment == null) {
                transaction.add(R.id.fl_container, new ShopJoinFragment(), ShopJoinFragment.class.getName());
            } else {
                transaction.show(shopJoinFragment);
            }

            Fragment shopFragment = getChildFragmentManager().findFragmentByTag(ShopFragment.class.getName());
            if (shopFragment != null) {
                transaction.hide(shopFragment);
            }

            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is rebuilt while hidden; becoming visible again re-reads the cached flag and
        // login state.
        if(hidden){
            return;
        }
        initView();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onResume, so an event posted while another screen is
        // in front still sets isrefresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, an event arrives while the user is on another screen; on return isrefresh
        // is true, the view is rebuilt from the cached flag, and the next resume fetches user info
        // again.
        if (isrefresh) {
            isrefresh = false;
            initView();
        } else {
            initUserInfo();
        }
    }

    private void initUserInfo() {
        // When logged out no request is made, and the child chosen earlier stays in place.
        if (IPinApp.getInstance().isLogin()) {
            new UserInfoInteractor(new Interactor.Callback<ApiResponseEntity<UserInfoEntity>>() {
                @Override
                public void onComplete(ApiResponseEntity<UserInfoEntity> data) {
                    // Only result code 200 updates the cached flag and rebuilds. Any other result
                    // leaves the current child as it is, and so does a fragment that is no longer
                    // attached, since it has no child fragment manager left.
                    if (data.getResultCode() == 200) {
                        // The flag is cached before the isAdded check, so it is kept even when the
                        // fragment has gone and the next initView will use it.
                        SPUtils.put("is_shopper", data.getDatas().getIs_shopper());
                        if (isAdded()) {
                            initView();
                        }
                    }
                }
            }).execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this instance after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread and only sets a flag; the rebuild is left to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event) {
        isrefresh = true;
    }
}
