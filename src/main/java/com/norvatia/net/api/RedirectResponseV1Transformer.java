package com.norvatia.net.api;

import com.norvatia.loho.baselibrary.event.ReLoginEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

/**
 * 解析 HttpResultV1: 成功时发出业务数据 datas, 否则发出带返回码和描述的 ApiException.
 * Threads are not switched here; HttpApiMethods.toSubscribe does that for every request.
 */
public class RedirectResponseV1Transformer<T> implements Observable.Transformer<HttpResultV1<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResultV1<T>> observable) {
        return observable.flatMap(new Func1<HttpResultV1<T>, Observable<T>>() {
            @Override
            public Observable<T> call(HttpResultV1<T> result) {
                // returnCode "0": datas is emitted as it is, null included (calls typed Object
                // often carry none).
                if (result.isSuccess()) {
                    return Observable.just(result.getDatas());
                }
                // Any other code fails with the server's errorMsg. The token codes (1004 renew,
                // 1005 overdue) land here too: TokenInterceptor has already refreshed the token
                // and retried once, so a 1005 reaching this point means the retry failed as well.
                // 1004: the token was renewed elsewhere, so this login is no longer valid
                if (result.isRenew()) {
                    EventBus.getDefault().post(new ReLoginEvent());
                }
                return Observable.error(new ApiException(result.returnCode, result.getMsg()));
            }
        });
    }
}
