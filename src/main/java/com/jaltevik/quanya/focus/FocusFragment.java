/*
 * Fragment built on BaseFragment1 that answers false to register() and leaves loadData() empty.
 */
package com.jaltevik.quanya.focus;

import com.jaltevik.quanya.base.BaseFragment1;

public class FocusFragment extends BaseFragment1{

    private String title;
    @Override
    protected boolean register() {
        return false;
    }

    @Override
    protected void loadData() {

    }
}
