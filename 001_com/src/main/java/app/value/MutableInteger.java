package app.value;

/**
 * 可变 Integer。
 * 
 */
public class MutableInteger extends Number implements
		Comparable<MutableInteger>, ValueHolder<Number> {

	private static final long serialVersionUID = 512176391864L;

	private int value;

	/**
	 * 构造器。
	 */
	public MutableInteger() {
		super();
	}

	/**
	 * 构造器。
	 * 
	 * @param value
	 *            值。
	 */
	public MutableInteger(final int value) {
		super();
		this.value = value;
	}

	/**
	 * 构建器。
	 * 
	 * @param value
	 *            值。
	 */
	public MutableInteger(final Number value) {
		super();
		// A fractional value is truncated by intValue, so 2.9 stores 2. A null argument throws.
		this.value = value.intValue();
	}

	/**
	 * 构造器。
	 * 
	 * @param value
	 *            值。
	 * @throws NumberFormatException
	 *             格式错误。
	 */
	public MutableInteger(final String value) throws NumberFormatException {
		super();
		this.value = Integer.parseInt(value);
	}

	/**
	 * 增加。
	 * 
	 * @param operand
	 *            增益值。
	 */
	public void add(final int operand) {
		// Overflow wraps like plain int arithmetic: Integer.MAX_VALUE plus 1 gives
		// Integer.MIN_VALUE.
		value += operand;
	}

	/**
	 * 增加。
	 * 
	 * @param operand
	 *            增益值。
	 */
	public void add(final Number operand) {
		value += operand.intValue();
	}

	/**
	 * 比较。
	 */
	@Override
	public int compareTo(final MutableInteger other) {
		final int anotherVal = other.value;
		// This compares rather than subtracts, so Integer.MIN_VALUE against 1 still orders
		// correctly without overflow.
		return (value < anotherVal ? -1 : (value == anotherVal ? 0 : 1));
	}

	/**
	 * 递减。
	 */
	public void decrement() {
		value--;
	}

	/**
	 * 获取 double 型当前值。
	 */
	@Override
	public double doubleValue() {
		return value;
	}

	/**
	 * 相等。
	 */
	@Override
	public boolean equals(final Object other) {
		// Only another MutableInteger can be equal, never an Integer holding the same number.
		return other instanceof MutableInteger && value == ((MutableInteger) other).intValue();
	}

	/**
	 * 获取 float 型当前值。
	 */
	@Override
	public float floatValue() {
		return value;
	}

	/**
	 * 获取当前值。
	 */
	@Override
	public Integer getValue() {
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Returning the value keeps equal instances hashing alike. Since the value can change, a
		// key changed while in a hash set or map is lost.
		return value;
	}

	/**
	 * 递增。
	 */
	public void increment() {
		value++;
	}

	/**
	 * 获取 int 型当前值。
	 */
	@Override
	public int intValue() {
		return value;
	}

	/**
	 * 获取 long 型当前值。
	 */
	@Override
	public long longValue() {
		return value;
	}

	/**
	 * 赋值。
	 * 
	 * @param value
	 *            赋值。
	 */
	public void setValue(final int value) {
		this.value = value;
	}

	/**
	 * 赋值。
	 * 
	 * @param value
	 *            赋值。
	 */
	@Override
	public void setValue(final Number value) {
		this.value = value.intValue();
	}

	/**
	 * 减少。
	 * 
	 * @param operand
	 *            减少值。
	 */
	public void subtract(final int operand) {
		this.value -= operand;
	}

	/**
	 * 减少。
	 * 
	 * @param operand
	 *            减少值。
	 */
	public void subtract(final Number operand) {
		this.value -= operand.intValue();
	}

	/**
	 * 转换至 Integer 包装类。
	 * 
	 * @return 当前属性构造的 Integer 包装类。
	 */
	public Integer toInteger() {
		return Integer.valueOf(intValue());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
