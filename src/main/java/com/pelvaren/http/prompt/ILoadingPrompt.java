package com.pelvaren.http.prompt;

import com.pelvaren.http.exception.ApiException;

/**
 * <p>Des : 提示和请求的接口</p>
 */
public interface ILoadingPrompt {
  /**
   * 显示请求
   */
  void onRequestStart();

  /**
   * 隐藏请求
   */
  void onRequestEnd();

  /**
   * 显示错误信息
   */
  void onErrorOccur(ApiException e);

}
