/*
 * Encodes a share-style download address that includes non-ASCII query text into a 240×240 bitmap
 * and checks the size. It then reads the pixels back through ZXing's QR reader to confirm the
 * decoded text equals the input exactly, non-ASCII characters included.
 */
package com.valmeren.zyqp.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods share card carries a QR code of the download address, made on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxingUtilsTest {

    @Test
    public void theQrCodeReadsBackAsTheAddressAtTheAskedSize() throws Exception {
        String url = "http://h/wd_app/appdown.html?type=2&goods_id=15&ivtid=邀请&p_id=0&h_id=0";
        Bitmap bitmap = ZxingUtils.create2DCode(url, 240, 240);
        assertEquals(240, bitmap.getWidth());
        assertEquals(240, bitmap.getHeight());

        int[] pixels = new int[240 * 240];
        // With a stride of 240, getPixels fills one ARGB int per pixel row by row, which is the
        // layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals(url, new QRCodeReader().decode(image).getText());
    }
}
