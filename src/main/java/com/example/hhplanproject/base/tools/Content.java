/*
 * Holds the app's shared constants: server base addresses, endpoint URLs, key strings for user
 * fields, an action string, the screen size and the current user. Both base addresses are read
 * from system properties once, when the class is first loaded, so setting hhplan.server or
 * hhplan.update later has no effect. Most endpoints are one page URL that ends in paramValue=
 * followed by a method name. The news and update URLs use other pages, and WEB_VIEW_LOAD_ID
 * expects the caller to append an id.
 */
package com.example.hhplanproject.base.tools;

import com.example.hhplanproject.bean.UserBean;

/**
 * All members are static. ACTION_RELOAD_DATA, screenWidth, screenHeight and user are not final,
 * and the last three start at zero or null until some code assigns them.
 */
public class Content {

    //服务器地址（设置 hhplan.server 可改）
    public final static String SERVER_IP = System.getProperty("hhplan.server", "http://203.0.113.10:30001");
    /**
     * Each endpoint below appends its method name as the paramValue query value, so LOGIN is this
     * base followed by login.
     */
    private static final String SERVER_URL = SERVER_IP + "/upapp/web/webMain.aspx?paramValue=";
    //在本页打开新闻信息
    public static final String WEB_VIEW_LOAD = SERVER_IP + "/upapp/view/FrmShowNews.aspx?";
    //在本页打开新闻信息 -参数加id的
    public static final String WEB_VIEW_LOAD_ID = SERVER_IP + "/upapp/view/FrmShowNews.aspx?id=";
    //版本更新（设置 hhplan.update 可改服务器）
    public final static String GET_APP_UPDATE_LIST = System.getProperty("hhplan.update", "http://www.planning.example") + "/ManagApp/AppUpdate/GetAppUpdateHtml";

    //用户名
    public final static String USER_NAME = "user_name";
    //用户id
    public final static String USER_ID = "user_id";
    //用户电话
    public final static String USER_PHONE = "user_phone";
    //用户密码
    public final static String USER_PWD = "user_pwd";
    //用户token
    public final static String USER_TOKEN = "user_token";
    //更新key
    public static String ACTION_RELOAD_DATA = "action.reload.data";
    //屏幕宽度
    public static int screenWidth = 0;
    //屏幕高
    public static int screenHeight = 0;

    //启动页
    public final static String GET_FLASH_PAGE = SERVER_URL + "GetFlashPage";
    //登录接口
    public final static String LOGIN = SERVER_URL + "login";
    /**
     * This is the process-wide current user. It is null until assigned, so readers must check it
     * before use.
     */
    public static UserBean user;
    //检验用户是否存在
    public final static String HAS_USER = SERVER_URL + "hasUser";
    //用户注册
    public final static String REGIST_USER = SERVER_URL + "registUser";
    //获取轮播图
    public final static String GET_SLID_IMAGE = SERVER_URL + "getSlidImage";
    //通知公告
    public final static String GET_LOCAL_NEWS = SERVER_URL + "getLocalNews";
    //时政信息
    public final static String GET_REGULARS = SERVER_URL + "getRegulars";
    //规划法规
    public final static String GET_LAWS = SERVER_URL + "getLaws";
    //行业动态
    public final static String GET_INDUSTRY_NEWS = SERVER_URL + "getIndustryNews";
    //视频动画
    public final static String GET_VIDEO_DATA = SERVER_URL + "getVideoData";
    //公示公告
    public final static String GET_PUBLIC_LIST = SERVER_URL + "getPublicList";
    //个人信息查询
    public final static String GET_USER_INFO = SERVER_URL + "getUserInfo";
    //获取申报详情
    public final static String GET_CER_DETAIL = SERVER_URL + "getCerDetail";
    //获取部门信息
    public final static String GET_DEPART_INFO = SERVER_URL + "getDepartInfo";
    //验证码登录
    public final static String VALIDATE_CODE_LOGIN = SERVER_URL + "validateCodelogin";
    //获取验证码
    public final static String GET_VALIDATE_CODE = SERVER_URL + "getValidateCode";
    //监督检查
    public final static String GET_MY_INSPECT = SERVER_URL + "getMyInspect";
    //检查详情
    public final static String GET_PLAN_DETAIL = SERVER_URL + "getPlanDetail";
    //提交意见
    public final static String SET_OPINION = SERVER_URL + "setOpinion";
    //提操作人员（用户和部门组一级的）
    public final static String GET_LEADER_INFO = SERVER_URL + "getLeaderInfo";
    //获取检查具体详情
    public final static String GET_INSPECT_DETAIL = SERVER_URL + "getInspectDetail";
    //提交检查意见
    public final static String SET_INSPECTION = SERVER_URL + "setInspection";
    //获取MYOSS文件列表
    public final static String GET_TABLE_FILE_LIST = SERVER_URL + "getTableFileList";
    //根据当前的人员id获取OA审批消息
    public final static String GET_MAIL_LIST = SERVER_URL + "getMailList";
    //查询我的流程
    public final static String GET_MY_MAILS = SERVER_URL + "getMyMails";
    //检查OA审批流程
    public final static String SET_MAIL_INFO = SERVER_URL + "setMailInfo";
    //查询我的流程
    public final static String GET_WORK_PROCESS = SERVER_URL + "getWorkProcess";
    //查询执业资格认定流程
    public final static String GET_CERTIFY_WORK_INFO = SERVER_URL + "getCertifyWorkInfo";
    //查询通讯录
    public final static String GET_ADDRESSBOOK_INFO = SERVER_URL + "getAddressbookInfo";
    //查询我的资料
    public final static String GET_SHARE_FILES = SERVER_URL + "getShareFiles";
    //查询指标
    public final static String GET_BROAD_INFO = SERVER_URL + "getbroadInfo";
    //查询
    public final static String GET_BROAD_PUBLIC = SERVER_URL + "getBroadPublic";


}
