/*
 * A test screen showing a horizontally paging ViewPager of banner images. onCreate sets up the
 * pager, attaches ActivityPagerAdapter while its list is still empty, then fills it with five
 * identical entries through setData, which calls notifyDataSetChanged so the pager picks up the
 * new count. The adapter makes each page in instantiateItem, either reusing a view from mViewCache
 * or inflating a new one, and removes it in destroyItem. The page view itself is the key object
 * for isViewFromObject.
 */
package com.valmeren.zyqp.module.trade.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.entity.ActivityEntity;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.UIHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TestActivity1 extends AppCompatActivity {

    private ViewPager viewPager;

    private ActivityPagerAdapter activityPagerAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipin_activity_test1);
        viewPager = findViewById(R.id.viewpager);
        activityPagerAdapter = new ActivityPagerAdapter(this);
        // The 20dp gap is converted to pixels because setPageMargin takes pixels.
        viewPager.setPageMargin(UIHelper.dipToPx(this,20));
        // Keeps up to three pages on each side of the current one attached, so with five pages all
        // of them normally stay instantiated.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(activityPagerAdapter);

        ArrayList<ActivityEntity.DataBean> data = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ActivityEntity.DataBean dataBean = new ActivityEntity.DataBean();
            dataBean.setBg_image("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545038338278&di=e9c223e77bf9e3ecf57c4273be4a995b&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01b2295568a994000001271604da4f.jpg%40900w_1l_2o_100sh.jpg");
            dataBean.setTg_url("https://www.baidu.com");
            data.add(dataBean);
        }
        activityPagerAdapter.setData(data);

    }


    private class ActivityPagerAdapter extends PagerAdapter {

        /**
         * Views taken from here keep their ViewHolder in the tag, so the inflate and findViewById
         * step is skipped.
         */
        private LinkedList<View> mViewCache;
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private ArrayList<ActivityEntity.DataBean> data;

        public ActivityPagerAdapter(Context context) {
            this.mContext = context;
            this.data = new ArrayList<>();
            this.mViewCache = new LinkedList<>();
            this.mLayoutInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            ViewHolder holder;
            if (mViewCache.size() == 0) {
                // Inflated with a null root, so layout parameters come from the container when
                // addView is called.
                view = mLayoutInflater.inflate(R.layout.ipin_item_activity_list, null, false);
                holder = new ViewHolder();
                holder.iv = view.findViewById(R.id.imageView);
                view.setTag(holder);
            } else {
                view = mViewCache.removeFirst();
                holder = (ViewHolder) view.getTag();
            }

            // Passes the current time as the signature argument, so each page creation supplies a
            // different value.
            ImageLoader.loadWithSignature(data.get(position).getBg_image(), holder.iv, System.currentTimeMillis());

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Clears and refills the same list instance rather than replacing it, then notifies so
         * getCount is read again.
         */
        public void setData(List<ActivityEntity.DataBean> banners) {
            this.data.clear();
            this.data.addAll(banners);
            notifyDataSetChanged();
        }

        public final class ViewHolder {
            public ImageView iv;
        }
    }
}
