package com.pelvaren.architecture.base.binding.command;

/**
 * 无参数的绑定动作
 */
public interface BindingAction {
    void call();
}
