/*
 * Hosts three tabs inside the child container R.id.tabcontent, creating each child fragment lazily
 * on first use. A tab switch hides the current child, then shows or adds the next one. The view
 * ids do not match the field names: tv_flash selects the article tab, tv_web the flash tab and
 * tv_twitter the author tab. setParams supplies type, which picks the starting tab, and id, which
 * is passed to the article fragment. fragmentIndex records the visible child and is read by
 * FragmentChange before each init method updates it, so that order is required. The toolbar menu
 * opens HomeSearchActivity on its search item.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.flash.FlashFragment;
import com.elteto.view.home.HomeSearchActivity;
import com.elteto.view.module.MyTextView;

public class InformationFragment extends BaseFragment{

    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    View view;
    Context mContext;
    @BindString(R.string.s_article)
    String sArtitle;
    @BindString(R.string.main_bottom_three)
    String sFlash;
    @BindString(R.string.s_author)
    String sAuthor;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_twitter)
    MyTextView tvAuthor;
    @BindView(R.id.tv_flash)
    MyTextView tvArticle;
    @BindView(R.id.tv_web)
    MyTextView tvFlash;

    @BindView(R.id.ll_flash_tab)
    LinearLayout llTab;
    private FlashFragment flashFragment;
    private ArticleFragment articleFragment;
    private AuthorFragment authorFragment;
    public final String TAG = "InformationFragment";

    /**
     * 0 or -1 selects the article tab and any other value selects author. It defaults to 0 when
     * setParams is never called.
     */
    private int type;
    private String id;
    /**
     * 0 is article, 1 flash and 2 author. -1 means no child has been shown yet, which lets
     * FragmentChange add without hiding.
     */
    private int fragmentIndex = -1;

    public InformationFragment() {
    }
    /**
     * Must be called before onCreateView for these values to drive the first requestData.
     */
    public void setParams(int type, String id){
        this.type = type;
        this.id = id;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When restoring from saved state, no view is inflated and nothing is bound or requested.
        if (savedInstanceState != null){
            return null;
        }
        view = inflater.inflate(R.layout.fragment_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        initConstants();
        requestData();
        setType(TAG);
        return view;
    }

    void initConstants(){
        mContext = getActivity();
        llTab.setVisibility(View.VISIBLE);
        tvArticle.setText(sArtitle);
        tvFlash.setText(sFlash);
        tvAuthor.setText(sAuthor);
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.action_search:
                        Intent it = new Intent(mContext, HomeSearchActivity.class);
                        startActivity(it);
                        break;
                }
                // Every item is reported as handled, including ones other than search.
                return true;
            }
        });
    }


    @Override
    public void requestData() {
            // Type -1 selects the article tab only on the first load, and later calls do nothing.
            // Any other type reselects its tab on every call, for example type 2 always shows
            // author.
            if (type != -1 || ifFirstLoad) {
                if (type == 0 || type == -1) {
                    tvArticle.setSelected(true);
                    tvFlash.setSelected(false);
                    tvAuthor.setSelected(false);
                    articleFragmentInit(id);
                }else {
                    tvAuthor.setSelected(true);
                    tvArticle.setSelected(false);
                    tvFlash.setSelected(false);
                    authorFragmentInit();
                }
                ifFirstLoad = false;
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_flash, R.id.tv_twitter, R.id.tv_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_flash:
                // The selected state guards the switch, so tapping the tab already shown does
                // nothing.
                if (!tvArticle.isSelected()){
                    tvArticle.setSelected(true);
                    tvFlash.setSelected(false);
                    tvAuthor.setSelected(false);
                    articleFragmentInit(id);
                }
                break;
            case R.id.tv_twitter:
                if (!tvAuthor.isSelected()){
                    tvAuthor.setSelected(true);
                    tvArticle.setSelected(false);
                    tvFlash.setSelected(false);
                    authorFragmentInit();
                }
                break;
            case R.id.tv_web:
                if (!tvFlash.isSelected()){
                    tvFlash.setSelected(true);
                    tvArticle.setSelected(false);
                    tvAuthor.setSelected(false);
                    flashFragmentInit();
                }
                break;
        }
    }
    /**
     * A new article fragment only receives its params. An existing one gets the new id and is
     * asked to reload at once.
     */
    void articleFragmentInit(String id) {
        if (articleFragment == null) {
            articleFragment = new ArticleFragment();
            articleFragment.setParams(id, toolbar);
        }else {
            articleFragment.setParams(id, toolbar);
            articleFragment.requestData();
        }
        // FragmentChange runs before fragmentIndex is updated, so it can still find the previous
        // child.
        FragmentChange(articleFragment);
        fragmentIndex = 0;
    }
    void flashFragmentInit() {
        if (flashFragment == null) {
            flashFragment = new FlashFragment();
        }
        FragmentChange(flashFragment);
        fragmentIndex = 1;
    }
    void authorFragmentInit() {
        if (authorFragment == null) {
            authorFragment = new AuthorFragment();
        }
        FragmentChange(authorFragment);
        fragmentIndex = 2;
    }

    /**
     * Looks up the previous child from fragmentIndex and stops if it is the same as the target. If
     * the target is not yet added it is added, hiding the previous child unless none exists. If it
     * is already added, the previous child is hidden and the target shown, and the target is asked
     * to load if its ifFirstLoad is still set.
     */
    private void FragmentChange(BaseFragment fragment) {
        Fragment preFragment = null;
        switch (fragmentIndex) {
            case 0:
                preFragment = articleFragment;
                break;
            case 1:
                preFragment = flashFragment;
                break;
            case 2:
                preFragment = authorFragment;
                break;
        }
        if (preFragment == fragment) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            if (fragmentIndex == -1) {
                // commitAllowingStateLoss avoids an exception when committing after state is
                // saved, at the cost of possibly losing this transaction.
                fragmentTransaction.add(R.id.tabcontent, fragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(preFragment).add(R.id.tabcontent, fragment).commitAllowingStateLoss();
            }
        } else {
            fragmentTransaction.hide(preFragment).show(fragment).commitAllowingStateLoss();
            if (fragment.ifFirstLoad) {
                fragment.requestData();
            }
        }
    }
}
