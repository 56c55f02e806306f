/*
 * Gathers the app's server requests behind one class. Each public method takes the caller's device
 * id plus request-specific values and returns the Observable produced by the matching
 * GlobalApiService method. The class is a lazily created singleton reached through getInstance,
 * and apart from that instance it keeps no state: the service is fetched from RetrofitClient
 * inside every call. Most methods forward their arguments unchanged, while getMessageDetail,
 * getMyAttention and setDefaultBankCardOrUnBind choose between service methods from a type string
 * or a flag. Callers subscribe to the returned Observable to receive a BaseResponse, typed by its
 * payload bean or raw when no payload type is declared.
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

/**
 * 介绍：给所有数据请求提供了入口
 */

public class DataRepository {

    /**
     * Holds the single instance and stays null until the first getInstance call. volatile ensures
     * that once the unsynchronized first check in getInstance sees a non-null value, it sees a
     * fully constructed object, which double-checked locking needs.
     */
    private static volatile DataRepository INSTANCE=null;

    /**
     * Private, so getInstance is the only way to get an instance. The constructor does no work
     * because every method fetches its service on demand.
     */
    private DataRepository(){}

    /**
     * Uses double-checked locking. The outer check lets every call after the first skip the lock.
     * The inner check, made while holding the class lock, stops two threads that both saw null
     * from each creating an instance.
     */
    public static DataRepository getInstance(){
        if (INSTANCE==null){
            synchronized (DataRepository.class){
                if (INSTANCE==null){
                    // Only the first thread to take the lock while INSTANCE is still null reaches
                    // this line. Later threads find it already set on the inner check.
                    INSTANCE = new DataRepository();
                }
            }
        }
        // Never null here, because either an earlier call set it or this call just did.
        return INSTANCE;
    }
    /**
     * Every request below sends androidId (the device id) as m_id, the constant 1 and
     * System.currentTimeMillis(). The time is read when this method runs, not when the returned
     * Observable is subscribed, so a delayed subscription sends an older timestamp. The argument
     * order must match the matching GlobalApiService method one for one.
     */
    public Observable<BaseResponse> getCode(String androidId,RequestBody body){
        // The caller's RequestBody is passed through untouched, so any fields the request needs
        // must already be encoded in it.
        return RetrofitClient.getInstance().create(GlobalApiService.class).getCode(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> postReleas(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class).postReleas(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse<CreateGroupBean>> postCreateGroup(String androidId, RequestBody body){
        // Unlike postEditGroup below, this call is typed with CreateGroupBean, so the caller can
        // read a payload for the new group. The edit call exposes only a raw BaseResponse.
        return RetrofitClient.getInstance().create(GlobalApiService.class).postCreateGroup(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> postEditGroup(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class).postEditGroup(androidId,1, System.currentTimeMillis(),body);
    }
    /**
     * login and loginByPassword share the LoginBean result type and differ only in which service
     * method receives the body.
     */
    public Observable<BaseResponse<LoginBean>> login(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .login(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse<LoginBean>> loginByPassword(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .loginByPassword(androidId,1, System.currentTimeMillis(),body);
    }

    /**
     * Only the page number comes from the caller. The page size is fixed at 20 here, so a caller
     * cannot ask for a different size without changing this line.
     */
    public Observable<BaseResponse<AddressBean>> getAddressList(String androidId, String ubId, int page){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getAddressList(androidId,1, System.currentTimeMillis(),ubId,page,20);
    }
    /**
     * addAddress, changeAddress and deleteAddress send ubId as its own argument, between the
     * timestamp and the body, apart from the body's contents.
     */
    public Observable<BaseResponse> addAddress(String androidId,String ubId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .addAddress(androidId,1, System.currentTimeMillis(),ubId,body);
    }
    /**
     * getOrderUrl returns a GetUrlBean payload, while getAliorWxOrder below sends a body of the
     * same kind but declares no payload type.
     */
    public Observable<BaseResponse<GetUrlBean>> getOrderUrl(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getOrderUrl(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> getAliorWxOrder(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getAliorWxOrder(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> changeAddress(String androidId,String ubId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeAddress(androidId,1, System.currentTimeMillis(),ubId,body);
    }

    public Observable<BaseResponse> deleteAddress(String androidId,String ubId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .deleteAddress(androidId,1, System.currentTimeMillis(),ubId,body);
    }
    /**
     * Unlike most calls, dId goes before the timestamp here (androidId, 1, dId, time, ubId).
     * Moving it to the usual slot would send the values in the wrong parameters.
     */
    public Observable<BaseResponse<DetailBean>> getDetail(String androidId, String dId, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getDetail(androidId,1,dId,System.currentTimeMillis(),ubId);
    }

    public Observable<BaseResponse<CircleListBean>> getCircleList(String androidId, String ubId, String dId, int page, int pageSize){
        // Every value after the timestamp is forwarded in this method's own parameter order: ubId,
        // dId, page, pageSize.
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCircleList(androidId,1, System.currentTimeMillis(),ubId,dId,page,pageSize);
    }

    /**
     * circleId and sort are ints while dId stays a String. The request values follow the timestamp
     * in the same order as this method's parameters, with ubId last.
     */
    public Observable<BaseResponse<CommentListBean>> getCommentList(String androidId, String dId, int circleId, int sort, int page,int pageSize, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCommentList(androidId,1, System.currentTimeMillis(),dId,circleId,sort,page,pageSize,ubId);
    }
    /**
     * id is passed before ubId, the reverse of this method's own parameter order.
     */
    public Observable<BaseResponse<AllRePlyComment>> getAllCommentList(String androidId, String ubId, int id){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getAllCommentList(androidId,1, System.currentTimeMillis(),id,ubId);
    }

    /**
     * Needs only the device id, so the request carries nothing beyond the shared leading
     * arguments. The result is typed as TokenBean.
     */
    public Observable<BaseResponse<TokenBean>> getQiNiuToken(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getQiNiuToken(androidId,1, System.currentTimeMillis());
    }
    /**
     * Here circleId and dId are both ints, while the other methods in this class take dId as a
     * String. A caller holding a String id must convert it before calling.
     */
    public Observable<BaseResponse<CallListBean>> getCallProp(String androidId,int circleId,int dId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCallProp(androidId,1, System.currentTimeMillis(),circleId,dId);
    }
    /**
     * getVersions, getBannerList and getCircleTypeList need nothing but the device id, as do
     * getActivity, getIPUrl and getSearchHot further down. getVersions, getActivity and getIPUrl
     * return a raw BaseResponse with no declared payload type.
     */
    public Observable<BaseResponse> getVersions(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getVersions(androidId,1, System.currentTimeMillis());
    }
    public Observable<BaseResponse<BannerBean>> getBannerList(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getBannerList(androidId,1, System.currentTimeMillis());
    }
    public Observable<BaseResponse<AllGroupLBean>> getCircleTypeList(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCircleTypeList(androidId,1, System.currentTimeMillis());
    }
    /**
     * page and pageSize come first among the request values and type is sent last, after ubId,
     * matching this method's parameter order.
     */
    public Observable<BaseResponse<AllGroupRBean>> getCircleAllList(String androidId, int page, int pageSize, String ubId, int type){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCircleAllList(androidId,1, System.currentTimeMillis(),page,pageSize,ubId,type);
    }
    /**
     * getMemberList and getContribute both take sort and userId in that order. getContribute adds
     * dubId after them and returns MyContributeBean rather than MyContrbutionBean.
     */
    public Observable<BaseResponse<MyContrbutionBean>> getMemberList(String androidId, int sort, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMemberList(androidId,1, System.currentTimeMillis(),sort,userId);
    }

    public Observable<BaseResponse<MyContributeBean>> getContribute(String androidId, int sort, String userId,String dubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getContribute(androidId,1, System.currentTimeMillis(),sort,userId,dubId);
    }
    /**
     * getHotCircle and getNomCircle take the same single sort value and both return HotCircleBean.
     * Only the service method called differs.
     */
    public Observable<BaseResponse<HotCircleBean>> getHotCircle(String androidId, int sort){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getHotCircle(androidId,1, System.currentTimeMillis(),sort);
    }

    /**
     * No user id is sent, so this request carries only page and pageSize.
     */
    public Observable<BaseResponse<CircleRankingBean>> getRankingCircle(String androidId,  int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getRankingCircle(androidId,1, System.currentTimeMillis(),page,pageSize);
    }
    public Observable<BaseResponse<HotCircleBean>> getNomCircle(String androidId, int sort){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getNomCircle(androidId,1, System.currentTimeMillis(),sort);
    }

    /**
     * circleId is a String here, although getCallProp takes it as an int. dyId goes first, then
     * circleId, then the two paging values.
     */
    public Observable<BaseResponse<AllRewardDetailBean>> getRewardList(String androidId, String dyId, String circleId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getRewardList(androidId,1, System.currentTimeMillis(),dyId,circleId,page,pageSize);
    }
    public Observable<BaseResponse<MyGroupBean>> getMyGroupList(String androidId, String userId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyGroupList(androidId,1, System.currentTimeMillis(),userId,page,pageSize);
    }

    /**
     * What to delete travels only in the request body. This wrapper adds nothing beyond the shared
     * leading arguments.
     */
    public Observable<BaseResponse> getDeleteGroup(String androidId, RequestBody requestBody){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getDeleteGroup(androidId,1, System.currentTimeMillis(),requestBody);
    }
    /**
     * Unlike getSearchUserList below, page goes before keyword exactly as received. No page size
     * is sent at all.
     */
    public Observable<BaseResponse<SearchCircleBean>> getSearchGroupList(String androidId,  int page, String keyword,String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchGroupList(androidId,1, System.currentTimeMillis(),page,keyword,ubId);
    }



    /**
     * The service receives keyword before page, while this method takes page before keyword. Keep
     * the swap when editing either side.
     */
    public Observable<BaseResponse<SearchUserBean>> getSearchUserList(String androidId,  int page, String keyword, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchUserList(androidId,1, System.currentTimeMillis(),keyword,page,ubId);
    }

    /**
     * keyword is sent before page, unlike this method's parameter order (page, keyword, ubId,
     * circleId, pageSize).
     */
    public Observable<BaseResponse<GroupSearchBean>> getSearchGroupUserList(String androidId,  int page, String keyword, String ubId,String circleId,int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchGroupUserList(androidId,1, System.currentTimeMillis(),keyword,page,ubId,circleId,pageSize);
    }

    /**
     * getSelectCircleList pages over ubId and getGroupMemberList pages over circleId. Both forward
     * their arguments in the order received.
     */
    public Observable<BaseResponse<SelectGroupBean>> getSelectCircleList(String androidId,  String ubId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSelectCircleList(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
    }
    public Observable<BaseResponse<PopularBean>> getGroupMemberList(String androidId,  String circleId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getGroupMemberList(androidId,1, System.currentTimeMillis(),circleId,page,pageSize);
    }
    /**
     * getGroupDetail and getCreator take the same circleId and ubId pair in the same order. They
     * differ only in the service method and the result bean.
     */
    public Observable<BaseResponse<GroupDetailBean>> getGroupDetail(String androidId, String circleId, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getGroupDetail(androidId,1, System.currentTimeMillis(),circleId,ubId);
    }

    public Observable<BaseResponse<CreatorBean>> getCreator(String androidId, String circleId, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCreator(androidId,1, System.currentTimeMillis(),circleId,ubId);
    }

    /**
     * circleId and ubId come before the paging values, matching this method's parameters.
     */
    public Observable<BaseResponse<GroupUserBean>> getGroupUser(String androidId, String circleId, String ubId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getGroupUser(androidId,1, System.currentTimeMillis(),circleId,ubId,page,pageSize);
    }

    /**
     * This overload takes one user id and yields UsersInfoBean. The three-string getUserInfo
     * further down yields PersonalBean, so Java picks between them by argument count.
     */
    public Observable<BaseResponse<UsersInfoBean>> getUserInfo(String androidId, String mUserId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getUserInfo(androidId,1, System.currentTimeMillis(),mUserId);
    }

    /**
     * page and pageSize come before ubId here. getMyRecommended and getFollowRecommended instead
     * send ubId first.
     */
    public Observable<BaseResponse<RecommendedBean>> getRecommended(String androidId, int page, int pageSize, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getRecommended(androidId,1, System.currentTimeMillis(),page,pageSize,ubId);
    }

    public Observable<BaseResponse> getActivity(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getActivity(androidId,1, System.currentTimeMillis());
    }

    /**
     * No payload type is declared, so a caller must read any data from the raw BaseResponse.
     */
    public Observable<BaseResponse> getIPUrl(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getIPUrl(androidId,1, System.currentTimeMillis());

    }

    /**
     * dId goes last, after page and pageSize.
     */
    public Observable<BaseResponse<AllDianZanBean>> getDianZanList(String androidId, int page, int pageSize, String dId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getDianZanList(androidId,1, System.currentTimeMillis(),page,pageSize,dId);
    }
    /**
     * Sends only userId after the shared arguments and types the result as RewardCityBean.
     */
    public Observable<BaseResponse<RewardCityBean>> getCity(String androidId, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCity(androidId,1, System.currentTimeMillis(),userId);

    }
    public Observable<BaseResponse<SearchHotBean>> getSearchHot(String androidId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchHot(androidId,1, System.currentTimeMillis());
    }

    /**
     * ubId and dubId both come before the paging values. This method and the four recommendation
     * methods after it all return RecommendedBean.
     */
    public Observable<BaseResponse<RecommendedBean>> getMyRecommended( String androidId, String ubId, String dubId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyRecommended(androidId,1, System.currentTimeMillis(),ubId,dubId,page,pageSize);
    }
    /**
     * Same shape as getMyRecommended without dubId: ubId, then page and pageSize.
     */
    public Observable<BaseResponse<RecommendedBean>> getFollowRecommended( String androidId,  String ubId, int page, int pageSize ){

        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getFollowRecommended(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
    }
    /**
     * As in getSearchGroupList, no page size is sent. keyword, page and ubId follow in this
     * method's order.
     */
    public Observable<BaseResponse<RecommendedBean>> getSearchRecommended( String androidId, String keyword, int page, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchRecommended(androidId,1, System.currentTimeMillis(),keyword,page,ubId);
    }

    /**
     * sort is an int here but a String in getMyCircleDetailRecommende below, which also adds
     * circleId after pageSize.
     */
    public Observable<BaseResponse<RecommendedBean>> getMyCircleRecommende( String androidId, String ubId, int sort, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyCircleRecommende(androidId,1, System.currentTimeMillis(),ubId,sort,page,pageSize);
    }

    public Observable<BaseResponse<RecommendedBean>> getMyCircleDetailRecommende( String androidId, String ubId,String sort, int page, int pageSize, String circleId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyCircleDetailRecommende(androidId,1, System.currentTimeMillis(),ubId,sort,page,pageSize,circleId);
    }
    /**
     * getMyVideo, getMyCircle and getMyphoto share one argument list (ubId, searchUserId, page,
     * pageSize) and forward it unchanged. They differ only in the service method and the result
     * bean.
     */
    public Observable<BaseResponse<RecommendedBean>> getMyVideo( String androidId, String ubId, String searchUserId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyVideo(androidId,1, System.currentTimeMillis(),ubId,searchUserId,page,pageSize);
    }

    public Observable<BaseResponse<MyCircleListBean>> getMyCircle( String androidId, String ubId, String searchUserId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyCircle(androidId,1, System.currentTimeMillis(),ubId,searchUserId,page,pageSize);
    }

    public Observable<BaseResponse<MyPhotoBean>> getMyphoto( String androidId, String ubId, String searchUserId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyphoto(androidId,1, System.currentTimeMillis(),ubId,searchUserId,page,pageSize);
    }

    /**
     * setTop, setOpen and setReport carry all request data in the body and return no typed
     * payload.
     */
    public Observable<BaseResponse> setTop(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setTop(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> setOpen(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setOpen(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> setReport(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setReport(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> AddReply(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .AddReply(androidId,1, System.currentTimeMillis(),body);
    }
    /**
     * setFollow and Dianzan both return DianZanBean, so the results of following and liking share
     * one payload type.
     */
    public Observable<BaseResponse<DianZanBean>> setFollow(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setFollow(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse<DianZanBean>> Dianzan(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .Dianzan(androidId,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> DeleteRe(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .DeleteRe(androidId,1, System.currentTimeMillis(),body);
    }

    /**
     * meId goes before userId, in the same order as received.
     */
    public Observable<BaseResponse<PersonalBean>> getUserInfo(String androidId, String meId, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getUserInfo(androidId,1,System.currentTimeMillis(),meId,userId);
    }
    /**
     * The public name here is changeNIckName, while the service method it calls is changeNickName.
     * Callers must use the spelling of this method.
     */
    public Observable<BaseResponse> changeNIckName(String androidId, String ubId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeNickName(androidId,1, System.currentTimeMillis(),ubId,body);
    }
    /**
     * changeBio and changeGender follow the same pattern as changeNIckName: ubId as its own
     * argument, then the body.
     */
    public Observable<BaseResponse> changeBio(String androidId, String ubId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeBio(androidId,1, System.currentTimeMillis(),ubId,body);
    }

    public Observable<BaseResponse> changeGender(String androidId, String ubId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeGender(androidId,1, System.currentTimeMillis(),ubId,body);
    }

    /**
     * No ubId is passed for this change, so only the body carries request data.
     */
    public Observable<BaseResponse>  changeBindMobile(String androidId,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeBindMobile(androidId,1, System.currentTimeMillis(),body);
    }
    /**
     * page and pageSize are Strings here, as in getQuanyabaoDetail and getWithdrawalDetail, rather
     * than the ints most paging methods use. A caller must pass them already formatted as text.
     */
    public Observable<BaseResponse<RecordCallBean>> getMyOrder(String androidId, String ubId, String page, String pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyOrder(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
    }

    /**
     * Takes one id and returns RecordCallDetailBean.
     */
    public Observable<BaseResponse<RecordCallDetailBean>> getMyOrderDetail(String androidId, String id){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyOrderDetail(androidId,1, System.currentTimeMillis(),id);
    }

    public Observable<BaseResponse<WithdrawalDetailBean>> getQuanyabaoDetail(String androidId, String userId
            ,String  page, String pageSize){
        // Returns the same WithdrawalDetailBean type as getWithdrawalDetail and sends userId, page
        // and pageSize in the same positions, but calls a different service method.
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getQuanyabaoDetail(androidId,1, System.currentTimeMillis(),userId,page,pageSize);
    }
    public Observable<BaseResponse<NewsBean>> getMessageList(String androidId, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMessageList(androidId,1, System.currentTimeMillis(),userId);
    }

    public Observable<BaseResponse<NewsDetailBean>> getMessageDetail(String type, String androidId, String ubId, int page, int pageSize){
        // One service instance serves whichever branch the switch takes.
        GlobalApiService api = RetrofitClient.getInstance().create(GlobalApiService.class);
        // Every case of the switch assigns this variable, so the null start value is never
        // returned.
        Observable<BaseResponse<NewsDetailBean>> observable = null;
        // type must not be null, because a switch on a null String throws NullPointerException
        // before any case is compared.
        switch (type){
            case "1":
                // The "1" case and the default case call the same service method, so an
                // unrecognised type such as "4" is handled exactly like "1".
                observable = api.getMessageCallDetail(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
                break;
            case "2":
                // "2" selects the comment detail request with the same arguments.
                observable = api.getMessageCommentDetail(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
                break;
            case "3":
                // "3" selects the like detail request. All three requests share one argument list
                // and the NewsDetailBean result.
                observable = api.getMessageLikeDetail(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
                break;
                default:
                    observable = api.getMessageCallDetail(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
                    break;
        }
        return observable;
    }

    /**
     * Chooses between following and fans, and between listing with or without dubId (sent as
     * d_ub_id, the user whose list is shown). For example, type "3" with dubId lists that user's
     * follows. Type "4" does the same over fans.
     */
    public Observable<BaseResponse<AttrntionFanBean>> getMyAttention(String type, String androidId, String userId, int page, int pageSize, String dubId){
        // The service is fetched before the type is checked, so every branch below uses the same
        // instance.
        GlobalApiService api = RetrofitClient.getInstance().create(GlobalApiService.class);
        // Calling equals on the literal "1" rather than on type means a null type cannot throw
        // here.
        if("1".equals(type)){
            // Type "1" lists follows without dubId, using the overload that has no d_ub_id
            // parameter.
            return api.getMyAttention(androidId,1, System.currentTimeMillis(),userId,page,pageSize);
        }else if("3".equals(type)){
            // In this overload, userId and dubId both go before the paging values.
            return api.getMyAttention(androidId,1, System.currentTimeMillis(),userId,dubId,page,pageSize);
        }else if("4".equals(type)){
            // getMyFans, like getMyAttention, has two overloads, told apart by whether dubId is
            // passed.
            return api.getMyFans(androidId,1, System.currentTimeMillis(),userId,dubId,page,pageSize);
        }

        // Any other type, including "2" and null, lists fans without dubId. Adding a new type
        // needs its own branch above this line.
        return api.getMyFans(androidId,1, System.currentTimeMillis(),userId,page,pageSize);
    }

    /**
     * pushId is sent before page, and pageSize goes last. This differs from this method's
     * parameter order (page, pageSize, pushId).
     */
    public Observable<BaseResponse<LaXinBean>> getLaXin(String androidId, String ubId, int page,int pageSize, String pushId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getLaXin(androidId,1, System.currentTimeMillis(),ubId,pushId,page,pageSize);
    }

    /**
     * The card details travel only in the body.
     */
    public Observable<BaseResponse> bindBankCard(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .bindBankCard(androidId,1, System.currentTimeMillis(),body);
    }

    /**
     * Lists the cards for ubId. The result is typed as BindCardBean.
     */
    public Observable<BaseResponse<BindCardBean>> getBindCardList(String androidId, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getBindCardList(androidId,1, System.currentTimeMillis(),ubId);
    }

    /**
     * isDefault picks the request: true calls setDefaultBankCard and false calls unBindBankCard.
     * The same body is sent to whichever one runs.
     */
    public Observable<BaseResponse> setDefaultBankCardOrUnBind(String androidId, boolean isDefault, RequestBody body){
        GlobalApiService api = RetrofitClient.getInstance().create(GlobalApiService.class);
         // The conditional operator evaluates only the chosen branch, so exactly one service
         // method is called and one timestamp is read.
         return isDefault? api.setDefaultBankCard(androidId,1, System.currentTimeMillis(),body):api.unBindBankCard(androidId,1, System.currentTimeMillis(),body);
    }

    /**
     * Sends only ubId. The result is typed as CanWithdrawalBean.
     */
    public Observable<BaseResponse<CanWithdrawalBean>> getCashMoney(String androidId, String ubId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCashMoney(androidId,1, System.currentTimeMillis(),ubId);
    }

    /**
     * ubId, page and pageSize are forwarded in this order, right after the timestamp.
     */
    public Observable<BaseResponse<WithdrawalDetailBean>> getWithdrawalDetail(String androidId, String ubId, String page, String pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getWithdrawalDetail(androidId,1, System.currentTimeMillis(),ubId,page,pageSize);
    }

    /**
     * Unlike most fetches here, this one sends its data in a body rather than as separate values,
     * yet still returns a typed bean, QuanYaBaoBean.
     */
    public Observable<BaseResponse<QuanYaBaoBean>> getQuanYaBao(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getQuanYaBao(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> changeHeader(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeHeader(androidId,1, System.currentTimeMillis(),body);
    }

    /**
     * Despite the get prefix, getWithDrawal sends a body and returns a raw BaseResponse, like
     * setPassword and deleteDynamic below.
     */
    public Observable<BaseResponse> getWithDrawal(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getWithDrawal(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> setPassword(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setPassword(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> deleteDynamic(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .deleteDynamic(androidId,1, System.currentTimeMillis(),body);
    }
    /**
     * bindWeChat and unBindWeChat take the same arguments and differ only in the service method
     * called.
     */
    public Observable<BaseResponse> bindWeChat(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .bindWeChat(androidId,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> unBindWeChat(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .unBindWeChat(androidId,1, System.currentTimeMillis(),body);
    }
    /**
     * Returns LoginBean, the same type as login and loginByPassword, so all three login calls give
     * one result type.
     */
    public Observable<BaseResponse<LoginBean>> wechatLogin(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .wechatLogin(androidId,1, System.currentTimeMillis(),body);
    }

    /**
     * setLaXin sends its data in a body, while getLaXin above passes its values as separate
     * arguments.
     */
    public Observable<BaseResponse> setLaXin(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setLaXin(androidId,1, System.currentTimeMillis(),body);
    }
    /**
     * Which messages to delete is given only by the body.
     */
    public Observable<BaseResponse> deleteSystemMessage(String androidId, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .deleteSystemMessage(androidId,1, System.currentTimeMillis(),body);
    }
}
