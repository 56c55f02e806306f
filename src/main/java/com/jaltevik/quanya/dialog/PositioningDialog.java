/*
 * Dialog fragment pinned to the top of the screen at full width that lets the user pick one place
 * from a grid and shows the pick in a text view. onStart styles the window, and onCreateView
 * inflates the layout, fills data_list through getData, passes it to PositionGridViewAdapter and
 * wires the cancel icon and the grid taps. A tap moves the adapter's highlight with changeState
 * and copies that entry's text into selectoredtv.
 */
package com.jaltevik.quanya.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltevik.quanya.R;

import java.util.ArrayList;
import java.util.List;

public class PositioningDialog extends DialogFragment {
    private ImageView positionCancel;
    private Dialog dialog;
    private GridView gridView;
    private List data_list;
    private PositionGridViewAdapter positionGridViewAdapter;
    private TextView selectoredtv;

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, when the dialog's window exists; getDialog() must
        // be non-null here, as it is when the fragment is shown as a dialog.
        Window mWindow = getDialog().getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.TOP;
        //设置dialog宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_position, null);
        gridView = view.findViewById(R.id.gv_position);
        selectoredtv = view.findViewById(R.id.tv_position);
        positionCancel = view.findViewById(R.id.position_cancel);

        // This is null when the fragment is not shown as a dialog, and then the grid below is left
        // without data.
        dialog = getDialog();
        positionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // dialog设置
        if (dialog != null) {
            data_list = new ArrayList();
            getData();
            // The third argument is the text view's current text from the layout, read before any
            // tap.
            positionGridViewAdapter = new PositionGridViewAdapter(getActivity(),data_list,selectoredtv.getText().toString().trim());
            gridView.setAdapter(positionGridViewAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    positionGridViewAdapter.changeState(position);
                    selectoredtv.setText(data_list.get(position)+"");
                }
            });
            // Requested here, before the dialog's content is installed, because window features
            // must be requested before content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    /**
     * Appends to data_list, which must already exist, and returns that same list. It adds 22
     * entries: one leading entry, then one entry for each i from 0 to 19, plus an extra entry just
     * before i = 10. Odd values of i get the short label with i appended, and even values get the
     * longer one.
     */
    public List getData() {
        data_list.add("全国");
        for (int i = 0; i < 20; i++) {
            if (i == 10) {
                data_list.add("长沙");
            }
            if (i % 2 == 1) {
                data_list.add("长沙"+i);
            } else {
                data_list.add("长沙长沙长沙"+i);
            }
        }
        return data_list;
    }
}
