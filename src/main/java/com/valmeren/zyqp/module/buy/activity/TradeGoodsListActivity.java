/*
 * Turns the per-shop cart groups passed in through the launching intent into one flat row list and
 * shows it in a vertical RecyclerView. toTradeGoodsListActivity puts the groups into the intent as
 * a parcelable list under EXTRA_DATA. initial reads them back and writes, for each shop, a header
 * row of type 0 followed by one row per goods item. It then hands the whole list to
 * TradeGoodsListAdapter. Each goods row also carries its shop's id.
 */
package com.valmeren.zyqp.module.buy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.module.shoppingcart.adapter.TradeGoodsListAdapter;
import com.valmeren.zyqp.module.shoppingcart.databean.ShoppingCartDataBean;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品清单: the goods of an order being confirmed, grouped by shop as in the cart (a shop header,
 * then its goods, the last one typed 2).
 */
public class TradeGoodsListActivity extends BaseActivity {

    /**
     * Intent key shared by the launcher and initial; both sides must use it for the list to
     * arrive.
     */
    private static final String EXTRA_DATA = "extra_data";

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_trade_goods_list;
    }

    @Override
    protected String getTitleResource() {
        return "商品清单";
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Null when the activity was started without the extra; the check below then leaves the
        // row list empty.
        List<ShoppingCartEntity.ValidDataBean> list = getIntent().getParcelableArrayListExtra(EXTRA_DATA);
        List<ShoppingCartDataBean> datas = new ArrayList<ShoppingCartDataBean>();
        if (list != null) {
            for (ShoppingCartEntity.ValidDataBean validDataBean : list) {
                List<ShoppingCartItemEntity> items = validDataBean.getList();
                // Shops with no goods are skipped entirely, so no header is ever written without
                // goods under it.
                if (items == null || items.size() == 0) {
                    continue;
                }
                ShoppingCartDataBean headerBean = new ShoppingCartDataBean();
                headerBean.setType(0);
                headerBean.setShopName(validDataBean.getStore_name());
                headerBean.setShopId(validDataBean.getStore_id());
                headerBean.setStore_label(validDataBean.getStore_label());
                datas.add(headerBean);
                for (int j = 0; j < items.size(); j++) {
                    ShoppingCartItemEntity item = items.get(j);
                    ShoppingCartDataBean itemBean = new ShoppingCartDataBean();
                    // The last goods row of each shop is typed 2 and the others 1. A shop with
                    // three items gives rows typed 1, 1, 2, and a shop with a single item gets 2
                    // straight away.
                    itemBean.setType(j == items.size() - 1 ? 2 : 1);
                    itemBean.setCartId(item.getCart_id());
                    itemBean.setGoodsId(item.getGoods_id());
                    itemBean.setSelectSpec(item.getGoods_spec());
                    itemBean.setCount(item.getGoods_num());
                    itemBean.setGoodsImgUrl(item.getGoods_image());
                    itemBean.setGoodsDesc(item.getGoods_name());
                    itemBean.setGoodsPrice(item.getGoods_price());
                    itemBean.setShopId(validDataBean.getStore_id());
                    datas.add(itemBean);
                }
            }
        }
        TradeGoodsListAdapter adapter = new TradeGoodsListAdapter();
        adapter.setData(datas);
        RecyclerView rvTradeGoodsList = findViewById(R.id.rv_trade_goods_list);
        rvTradeGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvTradeGoodsList.setAdapter(adapter);
    }

    /**
     * Takes an ArrayList because the extra is stored as a parcelable array list, and initial reads
     * it back under the same key.
     */
    public static void toTradeGoodsListActivity(Context context, ArrayList<ShoppingCartEntity.ValidDataBean> list) {
        Intent intent = new Intent(context, TradeGoodsListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_DATA, list);
        context.startActivity(intent);
    }
}
