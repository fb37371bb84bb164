/*
 * Shows an editable menu as a RecyclerView inside a custom ViewGroup, laid out as a grid or a
 * vertical list chosen from XML attributes. Construction reads the attributes, then builds the
 * recycler view, its touch listener, an ItemTouchHelper and the adapter, in that order. A long
 * press goes through OnRecyclerItemClickListener and asks DragLayoutCallback whether the item may
 * move; only then does it start a manual drag. onMove reorders the adapter's list in place, and
 * clearView reports the end of the drag. menuStyle is read on each bind and shows the right-hand
 * icon only in edit mode.
 */
package com.pelvaren.custom.widget.editablemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;

import java.util.List;

/***
 * 可拖拽排序布局
 *
 */
public class DragMenuView extends ViewGroup {
    
    /**
     * Values of the mv_layoutStyle attribute; any other value gets neither a grid nor a linear
     * layout manager.
     */
    public static final int LAYOUT_STYLE_GRID = 0;
    public static final int LAYOUT_STYLE_LINEAR = 1;

    public RecyclerView recyclerView;
    public int layoutStyle;
    /**
     * Column count for the grid style, 4 when the attribute is absent; the linear style ignores
     * it.
     */
    public int gridCount;
    /**
     * Starts at 0, which is STYLE_IDLE, so items bind without the right icon until setMenuStyle
     * switches to edit.
     */
    public @MenuStyle
    int menuStyle;
    
    public SimpleMultiTypeAdapter<MenuBean> adapter;
    public ItemTouchHelper itemTouchHelper;
    
    /**
     * Layout inflated for each item; bindItem expects it to contain tv_title, iv_icon and
     * iv_right.
     */
    public int itemLayoutId;
    
    public DragLayoutCallback dragLayoutCallback;
    
    public boolean useVibrate;
    /**
     * Fetched only in initRecyclerView, and only when useVibrate was true at that point; turning
     * vibration on later with setUseVibrate leaves this null, so vibrate stays silent.
     */
    public Vibrator vibrator;
    /**
     * Long presses start a drag only when this is true; the attribute default is false.
     */
    public boolean useLongDrag;
    /**
     * Drawable for iv_right in edit mode, 0 when the attribute is missing; changing it affects
     * only items bound afterwards.
     */
    public int rightIconResId;
    
    /**
     * Host hooks: canDrag gates each long-press drag and onItemClick receives taps. The default
     * methods report drag start and end, and let the host extend each item's binding after the
     * built-in fields are set.
     */
    public interface DragLayoutCallback {
        boolean canDrag(@NonNull DragMenuView view, @NonNull MenuBean item, int position);
        
        default void onDragStart(@NonNull DragMenuView view) {
        }
        
        default void onDragEnd(@NonNull DragMenuView view) {
        }
        
        void onItemClick(@NonNull DragMenuView view, @NonNull MenuBean item, int position);
        
        default void onBindItem(@NonNull DragMenuView view, ViewHolderHelper holderHelper,
                                @NonNull MenuBean item, int position) {
        }
    }
    
    public DragMenuView(Context context) {
        this(context, null);
    }
    
    public DragMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DragMenuView(Context context,
                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // Attribute reading also builds the recycler view and adapter, so the rest of this class
        // can be used only after this returns.
        obtainAttributes(context, attrs);
    }
    
    private void readAttributes(Context context, TypedArray typedArray) {
        layoutStyle = typedArray.getInt(R.styleable.DragMenuView_mv_layoutStyle, LAYOUT_STYLE_GRID);
        gridCount = typedArray.getInteger(R.styleable.DragMenuView_mv_gridCount, 4);
        itemLayoutId = typedArray.getResourceId(R.styleable.DragMenuView_mv_itemLayoutId, R.layout.dummy_item_drag_layout_list);
        useVibrate = typedArray.getBoolean(R.styleable.DragMenuView_mv_vibrateOnDrag, true);
        useLongDrag = typedArray.getBoolean(R.styleable.DragMenuView_mv_useLongDrag, false);
        rightIconResId = typedArray.getResourceId(R.styleable.DragMenuView_mv_rightIcon, 0);
        
        
        // Runs after every field above is read, because the layout manager, the vibrator and the
        // item layout depend on them.
        initRecyclerView(context);
    }
    
