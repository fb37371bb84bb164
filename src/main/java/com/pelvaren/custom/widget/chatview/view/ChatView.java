/*
 * Displays chat messages in a custom RelativeLayout around a vertical RecyclerView. The
 * constructor reads colors and text sizes from the ChatView styled attributes into public fields,
 * then initView inflates the layout and registers one item binder per side with a multi-type
 * adapter that chooses by message position. Every row bind runs decorateBubble, which builds the
 * bubble and its text view once per item view, then bindMessage, which fills text, colors, status,
 * icon and avatar. The list methods edit the adapter's list in place, adding at index 0, and
 * notify only the affected range. Style setters only store values for later binds.
 */
package com.pelvaren.custom.widget.chatview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.RecyclerViewItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.FontChanger;
import com.pelvaren.custom.utils.GlideHelper;
import com.pelvaren.custom.utils.Utils;
import com.pelvaren.custom.widget.chatview.data.Message;
import com.pelvaren.library.R;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.List;

public class ChatView extends RelativeLayout {
    public Context context;
    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public SimpleMultiTypeAdapter<Message> adapter;
    /**
     * userBubbleColor is the name badge background and is applied only on left-side rows;
     * right-side rows keep the badge background from their layout.
     */
    public int chatViewBackgroundColor,userBubbleColor,leftBubbleLayoutColor,leftBubbleTextColor;
    public int rightBubbleLayoutColor,rightBubbleTextColor,timeTextColor,timeBgColor,statusSuccessTextColor,statusFailTextColor;
    /**
     * Sizes are in pixels, as returned by TypedArray.getDimension; the defaults come from 12, 14
     * and 10 passed through Utils.sp2px.
     */
    public float timeTextSize,contentTextSize,statusTextSize;
    /**
     * When null, fonts are left untouched; otherwise bindMessage applies it once per item view.
     */
    public Typeface typeface;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        /* 获取声明的自定义属性 */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatView);
        // Each getColor falls back to a library color resource when the attribute is absent.
        // userBubbleColor and leftBubbleLayoutColor share the same default resource.
        chatViewBackgroundColor = typedArray.getColor(R.styleable.ChatView_chatViewBackgroundColor,
                getResources().getColor(android.R.color.white));
        userBubbleColor = typedArray.getColor(R.styleable.ChatView_leftBubbleUserColor,
                getResources().getColor(R.color.chatView_bubbleBgColor_left));
        leftBubbleLayoutColor = typedArray.getColor(R.styleable.ChatView_leftBubbleLayoutColor,
                getResources().getColor(R.color.chatView_bubbleBgColor_left));
        leftBubbleTextColor = typedArray.getColor(R.styleable.ChatView_leftBubbleTextColor,
                getResources().getColor(R.color.chatView_bubbleColor_left));
        rightBubbleLayoutColor = typedArray.getColor(R.styleable.ChatView_rightBubbleLayoutColor,
                getResources().getColor(R.color.chatView_bubbleBgColor_right));
        rightBubbleTextColor = typedArray.getColor(R.styleable.ChatView_rightBubbleTextColor,
                getResources().getColor(R.color.chatView_bubbleColor_right));
        timeTextColor = typedArray.getColor(R.styleable.ChatView_timeTextColor,
                getResources().getColor(R.color.chatView_timeColor));
        timeBgColor = typedArray.getColor(R.styleable.ChatView_timeBgColor,
                getResources().getColor(R.color.chatView_timeBgColor));
        statusSuccessTextColor = typedArray.getColor(R.styleable.ChatView_statusSuccessTextColor,
                getResources().getColor(R.color.chatView_statusColor_success));
        statusFailTextColor = typedArray.getColor(R.styleable.ChatView_statusFailTextColor,
                getResources().getColor(R.color.chatView_statusColor_fail));
        timeTextSize = typedArray.getDimension(R.styleable.ChatView_timeTextSize, Utils.sp2px(context, 12.0F));
        contentTextSize = typedArray.getDimension(R.styleable.ChatView_contentTextSize, Utils.sp2px(context, 14.0F));
        statusTextSize = typedArray.getDimension(R.styleable.ChatView_statusTextSize, Utils.sp2px(context, 10.0F));
        // Must come after every read, because a recycled TypedArray may not be read again.
        typedArray.recycle();
        initView(context);
    }


    /**
     * 初始化view
     */
    public final void initView(Context context) {
        // With attachToRoot true, inflate returns this ChatView, so the findViewById calls search
        // the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_chatview, this, true);
        rootLayout = (RelativeLayout) root.findViewById(R.id.rl_root);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_list);
        // Both binders run the same two steps, and in this order. decorateBubble creates bl_bubble
        // and tv_content, which bindMessage then looks up and casts, so swapping the calls would
        // leave those views missing on a new item view.
        SimpleItemViewBinder<Message> leftItem = new SimpleItemViewBinder<Message>(
                R.layout.chatview_left_text_layout, new RecyclerViewItemViewBinder.ItemBindView<Message>() {
            @Override
            public void bind(ViewHolderHelper helper, Message data, int position) {
                bindBubble(ChatView.this,helper, data);
                bindMessageItem(ChatView.this,helper, data, position);
            }
        });
        SimpleItemViewBinder<Message> rightItem = new SimpleItemViewBinder<Message>(
                R.layout.chatview_right_text_layout, new RecyclerViewItemViewBinder.ItemBindView<Message>() {
            @Override
            public void bind(ViewHolderHelper helper, Message data, int position) {
                bindBubble(ChatView.this,helper, data);
                bindMessageItem(ChatView.this,helper, data, position);
            }
        });
        adapter = new SimpleMultiTypeAdapter<>();
        // The selector returns an index into the withDelegates order: 0 for leftItem, 1 for
        // rightItem. Reordering the delegates would swap the layouts. Every non-LEFT position goes
        // to 1, and a null position already reads as LEFT.
        adapter.<Message>registerOneToMany(Message.class)
                .withDelegates(leftItem, rightItem)
                .register((index, message) -> {
                    // 返回上面注册的 binder 下标：左边消息 0，右边消息 1
                    if (Message.MessagePosition.LEFT == message.getPosition()) {
                        return 0;
                    }
                    return 1;
                });
        // reverseLayout true places adapter index 0 at the bottom edge, so messages inserted at
        // index 0 by addMessage and addMessages appear at the bottom.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context,
                RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged from updateMessage rebinds the row in place
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only onLayoutChildren is guarded. When it throws IndexOutOfBoundsException, that layout pass
     * is dropped instead of crashing, while scrolling and other calls behave as in
     * LinearLayoutManager.
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // 忽略数据与布局不一致时抛出的越界异常
            }
        }
    }

    /**
     * Static forwarders called by the two binders with ChatView.this; they add no logic of their
     * own.
     */
    public static void bindBubble(ChatView chatView, ViewHolderHelper holder, Message message) {
        chatView.decorateBubble(holder, message);
    }

    public static void bindMessageItem(ChatView chatView, ViewHolderHelper holder, Message message, int position) {
        chatView.bindMessage(holder, message, position);
    }

    /**
     * Runs on every bind but builds views only once per item view. If bl_bubble is already
     * present, as on a recycled holder, it returns at once, so the arrow side and gravity chosen
     * at the first bind stay with that item view.
     */
    public final void decorateBubble(ViewHolderHelper holder, Message message) {
        View childView = holder.getView(R.id.bl_bubble);
        if (null != childView) {
            return;
        }
        // A null message is treated as a left-side message here.
        boolean isRightMessage = message != null && Message.MessagePosition.RIGHT == message.getPosition();
        FrameLayout bubbleLayout = (FrameLayout) holder.getView(R.id.fl_bubble);
        BubbleLayout bubble = new BubbleLayout(getContext());
        bubble.setId(R.id.bl_bubble);
        // This resource color is only the initial fill. bindMessage replaces it on every bind with
        // leftBubbleLayoutColor or rightBubbleLayoutColor.
        int colorRes = isRightMessage ? R.color.chatView_bubbleBgColor_right : R.color.chatView_bubbleBgColor_left;
        bubble.setBubbleColor(CompatUtils.getColorSafe(getContext(), colorRes));
        bubble.setBubblePadding(Utils.dp2px(getContext(), 10.0F));
        bubble.setLook(isRightMessage ? BubbleLayout.Look.RIGHT : BubbleLayout.Look.LEFT);
        bubble.setLookLength(Utils.dp2px(getContext(), 16.0F));
        bubble.setLookPosition(Utils.dp2px(getContext(), 16.0F));
        bubble.setLookWidth(Utils.dp2px(getContext(), 4.0F));

        FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // END for right-side messages keeps the bubble against the far edge of fl_bubble; START
        // keeps left messages against the near edge.
        bubbleParams.gravity = isRightMessage ? Gravity.END : Gravity.START;
        bubbleLayout.addView(bubble, bubbleParams);

        // Gets the id tv_content so that the holder lookups for R.id.tv_content in bindMessage
        // reach this dynamically created view.
        TextView tv_content = new TextView(getContext());
        tv_content.setId(R.id.tv_content);
        tv_content.setTextColor(CompatUtils.getColorSafe(getContext(), isRightMessage ? R.color.chatView_bubbleColor_right : R.color.chatView_bubbleColor_left));
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        bubble.addView(tv_content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reapplies every per-message value on each bind, so that a recycled item view never keeps
     * text, colors or visibility from the message it showed before.
     */
    public final void bindMessage(ViewHolderHelper holder, Message message, int position) {
        // 修改字体
        if (null != typeface && !holder.getHolder().isFontChanged()) {
            FontChanger fontChanger = new FontChanger(typeface);
            fontChanger.replaceFonts((ViewGroup) holder.getItemView());
            holder.getHolder().setFontChanged(true);
        }

        holder.setTextValue(R.id.tv_time,message.getTime());
        holder.setFloatAttribute(R.id.tv_time,timeTextSize);
        holder.setIntValue(R.id.tv_time, timeTextColor);
        holder.setBackgroundInt(R.id.tv_time, timeBgColor);

        holder.setTextValue(R.id.tv_content,message.getContent());
        holder.setFloatAttribute(R.id.tv_content,contentTextSize);
        BubbleLayout mBubbleLayout = (BubbleLayout) holder.getView(R.id.bl_bubble);
        // Every non-LEFT position gets the right-side text and bubble colors.
        if (Message.MessagePosition.LEFT == message.getPosition()) {
            holder.setIntValue(R.id.tv_content, leftBubbleTextColor);
            mBubbleLayout.setBubbleColor(leftBubbleLayoutColor);
        } else {
            holder.setIntValue(R.id.tv_content, rightBubbleTextColor);
            mBubbleLayout.setBubbleColor(rightBubbleLayoutColor);
        }

        holder.setTextValue(R.id.tv_status,message.getStatusText());
        holder.setFloatAttribute(R.id.tv_status,statusTextSize);
        // A null or NONE status falls through to timeTextColor.
        if (Message.MessageStatus.SEND_SUCCESS == message.getStatus()) {
            holder.setIntValue(R.id.tv_status, statusSuccessTextColor);
        } else if (Message.MessageStatus.SEND_FAIL == message.getStatus()) {
            holder.setIntValue(R.id.tv_status, statusFailTextColor);
        } else {
            holder.setIntValue(R.id.tv_status, timeTextColor);
        }

        // Only LeftAudio and RightAudio pass View.VISIBLE for iv_msg_icon; every other type passes
        // View.INVISIBLE.
        if (Message.MessageType.LeftAudio == message.getType() ||
                Message.MessageType.RightAudio == message.getType()) {
            holder.setIntAttribute(R.id.iv_msg_icon, View.VISIBLE);
        } else {
            holder.setIntAttribute(R.id.iv_msg_icon, View.INVISIBLE);
        }

        ImageView avatar = holder.getImageView(R.id.iv_avatar);
        ShapeTextView userName = (ShapeTextView) holder.getView(R.id.tv_user);

        // The avatar is chosen in priority order for each side: a non-empty URL, then a resource
        // id above 0, then the user name badge. For example, an empty URL with resource 0 hides
        // the avatar and shows the name.
        if (Message.MessagePosition.LEFT == message.getPosition()) {
            if (!TextUtils.isEmpty(message.getLeftAvatarUrl())) {
                avatar.setVisibility(VISIBLE);
                userName.setVisibility(GONE);
                GlideHelper.loadImageInContext(context, avatar, message.getLeftAvatarUrl(), 0);
            } else if (message.getLeftAvatarRes() > 0) {
                avatar.setVisibility(VISIBLE);
                userName.setVisibility(GONE);
                GlideHelper.loadImageInContext(context, avatar, null, message.getLeftAvatarRes());
            } else {
                avatar.setVisibility(GONE);
                userName.setVisibility(VISIBLE);
                userName.setText(message.getUserName());
                // Only the left-side branch tints the badge with userBubbleColor.
                userName.getShapeDrawableBuilder().setSolidColor(userBubbleColor).intoBackground();
            }
        } else if (Message.MessagePosition.RIGHT == message.getPosition()) {
            if (!TextUtils.isEmpty(message.getRightAvatarUrl())) {
                avatar.setVisibility(VISIBLE);
                userName.setVisibility(GONE);
                GlideHelper.loadImageInContext(context, avatar, message.getRightAvatarUrl(), 0);
            } else if (message.getRightAvatarRes() > 0) {
                avatar.setVisibility(VISIBLE);
                userName.setVisibility(GONE);
                GlideHelper.loadImageInContext(context, avatar, null, message.getRightAvatarRes());
            } else {
                avatar.setVisibility(GONE);
                userName.setVisibility(VISIBLE);
                userName.setText(message.getUserName());
            }
        }

    }

    /***********
     * 对外方法
     *******/

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Paints rl_root directly; the chatViewBackgroundColor field is not updated.
     */
    public void setChatViewBackgroundColor(int chatViewBackgroundColor) {
        rootLayout.setBackgroundColor(chatViewBackgroundColor);
    }

    /**
     * 设置消息列表
     * @param messageList
     */
    public void setList(List<Message> messageList) {
        // Rebinds every row. For single changes, use the item-level methods below so only the
        // affected rows rebind.
        adapter.setItems(messageList);
        adapter.notifyDataSetChanged();
    }

    public void addMessages(List<Message> messages) {
        if (null == messages) {
            return;
        }
        // Inserts the whole batch at the front in its given order, so for a batch [a, b], a
        // becomes index 0 and b index 1, ahead of older items. A null batch is ignored, and an
        // empty one notifies a zero-length range.
        adapter.getItems().addAll(0, messages);
        adapter.notifyItemRangeInserted(0, messages.size());
    }

    public void addMessage(Message msg) {
        // Index 0 is drawn at the bottom in this reversed layout. The list does not scroll to it;
        // call scrollToPosition(0, ...) for that.
        adapter.getItems().add(0, msg);
        adapter.notifyItemInserted(0);
    }

    public void updateMessage(Message msg) {
        // Change the message's fields first, then call this. indexOf compares by identity for
        // Message, so an unknown or copied instance gives -1 and nothing is rebound.
        int index = adapter.getItems().indexOf(msg);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    public void removeMessage(Message msg) {
        // Removes by int index, so only the first occurrence of the instance is removed and
        // notified.
        int index = adapter.getItems().indexOf(msg);
        if (index >= 0) {
            adapter.getItems().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    public void clearMessages() {
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made through it need a matching
     * adapter notify call to show.
     */
    public List<Message> getMessageList() {
        return adapter.getItems();
    }

    /**
     * 设置 RecyclerView 滚动到的位置
     */
    public void scrollToPosition(int position, boolean hasAnim) {
        if (hasAnim) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Doesn't invalidate or rebind. It takes effect only on item views bound later whose holder
     * has not yet been font-flagged.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * invalidate redraws this view but does not rebind rows. The new size reaches each row only
     * when it is bound again, for example after setList.
     */
    public void setTimeTextSize(float timeTextSize) {
        this.timeTextSize = timeTextSize;
        invalidate();
    }

    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        invalidate();
    }

    public void setStatusTextSize(float statusTextSize) {
        this.statusTextSize = statusTextSize;
        invalidate();
    }

    /**
     * Like the other style setters, the new color shows on a row only when it is next bound,
     * because bindMessage reads the field at bind time.
     */
    public void setLeftBubbleLayoutColor(int leftBubbleLayoutColor) {
        this.leftBubbleLayoutColor = leftBubbleLayoutColor;
        invalidate();
    }

    public void setLeftBubbleTextColor(int leftBubbleTextColor) {
        this.leftBubbleTextColor = leftBubbleTextColor;
        invalidate();
    }

    public void setRightBubbleLayoutColor(int rightBubbleLayoutColor) {
        this.rightBubbleLayoutColor = rightBubbleLayoutColor;
        invalidate();
    }

    public void setRightBubbleTextColor(int rightBubbleTextColor) {
        this.rightBubbleTextColor = rightBubbleTextColor;
        invalidate();
    }

    public void setTimeTextColor(int timeTextColor) {
        this.timeTextColor = timeTextColor;
        invalidate();
    }

    public void setTimeBgColor(int timeBgColor) {
        this.timeBgColor = timeBgColor;
        invalidate();
    }

    public void setStatusSuccessTextColor(int statusSuccessTextColor) {
        this.statusSuccessTextColor = statusSuccessTextColor;
        invalidate();
    }

    /**
     * Rows already on screen keep the old fail color until they are rebound, for example through
     * updateMessage.
     */
    public void setStatusFailTextColor(int statusFailTextColor) {
        this.statusFailTextColor = statusFailTextColor;
        invalidate();
    }
}
