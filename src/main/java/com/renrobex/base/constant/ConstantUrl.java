/*
 * Holds web addresses as String constants: server bases for development, release and production,
 * remote pages and pages packaged in the app's assets. The release, production and protocol-host
 * constants hold the same string. Some pairs share one page, such as the express authorization
 * page and the authorization description, so changing one does not change the other.
 */
package com.renrobex.base.constant;

/**
 * Interface fields are public static final compile-time constants, so the compiler copies these
 * strings into the classes that use them.
 */
public interface ConstantUrl {

    /**
     * 开发地址
     */
    String URL_DEV = "http://dev.station.example:81";

    /**
     * 发布地址
     */
    String URL_RELEASE = "https://station.example";

    /**
     * 正式地址
     */
    String URL_PRODUCTION = "https://station.example";
    /**
     * 下载页
     */
    String URL_DOWNLOAD = "https://station.example/file/app/download.html";
    /**
     * web连接页
     */
    String URL_WEB_DOWNLOAD_LIST = "https://station.example/file/downloadlist/index.html";
    /**
     * 内置web连接页
     */
    String URL_LOCAL_DOWNLOAD_LIST = "file:///android_asset/downloadlist/index.html";
    /**
     * 邀请赚钱
     */
    String URL_INVITE = "https://station.example/file/benefit/invite/index.html?put_token=1";
    /**
     * 登录协议
     */
    String URL_LOCAL_PROTOCOL = "file:///android_asset/ysxy.html";
    /**
     * This protocol host is a separate constant from the release and production bases, even though
     * it holds the same value.
     */
    String URL_PROTOCOL_HOST = "https://station.example";
    /**
     * Joining two constants is itself a compile-time constant; it ends in a query parameter that
     * is still empty, so callers append a file name, and nothing here encodes that name.
     */
    String URL_PROTOCOLS = URL_PROTOCOL_HOST + "/station/api/file/protocols?fileName=";
    /**
     * 快递公司授权书 web
     */
    String URL_EXPRESS_AUTHORIZATION = "https://station.example/file/agreement.html";
    /**
     * 授权说明
     */
    String URL_AUTHORIZATION_DESC = "https://station.example/file/agreement.html";
    /**
     * 海丝单部分电子面单
     */
    String URL_TEMPLATE_DECLARATION = "https://station.example/file/template_declaration.html";
    /**
     * 注销
     */
    String URL_CANCELLATION_AGREEMENT = "https://station.example/file/cancellation_agreement.html";
    /**
     * 盘库说明
     */
    String URL_STOCKTAKE_DESC = "https://station.example/file/stocktake_desc.html";
    /**
     * 实名认证
     */
    String URL_REAL_NAME_AGREEMENT = "https://station.example/file/real_name_authentication_agreement.html";
}
