/*
 * Builds fixed endpoint URLs by appending route paths to the base and update addresses from
 * DataModuleConfig. Every value is computed once, when the class loads. Any system-property
 * override must therefore be set before DataModuleConfig is first initialized.
 */
package app.info;

import java.io.File;

import app.data.DataModuleConfig;

public class ApiUrls {
    private static final String httpBaseUrl = DataModuleConfig.HTTP_BASE_URL;
    private static final String httpUpdateUrl = DataModuleConfig.HTTP_UPDATE_URL;
    /**
     * API routes sit under the base address plus an api segment, with each piece joined by the
     * platform file separator.
     */
    private static final String apiBaseUrl = DataModuleConfig.HTTP_BASE_URL + File.separatorChar + "api" + File.separatorChar;

    /**
     * The path is appended directly with no separator, so the update address must end with a
     * slash, as its default does.
     */
    public static final String API_VERSION_UPDATE = httpUpdateUrl + "VersionUpdate/Index";

    /**
     * Each endpoint below is apiBaseUrl followed by a controller/action path, for example
     * ConfigPreApp/GetPreSetList.
     */
    public static final String API_PRESET_APPS = apiBaseUrl + "ConfigPreApp/GetPreSetList";
    public static final String API_HOT_APPS = apiBaseUrl + "ConfigPreApp/GetHotAppList";
    public static final String API_TOOLS = apiBaseUrl + "ConfigPreApp/GetToolBoxAppList";
    public static final String API_U =apiBaseUrl +"Device/Login";
    public static final String API_T =apiBaseUrl +"Device/AddTrialRecord";
    public static final String API_A =apiBaseUrl +"Device/Activate";
    public static final String API_POSITION =apiBaseUrl +"Position/Index";
    public static final String API_V = apiBaseUrl + "Device/DeviceRefreshInfo";
    public static final String API_HI = apiBaseUrl + "EngineHeartBeat/Index";
    public static final String API_PROPS_STICKERS = apiBaseUrl + "ConfigPropsStickers/GetPropsStickersList";
    public static final String API_TEMPLATES = apiBaseUrl + "ConfigTemplate/GetTemplateList";
    public static final String API_PHONE_LOAD = apiBaseUrl + "User/Login";
    public static final String API_PHONE_REGISTER = apiBaseUrl + "User/Register";
    public static final String API_PHONE_SEND_YZM = apiBaseUrl + "VerifyCode/SendSMSVerifyCode";
    public static final String API_PHONE_CHECK_YZM = apiBaseUrl + "VerifyCode/CheckSMSVerifyCode";
    public static final String API_PHONE_FIND_PWD = apiBaseUrl + "User/FindChangePwd";
    public static final String API_PHONE_VIP_BIND = apiBaseUrl + "User/VIPBind";
    public static final String API_DY_CALL = apiBaseUrl + "App/EventTransform";

    public static final String API_HUAWEIPAY = apiBaseUrl + "HuaWeiPay/ReportedBills";

    public static final String API_LOGINOUT =  apiBaseUrl + "User/CancelAnAccount";
}
