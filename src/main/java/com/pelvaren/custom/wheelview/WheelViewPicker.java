/*
 * Builds a horizontal row of wheel views from XML attributes and routes per-wheel calls to them by
 * position. setup makes the list, then loadAttributes creates wheelCount wheels (3D or flat),
 * sizes each one by equal or listed weights, adds it as a child and keeps a weak reference to it.
 * Each later method looks a wheel up through getWheelView and does nothing, or skips that wheel,
 * when the reference gives null. The selection getters gather one bean per wheel and fall back to
 * the wheel's first item when useIndex0AsDefault is set.
 */
package com.pelvaren.custom.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WheelViewPicker extends LinearLayout{

    public int wheelCount = 0;
    public boolean use3DView = false;
    public boolean widthEqual = false;
    public boolean widthWeightMode = false;
    /**
     * Filled in creation order, so index i is the i-th wheel; the references are weak, so an entry
     * may later give null.
     */
    public List< WeakReference<WheelView> > wheelViews;
    public boolean useIndex0AsDefault = true;

    public WheelViewPicker(Context context) {
        this(context, null);
    }

    public WheelViewPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelViewPicker(Context context, @Nullable AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    public final void setup(@Nullable AttributeSet attrs){
        setOrientation(LinearLayout.HORIZONTAL);

        // Must exist before loadAttributes runs, because its callback appends each new wheel to
        // this list.
        wheelViews = new ArrayList<>();
        loadAttributes(attrs);
    }

    public final void loadAttributes(@Nullable AttributeSet attrs){
        CompatUtils.readStyledAttributes(getContext(),attrs,R.styleable.WheelViewPicker,(typedArray)->{

            // The field starts at 0 but the attribute defaults to 1, so a picker declared in XML
            // without this attribute gets one wheel.
            wheelCount = typedArray.getInt(R.styleable.WheelViewPicker_picker_wheelCount,1);
            use3DView = typedArray.getBoolean(R.styleable.WheelViewPicker_picker_is3DView,false);
            widthEqual = typedArray.getBoolean(R.styleable.WheelViewPicker_picker_widthEqual,true);

            widthWeightMode = typedArray.getBoolean(R.styleable.WheelViewPicker_picker_widthWeightMode,false);
            widthWeightMode = typedArray.getBoolean(R.styleable.WheelViewPicker_picker_widthWeightMode,false);
            CharSequence[] widthWeightArray = typedArray.getTextArray(R.styleable.WheelViewPicker_picker_widthWeightArray);
            // Weights apply only with exactly one entry per wheel; two entries for three wheels
            // turn weight mode off, and with widthEqual false the wheels then wrap their content.
            if( widthWeightArray==null || widthWeightArray.length!=wheelCount ) widthWeightMode = false;

            for(int i=0;i<wheelCount;i++){
                WheelView wheelView = null;

                // Each wheel receives the picker's own attribute set, so wheel attributes written
                // on the picker apply to all of them.
                if( use3DView ) wheelView = new Wheel3DView(getContext(), attrs);
                else wheelView = new WheelView(getContext(), attrs);

                // A width of 0 leaves the split to the weights; widthEqual is checked first, so it
                // wins when both flags are set.
                int width = (widthEqual || widthWeightMode ) ? 0 : LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams WheelLp = new LayoutParams(width,LayoutParams.WRAP_CONTENT);
                WheelLp.gravity = Gravity.CENTER_VERTICAL;

                if( widthEqual ){
                    WheelLp.weight = 1.0f;
                }
                else if( widthWeightMode ){
                    try {
                        assert widthWeightArray != null;
                        // Entries {"1","2","1"} give weights 1, 2 and 1, so the middle wheel takes
                        // half the row; an entry that fails to parse leaves that wheel at the
                        // weight of 0 set by the constructor.
                        WheelLp.weight = Float.parseFloat(widthWeightArray[i].toString());
                    }
                    catch (Exception ignored){}
                }

                addView(wheelView,WheelLp);
                wheelViews.add(new WeakReference<>(wheelView));
            }
        });
    }

    public int getWheelViewCount(){
        return wheelCount;
    }

    @Nullable
    public WheelView getWheelView(int position){
        // Positions at or past the list size, or a cleared reference, give null; position must not
        // be negative.
        if( wheelViews==null || wheelViews.size()<=position || wheelViews.get(position)==null ) return null;
        return wheelViews.get(position).get();
    }

    public void setWheelData(int position,List<WheelBean> array){
        WheelView wheelView = getWheelView(position);
        if( wheelView==null ) return;
        wheelView.setDataArray(array);
    }

    public void setWheelDataArray(int position,CharSequence[] array){
        WheelView wheelView = getWheelView(position);
        if( wheelView==null ) return;
        wheelView.setDataArray(array);
    }

    @Nullable
    public WheelBean[] getSelectValues(){
        List<WheelBean> valueArray = new ArrayList<>();

        for(int i=0; i<wheelCount; i++){
            WheelView wv = getWheelView(i);
            if( wv==null ) continue;

            WheelBean bean = wv.getSelectValue();

            if( useIndex0AsDefault && bean==null ) bean = wv.getItemBean(0);

            if( bean!=null ) valueArray.add(bean);
        }

        // Returns null unless every wheel gave a bean: with three wheels, one lacking a selection
        // and useIndex0AsDefault false, only two are collected.
        if( valueArray.size()==wheelCount ) return valueArray.toArray(new WheelBean[0]);

        return null;
    }

    @NonNull
    public WheelBean[] getSelectValuesAnyWay(){
        List<WheelBean> valueArray = new ArrayList<>();

        for(int i=0; i<wheelCount; i++){
            WheelView wv = getWheelView(i);
            if( wv==null ) continue;

            WheelBean bean = wv.getSelectValue();
            if( useIndex0AsDefault && bean==null ) bean = wv.getItemBean(0);
            // Null beans are kept and wheels with cleared references are skipped, so the array can
            // hold nulls and be shorter than wheelCount.
            valueArray.add(bean);
        }

        return valueArray.toArray(new WheelBean[0]);
    }

    public void setWheelItemSelectedListener(int position,IOnItemSelectedListener listener){
        WheelView wheelView = getWheelView(position);
        if( wheelView==null ) return;

        wheelView.setOnItemSelectedListener(listener);
    }

    public void selectPositionByIndex(int position, int newIndex){
        WheelView wheelView = getWheelView(position);
        if( wheelView==null ) return;
        wheelView.setSelectPositionByIndex(newIndex);
    }

    public void selectPositionByTitle(int position, CharSequence newTitle){
        WheelView wheelView = getWheelView(position);
        if( wheelView==null ) return;
        wheelView.setSelectPositionByTitle(newTitle);
    }

    public void selectPositionByValue(int position, CharSequence newValue){
        WheelView wheelView = getWheelView(position);
        if( wheelView==null ) return;
        wheelView.setSelectPositionByValue(newValue);
    }

    public void setUseVibrator(boolean useVibrator){
        for( WeakReference<WheelView> view : wheelViews ){
            if( view.get()!=null ) view.get().setUseVibrator(useVibrator);
        }
    }
    public void setUseIndex0AsDefault(boolean useIndex0AsDefault) {
        this.useIndex0AsDefault = useIndex0AsDefault;
    }
}
