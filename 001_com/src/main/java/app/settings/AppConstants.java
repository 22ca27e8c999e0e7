package app.settings;

public class AppConstants {

    /**
     * Final, unlike the keys below, which any class can reassign at runtime.
     */
    public static final String ISFIRST = "is_first";

    public static String ISLOGIN ="ISLOGIN_NEW"; //是否登录
    public static String LOGIN_AC ="lOGINAC_NEW"; //账号
    public static String LOGIN_P ="LOGINP_NEW"; //密码

    /** Cleared when the camera screen's WeChat button is pressed. */
    public static boolean isDefault = true;


}
