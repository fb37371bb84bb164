/*
 * Groups the responses of one recognition pass into typed lists. post sends each primary response
 * into the list for its type code and keeps only secondary texts longer than 11 characters. The
 * confidence and count of the first primary response go into static fields, so every instance
 * shares the values from the latest post whose primary list was non-empty; Predictor reads this
 * confidence to decide whether to hold or return a frame. Any primary text equal to "5" marks the
 * whole result as having an illegal number.
 */
package com.pelvaren.ocr.expressreceipt;

import android.graphics.Rect;

import com.pelvaren.ocr.expressreceipt.bean.ExpressResponse;
import com.pelvaren.ocr.expressreceipt.bean.Response;

import java.util.ArrayList;

public class ExpressReceiptResult {
    public static final String TAG = "Predictor";

    public ArrayList<Response>  margin_x_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_y_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_c_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_rod_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_ele_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_tuo_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_cll_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_pts_list= new ArrayList<Response>();
    public ArrayList<Response>  margin_longtext_list= new ArrayList<Response>();
    public ArrayList<Response>  table_word_list= new ArrayList<Response>();
    public ArrayList<Response> table_number_content_list= new ArrayList<Response>();

    /**
     * Static, so these are overwritten by each post with primary results and keep their old values
     * when a later post has none or receives null.
     */
    public static float coninfidence=0.0f;
    public static int result_count=0;

    /**
     * Starts true and is only ever switched to false by post.
     */
    public boolean isRWNDNumberLegal = true;


    public ExpressReceiptResult() {
    }
    /**
     * The roi argument is accepted for callers; sorting depends only on the response lists.
     */
    public static ExpressReceiptResult post( ExpressResponse expressResponse, Rect roi) {
        ExpressReceiptResult expressReceiptResult = new ExpressReceiptResult();

        // A null response gives an empty result with every list empty and the static fields
        // untouched.
        if (expressResponse == null) {
            return expressReceiptResult;
        }

        // Only the first primary response supplies confidence and count; later entries are ignored
        // for these.
        if (expressResponse.primaryResults !=null && expressResponse.primaryResults.size()!=0){
            coninfidence=expressResponse.primaryResults.get(0).confidence;
            result_count=expressResponse.primaryResults.get(0).count;
        }

        if (expressResponse.primaryResults != null) {
            // The type tests are independent ifs, but since each compares to a distinct code a
            // response lands in at most one list; types 1, 10, 11, 12 and any others are dropped.
            for (Response response : expressResponse.primaryResults) {
                if (response != null) {
                    // Literal-first equals is null-safe, so a response with null text is still
                    // sorted by type.
                    if ("5".equals(response.result)){
                        expressReceiptResult.isRWNDNumberLegal=false;
                    }

                    //margin_x
                    if (response.type == 0) {
                        expressReceiptResult.margin_x_list.add(response);
                    }
                    //margin_y
                    if (response.type == 2) {
                        expressReceiptResult.margin_y_list.add(response);
                    }
                    //margin_c
                    if (response.type == 3) {
                        expressReceiptResult.margin_c_list.add(response);
                    }
                    //margin_rod
                    if (response.type == 4) {
                        expressReceiptResult.margin_rod_list.add(response);
                    }
                    //margin_ele
                    if (response.type == 5) {
                        expressReceiptResult.margin_ele_list.add(response);
                    }
                    //margin_tuo
                    if (response.type == 6) {
                        expressReceiptResult.margin_tuo_list.add(response);
                    }
                    //margin_cll
                    if (response.type == 7) {
                        expressReceiptResult.margin_cll_list.add(response);
                    }
                    //margin_pts
                    if (response.type == 8) {
                        expressReceiptResult.margin_pts_list.add(response);
                    }
                    //margin_longtext
                    if (response.type == 9) {
                        expressReceiptResult.margin_longtext_list.add(response);
                    }
                    //table_number
                    if (response.type == 13) {
                        expressReceiptResult.table_number_content_list.add(response);
                    }
                }
            }
        }
        if (expressResponse.secondaryResults != null) {
            for (Response response : expressResponse.secondaryResults) {
                String text = response.result;
                if (text != null) {
                    // Only text longer than 11 characters is kept: "123456789012" (12) is added,
                    // "12345678901" (11) is dropped.
                    if (text.length() > 11) {
                        expressReceiptResult.table_word_list.add(response);
                    }
                }
            }
        }
        return expressReceiptResult;
    }
}
