package com.lansano.app.android.aixinchou.api;

import b.a.l_2;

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

import okhttp3.ad;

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
     * getConfirmList posts here and parses HelpConfirm. The custom/confirm paths below are used
     * for applying to and cancelling the same list.
     */
    String detailConfirmListPath = "detail/confirmList";
    /**
     * getSupportList posts here and parses Support.
     */
    String detailSupportListPath = "detail/supportList";

    //规格参数查询
    String priceSearchListPath = "price/search/list";

    /**管理中心**/
    String managePath = "manage/";
    // 优化管理中心
    String manageMenuNewPath = "manage/menu/new";
    /**
     * Both manage menu paths are live side by side. getManageMenu posts to manageMenuNewPath and
     * parses Manage, while getIllManageMenu posts here and parses IllManage.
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
    String manageTimelineStorePath = "manage/timeline/store";
    //删除进展更新
    String manageTimelineDeletePath = "manage/timeline/delete";
    //申请提前结束v2
    String manageEarlyEndEditV2Path = "manage/earlyend/edit/v2";
    //提前结束提交申请
    String manageEarlyEndStorePath = "manage/earlyend/store";
    // 申请终止列表v2
    String manageTerminateEditV2Path = "manage/terminate/edit/v2";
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
     * Prefix ending in "/": any suffix joined to it must not start with "/" or the path gets a
     * double slash.
     */
    String myPath = "my/";
    // 邀请有赏首页
    String customInviteIndexPath = "custom/invite/index";
    //邀请有赏提现奖金记录
    String customInviteProjectPath = "custom/invite/project";
    /**
     * getInviteWithdrawList and getInviteProject both parse ViewRewards, so a change to that model
     * affects both invite screens.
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
     * editAuthInfo reads through this path and returns AuthInfo. storeAuthInfo saves through
     * additionStoreSjPath and gets only BaseModel back.
     */
    String additionEditSjPath = "addition/edit/sj";
    //提交实名认证信息
    String additionStoreSjPath = "addition/store/sj";
    /**
     * The sk pair works the same way as sj. editPayeeInfo reads PayeeInfo here.
     */
    String additionEditSkPath = "addition/edit/sk";
    /**
     * storePayeeInfo posts here and gets BaseModel back.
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
     * editProject posts here and parses ProjectInfo. storeProject uses projectStoreV2Path and
     * parses SendOrEditProject, so the two v2 project calls return different types.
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
     * Prefix with a trailing slash; join suffixes without a leading slash.
     */
    String axcPath = "axc/";
    // 我参与的
    String axcCustomMyDonateListPath = "axc/custom/my/donateList";
    //关注列表
    String axcCustomMyFollowProjectListPath = "axc/custom/my/followProjectList";
    //筹款记录
    String manageProjectDonatedListV2Path = "manage/projectdonatedlist/v2";
    /**
     * Prefix with a trailing slash; join suffixes without a leading slash.
     */
    String customPath = "custom/";


    /**
     * Prefix with a trailing slash; join suffixes without a leading slash.
     */
    String servicePath = "service/";
    /**
     * Prefix with a trailing slash; join suffixes without a leading slash.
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
     * Prefix with a trailing slash; join suffixes without a leading slash.
     */
    String detailPath = "detail/";
    //点击展开上一页查看历史记录
    String detailArmoryPath = "detail/armory";

    /**账号与消息**/
    String serviceSendCodePath = "service/sendcode";
    /**
     * Prefix with a trailing slash. The four step paths below spell out their full prefix instead
     * of building on this one.
     */
    String mobilePath = "mobile/";
    /**
     * The four mobile steps all return Login. Third is the only step under custom/ instead of
     * service/, and mobileThird posts to that same custom/ path.
     */
    String serviceMobileFirstPath = "service/mobile/first";
    String serviceMobileSecondPath = "service/mobile/second";
    String customMobileThirdPath = "custom/mobile/third";
    String serviceMobileForthPath = "service/mobile/forth";
    String serviceLoginPath = "service/login";
    String serviceLogoutPath = "service/logout";
    String serviceCheckVersionPath = "service/checkVersion";
    String servicePushRegisterPath = "service/pushRegister";
    String customBindSendCodePath = "custom/bindSendCode";
    String customBindMobilePath = "custom/bindMobile";
    String customResetPasswordPath = "custom/resetPassword";
    String customBindThirdPartyPath = "custom/bindThirdParty";
    String customChangeInfoPath = "custom/changeInfo";
    String axcCustomMyIndexPath = "axc/custom/my/index";
    String customUserSpacePath = "custom/userSpace";
    String customMessagePath = "custom/message";
    String customMessageSystemPath = "custom/messageSystem";
    String customMessageItemPath = "custom/messageItem";
    String customMessageItemByProjectPath = "custom/messageItemByProject";
    String customAddCommentStorePath = "custom/addCommentStore";
    String customTrustStorePath = "custom/trustStore";
    String axcCustomBankListPath = "axc/custom/bank/list";
    String axcCustomBankDeletePath = "axc/custom/bank/delete";
    String axcCustomMyProjectListPath = "axc/custom/my/myProjectList";

    @FormUrlEncoded
    @POST("service/login")
    l_2<Login> login(@FieldMap Map<String, String> map);

    /**
     * 首次发送验证码
     */
    @FormUrlEncoded
    @POST("service/mobile/first")
    l_2<Login> mobileFirst(@FieldMap Map<String, String> map);

    /**
     * 二次发送验证码
     */
    @FormUrlEncoded
    @POST("service/mobile/second")
    l_2<Login> mobileSecond(@FieldMap Map<String, String> map);

    /**
     * This is the third mobile step, posted under custom/ like the value of customMobileThirdPath.
     */
    @FormUrlEncoded
    @POST("custom/mobile/third")
    l_2<Login> mobileThird(@FieldMap Map<String, String> map);

    /**
     * 验证码验证
     */
    @FormUrlEncoded
    @POST("service/mobile/forth")
    l_2<Login> mobileForth(@FieldMap Map<String, String> map);


    /**
     * 第三方登录—获取验证码
     */
    @FormUrlEncoded
    @POST("service/sendcode")
    l_2<BaseModel> sendCode(@FieldMap Map<String, String> data);

    /**
     * 绑定手机号—发送验证码
     */
    @FormUrlEncoded
    @POST("custom/bindSendCode")
    l_2<BaseModel> bindSendCode(@FieldMap Map<String, String> data);

    /**
     * 绑定手机号-绑定操作
     */
    @FormUrlEncoded
    @POST("custom/bindMobile")
    l_2<Login> bindMobile(@FieldMap Map<String, String> data);

    /**
     * 获取项目详情
     */
    @FormUrlEncoded
    @POST("project/detail")
    l_2<ProjectDetail> getProjectDetail(@FieldMap Map<String, String> map);

    /**
     * 项目详情 项目信息
     */
    @FormUrlEncoded
    @POST(detailIndexPath)
    l_2<IllProjectDetail> getDetailIndex(@FieldMap Map<String, String> data);


    /**
     * 项目详情 支持列表
     */
    @FormUrlEncoded
    @POST(detailSupportListPath)
    l_2<Support> getSupportList(@FieldMap Map<String, String> data);

    /**
     * getMessage parses Message. Of the two calls that follow, getMessageItem parses
     * MessageByProject and getMessageItemByProject parses MessageComment, so each response type
     * has to stay with the path it is declared for.
     */
    @FormUrlEncoded
    @POST("custom/message")
    l_2<Message> getMessage(@FieldMap Map<String, String> data);

    /**
     * 消息条目
     */
    @FormUrlEncoded
    @POST("custom/messageItem")
    l_2<MessageByProject> getMessageItem(@FieldMap Map<String, String> data);

    /**
     * 按项目获取消息
     */
    @FormUrlEncoded
    @POST("custom/messageItemByProject")
    l_2<MessageComment> getMessageItemByProject(@FieldMap Map<String, String> data);

    /**
     * 询证/评论
     */
    @FormUrlEncoded
    @POST("custom/addCommentStore")
    l_2<BaseModel> addComment(@FieldMap Map<String, String> data);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("custom/messageSystem")
    l_2<SysMessage> getSystemMessage(@FieldMap Map<String, String> data);

    /**
     * 更新进展，申请终止，申请提前结束
     */
    @FormUrlEncoded
    @POST(manageMenuNewPath)
    l_2<Manage> getManageMenu(@FieldMap Map<String, String> data);

    /**
     * 管理菜单v2
     */
    @FormUrlEncoded
    @POST(manageMenuV2Path)
    l_2<IllManage> getIllManageMenu(@FieldMap Map<String, String> data);

    /**
     * 项目文档
     */
    @FormUrlEncoded
    @POST(serviceDocProjectTipsPath)
    l_2<Tips> getProjectTips(@FieldMap Map<String, String> data);

    /**
     * 验证码
     */
    @POST(serviceVertifyCodePath)
    l_2<VerCode> getVerifyCode();

    /**
     * 登录后获取信息
     */
    @FormUrlEncoded
    @POST("axc/custom/my/index")
    l_2<User> getUserInfo(@FieldMap Map<String, String> data);


    /**
     * 项目修改提交
     */
    @Multipart
    @POST(manageModifyStorePath)
    l_2<SuccessTips> storeModify(@PartMap Map<String, ad> data);

    /**
     * 进展更新列表
     */
    @FormUrlEncoded
    @POST(manageTimelineEditPath)
    l_2<ProgressUpdate> editTimeline(@FieldMap Map<String, String> data);

    /**
     * 申请提前结束
     */
    @FormUrlEncoded
    @POST(manageEarlyEndEditV2Path)
    l_2<DeathTermination> editEarlyEnd(@FieldMap Map<String, String> data);

    /**
     * 在线客服
     */
    @FormUrlEncoded
    @POST(manageCustomerServicePath)
    l_2<OneToOne> getCustomerService(@FieldMap Map<String, String> data);

    /**
     * 点击展开上一页查看历史记录
     */
    @FormUrlEncoded
    @POST(detailArmoryPath)
    l_2<Armory> getArmory(@FieldMap Map<String, String> data);

    /**
     * 邀请有赏提现奖金记录
     */
    @FormUrlEncoded
    @POST(customInviteWithdrawListPath)
    l_2<ViewRewards> getInviteWithdrawList(@FieldMap Map<String, String> map);

    /**
     * 图片上传
     */
    @Multipart
    @POST(serviceUploadPicPath)
    l_2<UploadImage> uploadPicture(@PartMap Map<String, ad> map);


    /**
     * 收款方式
     */
    @FormUrlEncoded
    @POST(additionEditSkPath)
    l_2<PayeeInfo> editPayeeInfo(@FieldMap Map<String, String> data);

    /**
     * 保存收款方式
     */
    @FormUrlEncoded
    @POST(additionStoreSkPath)
    l_2<BaseModel> storePayeeInfo(@FieldMap Map<String, String> data);

    /**
     * 人工审核
     */
    @FormUrlEncoded
    @POST(additionApplyManuelCheckPath)
    l_2<ManuelCheck> applyManualCheck(@FieldMap Map<String, String> data);

    /**
     * 绿色通道
     */
    @FormUrlEncoded
    @POST(projectGreenGeneratePath)
    l_2<GreenChannel> generateGreenChannel(@FieldMap Map<String, String> data);


    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("axc/custom/bank/list")
    l_2<BankCardList> getBankList(@FieldMap Map<String, String> data);

    /**
     * Deleting a bank card returns only BaseModel, so the caller gets no updated list back.
     * getBankList has to be called again to see the result.
     */
    @FormUrlEncoded
    @POST("axc/custom/bank/delete")
    l_2<BaseModel> deleteBank(@FieldMap Map<String, String> data);

    /**
     * 我发起的
     */
    @FormUrlEncoded
    @POST("axc/custom/my/myProjectList")
    l_2<MyLaunch> getMyProjectList(@FieldMap Map<String, String> data);

    /**
     * 筹款记录
     */
    @FormUrlEncoded
    @POST(manageProjectDonatedListV2Path)
    l_2<FundraisingRecord> getProjectDonatedList(@FieldMap Map<String, String> data);


    /**
     * 发布项目分享
     */
    @FormUrlEncoded
    @POST(serviceProjectSharePath)
    l_2<Share> getProjectShare(@FieldMap Map<String, String> data);

    /**
     * Resetting the password returns BaseModel only.
     */
    @FormUrlEncoded
    @POST("custom/resetPassword")
    l_2<BaseModel> resetPassword(@FieldMap Map<String, String> data);

    /**
     * Binding a third-party account parses AccountBind, unlike bindMobile, which parses Login.
     */
    @FormUrlEncoded
    @POST("custom/bindThirdParty")
    l_2<AccountBind> bindThirdParty(@FieldMap Map<String, String> data);

    /**
     * Invite landing page data, parsed as InviteInfo.
     */
    @FormUrlEncoded
    @POST(customInviteIndexPath)
    l_2<InviteInfo> getInviteIndex(@FieldMap Map<String, String> map);

    /**
     * Parses ViewRewards, the same type as getInviteWithdrawList.
     */
    @FormUrlEncoded
    @POST(customInviteProjectPath)
    l_2<ViewRewards> getInviteProject(@FieldMap Map<String, String> map);

    /**
     * Submitting an invite code returns only BaseModel.
     */
    @FormUrlEncoded
    @POST(customInviteCodePath)
    l_2<BaseModel> submitInviteCode(@FieldMap Map<String, String> map);

    /**
     * Withdrawing the invite reward parses ReceiveAward, not WithdrawResult like doWithdraw.
     */
    @FormUrlEncoded
    @POST(customInviteWithdrawPath)
    l_2<ReceiveAward> withdrawInviteReward(@FieldMap Map<String, String> map);

    /**
     * 推送注册
     */
    @FormUrlEncoded
    @POST("service/pushRegister")
    l_2<BaseModel> pushRegister(@FieldMap Map<String, String> data);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("service/logout")
    l_2<BaseModel> logout(@FieldMap Map<String, String> data);

    /**
     * 检查版本
     */
    @FormUrlEncoded
    @POST("service/checkVersion")
    l_2<CheckVersion> checkVersion(@FieldMap Map<String, String> data);

    /**
     * 添加项目文档
     */
    @FormUrlEncoded
    @POST("service/doc/projectAdd")
    l_2<ProjectHint> getProjectAddDoc(@FieldMap Map<String, String> data);

    /**
     * 广场进入个人
     */
    @FormUrlEncoded
    @POST("custom/userSpace")
    l_2<Homepage> getUserSpace(@FieldMap Map<String, String> data);

    /**
     * 回报添加
     */
    @Multipart
    @POST("price/store")
    l_2<BaseModel> storePrice(@PartMap Map<String, ad> data);

    /**
     * 回报列表
     */
    @FormUrlEncoded
    @POST(priceListPath)
    l_2<ReturnList> getPriceList(@FieldMap Map<String, String> data);

    /**
     * 回报删除
     */
    @FormUrlEncoded
    @POST(priceDeletePath)
    l_2<BaseModel> deletePrice(@FieldMap Map<String, String> data);

    /**
     * 回报修改
     */
    @FormUrlEncoded
    @POST(priceEditPath)
    l_2<ReturnInfo> editPrice(@FieldMap Map<String, String> data);

    /**
     * 回报排序
     */
    @FormUrlEncoded
    @POST(priceSortPath)
    l_2<SuccessTips> sortPrice(@FieldMap Map<String, String> data);

    /**
     * 商品订单
     */
    @FormUrlEncoded
    @POST(orderSellerHeaderPath)
    l_2<OrderHeader> getSellerOrderHeader(@FieldMap Map<String, String> data);

    /**
     * 支持记录
     */
    @FormUrlEncoded
    @POST(orderListPath)
    l_2<OrderList> getOrderList(@FieldMap Map<String, String> data);

    /**
     * 商品管理列表
     */
    @FormUrlEncoded
    @POST(orderSellerListPath)
    l_2<OrderList> getSellerOrderList(@FieldMap Map<String, String> data);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST(orderDetailPath)
    l_2<OrderDetail> getOrderDetail(@FieldMap Map<String, String> data);

    /**
     * 发货-选择快递公司-列表
     */
    @FormUrlEncoded
    @POST(deliveryListPath)
    l_2<Express> getDeliveryList(@FieldMap Map<String, String> data);

    /**
     * 点击发送
     */
    @FormUrlEncoded
    @POST(orderDeliverySendPath)
    l_2<BaseModel> sendDelivery(@FieldMap Map<String, String> data);


    /**
     * 点击回报确认，用户收货
     */
    @FormUrlEncoded
    @POST(orderCustomConfirmPath)
    l_2<BaseModel> confirmOrder(@FieldMap Map<String, String> data);

    /**
     * 规格数量查询
     */
    @FormUrlEncoded
    @POST(priceSearchListPath)
    l_2<OrderSearch> searchPriceList(@FieldMap Map<String, String> data);


    /**
     * 项目修改
     */
    @FormUrlEncoded
    @POST(manageModifyEditV2Path)
    l_2<ChangeMoney> editModify(@FieldMap Map<String, String> data);


    /**
     * 我参与的
     */
    @FormUrlEncoded
    @POST(axcCustomMyDonateListPath)
    l_2<Helped> getDonateList(@FieldMap Map<String, String> map);

    /**
     * 关注的项目
     */
    @FormUrlEncoded
    @POST(axcCustomMyFollowProjectListPath)
    l_2<Encourage> getFollowProjectList(@FieldMap Map<String, String> data);

    /**
     * 添加项目（发起）
     */
    @FormUrlEncoded
    @POST(projectStoreV2Path)
    l_2<SendOrEditProject> storeProject(@FieldMap Map<String, String> data);

    /**
     * 项目编辑
     */
    @FormUrlEncoded
    @POST(projectEditV2Path)
    l_2<ProjectInfo> editProject(@FieldMap Map<String, String> data);

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //认证进程
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 认证--》认证进度
     */
    @FormUrlEncoded
    @POST(additionPreviewPath)
    l_2<AuthStatus> getAdditionPreview(@FieldMap Map<String, String> data);

    /**
     * 认证中心
     */
    @FormUrlEncoded
    @POST(additionEditSjPath)
    l_2<AuthInfo> editAuthInfo(@FieldMap Map<String, String> data);

    /**
     * 项目修改
     */
    @FormUrlEncoded
    @POST(additionEditStep2Path)
    l_2<ApplyProject> editApplyProject(@FieldMap Map<String, String> data);

    /**
     * 联系方式（保存）
     */
    @FormUrlEncoded
    @POST(additionStoreSjPath)
    l_2<BaseModel> storeAuthInfo(@FieldMap Map<String, String> data);

    /**
     * 项目案件修改
     */
    @Multipart
    @POST(additionStoreStep2Path)
    l_2<SuccessTips> storeApplyProject(@PartMap Map<String, ad> map);

    /**
     * 提交
     */
    @FormUrlEncoded
    @POST(additionSubmitPath)
    l_2<BaseModel> submitAddition(@FieldMap Map<String, String> data);

    /**
     * 申请终止
     */
    @FormUrlEncoded
    @POST(manageTerminateEditV2Path)
    l_2<DeathTermination> editTerminate(@FieldMap Map<String, String> data);

    /**
     * 进展更新提交
     */
    @Multipart
    @POST(manageTimelineStorePath)
    l_2<SuccessTips> storeTimeline(@PartMap Map<String, ad> map);

    /**
     * 删除进展更新
     */
    @FormUrlEncoded
    @POST(manageTimelineDeletePath)
    l_2<BaseModel> deleteTimeline(@FieldMap Map<String, String> data);

    /**
     * 申请终止存储
     */
    @Multipart
    @POST(manageTerminateStorePath)
    l_2<SuccessTips> storeTerminate(@PartMap Map<String, ad> map);

    /**
     * 申请追帖
     */
    @FormUrlEncoded
    @POST(manageAppendAgainStorePath)
    l_2<SuccessTips> storeAppendAgain(@FieldMap Map<String, String> data);

    /**
     * 提前结束提交
     */
    @Multipart
    @POST(manageEarlyEndStorePath)
    l_2<SuccessTips> storeEarlyEnd(@PartMap Map<String, ad> map);

    /**
     * 助威申请入选  申请页面
     */
    @FormUrlEncoded
    @POST(customConfirmIndexPath)
    l_2<ConfirmInfo> getConfirmIndex(@FieldMap Map<String, String> data);

    /**
     * 案件详情内入选列表
     */
    @FormUrlEncoded
    @POST(detailConfirmListPath)
    l_2<HelpConfirm> getConfirmList(@FieldMap Map<String, String> data);

    /**
     * 助威申请入选  申请操作
     */
    @FormUrlEncoded
    @POST(customConfirmStorePath)
    l_2<SuccessTips> storeConfirm(@FieldMap Map<String, String> data);

    /**
     * 入选列表->取消申请
     */
    @FormUrlEncoded
    @POST(customConfirmDeletePath)
    l_2<BaseModel> deleteConfirm(@FieldMap Map<String, String> data);

    /**
     * 信任操作
     */
    @FormUrlEncoded
    @POST("custom/trustStore")
    l_2<Believe> storeTrust(@FieldMap Map<String, String> data);


    /**
     * 提现首页
     */
    @FormUrlEncoded
    @POST(axcCustomWithdrawIndexPath)
    l_2<BalanceInfo> getWithdrawIndex(@FieldMap Map<String, String> data);

    /**
     * 支持提现详情
     */
    @FormUrlEncoded
    @POST(customWithdrawProjectPath)
    l_2<WithdrawInfo> getWithdrawProject(@FieldMap Map<String, String> data);

    /**
     * 立即提现
     */
    @FormUrlEncoded
    @POST(customWithdrawDoPath)
    l_2<WithdrawResult> doWithdraw(@FieldMap Map<String, String> data);

    /**
     * 存储银行账号
     */
    @FormUrlEncoded
    @POST(customBankStorePath)
    l_2<BaseModel> storeBank(@FieldMap Map<String, String> data);

    /**
     * Adding a card parses Bank, while the edit and check calls below parse BankInfo.
     */
    @FormUrlEncoded
    @POST(customBankAddPath)
    l_2<Bank> addBank(@FieldMap Map<String, String> data);

    /**
     * Parses BankInfo, the same type as checkBank, so one model serves both responses.
     */
    @FormUrlEncoded
    @POST(customBankEditPath)
    l_2<BankInfo> editBank(@FieldMap Map<String, String> data);

    /**
     * Parses BankInfo, the same type as editBank.
     */
    @FormUrlEncoded
    @POST(customBankCheckPath)
    l_2<BankInfo> checkBank(@FieldMap Map<String, String> data);

    /**
     * 我支持的
     */
    @FormUrlEncoded
    @POST("axc/custom/my/donatedList")
    l_2<Helped> getDonatedList(@FieldMap Map<String, String> data);

    /**
     * 兑现列表
     */
    @FormUrlEncoded
    @POST(axcCustomWithdrawListPath)
    l_2<TransactionWithdraw> getWithdrawList(@FieldMap Map<String, String> data);

    /**
     * 兑现详情
     */
    @FormUrlEncoded
    @POST(customTradeDetailPath)
    l_2<TransactionDetail> getTradeDetail(@FieldMap Map<String, String> data);

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("custom/changeInfo")
    l_2<BaseModel> changeInfo(@FieldMap Map<String, String> data);

}
