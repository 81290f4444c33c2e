package com.lansano.app.android.aixinchou.service;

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
	 * Every method returns an l_2 of its response model. Requests are string maps, so the compiler
	 * cannot check keys or values. Uploads take a Map<String, ad> body instead. A method added or
	 * renamed here also needs a matching override in ApiDelegate and a matching ApiService method,
	 * because ApiDelegate forwards by name.
	 */
	public interface Api {
		l_2<User> getUser(Map<String, String> params);
		
		/**
		 * getHelped and getHelpedList both return Helped, but they are separate calls, and the
		 * shared type does not make them interchangeable.
		 */
		l_2<Helped> getHelped(Map<String, String> params);
		
		/**我的鼓励*/
		l_2<Encourage> getEncourage(Map<String, String> params);
		
		/** 发起或编辑项目 */
		l_2<SendOrEditProject>sendOrEditProject(Map<String, String> params);

		l_2<AuthStatus> getAuthStatus(Map<String, String> params);

		l_2<AuthInfo> getAuthInfo(Map<String, String> params);

		l_2<ApplyProject> applyProject(Map<String, String> params);

		l_2<BaseModel> submitApplication(Map<String, String> params);

		/**
		 * Uploads send a Map<String, ad> instead of string params. uploadAttachment returns
		 * BaseModel and uploadImage returns UploadImage, while the other uploads return
		 * SuccessTips.
		 */
		l_2<SuccessTips> uploadCover(Map<String, ad> body);

		l_2<BaseModel> updateProfile(Map<String, String> params);

		/** 获取死亡终止 */
		l_2<DeathTermination> getDeathStatus(Map<String, String> params);

		l_2<SuccessTips> uploadProof(Map<String, ad> body);

		l_2<BaseModel> saveSettings(Map<String, String> params);

		l_2<SuccessTips> uploadCertificate(Map<String, ad> body);

		l_2<SuccessTips> confirmPayment(Map<String, String> params);

		l_2<SuccessTips> uploadIdCard(Map<String, ad> body);

		l_2<HelpConfirm> getHelpConfirm(Map<String, String> params);

		l_2<ConfirmInfo> getConfirmInfo(Map<String, String> params);

		l_2<SuccessTips> submitConfirm(Map<String, String> params);

		l_2<BaseModel> confirmDelivery(Map<String, String> params);

		/** 我的相信 */
		l_2<Believe> getBelieve(Map<String, String> params);

		/** 我的余额 */
		l_2<BalanceInfo> getBalance(Map<String, String> params);

		/** 获取提现信息 */
		l_2<WithdrawInfo> getWithdrawInfo(Map<String, String> params);

		/** 提现结果 */
		l_2<WithdrawResult> getWithdrawResult(Map<String, String> params);

		l_2<BaseModel> reportIssue(Map<String, String> params);

		l_2<BankInfo> getBankInfo(Map<String, String> params);

        /**
         * This returns BankInfo just like getBankInfo, so callers parse both with the same model.
         */
        l_2<BankInfo> queryBankInfoList(Map<String, String> params);

        l_2<Bank> getBank(Map<String, String> params);

        l_2<TransactionWithdraw> getWithdrawTransaction(Map<String, String> params);

        l_2<Helped> getHelpedList(Map<String, String> params);

        l_2<TransactionDetail> getTransactionDetail(Map<String, String> params);

        l_2<BaseModel> cancelTransaction(Map<String, String> params);

		/** 获取项目信息 */
		l_2<ProjectInfo> getProjectInfo(Map<String, String> params);

		l_2<Login> loginByPassword(Map<String, String> params);

		l_2<Login> loginByCode(Map<String, String> params);
		
		l_2<Login> loginByThird(Map<String, String> params);
		
		l_2<Login> registerUser(Map<String, String> params);
		
		/**
		 * logout and changePassword both return Login, so their responses are parsed with the
		 * login model.
		 */
		l_2<Login> logout(Map<String, String> params);
		
		l_2<BaseModel> bindPhone(Map<String, String> params);
		
		l_2<BaseModel> submitRefund(Map<String, String> params);
		
		l_2<Login> changePassword(Map<String, String> params);
		
		/**
		 * This is the only call with no parameter map.
		 */
		l_2<VerCode> getVerCode();
		
		l_2<ProjectDetail> getProjectDetail(Map<String, String> params);
		
		l_2<IllProjectDetail> getIllProjectDetail(Map<String, String> params);
		
		l_2<Support> getSupport(Map<String, String> params);
		
		l_2<Message> getMessage(Map<String, String> params);
		
		l_2<MessageByProject> getMessagesByProject(Map<String, String> params);
		
		l_2<MessageComment> getMessageComments(Map<String, String> params);
		
		l_2<BaseModel> deleteMessage(Map<String, String> params);
		
		l_2<SysMessage> getSysMessages(Map<String, String> params);
		
		l_2<Manage> getManage(Map<String, String> params);
		
		l_2<IllManage> getIllManage(Map<String, String> params);
		
		l_2<Tips> getTips(Map<String, String> params);
		
		l_2<Share> getShare(Map<String, String> params);
		
		l_2<BaseModel> closeProject(Map<String, String> params);
		
		l_2<AccountBind> getAccountBind(Map<String, String> params);
		
		l_2<InviteInfo> getInviteInfo(Map<String, String> params);
		
		l_2<ViewRewards> getViewRewards(Map<String, String> params);
		
		l_2<BaseModel> refundOrder(Map<String, String> params);
		
		/**领取奖励**/
		l_2<ReceiveAward> receiveAward(Map<String, String> params);

		l_2<BaseModel> cancelOrder(Map<String, String> params);
		
		l_2<BaseModel> remindSupporter(Map<String, String> params);
		
		/**检查更新**/
		l_2<CheckVersion> checkVersion(Map<String, String> params);
		
		l_2<ProjectHint> getProjectHint(Map<String, String> params);
		
		/**首页**/
		l_2<Homepage> getHomepage(Map<String, String> params);

		l_2<BaseModel> uploadAttachment(Map<String, ad> body);

		l_2<ReturnList> getReturnList(Map<String, String> params);

		l_2<BaseModel> removeReturnItem(Map<String, String> params);

		l_2<ReturnInfo> getReturnInfo(Map<String, String> params);

		l_2<SuccessTips> confirmSuccess(Map<String, String> params);

		l_2<OrderHeader> getOrderHeader(Map<String, String> params);

		l_2<OrderList> getOrderList(Map<String, String> params);

		/**
		 * This shares OrderList with getOrderList.
		 */
		l_2<OrderList> getOrderListByStatus(Map<String, String> params);

		l_2<OrderDetail> getOrderDetail(Map<String, String> params);

		l_2<Express> getExpress(Map<String, String> params);

		l_2<BaseModel> cancelInvite(Map<String, String> params);

		l_2<BaseModel> rejectAward(Map<String, String> params);

		l_2<OrderSearch> searchOrders(Map<String, String> params);

		l_2<ChangeMoney> getChangeMoney(Map<String, String> params);

		l_2<SuccessTips> uploadVideo(Map<String, ad> body);

		l_2<ProgressUpdate> getProgressUpdate(Map<String, String> params);

		/**
		 * This returns the same DeathTermination model as getDeathStatus but through a separate
		 * call.
		 */
		l_2<DeathTermination> getDeathTermination(Map<String, String> params);

		l_2<OneToOne> getOneToOne(Map<String, String> params);

		l_2<Armory> getArmory(Map<String, String> params);

		/**
		 * This shares ViewRewards with getViewRewards.
		 */
		l_2<ViewRewards> getViewRewardsDetail(Map<String, String> params);

		l_2<UploadImage> uploadImage(Map<String, ad> body);

		l_2<PayeeInfo> getPayeeInfo(Map<String, String> params);

		l_2<BaseModel> resetPassword(Map<String, String> params);

		l_2<ManuelCheck> getManuelCheck(Map<String, String> params);

		l_2<GreenChannel> getGreenChannel(Map<String, String> params);

		l_2<BankCardList> getBankCardList(Map<String, String> params);

		l_2<BaseModel> verifyAccount(Map<String, String> params);
		/**我的发起**/
		l_2<MyLaunch> getMyLaunch(Map<String, String> params);

		l_2<FundraisingRecord> getFundraisingRecords(Map<String, String> params);
	}
}
