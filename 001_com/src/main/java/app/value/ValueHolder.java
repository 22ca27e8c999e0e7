package app.value;

/**
 * 封装一个值。
 * 
 * @param <T>
 *            封装的值的类型。
 * 
 */
public interface ValueHolder<T> {

	/**
	 * 获取当前值。
	 */
	T getValue();

	/**
	 * 赋值。
	 * 
	 * @param data
	 *            赋值。
	 */
	void setValue(T data);
}
