/*
 * Mutable holder that pairs a reflected Method with the target object to invoke it on and an array
 * of NetWorkState values. states starts with all three values until setStates replaces it, and
 * setStates keeps the given array itself rather than a copy.
 */
package com.pelvaren.common.net;

import java.lang.reflect.Method;

/**
 * Describe: 利用反射技术实现方法的动态调用,最终调用的方法
 */
public class NetWorkStateReceiverMethod {

    public Method method;

    public NetWorkState[] states = {NetWorkState.GPRS, NetWorkState.WIFI, NetWorkState.NONE};

    public Object target;

    public Method getMethod() {
        return method;
    }

    public NetWorkState[] getStates() {
        return states;
    }

    public Object getTarget() {
        return target;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setStates(NetWorkState[] netWorkState) {
        this.states = netWorkState;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
