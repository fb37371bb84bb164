/*
 * Counts and toggles the checked state of MultiSelect items in a list.
 */
package com.renrobex.base.other;

import java.util.Iterator;
import java.util.List;

public final class MultiSelectUtils {

    public static int countChecked(List<? extends MultiSelect> data) {
        int count = 0;
        for (MultiSelect bean : data) {
            if (bean.isCheck()) {
                ++count;
            }
        }
        return count;
    }

    // 清空时全部取消选中；否则存在未选中项时全选，已全选时全部取消
    public static boolean toggleAll(boolean isClear, List<? extends MultiSelect> data) {
        int checkCount = 0;
        int dataCount = data.size();
        boolean revertCheck;
        if (isClear) {
            revertCheck = false;
        } else {
            // Counts only the leading run of checked items and stops at the first unchecked one,
            // so checkCount equals dataCount only when all items are checked. For example, [true,
            // false, true] gives 1 < 3, so every item becomes checked.
            Iterator<? extends MultiSelect> checkIterator = data.iterator();
            while (checkIterator.hasNext() && checkIterator.next().isCheck()) {
                ++checkCount;
            }
            revertCheck = checkCount < dataCount;
        }

        // The return value is the new state applied to every item; an empty list gives 0 < 0 and
        // returns false.
        Iterator<? extends MultiSelect> setIterator = data.iterator();
        while (setIterator.hasNext()) {
            MultiSelect bean = setIterator.next();
            bean.setCheck(revertCheck);
        }
        return revertCheck;
    }
}
