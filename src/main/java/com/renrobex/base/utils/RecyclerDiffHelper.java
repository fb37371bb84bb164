package com.renrobex.base.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 一个可复用的 RecyclerView DiffUtil 辅助类。
 * <p>
 * 本类封装了 {@link DiffUtil} 的异步计算与主线程派发流程，通过单线程线程池执行比对操作，并处理取消旧任务、
 * 异常兜底等场景。
 * <p>
 * <b>注意事项：</b><br>
 * - 调用 {@link #submitNewList(List, ItemComparator)} 提交新列表，内部自动计算差异；<br>
 * - 严禁在 diff 过程中修改列表引用（应传副本）；<br>
 * - 本类不会自动调用 {@link #release()}，请在 Activity/Fragment 的 onDestroy 中手动释放。
 *
 * <p>
 * <b>典型用例：</b>
 * <pre>{@code
 *   private final RecyclerDiffHelper<Entity> diffHelper;
 *   diffHelper.submitNewList(newList, new RecyclerDiffHelper.ItemComparator<Entity>() {
 *       @Override public boolean isSameItem(@NonNull Entity oldItem, @NonNull Entity newItem) {
 *           return oldItem.getId().equals(newItem.getId());
 *       }
 *       @Override public boolean isSameContent(@NonNull Entity oldItem, @NonNull Entity newItem) {
 *           return oldItem.equals(newItem);
 *       }
 *   });
 *
 *   // 在 Activity/Fragment 的 onDestroy 调用：
 *   diffHelper.release();
 * }</pre>
 *
 * @param <T> 列表元素类型，由 {@link ItemComparator} 判断是否同项及内容是否变化
 */
@SuppressWarnings("ALL")
public class RecyclerDiffHelper<T> {

    /**
     * 弱引用持有 RecyclerView.Adapter，避免内存泄漏。
     */
    public final WeakReference<RecyclerView.Adapter<?>> adapterRef;

    /**
     * 单线程后台执行器，用于计算 diff，避免阻塞主线程。
     */
    public final ExecutorService executor;

    /**
     * 主线程 Handler，用于在主线程执行 UI 更新。
     */
    public final Handler mainHandler;
    /**
     * 列表项缓存，用于比对旧数据
     */
    public final List<T> items = new ArrayList<>();
    /**
     * This flag is set by release() and read on both the caller thread and the main thread. It
     * stops late diff results from touching the adapter.
     */
    public boolean released = false;
    /**
     * 正在进行的 diff 任务，用于中断旧任务
     */
    public Future<?> pendingDiff;
    /**
     * 最近一次提交所用的旧数据快照，只有与之对应的 diff 结果才会派发
     */
    private volatile List<T> latestSnapshot;

    /**
     * 构造方法。
     *
     * @param adapter RecyclerView 的适配器，必须传入非空引用。
     */
    public RecyclerDiffHelper(@NonNull final RecyclerView.Adapter<?> adapter) {
        this.adapterRef = new WeakReference<>(adapter);
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 在主线程上把 diff 结果派发给适配器。
     *
     * @param result diff 结果
     */
    private void dispatchDiff(@NonNull List<T> newList, @NonNull DiffUtil.DiffResult result) {
        // This builds a string and discards it, so it has no effect.
        new StringBuilder().append("dispatching diff, newList=").append(newList.size());
        if (released) {
            return;
        }
        RecyclerView.Adapter<?> adapter = adapterRef.get();
        if (adapter == null) {
            return;
        }
        // This adapter type keeps its own data list, which must match newList before the notify
        // calls. Otherwise the positions would refer to stale data.
        if (adapter instanceof SimpleMultiTypeAdapter) {
            SimpleMultiTypeAdapter ms = (SimpleMultiTypeAdapter) adapter;
            List<Object> list = ms.getItems();
            list.clear();
            list.addAll(newList);
        }
        // 更新缓存
        items.clear();
        items.addAll(newList);
        // 拿到 diff 结果之后，通过回调把变更派发给适配器
        try {
            result.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {// 插入项
                    adapter.notifyItemRangeInserted(position, count);
                }

                @Override
                public void onRemoved(int position, int count) {// 移除项
                    adapter.notifyItemRangeRemoved(position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {// 移动项
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    adapter.notifyItemRangeChanged(position, count, payload);
                }
            });
        } catch (final Exception e) {
            // If dispatching fails, a full refresh keeps the adapter consistent with the data
            // already copied above.
            adapter.notifyDataSetChanged(); // 若 diff 失败则强制刷新
        }
    }

    /**
     * 比较新旧列表，计算 diff。
     *
     * @param oldList    旧列表
     * @param newList    新列表
     * @param comparator 项比较器
     */
    private void computeDiff(@NonNull final List<T> oldList,
                             @NonNull final List<T> newList,
                             @NonNull final ItemComparator<T> comparator) {
        // A task cancelled before it starts exits here. Once calculateDiff begins, it is not
        // interrupted midway.
        if (Thread.interrupted()) {
            return;
        }
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                new StringBuilder().append("getOldListSize").append(oldList.size());
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                new StringBuilder().append("getNewListSize").append(newList.size());
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                // The comparator is called twice per position, once for this discarded string and
                // once for the return value, so it should be free of side effects.
                new StringBuilder().append("areItemsTheSame[").append(oldPos).append("]=")
                        .append(comparator.isSameItem(oldList.get(oldPos), newList.get(newPos)));
                return comparator.isSameItem(oldList.get(oldPos), newList.get(newPos));
            }

            @Override
            public boolean areContentsTheSame(int oldPos, int newPos) {
                new StringBuilder().append("areContentsTheSame[").append(oldPos).append("]=")
                        .append(comparator.isSameContent(oldList.get(oldPos), newList.get(newPos)));
                return comparator.isSameContent(oldList.get(oldPos), newList.get(newPos));
            }
        });
        // post to main thread
        mainHandler.post(() -> {
            if (oldList == latestSnapshot) {
                dispatchDiff(newList, result);
            }
        });
    }

    /**
     * 释放后台资源，必须在不再使用本类时调用。
     * 通常应在 Activity/Fragment onDestroy 中调用。
     */
    public void release() {
        released = true;
        if (pendingDiff != null && !pendingDiff.isDone()) {
            pendingDiff.cancel(true);
        }
        // After shutdownNow, any further submit would be rejected; the released check in
        // submitNewList prevents that.
        executor.shutdownNow();
        // Removes queued dispatches so none run after release.
        mainHandler.removeCallbacksAndMessages(null);
        items.clear();
    }

    /**
     * 提交新的列表，并异步执行 DiffUtil 差异计算，最终通知 Adapter 刷新。
     * 已释放时直接忽略。
     *
     * @param newList    新数据列表，必须非空。
     * @param comparator 数据项比较器，用于比较新旧项是否相同。
     */
    public void submitNewList(@NonNull final List<T> newList,
                              @NonNull final ItemComparator<T> comparator) {
        if (released) {
            return;
        }
        if (pendingDiff != null && !pendingDiff.isDone()) {
            pendingDiff.cancel(true);
        }
        // The snapshot is taken on the caller's thread, so items should only be touched from the
        // main thread. newList itself is not copied and must not change during the diff.
        final List<T> oldListSnapshot = new ArrayList<>(items); // 拷贝旧数据避免并发异常
        latestSnapshot = oldListSnapshot;
        // Each submission cancels the previous unfinished one. Because the executor has a single
        // thread, tasks run in order.
        pendingDiff = executor.submit(() -> computeDiff(oldListSnapshot, newList, comparator));
    }

    /**
     * 返回当前缓存的列表副本。
     *
     * @return 当前 Helper 缓存的数据列表副本。
     */
    public List<T> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * DiffUtil 比较规则接口，定义两个数据项是否“相等”（身份与内容）。
     * 这使得 DiffUtil 可以判断列表变动的实际内容。
     *
     * @param <T> 列表元素类型。
     */
    public interface ItemComparator<T> {

        /**
         * 判断两个数据项是否在逻辑上代表同一个实体。
         * 通常比较唯一标识符（如 ID）。
         *
         * @param oldItem 旧列表项。
         * @param newItem 新列表项。
         * @return true 如果两项视为同一实体。
         */
        boolean isSameItem(@NonNull T oldItem, @NonNull T newItem);

        /**
         * 判断在 {@link #isSameItem} 返回 true 的前提下，
         * 两项数据内容是否完全一致。若不同，DiffUtil 会触发刷新。
         *
         * @param oldItem 旧列表项。
         * @param newItem 新列表项。
         * @return true 表示内容完全一致，无需刷新。
         */
        boolean isSameContent(@NonNull T oldItem, @NonNull T newItem);
    }

}
