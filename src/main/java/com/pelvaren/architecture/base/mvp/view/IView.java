/*
 * Callbacks a presenter uses to show loading state and messages.
 */
package com.pelvaren.architecture.base.mvp.view;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void showDefaultMsg(String msg);

    void showErrorMsg(String msg);
}
