package com.renrobex.base.callback;

/**
 * Single-method action callback that takes no arguments and returns nothing.
 */
public interface LogicRunable {
    void run();
}
