package app.reactive;

/**
 * 反应式发布者.
 *
 * @param <T> 事件类型
 */
public interface Publisher<T> {
    /**
     * 注册一个观察者
     *
     * @param s 观察者
     */
    void subscribe(Subscriber<? super T> s);
}