    private void bindItem(ViewHolderHelper holderHelper, MenuBean item, int position) {
        // Built-in fields are set first, so anything the host changes in onBindItem overrides
        // them.
        holderHelper.setTextValue(R.id.tv_title, item.getTitle())
                .setIntAttribute(R.id.iv_right, MenuStyle.STYLE_EDIT == menuStyle ? View.VISIBLE : View.GONE)
                .setImageResource(R.id.iv_icon, item.getIconResId());
        
        if (MenuStyle.STYLE_EDIT == menuStyle) {
            holderHelper.setImageResource(R.id.iv_right, rightIconResId);
        }
        
        // Binding with no callback set is allowed; only the built-in fields are then filled.
        if (null != dragLayoutCallback) {
            CompatUtils.runSafely(() -> notifyBindItem(holderHelper, item, position));
        }
    }
    
    /**
     * Registers one binder for MenuBean, so every item uses itemLayoutId; calling this again
     * replaces the adapter with a new one.
     */
    public final void initAdapter() {
        SimpleItemViewBinder<MenuBean> binder = new SimpleItemViewBinder<>(itemLayoutId,
                (holderHelper, item, position) -> bindItem(holderHelper, item, position));
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(MenuBean.class, binder);
        recyclerView.setAdapter(adapter);
    }
    
