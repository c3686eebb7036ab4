/*
 * Shared keys and codes for the SDK screens. FUNCTION_CODE is the bundle key that GGodSdkImp and
 * QuickLoginView write and GGodViewBuilder reads to pick a screen, using the FUNC_CODE values
 * below.
 */
package cn.zenvomex.littlesdk.imp.middle.common;

public class Constants {

    public static final String SERVER_URL = "http://sdk.example/";

    //************************* Request Parameter Key *************************
    public static final String FUNCTION_CODE = "FUNCTION_CODE"; //功能编号,即模块编号
    public static final String APP_NAME = "APP_NAME"; //游戏包名
    public static final String PRODUCT_ID = "PRODUCT_ID"; //商品ID
    public static final String PRODUCT_NAME = "PRODUCT_NAME"; //商品名称
    public static final String GATEWAY = "GATEWAY";  //充值网关
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String APP_ORDER_ID = "APP_ORDER_ID"; // 游戏订单ID,指游戏服务器自己生成的订单ID
    public static final String IS_LANDSCAPE = "IS_LANDSCAPE";//是否横屏

    public static final String INNER_USERNAME = "INNER_USERNAME";
    public static final String INNER_PASSWORD = "INNER_PASSWORD";
    public static final String ACCOUNT = "ACCOUNT";
    public static final int USERACCOUNT = 2;
    public static final int DEFAULTACCOUNT = 1;
    public static final String GRAVITY = "GRAVITY";
    /**
     * Gravity values are bit flags that combine by OR: vertical uses bits 0x1 and 0x2, horizontal
     * uses bits 0x4 and 0x8. So CENTER_VERTICAL 0x3 is TOP|BOTTOM, CENTER_HORIZONTA 0xc is
     * LEFT|RIGHT, and CENTER 0xf sets all four. A test such as (g & GRAVITY_LEFT) != 0 isolates
     * one side.
     */
    public static final int GRAVITY_TOP = 0x0001;
    public static final int GRAVITY_BOTTOM = 0x0002;
    public static final int GRAVITY_CENTER_VERTICAL = 0x0003;
    public static final int GRAVITY_LEFT = 0x0004;
    public static final int GRAVITY_RIGHT = 0x0008;
    public static final int GRAVITY_CENTER_HORIZONTA = 0x000c;
    public static final int GRAVITY_CENTER = 0x000f;

    public static final String GGOD_APPID = "GGOD_APPID";
    public static final String GGOD_APPKEY = "GGOD_APPKEY";
    public static final String GGOD_IMEI = "GGOD_IMEI";
    public static final String GGOD_CHANNEL = "GGOD_CHANNEL";
    public static final String GGOD_PRIVATEKEY = "GGOD_PRIVATEKEY";
    public static final String GGOD_INSTALLED = "GGOD_INSTALLED"; //是否安装过
    public static final String GGOD_INITIALIZED = "GGOD_INITIALIZED"; //是否初始化过

    public static final String USER_ID = "USER_ID";

    /**
     * Log tag shared by the SDK; WebAPI and GGodSdkImp define their own tags from their class
     * names instead.
     */
    public static final String LOG_TAG = "LittleSDK";

    public static final String VERSION = "0.2";

    //************************* Function Code *************************
    public static final int FUNC_CODE_LOGIN = 0x0001;
    /**
     * Together with FUNC_CODE_LOGIN above, the codes run from 0x0001 to 0x000f with no repeats, so
     * each matches at most one case in GGodViewBuilder's switch. Only LOGIN, REGISTER and
     * QUICK_LOGIN have a case there.
     */
    public static final int FUNC_CODE_REGISTER = 0x0002;
    public static final int FUNC_CODE_PAY = 0x0003;
    public static final int FUNC_CODE_SETTINGS = 0x0004;
    public static final int FUNC_CODE_NOSETTINGS = 0x0005;
    public static final int FUNC_CODE_CHANGE_PASSWORD = 0x0006;
    public static final int FUNC_CODE_FIND_PASSWORD = 0x0007;
    public static final int FUNC_CODE_INFO = 0x0008;
    public static final int FUNC_CODE_BIND_PHONE = 0x0009;
    public static final int FUNC_CODE_NEWS = 0x000a;
    public static final int FUNC_CODE_GAMES = 0x000b;
    public static final int FUNC_CODE_GAME_INFO = 0x000c;
    public static final int FUNC_CODE_QUICK_LOGIN = 0x000d; //快速登录
    public static final int FUNC_CODE_TOURIST = 0x000e; //游客
    public static final int FUNC_CODE_RGZZ = 0x000f;


}
