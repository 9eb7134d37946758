/*
 * Shows a shopping cart screen that is backed by server calls. It has three parts: a flat list of
 * store headers with their goods, a list of goods that can no longer be bought, and a paged
 * two-column grid of recommended goods that loads more when the scroll view reaches its bottom.
 * Buy-selection, quantity changes, normal-mode select-all and deletion are each sent through
 * ShoppingCartSubscribe first, and the local beans and adapter change only once the call succeeds;
 * edit-mode selection stays local until deletion. After each change the count is recomputed
 * locally and the money totals are fetched from the server, and each new state is posted on the
 * default EventBus as a ShoppingCartViewEvent code. A ShoppingCartNavEvent can trigger select-all
 * and checkout back here, and a single loading dialog is shown around the blocking requests.
 */
package com.valmeren.zyqp.module.shoppingcart.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFooterRecycleViewAdapter;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.event.RefreshShoppingCartEvent;
import com.valmeren.zyqp.event.ShoppingCartNavEvent;
import com.valmeren.zyqp.event.ShoppingCartViewEvent;
import com.valmeren.zyqp.event.ToIndexEnent;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.module.shoppingcart.adapter.RecommendListAdapter;
import com.valmeren.zyqp.module.shoppingcart.adapter.ShoppingCartAdapter;
import com.valmeren.zyqp.module.shoppingcart.adapter.ShoppingCartInvalidAdapter;
import com.valmeren.zyqp.module.shoppingcart.callback.ShoppingCartDiffCallBack;
import com.valmeren.zyqp.module.shoppingcart.databean.RecommendGoodsDataBean;
import com.valmeren.zyqp.module.shoppingcart.databean.ShoppingCartDataBean;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartCalcEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartItemEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartRecommendEntity;
import com.valmeren.zyqp.module.shoppingcart.netsubscribe.ShoppingCartSubscribe;
import com.valmeren.zyqp.net.OnSuccessAndFaultListener;
import com.valmeren.zyqp.net.OnSuccessAndFaultSub;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.GridDividerDecoration1;
import com.valmeren.zyqp.widget.MaterialBadgeTextView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onViewCreated and released in onDestroy; the fields below hold
 * cart state between server responses.
 */