    public final void initRecyclerView(Context context) {
        if (useVibrate) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        this.addView(recyclerView);
        if (LAYOUT_STYLE_LINEAR == layoutStyle) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL));
        } else if (layoutStyle == LAYOUT_STYLE_GRID) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, gridCount));
        }
        // Turns taps and long presses into item events. Positions are range-checked because
        // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder has no current
        // adapter position.
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder vh) {
                int position = vh.getBindingAdapterPosition();
                boolean canDrag = false;
                if (dragLayoutCallback != null && position >= 0 && position < adapter.getItemCount()) {
                    MenuBean data = adapter.getItem(position);
                    canDrag = dragLayoutCallback.canDrag(DragMenuView.this, data, position);
                }
                // Both conditions must hold; without a callback canDrag stays false, so nothing is
                // draggable. Vibration and onDragStart follow the startDrag call.
                if (useLongDrag && canDrag) {
                    itemTouchHelper.startDrag(vh);
                    vibrate();
                    if (null != dragLayoutCallback) {
                        CompatUtils.runSafely(this::notifyDragStart);
                    }
                }
            }
            
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getBindingAdapterPosition();
                if (dragLayoutCallback != null && position >= 0 && position < adapter.getItemCount()) {
                    dragLayoutCallback.onItemClick(DragMenuView.this,
                            adapter.getItem(position), position);
                }
            }
            
            private void notifyDragStart() {
                dragLayoutCallback.onDragStart(DragMenuView.this);
            }
        });
        // Long-press dragging is turned off here, so drags start only from onItemLongPress after
        // the canDrag check.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
            
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // Swipe flags are 0, so items can be dragged but never swiped. Grids move in four
                // directions, lists only up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }
            
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Moves one element of the adapter's list so the data stays in step with the
                // screen. For items [A, B, C] dragged from 2 to 0, remove(2) yields C and add(0,
                // C) gives [C, A, B]; notifyItemMoved then animates the change. Returning true
                // tells ItemTouchHelper the move happened.
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                adapter.getItems().add(to, adapter.getItems().remove(from));
                adapter.notifyItemMoved(from, to);
                return true;
            }
            
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getBindingAdapterPosition();
            }
            
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                if (null != viewHolder) {
                    int position = viewHolder.getBindingAdapterPosition();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
            
            @Override
            public void clearView(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs when the dragged item is released, pairing a second vibration and onDragEnd
                // with the start in onItemLongPress.
                super.clearView(recyclerView, viewHolder);
                vibrate();
                if (null != dragLayoutCallback) {
                    CompatUtils.runSafely(this::notifyDragEnd);
                }
            }
            
            private void notifyDragEnd() {
                dragLayoutCallback.onDragEnd(DragMenuView.this);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        initAdapter();
    }
    
    /**
     * Pulses for 70 milliseconds; does nothing when vibration is off or no vibrator was obtained.
     */
    public final void vibrate() {
        if (useVibrate && null != vibrator) {
            vibrator.vibrate(70);
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each visible child is measured at the exact parent width with no height limit, so the
        // recycler view can size to its content. The heights are summed and then clamped by the
        // parent's spec: children of 300 and 200 px under an AT_MOST 400 spec give 500, resolved
        // to 400.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        
        int hSize;
       
        int childCount = getChildCount();
        int tempMeasuredHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) continue;
            
            childView.measure(MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tempMeasuredHeight += childView.getMeasuredHeight();
        }
        hSize = tempMeasuredHeight;
        
        setMeasuredDimension(resolveSize(wSize, widthMeasureSpec),
                resolveSize(hSize, heightMeasureSpec));
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the recycler view is placed, filling this view's own width and height.
        recyclerView.layout(0, 0, r - l, b - t);
    }
    
    public void setDragLayoutCallback(DragLayoutCallback callback) {
        this.dragLayoutCallback = callback;
    }
    
    /**
     * Equal styles return early to skip a full rebind; a change rebinds every item so iv_right
     * appears or hides.
     */
    public void setMenuStyle(@MenuStyle int style) {
        if (menuStyle == style) {
            return;
        }
        this.menuStyle = style;
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Hands the list to the adapter and redraws every item.
     */
    public void setDataList(List<MenuBean> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }
    
    @NonNull
    public List<MenuBean> getList() {
        // Returns what adapter.getItems() gives, which is the list that onMove reorders and the
        // add and remove methods edit.
        return adapter.getItems();
    }
    
    public void addItem(@NonNull MenuBean item) {
        adapter.getItems().add(item);
        // Notifies the last index: with 3 items, the new one lands at 3.
        adapter.notifyItemInserted(adapter.getItems().size() - 1);
    }
    
    public void removeItem(int position) {
        // position must be within the list; List.remove throws IndexOutOfBoundsException
        // otherwise, before any notification.
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }
    
    public void insertItem(int position, @NonNull MenuBean item) {
        // position may range from 0 to the current size; items at and after it shift down by one.
        adapter.getItems().add(position, item);
        adapter.notifyItemInserted(position);
    }
    
    public @MenuStyle
    int getMenuStyle() {
        return menuStyle;
    }
    
    public void setUseVibrate(boolean useVibrate) {
        this.useVibrate = useVibrate;
    }
    
    public void setUseLongDrag(boolean useLongDrag) {
        this.useLongDrag = useLongDrag;
    }
    
    public void setRightIconResId(int rightIconResId) {
        this.rightIconResId = rightIconResId;
    }
    
    public final void obtainAttributes(Context context, AttributeSet attrs) {
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.DragMenuView, typedArray -> {
            // readAttributes runs inside the lambda handed to CompatUtils.readStyledAttributes,
            // which supplies the TypedArray for the DragMenuView styleable.
            readAttributes(context, typedArray);
        });
    }
    
    /**
     * Called only from bindItem, after its null check on dragLayoutCallback.
     */
    private void notifyBindItem(ViewHolderHelper holderHelper, MenuBean item, int position) {
        dragLayoutCallback.onBindItem(this, holderHelper, item, position);
    }
}
