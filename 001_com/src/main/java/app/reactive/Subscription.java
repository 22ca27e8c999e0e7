package app.reactive;

/**
 * 管理订阅的消息"流"
 * 讯息且提供对该数据要求。
 */
public interface Subscription {

    /**
     * 向Publisher请求更多项
     * @param n 要求更多
     */
    void request(long n);

    /**  取消订阅。 */
    void cancel();
}
