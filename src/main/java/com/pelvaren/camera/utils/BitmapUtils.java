package com.pelvaren.camera.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageProxy;

import com.pelvaren.camera.entity.FrameMetadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class BitmapUtils {
    public static final String TAG = "BitmapUtils";

    /**
     * Reads the orientation from the image's Exif.
     *
     * @param contentResolver Content resolver used to open the image
     * @param photoUri Uri of the image
     * @return Exif orientation, or 0 if it can't be read
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static int getExifOrientation(ContentResolver contentResolver, Uri photoUri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(photoUri.getScheme()) &&
                !ContentResolver.SCHEME_FILE.equals(photoUri.getScheme())) {
            return 0;
        }

        try (InputStream is = contentResolver.openInputStream(photoUri)) {
            // A provider that can't supply data gives a null stream, which is treated like
            // unreadable Exif.
            if (is == null) { return 0; }

            // A missing orientation tag reads as ORIENTATION_NORMAL (1), which differs from the 0
            // returned on errors.
            return new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Copies one YUV plane into buffer, writing one byte every pixelStride starting at offset. The
     * plane's rowStride is used to step from row to row.
     */
    public static void copyPlaneToBuffer (Image.Plane plane, int width, int height,
                                           byte[] buffer, int offset, int pixelStride) {
        final ByteBuffer planeBuffer = plane.getBuffer();
        planeBuffer.rewind();  // in case it might be used multiple times

        final int rowStride = plane.getRowStride();
        // Row count is rounded up because the last row can be shorter than rowStride, e.g. limit
        // 1279 with rowStride 640 gives 2 rows.
        final int rowLength = (planeBuffer.limit() + rowStride - 1) / rowStride;

        // An empty plane returns here, since the per-row width below would divide by zero.
        if(rowLength == 0){
            return;
        }

        // number of samples per row of this plane
        final int samplesPerRow = width / (height / rowLength);

        int planeOffset = 0;

        // For a 640x480 frame a chroma plane has 240 rows, so height / rowLength = 2 and samplesPerRow =
        // 320 samples per row.
        for (int row = 0; row < rowLength; row++) {
            int colOffset = planeOffset;
            for (int col = 0; col < samplesPerRow; col++) {
                buffer[offset] = planeBuffer.get(colOffset);
                offset += pixelStride;
                // Reading advances by the plane's own pixel stride, so both interleaved (stride 2)
                // and packed (stride 1) sources are handled.
                colOffset += plane.getPixelStride();
            }
            // Jumping by rowStride skips any padding bytes at the end of each row.
            planeOffset += plane.getRowStride();
        }
    }

    /**
     * Detects whether the U and V planes are views of one VUVU... buffer. In that case V starts
     * one byte before U, so V shifted by one must equal U without its last byte.
     */
    public static boolean isNv21Layout(Image.Plane[] planes, int imageWidth, int imageHeight) {
        final ByteBuffer uBuffer = planes[1].getBuffer();
        final ByteBuffer vBuffer = planes[2].getBuffer();
        final int vBufferSavePos = vBuffer.position();
        final int uBufferSaveLimit = uBuffer.limit();

        vBuffer.position(vBufferSavePos + 1);  // make v and u match content length
        uBuffer.limit(uBufferSaveLimit - 1);

        // Expected overlap is width*height/2 chroma bytes minus the two unshared ends, e.g.
        // 640x480 gives 153600 - 2 = 153598.
        final boolean isNv21 = vBuffer.remaining() == (imageWidth * imageHeight * 2 / 4 - 2) &&
                vBuffer.compareTo(uBuffer) == 0;

        // Position and limit are restored so later reads of these buffers see them unchanged.
        vBuffer.position(vBufferSavePos);
        uBuffer.limit(uBufferSaveLimit);

        return isNv21;
    }

    public static ByteBuffer toNv21Buffer(Image.Plane[] planes, int imageWidth, int imageHeight) {
        final int planeSizeY = imageWidth * imageHeight;
        // Chroma is quarter resolution with V and U interleaved, e.g. 640x480 needs 307200 Y bytes
        // plus 153600 VU bytes.
        final int planeSizeUvInterleaved = (imageWidth * imageHeight / 4) * 2;

        final byte[] bytes = new byte[planeSizeY + planeSizeUvInterleaved];

        if(isNv21Layout(planes, imageWidth, imageHeight)){
            planes[0].getBuffer().get(bytes, 0, planeSizeY);

            final ByteBuffer uBuffer = planes[1].getBuffer();
            // The VU block comes from two reads: V's first byte, then U's buffer, which already
            // holds U0 V1 U1 V2 and so on. Together they fill width*height/2 bytes.
            planes[2].getBuffer().get(bytes, planeSizeY, 1);       // read 1 v byte
            uBuffer.get(bytes, planeSizeY + 1, planeSizeY * 2 / 4 - 1);  // read rest without final v byte
        }
        else {
            // Since it's possible to interleave aligned and unaligned planes
            // we handle the planes individually.

            // For Y we use pixelStride = 1.
            copyPlaneToBuffer(planes[0], imageWidth, imageHeight, bytes, 0, 1);

            // For UV we use pixelStride = 2.
            copyPlaneToBuffer(planes[1], imageWidth, imageHeight, bytes, planeSizeY + 1, 2); // start from 1 to get V
            // V lands on even offsets and U on odd ones after planeSizeY, giving VU order. The two
            // calls touch disjoint bytes, so their order doesn't matter.
            copyPlaneToBuffer(planes[2], imageWidth, imageHeight, bytes, planeSizeY, 2);
        }

        return ByteBuffer.wrap(bytes);
    }


    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @ExperimentalGetImage
    public static Bitmap toBitmap(ImageProxy image) {
        // Rotation travels in the metadata so nv21ToBitmap can turn the decoded bitmap upright.
        final FrameMetadata metadata = new FrameMetadata.Builder()
                .setWidth(image.getWidth())
                .setHeight(image.getHeight())
                .setRotation(image.getImageInfo().getRotationDegrees())
                .build();
        ByteBuffer nv21 =
                toNv21Buffer(image.getImage().getPlanes(), image.getWidth(), image.getHeight());

        return nv21ToBitmap(nv21, metadata);
    }

    @Nullable
    public static Bitmap nv21ToBitmap(ByteBuffer yuvBytes, FrameMetadata metadata) {
        // Copies from position 0 up to limit, no matter where the caller left the buffer position.
        yuvBytes.rewind();
        byte[] nv21 = new byte[yuvBytes.limit()];
        yuvBytes.get(nv21, 0, nv21.length);

        try {
            // Conversion is a quality-80 JPEG round trip, so the resulting bitmap is lossy.
            YuvImage yuvImage =
                    new YuvImage(
                            nv21,
                            ImageFormat.NV21,
                            metadata.getWidth(),
                            metadata.getHeight(),
                            null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(
                    new Rect(0, 0, metadata.getWidth(), metadata.getHeight()), 80, stream);

            Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

            stream.close();
            // Only rotation is applied, never a mirror. A failed decode (null bitmap) ends in the
            // catch below and returns null.
            return rotateAndFlip(bmp, metadata.getRotation(), false, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads a {@link Bitmap} from the given Uri, and corrects for any orientation set in the
     * Bitmap's Exif.
     *
     * @param contentResolver ContentResolver used to load the image found at the given Uri.
     * @param photoUri Uri to the image that should be loaded as a Bitmap.
     * @return Bitmap || null
     * @throws IOException if the file cannot be found at the given Uri.
     */
    @SuppressWarnings("deprecation")
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Bitmap loadCorrectedBitmap(ContentResolver contentResolver, Uri photoUri) throws IOException {
        final Bitmap capturedBitmap = MediaStore.Images.Media.getBitmap(contentResolver, photoUri);

        if(capturedBitmap == null){
            return null;
        }

        // Correct captured image with alignment denoted by Exif.
        final int orientation = getExifOrientation(contentResolver, photoUri);
        int rotationAmount = 0;
        boolean flipH = false;
        boolean flipV = false;

        // Each Exif tag maps to a rotation plus optional mirroring. Unknown tags and the 0 error
        // value leave the bitmap unrotated.
        switch (orientation) {
            case ExifInterface.ORIENTATION_UNDEFINED:
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                flipH = true;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                flipV = true;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                rotationAmount = 90;
                flipH = true;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                rotationAmount = -90;
                flipH = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAmount = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAmount = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // A -90 rotation is the same quarter turn as 270.
                rotationAmount = -90;
                break;
        }

        return rotateAndFlip(capturedBitmap, rotationAmount, flipH, flipV);
    }

    /**
     * Rotates first, then mirrors, since postScale follows postRotate. The input is recycled
     * whenever a new bitmap comes back, so callers must use only the result.
     */
    public static Bitmap rotateAndFlip(Bitmap capturedBitmap, int rotationAmount, boolean flipH, boolean flipV) {
        Matrix correctionMatrix = new Matrix();
        correctionMatrix.postRotate(rotationAmount);
        correctionMatrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1);

        final Bitmap correctedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(),
                capturedBitmap.getHeight(), correctionMatrix, true);

        // createBitmap may return the same instance for an identity transform, and recycling it
        // then would destroy the result.
        if (correctedBitmap != capturedBitmap) {
            capturedBitmap.recycle();
        }

        return correctedBitmap;
    }

}
