/*
 * Maps each item by its runtime type. A BaseResponse flagged isForwardAsException is thrown as a
 * BusinessException carrying its error code, message and the response, and other BaseResponses
 * pass through unchanged. A Gson JsonElement becomes its JSON string, and a ResponseBody is read
 * fully into a String. Anything else is returned unchanged, and every cast to R is unchecked.
 */
package com.pelvaren.http.resultFunction;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelvaren.http.entity.BaseResponse;
import com.pelvaren.http.exception.BusinessException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * <p>Des : 根据服务器返回的code码判断数据</p>
 * 强制将code不为正常的code转化为异常code
 */
public class ServerResultFunction<T, R> implements Function<T, R> {

  @Override
  @SuppressWarnings("unchecked")
  public R apply(@NonNull T baseResponse) throws Exception {
    if (baseResponse instanceof BaseResponse) {
      BaseResponse response = (BaseResponse) baseResponse;
      if (response.isForwardAsException()) {
        throw new BusinessException(response.getErrorCode(), response.getErrorMessage(), response);
      } else {
        return (R) baseResponse;
      }
    } else if (baseResponse instanceof JsonElement) {
      //JsonElement 转为 JSON 字符串返回
      return (R) new Gson().toJson(baseResponse);
    } else if (baseResponse instanceof ResponseBody){
      //支持用户直接获取响应Response Body
      return (R) ((ResponseBody) baseResponse).string();
    } else {
      return (R) baseResponse;
    }
  }
}
