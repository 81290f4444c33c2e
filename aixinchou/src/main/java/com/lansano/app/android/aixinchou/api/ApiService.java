/*
 * Declares the client side of the app's server API for Retrofit: string constants that hold
 * relative request paths, and annotated methods that each send a POST to one path and emit the
 * parsed response model through an RxJava Flowable. Most methods send a form-encoded body built
 * from a String map. The methods marked multipart send a map of RequestBody parts instead.
 * Retrofit generates the implementation, so nothing here runs until a Retrofit instance creates it
 * and a caller subscribes to a returned Flowable. Some annotations name a path constant and others
 * repeat the same path as a literal, so a constant controls a request only where an annotation
 * refers to it.
 */
package com.lansano.app.android.aixinchou.api;

import io.reactivex.Flowable;

import com.lansano.app.android.aixinchou.model.AccountBind;
import com.lansano.app.android.aixinchou.model.ApplyProject;
import com.lansano.app.android.aixinchou.model.Armory;
import com.lansano.app.android.aixinchou.model.AuthInfo;
import com.lansano.app.android.aixinchou.model.AuthStatus;
import com.lansano.app.android.aixinchou.model.BalanceInfo;
import com.lansano.app.android.aixinchou.model.Bank;
import com.lansano.app.android.aixinchou.model.BankCardList;
import com.lansano.app.android.aixinchou.model.BankInfo;
import com.lansano.app.android.aixinchou.model.BaseModel;
import com.lansano.app.android.aixinchou.model.Believe;
import com.lansano.app.android.aixinchou.model.ChangeMoney;
import com.lansano.app.android.aixinchou.model.CheckVersion;
import com.lansano.app.android.aixinchou.model.ConfirmInfo;
import com.lansano.app.android.aixinchou.model.DeathTermination;
import com.lansano.app.android.aixinchou.model.Encourage;
import com.lansano.app.android.aixinchou.model.Express;
import com.lansano.app.android.aixinchou.model.FundraisingRecord;
import com.lansano.app.android.aixinchou.model.GreenChannel;
import com.lansano.app.android.aixinchou.model.HelpConfirm;
import com.lansano.app.android.aixinchou.model.Helped;
import com.lansano.app.android.aixinchou.model.Homepage;
import com.lansano.app.android.aixinchou.model.IllManage;
import com.lansano.app.android.aixinchou.model.IllProjectDetail;
import com.lansano.app.android.aixinchou.model.InviteInfo;
import com.lansano.app.android.aixinchou.model.Login;
import com.lansano.app.android.aixinchou.model.Manage;
import com.lansano.app.android.aixinchou.model.ManuelCheck;
import com.lansano.app.android.aixinchou.model.Message;
import com.lansano.app.android.aixinchou.model.MessageByProject;
import com.lansano.app.android.aixinchou.model.MessageComment;
import com.lansano.app.android.aixinchou.model.MyLaunch;
import com.lansano.app.android.aixinchou.model.OneToOne;
import com.lansano.app.android.aixinchou.model.OrderDetail;
import com.lansano.app.android.aixinchou.model.OrderHeader;
import com.lansano.app.android.aixinchou.model.OrderList;
import com.lansano.app.android.aixinchou.model.OrderSearch;
import com.lansano.app.android.aixinchou.model.PayeeInfo;
import com.lansano.app.android.aixinchou.model.ProgressUpdate;
import com.lansano.app.android.aixinchou.model.ProjectDetail;
import com.lansano.app.android.aixinchou.model.ProjectHint;
import com.lansano.app.android.aixinchou.model.ProjectInfo;
import com.lansano.app.android.aixinchou.model.ReceiveAward;
import com.lansano.app.android.aixinchou.model.ReturnInfo;
import com.lansano.app.android.aixinchou.model.ReturnList;
import com.lansano.app.android.aixinchou.model.SendOrEditProject;
import com.lansano.app.android.aixinchou.model.Share;
import com.lansano.app.android.aixinchou.model.SuccessTips;
import com.lansano.app.android.aixinchou.model.Support;
import com.lansano.app.android.aixinchou.model.SysMessage;
import com.lansano.app.android.aixinchou.model.Tips;
import com.lansano.app.android.aixinchou.model.TransactionDetail;
import com.lansano.app.android.aixinchou.model.TransactionWithdraw;
import com.lansano.app.android.aixinchou.model.UploadImage;
import com.lansano.app.android.aixinchou.model.User;
import com.lansano.app.android.aixinchou.model.VerCode;
import com.lansano.app.android.aixinchou.model.ViewRewards;
import com.lansano.app.android.aixinchou.model.WithdrawInfo;
import com.lansano.app.android.aixinchou.model.WithdrawResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiService {
    /***************************************************************************************/
    /*案件详情*/
    String detailIndexPath = "detail/index";
    /**
     * getConfirmList posts to this path and parses the reply into HelpConfirm. getSupportList uses
     * detailSupportListPath and parses into Support. Both share the detail/ segment with
     * detailIndexPath and take the same kind of String form map.
     */
    String detailConfirmListPath = "detail/confirmList";
    /**
     * Referenced by name from getSupportList's annotation, so editing this value changes that
     * request directly.
     */
    String detailSupportListPath = "detail/supportList";

    //规格参数查询
    String priceSearchListPath = "price/search/list";

    /**管理中心**/
    String managePath = "manage/";
    // 优化管理中心
    String manageMenuNewPath = "manage/menu/new";
    /**
     * getIllManageMenu posts here and parses into IllManage, while getManageMenu uses
     * manageMenuNewPath and parses into Manage. Switching a caller from one menu endpoint to the
     * other also changes the response class it must handle.
     */
    String manageMenuV2Path = "manage/menu/v2";
    //在线客服
    String manageCustomerServicePath = "manage/customerservice";
    // 项目修改v2
    String manageModifyEditV2Path = "manage/modify/edit/v2";
    //项目修改
    String manageModifyStorePath = "manage/modify/store";
    //进展更新列表
    String manageTimelineEditPath = "manage/timeline/edit";
    /**
     * storeTimeline sends to this path as a multipart request, whereas the timeline edit and
     * delete paths beside it are used by form-encoded methods. Callers of storeTimeline must
     * therefore supply RequestBody parts, not plain strings.
     */
    String manageTimelineStorePath = "manage/timeline/store";
    //删除进展更新
    String manageTimelineDeletePath = "manage/timeline/delete";
    //申请提前结束v2
    String manageEarlyEndEditV2Path = "manage/earlyend/edit/v2";
    //提前结束提交申请
    String manageEarlyEndStorePath = "manage/earlyend/store";
    // 申请终止列表v2
    String manageTerminateEditV2Path = "manage/terminate/edit/v2";
    /**
     * storeTerminate uploads to this path as multipart and gets SuccessTips back. Its edit
     * counterpart, editTerminate, returns DeathTermination, the same model that editEarlyEnd
     * returns, so a change to that class affects both flows.
     */
    String manageTerminateStorePath = "manage/terminate/store";
    //申请追帖
    String manageAppendAgainStorePath = "manage/appendagain/store";


    // 提现首页
    String axcCustomWithdrawIndexPath = "axc/custom/withdraw/index";
    //点击支持提现
    String customWithdrawProjectPath = "custom/withdraw/project";
    //立即提现
    String customWithdrawDoPath = "custom/withdraw/do";
    // 存储银行账号
    String customBankStorePath = "custom/bank/store";
    // 添加银行卡
    String customBankAddPath = "custom/bank/add";
    // 修改银行卡
    String customBankEditPath = "custom/bank/edit";
    // 检测银行卡
    String customBankCheckPath = "custom/bank/check";
    /**邀请有赏**/
    String customInvitePath = "custom/invite/";
    /**
     * Like customInvitePath just above, this is a bare prefix ending in a slash. Appending a
     * suffix to such a prefix yields a full relative path, as servicePath does for loginWithOther.
     */
    String myPath = "my/";
    // 邀请有赏首页
    String customInviteIndexPath = "custom/invite/index";
    //邀请有赏提现奖金记录
    String customInviteProjectPath = "custom/invite/project";
    /**
     * getInviteWithdrawList posts here and parses into ViewRewards. getInviteProject also parses
     * into ViewRewards for customInviteProjectPath, so a change to that model has to suit both
     * responses.
     */
    String customInviteWithdrawListPath = "custom/invite/withdrawList";
    // 领取邀请码奖励
    String customInviteCodePath = "custom/invite/code";
    //提现邀请奖励
    String customInviteWithdrawPath = "custom/invite/withdraw";


    /**助威管理**/
    String customConfirmPath = "custom/confirm/";
    //助威管理列表
    String customConfirmIndexPath = "custom/confirm/index";
    // 助威申请页面
    String customConfirmStorePath = "custom/confirm/store";
    //取消申请
    String customConfirmDeletePath = "custom/confirm/delete";
    //上传图片
    String serviceUploadPicPath = "service/uploadpic";
    //认证进程
    String additionPreviewPath = "addition/preview";
    /**
     * editAuthInfo fetches through this path and parses into AuthInfo. storeAuthInfo saves through
     * additionStoreSjPath and gets only a BaseModel back. The same fetch and store pairing repeats
     * for the sk paths below and for the step2 paths further down.
     */
    String additionEditSjPath = "addition/edit/sj";
    //提交实名认证信息
    String additionStoreSjPath = "addition/store/sj";
    /**
     * editPayeeInfo reads through this path and parses the reply into PayeeInfo.
     */
    String additionEditSkPath = "addition/edit/sk";
    /**
     * storePayeeInfo posts the payee fields here as a form. Its response is parsed only as
     * BaseModel, not as PayeeInfo.
     */
    String additionStoreSkPath = "addition/store/sk";
    // 人工审核
    String additionApplyManuelCheckPath = "addition/applymanuelcheck";
    //我支持的
    String axcCustomMyDonatedListPath = "axc/custom/my/donatedList";
    //兑现列表
    String axcCustomWithdrawListPath = "axc/custom/withdraw/list";
    //兑现详情
    String customTradeDetailPath = "custom/trade/detail";
    //添加项目
    String serviceDocProjectAddPath = "service/doc/projectAdd";
    // 项目添加页面
    String projectStoreV2Path = "project/store/v2";
    /**
     * editProject posts here and parses into ProjectInfo. storeProject uses projectStoreV2Path and
     * parses into SendOrEditProject. Both are form-encoded, unlike the multipart store calls that
     * use the manage/ store paths and additionStoreStep2Path.
     */
    String projectEditV2Path = "project/edit/v2";
    // 跳转项目文档
    String serviceDocProjectTipsPath = "service/doc/projectTips";
    //绿色通道
    String projectGreenGeneratePath = "project/green/generate";
    //发起项目上传成功后 显示
    String serviceProjectSharePath = "service/projectShare";

    //首页验证码
    String serviceVertifyCodePath = "service/vertifycode";
    /**
     * A bare prefix. The axc/ paths in this interface spell out the full string, for example
     * axcCustomMyDonateListPath, rather than being built from this constant.
     */
    String axcPath = "axc/";
    // 我参与的
    String axcCustomMyDonateListPath = "axc/custom/my/donateList";
    //关注列表
    String axcCustomMyFollowProjectListPath = "axc/custom/my/followProjectList";
    //筹款记录
    String manageProjectDonatedListV2Path = "manage/projectdonatedlist/v2";
    /**
     * A bare prefix for the custom/ paths. Those paths are written out in full rather than built
     * by concatenating this constant.
     */
    String customPath = "custom/";


    /**
     * The only prefix that an annotation builds on: loginWithOther uses servicePath +
     * "loginWithOther". The compiler folds this into the constant "service/loginWithOther", which
     * is allowed in an annotation because both operands are compile-time constants. Changing this
     * value therefore moves that request.
     */
    String servicePath = "service/";
    /**
     * A bare prefix for the price/ paths. The price constants below are full strings, and
     * storePrice repeats "price/store" as a literal instead of naming priceStorePath.
     */
    String pricePath = "price/";
    //回报存储
    String priceStorePath = "price/store";
    //回报列表
    String priceListPath = "price/list";
    //回报删除
    String priceDeletePath = "price/delete";
    //回报编辑
    String priceEditPath = "price/edit";
    //回报排序
    String priceSortPath = "price/sort";
    /**商品订单**/
    String orderPath = "order/";
    //支持记录
    String orderListPath = "order/list";
    //商品发放
    String orderSellerListPath = "order/seller/list";
    //订单详情
    String orderDetailPath = "order/detail";
    //发件列表头必传
    String orderSellerHeaderPath = "order/seller/header";
    //快递公司列表
    String deliveryListPath = "delivery/list";
    //发货
    String orderDeliverySendPath = "order/delivery/send";
    //点击回报确认，用户已收货
    String orderCustomConfirmPath = "order/custom/confirm";
    /*认证*/
    String additionPath = "addition/";
    /*项目修改*/
    String additionEditStep2Path = "addition/edit/step2";
    //项目案件修改
    String additionStoreStep2Path = "addition/store/step2";
    //提交
    String additionSubmitPath = "addition/submit";
    /** 项目**/
    String projectPath = "project/";
    //项目详情
    String projectDetailPath = "project/detail";
    /**
     * A bare prefix for the detail/ paths. detailArmoryPath, which getArmory refers to by name, is
     * written out in full rather than built from it.
     */
    String detailPath = "detail/";
    //点击展开上一页查看历史记录
    String detailArmoryPath = "detail/armory";

    /**账号与消息**/
    String serviceSendCodePath = "service/sendcode";
    /**
     * A bare prefix. The mobile verification steps below embed "mobile/" directly inside their own
     * full paths.
     */
    String mobilePath = "mobile/";
    /**
     * mobileFirst posts to "service/mobile/first" through a literal in its annotation rather than
     * through this constant. The same holds for the other mobile step constants and most account
     * constants down to axcCustomMyProjectListPath, so editing one of them alone does not change
     * any request.
     */
    String serviceMobileFirstPath = "service/mobile/first";
    /**
     * mobileSecond repeats this path as a literal and, like mobileFirst, parses its reply into
     * Login.
     */
    String serviceMobileSecondPath = "service/mobile/second";
    /**
     * This step sits under custom/ while the other three mobile steps sit under service/.
     * mobileThird's literal matches this value.
     */
    String customMobileThirdPath = "custom/mobile/third";
    /**
     * The step name is spelled "forth", and the annotation on mobileForth uses the same spelling,
     * so the two strings agree.
     */
    String serviceMobileForthPath = "service/mobile/forth";
    /**
     * login repeats this value as a literal. Login is also the response model of loginWithOther,
     * bindMobile and the four mobile steps.
     */
    String serviceLoginPath = "service/login";
    String serviceLogoutPath = "service/logout";
    /**
     * checkVersion posts to the same string and parses into CheckVersion.
     */
    String serviceCheckVersionPath = "service/checkVersion";
    String servicePushRegisterPath = "service/pushRegister";
    /**
     * bindSendCode parses only a BaseModel, while bindMobile, which uses the next path, parses
     * into Login.
     */
    String customBindSendCodePath = "custom/bindSendCode";
    String customBindMobilePath = "custom/bindMobile";
    String customResetPasswordPath = "custom/resetPassword";
    String customBindThirdPartyPath = "custom/bindThirdParty";
    String customChangeInfoPath = "custom/changeInfo";
    /**
     * getUserInfo posts to this path and parses the reply into User.
     */
    String axcCustomMyIndexPath = "axc/custom/my/index";
    String customUserSpacePath = "custom/userSpace";
    /**
     * getMessage posts here. The neighbouring message paths are used by getSystemMessage,
     * getMessageItem and getMessageItemByProject, each with its own model.
     */
    String customMessagePath = "custom/message";
    String customMessageSystemPath = "custom/messageSystem";
    String customMessageItemPath = "custom/messageItem";
    String customMessageItemByProjectPath = "custom/messageItemByProject";
    /**
     * addComment posts to this path and gets only a BaseModel back.
     */
    String customAddCommentStorePath = "custom/addCommentStore";
    /**
     * storeTrust posts here and parses into Believe.
     */
    String customTrustStorePath = "custom/trustStore";
    /**
     * getBankList uses this string as a literal and parses into BankCardList. The next constant
     * pairs with deleteBank.
     */
    String axcCustomBankListPath = "axc/custom/bank/list";
    String axcCustomBankDeletePath = "axc/custom/bank/delete";
    /**
     * getMyProjectList posts to this path as a literal and parses into MyLaunch.
     */
    String axcCustomMyProjectListPath = "axc/custom/my/myProjectList";

    /**
     * Retrofit URL-encodes each map entry and sends it as a form field in the POST body. A null
     * map, or a null key or value in it, makes Retrofit fail the request with
     * IllegalArgumentException. The login fields and their names are whatever the caller puts in
     * the map, since nothing here fixes them.
     */
    @FormUrlEncoded
    @POST("service/login")
    Flowable<Login> login(@FieldMap Map<String, String> map);

    /**
     * 首次发送验证码
     */
    @FormUrlEncoded
    @POST("service/mobile/first")
    Flowable<Login> mobileFirst(@FieldMap Map<String, String> map);

    /**
     * 二次发送验证码
     */
    @FormUrlEncoded
    @POST("service/mobile/second")
    Flowable<Login> mobileSecond(@FieldMap Map<String, String> map);

    /**
     * This is the only mobile step whose path starts with custom/ instead of service/. Its literal
     * equals customMobileThirdPath, and its reply is parsed into the same Login model as the other
     * steps.
     */
    @FormUrlEncoded
    @POST("custom/mobile/third")
    Flowable<Login> mobileThird(@FieldMap Map<String, String> map);

    /**
     * 验证码验证
     */
    @FormUrlEncoded
    @POST("service/mobile/forth")
    Flowable<Login> mobileForth(@FieldMap Map<String, String> map);


    /**
     * 第三方登录—获取验证码
     */
    @FormUrlEncoded
    @POST("service/sendcode")
    Flowable<BaseModel> sendCode(@FieldMap Map<String, String> data);

    /**
     * 绑定手机号—发送验证码
     */
    @FormUrlEncoded
    @POST("custom/bindSendCode")
    Flowable<BaseModel> bindSendCode(@FieldMap Map<String, String> data);

    /**
     * 绑定手机号-绑定操作
     */
    @FormUrlEncoded
    @POST("custom/bindMobile")
    Flowable<Login> bindMobile(@FieldMap Map<String, String> data);

    /**
     * 获取项目详情
     */
    @FormUrlEncoded
    @POST("project/detail")
    Flowable<ProjectDetail> getProjectDetail(@FieldMap Map<String, String> map);

    /**
     * 项目详情 项目信息
     */
    @FormUrlEncoded
    @POST(detailIndexPath)
    Flowable<IllProjectDetail> getDetailIndex(@FieldMap Map<String, String> data);


    /**
     * 项目详情 支持列表
     */
    @FormUrlEncoded
    @POST(detailSupportListPath)
    Flowable<Support> getSupportList(@FieldMap Map<String, String> data);

    /**
     * Parses into Message. getMessageItem below parses into MessageByProject and
     * getMessageItemByProject parses into MessageComment, so the model names do not line up with
     * the method names. Check the generic type before reusing a model.
     */
    @FormUrlEncoded
    @POST("custom/message")
    Flowable<Message> getMessage(@FieldMap Map<String, String> data);

    /**
     * 消息条目
     */
    @FormUrlEncoded
    @POST("custom/messageItem")
    Flowable<MessageByProject> getMessageItem(@FieldMap Map<String, String> data);

    /**
     * 按项目获取消息
     */
    @FormUrlEncoded
    @POST("custom/messageItemByProject")
    Flowable<MessageComment> getMessageItemByProject(@FieldMap Map<String, String> data);

    /**
     * 询证/评论
     */
    @FormUrlEncoded
    @POST("custom/addCommentStore")
    Flowable<BaseModel> addComment(@FieldMap Map<String, String> data);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("custom/messageSystem")
    Flowable<SysMessage> getSystemMessage(@FieldMap Map<String, String> data);

    /**
     * 更新进展，申请终止，申请提前结束
     */
    @FormUrlEncoded
    @POST(manageMenuNewPath)
    Flowable<Manage> getManageMenu(@FieldMap Map<String, String> data);

    /**
     * 管理菜单v2
     */
    @FormUrlEncoded
    @POST(manageMenuV2Path)
    Flowable<IllManage> getIllManageMenu(@FieldMap Map<String, String> data);

    /**
     * 项目文档
     */
    @FormUrlEncoded
    @POST(serviceDocProjectTipsPath)
    Flowable<Tips> getProjectTips(@FieldMap Map<String, String> data);

    /**
     * 验证码
     */
    @POST(serviceVertifyCodePath)
    Flowable<VerCode> getVerifyCode();

    /**
     * 登录后获取信息
     */
    @FormUrlEncoded
    @POST("axc/custom/my/index")
    Flowable<User> getUserInfo(@FieldMap Map<String, String> data);


    /**
     * 项目修改提交
     */
    @Multipart
    @POST(manageModifyStorePath)
    Flowable<SuccessTips> storeModify(@PartMap Map<String, RequestBody> data);

    /**
     * 进展更新列表
     */
    @FormUrlEncoded
    @POST(manageTimelineEditPath)
    Flowable<ProgressUpdate> editTimeline(@FieldMap Map<String, String> data);

    /**
     * 申请提前结束
     */
    @FormUrlEncoded
    @POST(manageEarlyEndEditV2Path)
    Flowable<DeathTermination> editEarlyEnd(@FieldMap Map<String, String> data);

    /**
     * 在线客服
     */
    @FormUrlEncoded
    @POST(manageCustomerServicePath)
    Flowable<OneToOne> getCustomerService(@FieldMap Map<String, String> data);

    /**
     * 点击展开上一页查看历史记录
     */
    @FormUrlEncoded
    @POST(detailArmoryPath)
    Flowable<Armory> getArmory(@FieldMap Map<String, String> data);

    /**
     * 邀请有赏提现奖金记录
     */
    @FormUrlEncoded
    @POST(customInviteWithdrawListPath)
    Flowable<ViewRewards> getInviteWithdrawList(@FieldMap Map<String, String> map);

    /**
     * 图片上传
     */
    @Multipart
    @POST(serviceUploadPicPath)
    Flowable<UploadImage> uploadPicture(@PartMap Map<String, RequestBody> map);


    /**
     * 收款方式
     */
    @FormUrlEncoded
    @POST(additionEditSkPath)
    Flowable<PayeeInfo> editPayeeInfo(@FieldMap Map<String, String> data);

    /**
     * 保存收款方式
     */
    @FormUrlEncoded
    @POST(additionStoreSkPath)
    Flowable<BaseModel> storePayeeInfo(@FieldMap Map<String, String> data);

    /**
     * 人工审核
     */
    @FormUrlEncoded
    @POST(additionApplyManuelCheckPath)
    Flowable<ManuelCheck> applyManualCheck(@FieldMap Map<String, String> data);

    /**
     * 绿色通道
     */
    @FormUrlEncoded
    @POST(projectGreenGeneratePath)
    Flowable<GreenChannel> generateGreenChannel(@FieldMap Map<String, String> data);


    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("axc/custom/bank/list")
    Flowable<BankCardList> getBankList(@FieldMap Map<String, String> data);

    /**
     * Posts to the literal "axc/custom/bank/delete", which equals axcCustomBankDeletePath. Only a
     * BaseModel comes back, not an updated card list.
     */
    @FormUrlEncoded
    @POST("axc/custom/bank/delete")
    Flowable<BaseModel> deleteBank(@FieldMap Map<String, String> data);

    /**
     * 我发起的
     */
    @FormUrlEncoded
    @POST("axc/custom/my/myProjectList")
    Flowable<MyLaunch> getMyProjectList(@FieldMap Map<String, String> data);

    /**
     * 筹款记录
     */
    @FormUrlEncoded
    @POST(manageProjectDonatedListV2Path)
    Flowable<FundraisingRecord> getProjectDonatedList(@FieldMap Map<String, String> data);


    /**
     * 发布项目分享
     */
    @FormUrlEncoded
    @POST(serviceProjectSharePath)
    Flowable<Share> getProjectShare(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("custom/resetPassword")
    Flowable<BaseModel> resetPassword(@FieldMap Map<String, String> data);

    /**
     * Parses into AccountBind, the only method in the interface that returns that model. The path
     * literal matches customBindThirdPartyPath.
     */
    @FormUrlEncoded
    @POST("custom/bindThirdParty")
    Flowable<AccountBind> bindThirdParty(@FieldMap Map<String, String> data);

    /**
     * Refers to customInviteIndexPath by name, so that constant controls this request. The reply
     * is parsed into InviteInfo.
     */
    @FormUrlEncoded
    @POST(customInviteIndexPath)
    Flowable<InviteInfo> getInviteIndex(@FieldMap Map<String, String> map);

    /**
     * Shares the ViewRewards response type with getInviteWithdrawList, although it posts to
     * customInviteProjectPath rather than customInviteWithdrawListPath.
     */
    @FormUrlEncoded
    @POST(customInviteProjectPath)
    Flowable<ViewRewards> getInviteProject(@FieldMap Map<String, String> map);

    /**
     * Posts the caller's code fields to customInviteCodePath and parses only a BaseModel.
     */
    @FormUrlEncoded
    @POST(customInviteCodePath)
    Flowable<BaseModel> submitInviteCode(@FieldMap Map<String, String> map);

    /**
     * Parses into ReceiveAward, a different model from the ViewRewards lists above, even though
     * those lists also concern invite rewards.
     */
    @FormUrlEncoded
    @POST(customInviteWithdrawPath)
    Flowable<ReceiveAward> withdrawInviteReward(@FieldMap Map<String, String> map);

    /**
     * 推送注册
     */
    @FormUrlEncoded
    @POST("service/pushRegister")
    Flowable<BaseModel> pushRegister(@FieldMap Map<String, String> data);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("service/logout")
    Flowable<BaseModel> logout(@FieldMap Map<String, String> data);

    /**
     * 检查版本
     */
    @FormUrlEncoded
    @POST("service/checkVersion")
    Flowable<CheckVersion> checkVersion(@FieldMap Map<String, String> data);

    /**
     * 添加项目文档
     */
    @FormUrlEncoded
    @POST("service/doc/projectAdd")
    Flowable<ProjectHint> getProjectAddDoc(@FieldMap Map<String, String> data);

    /**
     * 广场进入个人
     */
    @FormUrlEncoded
    @POST("custom/userSpace")
    Flowable<Homepage> getUserSpace(@FieldMap Map<String, String> data);

    /**
     * 回报添加
     */
    @Multipart
    @POST("price/store")
    Flowable<BaseModel> storePrice(@PartMap Map<String, RequestBody> data);

    /**
     * 回报列表
     */
    @FormUrlEncoded
    @POST(priceListPath)
    Flowable<ReturnList> getPriceList(@FieldMap Map<String, String> data);

    /**
     * 回报删除
     */
    @FormUrlEncoded
    @POST(priceDeletePath)
    Flowable<BaseModel> deletePrice(@FieldMap Map<String, String> data);

    /**
     * 回报修改
     */
    @FormUrlEncoded
    @POST(priceEditPath)
    Flowable<ReturnInfo> editPrice(@FieldMap Map<String, String> data);

    /**
     * 回报排序
     */
    @FormUrlEncoded
    @POST(priceSortPath)
    Flowable<SuccessTips> sortPrice(@FieldMap Map<String, String> data);

    /**
     * 商品订单
     */
    @FormUrlEncoded
    @POST(orderSellerHeaderPath)
    Flowable<OrderHeader> getSellerOrderHeader(@FieldMap Map<String, String> data);

    /**
     * 支持记录
     */
    @FormUrlEncoded
    @POST(orderListPath)
    Flowable<OrderList> getOrderList(@FieldMap Map<String, String> data);

    /**
     * 商品管理列表
     */
    @FormUrlEncoded
    @POST(orderSellerListPath)
    Flowable<OrderList> getSellerOrderList(@FieldMap Map<String, String> data);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST(orderDetailPath)
    Flowable<OrderDetail> getOrderDetail(@FieldMap Map<String, String> data);

    /**
     * 发货-选择快递公司-列表
     */
    @FormUrlEncoded
    @POST(deliveryListPath)
    Flowable<Express> getDeliveryList(@FieldMap Map<String, String> data);

    /**
     * 点击发送
     */
    @FormUrlEncoded
    @POST(orderDeliverySendPath)
    Flowable<BaseModel> sendDelivery(@FieldMap Map<String, String> data);


    /**
     * 点击回报确认，用户收货
     */
    @FormUrlEncoded
    @POST(orderCustomConfirmPath)
    Flowable<BaseModel> confirmOrder(@FieldMap Map<String, String> data);

    /**
     * 规格数量查询
     */
    @FormUrlEncoded
    @POST(priceSearchListPath)
    Flowable<OrderSearch> searchPriceList(@FieldMap Map<String, String> data);


    /**
     * 项目修改
     */
    @FormUrlEncoded
    @POST(manageModifyEditV2Path)
    Flowable<ChangeMoney> editModify(@FieldMap Map<String, String> data);


    /**
     * 我参与的
     */
    @FormUrlEncoded
    @POST(axcCustomMyDonateListPath)
    Flowable<Helped> getDonateList(@FieldMap Map<String, String> map);

    /**
     * 关注的项目
     */
    @FormUrlEncoded
    @POST(axcCustomMyFollowProjectListPath)
    Flowable<Encourage> getFollowProjectList(@FieldMap Map<String, String> data);

    /**
     * 添加项目（发起）
     */
    @FormUrlEncoded
    @POST(projectStoreV2Path)
    Flowable<SendOrEditProject> storeProject(@FieldMap Map<String, String> data);

    /**
     * 项目编辑
     */
    @FormUrlEncoded
    @POST(projectEditV2Path)
    Flowable<ProjectInfo> editProject(@FieldMap Map<String, String> data);

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //认证进程
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 认证--》认证进度
     */
    @FormUrlEncoded
    @POST(additionPreviewPath)
    Flowable<AuthStatus> getAdditionPreview(@FieldMap Map<String, String> data);

    /**
     * 认证中心
     */
    @FormUrlEncoded
    @POST(additionEditSjPath)
    Flowable<AuthInfo> editAuthInfo(@FieldMap Map<String, String> data);

    /**
     * 项目修改
     */
    @FormUrlEncoded
    @POST(additionEditStep2Path)
    Flowable<ApplyProject> editApplyProject(@FieldMap Map<String, String> data);

    /**
     * 联系方式（保存）
     */
    @FormUrlEncoded
    @POST(additionStoreSjPath)
    Flowable<BaseModel> storeAuthInfo(@FieldMap Map<String, String> data);

    /**
     * 项目案件修改
     */
    @Multipart
    @POST(additionStoreStep2Path)
    Flowable<SuccessTips> storeApplyProject(@PartMap Map<String, RequestBody> map);

    /**
     * 提交
     */
    @FormUrlEncoded
    @POST(additionSubmitPath)
    Flowable<BaseModel> submitAddition(@FieldMap Map<String, String> data);

    /**
     * 申请终止
     */
    @FormUrlEncoded
    @POST(manageTerminateEditV2Path)
    Flowable<DeathTermination> editTerminate(@FieldMap Map<String, String> data);

    /**
     * 进展更新提交
     */
    @Multipart
    @POST(manageTimelineStorePath)
    Flowable<SuccessTips> storeTimeline(@PartMap Map<String, RequestBody> map);

    /**
     * 删除进展更新
     */
    @FormUrlEncoded
    @POST(manageTimelineDeletePath)
    Flowable<BaseModel> deleteTimeline(@FieldMap Map<String, String> data);

    /**
     * 申请终止存储
     */
    @Multipart
    @POST(manageTerminateStorePath)
    Flowable<SuccessTips> storeTerminate(@PartMap Map<String, RequestBody> map);

    /**
     * 申请追帖
     */
    @FormUrlEncoded
    @POST(manageAppendAgainStorePath)
    Flowable<SuccessTips> storeAppendAgain(@FieldMap Map<String, String> data);

    /**
     * 提前结束提交
     */
    @Multipart
    @POST(manageEarlyEndStorePath)
    Flowable<SuccessTips> storeEarlyEnd(@PartMap Map<String, RequestBody> map);

    /**
     * 助威申请入选  申请页面
     */
    @FormUrlEncoded
    @POST(customConfirmIndexPath)
    Flowable<ConfirmInfo> getConfirmIndex(@FieldMap Map<String, String> data);

    /**
     * 案件详情内入选列表
     */
    @FormUrlEncoded
    @POST(detailConfirmListPath)
    Flowable<HelpConfirm> getConfirmList(@FieldMap Map<String, String> data);

    /**
     * 助威申请入选  申请操作
     */
    @FormUrlEncoded
    @POST(customConfirmStorePath)
    Flowable<SuccessTips> storeConfirm(@FieldMap Map<String, String> data);

    /**
     * 入选列表->取消申请
     */
    @FormUrlEncoded
    @POST(customConfirmDeletePath)
    Flowable<BaseModel> deleteConfirm(@FieldMap Map<String, String> data);

    /**
     * 信任操作
     */
    @FormUrlEncoded
    @POST("custom/trustStore")
    Flowable<Believe> storeTrust(@FieldMap Map<String, String> data);


    /**
     * 提现首页
     */
    @FormUrlEncoded
    @POST(axcCustomWithdrawIndexPath)
    Flowable<BalanceInfo> getWithdrawIndex(@FieldMap Map<String, String> data);

    /**
     * 支持提现详情
     */
    @FormUrlEncoded
    @POST(customWithdrawProjectPath)
    Flowable<WithdrawInfo> getWithdrawProject(@FieldMap Map<String, String> data);

    /**
     * 立即提现
     */
    @FormUrlEncoded
    @POST(customWithdrawDoPath)
    Flowable<WithdrawResult> doWithdraw(@FieldMap Map<String, String> data);

    /**
     * 存储银行账号
     */
    @FormUrlEncoded
    @POST(customBankStorePath)
    Flowable<BaseModel> storeBank(@FieldMap Map<String, String> data);

    /**
     * Posts to customBankAddPath and parses the reply into Bank. storeBank, which uses
     * customBankStorePath, returns only a BaseModel.
     */
    @FormUrlEncoded
    @POST(customBankAddPath)
    Flowable<Bank> addBank(@FieldMap Map<String, String> data);

    /**
     * editBank and checkBank both parse into BankInfo while posting to different paths, so one
     * model serves both responses.
     */
    @FormUrlEncoded
    @POST(customBankEditPath)
    Flowable<BankInfo> editBank(@FieldMap Map<String, String> data);

    /**
     * Refers to customBankCheckPath by name. Like every form method here, it URL-encodes the map's
     * entries as the request body.
     */
    @FormUrlEncoded
    @POST(customBankCheckPath)
    Flowable<BankInfo> checkBank(@FieldMap Map<String, String> data);

    /**
     * 我支持的
     */
    @FormUrlEncoded
    @POST("axc/custom/my/donatedList")
    Flowable<Helped> getDonatedList(@FieldMap Map<String, String> data);

    /**
     * 兑现列表
     */
    @FormUrlEncoded
    @POST(axcCustomWithdrawListPath)
    Flowable<TransactionWithdraw> getWithdrawList(@FieldMap Map<String, String> data);

    /**
     * 兑现详情
     */
    @FormUrlEncoded
    @POST(customTradeDetailPath)
    Flowable<TransactionDetail> getTradeDetail(@FieldMap Map<String, String> data);

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("custom/changeInfo")
    Flowable<BaseModel> changeInfo(@FieldMap Map<String, String> data);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST(servicePath + "loginWithOther")
    Flowable<Login> loginWithOther(@FieldMap Map<String, String> data);

}
