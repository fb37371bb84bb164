/*
 * A function entry with a title and an icon given in one of two ways: a drawable name resolved on
 * each call, or an id stored directly. Each constructor fills only one of the two, leaving the
 * other null or 0.
 */
package com.renrobex.base.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IdRes;

import com.pelvaren.architecture.base.entity.BaseEntity;

public class FunctionEntity extends BaseEntity {
    private String iconImageName;

    /**
     * Filled only by the (String, int) constructor; it is 0 when the name-based constructor is
     * used.
     */
    @IdRes
    private int iconId;

    private String title;

    @Deprecated(since = "19")
    public FunctionEntity(String title, String iconImageName) {
        this.title = title;
        this.iconImageName = iconImageName;
    }

    @Deprecated(since = "19")
    public int getIconImageId(Context context) {
        // Returns 0 for a null context or an empty name. Otherwise the name is looked up as a
        // drawable in the app's own package, and getIdentifier also gives 0 when no such drawable
        // exists.
        if (context == null || TextUtils.isEmpty(iconImageName)) {
            return 0;
        } else {
            String packageName = context.getPackageName();
            return context.getResources().getIdentifier(iconImageName, "drawable", packageName);
        }
    }

    public FunctionEntity(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconImageName() {
        return iconImageName;
    }

    public String getTitle() {
        return title;
    }

    public void setIconImageName(String iconImageName) {
        this.iconImageName = iconImageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
