/*
 * Shows a single-choice list of seven fixed report reasons in a dialog and passes the chosen
 * reason to a listener supplied by the caller. onCreate inflates the layout, looks up the list,
 * close icon and confirm button, fills a CheckAdapter from getPopList and wires the clicks through
 * initLisenter. A row tap only records its index in p, and the confirm button then reads popList
 * at that index. Which row CheckAdapter draws as checked comes from the ListView's own
 * single-choice state, not from p.
 */
package com.jaltevik.quanya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.utils.LogUtils;

import java.util.ArrayList;

public class CheckedDialog extends Dialog {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.img_clos)
    ImageView imgClos;
    @BindView(R.id.bt_checked)
    Button btChecked;
    private ArrayList<String> popList;
    private Context context;
    private CheckAdapter mAdapter;
    /**
     * Index of the last tapped row, or -1 while nothing has been tapped; the confirm button uses
     * -1 to tell "no choice" apart from row 0.
     */
    private int p = -1;
    private OnClickBottomListener onClickBottomListener;

    public CheckedDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checked_dialog_layout);
        // All three views must be found before initLisenter runs, because it attaches a listener
        // to each of them.
        lvList = findViewById(R.id.lv_list);
        imgClos = findViewById(R.id.img_clos);
        btChecked = findViewById(R.id.bt_checked);
        // Single-choice mode makes the ListView track the checked row itself, and
        // CheckAdapter.getView reads it back through isItemChecked.
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setCanceledOnTouchOutside(true);
        // getPopList builds popList here, so the adapter and the confirm handler share this one
        // list instance.
        mAdapter = new CheckAdapter(getPopList());
        lvList.setAdapter(mAdapter);
        initLisenter();
    }

    /**
     * Must be set before the confirm button is pressed; while it is null the confirm button does
     * nothing, not even dismiss.
     */
    public void setOnClickBottomListenera(OnClickBottomListener onClickBottomListener) {
        LogUtils.e("123");
        this.onClickBottomListener = onClickBottomListener;
    }

    public interface OnClickBottomListener {
        void onReport(String opinions);
    }

    /**
     * Creates a new list on every call and stores it in popList, replacing any earlier one;
     * indexes 0 to 6 follow the order the seven reasons are added.
     */
    public ArrayList<String>  getPopList(){
        popList = new ArrayList<>();
        popList.add("内容与圈子主旨无关");
        popList.add("垃圾广告营销");
        popList.add("嘲讽/不友善内容");
        popList.add("侮辱诋毁骚扰");
        popList.add("淫秽色情信息");
        popList.add("违法有害信息");
        popList.add("内容涉嫌抄袭/盗用");
        return  popList;
    }
    public void initLisenter() {
        imgClos.setOnClickListener(v -> dismiss());
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                p = position;
            }
        });
        // With a listener and a chosen row, it reports popList.get(p) and leaves the dialog open;
        // with a listener but p still -1, it only dismisses. For example, tapping the third row
        // sets p to 2, and the listener receives the third reason.
        btChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickBottomListener != null){

                    if(p != -1){
                        onClickBottomListener.onReport(popList.get(p));
                        LogUtils.e("点击了",popList.get(p));
                    }else {
                        dismiss();
                    }

                }
            }
        });
    }


    @Override
    public void show() {
        super.show();

    }

    /**
     * Draws each reason into a recycled row; the holder cache means findViewById runs only when a
     * row view is first inflated.
     */
    class CheckAdapter extends BaseAdapter {
        ArrayList<String> list;

        public CheckAdapter(ArrayList<String> mlist) {
            this.list = mlist;
        }

        public ArrayList<String> getList() {
            return list;
        }

        /**
         * Swaps the backing list and asks the ListView to redraw.
         */
        public void setList(ArrayList<String> list) {
            this.list = list;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public String getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as IDs, so an ID stays tied to an item only while the list order is
            // unchanged.
            return i;
        }


        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final String data = getItem(position);
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_checked_dialog, parent, false);
                holder = new ViewHolder();
                holder.ctvContent = convertView.findViewById(R.id.ctv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // parent is cast to ListView, so this adapter works only inside a ListView, and the
            // checked state comes from the list's choice mode rather than from the adapter.
            boolean cheek = ((ListView) parent).isItemChecked(position);
            holder.ctvContent.setChecked(cheek);
            holder.ctvContent.setText(data);

            return convertView;
        }
    }

    /**
     * Holds a row's text view so that a recycled row can be reused through its tag.
     */
    class ViewHolder {
        CheckedTextView ctvContent;

    }

}
