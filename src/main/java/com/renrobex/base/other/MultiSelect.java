/*
 * Lets list items expose a checked flag to the multi-select helpers.
 */
package com.renrobex.base.other;

public interface MultiSelect {

    boolean isCheck();

    void setCheck(boolean check);
}
