/*
 * Renders an on-screen preview of a pickup label as a custom ViewGroup whose only direct child is
 * a RelativeLayout holding every label element. rebuildLayout clears that RelativeLayout and,
 * according to previewType (and paperType for Simple2), creates fresh text, barcode and QR views,
 * storing them in the public fields. setPrintModel then writes text, visibilities and generated
 * images into those same fields for the current type, so a layout for the current type must be
 * built before data is applied. Changing the type or the paper size replaces the views. onMeasure
 * hands the parent's specs to the root, and onLayout places the root over the whole area only when
 * the size changed, needsRefresh is set, or the root asked for layout.
 */
package com.pelvaren.common.printer.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvaren.common.printer.types.PrintPaperType;
import com.pelvaren.common.printer.utils.ImageUtils;
import com.pelvaren.common.printer.utils.TimeUtils;
import com.pelvaren.common.printer.utils.ViewUtils;
import com.pelvaren.custom.utils.Utils;

/**
 * 打印标签预览视图
 */
public class PrintPreview extends ViewGroup {
	/**
	 * Stored by init and used for every view created and every dp2px conversion.
	 */
	public Context context;

	/**
	 * The only direct child of this view; every build adds its rows and views here, and
	 * rebuildLayout clears it before each rebuild.
	 */
	public RelativeLayout rootLayout;
	//	******************************************************************************************

	//区域1 标题
	public AppCompatTextView titleText = null;
	//区域1 副标题
	public AppCompatTextView subTitleText = null;
	//区域2 取货码
	public AppCompatTextView shelfNoText = null;
	//区域2 描述
	public AppCompatTextView descriptionText = null;
	//区域2 二维码说明
	public AppCompatTextView followText = null;
	//区域3
	public AppCompatTextView footerText = null;

	/**
	 * Created only by the QR layouts, where it is a 33dp square at the bottom left that receives
	 * the image generated in setPrintModel.
	 */
	public AppCompatImageView qrCodeImage = null;

	//区域1 条码
	public AppCompatImageView barCodeImage = null;
	//区域1 条码文字描述
	public AppCompatTextView barCodeText = null;
	//区域4 相关时间
	public AppCompatTextView timeText = null;

	//区域3 号码
	public AppCompatTextView numberText = null;
	//区域5 快递名称
	public AppCompatTextView expressNameText = null;

	//分割线
	public View dividerView = null;
	//姓名
	public AppCompatTextView nickNameText = null;
	//附加图片
	public AppCompatImageView extraImage = null;

	/**
	 * Set by requestRefresh and cleared in onLayout; it forces the root to be laid out again even
	 * when this view's own bounds are unchanged.
	 */
	public boolean needsRefresh = false;
	/**
	 * Passed as width and height to ImageUtils.loadBarcodeImage for every generated barcode; the
	 * view then shows the result inside the dp-sized slot its layout gives it.
	 */
	public static final int BARCODE_WIDTH = 300;
	public static final int BARCODE_HEIGHT = 60;
	/**
	 * Used for both dimensions of each generated QR image.
	 */
	public static final int QR_CODE_SIZE = 100;

	//	******************************************************************************************

	public PrintModel printModel;
	/**
	 * Defaults to Simple, so the rebuildLayout run by init during construction always builds the
	 * Simple layout; setPrintPreviewType changes it afterwards.
	 */
	public PrintPreviewType previewType = PrintPreviewType.Simple;
	/**
	 * Only the Simple2 layout reads this, to choose its top-row arrangement.
	 */
	public PrintPaperType paperType = PrintPaperType.NONE;

	public PrintPreview(Context context) {
		this(context, null);
	}

	public PrintPreview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor path ends in init, which relies on the previewType and paperType
	 * initialisers; Java runs those right after the super call, before init.
	 */
	public PrintPreview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * This API 21 constructor also calls init itself, since it cannot chain to the three-argument
	 * one.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public PrintPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	/**
	 * 把 view 从 parent 中删除
	 */
	public static void removeFromParent(@Nullable View viewChild) {
		// A null view is ignored, so this can be called on fields that no build has created yet.
		if (viewChild == null) return;
		// A view with no parent is left alone.
		ViewGroup viewParent = (ViewGroup) viewChild.getParent();
		if (viewParent != null) viewParent.removeView(viewChild);
	}

	/**
	 * 把所有内部视图从父视图上删除
	 */
	public final void removeAllPreviewViews() {
		//移除文字视图
		removeFromParent(titleText);
		removeFromParent(subTitleText);
		removeFromParent(shelfNoText);
		removeFromParent(descriptionText);
		removeFromParent(followText);
		removeFromParent(footerText);
		//移除图片视图
		removeFromParent(qrCodeImage);
		removeFromParent(barCodeImage);
		//移除其余文字视图
		removeFromParent(barCodeText);
		removeFromParent(timeText);
		removeFromParent(numberText);
		removeFromParent(expressNameText);

		// dividerView is created only by the QR-and-barcode layouts and nickNameText only by the
		// common layout; until those are built the fields are null and removeFromParent skips
		// them.
		removeFromParent(dividerView);

		removeFromParent(nickNameText);
	}

	/**
	 * 初始化预览视图
	 */
	public final void init(Context context, AttributeSet attrs) {
		// Saved before rebuildLayout, whose builders use this.context for every view and dp
		// conversion.
		this.context = context;
		// The root is created once here and reused by every later rebuild.
		rootLayout = new RelativeLayout(this.context);        //根
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		// MATCH_PARENT lets measureChildren in onMeasure give the root this view's full size when
		// the parent's spec is exact.
		addView(rootLayout, layoutParams);    //添加子view
		// Builds the default Simple layout and requests a refresh.
		rebuildLayout();
	}

