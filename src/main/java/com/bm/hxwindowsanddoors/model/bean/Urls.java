/*
 * Holds the server endpoint URLs as string constants, each formed by appending a path to the
 * shared BASE root, so editing BASE moves every endpoint together. Each is a compile-time constant
 * expression, so other classes that read these values get them inlined and must be recompiled
 * after a change. SEACHER_PRODUCT and HOME_PRODUCT resolve to the same address.
 */
package com.bm.hxwindowsanddoors.model.bean;

/**
 * Holds only static final strings and no instance state.
 */
public class Urls {

    //基本路径
    public static final String BASE = "https://203.0.113.10:8080/hxmc-app/";//线上基本路径
    //登录
    public static final String LOGIN = BASE + "member/login";


    //注册
    public static final String GET_REGISTER_CODE = BASE + "member/getRegVerifyCode";
    /**
     * Checks a verification code; it sits in the registration group, between getting the code and
     * registering.
     */
    public static final String CHECK_CODE = BASE + "member/checkVcode";
    /**
     * Registration endpoint, in the same BASE-plus-path form as LOGIN.
     */
    public static final String REGISTER = BASE + "member/register";


    //获取城市列表
    public static final String GET_CITIES = BASE + "provincialCity/levelThreeArea";

    //获取广告
    public static final String GET_ADS = BASE + "advertise/findByPosition";


    //获取产品类型
    public static final String TYPE_PRODUCT = BASE + "product/findAllProductType";

    //根据类型查询的产品类型
    public static final String CLASSFICATION_PRODUCT = BASE + "productType/getProductType";

    //获取产品类型
    public static final String FACTORY_CLASSFICATION = BASE + "productType/getShopProductType";

    //根据工厂通过分类id查询产品
    public static final String FACTORY_CLASSFICATION_PRODUCT = BASE + "product/findShopProducts";

    //重找密码的验证码
    public static final String FIND_PASSWORD_CODE = BASE + "member/getRetrievepasswordVerifyCode";

    //修改密码
    public static final String FIND_PASSWORD = BASE + "member/modifyPassword";


    //上传头像
    public static final String LOAD_ICON = BASE + "member/updateIcon";
    /**
     * Upload endpoint for the image file itself, on a different path from LOAD_ICON, which sits
     * under member.
     */
    public static final String LOAD_ICON_FILE = BASE + "upload/uploadImg";

    //更改用户信息
    public static final String Alter_USER_INFO = BASE + "member/updateMember";

    //获取关于界面返回的内容
    public static final String GET_HTML = BASE + "setting/getAbout";

    //保存历史记录
    public static final String ADD_VISITS = BASE + "setting/insertVisits";
    //搜索周边产品
    public static final String SEACHER_PRODUCT = BASE + "product/findProduct";
    //搜索周边工厂
    public static final String SEACHER_PLANT = BASE + "plant/findPlant";

    //首页产品推荐
    public static final String HOME_PRODUCT = BASE + "product/findProduct";

    //获取我得浏览记录
    public static final String MY_HISTORY = BASE + "member/getMyTracks";
    //获取用户详情
    public static final String GET_USER_INFO = BASE + "/member/getMemberDetail";
    //所有珍品
    public static final String ALL_PRECIOUS = BASE + "product/AllProducts";
    //产品详情
    public static final String PRODUCT_DETAIL = BASE + "product/productDetail";
    //工厂详情
    public static final String FACTORY = BASE + "plant/plantDetail";
    //获取工厂动态的列表
    public static final String FACTORY_MESSAGE = BASE + "plant/PlantDynamic";

    //意见反馈
    public static final String FEED_BACK = BASE + "setting/addFeedback";

    //获取工厂新品
    public static final String GET_FACTORY_NEW_PRODUCT = BASE + "product/findNewProduct";

    //查询添加的留言板
    public static final String CHECK_FEEDBACK = BASE + "/setting/findMessageBoard";

    //删除用户的历史记录
    public static final String DELETE_HISTORY = BASE + "member/deleteMyTracks";

    //升级版本
    public static final String UPDATE_VERSION = BASE + "/setting/getVersionUpdate";

}
