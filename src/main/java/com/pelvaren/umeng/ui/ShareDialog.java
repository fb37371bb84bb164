/*
 * Bottom-anchored share sheet that shows a four-column grid of share targets and sends a tap to
 * either a local action or a UMeng share. Builder gathers the content into one ShareAction, along
 * with a listener and a close style. create() builds the dialog and then injects those three
 * values. The constructor picks the grid entries from the ShareStyle. The click handler reads the
 * injected fields only at tap time, so it can be wired before they are set. ShareAdapter holds the
 * ShareBean list and forwards row clicks through OnItemClickListener.
 */
package com.pelvaren.umeng.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.pelvaren.library.R;
import com.pelvaren.umeng.Platform;
import com.pelvaren.umeng.UmengClient;
import com.pelvaren.umeng.UmengShare;
import com.pelvaren.umeng.ui.dialog.SimpleBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends SimpleBaseDialog {

    /**
     * Used for the screen width, the clipboard service and the grid layout manager, and passed as
     * the host to UmengClient.share.
     */
    private final Activity activity;
    private final ShareAdapter mAdapter;
    private final ShareStyle shareStyle;

    private final RecyclerView mRecyclerView;
    /**
     * Assigned by Builder.create after construction; the copy-link entry reads its media URL from
     * here at tap time.
     */
    private ShareAction mShareAction;
    /**
     * AUTO dismisses after any tap on an entry and MANUAL keeps the dialog open; when this is
     * null, as for a dialog built without Builder, taps never dismiss.
     */
    private ShareCloseStyle closeStyle;

    /**
     * Receives success for the download and copy entries and is handed to UmengClient.share for
     * the rest; may be null.
     */
    @Nullable
    private UmengShare.OnShareListener mListener;


    public ShareDialog(@NonNull Activity context, ShareStyle shareStyle) {
        super(context);
        // The content view must be set before findViewById further down, or the grid lookup
        // returns null.
        setContentView(R.layout.share_dialog);
        this.activity = context;

        // A null style falls back to WECHAT, which gives the two WeChat entries.
        if (shareStyle == null) {
            shareStyle = ShareStyle.WECHAT;
        }

        this.shareStyle = shareStyle;

        // Anchors the window and sets its width; this touches only window attributes, not the
        // content.
        initLocation();

        final List<ShareBean> datas = new ArrayList<>();

        // Entries fill the grid row by row in the order they are added here; ALL adds five, so the
        // copy-link entry wraps alone onto a second row of the four-column grid.
        switch (shareStyle) {

            //分享到朋友圈,微信好友
            case WECHAT:
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_wechat_ic),
                        context.getResources().getString(R.string.share_platform_wechat), Platform.WECHAT));
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_moment_ic),
                        context.getResources().getString(R.string.share_platform_moment), Platform.CIRCLE));

                break;

            //分享朋友圈,微信好友,保存本地
            case WECHAT_LOCAL:

                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_wechat_ic),
                        context.getResources().getString(R.string.share_platform_wechat), Platform.WECHAT));
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_moment_ic),
                        context.getResources().getString(R.string.share_platform_moment), Platform.CIRCLE));
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_download_ic),
                        context.getResources().getString(R.string.share_platform_local), Platform.LOCAL_DOWNLOAD));

                break;

            //分享到微信,QQ 朋友圈动态,复制链接
            case ALL:

                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_wechat_ic),
                        context.getResources().getString(R.string.share_platform_wechat), Platform.WECHAT));
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_moment_ic),
                        context.getResources().getString(R.string.share_platform_moment), Platform.CIRCLE));


                // Sets the Tencent SDK's permission-granted flag; only the ALL style, the one that
                // lists QQ targets, does this.
                Tencent.setIsPermissionGranted(true);
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_qq_ic),
                        context.getResources().getString(R.string.share_platform_qq), Platform.QQ));
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_qzone_ic),
                        context.getResources().getString(R.string.share_platform_qzone), Platform.QZONE));
                datas.add(new ShareBean(ContextCompat.getDrawable(context, R.drawable.share_link_ic),
                        context.getResources().getString(R.string.share_platform_link), Platform.LOCAL_COPY));

                break;

            // All three ShareStyle values have a case above, and any other would leave the grid
            // empty.
            default:
                break;
        }

        mAdapter = new ShareAdapter(context, datas);
        mAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            ShareBean item = mAdapter.getItem(position);
            // getItem returns null only when the adapter has no list.
            if (item == null) return;

            if (item.sharePlatform != null) {
                switch (item.sharePlatform) {
                    // Nothing is saved here; the entry only reports success, so the listener must
                    // do the saving.
                    case LOCAL_DOWNLOAD:
                        if (mListener != null) {
                            mListener.onSucceed(item.sharePlatform);
                        }
                        break;
                    case LOCAL_COPY:
                        // Copies the media URL as plain text labelled url; with text-only content
                        // nothing is copied, but success is still reported.
                        ClipboardManager clipboardManager = ContextCompat.getSystemService(activity, ClipboardManager.class);
                        if (clipboardManager != null && mShareAction.getShareContent().mMedia != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("url", mShareAction.getShareContent().mMedia.toUrl()));
                        }
                        if (mListener != null) {
                            mListener.onSucceed(item.sharePlatform);
                        }

                        break;
                    default:
                        // 分享
                        UmengClient.share(activity, item.sharePlatform, mShareAction, mListener);
                        break;
                }
            }
            // Dismissal happens after the dispatch, and also for an entry whose platform is null.
            if (ShareCloseStyle.AUTO == closeStyle) {
                dismiss();
            }
        });

        // Without this id in share_dialog the dialog shows no targets, although the adapter is
        // still built.
        mRecyclerView = findViewById(R.id.rv_share_list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * getRealSize includes system decoration such as the navigation bar, so this is the full
     * display width in the current orientation, e.g. 1080 on a 1080x2400 portrait screen. The -1
     * returned without a WindowManager equals MATCH_PARENT when used as a LayoutParams width.
     */
    private int getScreenWidth(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return -1;
        final Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    private void initLocation() {

        Window dialogWindow = getWindow();
        if (dialogWindow == null) return;

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width set here lets the bottom sheet span the screen edge to edge.
        lp.width = getScreenWidth(activity);
        dialogWindow.setAttributes(lp);
    }

    /**
     * The ShareAction is created in the constructor, so all content setters on one builder write
     * into that same action.
     */
    public static final class Builder {

        private final Activity activity;
        @Nullable
        private UmengShare.OnShareListener mListener;
        private final ShareStyle shareStyle;
        /**
         * Defaults to AUTO; setCloseStyle ignores null, so this field never becomes null.
         */
        private ShareCloseStyle closeStyle = ShareCloseStyle.AUTO;

        private final ShareAction mShareAction;

        public Builder(Activity activity, ShareStyle shareStyle) {
            this.activity = activity;
            this.shareStyle = shareStyle;
            mShareAction = new ShareAction(activity);
        }

        /**
         * The dialog is built first and its fields are filled in afterwards, which works because
         * the click handler reads them only at tap time. Calling create twice gives two dialogs
         * that share one ShareAction.
         */
        public ShareDialog create() {

            ShareDialog dialogFragment = new ShareDialog(activity, shareStyle);

            dialogFragment.mShareAction = mShareAction;
            dialogFragment.mListener = mListener;
            dialogFragment.closeStyle = closeStyle;

            return dialogFragment;
        }

        /**
         * Builds a web link card. When imageUrl is null or empty the drawable resId becomes the
         * thumbnail; otherwise the thumbnail is loaded from the URL.
         */
        public Builder setShareData(String url, String title, String description, String imageUrl, int resId) {
            final UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            if (TextUtils.isEmpty(imageUrl)) {
                web.setThumb(new UMImage(activity, resId));
            } else {
                web.setThumb(new UMImage(activity, imageUrl));
            }

            mShareAction.withMedia(web);

            return this;
        }

        /**
         * 设置内容为微信小程序
         */
        public Builder setShareMin(UMMin videoPath) {
            mShareAction.withMedia(videoPath);
            return this;
        }

        /**
         * 设置内容为QQ小程序
         */
        public Builder setShareMin(UMQQMini videoPath) {
            mShareAction.withMedia(videoPath);
            return this;
        }

        public Builder setShareImage(UMImage umImage) {
            mShareAction.withMedia(umImage);
            return this;
        }

        public Builder setShareLink(UMWeb umWeb) {
            mShareAction.withMedia(umWeb);
            return this;
        }

        public Builder setShareMusic(UMusic umusic) {
            mShareAction.withMedia(umusic);
            return this;
        }

        public Builder setShareVideo(UMVideo umVideo) {
            mShareAction.withMedia(umVideo);
            return this;
        }

        /**
         * Sets the text through withText, separately from the media setters.
         */
        public Builder setShareText(String text) {
            mShareAction.withText(text);
            return this;
        }

        public Builder setShareEmoji(UMEmoji emoji) {
            mShareAction.withMedia(emoji);
            return this;
        }

        public Builder setCloseStyle(ShareCloseStyle closeStyle) {
            if (closeStyle != null) {
                this.closeStyle = closeStyle;
            }
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener mListener) {
            this.mListener = mListener;
            return this;
        }

    }

    /**
     * Adapter over a mutable ShareBean list. The list passed in is stored as is, and each mutator
     * sends the matching notify call so the grid animates the change.
     */
    public static class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

        private final Context mContext;
        @Nullable
        private OnItemClickListener mItemClickListener;
        @Nullable
        private SparseArray<OnChildClickListener> mChildClickListeners;
        /**
         * Passed to click listeners as their recycler view argument; while it is non-null,
         * checkRecyclerViewState refuses listener changes.
         */
        private RecyclerView mRecyclerView;
        private List<ShareBean> data;

        public ShareAdapter(Context context, List<ShareBean> list) {
            this.mContext = context;
            this.data = list;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ShareBean item = data.get(position);
            holder.mImageView.setImageDrawable(item.shareIcon);
            holder.mTextView.setText(item.shareName);
        }

        /**
         * Throws whenever a RecyclerView reference is held, so listeners can only be registered
         * before that.
         */
        private void checkRecyclerViewState() {
            if (this.mRecyclerView != null)
                throw new IllegalStateException("are you ok?");
        }

        /**
         * Must be called before any holder is created, because a ViewHolder attaches its click
         * handler only if this listener is already set.
         */
        public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
            checkRecyclerViewState();
            this.mItemClickListener = listener;
        }

        /**
         * Listeners are keyed by view id, and registering the same id again replaces the earlier
         * listener.
         */
        public void setOnChildClickListener(@IdRes int id, @Nullable OnChildClickListener listener) {
            checkRecyclerViewState();
            if (this.mChildClickListeners == null)
                this.mChildClickListeners = new SparseArray<>();
            this.mChildClickListeners.put(id, listener);
        }

        /**
         * 在指定的位置添加一个条目
         *
         * @param index 位置
         * @param item  新的条目数据
         */
        public void addItem(@IntRange(from = 0) int index, @NonNull ShareBean item) {
            // An index past the end appends instead: with 3 items and index 7, the item goes to
            // position 3 and notifyItemInserted(3) is sent, so the notified position matches the
            // real one.
            if (data == null)
                data = new ArrayList<>();
            if (index < data.size()) {
                data.add(index, item);
            } else {
                data.add(item);
                index = data.size() - 1;
            }
            notifyItemInserted(index);
        }

        /**
         * 添加一个条目
         */
        public void addItem(@NonNull ShareBean item) {
            // Appending is addItem at data.size(), which takes the append branch of the indexed
            // overload.
            if (data == null)
                data = new ArrayList<>();
            addItem(data.size(), item);
        }

        /**
         * 在指定的位置移除一个条目
         *
         * @param index 位置
         */
        public void removeItem(@IntRange(from = 0) int index) {
            // Removes by position and notifies that same position so the removal animates.
            data.remove(index);
            notifyItemRemoved(index);
        }

        /**
         * 移除一个条目
         */
        public void removeItem(@NonNull ShareBean item) {
            // ShareBean defines no equals here, so the match is by identity; an item not in the
            // list (-1) is ignored.
            int position = data.indexOf(item);
            if (position != -1)
                removeItem(position);
        }

        /**
         * 修改一个条目
         *
         * @param index 位置
         * @param item  新的条目数据
         */
        public void setItem(@IntRange(from = 0) int index, @NonNull ShareBean item) {
            if (data == null)
                data = new ArrayList<>();
            // Replaces the entry in place and notifies only that position.
            data.set(index, item);
            notifyItemChanged(index);
        }

        /**
         * 获取一个条目
         *
         * @param index 位置
         */
        public ShareBean getItem(@IntRange(from = 0) int index) {
            // Returns null only when there is no list; an index out of range is left to the List.
            if (data == null) {
                return null;
            }
            return data.get(index);
        }

        /**
         * 是否包含某个条目
         */
        public boolean containsItem(ShareBean item) {
            // Returns false for a null list or a null item instead of throwing.
            return data != null && item != null && data.contains(item);
        }

        public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView mImageView;
            private final TextView mTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mImageView = itemView.findViewById(R.id.iv_share_image);
                mTextView = itemView.findViewById(R.id.tv_share_text);
                // The click handler is attached once, here; a listener set after this holder
                // exists never receives its clicks.
                if (mItemClickListener != null) {
                    itemView.setOnClickListener(this);
                }
            }

            public final View getItemView() {
                return itemView;
            }

            @Override
            public void onClick(View v) {
                // The position is checked against the item count, so a tap on a row with no
                // position (-1) or a stale one is dropped.
                int position = getLayoutPosition();
                if (position >= 0 && position < getItemCount()) {
                    // The row view goes to the item listener; any other view goes to the child
                    // listener registered for its id.
                    if (v == getItemView()) {
                        if (mItemClickListener != null)
                            mItemClickListener.onItemClick(mRecyclerView, v, position);
                    } else {
                        if (mChildClickListeners != null) {
                            OnChildClickListener childClickListener = mChildClickListeners.get(v.getId());
                            if (childClickListener != null)
                                childClickListener.onChildClick(mRecyclerView, v, position);
                        }
                    }
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    /**
     * Immutable grid entry; its constructor is private, so only ShareDialog creates entries.
     */
    public static class ShareBean {

        public final Drawable shareIcon;
        public final String shareName;
        public final Platform sharePlatform;

        private ShareBean(Drawable shareIcon, String shareName, Platform shareType) {
            this.shareIcon = shareIcon;
            this.shareName = shareName;
            this.sharePlatform = shareType;
        }
    }


    /**
     * Selects the grid entries: WECHAT gives 2, WECHAT_LOCAL 3 and ALL 5.
     */
    public enum ShareStyle {
        ALL,
        WECHAT,
        WECHAT_LOCAL;
    }

    /**
     * Whether a tap on an entry dismisses the dialog (AUTO) or leaves it open (MANUAL).
     */
    public enum ShareCloseStyle {
        AUTO,
        MANUAL
    }

    /**
     * Returns the root inflated from share_dialog when the window's content frame has exactly one
     * child; otherwise it returns the frame itself, which is null if the frame is not found.
     */
    public View getContentView() {
        View view = findViewById(android.R.id.content);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() == 1) {
                return viewGroup.getChildAt(0);
            }
        }
        return view;
    }

}
