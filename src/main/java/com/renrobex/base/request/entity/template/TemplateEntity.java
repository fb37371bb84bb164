package com.renrobex.base.request.entity.template;

import com.renrobex.base.constant.Enums;
import java.io.Serializable;

/**
 * 短信/语音/第三方模板
 */
public class TemplateEntity implements Serializable {
    private int id;
    private String title;
    private String content;
    private Enums.TemplateType type;
    private Enums.ExamineStatus examineStatus;
    private String reason;
    private int len;  // 字数
    private int num;  // 计费条数
    private int top;  // 1：置顶
    private int isCustom;  // 1：用户自建模板

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Enums.TemplateType getType() {
        return type;
    }

    public Enums.ExamineStatus getExamineStatus() {
        return examineStatus;
    }

    public String getReason() {
        return reason;
    }

    public int getLen() {
        return len;
    }

    public int getNum() {
        return num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTop() {
        return top == 1;
    }

    public boolean isCustomer() {
        return isCustom == 1;
    }
}
