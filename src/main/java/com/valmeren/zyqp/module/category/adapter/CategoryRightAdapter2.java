/*
 * Builds a mixed grid of banner, activity, plain category and title rows from one list, where each
 * item's type field picks both its layout and the number of grid spans it covers. getItemViewType
 * passes that type through, onCreateViewHolder inflates the matching layout, and onBindHolder
 * fills the holder for the same type. The span lookup is installed when the adapter attaches to a
 * grid RecyclerView, and banner page taps are forwarded to an optional IOnItemClickListener.
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.category.entity.CategoryListDataBean3;
import com.valmeren.zyqp.module.mine.adapter.NetWorkImageHolderView;
import com.valmeren.zyqp.util.ImageLoader;

import java.util.List;

public class CategoryRightAdapter2 extends BaseRecycleViewAdapter<CategoryListDataBean3,RecyclerView.ViewHolder> {

    /**
     * These values must match the type field of the data beans, since that field is used unchanged
     * as the view type.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_ACTIVITY = 2;
    private static final int TYPE_NORMAL = 3;
    private static final int TYPE_TITLE = 4;

    @Override
    public int getItemViewType(int position) {
        // Each bean carries its own type, so one list can mix all four row kinds in any order.
        int type = mData.get(position).getType();
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        // A type outside 1 to 4 leaves viewHolder null and that null is returned.
        switch (type) {
            case TYPE_BANNER:
                View view1 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ipin_category2_item_type1, viewGroup, false);
                ViewHolderType1 viewHolderType1 = new ViewHolderType1(view1);
                viewHolder = viewHolderType1;
                break;
            case TYPE_ACTIVITY:
                View view2 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ipin_category2_item_type2, viewGroup, false);
                ViewHolderType2 viewHolderType2 = new ViewHolderType2(view2);
                viewHolder = viewHolderType2;
                break;
            case TYPE_NORMAL:
                View view3 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ipin_category2_item_type3, viewGroup, false);
                ViewHolderType3 viewHolderType3 = new ViewHolderType3(view3);
                viewHolder = viewHolderType3;
                break;
            case TYPE_TITLE:
                View view4 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ipin_category2_item_type4, viewGroup, false);
                ViewHolderType4 t3 = new ViewHolderType4(view4);
                viewHolder = t3;
                break;

        }
        return viewHolder;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder viewHolder, int position, List<CategoryListDataBean3> mData) {
        // Reads the list the base adapter passes in and dispatches on the bean's type again; the
        // holder was created for that same type, so each cast matches.
        CategoryListDataBean3 dataBean = mData.get(position);
        int itemType = dataBean.getType();
        String imgUrl = dataBean.getImgUrl();
        String title = dataBean.getTitle();
        switch (itemType) {
            case TYPE_BANNER:
                ViewHolderType1 viewHolderType1 = (ViewHolderType1)viewHolder;
                List<String> bannerImgList = dataBean.getBannerImgList();
                // Banner rows take their pages from the bean's image URL list rather than from
                // imgUrl.
                setBannerData(viewHolderType1.cb,bannerImgList);
                break;
            case TYPE_NORMAL:
                ViewHolderType3 viewHolderType3 = (ViewHolderType3)viewHolder;
                viewHolderType3.tvTitle.setText(title);
                ImageLoader.load(imgUrl,viewHolderType3.ivThumb);
                break;
            case TYPE_TITLE:
                ViewHolderType4 viewHolderType4 = (ViewHolderType4)viewHolder;
                viewHolderType4.tvTitle.setText(title);
                break;
            case TYPE_ACTIVITY:
                ViewHolderType2 viewHolderType2 = (ViewHolderType2)viewHolder;
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mr = recyclerView.getLayoutManager();
        // The lookup is only installed if a GridLayoutManager is already set when the adapter
        // attaches, so the layout manager has to be assigned before the adapter.
        if (mr instanceof GridLayoutManager) {
            GridLayoutManager m = (GridLayoutManager) mr;
            m.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int pos)
                {
                    // Reads the adapter's mData at layout time, so spans follow the current list.
                    CategoryListDataBean3 dataBean3 = mData.get(pos);
                    int type = dataBean3.getType();
                    // With a 6-span grid, plain items sit three per row at 2 spans each, activity
                    // items two per row at 3 spans, banner and title fill a whole row, and any
                    // other type takes half a row.
                    switch (type) {
                        case TYPE_NORMAL:
                            return 2;
                        case TYPE_ACTIVITY:
                            return 3;
                        case TYPE_BANNER:
                            return 6;
                        case TYPE_TITLE:
                            return 6;
                        default:
                            return 3;
                    }

                }
            });
        }
    }

    /**
     * Looks up the banner by findViewById rather than by binding annotations.
     */
    static class ViewHolderType1 extends RecyclerView.ViewHolder{
        ConvenientBanner cb;
        public ViewHolderType1(@NonNull View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.convenientBanner);
        }
    }

    static class ViewHolderType2 extends RecyclerView.ViewHolder{
        public ViewHolderType2(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ViewHolderType3 extends RecyclerView.ViewHolder{
        TextView tvTitle;
        ImageView ivThumb;
        public ViewHolderType3(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            tvTitle = itemView.findViewById(com.game2000.zyqp.R.id.tv_title);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
        }
    }

    static class ViewHolderType4 extends RecyclerView.ViewHolder{
        TextView tvTitle;
        public ViewHolderType4(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(com.game2000.zyqp.R.id.tv_title);
        }
    }

    /**
     * Called on every banner bind, so each rebind replaces the pages and restarts the banner's
     * automatic turning. Pages are built by NetWorkImageHolderView in the ipin_item_banner_view
     * layout, one per URL in data.
     */
    private void setBannerData(ConvenientBanner cb, List<String> data) {
        cb.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetWorkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.ipin_item_banner_view;
            }
        }, data)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The listener is read at tap time, so one set after binding still
                        // receives page indexes; with none set, taps are ignored.
                        if (iOnItemClickListener!=null){
                            iOnItemClickListener.onPagerClick(position);
                        }
                    }
                });
        // startTurning begins the banner's automatic page cycling.
        cb.startTurning();
        cb.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (iOnItemClickListener!=null){
                    iOnItemClickListener.onPagerClick(position);
                }
            }
        });
    }

    public interface IOnItemClickListener{
        void onPagerClick(int position);
    }

    /**
     * Optional receiver for banner page taps; it gets the page index within the banner, not the
     * adapter position.
     */
    private IOnItemClickListener iOnItemClickListener;

    public IOnItemClickListener getiOnItemClickListener() {
        return iOnItemClickListener;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
