package app.reactive;

/**
 * 反应式订阅者.
 *
 * @param <T> 特定Publisher的事件类型
 */
public interface Subscriber<T> {

    /**
     * 订阅建立时的通知。
     * @param n 本次订阅
     */
    void onSubscribe(Subscription n);

    /**   从Publisher接收一个项目的通知。 */
    void onNext(T t);

    /** 处理过程中遇到错误时的通知。 */
    void onError(Throwable t);

    /**
     * Terminal signal: no further onNext is expected once the Publisher completes.
     */
    void onComplete();
}
