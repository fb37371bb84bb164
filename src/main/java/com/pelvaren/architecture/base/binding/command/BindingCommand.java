package com.pelvaren.architecture.base.binding.command;

/**
 * 供 DataBinding 调用的命令，执行时调用传入的动作
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
