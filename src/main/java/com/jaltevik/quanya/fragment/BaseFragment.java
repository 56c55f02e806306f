/*
 * Fragment with the frag_base layout that returns false from register() and does nothing in
 * loadData().
 */
package com.jaltevik.quanya.fragment;

import com.kongzue.baseframework.interfaces.Layout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseFragment1;

@Layout(R.layout.frag_base)
public class BaseFragment extends BaseFragment1 {

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    protected void loadData() {

    }
}