	/**
	 * 构建老版本的布局
	 */
	public final void buildOldLayout(boolean withBarcode) {
		// Used by the four SimpleOld types: a top row with either the title or the barcode pair, a
		// middle row with shelf number and number side by side, and a bottom row with time on the
		// left and express name on the right. Each view is new and replaces the earlier instance
		// in its field.
		barCodeImage = new AppCompatImageView(context);
		titleText = ViewUtils.createTextView(context, 14, true, Gravity.CENTER);
		//取货码标题
		titleText.setText("取货码：");
		barCodeText = ViewUtils.createTextView(context, 8, true, Gravity.CENTER);
		//货架号
		shelfNoText = ViewUtils.createTextView(context, 16, true, Gravity.START);
		//单号
		numberText = ViewUtils.createTextView(context, 24, true, Gravity.END);
		// The Same variants use one size for both numbers: shelf number 16 and number 24 both
		// become 20.
		if (previewType == PrintPreviewType.SimpleOldSame
				|| previewType == PrintPreviewType.SimpleOldSameWithBarcode) {
			shelfNoText.setTextSize(20);
			numberText.setTextSize(20);
		}
		//文本1: 时间
		timeText = ViewUtils.createTextView(context, 14, true, Gravity.END);
		//文本2：快递名称
		expressNameText = ViewUtils.createTextView(context, 14, true, Gravity.END);
		expressNameText.setText("快递名称");

		//条码行
		RelativeLayout rowLayout1 = new RelativeLayout(context);
		// Ids are generated before any rule that refers to them; a view without an id returns
		// View.NO_ID, and the rule would then not refer to that view.
		rowLayout1.setId(ViewGroup.generateViewId());
		barCodeImage.setId(ViewGroup.generateViewId());
		// 文字和条码不能同时出现, 同时不出现
		if (withBarcode) {
			// GONE rather than INVISIBLE makes the hidden views take no space, so the top row's
			// height follows whichever element is shown.
			titleText.setVisibility(View.GONE);
			barCodeImage.setVisibility(View.VISIBLE);
			barCodeText.setVisibility(View.VISIBLE);
		} else {
			barCodeImage.setVisibility(View.GONE);
			barCodeText.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
		}
		
		//取货码
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both centring rules keep the title in the middle of the row, 10dp below its top.
		layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams3.topMargin = Utils.dp2px(this.context, 10.0f);
		rowLayout1.addView(titleText, layoutParams3);

		//条码
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(this.context, 22.0f));
		// The barcode slot is fixed at 22dp high with 10dp side margins; it has no position rule,
		// so it sits at the row's top left, the same place the title occupies when shown.
		layoutParams5.leftMargin = Utils.dp2px(this.context, 10.0f);
		layoutParams5.rightMargin = Utils.dp2px(this.context, 10.0f);
		rowLayout1.addView(barCodeImage, layoutParams5);
		
		//条码文字
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The image id set above lets this rule place the barcode text directly under the image.
		layoutParams4.addRule(RelativeLayout.BELOW, barCodeImage.getId());
		layoutParams4.leftMargin = Utils.dp2px(this.context, 5.0f);
		layoutParams4.rightMargin = Utils.dp2px(this.context, 5.0f);
		layoutParams4.bottomMargin = Utils.dp2px(this.context, 5.0f);
		rowLayout1.addView(barCodeText, layoutParams4);

		//顶部行
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams6.leftMargin = Utils.dp2px(this.context, 5.0f);
		layoutParams6.rightMargin = Utils.dp2px(this.context, 5.0f);
		rowLayout1.setLayoutParams(layoutParams6);
		rootLayout.addView(rowLayout1);  //根视图添加顶部行

		/**
		 * 2 数字
		 */
		//取货码和单号
		RelativeLayout rowLayout2 = new RelativeLayout(this.context);
		rowLayout2.setId(ViewGroup.generateViewId());
		// numberText is placed RIGHT_OF this id, so the id must exist before layoutParams7 reads
		// it.
		shelfNoText.setId(ViewGroup.generateViewId());
		rowLayout2.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		//单号
		RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams7.addRule(RelativeLayout.RIGHT_OF, shelfNoText.getId());
		layoutParams7.addRule(RelativeLayout.CENTER_VERTICAL);
		rowLayout2.addView(numberText, layoutParams7);

		//时间和快递名称
		RelativeLayout rowLayout3 = new RelativeLayout(this.context);
		// The bottom row's id is generated now, before the row is filled, because the middle row's
		// ABOVE rule reads it; RelativeLayout resolves sibling rules by id, so rowLayout3 may be
		// added to the root after rowLayout2.
		rowLayout3.setId(ViewGroup.generateViewId());

		//排版数字文字+单号
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// With MATCH_PARENT height bounded by BELOW the top row and ABOVE the bottom row, the
		// middle row fills the gap between them and is centred horizontally.
		layoutParams2.addRule(RelativeLayout.BELOW, rowLayout1.getId());
		layoutParams2.addRule(RelativeLayout.ABOVE, rowLayout3.getId());
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rowLayout2.setLayoutParams(layoutParams2);
		rootLayout.addView(rowLayout2);

