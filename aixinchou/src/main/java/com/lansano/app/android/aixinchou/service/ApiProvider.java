/*
 * Pairs a holder for one Api implementation with the Api interface, which lists the operations and
 * their response models. Code that needs the backend gets the Api from the provider and calls an
 * operation. It passes a parameter map or, for uploads, a map of RequestBody parts, and gets back
 * an RxJava Flowable of the model. ApiDelegate is the implementation shown, and it forwards each
 * call to ApiService. The provider keeps only that one reference and makes no calls itself.
 */
package com.lansano.app.android.aixinchou.service;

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

/**
 * Holds exactly one Api and creates none itself. Whoever calls the constructor decides which
 * implementation, such as an ApiDelegate, every getApi caller will use.
 */
public class ApiProvider {
	private Api api;
	/**
	 * The reference is stored with no null check, so getApi returns null if null was passed in.
	 */
	public ApiProvider(Api api) {
		this.api = api;
	}

	/**
	 * This returns the same instance on every call, because nothing here reassigns the field after
	 * construction.
	 */
	public Api getApi() {
		return api;
	}

	/**
	 * Every method returns a Flowable of its response model. Requests are string maps, so the compiler
	 * cannot check keys or values. Uploads take a Map<String, RequestBody> body instead. A method added or
	 * renamed here also needs a matching override in ApiDelegate and a matching ApiService method,
	 * because ApiDelegate forwards by name.
	 */
	public interface Api {
		/**
		 * Each declaration fixes the response model that ApiService's method of the same name must
		 * produce, because the delegate returns that Flowable without mapping it.
		 */
		Flowable<User> getUserInfo(Map<String, String> params);
		
		/**
		 * getDonateList and getDonatedList both return Helped, but they are separate calls, and the
		 * shared type does not make them interchangeable.
		 */
		Flowable<Helped> getDonateList(Map<String, String> params);
		
		/**我的鼓励*/
		Flowable<Encourage> getFollowProjectList(Map<String, String> params);
		
		/** 发起或编辑项目 */
		Flowable<SendOrEditProject>storeProject(Map<String, String> params);

		/**
		 * getAdditionPreview and submitAddition differ in result type, AuthStatus against
		 * BaseModel, although both take string maps.
		 */
		Flowable<AuthStatus> getAdditionPreview(Map<String, String> params);

		Flowable<AuthInfo> editAuthInfo(Map<String, String> params);

		Flowable<ApplyProject> editApplyProject(Map<String, String> params);

		Flowable<BaseModel> submitAddition(Map<String, String> params);

		/**
		 * Uploads send a Map<String, RequestBody> instead of string params. storePrice returns
		 * BaseModel and uploadPicture returns UploadImage, while the other uploads return
		 * SuccessTips.
		 */
		Flowable<SuccessTips> storeApplyProject(Map<String, RequestBody> body);

		Flowable<BaseModel> changeInfo(Map<String, String> params);

		/** 获取死亡终止 */
		Flowable<DeathTermination> editTerminate(Map<String, String> params);

		/**
		 * storeTimeline, storeEarlyEnd and storeTerminate take RequestBody parts, so callers must
		 * build each value as an okhttp3 RequestBody before calling.
		 */
		Flowable<SuccessTips> storeTimeline(Map<String, RequestBody> body);

		Flowable<BaseModel> deleteTimeline(Map<String, String> params);

		Flowable<SuccessTips> storeEarlyEnd(Map<String, RequestBody> body);

		/**
		 * storeAppendAgain sits among the uploads and shares their SuccessTips result, but it
		 * takes a plain string map.
		 */
		Flowable<SuccessTips> storeAppendAgain(Map<String, String> params);

		Flowable<SuccessTips> storeTerminate(Map<String, RequestBody> body);

		/**
		 * getConfirmList is declared before getConfirmIndex here and after it in ApiDelegate.
		 * Declaration order in an interface has no effect on implementations.
		 */
		Flowable<HelpConfirm> getConfirmList(Map<String, String> params);

		Flowable<ConfirmInfo> getConfirmIndex(Map<String, String> params);

		Flowable<SuccessTips> storeConfirm(Map<String, String> params);

		/**
		 * confirmOrder returns BaseModel, unlike storeConfirm just above, which returns
		 * SuccessTips.
		 */
		Flowable<BaseModel> confirmOrder(Map<String, String> params);

