/*
 * Sets no event registration (register returns false) and does no loading in loadData. When its
 * view is created, it fills a RecommendedBean.ListBean with a fixed image list, content text,
 * name, nickname, like count of 6 and avatar address.
 */
package com.jaltevik.quanya.group.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.global.RecommendedBean;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment1 {

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecommendedBean.ListBean listBean = new RecommendedBean.ListBean();
        List<String> img = new ArrayList<>();
        img.add("https://cdn.example/upload/trends/20191127/1574838225003.png");
        listBean.setImg(img);
        listBean.setContent("不能听任何发货人太古汇");
        listBean.setName("示例用户");
        listBean.setNickname("示例用户");
        listBean.setLike_number(6);
        listBean.setAvatar("http://thirdwx.qlogo.cn/mmopen/vi_32/DYAIOgq83erULab0wTLyLGicfjqpDCjsiaWbdPZ9IfTPK37p7rXgsT5u6UQr2wLvvrAbTwDkNdVjg0VHapDTzOlg/132");
    }
}
