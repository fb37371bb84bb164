/*
 * Wraps one int count with only a getter; nothing here sets it.
 */
package com.renrobex.base.request.entity.stockbatch;

import java.io.Serializable;

public class BatchCountEntity implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
