/*
 * Writes a bitmap as PNG into a qrcode folder under the app's external pictures directory. It then
 * inserts the file into the media store and asks the media scanner to index it, so the image shows
 * in the gallery. The outcome is returned as a boolean and is also reported with a toast and a log
 * line.
 */
package com.jaltevik.quanya.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理相关工具类
 */

public class ImageUtil {

    /**
     * 保存图片到指定路径，显示在媒体库里
     *
     * @param context
     * @param bmp          需要保存的图片
     * @param picNamePrief 文件名前缀
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String picNamePrief) {
        boolean rtn = false;
        //判断bitmap是否已有资源
        if (null == bmp) {
            ToastUtils.show("保存失败");
            return false;
        }
        // 首先保存图片
        String StoragePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "qrcode";
        File appDir = new File(StoragePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }


        // Saving again with the same prefix writes over the earlier file.
        File file = new File(appDir, picNamePrief + ".png");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect; rtn holds the success flag
            // from compress.
            rtn = bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();

            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), picNamePrief, null);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The gallery insert and the scan above run even when compress reports failure; only
            // the toast and the log depend on rtn.
            if (rtn) {
                LogUtils.e("保存成功");
                ToastUtils.show("已存储在：" + file.getAbsolutePath());
            } else {
                LogUtils.e("保存失败");
                ToastUtils.show("保存失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("保存失败");
            ToastUtils.show("保存失败");
            rtn = false;
        }

        return rtn;
    }

}
