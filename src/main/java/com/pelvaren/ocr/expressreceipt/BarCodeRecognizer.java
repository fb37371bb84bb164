/*
 * Reads every barcode it can find in an Android Bitmap using ZXing. init must run before decode;
 * until then decode sees null readers and returns null. decode copies the bitmap's ARGB pixels
 * into a luminance source, binarizes it with HybridBinarizer, and lets
 * GenericMultipleBarcodeReader repeatedly apply the MultiFormatReader over the image. It returns
 * each found code's text, or null when nothing is found or anything fails. Both methods
 * synchronize on the instance, so a decode cannot overlap a re-init.
 */
package com.pelvaren.ocr.expressreceipt;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class BarCodeRecognizer {

    public MultiFormatReader multiFormatReader = null;
    public GenericMultipleBarcodeReader genericMultipleBarcodeReader = null;
    public QRCodeReader QRCodereader = null;
    public static final String TAG = "Predictor";
    public Map<DecodeHintType, Object> hints = null;

    public synchronized void init() {

        multiFormatReader = new MultiFormatReader();
        genericMultipleBarcodeReader = new GenericMultipleBarcodeReader(multiFormatReader);
        QRCodereader = new QRCodeReader();
        // No PURE_BARCODE hint: decode searches a whole image for several codes among other
        // content, and ZXing takes the mere presence of that hint as "the image is one code".
        hints = new EnumMap(DecodeHintType.class);
        // TRY_HARDER trades speed for a more thorough search of each region.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Byte-mode payloads are decoded as UTF-8 text.
        hints.put(DecodeHintType.CHARACTER_SET,"utf-8");
    }

    public synchronized String[] decode(Bitmap bitmap) {
        // Every reader and the hint map must exist, which only init guarantees; QRCodereader is
        // part of the check even though decoding goes through the multiple reader.
        if (multiFormatReader == null || genericMultipleBarcodeReader == null || QRCodereader == null || hints == null) {
            return null;
        }
        // Images narrower or shorter than 5 pixels are rejected before any allocation; a 4x100
        // bitmap returns null.
        if (bitmap.getWidth() < 5 || bitmap.getHeight() < 5) {
            return null;
        }
        String result[]=null;
        try {
            // One int per pixel, for example 640x480 gives 307200 entries; the stride equals the
            // width, so rows are packed without padding.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];

            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            // ZXing throws NotFoundException when no code is found, so an empty image yields null
            // rather than a zero-length array.
            Result[] qrCodeResult = genericMultipleBarcodeReader.decodeMultiple(binaryBitmap,hints);
            // The texts keep the order in which ZXing returned the results.
            result=new String[qrCodeResult.length];
            for (int i = 0; i < qrCodeResult.length; i++) {
                result[i]=qrCodeResult[i].getText();
            }
        } catch (NotFoundException e) {
            e.toString();
            e.printStackTrace();
            result=null;
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
            result=null;
        }
        return result;
    }
}
