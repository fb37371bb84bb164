/*
 * Holds one menu entry: the title and icon resource that DragMenuView's binder shows, plus an
 * arbitrary data object that the view never reads, left for callers to attach their own payload.
 */
package com.pelvaren.custom.widget.editablemenu;

public class MenuBean {
    public int iconResId;
    public String title;
    public Object data;
    
    public MenuBean() {
    }
    
    public MenuBean(String title, int icon) {
        this.title = title;
        this.iconResId = icon;
    }
    
    public int getIconResId() {
        return iconResId;
    }
    
    public Object getData() {
        return data;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
    
    public void setData(Object data) {
        this.data = data;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
}
