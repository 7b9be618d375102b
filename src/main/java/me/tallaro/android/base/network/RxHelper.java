/*
 * Unwraps server response envelopes for RxJava chains. handleResult gives a transformer that
 * flatMaps each BaseType. A positive retType emits its data, while any other retType turns the ret
 * list of "CODE::message" strings into an error: one of two session exceptions, or a plain
 * Exception. The stream subscribes on the io scheduler and delivers on the Android main thread.
 */
package me.tallaro.android.base.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tallaro.android.base.network.exception.SessionConfictException;
import me.tallaro.android.base.network.exception.SessionTimeException;

public class RxHelper {

    /**
     * 处理网络数据的转换
     * BaseType<T> 转成 T
     * 以及线程的切换
     */
    public static <T> ObservableTransformer<BaseType<T>, T> handleResult() {
        return new ObservableTransformer<BaseType<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseType<T>> tBaseType) {
                return tBaseType.flatMap(new Function<BaseType<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseType<T> resend) {
                        if (resend.getRetType() > 0) {// 表示请求数据成功
                            return createData(resend.getData());
                        } else {
                            List<String> errcode = resend.getRet();
                            // Entries are checked in order, and the first whose code part matches
                            // a session code wins. For example, "FAIL_SYS_SESSION_EXPIRED::please
                            // login" gives SessionTimeException("please login").
                            for (String s : errcode) {
                                String[] str = s.split("::");
                                if (str.length > 0) {
                                    if ("FAIL_SYS_SESSION_EXPIRED".equals(str[0])) {//session过期
                                        return Observable.error(new SessionTimeException(str[1]));
                                    } else if ("FAIL_SYS_SESSION_EXPIRED_LENGTH".equals(str[0])) {
                                        //其他端登陆
                                        return Observable.error(new SessionConfictException(str[1]));
                                    }
                                }
                            }
                            // The whole first entry is kept, "::" included, so RxSubscribe.onError
                            // can split it. For example, "E01::bad input" later becomes code E01
                            // and message "bad input".
                            return Observable.error(new Exception(errcode.get(0)));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 生成一个Observable用来发送数据
     */
    private static <T> Observable<T> createData(final T data) {
        // Emits the payload once and then completes. In RxJava 2 a null payload reaches
        // subscribers as a NullPointerException error instead of an item.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    e.onNext(data);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }
}
