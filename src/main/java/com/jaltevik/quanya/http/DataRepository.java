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
     * volatile makes sure a thread that skips the lock in getInstance sees a fully built instance,
     * not a partly built one. The double-checked lock depends on this.
     */
    private static volatile DataRepository INSTANCE=null;

    /**
     * The constructor is private, so getInstance is the only way to get the shared repository.
     */
    private DataRepository(){}

    /**
     * Lazily creates the single instance. After the first call, the unlocked null check returns
     * the same object without taking the lock.
     */
    public static DataRepository getInstance(){
        if (INSTANCE==null){
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (DataRepository.class){
                if (INSTANCE==null){
                    INSTANCE = new DataRepository();
                }
            }
        }
        return INSTANCE;
    }
    /**
     * Every request below sends the caller's first string, the constant 1 and
     * System.currentTimeMillis(). The time is read when this method runs, not when the returned
     * Observable is subscribed, so a delayed subscription sends an older timestamp. The argument
     * order must match the matching GlobalApiService method one for one.
     */
    public Observable<BaseResponse> getCode(String ming,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class).getCode(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> postReleas(String ming,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class).postReleas(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse<CreateGroupBean>> postCreateGroup(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class).postCreateGroup(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> postEditGroup(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class).postEditGroup(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse<LoginBean>> login(String ming,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .login(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse<LoginBean>> loginByPassword(String ming,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .loginByPassword(ming,1, System.currentTimeMillis(),body);
    }

    /**
     * The page size is fixed at 20 here, so callers control only the page number.
     */
    public Observable<BaseResponse<AddressBean>> getAddressList(String minh, String del, int page){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getAddressList(minh,1, System.currentTimeMillis(),del,page,20);
    }
    public Observable<BaseResponse> addAddress(String ming,String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .addAddress(ming,1, System.currentTimeMillis(),del,body);
    }
    public Observable<BaseResponse<GetUrlBean>> getOrderUrl(String ming,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getOrderUrl(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> getAliorWxOrder(String ming,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getAliorWxOrder(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> changeAddress(String ming,String del,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeAddress(ming,1, System.currentTimeMillis(),del,body);
    }

    public Observable<BaseResponse> deleteAddress(String ming,String del,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .deleteAddress(ming,1, System.currentTimeMillis(),del,body);
    }
    /**
     * Unlike most calls, del goes before the timestamp here (minh, 1, del, time, id). Moving it to
     * the usual slot would send the values in the wrong parameters.
     */
    public Observable<BaseResponse<DetailBean>> getDetail(String minh, String del, String circleDetailid){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getDetail(minh,1,del,System.currentTimeMillis(),circleDetailid);
    }

    public Observable<BaseResponse<CircleListBean>> getCircleList(String minh, String del, String circleDetailid, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCircleList(minh,1, System.currentTimeMillis(),del,circleDetailid,page,pageSize);
    }

    public Observable<BaseResponse<CommentListBean>> getCommentList(String minh, String del, int type, int page, int pageSize,int rewardStatus, String circleDetailid){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCommentList(minh,1, System.currentTimeMillis(),del,type,page,pageSize,rewardStatus,circleDetailid);
    }
    /**
     * page is passed before del, the reverse of this method's own parameter order.
     */
    public Observable<BaseResponse<AllRePlyComment>> getAllCommentList(String minh, String del, int page){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getAllCommentList(minh,1, System.currentTimeMillis(),page,del);
    }

    public Observable<BaseResponse<TokenBean>> getQiNiuToken(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getQiNiuToken(ming,1, System.currentTimeMillis());
    }
    public Observable<BaseResponse<CallListBean>> getCallProp(String ming,int type,int page){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCallProp(ming,1, System.currentTimeMillis(),type,page);
    }
    public Observable<BaseResponse> getVersions(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getVersions(ming,1, System.currentTimeMillis());
    }
    public Observable<BaseResponse<BannerBean>> getBannerList(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getBannerList(ming,1, System.currentTimeMillis());
    }
    public Observable<BaseResponse<AllGroupLBean>> getCircleTypeList(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCircleTypeList(ming,1, System.currentTimeMillis());
    }
    public Observable<BaseResponse<AllGroupRBean>> getCircleAllList(String ming, int typeId, int page, String sortKey, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCircleAllList(ming,1, System.currentTimeMillis(),typeId,page,sortKey,pageSize);
    }
    public Observable<BaseResponse<MyContrbutionBean>> getMemberList(String ming, int page, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMemberList(ming,1, System.currentTimeMillis(),page,userId);
    }

    public Observable<BaseResponse<MyContributeBean>> getContribute(String ming, int page, String userId,String circleId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getContribute(ming,1, System.currentTimeMillis(),page,userId,circleId);
    }
    public Observable<BaseResponse<HotCircleBean>> getHotCircle(String ming, int page){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getHotCircle(ming,1, System.currentTimeMillis(),page);
    }

    /**
     * userId is an int here, while most other calls take user ids as strings.
     */
    public Observable<BaseResponse<CircleRankingBean>> getRankingCircle(String ming,  int userId, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getRankingCircle(ming,1, System.currentTimeMillis(),userId,pageSize);
    }
    public Observable<BaseResponse<HotCircleBean>> getNomCircle(String ming, int page){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getNomCircle(ming,1, System.currentTimeMillis(),page);
    }

    public Observable<BaseResponse<AllRewardDetailBean>> getRewardList(String ming, String dyId, String userId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getRewardList(ming,1, System.currentTimeMillis(),dyId,userId,page,pageSize);
    }
    public Observable<BaseResponse<MyGroupBean>> getMyGroupList(String ming, String userId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyGroupList(ming,1, System.currentTimeMillis(),userId,page,pageSize);
    }

    public Observable<BaseResponse> getDeleteGroup(String ming, RequestBody requestBody){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getDeleteGroup(ming,1, System.currentTimeMillis(),requestBody);
    }
    public Observable<BaseResponse<SearchCircleBean>> getSearchGroupList(String ming,  int page, String keyword,String type){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchGroupList(ming,1, System.currentTimeMillis(),page,keyword,type);
    }



    /**
     * The service receives userId before page, while this method takes page before userId. Keep
     * the swap when editing either side.
     */
    public Observable<BaseResponse<SearchUserBean>> getSearchUserList(String ming,  int page, String userId, String keyword){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchUserList(ming,1, System.currentTimeMillis(),userId,page,keyword);
    }

    /**
     * circleId is sent before page, unlike this method's parameter order (page, circleId,
     * searchId, keyword, pageSize).
     */
    public Observable<BaseResponse<GroupSearchBean>> getSearchGroupUserList(String ming,  int page, String circleId, String searchId,String keyword,int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchGroupUserList(ming,1, System.currentTimeMillis(),circleId,page,searchId,keyword,pageSize);
    }

    public Observable<BaseResponse<SelectGroupBean>> getSelectCircleList(String ming,  String searchId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSelectCircleList(ming,1, System.currentTimeMillis(),searchId,page,pageSize);
    }
    public Observable<BaseResponse<PopularBean>> getGroupMemberList(String ming,  String circleId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getGroupMemberList(ming,1, System.currentTimeMillis(),circleId,page,pageSize);
    }
    public Observable<BaseResponse<GroupDetailBean>> getGroupDetail(String ming, String userId, String circleId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getGroupDetail(ming,1, System.currentTimeMillis(),userId,circleId);
    }

    public Observable<BaseResponse<CreatorBean>> getCreator(String ming, String mUserId, String circleId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCreator(ming,1, System.currentTimeMillis(),mUserId,circleId);
    }

    public Observable<BaseResponse<GroupUserBean>> getGroupUser(String ming, String mUserId, String circleId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getGroupUser(ming,1, System.currentTimeMillis(),mUserId,circleId,page,pageSize);
    }

    public Observable<BaseResponse<UsersInfoBean>> getUserInfo(String ming, String mUserId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getUserInfo(ming,1, System.currentTimeMillis(),mUserId);
    }

    public Observable<BaseResponse<RecommendedBean>> getRecommended(String ming, int page, int pageSize, String keyword){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getRecommended(ming,1, System.currentTimeMillis(),page,pageSize,keyword);
    }

    public Observable<BaseResponse> getActivity(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getActivity(ming,1, System.currentTimeMillis());
    }

    public Observable<BaseResponse> getIPUrl(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getIPUrl(ming,1, System.currentTimeMillis());

    }

    public Observable<BaseResponse<AllDianZanBean>> getDianZanList(String ming, int page, int pageSize, String keyword){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getDianZanList(ming,1, System.currentTimeMillis(),page,pageSize,keyword);
    }
    public Observable<BaseResponse<RewardCityBean>> getCity(String ming, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCity(ming,1, System.currentTimeMillis(),userId);

    }
    public Observable<BaseResponse<SearchHotBean>> getSearchHot(String ming){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchHot(ming,1, System.currentTimeMillis());
    }

    public Observable<BaseResponse<RecommendedBean>> getMyRecommended( String ming, String circleId, String keyword, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyRecommended(ming,1, System.currentTimeMillis(),circleId,keyword,page,pageSize);
    }
    public Observable<BaseResponse<RecommendedBean>> getFollowRecommended( String ming,  String circleTypeId, int page, int pageSize ){

        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getFollowRecommended(ming,1, System.currentTimeMillis(),circleTypeId,page,pageSize);
    }
    public Observable<BaseResponse<RecommendedBean>> getSearchRecommended( String ming, String usename, int page, String circleTypeId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getSearchRecommended(ming,1, System.currentTimeMillis(),usename,page,circleTypeId);
    }

    public Observable<BaseResponse<RecommendedBean>> getMyCircleRecommende( String ming, String circleId, int type, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyCircleRecommende(ming,1, System.currentTimeMillis(),circleId,type,page,pageSize);
    }

    public Observable<BaseResponse<RecommendedBean>> getMyCircleDetailRecommende( String ming, String circleId,String userId, int page, int pageSize, String keyword){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyCircleDetailRecommende(ming,1, System.currentTimeMillis(),circleId,userId,page,pageSize,keyword);
    }
    public Observable<BaseResponse<RecommendedBean>> getMyVideo( String ming, String circleId, String searchUserId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyVideo(ming,1, System.currentTimeMillis(),circleId,searchUserId,page,pageSize);
    }

    public Observable<BaseResponse<MyCircleListBean>> getMyCircle( String ming, String circleId, String searchUserId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyCircle(ming,1, System.currentTimeMillis(),circleId,searchUserId,page,pageSize);
    }

    public Observable<BaseResponse<MyPhotoBean>> getMyphoto( String ming, String circleId, String searchUserId, int page, int pageSize){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyphoto(ming,1, System.currentTimeMillis(),circleId,searchUserId,page,pageSize);
    }

    /**
     * In these body-only calls the first argument is named del but fills the slot that other calls
     * use for ming.
     */
    public Observable<BaseResponse> setTop(String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setTop(del,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> setOpen(String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setOpen(del,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> setReport(String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setReport(del,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> AddReply(String del,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .AddReply(del,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse<DianZanBean>> setFollow(String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setFollow(del,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse<DianZanBean>> Dianzan(String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .Dianzan(del,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> DeleteRe(String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .DeleteRe(del,1, System.currentTimeMillis(),body);
    }

    /**
     * This overload differs from getUserInfo(String, String) only by the extra id. It returns
     * PersonalBean instead of UsersInfoBean and sends both meId and userId.
     */
    public Observable<BaseResponse<PersonalBean>> getUserInfo(String minh, String meId, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getUserInfo(minh,1,System.currentTimeMillis(),meId,userId);
    }
    public Observable<BaseResponse> changeNIckName(String ming, String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeNickName(ming,1, System.currentTimeMillis(),del,body);
    }
    /**
     * Here del fills the first slot and ming is sent after the timestamp. This is the reverse of
     * changeNIckName and changeGender, so callers must pass the arguments in this method's own
     * order.
     */
    public Observable<BaseResponse> changeBio(String del, String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeBio(del,1, System.currentTimeMillis(),ming,body);
    }

    public Observable<BaseResponse> changeGender(String min, String del, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeGender(min,1, System.currentTimeMillis(),del,body);
    }

    public Observable<BaseResponse>  changeBindMobile(String del,RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeBindMobile(del,1, System.currentTimeMillis(),body);
    }
    /**
     * del2, state and keywords are forwarded as they are. The same string del2 also appears in
     * getMyOrderDetail and getQuanyabaoDetail.
     */
    public Observable<BaseResponse<RecordCallBean>> getMyOrder(String del, String del2, String state, String keywords){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyOrder(del,1, System.currentTimeMillis(),del2,state,keywords);
    }

    public Observable<BaseResponse<RecordCallDetailBean>> getMyOrderDetail(String del, String del2){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMyOrderDetail(del,1, System.currentTimeMillis(),del2);
    }

    public Observable<BaseResponse<WithdrawalDetailBean>> getQuanyabaoDetail(String del, String userId
            ,String  type, String del2){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getQuanyabaoDetail(del,1, System.currentTimeMillis(),userId,type,del2);
    }
    public Observable<BaseResponse<NewsBean>> getMessageList(String del, String userId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getMessageList(del,1, System.currentTimeMillis(),userId);
    }

    /**
     * Picks the endpoint from type. "1" asks for call details, "2" for comment details and "3" for
     * like details. Any other non-null value falls back to the call-detail endpoint, the same as
     * "1". All four share one parameter list.
     */
    public Observable<BaseResponse<NewsDetailBean>> getMessageDetail(String type, String userId, String del, int page, int pageSize){
        GlobalApiService api = RetrofitClient.getInstance().create(GlobalApiService.class);
        Observable<BaseResponse<NewsDetailBean>> observable = null;
        // A switch on a null String throws NullPointerException, so type must not be null here.
        // getMyAttention compares with equals instead and accepts null.
        switch (type){
            case "1":
                // userId fills the first slot, where the other methods put ming. del follows the
                // timestamp.
                observable = api.getMessageCallDetail(userId,1, System.currentTimeMillis(),del,page,pageSize);
                break;
            case "2":
                observable = api.getMessageCommentDetail(userId,1, System.currentTimeMillis(),del,page,pageSize);
                break;
            case "3":
                observable = api.getMessageLikeDetail(userId,1, System.currentTimeMillis(),del,page,pageSize);
                break;
                // The fallback makes any type other than "2" or "3" show call details instead of
                // failing.
                default:
                    observable = api.getMessageCallDetail(userId,1, System.currentTimeMillis(),del,page,pageSize);
                    break;
        }
        return observable;
    }

    /**
     * Chooses between following and fans, and between listing with or without keyword. For
     * example, type "3" with keyword "a" searches the user's follow list for "a". Type "4" does
     * the same search over fans.
     */
    public Observable<BaseResponse<AttrntionFanBean>> getMyAttention(String type, String del, String userId, int page, int pageSize, String keywrod){
        GlobalApiService api = RetrofitClient.getInstance().create(GlobalApiService.class);
        // "1".equals(type) is false for null, so a null type reaches the default branch at the end
        // without throwing.
        if("1".equals(type)){
            // Type "1" lists follows without a keyword, using the overload that has no keyword
            // parameter.
            return api.getMyAttention(del,1, System.currentTimeMillis(),userId,page,pageSize);
        }else if("3".equals(type)){
            return api.getMyAttention(del,1, System.currentTimeMillis(),userId,keywrod,page,pageSize);
        }else if("4".equals(type)){
            return api.getMyFans(del,1, System.currentTimeMillis(),userId,keywrod,page,pageSize);
        }

        // Any other type, including "2" and null, lists fans without a keyword. Adding a new type
        // needs its own branch above this line.
        return api.getMyFans(del,1, System.currentTimeMillis(),userId,page,pageSize);
    }

    /**
     * pushId is sent before page, and type goes last. This differs from this method's parameter
     * order (page, type, pushId).
     */
    public Observable<BaseResponse<LaXinBean>> getLaXin(String ming, String del, int page,int type, String pushId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getLaXin(ming,1, System.currentTimeMillis(),del,pushId,page,type);
    }

    public Observable<BaseResponse> bindBankCard(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .bindBankCard(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse<BindCardBean>> getBindCardList(String ming, String del){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getBindCardList(ming,1, System.currentTimeMillis(),del);
    }

    /**
     * One body serves two actions. isDefault true sets the card as default, and false unbinds it.
     */
    public Observable<BaseResponse> setDefaultBankCardOrUnBind(String ming, boolean isDefault, RequestBody body){
        GlobalApiService api = RetrofitClient.getInstance().create(GlobalApiService.class);
         // Both branches build their request from the same body, so the caller must fill it with
         // whatever both endpoints expect.
         return isDefault? api.setDefaultBankCard(ming,1, System.currentTimeMillis(),body):api.unBindBankCard(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse<CanWithdrawalBean>> getCashMoney(String ming, String del){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getCashMoney(ming,1, System.currentTimeMillis(),del);
    }

    /**
     * typeFor, userId and pushId are forwarded in this order, right after the timestamp.
     */
    public Observable<BaseResponse<WithdrawalDetailBean>> getWithdrawalDetail(String ming, String typeFor, String userId, String pushId){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getWithdrawalDetail(ming,1, System.currentTimeMillis(),typeFor,userId,pushId);
    }

    public Observable<BaseResponse<QuanYaBaoBean>> getQuanYaBao(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getQuanYaBao(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> changeHeader(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .changeHeader(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> getWithDrawal(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .getWithDrawal(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> setPassword(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setPassword(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> deleteDynamic(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .deleteDynamic(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> bindWeChat(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .bindWeChat(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> unBindWeChat(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .unBindWeChat(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse<LoginBean>> wechatLogin(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .wechatLogin(ming,1, System.currentTimeMillis(),body);
    }

    public Observable<BaseResponse> setLaXin(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .setLaXin(ming,1, System.currentTimeMillis(),body);
    }
    public Observable<BaseResponse> deleteSystemMessage(String ming, RequestBody body){
        return RetrofitClient.getInstance().create(GlobalApiService.class)
                .deleteSystemMessage(ming,1, System.currentTimeMillis(),body);
    }
}
