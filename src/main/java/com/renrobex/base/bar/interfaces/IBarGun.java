package com.renrobex.base.bar.interfaces;

/**
 * 统一扫码接口。
 * <ul>
 *   <li>{@link #setScanResultListener} — 设置/清除结果回调</li>
 *   <li>{@link #pause} — 暂停扫码</li>
 *   <li>{@link #register} — 注册扫码器</li>
 *   <li>{@link #unRegister} — 注销扫码器</li>
 * </ul>
 */
public interface IBarGun {

    /**
     * 设置扫码结果监听器。
     *
     * @param scanResultListener 扫码结果回调
     */
    void setScanResultListener(ScanResultListener scanResultListener);

    /**
     * 暂停扫码活动。
     *
     * @see #register()
     */
    void pause();

    /**
     * 注册扫码器。
     *
     * @see #unRegister()
     */
    void register();

    /**
     * 注销扫码器。
     *
     * @see #register()
     */
    void unRegister();
}
