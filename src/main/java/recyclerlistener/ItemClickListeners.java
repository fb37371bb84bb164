/*
 * Static click hooks for a list item through its holder, for an item by parent and position, and
 * for a footer. All three bodies are empty, so clicks routed here have no effect.
 */
package recyclerlistener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

public final class ItemClickListeners {
    public static void onHolderItemClick(OnItemClickListener listener, View v, @NonNull BaseBindViewHolder holder) {
    }

    public static void onGroupItemClick(OnItemClickListener listener, ViewGroup parent, View v, int position) {
    }

    public static void onFooterClick(OnItemClickListener listener, @NonNull Object footerObject, @NonNull View v) {
    }

}
