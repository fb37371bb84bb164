/*
 * Called once the bean's edits are done; DbBeanUtils then writes it back.
 */
package com.pelvaren.common.upload.upload.update;

public interface IUpdateBeanListener {

    void proceed();
}
