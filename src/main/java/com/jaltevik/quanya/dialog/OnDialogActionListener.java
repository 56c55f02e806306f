/*
 * No-op base listener whose callbacks callers override as needed; the dialogs here call
 * onConfirmed() and onCanceled().
 */
package com.jaltevik.quanya.dialog;

/**
 * 对话框事件监听器
 */
public class OnDialogActionListener
{
    public void onConfirmed() {
    }


    public void onConfirmed(Object object) {
    }


    public void onDismissAction() {
    }


    public void onCanceled() {
    }
}
