/*
 * Quotation tab. Two selectable labels switch between two child QuatationFragment2 instances,
 * created with 1 and 2, and a toolbar search item opens QuatationSearchActivity2. Each child is
 * created on first use and then kept. Switching hides the previous child and adds or shows the new
 * one in tabcontent, while fragmentIndex records which child is on screen. When this fragment is
 * hidden or shown, the visible child is told to disconnect or connect.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.module.MyTextView;

public class QuotationFragment extends BaseFragment {

	@BindView(R.id.tvCurrency)
	MyTextView tvCurrency;
	@BindView(R.id.tvExchange)
	MyTextView tvExchange;
	@BindView(R.id.ll_quotation)
	LinearLayout llTab;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	View view;
	Unbinder unbinder;
	Context mContext;
	public final String TAG = "QuotationFragment";
	private QuatationFragment2 currencyFragment;
	private QuatationFragment2 exchangeFragment;
	/**
	 * -1 means no child has been shown yet, 0 means the currency child and 1 means the exchange
	 * child.
	 */
	private int fragmentIndex = -1;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the fragment is recreated from saved state, no view is inflated and no child is set
		// up.
		if (savedInstanceState != null) {
			return null;
		} else {
			view = inflater.inflate(R.layout.fragment_information, container, false);
			unbinder = ButterKnife.bind(this, view);
			initConstants();
			requestData();
			setType("QuotationFragment");
			return view;
		}

	}

	void initConstants() {

		mContext = getActivity();

		llTab.setVisibility(View.VISIBLE);
		toolbar.inflateMenu(R.menu.menu_home);
		toolbar.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
			case R.id.action_search:
				Intent it = new Intent(mContext, QuatationSearchActivity2.class);
				startActivity(it);
				break;

			}
			return true;
		});
	}

	@Override
	public void requestData() {
		// ifFirstLoad comes from BaseFragment. The first call selects the currency label, shows
		// its child and clears the flag, so later calls do nothing.
		if (ifFirstLoad) {
			tvCurrency.setSelected(true);
			tvExchange.setSelected(false);
			currencyFragmentInit();
			ifFirstLoad = false;
		}
	}
  
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({ R.id.tvCurrency, R.id.tvExchange })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tvCurrency:
			// Tapping a label that is already selected does nothing.
			if(!tvCurrency.isSelected()){
				tvCurrency.setSelected(true);
				tvExchange.setSelected(false);
				currencyFragmentInit();
			}
			
			break;
		case R.id.tvExchange:
			if(!tvExchange.isSelected()){
				tvExchange.setSelected(true);
				tvCurrency.setSelected(false);
				exchangeFragmentInit();
			}
			
			break;
		}
	}

	void currencyFragmentInit() {

		if (currencyFragment == null)
			currencyFragment = QuatationFragment2.newInstance(1);
		FragmentChange(currencyFragment);
		// fragmentIndex is set after FragmentChange, because FragmentChange reads the old value to
		// find the child it must hide.
		fragmentIndex = 0;

	}

	void exchangeFragmentInit() {

		if (exchangeFragment == null)
			exchangeFragment = QuatationFragment2.newInstance(2);
		FragmentChange(exchangeFragment);
		fragmentIndex = 1;

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// Only a child that is not hidden is disconnected here, and on show only a child that
			// is not hidden is reconnected.
			if (currencyFragment != null && !currencyFragment.isHidden()) {
				currencyFragment.disconnect();
			}
			if (exchangeFragment != null && !exchangeFragment.isHidden()) {
				exchangeFragment.disconnect();
			}

		} else {
			if (currencyFragment != null && !currencyFragment.isHidden()) {
				currencyFragment.connect();
			}
			if (exchangeFragment != null && !exchangeFragment.isHidden()) {
				exchangeFragment.connect();
			}
		}

	}

	private void FragmentChange(BaseFragment fragment) {
		Fragment preFragment = null;
		switch (fragmentIndex) {
		case 0:
			preFragment = currencyFragment;
			break;
		case 1:
			preFragment = exchangeFragment;
			break;
		}

		// Choosing the child that is already on screen starts no transaction.
		if (preFragment == fragment) {
			return;
		} else {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (!fragment.isAdded()) {
				// With index -1 there is no previous child to hide, so the new child is only
				// added.
				if (fragmentIndex == -1)
					fragmentTransaction.add(R.id.tabcontent, fragment).commitAllowingStateLoss();
				else
					fragmentTransaction.hide(preFragment).add(R.id.tabcontent, fragment).commitAllowingStateLoss();
			} else {
				fragmentTransaction.hide(preFragment).show(fragment).commitAllowingStateLoss();
				// A child that is shown again but has never loaded its data is asked to load it
				// now.
				if (fragment.ifFirstLoad) {
					fragment.requestData();
				}
			}
		}
	}

}