		/** 我的相信 */
		Flowable<Believe> storeTrust(Map<String, String> params);

		/** 我的余额 */
		Flowable<BalanceInfo> getWithdrawIndex(Map<String, String> params);

		/** 获取提现信息 */
		Flowable<WithdrawInfo> getWithdrawProject(Map<String, String> params);

		/** 提现结果 */
		Flowable<WithdrawResult> doWithdraw(Map<String, String> params);

		Flowable<BaseModel> addComment(Map<String, String> params);

		Flowable<BankInfo> editBank(Map<String, String> params);

        /**
         * This returns BankInfo just like editBank, so callers parse both with the same model.
         */
        Flowable<BankInfo> checkBank(Map<String, String> params);

        /**
         * addBank returns Bank, while editBank and checkBank return BankInfo and getBankList
         * returns BankCardList.
         */
        Flowable<Bank> addBank(Map<String, String> params);

        /**
         * getWithdrawList returns TransactionWithdraw, and getTradeDetail below returns
         * TransactionDetail. These are separate models from the BalanceInfo, WithdrawInfo and
         * WithdrawResult of the calls above.
         */
        Flowable<TransactionWithdraw> getWithdrawList(Map<String, String> params);

        Flowable<Helped> getDonatedList(Map<String, String> params);

        Flowable<TransactionDetail> getTradeDetail(Map<String, String> params);

        Flowable<BaseModel> storeBank(Map<String, String> params);

		/** 获取项目信息 */
		Flowable<ProjectInfo> editProject(Map<String, String> params);

		/**
		 * Seven operations return Login: the four numbered mobile calls, bindMobile, login and
		 * loginWithOther. Their declarations are scattered, so look them up by name.
		 */
		Flowable<Login> mobileFirst(Map<String, String> params);

		Flowable<Login> mobileForth(Map<String, String> params);
		
		Flowable<Login> bindMobile(Map<String, String> params);
		
		Flowable<Login> mobileThird(Map<String, String> params);
		
		/**
		 * login and mobileSecond both return Login, so their responses are parsed with the
		 * login model.
		 */
		Flowable<Login> login(Map<String, String> params);
		
		/**
		 * bindSendCode and sendCode both return BaseModel, but they are separate operations.
		 */
		Flowable<BaseModel> bindSendCode(Map<String, String> params);
		
		Flowable<BaseModel> storePayeeInfo(Map<String, String> params);
		
		Flowable<Login> mobileSecond(Map<String, String> params);
		
		/**
		 * This is the only call with no parameter map.
		 */
		Flowable<VerCode> getVerifyCode();
		
		Flowable<ProjectDetail> getProjectDetail(Map<String, String> params);
		
		/**
		 * getDetailIndex returns IllProjectDetail, a different model from the ProjectDetail that
		 * getProjectDetail returns.
		 */
		Flowable<IllProjectDetail> getDetailIndex(Map<String, String> params);
		
		Flowable<Support> getSupportList(Map<String, String> params);
		
		Flowable<Message> getMessage(Map<String, String> params);
		
		/**
		 * The model names do not follow the method names: getMessageItem yields MessageByProject,
		 * and getMessageItemByProject yields MessageComment.
		 */
		Flowable<MessageByProject> getMessageItem(Map<String, String> params);
		
		Flowable<MessageComment> getMessageItemByProject(Map<String, String> params);
		
		Flowable<BaseModel> deleteConfirm(Map<String, String> params);
		
		Flowable<SysMessage> getSystemMessage(Map<String, String> params);
		
		Flowable<Manage> getManageMenu(Map<String, String> params);
		
		Flowable<IllManage> getIllManageMenu(Map<String, String> params);
		
		Flowable<Tips> getProjectTips(Map<String, String> params);
		
		Flowable<Share> getProjectShare(Map<String, String> params);
		
		/**
		 * logout takes a parameter map like the other calls, so anything the server needs must go
		 * in that map.
		 */
		Flowable<BaseModel> logout(Map<String, String> params);
		
		Flowable<AccountBind> bindThirdParty(Map<String, String> params);
		
		Flowable<InviteInfo> getInviteIndex(Map<String, String> params);
		
		Flowable<ViewRewards> getInviteProject(Map<String, String> params);
		
