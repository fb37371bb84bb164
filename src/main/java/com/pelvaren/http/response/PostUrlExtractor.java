/*
 * Finds a no-argument method by name on the given class and returns the path from its Retrofit
 * @POST annotation. Returns null if no such method exists or it has no @POST; lookup errors are
 * logged.
 */
package com.pelvaren.http.response;

import com.pelvaren.http.utils.RequestUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import retrofit2.http.POST;

/**
 * 以 POST方式请求，获取到地址 postUrl
 */
public class PostUrlExtractor {
  public static String findPostUrl(Class<?> apiClass, String method) {
    try {
      Method targetMethod = apiClass.getDeclaredMethod(method);
      Annotation[] annotations = targetMethod.getDeclaredAnnotations();
      for (Annotation annotation : annotations) {
        if (annotation.annotationType() == POST.class) {
          return ((POST) annotation).value();
        }
      }
    } catch (Exception e) {
      RequestUtils.e(e);
    }
    return null;
  }
}