public class ShoppingCartFragment extends Fragment {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_notify_message)
	ImageView ivNotifyMessage;
	@BindView(R.id.mbtv_notify_count)
	MaterialBadgeTextView mbtvNotifyCount;
	@BindView(R.id.cl_title_bar)
	ConstraintLayout clTitleBar;
	@BindView(R.id.cl_empty_container)
	ConstraintLayout clEmptyView;
	@BindView(R.id.rv_shopping_cart_list)
	RecyclerView rvCartList;
	@BindView(R.id.rv_shopping_cart_invalid_list)
	RecyclerView rvInvalidList;
	@BindView(R.id.rv_recommend_list)
	RecyclerView rvRecommendList;
	@BindView(R.id.iv_select_all)
	ImageView ivSelectAll;
	@BindView(R.id.tvSelectAll)
	TextView tvSelectAll;
	@BindView(R.id.tvTotal)
	TextView tvTotal;
	@BindView(R.id.tv_total_sales)
	TextView tvTotalMoney;
	@BindView(R.id.tv_save_money)
	TextView tvSaveMoney;
	@BindView(R.id.tv_next)
	TextView tvNext;
	@BindView(R.id.tv_edit)
	TextView tvEdit;
	@BindView(R.id.cl_operation_container)
	ConstraintLayout clOperationContainer;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.nsv)
	NestedScrollView nsv;
	@BindView(R.id.tv_title_count)
	TextView tvTitleCount;


	/**
	 * Holds the flattened cart rows; its getData list is the one every selection, count and delete
	 * handler reads and changes in place.
	 */
	private ShoppingCartAdapter shoppingCartAdapter;
	private ShoppingCartInvalidAdapter shoppingCartInvalidAdapter;
	private RecommendListAdapter recommendListAdapter;
	/**
	 * Page of recommended goods, starting at 1; it is reset to 1 on a fresh load and advanced only
	 * when the scroll listener has set isLoadMore.
	 */
	private int page = 1;

	/**
	 * 是否在编辑状态
	 */
	private boolean isEdit;
	/**
	 * Set from the EXTRA_TYPE argument in onCreate; 1 shows the back arrow and makes the home
	 * button also start the main activity.
	 */
	private int viewType = 0;

	private static final String EXTRA_TYPE = "extra_type";
	private Unbinder unbinder;

	private int lastVisibleItem;
	private boolean isLoadMore;
	/**
	 * Page count reported by the last recommend response; it is 0 until the first response
	 * arrives.
	 */
	private int totalPage;
	/**
	 * Raised by RefreshShoppingCartEvent and cleared in onResume.
	 */
	private boolean refreshFlag;
	/**
	 * Sum of the quantities of buy-selected rows from the last calculateTotal; toNext allows
	 * checkout only when it is above zero.
	 */
	private int goodsTotalCount;
	private float totalMoney;
	private float totalSaveMoney;
	/**
	 * Created lazily by showLoading and discarded by hiddenLoading, so each show after a hide
	 * builds a new dialog.
	 */
	private Dialog loadingDialog;

	public ShoppingCartFragment() {
	}

	/**
	 * The type must be non-null because putInt unboxes the Integer; onCreate reads it back into
	 * viewType.
	 */
	public static Fragment newInstance(Integer type) {
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TYPE, type);
		ShoppingCartFragment mHomeFragment = new ShoppingCartFragment();
		mHomeFragment.setArguments(bundle);
		return mHomeFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ipin_fragment_shoppingcart, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Binding must come before any use of the annotated views below; the Unbinder is kept for
		// onDestroy.
		unbinder = ButterKnife.bind(this, view);
		ImmersionBar.setTitleBar(getActivity(), clTitleBar);
		// viewType has already been read from the arguments, because onCreate runs before
		// onViewCreated.
		if (viewType == 1) {
			ivBack.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});
		}
		swipeRefreshLayout.setColorSchemeResources(R.color.colorTextOrange);
		// The spinner is cleared right after the request is sent, not when its response arrives;
		// pull-to-refresh reloads only the cart and totals, not the recommendations.
		swipeRefreshLayout.setOnRefreshListener(() -> {
			// 重新请求数据
			initData();

			swipeRefreshLayout.setRefreshing(false);
		});
		// 购物车列表
		shoppingCartAdapter = new ShoppingCartAdapter();
		// Vertical scrolling is turned off on all three lists so that the enclosing
		// NestedScrollView scrolls them together as one page.
		rvCartList.setLayoutManager(new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rvCartList.setAdapter(shoppingCartAdapter);
		rvCartList.setNestedScrollingEnabled(false);
		shoppingCartAdapter.setiOnFunctionClickListener(new ShoppingCartAdapter.IOnFunctionClickListener() {
			// itemType 0 is a store header row and any other type is a goods row. Edit mode
			// toggles only the local edit flag, while normal mode must confirm the buy flag with
			// the server first.
			@Override
			public void onSelectClick(int position, int itemType) {
				if (isEdit) {
					if (itemType == 0) {
						// 编辑状态下选择头部
						selectEditHeader(position);
					} else {
						// 编辑状态下选择
						List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
						ShoppingCartDataBean dataBean = datas.get(position);
						// Toggled before the store and global checks so that both see the new
						// value.
						dataBean.setEditSelect(!dataBean.isEditSelect());
						// Recomputes this store's header flag and then the select-all button,
						// followed by a single redraw.
						checkShopAllSelect(position, datas);
						checkAllSelect(datas);
						shoppingCartAdapter.notifyAllPartRefresh();
					}
				} else {
					if (itemType == 0) {
						selectNormalHeader(position);
					} else {
						// 常用状态选择
						List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
						ShoppingCartDataBean shoppingCartDataBean = datas.get(position);
						int cart_id = shoppingCartDataBean.getCartId();
						// The new state is computed now but written to the bean only in onSuccess,
						// so a failed call leaves the row as it was. Example: an already selected
						// row sends goods_check 0.
						boolean isSelectNew = !shoppingCartDataBean.isBuySelect();
						int goods_check = isSelectNew ? 1 : 0;
						// 加载中
						showLoading();
						// 请求网络
						ShoppingCartSubscribe.selectGoods(String.valueOf(cart_id), goods_check, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity>() {
							@Override
							public void onSuccess(ApiResponseEntity apiResponseEntity) {
								hiddenLoading();
								shoppingCartDataBean.setBuySelect(isSelectNew);
								checkShopAllSelect(position, datas);
								checkAllSelect(datas);
								shoppingCartAdapter.notifyAllPartRefresh();
								// 重新计算总价格
								calculateTotal();
							}

							@Override
							public void onFault(String errorMsg) {
								hiddenLoading();
								// On failure nothing local changes; only the message is shown.
								ToastUtils.show(errorMsg);
							}
						}));


					}
				}
			}

			@Override
			public void onMinusClick(int position) {
				// The quantity never drops below 1 through this button: at count 1 the new value 0
				// fails the check and no request is sent.
				List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
				ShoppingCartDataBean shoppingCartDataBean = datas.get(position);
				int count = shoppingCartDataBean.getCount();
				count -= 1;
				if (count > 0) {
					int cartId = shoppingCartDataBean.getCartId();
					updateGoodsCount(cartId, count, shoppingCartDataBean);
				}
			}

			@Override
			public void onPlusClick(int position) {
				List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
				ShoppingCartDataBean shoppingCartDataBean = datas.get(position);
				int count = shoppingCartDataBean.getCount();
				int cartId = shoppingCartDataBean.getCartId();
				// No upper bound is checked locally; the bean takes count + 1 only after
				// updateGoodsCount succeeds.
				updateGoodsCount(cartId, count + 1, shoppingCartDataBean);
			}

			@Override
			public void onItemClick(int position, ShoppingCartDataBean shoppingCartDataBean) {
				int goodsId = shoppingCartDataBean.getGoodsId();
				// The web host comes from shared preferences, with a built-in fallback when none
				// is stored. Example: goods id 42 gives the host followed by
				// product.html?goods_id=42.
				String webHost = (String) SPUtils.get("Config_web_host_url", "https://shop-host.example/app/");
				String webUrl = webHost + "product.html?goods_id=" + String.valueOf(goodsId);
				JumpUtils.toGoodsDetailWebViewActivity(ShoppingCartFragment.this.getActivity(), webUrl);
			}
		});
		//购物车的失效商品列表
		shoppingCartInvalidAdapter = new ShoppingCartInvalidAdapter();
		rvInvalidList.setLayoutManager(new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rvInvalidList.setAdapter(shoppingCartInvalidAdapter);
		rvInvalidList.setNestedScrollingEnabled(false);
		shoppingCartInvalidAdapter.setiOnClickListener(new ShoppingCartInvalidAdapter.IOnClickListener() {
			@Override
			public void onClear() {
				// Asks for confirmation before clearing; choosing cancel does nothing.
				DialogHelper.showCancelConfirmDialog(getActivity(), "是否清除失效商品?", "取消", "清除", new DialogHelper.IOnDialogCancelConfirmListener() {
					@Override
					public void onConfirm() {
						showLoading();
						// 请求接口
						ShoppingCartSubscribe.clearInvalidGoods(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity>() {
							@Override
							public void onSuccess(ApiResponseEntity apiResponseEntity) {
								hiddenLoading();
								// Empties the adapter's own list in place instead of swapping in a
								// new one, then redraws.
								shoppingCartInvalidAdapter.getDatas().clear();
								shoppingCartInvalidAdapter.notifyDataSetChanged();
							}

							@Override
							public void onFault(String errorMsg) {
								hiddenLoading();
								ToastUtils.show(errorMsg);
							}
						}));
					}

					@Override
					public void onCancel() {

					}
				});
			}

			@Override
			public void onItemClick(int position) {
			}
		});
		// recommend
		recommendListAdapter = new RecommendListAdapter();
		// Two columns, matching the span count given to the divider decoration.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvRecommendList.setLayoutManager(gridLayoutManager);
		rvRecommendList.addItemDecoration(new GridDividerDecoration1(2));
		rvRecommendList.setAdapter(recommendListAdapter);
		rvRecommendList.setNestedScrollingEnabled(false);
		nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Bottom test: the farthest the view can scroll is the child's measured height
				// minus the viewport height, floored at 0. Example: a 3000 px child in a 1200 px
				// viewport gives 1800, so scrollY 1800 starts a load; content shorter than the
				// viewport gives 0.
				int mHeight = v.getHeight();
				int contentHeight = v.getChildAt(0).getMeasuredHeight();
				contentHeight = contentHeight - mHeight;
				contentHeight = contentHeight < 0 ? 0 : contentHeight;
				if (contentHeight == scrollY) {
					// The load status is updated to 1 and then 0 before the request, and
					// initRecommendData sets 2 itself. isLoadMore must be set before the call so
					// that the page advances instead of resetting to 1.
					recommendListAdapter.updateLoadStatus(1);
					isLoadMore = true;
					recommendListAdapter.updateLoadStatus(0);
					// 加载更多数据
					initRecommendData();
					LogUtils.d("scrollView", "to bottom -----------------------");
				}
			}
		});
		recommendListAdapter.setOnItemClickListener(new BaseFooterRecycleViewAdapter.OnItemClickListener<RecommendGoodsDataBean>() {
			@Override
			public void onItemClick(int position, RecommendGoodsDataBean recommendGoodsDataBean) {
				int goods_id = recommendGoodsDataBean.getGoodsId();

				// Unlike cart rows, recommended goods also pass goods_type and h_id. Example: 7, 1
				// and 3 format to goods_id=7&goods_type=1&h_id=3.
				int goods_type = recommendGoodsDataBean.getGoods_type();
				int h_id = recommendGoodsDataBean.getH_id();
				String paramString = "goods_id=%d&goods_type=%d&h_id=%d";
				String formatUrl = String.format(paramString, goods_id, goods_type, h_id);
				String webHost = (String) SPUtils.get("Config_web_host_url", "https://shop-host.example/app/");
				String webUrl = webHost + "product.html?" + formatUrl;
				JumpUtils.toGoodsDetailWebViewActivity(ShoppingCartFragment.this.getActivity(), webUrl);
			}
		});
		//获取请求数据
		initData();
		// The cart and the recommendations load independently; onResume requests the cart again
		// right after this when the user is logged in.
		initRecommendData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the flag set by RefreshShoppingCartEvent. The cart is reloaded on every resume
		// whatever the flag says, but only for a logged-in user.
		refreshFlag = false;
		// 刷新列表
		if (IPinApp.getInstance().isLogin()) {
			initData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 购物车重新显示时退出编辑模式并刷新数据
		if (!hidden) {
			// Coming back into view always forces normal mode: the edit state, label, refresh,
			// totals and adapter are reset, code 1 reports edit mode off, and the cart is
			// reloaded.
			isEdit = false;
			tvEdit.setText(isEdit ? "完成" : "编辑");
			swipeRefreshLayout.setEnabled(true);
			tvTotal.setVisibility(View.VISIBLE);
			tvTotalMoney.setVisibility(View.VISIBLE);
			tvSaveMoney.setVisibility(View.VISIBLE);
			shoppingCartAdapter.setEditMode(isEdit);
			ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
			shoppingCartViewEvent.setCode(1);
			shoppingCartViewEvent.setCurrentStatus(isEdit);
			EventBus.getDefault().post(shoppingCartViewEvent);
			initData();
		}
	}

	/**
	 * Shared by the minus and plus buttons. The bean takes the new count only on success; then the
	 * list is redrawn, and calculateTotal recounts and asks the server for fresh totals.
	 */
	private void updateGoodsCount(int cart_id, int count, ShoppingCartDataBean dataBean) {
		// 加载中
		showLoading();
		ShoppingCartSubscribe.updateGoodsCount(cart_id, count, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(Object o) {
				hiddenLoading();
				dataBean.setCount(count);
				shoppingCartAdapter.notifyAllPartRefresh();
				calculateTotal();
			}

			@Override
			public void onFault(String errorMsg) {
				hiddenLoading();
				ToastUtils.show(errorMsg);
			}
		}));
	}

	// 选择一个批发的条目后， 检查该店铺是否全选
	private void checkShopAllSelect(int itemPos, List<ShoppingCartDataBean> datas) {
		// Walks back from itemPos to the store header and forward while rows share the shop id,
		// ANDing the edit or buy flag depending on isEdit, then stores the result on the row where
		// the backward walk stopped.
		int shopId = datas.get(itemPos).getShopId(); // 选择条目的店铺
		boolean isAllSelect = true;  // 假设店铺都选择中
		// 从头往前扫描
		int startPos = itemPos;
		// The backward walk stops at a header row (type 0) or at index 0, so startPos ends on the
		// header, and the header's own flag is not part of the AND.
		while (startPos > 0) {
			ShoppingCartDataBean dataBean = datas.get(startPos);
			if (dataBean.getType() == 0) {
				break;   // 到了头部
			}
			if (dataBean.getShopId() == shopId) {
				if (isEdit) {
					isAllSelect &= dataBean.isEditSelect();
				} else {
					isAllSelect &= dataBean.isBuySelect();
				}
			}
			startPos--;
		}
		// 从 itemPos 向后扫描
		int endPos = itemPos;
		// The forward walk ends at the first row of another store or at the end of the list;
		// itemPos is read by both walks, which leaves an AND unchanged.
		while (endPos < datas.size()) {
			ShoppingCartDataBean dataBean = datas.get(endPos);
			if (dataBean.getShopId() != shopId) {
				break;// 是其它店铺的信息,退出扫描
			}
			if (isEdit) {
				isAllSelect &= dataBean.isEditSelect();
			} else {
				isAllSelect &= dataBean.isBuySelect();
			}
			endPos++;
		}
		// Example: a header at 4 with goods at 5, 6 and 7 flagged true, false and true; a click at
		// 6 gives false, which is stored on row 4.
		if (isEdit) {
			datas.get(startPos).setEditSelect(isAllSelect);
		} else {
			datas.get(startPos).setBuySelect(isAllSelect);
		}
	}

	//计算总价和总优惠金额
	private void calculateTotal() {
		// Skipped entirely in edit mode. Otherwise only the quantity is summed locally; the money
		// totals are requested from the server by requestTotalMoney.
		if (!isEdit) {
			//计算商品合计 优惠和总共数量
			goodsTotalCount = 0;
			totalMoney = 0f;
			List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
			// Example: selected rows with counts 2 and 3 plus an unselected row with 4 give 5,
			// shown as 结算(5) and a title of (5); a total of 0 leaves the title blank.
			for (ShoppingCartDataBean dataBean : datas) {
				boolean isSelect = dataBean.isBuySelect();
				if (isSelect) {
					goodsTotalCount += dataBean.getCount();
				}
			}
			tvNext.setText(String.format("结算(%d)", goodsTotalCount));
			// 滑动用户切换tab结算数量改变 同步数量
			ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
			// Code 3 carries the new count.
			shoppingCartViewEvent.setCode(3);
			shoppingCartViewEvent.setTotalCount(goodsTotalCount);
			EventBus.getDefault().post(shoppingCartViewEvent);
			tvTitleCount.setText(goodsTotalCount == 0 ? "" : String.format("(%d)", goodsTotalCount));
			requestTotalMoney();
		}
	}

	private void requestTotalMoney() {
		//请求网络 计算总价和总优惠金额
		ShoppingCartSubscribe.calculateTotalMoney(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShoppingCartCalcEntity>>() {
			@Override
			public void onSuccess(ApiResponseEntity<ShoppingCartCalcEntity> shoppingCartCalcEntityApiResponseEntity) {
				// The response can arrive after the view has been destroyed, and the bound
				// TextViews must not be touched then.
				if (getView() == null) {
					return;
				}
				ShoppingCartCalcEntity shoppingCartCalcEntity = shoppingCartCalcEntityApiResponseEntity.getDatas();
				float total_price = shoppingCartCalcEntity.getTotal_price();
				float total_promotion = shoppingCartCalcEntity.getTotal_promotion();
				// Both amounts are the server's float values formatted with String.valueOf.
				tvTotalMoney.setText("¥" + String.valueOf(total_price));
				tvSaveMoney.setText(String.format("活动优惠:-¥%s", String.valueOf(total_promotion)));

				// 滑动用户切换tab总额改变 同步总价
				ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
				// Code 2 carries the total and the discount as strings.
				shoppingCartViewEvent.setCode(2);
				shoppingCartViewEvent.setTotalMoney(String.valueOf(total_price));
				shoppingCartViewEvent.setDiscountMoney(String.valueOf(total_promotion));
				EventBus.getDefault().post(shoppingCartViewEvent);
			}

			@Override
			public void onFault(String errorMsg) {
				// On failure the totals shown before stay on screen.
				ToastUtils.show(errorMsg);
			}
		}));
	}

	//检查所有的选中项
	private void checkAllSelect(List<ShoppingCartDataBean> datas) {
		// Header rows are skipped, so only goods decide. The loop stops at the first goods row
		// whose flag (edit or buy, per isEdit) is false and records its index; -1 means none was
		// found, including when there are no goods rows at all, and the button then shows
		// selected.
		boolean isAllSelect = true;
		int allHasNumIndex = -1; //选择的索引
		for (int i = 0; i < datas.size(); i++) {
			ShoppingCartDataBean dataBean = datas.get(i);
			if (dataBean.getType() == 0) {
				continue; //跳过头部信息
			}
			if (isEdit) {
				isAllSelect &= dataBean.isEditSelect();
			} else {
				isAllSelect &= dataBean.isBuySelect();
			}
			if (!isAllSelect) {
				allHasNumIndex = i;
				break;
			}
		}
		ivSelectAll.setSelected(allHasNumIndex == -1);

		// 设置全选按钮状态
		ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
		// Code 4 reports the select-all state.
		shoppingCartViewEvent.setCode(4);
		shoppingCartViewEvent.setCurrentStatus(allHasNumIndex == -1 ? true : false);
		EventBus.getDefault().post(shoppingCartViewEvent);
	}

	/**
	 * Local edit-mode header toggle: every row with the header's shop id, the header included,
	 * takes the inverse of the header's current edit flag. Example: an unselected header selects
	 * itself and all of its goods.
	 */
	private void selectEditHeader(int headerPos) {
		List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
		ShoppingCartDataBean dataBean = datas.get(headerPos);
		int shopId = dataBean.getShopId();
		boolean isAllSelect = dataBean.isEditSelect();
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getShopId() == shopId) {
				datas.get(i).setEditSelect(!isAllSelect);
			}
		}
		// Store-level flags are set directly above, so only the global button needs recomputing.
		checkAllSelect(datas);
		shoppingCartAdapter.notifyAllPartRefresh();
	}

	/**
	 * Normal-mode header toggle: collects the cart ids of the rows after the header that share its
	 * shop id, sends them in one selectGoods call, and only on success flips the buy flag on those
	 * rows and on the header.
	 */
	private void selectNormalHeader(int headerPos) {
		List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
		ShoppingCartDataBean shoppingCartDataBean = datas.get(headerPos);
		int shopId = shoppingCartDataBean.getShopId();
		boolean isSelectNew = !shoppingCartDataBean.isBuySelect();
		int goods_check = isSelectNew ? 1 : 0;
		StringBuilder stringBuilder = new StringBuilder();
		// Starts after the header; setData never sets a cart id on header rows.
		for (int i = headerPos + 1; i < datas.size(); i++) {
			if (datas.get(i).getShopId() == shopId) {
				stringBuilder.append(String.valueOf(datas.get(i).getCartId())).append(",");
			}
		}
		String idStrings = stringBuilder.toString();
		if (idStrings.length() > 0) {
			// Drops the trailing comma. Example: ids 11 and 12 build 11,12, and end as 11,12. A
			// store with no matching rows sends nothing and shows no dialog.
			idStrings = idStrings.substring(0, idStrings.length() - 1);
			showLoading();
			// Copy for the anonymous listener, which needs an effectively final variable.
			String finalIdStrings = idStrings;
			/* 请求网络 */
			ShoppingCartSubscribe.selectGoods(finalIdStrings, goods_check, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity>() {
				@Override
				public void onSuccess(ApiResponseEntity apiResponseEntity) {
					hiddenLoading();
					/* 选中数据 */
					for (int i = 0; i < datas.size(); i++) {
						if (datas.get(i).getShopId() == shopId) {
							datas.get(i).setBuySelect(isSelectNew);
						}
					}
					// Order here: the global button first, then the count and server totals, then
					// the redraw.
					checkAllSelect(datas);
					// 重新计算总价格
					calculateTotal();
					shoppingCartAdapter.notifyAllPartRefresh();
				}

				@Override
				public void onFault(String errorMsg) {
					hiddenLoading();
					ToastUtils.show(errorMsg);
				}
			}));
		}
	}

	/**
	 * 获取购物车数据
	 */
	private void initData() {
		/* 请求网络问数据,赋值,刷新 */
		ShoppingCartSubscribe.getData(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShoppingCartEntity>>() {
			@Override
			public void onSuccess(ApiResponseEntity<ShoppingCartEntity> shoppingCartEntityApiResponseEntity) {
				// Drops responses that arrive after the view has gone.
				if (getView() == null) {
					return;
				}
				// setData rebuilds both cart lists from this response; the totals request below is
				// sent at the same time as this one, not after it.
				ShoppingCartEntity shoppingCartEntity = shoppingCartEntityApiResponseEntity.getDatas();
				setData(shoppingCartEntity);
			}

			@Override
			public void onFault(String errorMsg) {
				ToastUtils.show(errorMsg);
			}
		}));
		// 获取金额信息
		requestTotalMoney();
	}

	/**
	 * 获取推荐商品
	 */
	private void initRecommendData() {
		// A load-more call advances the page and clears the flag first, and past the last page it
		// returns without sending a request. Example: totalPage 3 and page 3 become page 4, so
		// nothing is sent; before the first response totalPage is 0, so a load-more also returns.
		if (isLoadMore) {
			page++;
			isLoadMore = false;
			recommendListAdapter.updateLoadStatus(2);
			if (page > totalPage) {
				return;
			}
		} else {
			// Any call made without the flag is a fresh load from page 1.
			page = 1;
		}
		// totalPage is refreshed from each response.
		ShoppingCartSubscribe.getRecommendGoods(page, 2, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity<ShoppingCartRecommendEntity>>() {
			@Override
			public void onSuccess(ApiResponseEntity<ShoppingCartRecommendEntity> shoppingCartRecommendEntityApiResponseEntity) {
				ShoppingCartRecommendEntity shoppingCartRecommendEntity = shoppingCartRecommendEntityApiResponseEntity.getDatas();
				totalPage = shoppingCartRecommendEntity.getPages();
				List<ShareGoodsEntity> list = shoppingCartRecommendEntity.getList();
				setRecommendData(list);
			}

			@Override
			public void onFault(String errorMsg) {
				ToastUtils.show(errorMsg);
			}
		}));

	}

	private void setRecommendData(List<ShareGoodsEntity> list) {
		// An empty or null page leaves the grid as it was.
		if (list == null || list.size() == 0) {
		} else {
			List<RecommendGoodsDataBean> recommendBeans = new ArrayList<RecommendGoodsDataBean>();
			for (int i = 0; i < list.size(); i++) {
				ShareGoodsEntity shareGoodsEntity = list.get(i);
				RecommendGoodsDataBean recommendGoodsDataBean = new RecommendGoodsDataBean();
				recommendGoodsDataBean.setGoodsId(shareGoodsEntity.getGoods_id());
				recommendGoodsDataBean.setGoodsUrl(shareGoodsEntity.getGoods_image());
				recommendGoodsDataBean.setGoodsDesc(shareGoodsEntity.getGoods_name());
				recommendGoodsDataBean.setSaleCount(shareGoodsEntity.getGoods_salenum());
				recommendGoodsDataBean.setGoodsPrice(shareGoodsEntity.getGoods_price());
				recommendGoodsDataBean.setOldGoodsPrice(shareGoodsEntity.getGoods_marketprice());
				recommendGoodsDataBean.setTitleImage(shareGoodsEntity.getTitle_img());
				recommendGoodsDataBean.setGoods_type(shareGoodsEntity.getGoods_type());
				recommendGoodsDataBean.setH_id(shareGoodsEntity.getH_id());
				recommendBeans.add(recommendGoodsDataBean);
			}
			// Later pages are appended with a range insert so that existing cells keep their
			// positions; page 1 replaces the whole list.
			if (page > 1) {
				List<RecommendGoodsDataBean> currentList = recommendListAdapter.getDatas();
				int oldLength = currentList.size();
				currentList.addAll(recommendBeans);
				recommendListAdapter.notifyItemRangeInserted(oldLength, recommendBeans.size());
			} else {
				recommendListAdapter.setDatas(recommendBeans);
			}
		}
	}

	/**
	 * 请求购物车接口后刷新界面
	 *
	 * @param shoppingCartEntity
	 */
	private void setData(ShoppingCartEntity shoppingCartEntity) {
		// 购物车列表数据
		List<ShoppingCartEntity.ValidDataBean> list = shoppingCartEntity.getValid();
		// Flattens stores into one list: a header row (type 0) for each store, then its goods
		// typed 1, with the last one typed 2. Stores with no goods are skipped.
		List<ShoppingCartDataBean> datas = new ArrayList<ShoppingCartDataBean>();
		if (list != null && list.size() > 0) {
			// Shows the list, edit button and bottom bar before the rows are built.
			showHiddenOperationView(false);
			for (int i = 0; i < list.size(); i++) {
				ShoppingCartEntity.ValidDataBean validDataBean = list.get(i);
				List<ShoppingCartItemEntity> shoppingCartItemEntities = validDataBean.getList();
				// 掠过没有数据的店铺
				if (shoppingCartItemEntities == null || shoppingCartItemEntities.size() == 0) {
					continue;
				} else {
					ShoppingCartDataBean shoppingCartHeaderBean = new ShoppingCartDataBean();
					shoppingCartHeaderBean.setType(0);
					shoppingCartHeaderBean.setShopName(validDataBean.getStore_name());
					int storeId = validDataBean.getStore_id();
					shoppingCartHeaderBean.setShopId(storeId);
					shoppingCartHeaderBean.setStore_label(validDataBean.getStore_label());
					datas.add(shoppingCartHeaderBean);
					// The header starts selected and is ANDed with each goods check. Example:
					// checks of 1, 0 and 1 give an unselected header and rows typed 1, 1 and 2.
					boolean isHeaderSelect = true;
					for (int j = 0; j < shoppingCartItemEntities.size(); j++) {
						ShoppingCartDataBean shoppingCartItemBean = new ShoppingCartDataBean();
						if (j == shoppingCartItemEntities.size() - 1) {
							shoppingCartItemBean.setType(2);
						} else {
							shoppingCartItemBean.setType(1);
						}
						ShoppingCartItemEntity shoppingCartItemEntity = shoppingCartItemEntities.get(j);
						// A goods_check of 1 means buy-selected; any other value means unselected.
						boolean goods_check = shoppingCartItemEntity.getGoods_check() == 1 ? true : false;
						shoppingCartItemBean.setCartId(shoppingCartItemEntity.getCart_id());
						shoppingCartItemBean.setSelectSpec(shoppingCartItemEntity.getGoods_spec());
						shoppingCartItemBean.setCount(shoppingCartItemEntity.getGoods_num());
						shoppingCartItemBean.setGoodsImgUrl(shoppingCartItemEntity.getGoods_image());
						shoppingCartItemBean.setGoodsDesc(shoppingCartItemEntity.getGoods_name());
						shoppingCartItemBean.setGoodsPrice(shoppingCartItemEntity.getGoods_price());
						shoppingCartItemBean.setShopId(storeId);
						shoppingCartItemBean.setBuySelect(goods_check);
						shoppingCartItemBean.setGoodsId(shoppingCartItemEntity.getGoods_id());
						datas.add(shoppingCartItemBean);
						isHeaderSelect &= goods_check;
					}
					shoppingCartHeaderBean.setBuySelect(isHeaderSelect);
				}
			}
			// Computed on the new list before it is handed to the adapter; calculateTotal then
			// reads that list back through getData.
			checkAllSelect(datas);
			shoppingCartAdapter.setData(datas);
			shoppingCartAdapter.notifyDataSetChanged();
			calculateTotal();

		} else {
			// Empty cart: the adapter gets an empty list, a count of 0 is posted as code 3, and
			// showHiddenOperationView(true) resets the rest.
			shoppingCartAdapter.setData(datas);
			shoppingCartAdapter.notifyDataSetChanged();
			clEmptyView.setVisibility(View.VISIBLE);
			tvNext.setText(String.format("结算(%d)", 0));

			// 滑动用户切换tab结算数量改变 同步数量
			ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
			shoppingCartViewEvent.setCode(3);
			shoppingCartViewEvent.setTotalCount(0);
			EventBus.getDefault().post(shoppingCartViewEvent);
			tvTitleCount.setText("");
			showHiddenOperationView(true);
		}
		//失效商品
		List<ShoppingCartItemEntity> invalid = shoppingCartEntity.getInvalid();
		// When there are no invalid goods, the invalid adapter is cleared.
		if (invalid != null && invalid.size() > 0) {
			List<ShoppingCartDataBean> shoppingCartInvalidDataBeens = new ArrayList<ShoppingCartDataBean>();
			// The invalid list has one header row with no store data, followed by its goods typed
			// 1 and 2 like a store group; no cart id is copied into these rows.
			ShoppingCartDataBean shoppingCartInvalidHeaderBean = new ShoppingCartDataBean();
			shoppingCartInvalidHeaderBean.setType(0);
			shoppingCartInvalidDataBeens.add(shoppingCartInvalidHeaderBean);
			for (int i = 0; i < invalid.size(); i++) {
				ShoppingCartItemEntity shoppingCartItemEntity = invalid.get(i);
				ShoppingCartDataBean shoppingCartDataBean = new ShoppingCartDataBean();
				if (i == invalid.size() - 1) {
					shoppingCartDataBean.setType(2);
				} else {
					shoppingCartDataBean.setType(1);
				}
				shoppingCartDataBean.setSelectSpec(shoppingCartItemEntity.getGoods_spec());
				shoppingCartDataBean.setCount(shoppingCartItemEntity.getGoods_num());
				shoppingCartDataBean.setGoodsImgUrl(shoppingCartItemEntity.getGoods_image());
				shoppingCartDataBean.setGoodsDesc(shoppingCartItemEntity.getGoods_name());
				shoppingCartDataBean.setGoodsPrice(shoppingCartItemEntity.getGoods_price());
				shoppingCartInvalidDataBeens.add(shoppingCartDataBean);
			}
			shoppingCartInvalidAdapter.setDatas(shoppingCartInvalidDataBeens);
			shoppingCartInvalidAdapter.notifyDataSetChanged();
		} else {
			shoppingCartInvalidAdapter.getDatas().clear();
			shoppingCartInvalidAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The bound ids are raw resource values; the switch matches them against R.id, and an id with
	 * no case does nothing.
	 */
	@OnClick({2131297169, 2131296667, 2131297266, 2131296653, 2131297356})
	public void onClick(View view) {
		// Read before the switch so that the select-all case inverts the state shown at the moment
		// of the click.
		boolean bt = ivSelectAll.isSelected();
		switch (view.getId()) {
			case R.id.iv_select_all:
				// 全选与反选
				boolean isSelectAllNew = !bt;
				ivSelectAll.setSelected(isSelectAllNew);
				// The button flips at once; in normal mode a failed request later restores it
				// through checkAllSelect.
				selectAllClick(isSelectAllNew);
				break;
			case R.id.tv_edit:
				//编辑按钮切换
				isEdit = !isEdit;
				shoppingCartAdapter.setEditMode(isEdit);
				// 通知 选择编辑模式
				ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
				shoppingCartViewEvent.setCode(1);
				shoppingCartViewEvent.setCurrentStatus(isEdit);
				EventBus.getDefault().post(shoppingCartViewEvent);
				tvEdit.setText(isEdit ? "完成" : "编辑");
				List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
				// Entering edit mode disables pull-to-refresh, hides the totals, relabels the
				// action as delete and posts code 4 false. Leaving it restores these and reloads
				// the cart, which rebuilds the rows from the server.
				if (isEdit) {
					// 禁止下拉刷新
					swipeRefreshLayout.setEnabled(false);
					ivSelectAll.setSelected(false);
					tvTotal.setVisibility(View.INVISIBLE);
					tvTotalMoney.setVisibility(View.INVISIBLE);
					tvSaveMoney.setVisibility(View.INVISIBLE);
					tvNext.setText("删除商品");
					tvTitleCount.setText("");
					ShoppingCartViewEvent shoppingCartViewEvent1 = new ShoppingCartViewEvent();
					shoppingCartViewEvent1.setCode(4);
					shoppingCartViewEvent1.setCurrentStatus(false);
					EventBus.getDefault().post(shoppingCartViewEvent1);
				} else {
					//打开下拉刷新
					swipeRefreshLayout.setEnabled(true);
					tvTotal.setVisibility(View.VISIBLE);
					tvTotalMoney.setVisibility(View.VISIBLE);
					tvSaveMoney.setVisibility(View.VISIBLE);
					initData();
				}
				// Runs last in both branches, so in edit mode its result, based on the edit flags,
				// replaces the false set above.
				checkAllSelect(datas);
				break;
			case R.id.tv_next: {
				// 结算条目
				toNext();
			}
			break;
			// For viewType 1 the main activity is started before the event is posted; the event is
			// posted in both cases.
			case R.id.tv_to_index:
				ToIndexEnent toIndexEnent = new ToIndexEnent();
				toIndexEnent.setViewType(viewType);
				if (viewType == 1) {
					JumpUtils.toMainActivity(getActivity());
				}
				EventBus.getDefault().post(toIndexEnent);
				break;
		}
	}

	/**
	 * Edit mode sets the local edit flag on every row, headers included, with no request. Normal
	 * mode sends the cart ids of all goods rows in one call and, on success, sets the buy flag on
	 * every row, headers included.
	 */
	private void selectAllClick(boolean isSelectAllNew) {
		List<ShoppingCartDataBean> datas = shoppingCartAdapter.getData();
		if (isEdit) {
			for (int i = 0; i < datas.size(); i++) {
				datas.get(i).setEditSelect(isSelectAllNew);
				shoppingCartAdapter.notifyAllPartRefresh();
			}
		} else {
			//全选网络
			StringBuilder cartIds = new StringBuilder();
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i).getType() != 0) {
					cartIds.append(String.valueOf(datas.get(i).getCartId())).append(",");
				}
			}
			String result = cartIds.toString();
			// With no goods rows the string is empty and nothing is sent.
			if (result.length() > 0) {
				result = result.substring(0, result.length() - 1);
				showLoading();
				int goods_check = isSelectAllNew ? 1 : 0;
				ShoppingCartSubscribe.selectGoods(result, goods_check, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<ApiResponseEntity>() {
					@Override
					public void onSuccess(ApiResponseEntity apiResponseEntity) {
						hiddenLoading();
						// 选择数据
						for (int i = 0; i < datas.size(); i++) {
							datas.get(i).setBuySelect(isSelectAllNew);
						}
						shoppingCartAdapter.notifyAllPartRefresh();
						// 重新计算总价格
						calculateTotal();
					}

					@Override
					public void onFault(String errorMsg) {
						hiddenLoading();
						// Recomputes the button from the unchanged flags, which undoes any flip
						// already made by onClick.
						checkAllSelect(datas);
						ToastUtils.show(errorMsg);
					}
				}));
			}
		}
	}

	/**
	 * 结算条目
	 */
	private void toNext() {
		// In edit mode the action deletes goods; otherwise it goes to checkout.
		if (isEdit) {
			//编辑状态下，选中部分数据，点击删除操作
			List<ShoppingCartDataBean> oldDatas = shoppingCartAdapter.getData();
			// 拷贝数据
			List<ShoppingCartDataBean> newDatas = new ArrayList<>();
			// 选中ID
			List<Integer> selectIds = new ArrayList<>();
			// Splits the rows: unselected rows, headers included, are cloned into the list that
			// will remain; selected goods add their cart ids, and selected headers are simply
			// dropped.
			for (int i = 0; i < oldDatas.size(); i++) {
				ShoppingCartDataBean shoppingCartDataBean = oldDatas.get(i);
				if (!shoppingCartDataBean.isEditSelect()) {
					try {
						// A row whose clone throws is left out of the kept list.
						newDatas.add((ShoppingCartDataBean) shoppingCartDataBean.clone());
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				} else {
					if (shoppingCartDataBean.getType() != 0) {
						selectIds.add(shoppingCartDataBean.getCartId());
					}
				}
			}
			// 判断是否生成删除字符串
			if (selectIds.size() > 0) {
				StringBuilder cartIdStringBuilder = new StringBuilder();
				// Puts commas only between entries. Example: 5, 8 and 9 give 5,8,9.
				for (int pos = 0; pos < selectIds.size(); pos++) {
					cartIdStringBuilder.append(String.valueOf(selectIds.get(pos)));
					if (pos != selectIds.size() - 1) {
						cartIdStringBuilder.append(",");
					}
				}
				String cartIds = cartIdStringBuilder.toString();
				// 请求网络 删除 无异常删除数据后刷新界面
				showLoading();
				ShoppingCartSubscribe.deleteGoods(cartIds, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
					@Override
					public void onSuccess(Object o) {
						hiddenLoading();
						// 删除过后有数据就不需要初始化成空数据，只要删除改变位置即可。
						DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ShoppingCartDiffCallBack(oldDatas, newDatas), true);
						shoppingCartAdapter.setData(newDatas);
						result.dispatchUpdatesTo(shoppingCartAdapter);
						// 更新界面按钮状态
						int count = newDatas.size();
						showHiddenOperationView(count == 0);
					}

					@Override
					public void onFault(String errorMsg) {
						hiddenLoading();
						LogUtils.d(errorMsg);
						ToastUtils.show(errorMsg);
					}
				}));
			} else {
				// Nothing is selected, so no request is sent.
				ToastUtils.showLong("请选择要删除的商品");
			}

		} else {
			// goodsTotalCount is the quantity sum from the last calculateTotal.
			if (goodsTotalCount > 0) {
				JumpUtils.toConfirmTradeActivity(getActivity());
			} else {
				ToastUtils.showLong("购物车里还没有商品哦~");
			}
		}
	}

	/**
	 * 显示与隐藏 空界面按钮
	 *
	 * @param isShow
	 */
	private void showHiddenOperationView(boolean isShow) {
		// 购物车为空
		if (isShow) {
			// The empty layout also forces normal mode, zeroes every displayed total, clears
			// select-all, posts code 5 and hides the bottom bar.
			goodsTotalCount = 0;
			clEmptyView.setVisibility(View.VISIBLE);
			tvEdit.setVisibility(View.INVISIBLE);
			isEdit = false;
			tvEdit.setText(isEdit ? "完成" : "编辑");
			swipeRefreshLayout.setEnabled(true);
			tvTotal.setVisibility(View.VISIBLE);
			tvTotalMoney.setVisibility(View.VISIBLE);
			tvSaveMoney.setVisibility(View.VISIBLE);
			shoppingCartAdapter.setEditMode(isEdit);
			tvTotalMoney.setText("¥" + String.valueOf(0d));
			tvSaveMoney.setText(String.format("活动优惠:-¥%s", String.valueOf(0d)));
			tvNext.setText(String.format("结算(%d)", 0));
			ivSelectAll.setSelected(false);

			// 通知 购物车已清空
			ShoppingCartViewEvent shoppingCartViewEvent = new ShoppingCartViewEvent();
			shoppingCartViewEvent.setCode(5);
			EventBus.getDefault().post(shoppingCartViewEvent);
			clOperationContainer.setVisibility(View.GONE);
		} else {
			// Non-empty: only the visibility of the empty view, the edit button and the bottom bar
			// changes; labels are left to the caller.
			clEmptyView.setVisibility(View.GONE);
			tvEdit.setVisibility(View.VISIBLE);
			clOperationContainer.setVisibility(View.VISIBLE);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotifyEvent(RefreshShoppingCartEvent event) {
		// Only the flag is set here; no reload happens.
		refreshFlag = true;
	}

	/**
	 * 全选与结算操作
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShoppingCartNavEvent(ShoppingCartNavEvent event) {
		// Code 1 applies select-all with the event's status; code 2 runs the same action as the
		// bottom button; other codes are ignored.
		int code = event.getCode();
		if (code == 1) {
			selectAllClick(event.isStatus());
		} else if (code == 2) {
			toNext();
		}
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bus registration lasts from onCreate to onDestroy, covering the fragment's whole
		// life rather than only its view's.
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing arguments leave viewType at 0.
			viewType = bundle.getInt(EXTRA_TYPE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unbinder stays null if no view was ever created.
		if (unbinder != null) {
			unbinder.unbind();
		}
		EventBus.getDefault().unregister(this);
	}

	protected void showLoading() {
		// One dialog is shared by all requests: a second call while it is showing does nothing,
		// and the first hiddenLoading closes it for all of them.
		if (loadingDialog == null) {
			loadingDialog = DialogHelper.getLoadingDialog(getActivity());
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	protected void hiddenLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			// Set to null so that the next showLoading builds a fresh dialog.
			loadingDialog = null;
		}
	}

	private void selectNormalItem(int position, boolean isSelect) {
	}
}