		Flowable<BaseModel> storeAuthInfo(Map<String, String> params);
		
		/**领取奖励**/
		Flowable<ReceiveAward> withdrawInviteReward(Map<String, String> params);

		/**
		 * sendDelivery returns only BaseModel, while getDeliveryList returns Express.
		 */
		Flowable<BaseModel> sendDelivery(Map<String, String> params);
		
		Flowable<BaseModel> sendCode(Map<String, String> params);
		
		/**检查更新**/
		Flowable<CheckVersion> checkVersion(Map<String, String> params);
		
		/**
		 * getProjectAddDoc returns ProjectHint, a model name that differs from the method name.
		 */
		Flowable<ProjectHint> getProjectAddDoc(Map<String, String> params);
		
		/**首页**/
		Flowable<Homepage> getUserSpace(Map<String, String> params);

		Flowable<BaseModel> storePrice(Map<String, RequestBody> body);

		/**
		 * getPriceList returns ReturnList, and editPrice returns ReturnInfo for a single entry's
		 * data.
		 */
		Flowable<ReturnList> getPriceList(Map<String, String> params);

		Flowable<BaseModel> deletePrice(Map<String, String> params);

		Flowable<ReturnInfo> editPrice(Map<String, String> params);

		Flowable<SuccessTips> sortPrice(Map<String, String> params);

		/**
		 * Seller orders use three types: OrderHeader here, OrderList for the list and OrderDetail
		 * for one order.
		 */
		Flowable<OrderHeader> getSellerOrderHeader(Map<String, String> params);

		Flowable<OrderList> getOrderList(Map<String, String> params);

		/**
		 * This shares OrderList with getOrderList.
		 */
		Flowable<OrderList> getSellerOrderList(Map<String, String> params);

		Flowable<OrderDetail> getOrderDetail(Map<String, String> params);

		Flowable<Express> getDeliveryList(Map<String, String> params);

		Flowable<BaseModel> submitInviteCode(Map<String, String> params);

		Flowable<BaseModel> pushRegister(Map<String, String> params);

		/**
		 * searchPriceList returns OrderSearch, not the ReturnList that getPriceList returns.
		 */
		Flowable<OrderSearch> searchPriceList(Map<String, String> params);

		/**
		 * editModify takes string params and returns ChangeMoney, while storeModify below sends
		 * RequestBody parts.
		 */
		Flowable<ChangeMoney> editModify(Map<String, String> params);

		Flowable<SuccessTips> storeModify(Map<String, RequestBody> body);

		Flowable<ProgressUpdate> editTimeline(Map<String, String> params);

		/**
		 * This returns the same DeathTermination model as editTerminate but through a separate
		 * call.
		 */
		Flowable<DeathTermination> editEarlyEnd(Map<String, String> params);

		Flowable<OneToOne> getCustomerService(Map<String, String> params);

		Flowable<Armory> getArmory(Map<String, String> params);

		/**
		 * This shares ViewRewards with getInviteProject.
		 */
		Flowable<ViewRewards> getInviteWithdrawList(Map<String, String> params);

		Flowable<UploadImage> uploadPicture(Map<String, RequestBody> body);

		Flowable<PayeeInfo> editPayeeInfo(Map<String, String> params);

		Flowable<BaseModel> resetPassword(Map<String, String> params);

		/**
		 * The result model is spelled ManuelCheck, and implementations must use that exact name.
		 */
		Flowable<ManuelCheck> applyManualCheck(Map<String, String> params);

		Flowable<GreenChannel> generateGreenChannel(Map<String, String> params);

		/**
		 * getBankList returns BankCardList, and deleteBank below returns only BaseModel.
		 */
		Flowable<BankCardList> getBankList(Map<String, String> params);

		Flowable<BaseModel> deleteBank(Map<String, String> params);
		/**我的发起**/
		Flowable<MyLaunch> getMyProjectList(Map<String, String> params);

		/**
		 * getProjectDonatedList returns FundraisingRecord rather than the Helped model of the
		 * other donation lists.
		 */
		Flowable<FundraisingRecord> getProjectDonatedList(Map<String, String> params);

		/**
		 * loginWithOther returns Login like the mobile and login calls, while bindThirdParty
		 * returns AccountBind.
		 */
		Flowable<Login> loginWithOther(Map<String, String> params);
	}
}
