package com.renrobex.mine.bean;

/**
 * 意见反馈图片：checked为true的一项是“添加图片”按钮，其余为已选图片的本地路径
 */
public class FeedbackImageEntity {
    private boolean checked;
    private String path;

    public FeedbackImageEntity() {
    }

    public FeedbackImageEntity(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
