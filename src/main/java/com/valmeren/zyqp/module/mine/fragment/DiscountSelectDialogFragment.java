/*
 * Shows a bottom dialog as wide as the screen for picking one coupon, with two tabs for usable and
 * unusable coupons, each shown by a DiscountSelectFragment. Both lists come from the arguments.
 * onViewCreated marks each coupon as usable or not, builds the two tab fragments, links the pager
 * to the TabLayout and puts the counts in the tab titles. The close icon and the confirm button
 * share one click listener: it checks only the first tab's list, reports the first selected coupon
 * through onItemSelect, or calls onCancel when none is selected. Callers register for these
 * results with setOnItemSelctListener.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.bean.DiscountDataBean;

import java.util.ArrayList;
import java.util.List;

public class DiscountSelectDialogFragment extends DialogFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> tabFragments;
    private List<String> tabIndicators;

    /**
     * These empty lists are used only when there are no arguments; onCreate replaces them with the
     * lists from the bundle.
     */
    private ArrayList<DiscountDataBean> listValid = new ArrayList<>();
    private ArrayList<DiscountDataBean> listInvalid = new ArrayList<>();

    private static final String EXTRA_INVALID = "extra_invalid";
    private static final String EXTRA_VALID = "extra_valid";

    private ImageView ivClose;

    private static final int TYPE_VALID = 1;
    private static final int TYPE_INVALID = 0;

    private OnItemSelctListener onItemSelctListener;

    private Button btnConfirm;

    public static DiscountSelectDialogFragment newInstance(ArrayList<DiscountDataBean> validList, ArrayList<DiscountDataBean> invalidList) {
        DiscountSelectDialogFragment fragment = new DiscountSelectDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(EXTRA_VALID, validList);
        arguments.putParcelableArrayList(EXTRA_INVALID, invalidList);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SelectDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            listValid = bundle.getParcelableArrayList(EXTRA_VALID);
            listInvalid = bundle.getParcelableArrayList(EXTRA_INVALID);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);

        Window dialogWindow = getDialog().getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog window takes the full display width, and setGravity places it at the bottom
        // of the screen.
        lp.width = display.getWidth();
        dialogWindow.setWindowAnimations(R.style.dialog_anim);

        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ipin_fragment_dialog_discount_select, container);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        ivClose = root.findViewById(com.game2000.zyqp.R.id.iv_close);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabIndicators = new ArrayList<>();
        tabIndicators.add("可用优惠券");
        tabIndicators.add("不可用优惠券");

        tabFragments = new ArrayList<>();
        // Usable coupons are flagged 1 and unusable ones 0, and the lists go to the tab fragments
        // with these flags already set.
        for (int i = 0; i < listValid.size(); i++) {
            listValid.get(i).setUseable(1);
        }
        for (int i = 0; i < listInvalid.size(); i++) {
            listInvalid.get(i).setUseable(0);
        }
        tabFragments.add(DiscountSelectFragment.newInstance(listValid));
        tabFragments.add(DiscountSelectFragment.newInstance(listInvalid));
        // The child fragment manager is used because the tab fragments live inside this dialog's
        // fragment.
        viewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the page titles, so the titles are replaced
        // afterwards with counts. For example, 3 usable and 2 unusable coupons give "可用优惠券 (3)"
        // and "不可用优惠券 (2)".
        tabLayout.setupWithViewPager(viewPager);

        int size1 = listValid.size();
        int size2 = listInvalid.size();
        tabLayout.getTabAt(0).setText(String.format("可用优惠券 (%d)", size1));
        tabLayout.getTabAt(1).setText(String.format("不可用优惠券 (%d)", size2));
        ivClose.setOnClickListener(onClickListener);
        btnConfirm.setOnClickListener(onClickListener);

        initData();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the usable tab's list is read, so a selection in the unusable tab is never
            // reported.
            DiscountSelectFragment discountSelectFragment = (DiscountSelectFragment) tabFragments.get(0);
            List<DiscountDataBean> listData = discountSelectFragment.getListData();
            // 遍历找出选中的
            int index = -1;
            // The first selected coupon is taken, and index stays -1 when no coupon is selected.
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).isSelect()) {
                    index = i;
                    break;
                }
            }

            if (index > -1) {
                DiscountDataBean discountBean = listData.get(index);
                // When a coupon is selected, dismiss runs only if a listener is set.
                if (onItemSelctListener != null) {
                    onItemSelctListener.onItemSelect(discountBean);
                    dismiss();
                }
            } else {
                // With nothing selected, onCancel is called when a listener exists, and the dialog
                // is dismissed either way.
                if (onItemSelctListener != null) {
                    onItemSelctListener.onCancel();
                }
                dismiss();
            }
        }
    };

    private void initData() {
    }

    public OnItemSelctListener getOnItemSelctListener() {
        return onItemSelctListener;
    }

    public void setOnItemSelctListener(OnItemSelctListener onItemSelctListener) {
        this.onItemSelctListener = onItemSelctListener;
    }

    /**
     * Returns the prebuilt fragments from tabFragments. The count and titles come from
     * tabIndicators, and both lists hold two entries.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

    /**
     * onItemSelect gets the chosen coupon, and onCancel is called when the dialog is closed or
     * confirmed with nothing selected.
     */
    public interface OnItemSelctListener {
        void onItemSelect(DiscountDataBean discountDataBean);
        void onCancel();
    }
}
