/*
 * Adapts an OkHttp Response to the HttpResponse interface: the status code and content length are
 * captured at construction, while the body text is read on the first readBody call and cached for
 * later calls.
 */
package com.tencent.open.response;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

class HttpResponseReader implements HttpResponse
{
  private String body = null;

  private int contentLength = 0;

  private Response response = null;

  private int statusCode = 0;

  private int type;

  public HttpResponseReader(Response response, int type)
  {
    this.response = response;
    this.type = type;
    this.statusCode = this.response.code();
    ResponseBody responseBody = this.response.body();
    // OkHttp reports -1 when the length is unknown, and the value is narrowed to int; with no body
    // it stays 0.
    if (responseBody != null)
      this.contentLength = ((int)responseBody.contentLength());
  }

  @Override
  public int getContentLength()
  {
    return this.contentLength;
  }

  @Override
  public int getStatusCode()
  {
    return this.statusCode;
  }

  @Override
  public int getType()
  {
    return this.type;
  }

  @Override
  public String readBody()
    throws IOException
  {
    if (this.body == null)
    {
      ResponseBody responseBody = this.response.body();
      if (responseBody != null)
        this.body = responseBody.string();
      // A missing body is cached as an empty string, so later calls do not read the response
      // again.
      if (this.body == null)
        this.body = "";
    }
    return this.body;
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + '@' + this.hashCode() + this.body + this.statusCode + this.type + this.contentLength;
  }
}
