// Stand-in for iFlytek MSC (com.iflytek.cloud, not served): result code of creating a recognizer.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
