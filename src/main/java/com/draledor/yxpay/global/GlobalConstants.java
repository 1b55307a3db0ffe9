/*
 * Holds app-wide string constants: a version label, a sample request URL and the server endpoints.
 * Each endpoint is the same handler path under SERVER_URL with a different Action query parameter
 * that selects the server operation, so pointing the app at another server only means changing the
 * base address.
 */
package com.draledor.yxpay.global;

/**
 * 常量类
 */
public class GlobalConstants {

	/**
	 * A static final String literal is a compile-time constant that gets inlined into the classes
	 * that read it, so changing it means recompiling those classes too.
	 */
	public static final String version="1.0";

	/**
	 * A standalone request to an external JSON API, not built from SERVER_URL, so changing the
	 * server base leaves it untouched.
	 */
	public static final String Test_URL1 = "http://baike.baidu.com:80/api/openapi/BaikeLemmaCardApi?scope=103&format=json&appid=YOUR_APP_ID&bk_key=book&bk_length=600";
	/**
	 * Read once when the class is initialised: the yxpay.server system property is used if set,
	 * otherwise the built-in default. Every URL below is a static final concatenation of this
	 * value, so setting the property after the class has loaded changes none of them. The base
	 * should have no trailing slash, because each path begins with one; a base ending in :8080
	 * gives ...:8080/Interface/... .
	 */
	public static final String SERVER_URL = System.getProperty("yxpay.server", "http://203.0.113.24:8080");//服务器地址,可由系统属性 yxpay.server 设置
	/**
	 * Every endpoint follows one pattern: base, then the shared handler path, then ?Action=name.
	 * Any extra parameters must be appended with & rather than ?, because the query string already
	 * starts here.
	 */
	public static final String URL_001_Login = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=login_pw_users";//请求URL
	public static final String URL_002_UserBase = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_usersbyUs_Account";//请求URL
	public static final String URL_003_RecommendNewUser = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_Is_recommend";//请求URL
	public static final String URL_004_RecommendNewUser = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Add_pw_users";//请求URL
	public static final String URL_005_PerfectUserData = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Edit_pw_users_Info";//请求URL
	/**
	 * The numeric prefix in each constant name is only a label; the request is identified by the
	 * Action value alone.
	 */
	public static final String URL_006_OrderStateList = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_pwlist_State_ByUs_account";//请求URL
	public static final String URL_007_RecommendOrOrderInfo = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_pwlist_Bypk_id";//请求URL
	public static final String URL_008_OrderStateAddSpeed = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_pwlist_speedup_by";//请求URL
	public static final String URL_009_BecomProxy = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Add_pw_appagent";//请求URL
	public static final String URL_010_RecommendBuyInfo = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_pin_product";//请求URL
	/**
	 * Builds exactly the same string as URL_032_MallInfoBuySubmit, so both constants reach the
	 * same server action.
	 */
	public static final String URL_011_RecommendtBuy = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Add_pw_pwlist";//请求URL
	public static final String URL_012_MyTermList = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_usersbyP_Us_Account";//请求URL
	public static final String URL_013_RecommendOrOrderList = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_pwlist_ByUs_account";//请求URL
	public static final String URL_014_RecommendOrOrderStateSubmit = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Edit_pw_pwlist_state";//请求URL
	public static final String URL_015_RecommendOrOrderCancel = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Del_pw_pwlistbykeyid";//请求URL
	public static final String URL_016_MyIntegration = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_user_amount";//请求URL
	public static final String URL_017_WhiteJiFenrecharge = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_getlist_All_ByUs_account";//请求URL
	public static final String URL_018_WhiteJiFenExchange = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=pw_white_applyget_listByUs_account";//请求URL
	public static final String URL_019_SystemData = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_system_set";//请求URL
	public static final String URL_020_exchangeSubmit = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Add_pw_applyget_state";//请求URL
	public static final String URL_021_UserMinExchangetJiFen = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=get_tx_min_byus_account";//请求URL
	public static final String URL_022_RecommendManageList = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_ot_pin_All";//请求URL
	public static final String URL_023_RecommendShaFaNumberCount = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_ot_pin_All_Num";//请求URL
	public static final String URL_024_RecommendShaFaNumberSubmint = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Edit_op_pin_C2C";//请求URL
	public static final String URL_025_ChangePasswordSubmint = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Edit_pw_pwd";//请求URL
	public static final String URL_026_RecommendNewUser = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_ot_pin_One";//请求URL
	public static final String URL_027_WhiteJiFenExchangeInfo = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_applyget_bykeyid";//请求URL
	public static final String URL_028_MemberUpdateData = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_user_grade_Upbypk_id";//请求URL
	public static final String URL_029_MemberUpdateSubmint = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Edit_pw_user_grade";//请求URL
	public static final String URL_030_MallList = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_product";//请求URL
	public static final String URL_031_MallInfoBuy = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Get_pw_productByKeyid";//请求URL
	public static final String URL_032_MallInfoBuySubmit = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=Add_pw_pwlist";//请求URL
	public static final String URL_033_GetCheckCode = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=getcheckcode";//请求URL
	public static final String URL_034_appUpDateVersion = SERVER_URL + "/Interface/BankBoston-app-DataCenter.ashx?Action=get_app_version";//请求URL
	/**
	 * Concatenated like the rest, so it is also fixed when the class loads and follows whatever
	 * base SERVER_URL resolved to.
	 */
	public static final String URL_035_getNetImages=SERVER_URL+"/Interface/BankBoston-app-DataCenter.ashx?Action=get_pw_banner";//获取轮播网络图片


}
