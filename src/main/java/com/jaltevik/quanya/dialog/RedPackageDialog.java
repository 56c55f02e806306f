/*
 * Red-packet dialog with two panels: an unopened panel whose open button calls the listener's
 * onConfirmed, and a result panel that getSuccess reveals with the amount and an optional message
 * while playing a sound. onCreate binds the views, shows an optional title image, checks the
 * ringer mode to decide whether sound is allowed, and prepares a MediaPlayer from a raw resource.
 * The player is released in onStop. The record link dismisses the dialog and opens
 * RedDetailActivity.
 */
package com.jaltevik.quanya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.mine.child.RedDetailActivity;
import com.jaltevik.quanya.utils.GlideUtils;

import java.io.IOException;

public class RedPackageDialog extends Dialog {


    /**
     * Passed to MediaPlayer.setVolume for both the left and right channels.
     */
    private static final float BEEP_VOLUME = 2.00f;
    @BindView(R.id.tv_opened_number)
    TextView tvOpenedNumber;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.img_red_package_title)
    ImageView imgRedPackageTitle;
    OnDialogActionListener mListener;
    @BindView(R.id.rl_red_package_open)
    RelativeLayout rlRedPackageOpen;
    @BindView(R.id.rl_red_package_detail)
    RelativeLayout rlRedPackageDetail;
    @BindView(R.id.ll_red_package_isimg)
    LinearLayout llRedPackageIsimg;
    /**
     * Empty means no title image; onCreate reads it once, so setImgUrl only has an effect when
     * called before the dialog is created.
     */
    String imgUrl = "";
    private MediaPlayer mediaPlayer;
    /**
     * False when the ringer is not in normal mode, which stops the sound from being prepared or
     * started.
     */
    private boolean player;
    private Activity activity;

    public RedPackageDialog(Context context) {
        super(context, R.style.CustomDialog);
        // The context must be an Activity or this cast throws; initSound uses the activity to
        // route the volume keys to the music stream.
        activity = (Activity) context;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setmListener(OnDialogActionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_package_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(imgUrl)) {
            imgRedPackageTitle.setVisibility(View.VISIBLE);
            GlideUtils.glideUtils(getContext(), imgUrl, imgRedPackageTitle);
        }
        player = true;
        AudioManager audioService = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the sound off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            player = false;
        }
        initSound();
    }

    /**
     * 初始化音乐
     */
    private void initSound() {
        // Prepares synchronously, so getSuccess can call start() straight away.
        if (player && mediaPlayer == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor fileDescriptor = getContext().getResources().openRawResourceFd(R.raw.red_package_open);
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                fileDescriptor.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a read or prepare error the player is dropped, so startPlayer later does
                // nothing.
                mediaPlayer = null;
            }
        }
    }

    /**
     * 开始音乐
     */
    private void startPlayer() {
        // Both checks are needed, because sound may be disallowed or preparation may have failed.
        if (player) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            }
        }
    }

    /**
     * Dismissing ends the dialog; its player is released then.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null keeps startPlayer from using a released player.
            mediaPlayer = null;
        }
    }

    /**
     * Both cancel icons only dismiss, while the open button leaves the dialog up and waits for the
     * caller to report the result through getSuccess.
     */
    @OnClick({R.id.img_red_package_cancel, R.id.img_red_package_open, R.id.img_red_package_detail_cancel, R.id.tv_red_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_red_package_cancel:
            case R.id.img_red_package_detail_cancel:
                dismiss();
                break;
            case R.id.img_red_package_open:
                if (mListener != null) {
                    mListener.onConfirmed();
                }
                break;
            case R.id.tv_red_record:
                dismiss();
                // The dialog is dismissed first, and then the activity is started from the
                // dialog's context.
                getContext().startActivity(new Intent(getContext(),RedDetailActivity.class));
                break;
        }
    }

    /**
     * Switches from the unopened panel to the result panel. With an empty or null message, the
     * text view is hidden with INVISIBLE rather than GONE, so it keeps its space.
     */
    public void getSuccess(String money, String message) {
        startPlayer();
        rlRedPackageOpen.setVisibility(View.GONE);
        rlRedPackageDetail.setVisibility(View.VISIBLE);
        tvOpenedNumber.setText(money);
        if (!TextUtils.isEmpty(message)) {
            tvDec.setText(message);
            tvDec.setVisibility(View.VISIBLE);
        } else {
            tvDec.setVisibility(View.INVISIBLE);
        }
    }
}
