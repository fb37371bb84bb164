package editlistener;

import com.pelvaren.custom.widget.edittext.OnEditListener;

/**
 * @Description 提供 {@link OnEditListener} 的默认实现
 */
public final class EditListenerHelper {

    /**
     * 完成编辑：默认不处理
     */
    public static void handleEditFinished(OnEditListener onEditListener) {

    }
}
