package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 初始化数据统计。
 * 
 */
public class AnalyticsInit {
	/**
	 * 预初始化组件化基础库相关接口。
	 * <p>
	 * 这个函数只会获取一些必要的基本的设备信息以及完成 UMUtils中, DeviceConfig类的初始化操作。如果存在初始化耗时, 开发者可以直接调用这个函数 。
	 * 
	 * @param context
	 *            上下文, 推送 SDK 或实现中获取到的上下文
	 * @param appKey
	 *            Umeng Push 的应用 Key
	 * @param secret
	 *            Umeng Push 的应用密钥
	 */
	public static void Preinit(Context context, String appKey, String secret) {
		// The app key and secret go to preInit unchanged. Preinit is separate from init and may
		// run before it.
		UMConfigure.preInit(context, appKey, secret);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文, 即 this
	 * @param appKey
	 *            appkey(未使用)
	 */
	public static void init(final Context context, final String appKey) {
		// 1 为手机设备类型
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
		// This overload never passes appKey on, and it sends an empty string as the push secret.
		// Page collection is switched to AUTO only after the SDK init call.
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            此处请传入 application context 即 this.getApplicationContext()
	 * @param msgSecret
	 *            推送的message_secret
	 * @param channelType
	 *            用于标记不同的发布渠道
	 * @param appKey
	 *            appkey
	 */
	public static void init(final Context context, final String msgSecret, final String channelType, final String appKey) {
		// The argument order differs from this method's parameters: appKey first, then
		// channelType, device type 1, then msgSecret.
		UMConfigure.init(context, appKey, channelType, UMConfigure.DEVICE_TYPE_PHONE, msgSecret);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
	}

	/**
	 * 设置是否对日志信息进行加密, 默认 true(加密)。
	 * <p>
	 * 注意：均使用默认即可, 除非有特殊需求。
	 * 
	 * @param flag
	 *            是否加密.
	 */
	public static void setEncryptEnabled(final boolean flag) {
		UMConfigure.setEncryptEnabled(flag);
	}

	/**
	 * 设置日志模式, 默认 false(不输出日志)。
	 * 
	 * @param isLog
	 *            是否输出.
	 */
	public static void setLogEnable(final boolean isLog) {
		UMConfigure.setLogEnabled(isLog);
	}

	/**
	 * 设置进程事件的统计, 默认false(不统计)。
	 * 
	 * @param flag
	 *            是否统计.
	 */
	public static void setProcessEvent(final boolean flag) {
		UMConfigure.setProcessEvent(flag);
	}
}
