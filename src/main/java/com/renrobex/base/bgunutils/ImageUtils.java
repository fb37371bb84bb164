/*
 * Static helpers with no shared state, in three groups: big-endian byte and int conversion plus
 * hex text, reshaping of raw gray and semi-planar YUV frame buffers, and writing images as JPEG
 * files. The save methods create the target directory when it is absent, then hand back the
 * written path, either returned or passed to an OnSaveImgListener, with an empty string for most
 * failures. saveRotatedYuvImage is where a frame helper feeds a save: rotateYuv90 turns the frame
 * before YuvImage compresses it.
 */
package com.renrobex.base.bgunutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.exifinterface.media.ExifInterface;

import com.renrobex.base.bgunutils.listener.OnSaveImgListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ImageUtils {
    /**
     * Bytes are read from last to first and each becomes two lowercase hex digits, so {0x01, 0xAB}
     * gives "ab01"; an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
    StringBuilder builder = new StringBuilder();
    for (int i = bytes.length - 1; i >= 0; i--) {
      int value = bytes[i] & 0xFF;
      String strHex = Integer.toHexString(value);
      if (strHex.length() < 2) {
        builder.append(0);
      }
      builder.append(strHex);
    }
    return builder.toString();
  }

    /**
     * Reads the array as a big-endian unsigned value for lengths 1, 2 and 4, e.g. {0x01, 0x02}
     * gives 258; other lengths return -1, as does a 4-byte array of all 0xFF.
     */
    public static int bytesToInt(byte[] bytes) {
    if (bytes.length == 1) {
      return (bytes[0] & 0xFF);
    } else if (bytes.length == 2) {
      return ((bytes[0] << 8) & 0xFF00) | (bytes[1] & 0xFF);
    } else if (bytes.length == 4) {
      return ((bytes[0] << 24) & 0xFF000000)
              | ((bytes[1] << 16) & 0xFF0000)
              | ((bytes[2] << 8) & 0xFF00)
              | (bytes[3] & 0xFF);
    }
    return -1;
  }

    /**
     * Treats the buffer as a row-major 1280 by 800 frame of one gray byte per pixel, so it must
     * hold at least 1,024,000 bytes.
     */
    public static Bitmap bytesToBitmap(byte[] imageBuffer) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 2;
    Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.RGB_565);
    int pixelIndex = 0;
    int temp;
    int[] pixelArray = new int[2048000];
    for (int i = 0; i < 800; i++) {
      for (int j = 0; j < 1280; j++) {
        // The byte is masked, so values 0x80 and above stay positive here and become light gray.
        temp = imageBuffer[i * 1280 + j] & 0xFF;
        // The same byte goes into red, green and blue, e.g. 0x80 becomes 0x808080.
        pixelArray[pixelIndex++] = temp * 65536 + temp * 256 + temp;
      }
    }
    bitmap.setPixels(pixelArray, 0, 1280, 0, 0, 1280, 800);
    return bitmap;
  }

    /**
     * On any failure this returns an empty string, and the caller must check for it. The JPEG is
     * written from the frame turned 90 degrees clockwise, so it is height wide and width high;
     * rotateYuv90 turns only semi-planar (NV21) frames.
     */
    public static String saveRotatedYuvImage(byte[] imageData, int imageFormat, String storagePath, String imageName, int width, int height) {
    String imagePath = "";
    File file_path = new File(storagePath);
    if (!file_path.exists()) {
      file_path.mkdirs();
    }
    // ".jpg" is always appended to the name, and an existing file of that name is overwritten.
    File storageSavedFile = new File(storagePath, imageName + ".jpg");
    FileOutputStream fileOutputStream = null;
    try {
      if (!storageSavedFile.exists()) {
        storageSavedFile.createNewFile();
      }
      // the rotated copy replaces the original data written below
      imageData = rotateYuv90(imageData, width, height);
      // Opening a stream and closing it at once truncates any existing file to zero length before
      // the real write.
      fileOutputStream = new FileOutputStream(storageSavedFile);
      try {
        fileOutputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      // a failed preparation does not stop the write below
    }
    try {
      fileOutputStream = new FileOutputStream(storageSavedFile);
      // YuvImage accepts only NV21 and YUY2 and throws for other formats; that exception lands in
      // the catch below.
      YuvImage image = new YuvImage(imageData, imageFormat, height, width, null);
      image.compressToJpeg(new Rect(0, 0, height, width), 80, fileOutputStream);
      fileOutputStream.flush();
      imagePath = storageSavedFile.getPath();
    } catch (Exception e) {
      // the empty path is returned
    } finally {
      try {
        if (fileOutputStream != null)
          fileOutputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return imagePath;
  }

    /**
     * Unlike saveRotatedYuvImage, the path is returned whether or not compression succeeded, so
     * the return value cannot show a failed write and the file may be empty.
     */
    public static String saveYuvImage(byte[] imageData, int imageFormat, String storagePath, String imageName, int width, int height) {
    File file_path = new File(storagePath);
    if (!file_path.exists()) {
      file_path.mkdirs();
    }
    File storageSavedFile = new File(storagePath, imageName + ".jpg");
    FileOutputStream fileOutputStream = null;
    try {
      if (!storageSavedFile.exists()) {
        storageSavedFile.createNewFile();
      }

      try {
        fileOutputStream = new FileOutputStream(storageSavedFile);
        YuvImage image = new YuvImage(imageData, imageFormat, width, height, null);
        image.compressToJpeg(new Rect(0, 0, width, height), 80, fileOutputStream);
        fileOutputStream.flush();
        return storageSavedFile.getPath();
      } catch (Exception e) {
        // the file path is still returned below
      } finally {
        try {
          if (fileOutputStream != null)
            fileOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return storageSavedFile.getPath();
  }

  

    /**
     * Inverse of bytesToInt: the low byteLength bytes of value in big-endian order, e.g. 258 with
     * length 2 gives {0x01, 0x02}; higher bytes are dropped, and lengths other than 1, 2 or 4
     * return null.
     */
    public static byte[] intToBytes(int value, int byteLength) {
    byte[] bytes = new byte[byteLength];
    if (byteLength == 1) {
      bytes[0] = (byte) (value & 0xFF);
    } else if (byteLength == 2) {
      bytes[0] = (byte) ((value >> 8) & 0xFF);
      bytes[1] = (byte) (value & 0xFF);
    } else if (byteLength == 4) {
      bytes[0] = (byte) ((value >> 24) & 0xFF);
      bytes[1] = (byte) ((value >> 16) & 0xFF);
      bytes[2] = (byte) ((value >> 8) & 0xFF);
      bytes[3] = (byte) (value & 0xFF);
    } else {
      return null;
    }
    return bytes;
  }

    /**
     * Turns a semi-planar frame by 180 degrees: luma is copied in reverse byte order, then chroma
     * is walked back two bytes at a time so each pair keeps its inner order. For w=4, h=2 the
     * chroma bytes 8..11 come out as 10, 11, 8, 9.
     */
    public static byte[] reverseYuv(byte[] src, int w, int h) {
    int size = w * h;
    byte[] tmp = new byte[size * 3 / 2];
    int k = 0;
    for (int i = size - 1; i >= 0; i--) {
      tmp[k++] = src[i];
    }
    for (int j = size * 3 / 2 - 1; j >= size; j -= 2) {
      tmp[k++] = src[j - 1];
      tmp[k++] = src[j];
    }
    return tmp;
  }

    /**
     * Copies luma column by column, which transposes it, and chroma by column pairs, then reverses
     * everything with reverseYuv. Luma rows "a b" and "c d" transpose to a c b d and reverse to d
     * b c a, so output row r, column c takes input row h-1-c, column w-1-r: a mirror across the
     * anti-diagonal.
     */
    public static byte[] rearrangeYuv(byte[] data, int width, int height) {
    int yi_u = width * height;
    byte[] tmp = new byte[yi_u * 3 / 2];
    int wh = 0;
    int halfHeight = height >> 1;
    for (int i = 0; i < width; i++) {
      for (int j = 0; j < height; j++) {
        tmp[wh++] = data[j * width + i];
      }
    }
    for (int i = 0; i < width; i += 2) {
      for (int j = 0; j < halfHeight; j++) {
        tmp[wh++] = data[yi_u + j * width + i];
        tmp[wh++] = data[yi_u + j * width + i + 1];
      }
    }
    return reverseYuv(tmp, width, height);
  }

    /**
     * Turns a semi-planar frame 90 degrees clockwise into one imageHeight wide and imageWidth
     * high; luma rows "a b" and "c d" become "c a" and "d b".
     */
    public static byte[] rotateYuv90(byte[] data, int imageWidth, int imageHeight) {
    byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
    // Rotate the Y luma
    int i = 0;
    for (int x = 0; x < imageWidth; x++) {
      for (int y = imageHeight - 1; y >= 0; y--) {
        yuv[i] = data[y * imageWidth + x];
        i++;
      }
    }
    // Rotate the U and V color components
    int offset = imageWidth * imageHeight;
    i = imageWidth * imageHeight * 3 / 2 - 1;
    // Chroma is filled from the end backwards, writing byte x before x-1, so each interleaved pair
    // keeps its order.
    for (int x = imageWidth - 1; x > 0; x = x - 2) {
      for (int y = 0; y < imageHeight / 2; y++) {
        yuv[i] = data[offset + (y * imageWidth) + x];
        i--;
        yuv[i] = data[offset + (y * imageWidth) + (x - 1)];
        i--;
      }
    }
    return yuv;
  }

  

    /**
     * Always encodes JPEG at quality 90 whatever extension is passed, and the extension must
     * include its dot. Returns the absolute path, or "" for a null bitmap or an IOException.
     */
    public static String saveBitmap(Bitmap bitmap, String folder, String fileName, String extension) {
    if (bitmap == null) {
      return "";
    }
    File file_path = new File(folder);
    if (!file_path.exists()) {
      file_path.mkdirs();
    }
    File storageSavedFile = new File(folder, fileName + extension);
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(storageSavedFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
      return "";
    }
    return storageSavedFile.getAbsolutePath();
  }

    /**
     * croppedImagePath needs a directory part, because getParentFile is used outside the try. A
     * region reaching past the bitmap makes createBitmap throw and "" is returned; a null bitmap
     * still writes an empty file and returns its path.
     */
    public static String cropAndSaveBitmap(Bitmap originalBitmap, String croppedImagePath, Rect region) {
    FileOutputStream fileOutputStream = null;
    String imagePath = "";
    File file = new File(croppedImagePath).getParentFile();
    if (!file.exists())
      file.mkdirs();
    file = new File(croppedImagePath);
    try {
      if (!file.exists())
        file.createNewFile();
      fileOutputStream = new FileOutputStream(file);
      if (originalBitmap != null) {
        Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, region.left, region.top, region.width(), region.height(), new Matrix(), true);
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        // createBitmap can return the same instance when the region covers the whole bitmap;
        // either way the caller's bitmap is recycled after a crop and must not be used again.
        if (croppedBitmap != originalBitmap) {
          originalBitmap.recycle();
        }
        croppedBitmap.recycle();
      } else {
        fileOutputStream.write("".getBytes());
      }
      fileOutputStream.flush();
      fileOutputStream.close();
      imagePath = file.getPath();
    } catch (Exception e) {
      e.printStackTrace();
      return imagePath;
    }
    return imagePath;
  }

    /**
     * Decodes encoded image bytes and re-encodes them as JPEG quality 90. Returns "" when decoding
     * fails; after an IOException the path is still returned.
     */
    public static String saveByteArrayAsJpeg(byte[] data, String directoryPath, String fileName) {
    File file_path = new File(directoryPath);
    if (!file_path.exists()) {
      file_path.mkdirs();
    }
    File saveFile = new File(directoryPath, fileName + ".jpg");
    FileOutputStream fileOutputStream = null;
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    if (bitmap == null) {
      return "";
    }
    try {
      fileOutputStream = new FileOutputStream(saveFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      bitmap.recycle();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return saveFile.getAbsolutePath();
  }

    /**
     * Same decode and re-encode as saveByteArrayAsJpeg, but callback receives the result on the
     * calling thread before returning: the absolute path, or "" when decoding or writing fails.
     */
    public static void saveImageWithCallback(byte[] imageData, String filePath, String fileName, OnSaveImgListener callback) {


    File directory = new File(filePath);
    if (!directory.exists()) {
      directory.mkdirs();
    }

    File imageFile = new File(filePath, fileName + ".jpg");
    FileOutputStream outputStream = null;
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

    if (bitmap == null) {
      callback.onImageSaved("");
      return;
    }

    try {
      outputStream = new FileOutputStream(imageFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
      outputStream.flush();
      outputStream.close();
      bitmap.recycle();
      callback.onImageSaved(imageFile.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      callback.onImageSaved("");
    }
  }

    /**
     * Sets only the orientation tag of an existing image file to rotate 90, in place; an
     * IOException is printed and otherwise ignored.
     */
    public static void setExifOrientation(String fileName) {
    ExifInterface exifInterface;
    try {
      exifInterface = new ExifInterface(fileName);
      exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
      exifInterface.saveAttributes();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

    public static void buildSaveParams(String requestBody) {
    HashMap<String, String> saveParams = new HashMap<>();
    saveParams.put("url", "save_file_less_than_ten");
        saveParams.put("request_body", requestBody);
  }

    /**
     * Widens without sign extension, e.g. (byte) 0xFF gives 255.
     */
    public static int toUnsignedInt(byte v) {
    return v & 0xFF;
  }

  

    /**
     * 130 falls through to 64 and returns "64"; 128 and every other value return "128".
     */
    public static String getCodeType(int barCodeType) {
        switch (barCodeType) {

            case 130:

            case 64:
                return "64";

            case 128:

            default:
                return "128";
        }
    }

  

    public static String saveBitmapAsJpg(Bitmap bitmap, String folder, String fileName) {
    return saveBitmap(bitmap, folder, fileName, ".jpg");
  }

  

}
