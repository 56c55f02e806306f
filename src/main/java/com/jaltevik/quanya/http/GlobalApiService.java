/*
 * Declares the app's HTTP API as a Retrofit service interface: each method binds one verb and
 * server path, and Retrofit builds the request from the method's annotated arguments. Every method
 * sends m_id, m_type and m_request_time as query parameters. GET methods add ids, paging and sort
 * values as further queries. Every POST also carries a caller-built RequestBody, and some add
 * ub_id as a query. Each result is an RxJava Observable of BaseResponse, so no request is sent
 * until a caller subscribes, and the type argument names the class the payload is decoded into.
 */
package com.jaltevik.quanya.http;

import com.jaltevik.quanya.address.global.AddressBean;
import com.jaltevik.quanya.detail.global.AllDianZanBean;
import com.jaltevik.quanya.detail.global.AllRePlyComment;
import com.jaltevik.quanya.detail.global.AllRewardDetailBean;
import com.jaltevik.quanya.detail.global.DetailBean;
import com.jaltevik.quanya.global.CircleListBean;
import com.jaltevik.quanya.global.CommentListBean;
import com.jaltevik.quanya.global.RecommendedBean;
import com.jaltevik.quanya.group.detail.global.PopularBean;
import com.jaltevik.quanya.group.global.AllGroupLBean;
import com.jaltevik.quanya.group.global.AllGroupRBean;
import com.jaltevik.quanya.group.global.BannerBean;
import com.jaltevik.quanya.group.global.CreateGroupBean;
import com.jaltevik.quanya.group.global.GroupDetailBean;
import com.jaltevik.quanya.group.global.GroupSearchBean;
import com.jaltevik.quanya.group.global.MyGroupBean;
import com.jaltevik.quanya.group.global.SelectGroupBean;
import com.jaltevik.quanya.login.LoginBean;
import com.jaltevik.quanya.member.global.CreatorBean;
import com.jaltevik.quanya.member.global.GroupUserBean;
import com.jaltevik.quanya.mine.bank.global.BindCardBean;
import com.jaltevik.quanya.mine.child.global.AttrntionFanBean;
import com.jaltevik.quanya.mine.child.global.CanWithdrawalBean;
import com.jaltevik.quanya.mine.child.global.LaXinBean;
import com.jaltevik.quanya.mine.child.global.RecordCallBean;
import com.jaltevik.quanya.mine.child.global.RecordCallDetailBean;
import com.jaltevik.quanya.mine.child.global.WithdrawalDetailBean;
import com.jaltevik.quanya.mine.global.CircleRankingBean;
import com.jaltevik.quanya.mine.global.HotCircleBean;
import com.jaltevik.quanya.mine.global.MyContrbutionBean;
import com.jaltevik.quanya.mine.global.MyContributeBean;
import com.jaltevik.quanya.mine.global.QuanYaBaoBean;
import com.jaltevik.quanya.mine.global.UsersInfoBean;
import com.jaltevik.quanya.news.global.NewsBean;
import com.jaltevik.quanya.news.global.NewsDetailBean;
import com.jaltevik.quanya.personal.global.MyCircleListBean;
import com.jaltevik.quanya.personal.global.MyPhotoBean;
import com.jaltevik.quanya.personal.global.PersonalBean;
import com.jaltevik.quanya.recommended.global.CallListBean;
import com.jaltevik.quanya.recommended.global.DianZanBean;
import com.jaltevik.quanya.release.global.TokenBean;
import com.jaltevik.quanya.reward.global.GetUrlBean;
import com.jaltevik.quanya.reward.global.RewardCityBean;
import com.jaltevik.quanya.search.global.SearchCircleBean;
import com.jaltevik.quanya.search.global.SearchHotBean;
import com.jaltevik.quanya.search.global.SearchUserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Arguments are bound by position, and the order differs between methods: getDetail puts d_id
 * before m_request_time, and getSearchGroupList takes index before wd while getSearchUserList
 * takes wd before index, so each call must follow its own signature. Paths start with a slash, so
 * Retrofit resolves them against the base URL's host and drops any path the base URL carries.
 * getAliorWxOrder and getOrderUrl post to the same path and differ only in result type.
 * getWithdrawalDetail, getQuanyabaoDetail and getMyOrder take index and size as String, so "1" and
 * 1 give the same query text.
 */
