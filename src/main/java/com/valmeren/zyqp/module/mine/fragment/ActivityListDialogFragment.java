/*
 * Shows a list of activity entries as a horizontally paged row of images in a centered dialog. The
 * list arrives as a Parcelable list in the arguments, is copied into dataBeanList in onCreate, and
 * is handed to the pager adapter in onViewCreated through initData. Tapping a page opens either a
 * prize detail screen or a web view and reports that one id as read. The close icon reports every
 * id, joined by commas, and dismisses. Both reports go through markActivity, which ignores the
 * response.
 */
package com.valmeren.zyqp.module.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.mine.interactor.CloseActivityDialogReadInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.UIHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 活动弹窗
 */

public class ActivityListDialogFragment extends DialogFragment {
    private ViewPager viewPager;
    /**
     * This is the list the adapter receives in initData. The adapter copies it into its own list
     * rather than sharing it.
     */
    private ArrayList<ActivityEntity.DataBean> dataBeanList = new ArrayList<>();
    private ActivityPagerAdapter activityPagerAdapter;

    public static final String EXTRA_LIST = "extra_list";

    private ImageView ivClose;

    public static ActivityListDialogFragment newInstance(ArrayList<ActivityEntity.DataBean> dataList) {
        ActivityListDialogFragment fragment = new ActivityListDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(EXTRA_LIST, dataList);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
        // 获取数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<ActivityEntity.DataBean> dataList = bundle.getParcelableArrayList(EXTRA_LIST);
            // The entries are appended to the list that already exists, so the field keeps the
            // same object.
            dataBeanList.addAll(dataList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ipin_dialog_activity_list, container);
        viewPager = root.findViewById(R.id.viewpager);
        // The adapter starts empty here and gets its data only in onViewCreated, after this method
        // returns.
        activityPagerAdapter = new ActivityPagerAdapter(root.getContext());
        // The page gap is 10 dp converted to pixels. Up to three pages on each side of the current
        // one stay attached.
        viewPager.setPageMargin(UIHelper.dipToPx(getActivity(), 10.0f));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(activityPagerAdapter);

        ivClose = root.findViewById(com.game2000.zyqp.R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are joined with a comma only between items. For ids 3, 7 and 9 this
                // gives "3,7,9", for one id 5 it gives "5", and for an empty list it gives "",
                // which is still sent.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    sb.append(dataBeanList.get(i).getId());
                    if (i != dataBeanList.size() - 1) {
                        sb.append(",");
                    }
                }
                String ids = sb.toString();
                markActivity(ids);
                dismiss();
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    private void initData() {
        // setData replaces the adapter's copy and notifies the pager, so the page count matches
        // dataBeanList.
        activityPagerAdapter.setData(dataBeanList);
    }

    /**
     * 标记弹窗已读
     */
    private void markActivity(String activityId) {
        // activityId can be a single id or a comma-joined list. The empty callback means neither
        // dismissing nor the page taps depend on the result.
        CloseActivityDialogReadInteractor markDialogReadInteractor = new CloseActivityDialogReadInteractor(activityId, new Interactor.Callback<ApiResponseEntity>() {
            @Override
            public void onComplete(ApiResponseEntity entity) {

            }
        });
        markDialogReadInteractor.execute();

    }

    /**
     * Binds one image page per entry. A ViewHolder stored in the view's tag gives quick access to
     * its ImageView.
     */
    private class ActivityPagerAdapter extends PagerAdapter {
        public final class ViewHolder {
            public ImageView iv;

        }

        private Context mContext;
        private ArrayList<ActivityEntity.DataBean> data;

        private LayoutInflater mLayoutInflater;

        private LinkedList<View> mViewCache;

        public ActivityPagerAdapter(Context context) {
            mContext = context;
            data = new ArrayList<>();
            mViewCache = new LinkedList<>();
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = null;
            ViewHolder viewHolder = null;
            // With nothing cached, a new page view is inflated and its holder is put in the tag.
            // Otherwise the first cached view is reused along with its holder.
            if (mViewCache.size() == 0) {
                // The view is inflated with no parent and not attached, because addView below
                // attaches it to the pager.
                convertView = mLayoutInflater.inflate(R.layout.ipin_item_activity_list, null, false);
                viewHolder = new ViewHolder();
                viewHolder.iv = convertView.findViewById(R.id.imageView);
                convertView.setTag(viewHolder);
            } else {
                convertView = mViewCache.removeFirst();
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ActivityEntity.DataBean dataBean = data.get(position);

            final int type = dataBean.getType();
            ImageLoader.loadCenterInside(dataBean.getBg_image(), viewHolder.iv);
            // The listener is set on every bind, so it always refers to this position's entry,
            // even on a reused view.
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int id = dataBean.getId();
                    // Type 1 opens the prize detail for lottery_id, and any other type opens
                    // tg_url in a web view. In both cases only this entry's id is marked read, and
                    // the dialog stays open.
                    if (type == 1) {
                        // 跳转抽奖详情
                        int lottery_id = dataBean.getLottery_id();
                        JumpUtils.toPrizeDetailActivity(getActivity(), lottery_id);
                    } else {
                        JumpUtils.toCommonWebViewActivity(mContext, dataBean.getTg_url(), true, "");
                    }
                    markActivity(String.valueOf(id));

                }
            });

            // The page view itself is returned as the key, which is why isViewFromObject compares
            // the two by identity.
            container.addView(convertView);

            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Clearing and then refilling replaces the contents. notifyDataSetChanged makes the pager
         * read getCount again.
         */
        public void setData(List<ActivityEntity.DataBean> data) {
            this.data.clear();
            this.data.addAll(data);
            this.notifyDataSetChanged();
        }

    }
}
