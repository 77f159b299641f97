/*
 * Quotation search screen. On a fresh start it loads hot search keywords, the saved search history
 * and a hot-currency list; that list goes into one recycler whose header holds the keyword and
 * history tag layouts. A keyword from the keyboard, a hot tag or a history tag makes refreshLayout
 * visible and loads results 20 per page into a second list. The visibility of refreshLayout is the
 * shared mode switch: visible means the query list is active, gone means the hot list is. Both the
 * push subscription and the live-update handlers choose their list by that switch. Pushes are
 * subscribed while the screen is resumed, cleared on pause, and subscribed again after each data
 * load.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.adapter.QuotationSearchAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.ActivityQuatationSearchTwoBinding;
import com.elteto.databinding.HeaderQuatationSearchBinding;
import com.elteto.model.QuatationCurrencyListNetModel.AppContentResponseBean.ListBean;
import com.elteto.model.QuatationCurrencyListNetModel2;
import com.elteto.model.QuatationCurrencyListNetModel3;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuatationSearchActivity2 extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	/**
	 * Past keywords in the order they were added. saveHistory writes them to shared preferences as
	 * one comma-joined string, and getHistoryList reads them back.
	 */
	List<String> historyList = new ArrayList();
	ActivityQuatationSearchTwoBinding mBinding;
	Context mContext;
	List<String> hotList;
	private QuotationSearchAdapter mHotAdapter;
	private QuotationSearchAdapter mQueryAdapter;
	private HeaderQuatationSearchBinding mHeader;
	private final List<ListBean> mHotList = new ArrayList<>();
	private final List<ListBean> mQueryList = new ArrayList<>();
	/**
	 * Keyword of the current query. When it is empty, getListData sends no keyword parameter.
	 */
	private String searchContent = "";
	/**
	 * Last page loaded. getListData increments it before a load-more request, and a failed
	 * load-more decrements it again.
	 */
	private int pageNo = 1;
	/**
	 * When true, the next request asks for page 1 and loadList replaces the query list. When
	 * false, the request asks for the next page and loadList appends to the list.
	 */
	private boolean isRefresh = true;
	private final String TAG = "QuatationSearchActivity2";
	/**
	 * True only between onResume and onPause. connectWebSocket returns without subscribing while
	 * it is false, so data callbacks that arrive after a pause do not reopen pushes.
	 */
	private boolean ISSHOWED = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is recreated from saved state, startMain is called and none of the
		// views or data loads below are set up.
		if (savedInstanceState != null) {
			startMain();
		}else{
			mBinding = DataBindingUtil.setContentView(QuatationSearchActivity2.this, R.layout.activity_quatation_search_two);
			initConstants();
			getData();
			getHistoryList();
			getHostData();
			
		}
	}

	void initConstants() {
		mContext = this;

		mHotAdapter = new QuotationSearchAdapter(this, mHotList);
		mHeader = HeaderQuatationSearchBinding.inflate(getLayoutInflater());
		mHotAdapter.addHeader(mHeader);
		mBinding.recyclerHot.setAdapter(mHotAdapter);
		mBinding.recyclerHot.setItemAnimator(null);

		mQueryAdapter = new QuotationSearchAdapter(this, mQueryList);
		mBinding.recycler.setAdapter(mQueryAdapter);
		mBinding.recycler.setItemAnimator(null);

		mBinding.tvTitleRight.setOnClickListener(v -> finish());

		mHeader.tvClear.setOnClickListener(v -> {
			historyList.clear();
			SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "quatation_search_history", null);
			mHeader.rlHistory.setVisibility(View.GONE);
		});

		mBinding.ivClear1.setOnClickListener(v -> {
			mBinding.etSearch.setText("");
		});

		mBinding.refreshLayout.setOnLoadMoreListener(QuatationSearchActivity2.this);
		mBinding.refreshLayout.setOnRefreshListener(QuatationSearchActivity2.this);
		mBinding.refreshLayout.setEnableLoadMore(false);

		mBinding.etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the text switches back to hot mode by hiding refreshLayout and emptying
				// the results. connectWebSocket then subscribes using the hot list's ids, because
				// it reads refreshLayout's visibility.
				if (TextUtils.isEmpty(s.toString())) {
					searchContent = "";
					mBinding.ivClear1.setVisibility(View.GONE);
					mBinding.refreshLayout.setVisibility(View.GONE);
					mQueryList.clear();
					mQueryAdapter.notifyDataSetChanged();

					connectWebSocket();// 开启推送
				} else {
					mBinding.ivClear1.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Returns true for every editor action, so the event is consumed even when the text is
		// empty and nothing is searched.
		mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				if (!TextUtils.isEmpty(mBinding.etSearch.getText())) {
					searchContent = mBinding.etSearch.getText().toString();

					saveHistory(searchContent);

					mBinding.refreshLayout.setVisibility(View.VISIBLE);
					isRefresh = true;
					getListData();
				}
			}
			return true;
		});
	}
	
	void initTagLayoutHot() {
		mHeader.tagLayoutHot.setAdapter(new TagAdapter<String>(hotList) {

			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv, mHeader.tagLayoutHot, false);
				tv.setText(s);
				return tv;
			}
		});

		mHeader.tagLayoutHot.setOnTagClickListener((view, position, parent) -> {
			// Writing the keyword into etSearch makes the text non-empty, so onTextChanged only
			// shows the clear icon and does not switch back to hot mode.
			searchContent = hotList.get(position);

			saveHistory(searchContent);

			mBinding.refreshLayout.setVisibility(View.VISIBLE);
			mBinding.etSearch.setText(searchContent);
			mBinding.ivClear1.setVisibility(View.VISIBLE);
			isRefresh = true;
			getListData();
			return true;
		});
	}
	
	void initTagLayoutHistory() {
		mHeader.tagLayoutHistory.setAdapter(new TagAdapter<String>(historyList) {

			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv, mHeader.tagLayoutHistory, false);
				tv.setText(s);
				return tv;
			}
		});

		mHeader.tagLayoutHistory.setOnTagClickListener((view, position, parent) -> {
			// Unlike a hot tag click, this does not call saveHistory, because the keyword is
			// already in the history.
			searchContent = historyList.get(position);

			mBinding.refreshLayout.setVisibility(View.VISIBLE);
			mBinding.etSearch.setText(searchContent);
			mBinding.ivClear1.setVisibility(View.VISIBLE);
			isRefresh = true;
			getListData();
			return true;
		});
	}
	
	void getData() {
		DataLayer.get().getApi().getQuotationSearchHotList().compose(DataLayer.applySchedulers())
				.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe(homeSearchHotListNetModel -> {
					// hotList stays null until this response arrives. The tag layout is only built
					// here, after the list exists.
					hotList = homeSearchHotListNetModel.getAppContentResponse();

					initTagLayoutHot();

				}, Throwable::printStackTrace);
	}  

	void getHistoryList() {
		List<String> mList = SharePreferencesUtils.getHomeSearchHistoryDataFromSP(mContext, "chainfor", "quatation_search_history");
		// A null or empty stored list leaves the history row hidden and builds no history tag
		// layout.
		if (mList != null && mList.size() > 0) {
			historyList.addAll(mList);
			mHeader.rlHistory.setVisibility(View.VISIBLE);

			initTagLayoutHistory();

		} else {
			mHeader.rlHistory.setVisibility(View.GONE);
		}
	}  

	void saveHistory(String content) {
		// A keyword that is already saved is ignored, so nothing is stored or redrawn for it.
		if (!historyList.contains(content)) {
			historyList.add(content);

			StringBuilder value = new StringBuilder();
			for (String t : historyList) {
				value.append(t).append(",");
			}

			// Each keyword is followed by a comma and the final comma is cut off. For example,
			// ["a", "b"] becomes "a,b,", which is stored as "a,b".
			SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "quatation_search_history", value.toString().substring(0, value.length() - 1));
			mHeader.rlHistory.setVisibility(View.VISIBLE);
			initTagLayoutHistory();
		}

	}

	void getHostData() {
		DataLayer.get().getApi().quotationHotCurrency().compose(DataLayer.applySchedulers())
				.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe(model -> {
					mHotList.clear();
					mHotList.addAll(model.getAppContentResponse());
					mHotAdapter.notifyDataSetChanged();

					connectWebSocket();// 开启推送

				}, Throwable::printStackTrace);
	}

	void getListData() {

		Map<String, Object> map = new HashMap<>();
		// The request's mode is captured here, so its callbacks act on that mode even if a later
		// refresh or load-more changes isRefresh in the meantime.
		final boolean refresh = isRefresh;
		// Refresh asks for page 1 and leaves pageNo alone until it succeeds. Load-more first
		// increments pageNo: with pageNo 1, page 2 is requested and pageNo becomes 2.
		map.put("pageNo", refresh ? 1 : ++pageNo);
		map.put("pageSize", 20);
		map.put("type", "2");
		if (!TextUtils.isEmpty(searchContent))
			map.put("keyword", searchContent);

		DataLayer.get().getApi().searchCurrency(map).compose(DataLayer.applySchedulers())
				.doOnSubscribe(disposable -> {
					mCompositeDisposable.add(disposable);
					mBinding.tvEmpty.setVisibility(View.GONE);
				}).
				subscribe(model -> {
					mBinding.refreshLayout.finishRefresh();
					mBinding.refreshLayout.finishLoadMore();
					// isRefresh is restored to this request's mode before loadList, because
					// loadList reads it to decide between clearing and appending.
					isRefresh = refresh;
					if (refresh)
						pageNo = 1;
					loadList(model);

					connectWebSocket();// 开启推送

				}, throwable -> {
					mBinding.refreshLayout.finishRefresh();
					mBinding.refreshLayout.finishLoadMore();
					// Undoes the pre-increment, so the next load-more asks for the same page
					// again. For example, pageNo goes 2 back to 1.
					if (!refresh)
						--pageNo;
					if (refresh) {
						mQueryList.clear();
						mQueryAdapter.notifyDataSetChanged();
					}
				});

	}

	void loadList(QuatationCurrencyListNetModel2 listNetModel) {
		// Load-more is switched off in initConstants and only turned on after the first successful
		// result.
		mBinding.refreshLayout.setEnableLoadMore(true);

		if (isRefresh)
			mQueryList.clear();

		mQueryList.addAll(listNetModel.getAppContentResponse().getList());
		mQueryAdapter.notifyDataSetChanged();

		// The empty message depends on the whole list after merging, not on this page alone. A
		// load-more that returns nothing keeps the earlier rows and shows no message.
		mBinding.tvEmpty.setVisibility(mQueryList.isEmpty() ? View.VISIBLE : View.GONE);
		mBinding.tvEmpty.setText(String.format("我的生命中缺少%s，快联系客服MM帮我补上吧", searchContent));
	}

	
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		isRefresh = true;
		getListData();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		isRefresh = false;
		getListData();
	}

	@Override
	public void onPause() {
		super.onPause();
		ISSHOWED = false;

		disconnectWebSocket();// 关闭推送
	}

	@Override
	public void onResume() {
		super.onResume();
		ISSHOWED = true;

		connectWebSocket();// 开启推送
	}
	
	public void disconnectWebSocket() {
		WebSocketHelper.get().clear();
	}

	/**TODO 合并重复逻辑*/
	public void connectWebSocket() {
		if (!ISSHOWED) {
			return;
		}
		// The two empty branches mean nothing is subscribed when the active list is empty.
		if (mBinding.refreshLayout.getVisibility() == View.GONE && mHotList.isEmpty()) {

		} else if (mBinding.refreshLayout.getVisibility() == View.VISIBLE && mQueryList.isEmpty()) {

		} else {
			String exchangePairIds = "";
			String currencyId = "";
			// In each list, rows with dataType 1 add their exchange pair id and all other rows add
			// their base currency id. For example, rows (1, pair 5), (2, currency 9) and (1, pair
			// 7) give "5,7," and "9,", which are trimmed to "5,7" and "9".
			if (mBinding.refreshLayout.getVisibility() == View.VISIBLE) {// 搜索框
				for (ListBean bean : mQueryList) {
					if (bean.getDataType() == 1) {
						exchangePairIds += bean.getExchangePairId() + ",";
					} else {
						currencyId += bean.getBaseCurrencyId() + ",";
					}
				}
			} else {// 热门
				for (ListBean bean : mHotList) {
					if (bean.getDataType() == 1) {
						exchangePairIds += bean.getExchangePairId() + ",";
					} else {
						currencyId += bean.getBaseCurrencyId() + ",";
					}
				}
			}
			if (exchangePairIds.endsWith(","))
				exchangePairIds = exchangePairIds.substring(0, exchangePairIds.length() - 1);
			if (currencyId.endsWith(","))
				currencyId = currencyId.substring(0, currencyId.length() - 1);

			String topic = "app/markitcap/quotationsList";
			Map<String, Object> subParam = new HashMap<>();
			subParam.put("exchangePairId", exchangePairIds);
			subParam.put("type", 1);
			WebSocketParam param = new WebSocketParam(topic, subParam);

			String topic2 = "app/markitcap/newListById";
			Map<String, Object> subParam2 = new HashMap<>();
			subParam2.put("currencyId", currencyId);
			WebSocketParam param2 = new WebSocketParam(topic2, subParam2);

			// A single subscribe call carries both topics. Each incoming result is routed by its
			// subtopic to the handler that parses that topic's payload.
			WebSocketHelper.get().subscribe(result -> {
				if (topic.equals(result.subtopic)) {
					handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class));
				} else if (topic2.equals(result.subtopic)) {
					handleWebSocketMessage2(new Gson().fromJson(result.src, QuatationCurrencyListNetModel3.class));
				}
			}, param, param2);
		}
	}

	private void handleWebSocketMessage(QuatationCurrencyListWSNetModel listNetModel) {
		if (listNetModel == null || listNetModel.getAppContentResponse() == null)
			return;
		// The active list is chosen again when the message arrives, so an update that lands after
		// a mode switch goes to the list shown now.
		List<ListBean> tList = mBinding.refreshLayout.getVisibility() == View.VISIBLE ? mQueryList : mHotList;

		ListBean bean1 = listNetModel.getAppContentResponse();
		ListBean target = null;

		for (ListBean bean2 : tList) {
			// Only the first row with a matching pair id is updated. exPriceColor is computed
			// against the old price before it is overwritten: 1 when the price rose, 2 when it
			// fell, 0 when it is unchanged.
			if (bean2.getExchangePairId() == bean1.getExchangePairId()) {
				if (bean1.getPrice() > bean2.getPrice())
					bean2.exPriceColor = 1;
				else if (bean1.getPrice() < bean2.getPrice())
					bean2.exPriceColor = 2;
				else 
					bean2.exPriceColor = 0;

				bean2.setAmount24H(bean1.getAmount24H());
				bean2.setChangePer24H(bean1.getChangePer24H());
				bean2.setPrice(bean1.getPrice());
				bean2.setPriceCNY(bean1.getPriceCNY());
				target = bean2;
				break;
			}
		}

		// In search mode only the matched row is redrawn, and nothing is redrawn when no row
		// matched. In hot mode the whole adapter is refreshed.
		if (mBinding.refreshLayout.getVisibility() == View.VISIBLE) {
			if (target != null && mQueryList.contains(target))
				mQueryAdapter.notifyItemChanged(mQueryList.indexOf(target));// 是否正在搜索
		} else {
			mHotAdapter.notifyDataSetChanged();
		}
	}

	private void handleWebSocketMessage2(QuatationCurrencyListNetModel3 listNetModel) {

		if (listNetModel == null || listNetModel.getAppContentResponse() == null)
			return;
		List<ListBean> tList = mBinding.refreshLayout.getVisibility() == View.VISIBLE ? mQueryList : mHotList;

		List<ListBean> list = listNetModel.getAppContentResponse();
		// Batch update: each active row with dataType 2 takes its values from the first message
		// entry with the same base currency id. The same rise, fall and unchanged colour rule is
		// applied as in the single-pair handler.
		for (ListBean bean2 : tList) {
			for (ListBean bean1 : list) {
				if (bean2.getDataType() == 2 && bean2.getBaseCurrencyId() == bean1.getBaseCurrencyId()) {

					if (bean1.getPrice() > bean2.getPrice())
						bean2.exPriceColor = 1;
					else if (bean1.getPrice() < bean2.getPrice())
						bean2.exPriceColor = 2;
					else
						bean2.exPriceColor = 0;

					bean2.setAmount24H(bean1.getAmount24H());
					bean2.setChangePer24H(bean1.getChangePer24H());
					bean2.setPrice(bean1.getPrice());
					bean2.setPriceCNY(bean1.getPriceCNY());
					break;
				}
			}
		}

		if (mBinding.refreshLayout.getVisibility() == View.VISIBLE) {
				mQueryAdapter.notifyDataSetChanged();
		} else {
			mHotAdapter.notifyDataSetChanged();
		}
	}
	
}
