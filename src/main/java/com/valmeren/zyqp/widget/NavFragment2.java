package com.valmeren.zyqp.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmeren.zyqp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity's bottom bar. Each tab (a NavigationButton in fragment_nav2) owns one fragment in
 * the container given to setup; selecting a tab shows its fragment and hides all the others, so
 * the tab fragments get onHiddenChanged, on the first visit too. Selecting the tab already shown reports onReselect.
 */
public class NavFragment2 extends Fragment implements View.OnClickListener {

    private static final String TAG_PREFIX = "nav_fragment_";

    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnNavigationListener mOnNavigationListener;
    private final List<NavigationButton> mNavButtons = new ArrayList<>();
    private NavigationButton mCurrentNavButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav2, container, false);
        ViewGroup bar = root.findViewById(R.id.ll_nav_bar);
        mNavButtons.clear();
        for (int i = 0; i < bar.getChildCount(); i++) {
            NavigationButton navButton = (NavigationButton) bar.getChildAt(i);
            navButton.setOnClickListener(this);
            mNavButtons.add(navButton);
        }
        return root;
    }

    /**
     * Tab fragments kept by the manager across a re-creation are picked up again; then tab 0 is
     * shown.
     */
    public void setup(Context context, FragmentManager fragmentManager, int contentId, OnNavigationListener listener) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
        mOnNavigationListener = listener;
        mCurrentNavButton = null;
        for (int i = 0; i < mNavButtons.size(); i++) {
            mNavButtons.get(i).setFragment(fragmentManager.findFragmentByTag(TAG_PREFIX + i));
        }
        selectFragment(0);
    }

    public void setmOnNavigationListener(OnNavigationListener onNavigationListener) {
        mOnNavigationListener = onNavigationListener;
    }

    public void selectFragment(int index) {
        doSelect(mNavButtons.get(index));
    }

    /**
     * The fragment of the selected tab (null before setup).
     */
    public Fragment getCurrentShowFragment() {
        return mCurrentNavButton == null ? null : mCurrentNavButton.getFragment();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof NavigationButton) {
            doSelect((NavigationButton) v);
        }
    }

    private void doSelect(NavigationButton newNavButton) {
        if (newNavButton == mCurrentNavButton) {
            if (mOnNavigationListener != null) {
                mOnNavigationListener.onReselect(newNavButton);
            }
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (NavigationButton navButton : mNavButtons) {
            if (navButton != newNavButton && navButton.getFragment() != null) {
                transaction.hide(navButton.getFragment());
            }
        }
        Fragment fragment = newNavButton.getFragment();
        if (fragment == null) {
            fragment = Fragment.instantiate(mContext, newNavButton.getClx(), null);
            // Added hidden first, so a tab learns it is shown through onHiddenChanged on its first visit too.
            mFragmentManager.beginTransaction().add(mContainerId, fragment, TAG_PREFIX + mNavButtons.indexOf(newNavButton))
                    .hide(fragment).commitAllowingStateLoss();
            newNavButton.setFragment(fragment);
        }
        transaction.show(fragment);
        // Events can switch tabs while another screen covers MainActivity (after its state is saved).
        transaction.commitAllowingStateLoss();

        for (NavigationButton navButton : mNavButtons) {
            navButton.setSelected(navButton == newNavButton);
        }
        mCurrentNavButton = newNavButton;
        if (mOnNavigationListener != null) {
            mOnNavigationListener.onClick(newNavButton);
        }
    }

    public interface OnNavigationListener {
        void onClick(NavigationButton navigationButton);

        void onReselect(NavigationButton navigationButton);
    }
}
