/*
 * Shows a release search screen with a list whose rows each have a select button that shows a
 * toast with the row position. The activity closes itself when a RELEASSUCCESS event arrives. The
 * layout and swipe-back behaviour come from the class annotations, and the views are bound through
 * the generated ReleaseSearchActivity_ViewBinding.
 */
package com.jaltevik.quanya.release;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.global.CircleBean;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.activity_release_search)
@SwipeBack(true)
public class ReleaseSearchActivity extends BaseActivity1 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.release_search)
    RecyclerView releaseSearch;
    private GeneralAdapter adapter;
    private List<CircleBean> list = new ArrayList<>();

    /**
     * Ends this screen when a RELEASSUCCESS event is posted. ThreadMode.MAIN makes finish() run on
     * the UI thread whichever thread posted the event, and every other event type falls through
     * the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case RELEASSUCCESS:
                finish();
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        releaseSearch.setLayoutManager(new LinearLayoutManager(ReleaseSearchActivity.this));
        // The adapter binds only the click on each row's select button, and the toast text appends
        // the position value i that the adapter passes to convert.
        adapter = new GeneralAdapter<CircleBean>(ReleaseSearchActivity.this, R.layout.item_select_circle) {
            @Override
            public void convert(GeneralViewHolder holder, CircleBean bean, int i) {
                holder.setOnClickListener(R.id.bt_select_circle, bean, view -> ToastUtils.show("点击了" + i));
            }
        };
        releaseSearch.setAdapter(adapter);
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {


    }

    @Override
    public void setEvents() {


    }

    @Override
    protected boolean register() {
        return true;
    }
}
