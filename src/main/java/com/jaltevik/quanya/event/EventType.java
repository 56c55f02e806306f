package com.jaltevik.quanya.event;

/**
 * Keys for events posted on the event bus. Subscribers match on these constants, so renaming or
 * removing one affects every receiver.
 */
public enum EventType {
    /**
     * 用户
     */
    JUMP_LOGIN_EVENT,   //跳转登录界面
    SAVE_TOKEN,         //保存token
    UPDATE_USER_INFO,   //刷新用户信息
    LOGOUT,             //退出登录
    KILL_LOGIN_ACTIVITY, //关闭登录页面

    /**
     * 动态
     */
    MINE_DYNAMIC_REFRESH,
    NEWS_REFRESH_UNREAD,
    MAIN_AUTO_REFRESH,

    WEIXIN_AUTH_SUCCESS, // 微信授权登录成功标志


    FOLLOW_UP_DATA,//动态列表刷新数据
    POST_COMMENT,//列表刷新评论数据
    UPDATE_GROUP_DYNAMIC,//刷新热门动态列表
    DELETE_DYNAMIC, //删除动态


    ZFBOREDR,//支付宝支付成功
    WXOREDR,//微信支付成功
    WXYSOREDR,//微信源生支付成功
    QYBOREDR,//钱袋支付成功
    PAYSUCCESS,//线下支付成功
    PAYERR,//支付失败


    /**
     * 更改圈子关注状态
     */
    GROUPUPDATE,
    DETAILPL,//添加评论
    UPDATASEARCH,//更新搜索热门

    RELEASSUCCESS,//发布成功

    BITMAP,//二维码


}
