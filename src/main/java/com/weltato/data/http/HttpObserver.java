package com.weltato.data.http;

import io.reactivex.Observer;

/**
 * 网络请求结果的观察者
 */

public  interface HttpObserver<T>  extends Observer<T> {

}
