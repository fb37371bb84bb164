/*
 * Runs express-receipt recognition through a shared Predictor: a static block loads the native
 * library, init copies model assets and sets the static is_init_success flag, and every predict
 * path throws NotInit until that flag is true. Buffer frames go through predict_from_buffer_core,
 * which checks byte length against predict_data_format and maps orientation to a rotate code
 * before run_predict; bitmaps go to run_predict directly. Response arrays are split by
 * toResultBackend and sorted by ExpressReceiptResult.post. Two frame methods add stabilisation
 * across successive calls using same_result_count and a stored result. Set mode, format and
 * force-copy before init; destroy clears the flag.
 */
package com.pelvaren.ocr.expressreceipt;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.pelvaren.ocr.exception.SDKExceptions;
import com.pelvaren.ocr.exception.SDKExceptions.IlleagleLicense;
import com.pelvaren.ocr.exception.SDKExceptions.MissingModleFileInAssetFolder;
import com.pelvaren.ocr.exception.SDKExceptions.NV21BytesLengthNotMatch;
import com.pelvaren.ocr.exception.SDKExceptions.NotInit;
import com.pelvaren.ocr.exception.SDKExceptions.RGBABytesLengthNotMatch;
import com.pelvaren.ocr.expressreceipt.bean.ExpressResponse;
import com.pelvaren.ocr.expressreceipt.bean.Response;
import com.pelvaren.ocr.utils.Utils;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class Predictor {
    /**
     * 0 selects fast and 1 accurate, through the two setters; it is read both at init and on each
     * buffer prediction.
     */
    public int predict_mode = 0;
    /**
     * Selects which length check predict_from_buffer_core applies: 1 to 3 expect NV21 size, 4
     * expects RGBA size.
     */
    public int predict_data_format = 1;
    /**
     * Passed to Utils.copyAssetFile during init, so it must be set before init to have any effect.
     */
    public boolean predict_force_copy = false;
    /**
     * Fair lock used only by the Context-based init; the synchronized methods lock the instance
     * monitor instead.
     */
    public ReentrantLock mutex = new ReentrantLock(true);
    public BarCodeRecognizer barCodeRecognizer = null;

    public static final String TAG = "Predictor";
    /**
     * Static, so it is shared by every instance, including ones made through the public
     * constructor rather than getInstance.
     */
    public static boolean is_init_success = false;
    public static Predictor _instance = null;
    public static SDKExceptions.LoadLicenseLibraryError load_license_fail_error = null;
    public static SDKExceptions.LoadNativeLibraryError load_native_lib_error = null;

    static {
        // A load failure is printed and swallowed, so the class still initializes and later calls
        // proceed without the library.
        try {
            System.loadLibrary("ocrexpressreceipt_2_1_0");
            load_native_lib_error = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Creates the shared instance on first call and returns the same object afterwards.
     */
    public static Predictor getInstance() {
        if (_instance == null) {
            synchronized (Predictor.class) {
                if (_instance == null) {
                    _instance = new Predictor();
                }
            }
        }
        return _instance;
    }

    public Predictor() {
    }

    public ExpressReceiptResult expressReceiptResult = null;
    /**
     * Counts consecutive frames whose confidence fell between conf_cut_low and conf_cut_veto;
     * reset by any low, vetoing or null frame and after a best result is returned.
     */
    public int same_result_count = 0;
    public final int same_result_count_best = 3;
    public final float conf_cut_low = 0.2f;
    public final float conf_cut_best = 1.0f;
    public final float conf_cut_veto = 1.5f;

    /**
     * Copies every asset under modelDir into the app's files directory, then initializes the model
     * from there; returns the model's status code, where 0 marks success.
     */
    public int init(Context context, String modelDir, int license_code )
            throws SDKExceptions.MissingModleFileInAssetFolder
    {
        mutex.lock();
        try {
            //final copy
            AssetManager assetManager = context.getResources().getAssets();
            String[] fileNames = assetManager.list(modelDir);
            for (int i = 0; i < fileNames.length; i++) {
                // Empty names from the asset listing are skipped.
                if(fileNames[i].length()!=0) {
                    Utils.copyAssetFile(context, modelDir, fileNames[i], predict_force_copy);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The lock is released here because the throw leaves the method before the unlock at
            // the end.
            mutex.unlock();
            throw new MissingModleFileInAssetFolder();
        }
        // The path ends with an underscore right after the directory name: files dir "/x" and
        // modelDir "m" give "/x/m_".
        String model_path=context.getFilesDir().getAbsolutePath() + "/" + modelDir+ "_";
        int rc = init_model(model_path,license_code, predict_mode);
        // A nonzero code leaves is_init_success as it was, so an earlier successful init stays in
        // effect.
        if(rc==0){
            is_init_success=true;
        }
        mutex.unlock();
        return rc;
    }

    /**
     * Skips asset copying and uses model_path as given, under the instance monitor rather than the
     * mutex.
     */
    public synchronized int init(String model_path, int license_code) {
        int rc = init_model(model_path, license_code, predict_mode);
        if(rc==0){
            is_init_success=true;
        }
        return rc;
    }

    /**
     * Callers treat a zero return as success and then set is_init_success.
     */
    public static int init_model(String model_abs_path, int license_code, int predict_mode) {
        return 0;
    }

    public synchronized void set_predict_mode_fast() {
        predict_mode = 0;
    }

    public synchronized void set_predict_mode_accurate() {
        predict_mode = 1;
    }

    public synchronized void set_predict_data_format(int predict_data_format) {
        this.predict_data_format = predict_data_format;
    }

    public synchronized void set_predict_force_copy(boolean predict_force_copy) {
        this.predict_force_copy = predict_force_copy;
    }

    /**
     * is_optimize is passed through in the isCross_ratio position.
     */
    public synchronized Response[] predict_from_buffer(byte[] nv21,
                                                       int width, int height,
                                                       int crop_x_min, int crop_y_min, int crop_w, int crop_h, UIImageOrientation orientation, boolean is_optimize)
            throws IlleagleLicense, NotInit,
            RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {

        return predict_from_buffer_core(nv21, width, height, crop_x_min, crop_y_min, crop_w, crop_h, orientation, is_optimize);
    }

    /**
     * Stabilises results across camera frames; the confidence read is the static value from the
     * latest post. At or below 0.2 the current result is returned and the count reset; above 1.5
     * it is returned, the count reset and the stored result dropped. Otherwise the count rises and
     * a result is stored if none is held. For example, confidences 0.5, 0.8 and 1.2 on successive
     * calls give counts 1, 2 and 3; the third meets both the count of 3 and the 1.0 cut, so the
     * stored result is returned instead and the state reset.
     */
    public synchronized ExpressReceiptResult predict_backend_from_buffer (Context ctx,byte[] nv21,
                                                                          int width, int height,
                                                                          int crop_x_min_src, int crop_y_min_src, int crop_w_src, int crop_h_src, UIImageOrientation orientation, boolean isCross_ratio)
            throws NotInit,
            RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {

        ExpressReceiptResult expressReceiptResult=predict_from_buffer_backend(ctx, nv21, width, height, crop_x_min_src, crop_y_min_src, crop_w_src, crop_h_src, orientation, isCross_ratio);
        if (expressReceiptResult!=null){
            if (expressReceiptResult.coninfidence <= conf_cut_low) {
                same_result_count = 0;
                return expressReceiptResult;
            } else if (expressReceiptResult.coninfidence > conf_cut_veto) {
                same_result_count = 0;
                this.expressReceiptResult=null;
                return expressReceiptResult;
            }
            // 连续计数达到 same_result_count_best 且置信度达到 conf_cut_best 时返回暂存结果
            same_result_count++;
            if(this.expressReceiptResult ==null){
                this.expressReceiptResult =expressReceiptResult;
            } else {
                if(expressReceiptResult.coninfidence> this.expressReceiptResult.coninfidence){
                    this.expressReceiptResult =expressReceiptResult;
                }
            }
            boolean best=false;
            // Both conditions use the current frame, so three middling frames followed by one of
            // 0.9 still return the current result.
            if (same_result_count >= same_result_count_best && expressReceiptResult.coninfidence>=conf_cut_best) {
                best=true;
            }
            if(best){
                ExpressReceiptResult return_result= this.expressReceiptResult;
                this.expressReceiptResult=null;
                same_result_count = 0;
                return return_result;
            }
            // Below the best condition the current frame's result is returned, not the stored one.
            return expressReceiptResult;
        }
        same_result_count = 0;
        return expressReceiptResult;
    }

    /**
     * Same stabilisation as predict_backend_from_buffer on the whole frame, but returns null for
     * low-confidence, null and still-accumulating frames, so a non-null value means either a
     * vetoing confidence above 1.5 or a completed best sequence.
     */
    public synchronized ExpressReceiptResult predict_express_from_buffer (Context ctx,byte[] nv21,
                                                                          int width, int height,
                                                                          UIImageOrientation orientation, boolean isCross_ratio)
            throws NotInit,
            RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {

        ExpressReceiptResult expressReceiptResult=predict_from_buffer_backend(ctx, nv21, width, height, orientation, isCross_ratio);
        if (expressReceiptResult!=null){
            if (expressReceiptResult.coninfidence <= conf_cut_low) {
                same_result_count = 0;
                return null;
            } else if (expressReceiptResult.coninfidence > conf_cut_veto) {
                same_result_count = 0;
                this.expressReceiptResult=null;
                return expressReceiptResult;
            }
            same_result_count++;
            if(this.expressReceiptResult ==null){
                this.expressReceiptResult =expressReceiptResult;
            } else {
                if(expressReceiptResult.coninfidence> this.expressReceiptResult.coninfidence){
                    this.expressReceiptResult =expressReceiptResult;
                }
            }
            boolean best=false;
            if (same_result_count >= same_result_count_best && expressReceiptResult.coninfidence>=conf_cut_best) {
                best=true;
            }
            if(best){
                ExpressReceiptResult return_result= this.expressReceiptResult;
                this.expressReceiptResult=null;
                same_result_count = 0;
                return return_result;
            }
            return null;
        }
        same_result_count = 0;
        return null;
    }

    /**
     * Responses with type 1 become secondary results and every other type primary, then post sorts
     * them; em_t must not contain null entries because each one's type is read.
     */
    public final ExpressReceiptResult toResultBackend(Response[] em_t) {
        ExpressResponse expressResponse = new ExpressResponse();

        for (Response response : em_t) {
            if (response.type == 1) {
                expressResponse.secondaryResults.add(response);
            } else {
                expressResponse.primaryResults.add(response);
            }
        }

        ExpressReceiptResult expressReceiptResult = ExpressReceiptResult.post(expressResponse, null);

        return expressReceiptResult;
    }

    /**
     * When roi lies fully inside the bitmap it is cropped first, for example roi (10,20,110,220)
     * on 640x480 gives a 100x200 bitmap; an roi reaching outside the bitmap leaves it uncropped
     * rather than clipped.
     */
    public synchronized ExpressReceiptResult predict_from_bitmap(Context ctx, Bitmap bitmap, Rect roi, int mode, boolean isCross_ratio) throws IlleagleLicense, NotInit {

        if (!is_init_success) {
            throw new NotInit();
        }
        // Bitmaps of width or height 1 or less return null rather than throwing.
        if (bitmap == null || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
            return null;
        }

        if (roi.left >= 0 && roi.top >= 0 && roi.right <= bitmap.getWidth() && roi.bottom <= bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, roi.left, roi.top, roi.right - roi.left, roi.bottom - roi.top, null, false);
        }

        Response[] em_t = predict_from_bitmap(bitmap, mode, isCross_ratio);

        return (em_t != null) ? toResultBackend(em_t) : null;
    }

    public synchronized ExpressReceiptResult predict_from_buffer_backend(Context ctx, byte[] nv21,
                                                             int width, int height,
                                                             int crop_x_min_src, int crop_y_min_src, int crop_w_src, int crop_h_src, UIImageOrientation orientation, boolean isCross_ratio) throws NotInit,
            RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {

        Response[] em_t = predict_from_buffer_core(nv21, width, height, crop_x_min_src, crop_y_min_src, crop_w_src, crop_h_src, orientation, isCross_ratio);

        return (em_t != null) ? toResultBackend(em_t) : null;
    }

    public synchronized ExpressReceiptResult predict_from_buffer_backend(Context ctx, byte[] nv21,
                                                             int width, int height,
                                                             UIImageOrientation orientation, boolean isCross_ratio) throws NotInit,
            RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {

        // Uses the whole frame as the crop: origin 0,0 with the full width and height.
        Response[] em_t = predict_from_buffer_core(nv21, width, height, 0, 0, width, height, orientation, isCross_ratio);

        return (em_t != null) ? toResultBackend(em_t) : null;
    }

    /**
     * Builds an axis-aligned box from four corner points, taking left from points 1 and 4, right
     * from 2 and 3, top from 1 and 2, bottom from 3 and 4.
     */
    public final Rect getBoundingRect(Response response){
        Rect location=null;
        int left= Math.min(Math.round(response.x1), Math.round(response.x4));
        int right= StrictMath.max(Math.round(response.x2), Math.round(response.x3));
        // y1 is truncated while the other coordinates are rounded, so y1 = 5.7 contributes 5
        // whereas y2 = 5.7 contributes 6.
        int top= Math.min((int)response.y1,Math.round(response.y2));
        int bottom= StrictMath.max(Math.round(response.y3),Math.round( response.y4));
        location=new Rect(left,top,right,bottom);
        return location;
    }
    /**
     * The mode argument is passed to run_predict in place of predict_mode, so the setters do not
     * affect bitmap prediction.
     */
    public synchronized Response[] predict_from_bitmap(Bitmap bitmap, int mode, boolean isCross_ratio) throws NotInit {

        if (!is_init_success) {
            throw new NotInit();
        }
        if (bitmap == null || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
            return null;
        }
        String image_path = "";
        Response[] em_t = run_predict(bitmap, image_path, 0, null, predict_data_format, 0, 0, 0, 0, 0, 0, 0, mode, isCross_ratio);

        // An empty response array is turned into null, so callers only need one check.
        if (em_t == null || em_t.length == 0) {
            return null;
        }
        return em_t;
    }

    public static Response[] run_predict(Bitmap bitmap, String input_image_path, long input_image_addr,
                                             byte[] input_image_bytes, int predict_data_format, int width, int height,
                                             int crop_x_min, int crop_y_min, int crop_w, int crop_h, int rotate, int predict_mode, boolean isCross_ratio) {
        return null;
    }

    /**
     * Validates the buffer and rotation, then hands everything to run_predict; not synchronized
     * itself but only called from synchronized methods. Both input_image_bytes and orientation
     * must be non-null, since the length is read and a switch on a null enum throws
     * NullPointerException.
     */
    public final Response[] predict_from_buffer_core(byte[] input_image_bytes, int width, int height,
                         int crop_x_min, int crop_y_min, int crop_w, int crop_h, final UIImageOrientation orientation, boolean isCross_ratio) throws NotInit, RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {
        if (!is_init_success) {
            throw new NotInit();
        }

        int input_img_bytes_len = input_image_bytes.length;
        // For 640x480 this expects 460800 bytes: a full-size luma plane plus interleaved chroma at
        // a quarter resolution per channel.
        int nv21_len = width * height * 3 / 2;
        if (input_img_bytes_len != nv21_len && predict_data_format == 1) {
            throw new NV21BytesLengthNotMatch();
        }
        if (input_image_bytes.length != nv21_len && predict_data_format == 2) {
            throw new NV21BytesLengthNotMatch();
        }
        if (input_image_bytes.length != nv21_len && predict_data_format == 3) {
            throw new NV21BytesLengthNotMatch();
        }
        // RGBA needs four bytes per pixel, 1228800 for 640x480; formats outside 1 to 4 pass with
        // no length check.
        if (input_image_bytes.length != width * height * 4 && predict_data_format == 4) {
            throw new RGBABytesLengthNotMatch();
        }

        // Rotation codes passed to run_predict: Up 0, Down 1, Left 2, Right 3.
        int rotateAngle = 0;
        switch (orientation) {
            case UIImageOrientationDown:
                rotateAngle = 1;
                break;
            case UIImageOrientationLeft:
                rotateAngle = 2;
                break;
            case UIImageOrientationRight:
                rotateAngle = 3;
                break;
            case UIImageOrientationUp:
                rotateAngle = 0;
                break;
        }

        Response[] em_t = run_predict(null, "", 0, input_image_bytes, predict_data_format, width, height,
                crop_x_min,
                crop_y_min,
                crop_w,
                crop_h,
                rotateAngle,
                predict_mode, isCross_ratio);
        return em_t;
    }

    public synchronized Response[] predict_from_buffer(byte[] nv21,
                                                       int width, int height, UIImageOrientation orientation, boolean isCross_ratio) throws IlleagleLicense, NotInit, RGBABytesLengthNotMatch, NV21BytesLengthNotMatch {
        return predict_from_buffer_core(nv21, width, height, 0, 0, width, height, orientation, isCross_ratio);
    }

    /**
     * Throws NotInit when nothing is loaded; the flag is cleared only if release_model returns 0,
     * so a failed release leaves prediction enabled.
     */
    public synchronized int destroy() throws NotInit {
        if (!is_init_success) {
            throw new NotInit();
        }

        int rc = release_model();
        if(rc==0){
            is_init_success=false;
        }
        return rc;
    }
    public static int release_model() {
        return 0;
    }

    /**
     * Each value maps to one rotation code in predict_from_buffer_core.
     */
    public enum UIImageOrientation {
        UIImageOrientationUp,
        UIImageOrientationDown,
        UIImageOrientationLeft,
        UIImageOrientationRight
    }
}