public interface GlobalApiService {

    //获取版本信息
    @GET("/api/Peopleuser/versions")
    Observable<BaseResponse> getVersions(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //打开圈子
    @POST("/api/peopleuser/set_auth")
    Observable<BaseResponse> setOpen(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //粉丝列表
    @GET("/api/peopleuser/fans")
    Observable<BaseResponse<AttrntionFanBean>> getMyFans(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("index") int index, @Query("size") int size);

    /**
     * Overload of getMyFans on the same path that adds d_ub_id between ub_id and index. Java picks
     * between the two by argument count: six arguments select the form above, seven select this
     * one. Example: getMyFans(m, 1, t, "7", null, 1, 20) builds the same query as the six-argument
     * call, because Retrofit leaves null query values out of the URL. A non-null value such as "9"
     * adds d_ub_id=9 next to ub_id=7. Both forms return AttrntionFanBean, so the caller's handling
     * of the reply does not change with the choice.
     */
    @GET("/api/peopleuser/fans")
    Observable<BaseResponse<AttrntionFanBean>> getMyFans(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //关注列表
    @GET("/api/peopleuser/follow")
    Observable<BaseResponse<AttrntionFanBean>> getMyAttention(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("index") int index, @Query("size") int size);

    /**
     * Seven-argument form of getMyAttention, mirroring the fans pair: the same follow path, with
     * d_ub_id inserted after ub_id and before the paging values. A call passes its arguments in
     * that order. For example, getMyAttention(m, 1, t, "7", "9", 2, 10) asks for page index 2 with
     * size 10, sending ub_id=7 and d_ub_id=9. Passing null for d_ub_id omits that parameter, which
     * makes the request match the six-argument overload.
     */
    @GET("/api/peopleuser/follow")
    Observable<BaseResponse<AttrntionFanBean>> getMyAttention(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //个人圈子
    @GET("/api/peopleuser/circle_list")
    Observable<BaseResponse<MyCircleListBean>> getMyCircle(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //个人视频
    @GET("/api/peopleuser/user_video")
    Observable<BaseResponse<RecommendedBean>> getMyVideo(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //个人相册
    @GET("/api/peopleuser/photo_album")
    Observable<BaseResponse<MyPhotoBean>> getMyphoto(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //个人动态
    @GET("/api/peopleuser/dynamic_list")
    Observable<BaseResponse<RecommendedBean>> getMyRecommended(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //用户贡献
    @GET("/api/peopleuser/contribute")
    Observable<BaseResponse<MyContributeBean>> getContribute(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("sort") int sort, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id);

    //关注/取消关注
    @POST("/api/peopleuser/set_follow")
    Observable<BaseResponse<DianZanBean>> setFollow(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //置顶
    @POST("/api/peopleuser/set_top")
    Observable<BaseResponse> setTop(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //用户基本信息(查看他人)
    @GET("/api/peopleuser/base_information")
    Observable<BaseResponse<PersonalBean>> getUserInfo(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_ub_id") String d_ub_id);

    //用户基本信息
    @GET("/api/peopleuser/base_information")
    Observable<BaseResponse<UsersInfoBean>> getUserInfo(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid);


    //评论列表
    @GET("/api/people/comment_list")
    Observable<BaseResponse<CommentListBean>> getCommentList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("d_id") String d_id, @Query("c_id") int c_id, @Query("sort") int sort, @Query("index") int index, @Query("size") int size, @Query("ub_id") String ub_id);

    //创建圈子
    @POST("/api/people/found")
    Observable<BaseResponse<CreateGroupBean>> postCreateGroup(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //删除圈子
    @POST("/api/people/set_circle")
    Observable<BaseResponse> getDeleteGroup(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //新增回复
    @POST("/api/people/add_reply")
    Observable<BaseResponse> AddReply(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //删除回复
    @POST("/api/people/delete_re")
    Observable<BaseResponse> DeleteRe(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //发布动态
    @POST("/api/people/issue")
    Observable<BaseResponse> postReleas(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //删除动态
    @POST("/api/people/delete_dy")
    Observable<BaseResponse> deleteDynamic(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //获取七牛云token
    @GET("/api/people/qiniu_token")
    Observable<BaseResponse<TokenBean>> getQiNiuToken(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //举报动态
    @POST("/api/people/report_dy")
    Observable<BaseResponse> setReport(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //点赞
    @POST("/api/people/circle_like")
    Observable<BaseResponse<DianZanBean>> Dianzan(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //所有人推荐列表
    @GET("/api/people/rec")
    Observable<BaseResponse<RecommendedBean>> getRecommended(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("index") int index, @Query("size") int size, @Query("ub_id") String ubId);

    //关注动态列表
    @GET("/api/people/follow")
    Observable<BaseResponse<RecommendedBean>> getFollowRecommended(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("index") int index, @Query("size") int size);

    //活动
    @GET("/api/people/activity")
    Observable<BaseResponse> getActivity(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //帖子点赞列表
    @GET("/api/people/details_like")
    Observable<BaseResponse<AllDianZanBean>> getDianZanList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("index") int index, @Query("size") int size, @Query("d_id") String d_id);

    //动态推荐
    @GET("/api/people/dis")
    Observable<BaseResponse<RecommendedBean>> getMyCircleRecommende(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("sort") int sort, @Query("index") int index, @Query("size") int size);

    //圈子动态列表
    @GET("/api/people/circle_list")
    Observable<BaseResponse<CircleListBean>> getCircleList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("d_id") String d_id, @Query("index") int index, @Query("size") int size);

    //圈子动态
    @GET("/api/people/dynamic")
    Observable<BaseResponse<RecommendedBean>> getMyCircleDetailRecommende(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubid, @Query("sort") String sort, @Query("index") int index, @Query("size") int size, @Query("c_id") String c_id);

    //动态详情
    @GET("/api/people/details")
    Observable<BaseResponse<DetailBean>> getDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("d_id") String d_id, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id);

    //我和别人圈子
    @GET("/api/people/own")
    Observable<BaseResponse<MyGroupBean>> getMyGroupList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") int index, @Query("size") int size);

    //全部圈子
    @GET("/api/people/find")
    Observable<BaseResponse<AllGroupRBean>> getCircleAllList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("index") int index, @Query("size") int size, @Query("ub_id") String ub_id, @Query("type") int type);

    //选择圈子
    @GET("/api/people/select_own")
    Observable<BaseResponse<SelectGroupBean>> getSelectCircleList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") int index, @Query("size") int size);

    //搜索动态
    @GET("/api/search/searchDynamics")
    Observable<BaseResponse<RecommendedBean>> getSearchRecommended(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("wd") String wd, @Query("index") int index, @Query("ub_id") String ub_id);

    //圈子排名
    @GET("/api/people/circle_ranking")
    Observable<BaseResponse<CircleRankingBean>> getRankingCircle(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("index") int index, @Query("size") int size);

    //搜索用户
    @GET("/api/search/searchUser")
    Observable<BaseResponse<SearchUserBean>> getSearchUserList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("wd") String wd, @Query("index") int index, @Query("ub_id") String ub_id);

    //搜索圈子
    @GET("/api/search/searchCircle")
    Observable<BaseResponse<SearchCircleBean>> getSearchGroupList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("index") int index, @Query("wd") String wd, @Query("ub_id") String ub_id);

    //搜索热搜
    @GET("/api/people/search_hot")
    Observable<BaseResponse<SearchHotBean>> getSearchHot(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //获取IP地址
    @GET("/api/people/superIp")
    Observable<BaseResponse> getIPUrl(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //全网推荐
    @GET("/api/people/nom")
    Observable<BaseResponse<HotCircleBean>> getNomCircle(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("sort") int sort);

    //全网热点
    @GET("/api/people/hot")
    Observable<BaseResponse<HotCircleBean>> getHotCircle(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("sort") int sort);

    //全部回复
    @GET("/api/people/reply_list")
    Observable<BaseResponse<AllRePlyComment>> getAllCommentList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("id") int id, @Query("ub_id") String ub_id);


    //获取用户绑定的银行卡列表
    @GET("/api/Bank/bank_list")
    Observable<BaseResponse<BindCardBean>> getBindCardList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id);

    //绑定银行卡
    @POST("/api/Bank/addcard")
    Observable<BaseResponse> bindBankCard(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //删除银行卡
    @POST("/api/Bank/log_del")
    Observable<BaseResponse> unBindBankCard(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //设置默认银行卡
    @POST("/api/Bank/default_card")
    Observable<BaseResponse> setDefaultBankCard(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //获取提现详情
    @GET("/api/Peopleuser/details")
    Observable<BaseResponse<WithdrawalDetailBean>> getWithdrawalDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") String index, @Query("size") String size);

    //全雅宝账户列表
    @GET("/api/peopleuser/capital")
    Observable<BaseResponse<WithdrawalDetailBean>> getQuanyabaoDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") String index, @Query("size") String size);

    //进入可提现金额
    @GET("/api/peoplecash/may_withdraw")
    Observable<BaseResponse<CanWithdrawalBean>> getCashMoney(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id);

    //微信或支付宝下单
    @POST("/api/People/order")
    Observable<BaseResponse> getAliorWxOrder(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //申请提现
    @POST("/api/peoplecash/withdraw")
    Observable<BaseResponse> getWithDrawal(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //全雅宝结算
    @POST("/api/peoplecash/settle_accounts")
    Observable<BaseResponse<QuanYaBaoBean>> getQuanYaBao(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //支付接口
    @POST("/api/People/order")
    Observable<BaseResponse<GetUrlBean>> getOrderUrl(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //所在城市
    @GET("/api/people/self_city")
    Observable<BaseResponse<RewardCityBean>> getCity(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId);



    //圈子分类
    @GET("/api/people/circle_type")
    Observable<BaseResponse<AllGroupLBean>> getCircleTypeList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //轮播
    @GET("/api/people/banner")
    Observable<BaseResponse<BannerBean>> getBannerList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time);

    //编辑圈子
    @POST("/api/people/found_edit")
    Observable<BaseResponse> postEditGroup(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //圈子详情
    @GET("/api/people/circle_info")
    Observable<BaseResponse<GroupDetailBean>> getGroupDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("c_id") String c_id, @Query("ub_id") String ubid);

    //打赏列表
    @GET("/api/people/details_reward")
    Observable<BaseResponse<AllRewardDetailBean>> getRewardList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("d_id") String d_id, @Query("c_id") String c_id, @Query("index") int index, @Query("size") int size);

    //创建者
    @GET("/api/people/member_creator")
    Observable<BaseResponse<CreatorBean>> getCreator(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("c_id") String c_id, @Query("ub_id") String ubid);

    //圈子人员列表
    @GET("/api/people/member_list")
    Observable<BaseResponse<GroupUserBean>> getGroupUser(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("c_id") String c_id, @Query("ub_id") String ubid, @Query("index") int index, @Query("size") int size);

    //搜索圈子成员
    @GET("/api/people/member_search")
    Observable<BaseResponse<GroupSearchBean>> getSearchGroupUserList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("wd") String wd, @Query("index") int index, @Query("ub_id") String ubid, @Query("c_id") String c_id, @Query("size") int size);

    //成员列表
    @GET("/api/people/member")
    Observable<BaseResponse<MyContrbutionBean>> getMemberList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("sort") int sort, @Query("ub_id") String ubid);

    //人气榜
    @GET("/api/people/circle_member")
    Observable<BaseResponse<PopularBean>> getGroupMemberList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("c_id") String c_id, @Query("index") int index, @Query("size") int size);



    //消息列表
    @GET("/api/peoplemsg/index")
    Observable<BaseResponse<NewsBean>> getMessageList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id);

    //获取验证码
    @POST("/api/peopleuser/code")
    Observable<BaseResponse> getCode(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //获取打赏道具列表
    @GET("/api/people/call_prop")
    Observable<BaseResponse<CallListBean>> getCallProp(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("c_id") int c_id,@Query("d_id") int d_id);

    //点赞列表
    @GET("/api/peoplemsg/like_list")
    Observable<BaseResponse<NewsDetailBean>> getMessageLikeDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") int index, @Query("size") int size);

    //评论列表
    @GET("/api/peoplemsg/comment_list")
    Observable<BaseResponse<NewsDetailBean>> getMessageCommentDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") int index, @Query("size") int size);

    //打赏列表
    @GET("/api/peoplemsg/call_list")
    Observable<BaseResponse<NewsDetailBean>> getMessageCallDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Query("index") int index, @Query("size") int size);

    //设为已读
    @POST("/api/peoplemsg/set_read")
    Observable<BaseResponse> deleteSystemMessage(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //用户登录
    @POST("/api/peopleuser/signin")
    Observable<BaseResponse<LoginBean>> login(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //用户登录(密码)
    @POST("/api/peopleuser/login")
    Observable<BaseResponse<LoginBean>> loginByPassword(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //微信登录
    @POST("/api/peopleuser/wechatLogin")
    Observable<BaseResponse<LoginBean>> wechatLogin(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //绑定微信
    @POST("/api/peopleuser/bindWechat")
    Observable<BaseResponse> bindWeChat(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //解绑微信
    @POST("/api/peopleuser/unBindWechat")
    Observable<BaseResponse> unBindWeChat(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //设置密码
    @POST("/api/peopleuser/setPasswords")
    Observable<BaseResponse> setPassword(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //修改绑定
    @POST("/api/Peopleuser/check_code")
    Observable<BaseResponse> changeBindMobile(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //设置性别
    @POST("/api/peopleuser/set_gender")
    Observable<BaseResponse> changeGender(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Body RequestBody body);

    //修改昵称
    @POST("/api/peopleuser/edit_nickname")
    Observable<BaseResponse> changeNickName(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Body RequestBody body);

    //修改简介
    @POST("/api/peopleuser/edit_bio")
    Observable<BaseResponse> changeBio(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ub_id, @Body RequestBody body);

    //修改头像
    @POST("/api/peopleuser/set_avatar")
    Observable<BaseResponse> changeHeader(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);

    //我的收货地址列表接口
    @GET("/api/peopleuser/addrlist")
    Observable<BaseResponse<AddressBean>> getAddressList(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId, @Query("index") int index, @Query("size") int size);

    //删除收货地址
    @POST("/api/peopleuser/delAddrInfo")
    Observable<BaseResponse> deleteAddress(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId, @Body RequestBody body);

    //编辑收货地址
    @POST("/api/peopleuser/addr_amend")
    Observable<BaseResponse> changeAddress(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId, @Body RequestBody body);

    //添加收货地址
    @POST("/api/peopleuser/addaddress")
    Observable<BaseResponse> addAddress(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId, @Body RequestBody body);

    //拉新列表
    @GET("/api/peopleuser/laxin")
    Observable<BaseResponse<LaXinBean>> getLaXin(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId, @Query("d_ub_id") String d_ub_id, @Query("index") int index, @Query("size") int size);

    //拉新设置
    @POST("/api/peopleuser/set_laxin")
    Observable<BaseResponse> setLaXin(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Body RequestBody body);


    //我的订单(全部列表)
    @GET("/api/peopleuser/myorder")
    Observable<BaseResponse<RecordCallBean>> getMyOrder(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("ub_id") String ubId, @Query("index") String index, @Query("size") String size);

    //我的订单详情
    @GET("/api/peopleuser/orderdetails")
    Observable<BaseResponse<RecordCallDetailBean>> getMyOrderDetail(@Query("m_id") String m_id, @Query("m_type") int m_type, @Query("m_request_time") long m_request_time, @Query("id") String id);


}
