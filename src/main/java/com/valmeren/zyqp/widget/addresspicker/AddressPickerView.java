/*
 * State is kept per level in three parallel slots: the list shown, the picked area and a pending
 * saved id. mCurrentTab chooses which list the adapter shows. request clears its level and all
 * below, shows the loader and asks the listener. setItems stores a reply, refreshes only if that
 * level is on screen, and picks a pending saved id. pick records the choice and requests the next
 * level. Editing an address therefore runs as a chain of request, reply and pick down to the
 * district, each step waiting for the caller's reply.
 */
package com.valmeren.zyqp.widget.addresspicker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.module.mine.entity.EditAddressInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-level area picker: province, city, district, one tab each. The areas come from the
 * caller: a tab that needs its list asks OnAddressTabSelectListener.onSelect(parentId, tab), and
 * the caller answers with setProvince, setCity or setDistrict. Picking an area asks for the next
 * level's list; the tabs above show what was picked and can be tapped to pick again. The sure
 * button hands back the three areas once a district is picked.
 */
public class AddressPickerView extends LinearLayout implements View.OnClickListener {

    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_DISTRICT = 2;

    private final TextView[] mTabs = new TextView[3];
    /**
     * One list per level, indexed by the TAB constants. The constructor adds all three, so get and
     * set by tab stay in range.
     */
    private final List<List<AddressPickerBean.AddressItemBean>> mLists = new ArrayList<>();
    /**
     * The picked area per level, or null when none. request clears a level and the ones below it,
     * so picking again at a higher level drops the lower choices.
     */
    private final AddressPickerBean.AddressItemBean[] mSelected = new AddressPickerBean.AddressItemBean[3];
    /** Ids of a saved address, each picked as soon as its level's list arrives (0: none). */
    private final int[] mEditIds = new int[3];
    /**
     * The level whose list the adapter shows and whose tab is marked selected.
     */
    private int mCurrentTab;
    private final ProgressBar mPbLoading;
    private final AddressAdapter mAdapter = new AddressAdapter();
    private OnAddressTabSelectListener mOnAddressTabSelectListener;
    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_address_picker_view, this);
        mTabs[TAB_PROVINCE] = findViewById(R.id.tv_tab_province);
        mTabs[TAB_CITY] = findViewById(R.id.tv_tab_city);
        mTabs[TAB_DISTRICT] = findViewById(R.id.tv_tab_district);
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
            mLists.add(new ArrayList<AddressPickerBean.AddressItemBean>());
        }
        findViewById(R.id.tv_address_sure).setOnClickListener(this);
        mPbLoading = findViewById(R.id.pb_loading);
        RecyclerView rvList = findViewById(R.id.rv_address_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mAdapter);
        // With nothing picked yet, only the province tab shows, carrying the choose text.
        showTabs();
    }

    public void setOnAddressTabSelectListener(OnAddressTabSelectListener onAddressTabSelectListener) {
        mOnAddressTabSelectListener = onAddressTabSelectListener;
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSureListener) {
        mOnAddressPickerSureListener = onAddressPickerSureListener;
    }

    public View getPbLoading() {
        return mPbLoading;
    }

    /**
     * Starts over from the province list.
     */
    public void requestProvice() {
        // Parent id 0 marks the top level, so the listener receives onSelect(0, TAB_PROVINCE).
        request(TAB_PROVINCE, 0);
    }

    /**
     * Loads the provinces and picks the saved address's province, city and district as their lists
     * arrive. When changing an address the caller has already put the new ids into the entity.
     */
    public void setEditData(EditAddressInfoEntity entity, boolean isChangeAddress) {
        // With no address info, no ids are stored and the picker just loads provinces.
        EditAddressInfoEntity.InfoBean info = entity.getAddress_info();
        if (info != null) {
            mEditIds[TAB_PROVINCE] = info.getProvince_id();
            mEditIds[TAB_CITY] = info.getCity_id();
            mEditIds[TAB_DISTRICT] = info.getArea_id();
        }
        requestProvice();
    }

    public void setProvince(List<AddressPickerBean.AddressItemBean> items) {
        setItems(TAB_PROVINCE, items);
    }

    public void setCity(List<AddressPickerBean.AddressItemBean> items) {
        setItems(TAB_CITY, items);
    }

    public void setDistrict(List<AddressPickerBean.AddressItemBean> items) {
        setItems(TAB_DISTRICT, items);
    }

    private void request(int tab, int parentId) {
        // Clears this level and every deeper one. For example, request(TAB_CITY, id) drops the
        // picked city and district and their lists but keeps the province.
        for (int i = tab; i < mSelected.length; i++) {
            mSelected[i] = null;
            mLists.get(i).clear();
        }
        mCurrentTab = tab;
        showTabs();
        // The adapter now shows the new level's empty list until its reply arrives.
        mAdapter.notifyDataSetChanged();
        mPbLoading.setVisibility(VISIBLE);
        if (mOnAddressTabSelectListener != null) {
            mOnAddressTabSelectListener.onSelect(parentId, tab);
        }
    }

    private void setItems(int tab, List<AddressPickerBean.AddressItemBean> items) {
        // The reply is copied, so later changes to the caller's list do not reach the picker. A
        // reply for a level not on screen is kept and shown when its tab is tapped.
        mLists.set(tab, new ArrayList<>(items));
        if (tab == mCurrentTab) {
            mPbLoading.setVisibility(GONE);
            mAdapter.notifyDataSetChanged();
        }
        // The pending id is cleared before the search, so it is used once. A later reload of this
        // level does not pick it again, and an id absent from the list is simply dropped.
        int editId = mEditIds[tab];
        if (editId != 0) {
            mEditIds[tab] = 0;
            for (AddressPickerBean.AddressItemBean item : items) {
                if (item.getAreaId() == editId) {
                    // Picking here continues the chain: for a province or a city, it requests the
                    // next level at once.
                    pick(tab, item);
                    break;
                }
            }
        }
    }

    private void pick(int tab, AddressPickerBean.AddressItemBean item) {
        mSelected[tab] = item;
        // Above the district, a pick moves the view to the next level. The district is the last
        // level, so there only the tabs and the list highlight are refreshed.
        if (tab < TAB_DISTRICT) {
            request(tab + 1, item.getAreaId());
        } else {
            showTabs();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            // A tab is shown only when the level above it has a pick; for example, the district
            // tab stays hidden until a city is picked.
            boolean reachable = i == TAB_PROVINCE || mSelected[i - 1] != null;
            mTabs[i].setVisibility(reachable ? VISIBLE : GONE);
            mTabs[i].setText(mSelected[i] != null ? mSelected[i].getAreaName() : getContext().getString(R.string.address_picker_choose));
            mTabs[i].setSelected(i == mCurrentTab);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_address_sure) {
            AddressPickerBean.AddressItemBean province = mSelected[TAB_PROVINCE];
            AddressPickerBean.AddressItemBean city = mSelected[TAB_CITY];
            AddressPickerBean.AddressItemBean district = mSelected[TAB_DISTRICT];
            // Nothing happens until a district is picked. The call reads province and city without
            // null checks, relying on both being set whenever the district is.
            if (district != null && mOnAddressPickerSureListener != null) {
                mOnAddressPickerSureListener.onSureClick(province.getAreaId(), province.getAreaName(),
                        city.getAreaId(), city.getAreaName(), district.getAreaId(), district.getAreaName());
            }
            return;
        }
        // Tapping a tab only switches the list shown. It requests nothing, and the lower picks
        // stay until a new pick is made in that list.
        for (int i = 0; i < mTabs.length; i++) {
            if (v == mTabs[i]) {
                mCurrentTab = i;
                showTabs();
                // The stored list is shown as is, so the loader is hidden even if that level's
                // reply has not arrived yet.
                mPbLoading.setVisibility(GONE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_picker, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // Rows read the current level's list at bind time, so changing mCurrentTab needs
            // notifyDataSetChanged, as every caller here does.
            final AddressPickerBean.AddressItemBean item = mLists.get(mCurrentTab).get(position);
            // The item layout's root must be a TextView for this cast.
            TextView tvName = (TextView) holder.itemView;
            tvName.setText(item.getAreaName());
            // Items are compared by reference. The copied list holds the caller's own item
            // objects, so the pick stays highlighted until a new reply replaces them.
            tvName.setSelected(item == mSelected[mCurrentTab]);
            tvName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCurrentTab is read when the row is tapped, not when it was bound.
                    pick(mCurrentTab, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLists.get(mCurrentTab).size();
        }
    }

    public interface OnAddressTabSelectListener {
        void onSelect(int parentId, int tab);
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(int provinceId, String province, int cityId, String city, int districtId, String district);
    }
}
