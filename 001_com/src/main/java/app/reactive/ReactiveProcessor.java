package app.reactive;

/**
 * 反应的处理器
 * <p> 集订阅者和发布者功能于一体。
 *
 * @param <T> 特定订阅
 * @param <R> 特定公布
 */
public interface ReactiveProcessor<T, R> extends Subscriber<T>, Publisher<R> {
}
