package com.jaltevik.quanya.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes (zxing encodes the text).
 */
public class QRCodeUtil {

    /**
     * A width x height QR code of content.
     *
     * @param characterSet         the text's charset, e.g. "UTF-8"
     * @param errorCorrectionLevel "L", "M", "Q" or "H"
     * @param margin               the quiet zone around the code, in modules ("0" for none)
     * @param colorBlack           colour of the dark modules
     * @param colorWhite           colour of the light modules
     * @param logoBitmap           drawn in the middle when not null
     * @param logoPercent          the logo's width as a part of the code's width (0.2 = a fifth)
     * @param bitmapBlack          when not null, its pixels (stretched to the code's size) paint
     *                             the dark modules instead of colorBlack
     * @return the code, or null for empty content, a size of 0 or less, or text zxing can't encode
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent,
                                            Bitmap bitmapBlack) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrectionLevel)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrectionLevel));
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        Bitmap black = bitmapBlack == null ? null : Bitmap.createScaledBitmap(bitmapBlack, width, height, false);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = black == null ? colorBlack : black.getPixel(x, y);
                } else {
                    pixels[y * width + x] = colorWhite;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logoBitmap != null) {
            addLogo(bitmap, logoBitmap, logoPercent);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap code, Bitmap logo, float logoPercent) {
        int logoWidth = (int) (code.getWidth() * logoPercent);
        int logoHeight = logo.getWidth() == 0 ? 0 : logoWidth * logo.getHeight() / logo.getWidth();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(scaled, (code.getWidth() - logoWidth) / 2f, (code.getHeight() - logoHeight) / 2f, null);
    }
}
