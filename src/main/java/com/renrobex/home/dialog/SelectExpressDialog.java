/*
 * Shows a bottom sheet of express companies in a rounded list, marks the one whose id matches the
 * caller's, and reports the tapped company through OnSelectExpressListener before dismissing.
 * showExpresses can prepend the AUTO entry, sets each entry's check flag and the selected field,
 * then hands the list to the adapter. bindExpressItem numbers and renders each row and attaches
 * the click that ends the flow.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrobex.base.AppHelper;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.List;

public class SelectExpressDialog extends BaseBottomDialog {

    public SimpleMultiTypeAdapter<ExpressEntity> adapter;
    public SelectExpressDialog.OnSelectExpressListener listener;
    /**
     * Holds the last entry whose id matched checkedId in the latest showExpresses call; when none
     * matches, the earlier value is kept.
     */
    public ExpressEntity selected;

    public SelectExpressDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        rv_list.setItemAnimator(null);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Outline clipping is only set up from API 21, so older devices get square corners. The
        // m_dp_12 radius is read each time the outline is computed, using the view's current width
        // and height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rv_list.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), getContext().getResources().getDimension(R.dimen.m_dp_12));
                }
            });
            rv_list.setClipToOutline(true);
        }
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<ExpressEntity> viewBinder = new SimpleItemViewBinder<>(R.layout.item_select_express_list,
                (helper, item, pos) -> bindExpressItem(helper, item, pos));
        adapter.register(ExpressEntity.class, viewBinder);
        int gray = CompatUtils.getColorSafe(getContext(), com.renrobex.base.R.color.separate_gray_F1F1F1);
        float dp_1 = getContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        rv_list.addItemDecoration(new DividerPaintDecoration(gray, dp_1, DividerItemDecoration.VERTICAL, SelectExpressDialog::isDividerVisible));
        rv_list.setAdapter(adapter);
    }

    /**
     * A null list returns without showing the dialog. With isAuto, ExpressEntity.AUTO is inserted
     * at index 0 of the caller's own list, so that list must be mutable and keeps the extra entry
     * afterwards.
     */
    public void showExpresses(int checkedId, boolean isAuto, List<ExpressEntity> expressData, SelectExpressDialog.OnSelectExpressListener listener) {
        if (expressData == null) {
            return;
        }
        if (!isShowing()) {
            show();
        }
        this.listener = listener;

        if (isAuto) {
            expressData.add(0, ExpressEntity.AUTO);
        }
        // Every entry has its check flag rewritten, true only when its id equals checkedId. With
        // checkedId 5 and ids 3, 5 and 7, only the middle entry is checked and becomes selected.
        for (ExpressEntity e : expressData) {
            e.setCheck(checkedId == e.getId());
            if (checkedId == e.getId()) {
                selected = e;
            }
        }

        adapter.setItems(expressData);
    }

    public static boolean isDividerVisible(int adapterPosition, int dividerAdapterPosition) {
        return adapterPosition != dividerAdapterPosition - 1;
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_select_express, null);
    }

    private void bindExpressItem(ViewHolderHelper helper, ExpressEntity item, int position) {
        // Rows are numbered from 1, so position 0 with name X gives "1：X".
        String content = String.format("%d：%s", position + 1, item.getName());
        helper.setTextValue(R.id.tv_title, content)
                .setBooleanValue(R.id.ll_item, item.isCheck())
                .setVisible(R.id.ll_item);
        TextView title = helper.getTextView(R.id.tv_title);
        // Content of 7 chars or fewer passes 7, longer content passes 0. For example, "1：" plus a
        // 4-char name is 6 chars, so 7 is passed.
        AppHelper.setTextViewWidthInChars(title, content.length() <= 7 ? 7 : 0);

        // The AUTO entry uses a bundled drawable, while every other entry loads its icon URL into
        // the same view with Glide.
        if (item.isAuto()) {
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_express_auto);
        } else {
            ImageView imageView = helper.getImageView(R.id.iv_icon);
            Glide.with(getContext())
                    .load(item.getIconUrl())
                    .into(imageView);
        }

        helper.setOnItemChildClickListener((group, subView, subPos) -> onExpressClicked(item, group, subView, subPos));
    }

    /**
     * The listener hears the choice before dismiss(); with no listener set, the tap only closes
     * the dialog.
     */
    private void onExpressClicked(ExpressEntity item, ViewGroup group, View subView, int subPos) {
        if (listener != null) {
            listener.onExpressSelected(item);
        }
        dismiss();
    }

    public interface OnSelectExpressListener {
        void onExpressSelected(ExpressEntity express);
    }
}
