package com.pelvaren.http.response;

import com.pelvaren.http.entity.BaseResponse;

/**
 * <p>Des : 响应拦截统一处理</p>
 */
@Deprecated
public interface IResponseFilter {

  /**
   * 返回true,交给用户处理
   */
  boolean filterResponse(BaseResponse response);


  /**
   * 返回true,交给baseObserver处理
   */
  boolean filterResponseMessage(BaseResponse baseResponse, String message);

  /**
   * 返回true,交给用户处理
   */
  boolean filterException(Throwable error);
}
