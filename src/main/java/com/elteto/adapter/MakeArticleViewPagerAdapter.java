package com.elteto.adapter;

/**
 * Pager of grid pages (one GridView per page).
 */
public class MakeArticleViewPagerAdapter extends ViewPagerAdapter {
}
