/*
 * Shows one category's content as a six-column grid. newInstance packs a SecondCategoryEntity3 and
 * a column number into the fragment arguments, onCreate reads the entity back, and initialize
 * converts it with resp2LocalData and hands the result to CategoryRightAdapter2. The list starts
 * with one banner item and then has one cell per second-level category. Taps on cells and on
 * banner pages only show a toast. initialize depends on onCreate having run first, because it
 * reads extraDataBean, and it needs rvCategory to be bound already.
 */
package com.valmeren.zyqp.module.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.base.BaseRecycleViewAdapter;
import com.valmeren.zyqp.module.category.adapter.CategoryRightAdapter2;
import com.valmeren.zyqp.module.category.entity.CategoryListDataBean3;
import com.valmeren.zyqp.module.category.entity.SecondCategoryEntity3;
import com.valmeren.zyqp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 分类item Fragment
 */
public class CategoryItemFragment extends BaseFragment {

    /**
     * Argument keys. newInstance writes under these exact strings and onCreate reads under them,
     * so both sides must keep the same keys.
     */
    private final static String FRAGMENT_BEAN = "fragment_bean";
    private final static String FRAGMENT_INT = "fragment_int";
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    private String gc_name;
    private SecondCategoryEntity3 extraDataBean;

    /**
     * 创建fragment
     */
    public static Fragment newInstance(SecondCategoryEntity3 s, int col) {
        // Values go into the arguments Bundle rather than constructor fields, so the framework can
        // restore them when it recreates the fragment.
        Bundle args = new Bundle();
        args.putParcelable(FRAGMENT_BEAN, s);
        args.putInt(FRAGMENT_INT, col);
        Fragment fragment = new CategoryItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_category3_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If there are no arguments, extraDataBean stays null and initialize gives the adapter no
        // data.
        if (bundle != null) {
            extraDataBean = bundle.getParcelable(FRAGMENT_BEAN);
        }
    }

    @Override
    protected void initialize(View v, Bundle savedInstanceState) {
        CategoryRightAdapter2 adapter = new CategoryRightAdapter2();
        // The grid has 6 spans per row.
        rvCategory.setLayoutManager(new GridLayoutManager(this.getActivity(), 6));
        rvCategory.setAdapter(adapter);
        if (extraDataBean != null) {
            adapter.setDatas(resp2LocalData(extraDataBean));
        }
        // A tap on an item shows that item's title.
        adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<CategoryListDataBean3>() {
            @Override
            public void onItemClick(int pos, CategoryListDataBean3 bean) {
                ToastUtils.show("title: " + bean.getTitle());
            }
        });
        // This is a separate listener for the banner pager. It receives the index of the page that
        // is currently shown.
        adapter.setiOnItemClickListener(new CategoryRightAdapter2.IOnItemClickListener() {
            @Override
            public void onPagerClick(int currentPosition) {
                ToastUtils.show("currentPosition: " + currentPosition);
            }
        });
    }

    /**
     * 把返回的数据转换成本地的对象：一个banner项加上每个二级分类一项
     */
    private List<CategoryListDataBean3> resp2LocalData(SecondCategoryEntity3 s) {
        // The result always has one more element than the category list. For a list [A, B], the
        // banner is at index 0, A at 1 and B at 2.
        List<CategoryListDataBean3> datas = new ArrayList<>();
        s.getBanner();
        List<SecondCategoryEntity3.SecondCategoryDataBean> cs = s.getList();

        // The banner item is type 1. It carries only an image list, with no title, id or
        // thumbnail.
        CategoryListDataBean3 sssb = new CategoryListDataBean3();
        sssb.setType(1);
        // The banner images are four fixed addresses that do not come from the response.
        List<String> imgList = new ArrayList<>();
        imgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539599754181&di=8a4bc8cfc6c7962598cc8949852ec1c7&imgtype=0&src=http%3A%2F%2Fuploadfile.bizhizu.cn%2F2014%2F0118%2F20140118035937901.jpg");
        imgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539340505747&di=07ffeb29596025322d475f6cfd60f935&imgtype=0&src=http%3A%2F%2F5.133998.com%2F2014%2Fpic%2F000%2F354%2F0fa6505d56f287ff613f706be287c1e7.jpg");
        imgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539599754181&di=01130bb75fcb99ba3a56fd7d2447a382&imgtype=0&src=http%3A%2F%2Fimg17.3lian.com%2Fd%2Ffile%2F201702%2F24%2Ff073a974da3826190d7cc1bc8a9326ae.jpg");
        imgList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1539599818895&di=8306ad96f54c925e2ed258fd9bd5eb09&imgtype=0&src=http%3A%2F%2Fimg17.3lian.com%2Fd%2Ffile%2F201701%2F16%2F828d099209191784e20568ae4163384f.jpg");
        sssb.setBannerImgList(imgList);
        datas.add(sssb);
        // A null category list gives a result that holds only the banner item.
        if (cs != null) {
            for (int i = 0; i < cs.size(); i++) {
                SecondCategoryEntity3.SecondCategoryDataBean bean = cs.get(i);
                CategoryListDataBean3 sb = new CategoryListDataBean3();
                sb.setImgUrl(bean.getGc_thumb());
                sb.setTitle(bean.getGc_name());
                // Type 3 marks a category cell. Its thumbnail, name and gc_id are copied from the
                // matching response bean, in list order.
                sb.setType(3);
                sb.setId(bean.getGc_id());
                datas.add(sb);
            }
        }
        return datas;
    }
}
