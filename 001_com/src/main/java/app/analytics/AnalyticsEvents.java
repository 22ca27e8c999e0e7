package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The page and event methods here are empty, so nothing is reported. Only the process-kill,
 * session and exception settings reach MobclickAgent.
 */
public class AnalyticsEvents {

	/**
	 * 空实现, 不做任何统计。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void onResume(final Context context) {
	}

	/**
	 * 空实现, 不做任何统计。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void onPause(final Context context) {
	}

	/**
	 * 空实现, 不做任何设置。
	 */
	public static void setPageCollectionMode() {
	}

	/**
	 * 空实现, 不上报事件。
	 * 
	 * @param context
	 *            上下文
	 * 
	 * @param eventId
	 *            事件ID字符串
	 */
	public static void onEvent(Context context, String eventId) {
	}

	/**
	 * 空实现, 不上报事件。
	 * 
	 * @param context
	 *            上下文
	 * @param eventId
	 *            事件ID字符串
	 * @param label
	 *            分类标签。
	 */
	public static void onEvent(Context context, String eventId, String label) {
	}

	/**
	 * 空实现, 不上报事件。
	 * 
	 * @param context
	 *            上下文
	 * @param eventId
	 *            事件ID字符串
	 * @param attributes
	 *            事件属性。
	 */
	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}

	/**
	 * 通知统计 SDK 进程即将结束。
	 * 
	 * @param context
	 *            同上
	 */
	public static void onKillProcess(Context context) {
		MobclickAgent.onKillProcess(context);
	}

	/**
	 * 设置回话间隔时间。
	 * 
	 * @param millis
	 *            间隔时间后, 下次进入应用时不启动新回话。<br/>
	 *            若进入应用时间比离开应用时间大于, 则启动新回话。<br/>
	 *            单位毫秒(ms)。
	 */
	public static void setSessionContinueMillis(long millis) {
		// millis is in milliseconds. Returning to the app after a shorter absence continues the
		// previous session instead of starting a new one.
		MobclickAgent.setSessionContinueMillis(millis);
	}

	/**
	 * 设置是否捕获异常, 默认true(捕获)。
	 * <p>
	 * 设置为 true, 会在 SDK 内部捕获统计过程中抛出的异常;<br/>
	 * 设置为 false 会抛出异常, 供开发者 debug 模式下查看异常信息。
	 * 
	 * @param catchFlag
	 *            是否需要捕获.
	 */
	public static void setCatchUncaughtExceptions(boolean catchFlag) {
		// Passing false lets exceptions from statistics code propagate to the caller.
		MobclickAgent.setCatchUncaughtExceptions(catchFlag);
	}

}
