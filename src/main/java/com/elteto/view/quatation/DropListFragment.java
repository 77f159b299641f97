/*
 * Fragment whose requestData override does nothing, so it loads no data.
 */
package com.elteto.view.quatation;

import com.elteto.view.base.BaseFragment;

public class DropListFragment extends BaseFragment {

    @Override
    public void requestData() {
    }
}