		/**
		 * 3 快递名称和时间
		 */
		//左边放置时间
		rowLayout3.addView(timeText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		//右边放置快递名称
		rowLayout3.addView(expressNameText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		//排版时间+快递名称
		RelativeLayout.LayoutParams layoutParams3_1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The bottom row rests on the root's bottom edge with 10dp below it and 5dp at each side.
		layoutParams3_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams3_1.leftMargin = Utils.dp2px(this.context, 5.0f);
		layoutParams3_1.rightMargin = Utils.dp2px(this.context, 5.0f);
		layoutParams3_1.bottomMargin = Utils.dp2px(this.context, 10.0f);
		rowLayout3.setLayoutParams(layoutParams3_1);
		rootLayout.addView(rowLayout3);
	}

	/**
	 * 触发更新
	 */
	public final void requestRefresh(){
		// The flag makes onLayout lay out the root even when this view's size is unchanged;
		// requestLayout schedules the measure and layout pass that reads it.
		needsRefresh = true;
		requestLayout();
	}

	/**
	 * 根据类型重新构建视图布局
	 */
	public final void rebuildLayout() {
		// Clears only the root's children. Each case replaces just the fields it uses, so fields
		// for elements the new type lacks keep their earlier instances, which are no longer shown.
		rootLayout.removeAllViews();
		// Each case builds the element set for one type; types that share a layout share a case,
		// and SimpleCommon and the old types delegate to builder methods. The refresh after the
		// switch runs for every type.
		switch (previewType) {
			case Simple: {
				RelativeLayout rowLayout1;
				//取货码标题
				titleText = ViewUtils.createTextView(context, 14, true, Gravity.CENTER);
				titleText.setText("取货码：");
				//货架号
				shelfNoText = ViewUtils.createTextView(context, 18, true, Gravity.START);
				//单号
				numberText = ViewUtils.createTextView(context, 24, true, Gravity.CENTER);
				//时间
				timeText = ViewUtils.createTextView(context, 14, true, Gravity.END);
				//快递名称
				expressNameText = ViewUtils.createTextView(context, 14, true, Gravity.END);
				expressNameText.setText("快递名称");

				/**
				 * 1、取货码
				 */
				rowLayout1 = new RelativeLayout(context);
				rowLayout1.addView(titleText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				rowLayout1.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams.rightMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams.topMargin = Utils.dp2px(this.context, 10.0f);
				rowLayout1.setLayoutParams(layoutParams);
				rootLayout.addView(rowLayout1);  //根视图添加顶部行

				/**
				 * 2 数字
				 */
				rootLayout.addView(numberText, ViewUtils.createLayoutParams(ViewUtils.Position.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				/**
				 * 3 快递名称
				 */
				RelativeLayout rowLayout2 = new RelativeLayout(this.context);
				//时间
				rowLayout2.addView(timeText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				//快递名称
				rowLayout2.addView(expressNameText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				//底部行排版
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Only the bottom row has a vertical rule; the top row relies on RelativeLayout's
				// default top-left placement plus its 10dp top margin.
				layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams2.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams2.rightMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams2.bottomMargin = Utils.dp2px(this.context, 10.0f);
				rowLayout2.setLayoutParams(layoutParams2);
				rootLayout.addView(rowLayout2);
				break;
			}
			case Simple2: {
				RelativeLayout rowLayout1;
				// Simple2 builds a top row that depends on paperType, the number centred in the
				// root, and a barcode row at the bottom.
				barCodeImage = new AppCompatImageView(context);
				//货架号
				shelfNoText = ViewUtils.createTextView(context, 18, true, Gravity.START);
				//时间
				timeText = ViewUtils.createTextView(context, 14, true, Gravity.END);
				//单号
				numberText = ViewUtils.createTextView(context, 24, true, Gravity.CENTER);
				barCodeText = ViewUtils.createTextView(context, 8, true, Gravity.CENTER);
				//快递名称
				expressNameText = ViewUtils.createTextView(context, 14, true, Gravity.END);
				expressNameText.setText("快递名称");

				/**
				 * 1 取货码
				 */
				rowLayout1 = new RelativeLayout(context);
				// The id is set on both paths but only the wider-paper branch reads it, to place
				// timeText RIGHT_OF the express name.
				expressNameText.setId(ViewGroup.generateViewId());
				//40x30
				if (PrintPaperType.P40x30mm == paperType) {
					timeText.setTextSize(14);
					expressNameText.setTextSize(14);
					//往左边放置取货码，往右边放置时间
					rowLayout1.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					rowLayout1.addView(timeText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				} else {
					//快递名称在左边，时间在中间，取货码在右边
					timeText.setTextSize(9);
					expressNameText.setTextSize(9);
					rowLayout1.addView(expressNameText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

					//时间文字放在中间位置
					RelativeLayout.LayoutParams layoutParamsX = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParamsX.addRule(RelativeLayout.RIGHT_OF, expressNameText.getId());
					layoutParamsX.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParamsX.leftMargin = Utils.dp2px(this.context, 5.0f);
					rowLayout1.addView(timeText, layoutParamsX);


					rowLayout1.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
				//重新排版
				RelativeLayout.LayoutParams layoutParamsX1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParamsX1.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParamsX1.rightMargin = Utils.dp2px(this.context, 5.0f);
				layoutParamsX1.topMargin = Utils.dp2px(this.context, 10.0f);
				rowLayout1.setLayoutParams(layoutParamsX1);

				rootLayout.addView(rowLayout1);  //根视图添加顶部行

				/**
				 * 2 数字
				 */
				rootLayout.addView(numberText, ViewUtils.createLayoutParams(ViewUtils.Position.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				/**
				 * 3 条码
				 */
				RelativeLayout rowLayout3 = new RelativeLayout(context);
				// The image id is needed by the BELOW rule of the barcode text.
				barCodeImage.setId(ViewGroup.generateViewId());

				//条形码
				RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(this.context, 22.0f));
				// The barcode slot is 22dp high, the same as in the old layout.
				layoutParams5.leftMargin = Utils.dp2px(this.context, 10.0f);
				layoutParams5.rightMargin = Utils.dp2px(this.context, 10.0f);
				rowLayout3.addView(barCodeImage, layoutParams5);
				//条形码文字
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams4.addRule(RelativeLayout.BELOW, barCodeImage.getId());
				layoutParams4.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams4.rightMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams4.bottomMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout3.addView(barCodeText, layoutParams4);

				//排版条形码
				RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// The barcode row is pinned to the root's bottom edge with 5dp side margins.
				layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams3.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams3.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout3.setLayoutParams(layoutParams3);
				rootLayout.addView(rowLayout3);
				break;
			}
			case SimpleCommon: {
				buildCommonLayout();
				break;
			}
			// Both pairs share one builder; buildOldLayout reads previewType itself to pick the
			// Same text sizes.
			case SimpleOld:
			case SimpleOldSame: {
				//老版本布局,没有条码
				buildOldLayout(false);
				break;
			}
			case SimpleOldWithBarcode:
			case SimpleOldSameWithBarcode: {
				//老版本布局,有条码
				buildOldLayout(true);
				break;
			}
			// The three QR-and-barcode types share one layout; they differ only in the texts and
			// QR URL that setPrintModel applies.
			case DataWithQRANDBarCode:
			case DataWithQRANDBarCode2:
			case DataWithQRANDBarCode3: {
				/**
				 * 有二维码+条形码
				 */
				RelativeLayout rowLayout1;
				qrCodeImage = new AppCompatImageView(context);

				barCodeImage = new AppCompatImageView(context);

				//附加图片
				extraImage = new AppCompatImageView(context);

				//分割线
				dividerView = new View(context);

				// Title and subtitle are stacked at the top left; these build-time texts are
				// replaced by setPrintModel.
				titleText = ViewUtils.createTextView(context, 10, true, Gravity.START);
				titleText.setText("驿站");

				subTitleText = ViewUtils.createTextView(context, 10, true, Gravity.START);
				subTitleText.setText("小扁担");

				//时间
				timeText = ViewUtils.createTextView(context, 11, true, Gravity.END);

				//货架号
				shelfNoText = ViewUtils.createTextView(context, 16, true, Gravity.START);

				//单号
				numberText = ViewUtils.createTextView(context, 24, true, Gravity.END);

				//描述
				descriptionText = ViewUtils.createTextView(context, 9, true, Gravity.START);
				descriptionText.setText("发现便捷生活");
				// A single line with end ellipsis keeps a long text from growing the bottom block,
				// which is held to the QR image's height.
				descriptionText.setSingleLine(true);
				descriptionText.setEllipsize(TextUtils.TruncateAt.END);

				//二维码说明
				followText = ViewUtils.createTextView(context, 8, true, Gravity.START);
				followText.setText("微信扫一扫可下载“扁担惠〞");
				followText.setSingleLine(true);
				followText.setEllipsize(TextUtils.TruncateAt.END);

				footerText = ViewUtils.createTextView(context, 8, true, Gravity.START);
				footerText.setText("微信扫一扫可下载“扁担惠〞");
				footerText.setSingleLine(true);
				footerText.setEllipsize(TextUtils.TruncateAt.END);

				//一维码标题
				barCodeText = ViewUtils.createTextView(context, 8, true, Gravity.CENTER);
				barCodeText.setSingleLine(true);

				// The divider is a black View, later given a height of 1dp and placed above the
				// bottom text block.
				dividerView.setBackgroundColor(Color.BLACK);

				/**
				 * 1、和商户相关的关键信息
				 */
				//第一行
				RelativeLayout rowLayout2 = new RelativeLayout(context);
				// This is the top row; the middle row's BELOW rule reads its id.
				rowLayout2.setId(ViewGroup.generateViewId());
				//标题
				RelativeLayout.LayoutParams layoutParams4_0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams4_0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams4_0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rowLayout2.addView(titleText, layoutParams4_0);

				// The title's id is set after it is added but before the subtitle's BELOW rule
				// reads it; an id only needs to exist before the rule is built.
				titleText.setId(ViewGroup.generateViewId());
				//子标题
				RelativeLayout.LayoutParams layoutParams4_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams4_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams4_1.addRule(RelativeLayout.BELOW, titleText.getId());
				rowLayout2.addView(subTitleText, layoutParams4_1);

				subTitleText.setId(ViewGroup.generateViewId());
				//放下时间
				RelativeLayout.LayoutParams layoutParams4_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams4_2.addRule(RelativeLayout.CENTER_VERTICAL);
				// Time sits right of the subtitle, vertically centred in the top row, 8dp from it.
				layoutParams4_2.addRule(RelativeLayout.RIGHT_OF, subTitleText.getId());
				layoutParams4_2.leftMargin = Utils.dp2px(this.context, 8.0f);
				rowLayout2.addView(timeText, layoutParams4_2);

				timeText.setId(ViewGroup.generateViewId());

				LinearLayout barcodeColumn = new LinearLayout(context);
				barcodeColumn.setOrientation(LinearLayout.VERTICAL);
				// One params object with height 0 and weight 1 is shared by both children, so the
				// image and its text split the column height equally, and a change to it affects
				// both.
				LinearLayout.LayoutParams llLp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);

				barcodeColumn.addView(barCodeImage, llLp1);
				barcodeColumn.addView(barCodeText, llLp1);

				//放在时间右边
				RelativeLayout.LayoutParams layoutParams4_3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				// The column spans from the row's top down to the subtitle's bottom, so its height
				// equals the stacked title and subtitle; it sits 8dp right of the time.
				layoutParams4_3.addRule(RelativeLayout.RIGHT_OF, timeText.getId());
				layoutParams4_3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams4_3.addRule(RelativeLayout.ALIGN_BOTTOM, subTitleText.getId());
				layoutParams4_3.leftMargin = Utils.dp2px(this.context, 8.0f);

				rowLayout2.addView(barcodeColumn, layoutParams4_3);

				//顶部行排版
				RelativeLayout.LayoutParams layoutParams5_1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams5_1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams5_1.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams5_1.rightMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams5_1.topMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout2.setLayoutParams(layoutParams5_1);
				rootLayout.addView(rowLayout2);

				/**
				 * 2、取货码+单号
				 */
				rowLayout1 = new RelativeLayout(this.context);
				rowLayout1.setId(ViewGroup.generateViewId());
				// numberText is placed RIGHT_OF the shelf number, so that id must exist first.
				shelfNoText.setId(ViewGroup.generateViewId());

				//取货码
				rowLayout1.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				//单号
				RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams7.addRule(RelativeLayout.RIGHT_OF, shelfNoText.getId());
				layoutParams7.addRule(RelativeLayout.CENTER_VERTICAL);
				rowLayout1.addView(numberText, layoutParams7);

				// The QR id is generated before the middle row's ABOVE rule reads it, even though
				// the QR image is added to the root afterwards.
				qrCodeImage.setId(ViewGroup.generateViewId());
				//排版数字文字+单号
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The middle row wraps its content between the top row and the QR image, centred
				// in the root.
				layoutParams2.addRule(RelativeLayout.BELOW, rowLayout2.getId());
				layoutParams2.addRule(RelativeLayout.ABOVE, qrCodeImage.getId());
				layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
				rowLayout1.setLayoutParams(layoutParams2);
				rootLayout.addView(rowLayout1);

				/**
				 * 3、图片
				 */
				RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
						Utils.dp2px(this.context, 33.0f),
						Utils.dp2px(this.context, 33.0f)
				);
				// A fixed 33dp square at the bottom left with 10dp margins; the text block to its
				// right is aligned to its top and bottom edges.
				layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams6.leftMargin = Utils.dp2px(this.context, 10.0f);
				layoutParams6.bottomMargin = Utils.dp2px(this.context, 10.0f);
				rootLayout.addView(qrCodeImage, layoutParams6);

				//排版带有描述的文字描述
				RelativeLayout rowLayout5 = new RelativeLayout(context);
				rowLayout5.setId(ViewGroup.generateViewId());
				// The follow text anchors the block: the description goes ABOVE it and the footer
				// BELOW it, all left-aligned.
				followText.setId(ViewGroup.generateViewId());
				//二维码说明
				rowLayout5.addView(followText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				//描述放在说明上方
				RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams14.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams14.addRule(RelativeLayout.ABOVE, followText.getId());
				rowLayout5.addView(descriptionText, layoutParams14);
				//底部文字放在说明下方
				RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams13.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams13.addRule(RelativeLayout.BELOW, followText.getId());
				rowLayout5.addView(footerText, layoutParams13);

				RelativeLayout.LayoutParams layoutParamsXx = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// RIGHT_OF plus ALIGN_PARENT_RIGHT stretch the block from the QR image to the
				// root's right edge, 10dp and 5dp in, and the top and bottom alignments give it
				// exactly the QR image's height.
				layoutParamsXx.addRule(RelativeLayout.RIGHT_OF, qrCodeImage.getId());
				layoutParamsXx.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParamsXx.addRule(RelativeLayout.ALIGN_TOP, qrCodeImage.getId());
				layoutParamsXx.addRule(RelativeLayout.ALIGN_BOTTOM, qrCodeImage.getId());
				layoutParamsXx.leftMargin = Utils.dp2px(this.context, 10.0f);
				layoutParamsXx.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout5.setLayoutParams(layoutParamsXx);
				rootLayout.addView(rowLayout5);

				/**
				 * 4 分割线
				 */
				RelativeLayout.LayoutParams layoutParamsX3x = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(this.context, 1.0f));
				// Placed ABOVE the text block, whose top matches the QR image's top, so the
				// full-width line runs just over the QR area; its bottom margin is 1 raw pixel,
				// not dp.
				layoutParamsX3x.addRule(RelativeLayout.ABOVE, rowLayout5.getId());
				layoutParamsX3x.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParamsX3x.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParamsX3x.bottomMargin = 1;

				rootLayout.addView(dividerView, layoutParamsX3x);
				break;
			}
			// As the layout above, without a barcode: title left and time right on top, shelf
			// number left and number right filling the middle, and the QR image with description
			// and follow text at the bottom.
			case DataWithQRCode:
			case DataWithQRCode2: {
				/**
				 * 有二维码
				 */
				RelativeLayout rowLayout1;
				qrCodeImage = new AppCompatImageView(context);

				titleText = ViewUtils.createTextView(context, 10, true, Gravity.START);
				titleText.setText("驿站小扁担");

				//时间
				timeText = ViewUtils.createTextView(context, 11, true, Gravity.END);

				//货架号
				shelfNoText = ViewUtils.createTextView(context, 14, true, Gravity.START);

				//单号
				numberText = ViewUtils.createTextView(context, 20, true, Gravity.END);

				//描述
				descriptionText = ViewUtils.createTextView(context, 11, true, Gravity.START);
				descriptionText.setText("发现便捷生活");
				descriptionText.setSingleLine(true);
				descriptionText.setEllipsize(TextUtils.TruncateAt.END);

				//二维码说明
				followText = ViewUtils.createTextView(context, 10, true, Gravity.START);
				followText.setText("微信扫一扫可下载“扁担惠〞");
				followText.setSingleLine(true);
				followText.setEllipsize(TextUtils.TruncateAt.END);
				/**
				 * 1、和商户相关的关键信息
				 */
				//第一行
				rowLayout1 = new RelativeLayout(context);
				rowLayout1.setId(ViewGroup.generateViewId());

				rowLayout1.addView(titleText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				rowLayout1.addView(timeText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				//顶部行排版
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams4.topMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams4.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams4.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout1.setLayoutParams(layoutParams4);
				rootLayout.addView(rowLayout1);

				/**
				 * 2、取货码+单号
				 */
				RelativeLayout rowLayout2 = new RelativeLayout(this.context);
				rowLayout2.setId(ViewGroup.generateViewId());
				//取货码
				rowLayout2.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				//单号
				rowLayout2.addView(numberText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				qrCodeImage.setId(ViewGroup.generateViewId());
				//排版数字文字+单号
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// MATCH_PARENT height bounded by BELOW and ABOVE makes the middle row fill the
				// space between the top row and the QR image.
				layoutParams2.addRule(RelativeLayout.BELOW, rowLayout1.getId());
				layoutParams2.addRule(RelativeLayout.ABOVE, qrCodeImage.getId());
				layoutParams2.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams2.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout2.setLayoutParams(layoutParams2);
				rootLayout.addView(rowLayout2);

				/**
				 * 3、图片
				 */
				RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
						Utils.dp2px(this.context, 33.0f),
						Utils.dp2px(this.context, 33.0f)
				);
				layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams6.leftMargin = Utils.dp2px(this.context, 10.0f);
				layoutParams6.bottomMargin = Utils.dp2px(this.context, 10.0f);
				rootLayout.addView(qrCodeImage, layoutParams6);

				//排版带有描述的文字描述
				RelativeLayout rowLayout3 = new RelativeLayout(this.context);
				followText.setId(ViewGroup.generateViewId());
				//排版描述,顶部
				RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// The description takes the top of the block and the follow text the bottom; the
				// ABOVE rule stops the description from running into the follow text.
				layoutParams7.addRule(RelativeLayout.ABOVE, followText.getId());
				rowLayout3.addView(descriptionText, layoutParams7);
				//排版最下面的内容
				RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rowLayout3.addView(followText, layoutParams9);

				RelativeLayout.LayoutParams layoutParamsXx = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParamsXx.addRule(RelativeLayout.RIGHT_OF, qrCodeImage.getId());
				layoutParamsXx.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParamsXx.addRule(RelativeLayout.ALIGN_TOP, qrCodeImage.getId());
				layoutParamsXx.addRule(RelativeLayout.ALIGN_BOTTOM, qrCodeImage.getId());
				layoutParamsXx.leftMargin = Utils.dp2px(this.context, 10.0f);
				layoutParamsXx.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout3.setLayoutParams(layoutParamsXx);
				rootLayout.addView(rowLayout3);
				break;
			}
			// Barcode only: top and middle rows like DataWithQRCode, then a 33dp barcode image
			// above its text at the bottom of the root.
			case DataWithBarCode: {
				/**
				 * 有条形码
				 */
				RelativeLayout rowLayout1;
				barCodeImage = new AppCompatImageView(context);

				titleText = ViewUtils.createTextView(context, 10, true, Gravity.START);
				titleText.setText("驿站小扁担");

				//时间
				timeText = ViewUtils.createTextView(context, 11, true, Gravity.END);

				//货架号
				shelfNoText = ViewUtils.createTextView(context, 14, true, Gravity.START);

				//单号
				numberText = ViewUtils.createTextView(context, 20, true, Gravity.END);

				barCodeText = ViewUtils.createTextView(context, 8, true, Gravity.CENTER);

				/**
				 * 1、和商户相关的关键信息
				 */
				//第一行
				rowLayout1 = new RelativeLayout(context);
				rowLayout1.setId(ViewGroup.generateViewId());

				// Here the row children take MATCH_PARENT width, where DataWithQRCode gives the
				// same children WRAP_CONTENT.
				rowLayout1.addView(titleText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				rowLayout1.addView(timeText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				//顶部行排版
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams4.topMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams4.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams4.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout1.setLayoutParams(layoutParams4);
				rootLayout.addView(rowLayout1);

				/**
				 * 2、取货码+单号
				 */
				RelativeLayout rowLayout2 = new RelativeLayout(this.context);
				rowLayout2.setId(ViewGroup.generateViewId());
				//取货码
				rowLayout2.addView(shelfNoText, ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				//单号
				rowLayout2.addView(numberText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				//条码和条码文字描述的ID
				barCodeImage.setId(ViewGroup.generateViewId());
				barCodeText.setId(ViewGroup.generateViewId());
				//排版数字文字+单号
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				layoutParams2.addRule(RelativeLayout.BELOW, rowLayout1.getId());
				layoutParams2.addRule(RelativeLayout.ABOVE, barCodeImage.getId());
				layoutParams2.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParams2.rightMargin = Utils.dp2px(this.context, 5.0f);
				rowLayout2.setLayoutParams(layoutParams2);
				rootLayout.addView(rowLayout2);

				/**
				 * 3、条形码和文字描述
				 */
				RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(this.context, 33.0f));
				// The image sits directly above the text, which is pinned to the bottom; without
				// this rule the image would have no vertical rule and would sit at the root's top.
				layoutParams5.addRule(RelativeLayout.ABOVE, barCodeText.getId());
				layoutParams5.leftMargin = Utils.dp2px(this.context, 10.0f);
				layoutParams5.rightMargin = Utils.dp2px(this.context, 10.0f);
				rootLayout.addView(barCodeImage, layoutParams5);

				RelativeLayout.LayoutParams layoutParamsX5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParamsX5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParamsX5.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParamsX5.leftMargin = Utils.dp2px(this.context, 5.0f);
				layoutParamsX5.rightMargin = Utils.dp2px(this.context, 5.0f);
				layoutParamsX5.bottomMargin = Utils.dp2px(this.context, 5.0f);
				rootLayout.addView(barCodeText, layoutParamsX5);
				break;
			}
		}

		//触发重新布局
		requestRefresh();
	}

	/**
	 * 通用布局
	 */
	public final void buildCommonLayout() {
		// Builds the SimpleCommon layout: title, nickname and time across the top; shelf number
		// and number centred, with the barcode column beneath them, in the middle of the root; and
		// the express name at the bottom right. setPrintModel later resets the shelf number and
		// number sizes and the shelf number's typeface.
		RelativeLayout rowLayout;
		barCodeImage = new AppCompatImageView(context);
		titleText = ViewUtils.createTextView(context, 14, false, Gravity.START);
		//标题
		titleText.setText("扁担圈");

		//姓名
		nickNameText = ViewUtils.createTextView(context, 14, false, Gravity.START);
		nickNameText.setText("姓名");

		//时间
		timeText = ViewUtils.createTextView(context, 14, false, Gravity.START);

		//货架号
		shelfNoText = ViewUtils.createTextView(context, 16, true, Gravity.START);
		//单号
		numberText = ViewUtils.createTextView(context, 24, true, Gravity.END);
		//快递名称
		expressNameText = ViewUtils.createTextView(context, 14, false, Gravity.END);
		expressNameText.setText("快递名称");
		barCodeText = ViewUtils.createTextView(context, 8, false, Gravity.CENTER);

		/**
		 * 1 扁担圈,姓名和时间
		 */
		rowLayout = new RelativeLayout(context);
		// Each top-row view gets its own params with the same 6dp top margin, so all three share
		// one top offset: left, centre and right.
		RelativeLayout.LayoutParams layoutParams = ViewUtils.createLayoutParams(ViewUtils.Position.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = Utils.dp2px(this.context, 6.0f);
		rowLayout.addView(titleText, layoutParams);
		RelativeLayout.LayoutParams layoutParams6_1 = ViewUtils.createLayoutParams(ViewUtils.Position.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams6_1.topMargin = Utils.dp2px(this.context, 6.0f);
		rowLayout.addView(nickNameText, layoutParams6_1);

		RelativeLayout.LayoutParams layoutParams5 = ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams5.topMargin = Utils.dp2px(this.context, 6.0f);
		rowLayout.addView(timeText, layoutParams5);

		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams6.leftMargin = Utils.dp2px(this.context, 6.0f);
		layoutParams6.rightMargin = Utils.dp2px(this.context, 6.0f);
		rowLayout.setLayoutParams(layoutParams6);
		rootLayout.addView(rowLayout);  //根视图添加顶部行

		/**
		 * 2 取货码和单号
		 */
		LinearLayout numberRow = new LinearLayout(context);
		//取货码，单号
		numberRow.setId(ViewGroup.generateViewId());
		// A horizontal LinearLayout with CENTER gravity keeps the shelf number and number together
		// as one centred group whatever their sizes.
		numberRow.setOrientation(LinearLayout.HORIZONTAL);
		numberRow.setGravity(Gravity.CENTER);

		ViewGroup.LayoutParams llLp7 = new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
		);
		// LinearLayout converts these plain params into its own type, with no weight or margins.
		numberRow.addView(shelfNoText, llLp7);

		ViewGroup.LayoutParams llLp8 = new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
		);
		numberRow.addView(numberText, llLp8);


		//条形码 + 文字描述
		LinearLayout barcodeColumn = new LinearLayout(context);
		barcodeColumn.setOrientation(LinearLayout.VERTICAL);
		// Centres the barcode text under the full-width barcode.
		barcodeColumn.setGravity(Gravity.CENTER_HORIZONTAL);

		//条码
		ViewGroup.LayoutParams llLp9 = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, Utils.dp2px(this.context, 20.0f)
		);
		// The barcode slot is 20dp high and as wide as the column.
		barcodeColumn.addView(barCodeImage, llLp9);

		//条码文字
		ViewGroup.LayoutParams llLp1 = new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
		);
		barcodeColumn.addView(barCodeText, llLp1);

		RelativeLayout rowLayout2 = new RelativeLayout(this.context);
		rowLayout2.setId(ViewGroup.generateViewId());
		//取货码，单号
		LayoutParams layoutParams10 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// RelativeLayout converts these plain params into its own type with no rules, so numberRow
		// sits at the top of rowLayout2 across its width.
		rowLayout2.addView(numberRow, layoutParams10);

		//排版条形码
		RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// numberRow's id was generated above, so the barcode column can sit 12dp BELOW it inside
		// the same RelativeLayout.
		layoutParams12.addRule(RelativeLayout.BELOW, numberRow.getId());
		layoutParams12.topMargin = Utils.dp2px(this.context, 12.0f);
		rowLayout2.addView(barcodeColumn, layoutParams12);

		//快递信息排版
		RelativeLayout.LayoutParams layoutParamsX1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The whole number-and-barcode block is centred in the root; its height changes when
		// setPrintModel shows or hides the barcode.
		layoutParamsX1.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParamsX1.leftMargin = Utils.dp2px(this.context, 6.0f);
		layoutParamsX1.rightMargin = Utils.dp2px(this.context, 6.0f);
		rowLayout2.setLayoutParams(layoutParamsX1);
		rootLayout.addView(rowLayout2);

		/**
		 * 3 快递名称
		 */
		rowLayout = new RelativeLayout(this.context);
		rowLayout.setId(ViewGroup.generateViewId());
		//快递名称
		rowLayout.addView(expressNameText, ViewUtils.createLayoutParams(ViewUtils.Position.RIGHT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		//底部行排版
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams2.leftMargin = Utils.dp2px(this.context, 6.0f);
		layoutParams2.rightMargin = Utils.dp2px(this.context, 6.0f);
		layoutParams2.bottomMargin = Utils.dp2px(this.context, 6.0f);
		rowLayout.setLayoutParams(layoutParams2);
		rootLayout.addView(rowLayout);
	}

	/**
	 * 布局根视图
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		//有尺寸变化或需要刷新时,更新当前视图布局
		if (changed || needsRefresh || rootLayout.isLayoutRequested()) {
			// Clearing here means each requestRefresh forces one extra root layout.
			needsRefresh = false;
			// Only the root is positioned, from (0,0) to this view's width and height; r - l and b
			// - t turn the parent-relative bounds into a local size.
			rootLayout.layout(0, 0, r - l, b - t);
		}
	}

	/**
	 * 测量自身和子视图
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// resolveSize gives the spec's size when it is exact, the smaller of the suggested minimum
		// and the spec's size for AT_MOST, and the suggested minimum for UNSPECIFIED; this value,
		// not super's, is what setMeasuredDimension records.
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		// The only child, the root, is measured against this view's incoming specs rather than the
		// resolved width and height.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * 设置打印数据
	 */
	public void setPrintModel(@NonNull PrintModel printModel) {
		// Stored so setPrintPaperType and setPrintPreviewType can use it later. Everything below
		// writes into the views the last rebuild created, so the current type's layout must
		// already be built.
		this.printModel = printModel;
		//时间文本尚未测量时需要再次刷新
		if (PrintPreviewType.DataWithQRANDBarCode == previewType
				|| PrintPreviewType.DataWithQRANDBarCode2 == previewType
				|| PrintPreviewType.DataWithQRANDBarCode3 == previewType) {
			// A measured width of 0 means the newly built time text has not been measured yet, so
			// another pass is requested; in these layouts the barcode column is placed to the
			// right of the time.
			if (timeText.getMeasuredWidth() == 0) {
				requestRefresh();
			}
		}

		if (PrintPreviewType.SimpleOld == previewType
				|| PrintPreviewType.SimpleOldWithBarcode == previewType
				|| PrintPreviewType.SimpleOldSame == previewType
				|| PrintPreviewType.SimpleOldSameWithBarcode == previewType) {
			// The old layouts request a refresh on every call, whatever the measured state.
			requestRefresh();
		}

		// Stays null unless a case below assigns it; a null or empty value skips barcode
		// generation at the end.
		String barcode = null;

		//打印时间
		boolean printTime = printModel.isPrintTime();

		//通用布局总是显示时间
		if (PrintPreviewType.SimpleCommon == previewType) {
			timeText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, not GONE, keeps the time's space, so views placed relative to it, such as
			// the barcode column in the QR-and-barcode layouts, do not shift.
			timeText.setVisibility(printTime ? View.VISIBLE : View.INVISIBLE);
		}

		// Each case copies the model into the current layout's views. Most cases set the time only
		// when printTime is true; SimpleCommon always sets it.
		switch (previewType) {
			case SimpleCommon: {
				titleText.setText(PrintModel.DEFAULT_TITLE_BDQ);

				//是否打印姓名
				nickNameText.setVisibility(printModel.isPrintNickName() ? View.VISIBLE : View.GONE);

				//时间总是显示
				timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));

				/**
				 * 加粗单号时取货码为14,单号为24;
				 * 否则取货码加粗,两者都为20
				 */
				if (printModel.isBoldNumber()) {
					// Both branches set size and typeface each time, so a later call with the
					// other setting fully overrides the earlier one; numberText's typeface is left
					// as created.
					shelfNoText.setTextSize(14);
					shelfNoText.setTypeface(Typeface.DEFAULT);
					numberText.setTextSize(24);
				} else {
					shelfNoText.setTextSize(20);
					shelfNoText.setTypeface(Typeface.DEFAULT_BOLD);
					numberText.setTextSize(20);
				}

				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				//是否添加条形码
				if (printModel.isPrintExpressNo()) {
					//可见的
					barCodeImage.setVisibility(View.VISIBLE);
					barCodeText.setVisibility(View.VISIBLE);
					//条码数据
					barcode = printModel.getBarCodeValue();
					//没有条码数据时使用默认值
					if (TextUtils.isEmpty(barcode)) {
						// A null or empty barcode value falls back to a fixed default, so whenever
						// the barcode is shown it has both text and an image.
						barcode = "YZ12345678";
					}
					barCodeText.setText(barcode);
				} else {
					//不可见
					barCodeImage.setVisibility(View.GONE);
					// With express number printing off, barcode stays null, so the image step at
					// the end is skipped, and GONE removes the column's space from the centred
					// block.
					barCodeText.setVisibility(View.GONE);
				}

				//是否打印快递名称
				if (!TextUtils.isEmpty(printModel.getExpressName())) {
					// An empty express name restores the build-time text, replacing any name set
					// by an earlier call.
					expressNameText.setText(printModel.getExpressName());
				} else {
					expressNameText.setText("快递名称");
				}
				// Refreshes because the visibility changes above resize the centred block.
				requestRefresh();
				break;
			}
			case SimpleOld:
			case SimpleOldWithBarcode:
			case SimpleOldSame:
			case SimpleOldSameWithBarcode: {
				// The old layouts fill the barcode text even when their layout hides the barcode;
				// in that case the views are GONE, but the image is still generated at the end.
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				//是否打印快递名称
				if (!TextUtils.isEmpty(printModel.getExpressName())) {
					expressNameText.setText(printModel.getExpressName());
				} else {
					expressNameText.setText("快递名称");
				}
				if (printTime) {
					// With printTime false the time text keeps whatever it held before and is only
					// hidden by the INVISIBLE set above.
					timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
				}

				//条码数据
				barcode = printModel.getBarCodeValue();
				//没有条码数据时使用默认值
				if (TextUtils.isEmpty(barcode)) {
					// Same fallback as in the common layout.
					barcode = "YZ12345678";
				}
				barCodeText.setText(barcode);
				break;
			}
			case Simple: {
				// Simple sets only texts; hasBarcode stays false for it below.
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				if (!TextUtils.isEmpty(printModel.getExpressName())) {
					expressNameText.setText(printModel.getExpressName());
				} else {
					expressNameText.setText("快递名称");
				}

				//打印时间
				if (printTime) {
					timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
				}
				break;
			}
			case Simple2: {
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				//是否打印快递名称
				if (!TextUtils.isEmpty(printModel.getExpressName())) {
					expressNameText.setText(printModel.getExpressName());
				} else {
					expressNameText.setText("快递名称");
				}

				//是否打印时间
				if (printTime) {
					timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
				}

				// Simple2 always shows its barcode, so the value is read and defaulted whatever
				// the model's flags are.
				barcode = printModel.getBarCodeValue();
				if (TextUtils.isEmpty(barcode)) {
					barcode = "YZ12345678";
				}
				barCodeText.setText(barcode);
				break;
			}
			case DataWithQRCode:
				/**
				 * 带有二维码
				 */
				titleText.setText(PrintModel.DEFAULT_TITLE);
				// DataWithQRCode takes its description and follow texts from the BDH entry, and
				// DataWithQRCode2 takes them from BDQ; both use the shared default title.
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				descriptionText.setText(PrintModel.BDH.getTitle());
				followText.setText(PrintModel.BDH.getSubtitle());
				if (printTime) {
					timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
				}
				break;
			case DataWithQRCode2:
				/**
				 * 带有二维码
				 */
				titleText.setText(PrintModel.DEFAULT_TITLE);
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				descriptionText.setText(PrintModel.BDQ.getTitle());
				followText.setText(PrintModel.BDQ.getSubtitle());
				if (printTime) {
					timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
				}
				break;
			// DataWithBarCode sets only texts and the barcode value; it has no QR image.
			case DataWithBarCode:
				titleText.setText(PrintModel.DEFAULT_TITLE);
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				barcode = printModel.getBarCodeValue();
				if (TextUtils.isEmpty(barcode)) {
					barcode = "YZ12345678";
				}
				barCodeText.setText(barcode);

				if (printTime) {
					timeText.setText(TimeUtils.formatTime(System.currentTimeMillis()));
				}

				break;
			case DataWithQRANDBarCode:
				/**
				 * 带有二维码和条形码
				 */
				barcode = printModel.getBarCodeValue();
				if (TextUtils.isEmpty(barcode)) {
					barcode = "YZ12345678";
				}
				if (TextUtils.isEmpty(barcode)) {
					barCodeImage.setVisibility(View.GONE);
					barCodeText.setVisibility(View.GONE);
				} else {
					barCodeImage.setVisibility(View.VISIBLE);
					barCodeText.setVisibility(View.VISIBLE);
				}
				// Title and subtitle come from the two default titles, replacing the build-time
				// texts.
				titleText.setText(PrintModel.DEFAULT_TITLE_1);
				subTitleText.setText(PrintModel.DEFAULT_TITLE_2);
				barCodeText.setText(barcode);

				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				descriptionText.setText(PrintModel.BDH.getTitle());

				followText.setText(PrintModel.BDH.getSubtitle());

				/**
				 * footerText
				 */
				String hubFooterText = PrintModel.BDH.getFooter();
				// Example: with footer F and invite code C the footer shows F followed directly by
				// C; with an empty code it shows F alone.
				String hubInviteCode = PrintModel.BDH.getInviteCode();
				if (!TextUtils.isEmpty(hubInviteCode)) {
					hubFooterText += hubInviteCode;
				}
				footerText.setText(hubFooterText);

				if (printTime) {
					// The QR-and-barcode layouts use the short time format, while the other
					// layouts use formatTime.
					timeText.setText(TimeUtils.formatShortTime(System.currentTimeMillis()));
				}
				break;

			case DataWithQRANDBarCode2:
				/**
				 * 带有二维码和条形码
				 */
				barcode = printModel.getBarCodeValue();
				if (TextUtils.isEmpty(barcode)) {
					barcode = "YZ12345678";
				}
				if (TextUtils.isEmpty(barcode)) {
					barCodeImage.setVisibility(View.GONE);
					barCodeText.setVisibility(View.GONE);
				} else {
					barCodeImage.setVisibility(View.VISIBLE);
					barCodeText.setVisibility(View.VISIBLE);
				}
				titleText.setText(PrintModel.DEFAULT_TITLE_1);
				subTitleText.setText(PrintModel.DEFAULT_TITLE_2);
				barCodeText.setText(barcode);
				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				// This variant uses the BDQ entry for all three lower texts and appends no invite
				// code.
				descriptionText.setText(PrintModel.BDQ.getTitle());
				followText.setText(PrintModel.BDQ.getSubtitle());
				footerText.setText(PrintModel.BDQ.getFooter());

				if (printTime) {
					timeText.setText(TimeUtils.formatShortTime(System.currentTimeMillis()));
				}
				break;

			case DataWithQRANDBarCode3:
				/**
				 * 带有二维码和条形码
				 */
				barcode = printModel.getBarCodeValue();
				if (TextUtils.isEmpty(barcode)) {
					barcode = "YZ12345678";
				}
				if (TextUtils.isEmpty(barcode)) {
					barCodeImage.setVisibility(View.GONE);
					barCodeText.setVisibility(View.GONE);
				} else {
					barCodeImage.setVisibility(View.VISIBLE);
					barCodeText.setVisibility(View.VISIBLE);
				}
				titleText.setText(PrintModel.DEFAULT_TITLE_1);
				subTitleText.setText(PrintModel.DEFAULT_TITLE_2);
				barCodeText.setText(barcode);

				shelfNoText.setText(printModel.getShelfNo());
				numberText.setText(printModel.getNumber());

				// The third variant reads the BDQ_GZH entry for its lower texts.
				descriptionText.setText(PrintModel.BDQ_GZH.getTitle());
				followText.setText(PrintModel.BDQ_GZH.getSubtitle());
				footerText.setText(PrintModel.BDQ_GZH.getFooter());

				if (printTime) {
					timeText.setText(TimeUtils.formatShortTime(System.currentTimeMillis()));
				}
				break;
		}

		// Lists the types whose layout creates barCodeImage; for Simple, DataWithQRCode and
		// DataWithQRCode2 no barcode image is generated.
		boolean hasBarcode = false;
		switch (previewType) {
			case DataWithBarCode:
			case DataWithQRANDBarCode:
			case DataWithQRANDBarCode2:
			case DataWithQRANDBarCode3:
			case SimpleOld:
			case SimpleOldSame:
			case SimpleOldWithBarcode:
			case SimpleOldSameWithBarcode:
			case SimpleCommon:
			case Simple2: {
				hasBarcode = true;
				break;
			}
		}

		if (hasBarcode) {
			// The null check covers a field no build has set, and the empty check covers the
			// common layout with express number printing off, where barcode stays null.
			if (barCodeImage != null && !TextUtils.isEmpty(barcode)) {
				//生成条形码
				ImageUtils.loadBarcodeImage(barcode, BARCODE_WIDTH, BARCODE_HEIGHT, barCodeImage);
			}
		}

		// Holds the QR URL for the current type; it stays empty for types without a QR image, so
		// none is generated for them.
		String description = "";
		switch (previewType) {
			case DataWithQRCode:
			case DataWithQRANDBarCode: {
				// Each QR type reads its URL from the same entry its texts came from above.
				description = PrintModel.BDH.getQrCodeUrl();
				if (!TextUtils.isEmpty(description)) {
					ImageUtils.loadQrCodeImage(description, QR_CODE_SIZE, QR_CODE_SIZE, qrCodeImage);
				}
				break;
			}
			case DataWithQRCode2:
			case DataWithQRANDBarCode2: {
				description = PrintModel.BDQ.getQrCodeUrl();
				if (!TextUtils.isEmpty(description)) {
					ImageUtils.loadQrCodeImage(description, QR_CODE_SIZE, QR_CODE_SIZE, qrCodeImage);
				}
				break;
			}
			case DataWithQRANDBarCode3: {
				description = PrintModel.BDQ_GZH.getQrCodeUrl();
				// Example: if BDQ_GZH has no URL the BDQ URL is used; if both are empty, no QR
				// image is loaded.
				if (TextUtils.isEmpty(description)) {
					description = PrintModel.BDQ.getQrCodeUrl();
				}
				if (!TextUtils.isEmpty(description)) {
					ImageUtils.loadQrCodeImage(description, QR_CODE_SIZE, QR_CODE_SIZE, qrCodeImage);
				}
				break;
			}
		}
	}

	/**
	 * 设置标签纸大小
	 */
	public void setPrintPaperType(PrintPaperType paperType) {
		// Stored for the next rebuildLayout; only Simple2 reads it.
		this.paperType = paperType;

		/**
		 * 如果是2模版,则重新设置一遍
		 */
		if (PrintPreviewType.Simple2 == previewType) {
			// With no model yet there is nothing to reapply, so the new paper type takes effect at
			// the next rebuild.
			if (printModel != null) {
				// The rebuild replaces every view, so the model is applied again to refill them.
				rebuildLayout();
				setPrintModel(printModel);
			}
		}
	}

	/**
	 * 设置视图类型
	 */
	public void setPrintPreviewType(PrintPreviewType printPreviewType) {
		// Setting the same type does nothing, so the current views and their data are kept.
		if (this.previewType != printPreviewType) {
			this.previewType = printPreviewType;
			// The rebuilt views hold only build-time texts; setPrintModel must be called again to
			// fill them.
			rebuildLayout();

			/**
			 * 如果打印数据非空,更新时间可见性
			 */
			if (printModel != null) {
				//更新时间可见性
				if (PrintPreviewType.SimpleCommon == printPreviewType) {
					// For SimpleCommon the time visibility follows the model here, although a
					// later setPrintModel always shows the time for that type.
					boolean printTime = printModel.isPrintTime();
					//设置是否打印时间
					timeText.setVisibility(printTime ? View.VISIBLE : View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * 获取快递名称文本描述
	 */
	@Nullable
	public AppCompatTextView getExpressNameTextView() {
		// Returns the view the field holds now, which changes with each rebuild; in the QR and
		// barcode-only layouts it belongs to an earlier build and is not shown.
		return expressNameText;
	}
}
