/*
 * Builds a bottom menu in code: builder inflates the sheet layout and wraps it in a bottom dialog,
 * addSheetItem appends rows (with dividers) to the item container, and show displays it. builder
 * must run first, since setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use
 * the dialog or container it creates.
 */
package com.jaltevik.quanya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevik.quanya.R;

/**
 * A menu sliding up from the bottom: one row per addSheetItem, then "取消". Tapping a row closes
 * the sheet and tells that row's listener its number (the first row is 1).
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Null until builder() runs; the cancel row and every item row use it to close the sheet.
     */
    private Dialog dialog;
    private LinearLayout llSheetItems;
    /**
     * Rows added so far; each new row takes the next value, so numbers run 1, 2, 3 in call order
     * and are never reused.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        llSheetItems = view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = bottomSheet(context, view);
        return this;
    }

    /** A dialog showing content across the bottom of the screen. */
    public static Dialog bottomSheet(Context context, View content) {
        // Gravity and size are set on the window after setContentView: full screen width, and only
        // as tall as the content.
        Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment, so the first call gets 1; the value is captured by the click lambda, so
        // each row reports its own number.
        final int which = ++itemCount;
        // A divider goes before every row but the first, so n rows get n-1 dividers, e.g. 3 rows
        // give 2 lines.
        if (which > 1) {
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.colorf5f5f5));
            // The divider height is 1 raw pixel, not 1 dp.
            llSheetItems.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Color.parseColor takes the enum's hex string, e.g. "#037BFF" for Blue.
        item.setTextColor(Color.parseColor(color.getColor()));
        item.setGravity(Gravity.CENTER);
        // 48 dp converted to pixels for this screen, e.g. 144 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        llSheetItems.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, height);
        item.setOnClickListener(v -> {
            // The sheet closes before the listener is called; the listener is called without a
            // null check, so every row needs a non-null listener.
            dialog.dismiss();
            listener.onClick(which);
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
