package com.lansano.app.android.aixinchou.di;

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

import com.lansano.app.android.aixinchou.service.ApiProvider;

import java.util.Map;

import okhttp3.ad;

/**
 * Implements every Api method by passing its argument unchanged to the ApiService method of the
 * same name and returning that result as is. Nothing here checks, copies or edits the map,
 * retries, caches or switches threads, so a null or incomplete map reaches ApiService exactly as
 * the caller passed it. Each call reads the service through getNetworkService rather than a local
 * field, so a subclass that overrides getNetworkService redirects every call at once. A method
 * renamed in Api, in this class or in ApiService must be renamed in the other two as well.
 */
public class ApiDelegate extends BaseApi implements ApiProvider.Api {

    /**
     * The service comes from a field that BaseApi's constructor injects before any method here can
     * be called.
     */
    @Override
    public l_2<User> getUser(Map<String, String> params) {
        return getNetworkService()
                .getUser(params);
    }

    @Override
    public l_2<Helped> getHelped(Map<String, String> params) {
        return getNetworkService()
                .getHelped(params);
    }

    @Override
    public l_2<Encourage> getEncourage(Map<String, String> params) {
        return getNetworkService()
                .getEncourage(params);
    }

    @Override
    public l_2<SendOrEditProject> sendOrEditProject(Map<String, String> params) {
        return getNetworkService()
                .sendOrEditProject(params);
    }

    @Override
    public l_2<AuthStatus> getAuthStatus(Map<String, String> params) {
        return getNetworkService()
                .getAuthStatus(params);
    }

    @Override
    public l_2<AuthInfo> getAuthInfo(Map<String, String> params) {
        return getNetworkService()
                .getAuthInfo(params);
    }

    @Override
    public l_2<ApplyProject> applyProject(Map<String, String> params) {
        return getNetworkService()
                .applyProject(params);
    }

    @Override
    public l_2<BaseModel> submitApplication(Map<String, String> params) {
        return getNetworkService()
                .submitApplication(params);
    }

    /**
     * The part map is forwarded untouched, so ApiService receives the part names exactly as the
     * caller chose them.
     */
    @Override
    public l_2<SuccessTips> uploadCover(Map<String, ad> body) {
        return getNetworkService()
                .uploadCover(body);
    }

    @Override
    public l_2<BaseModel> updateProfile(Map<String, String> params) {
        return getNetworkService()
                .updateProfile(params);
    }

    /**
     * This returns the same model type as getDeathTermination but calls a different service
     * method, so the two are not interchangeable.
     */
    @Override
    public l_2<DeathTermination> getDeathStatus(Map<String, String> params) {
        return getNetworkService()
                .getDeathStatus(params);
    }

    @Override
    public l_2<SuccessTips> uploadProof(Map<String, ad> body) {
        return getNetworkService()
                .uploadProof(body);
    }

    @Override
    public l_2<BaseModel> saveSettings(Map<String, String> params) {
        return getNetworkService()
                .saveSettings(params);
    }

    @Override
    public l_2<SuccessTips> uploadCertificate(Map<String, ad> body) {
        return getNetworkService()
                .uploadCertificate(body);
    }

    @Override
    public l_2<SuccessTips> confirmPayment(Map<String, String> params) {
        return getNetworkService()
                .confirmPayment(params);
    }

    @Override
    public l_2<SuccessTips> uploadIdCard(Map<String, ad> body) {
        return getNetworkService()
                .uploadIdCard(body);
    }

    @Override
    public l_2<ConfirmInfo> getConfirmInfo(Map<String, String> params) {
        return getNetworkService()
                .getConfirmInfo(params);
    }

    @Override
    public l_2<HelpConfirm> getHelpConfirm(Map<String, String> params) {
        return getNetworkService()
                .getHelpConfirm(params);
    }

    @Override
    public l_2<SuccessTips> submitConfirm(Map<String, String> params) {
        return getNetworkService()
                .submitConfirm(params);
    }

    @Override
    public l_2<BaseModel> confirmDelivery(Map<String, String> params) {
        return getNetworkService()
                .confirmDelivery(params);
    }

    @Override
    public l_2<Believe> getBelieve(Map<String, String> params) {
        return getNetworkService()
                .getBelieve(params);
    }

    @Override
    public l_2<BalanceInfo> getBalance(Map<String, String> params) {
        return getNetworkService()
                .getBalance(params);
    }

    @Override
    public l_2<WithdrawInfo> getWithdrawInfo(Map<String, String> params) {
        return getNetworkService()
                .getWithdrawInfo(params);
    }

    @Override
    public l_2<WithdrawResult> getWithdrawResult(Map<String, String> params) {
        return getNetworkService()
                .getWithdrawResult(params);
    }

    @Override
    public l_2<BaseModel> reportIssue(Map<String, String> params) {
        return getNetworkService()
                .reportIssue(params);
    }

    @Override
    public l_2<BankInfo> getBankInfo(Map<String, String> params) {
        return getNetworkService()
                .getBankInfo(params);
    }

    /**
     * This shares BankInfo with getBankInfo but still calls its own service method.
     */
    @Override
    public l_2<BankInfo> queryBankInfoList(Map<String, String> params) {
        return getNetworkService()
                .queryBankInfoList(params);
    }

    @Override
    public l_2<Bank> getBank(Map<String, String> params) {
        return getNetworkService()
                .getBank(params);
    }

    @Override
    public l_2<TransactionWithdraw> getWithdrawTransaction(Map<String, String> params) {
        return getNetworkService()
                .getWithdrawTransaction(params);
    }

    /**
     * This forwards to its own service method, even though it shares the Helped model with
     * getHelped.
     */
    @Override
    public l_2<Helped> getHelpedList(Map<String, String> params) {
        return getNetworkService()
                .getHelpedList(params);
    }

    @Override
    public l_2<TransactionDetail> getTransactionDetail(Map<String, String> params) {
        return getNetworkService()
                .getTransactionDetail(params);
    }

    @Override
    public l_2<BaseModel> cancelTransaction(Map<String, String> params) {
        return getNetworkService()
                .cancelTransaction(params);
    }

    @Override
    public l_2<ProjectInfo> getProjectInfo(Map<String, String> params) {
        return getNetworkService()
                .getProjectInfo(params);
    }

    @Override
    public l_2<Login> loginByPassword(Map<String, String> params) {
        return getNetworkService()
                .loginByPassword(params);
    }

    @Override
    public l_2<Login> loginByCode(Map<String, String> params) {
        return getNetworkService()
                .loginByCode(params);
    }

    @Override
    public l_2<Login> loginByThird(Map<String, String> params) {
        return getNetworkService()
                .loginByThird(params);
    }

    @Override
    public l_2<Login> registerUser(Map<String, String> params) {
        return getNetworkService()
                .registerUser(params);
    }

    /**
     * The logout result is typed as Login to match the Api declaration. Changing it means changing
     * Api and ApiService too.
     */
    @Override
    public l_2<Login> logout(Map<String, String> params) {
        return getNetworkService()
                .logout(params);
    }

    @Override
    public l_2<BaseModel> bindPhone(Map<String, String> params) {
        return getNetworkService()
                .bindPhone(params);
    }

    @Override
    public l_2<BaseModel> submitRefund(Map<String, String> params) {
        return getNetworkService()
                .submitRefund(params);
    }

    @Override
    public l_2<Login> changePassword(Map<String, String> params) {
        return getNetworkService()
                .changePassword(params);
    }

    /**
     * This is the one forward with no argument, so ApiService.getVerCode must take none either.
     */
    @Override
    public l_2<VerCode> getVerCode() {
        return getNetworkService()
                .getVerCode();
    }

    @Override
    public l_2<ProjectDetail> getProjectDetail(Map<String, String> params) {
        return getNetworkService()
                .getProjectDetail(params);
    }

    @Override
    public l_2<IllProjectDetail> getIllProjectDetail(Map<String, String> params) {
        return getNetworkService()
                .getIllProjectDetail(params);
    }

    @Override
    public l_2<Support> getSupport(Map<String, String> params) {
        return getNetworkService()
                .getSupport(params);
    }

    @Override
    public l_2<Message> getMessage(Map<String, String> params) {
        return getNetworkService()
                .getMessage(params);
    }

    @Override
    public l_2<MessageByProject> getMessagesByProject(Map<String, String> params) {
        return getNetworkService()
                .getMessagesByProject(params);
    }

    @Override
    public l_2<MessageComment> getMessageComments(Map<String, String> params) {
        return getNetworkService()
                .getMessageComments(params);
    }

    @Override
    public l_2<BaseModel> deleteMessage(Map<String, String> params) {
        return getNetworkService()
                .deleteMessage(params);
    }

    @Override
    public l_2<SysMessage> getSysMessages(Map<String, String> params) {
        return getNetworkService()
                .getSysMessages(params);
    }

    @Override
    public l_2<Manage> getManage(Map<String, String> params) {
        return getNetworkService()
                .getManage(params);
    }

    @Override
    public l_2<IllManage> getIllManage(Map<String, String> params) {
        return getNetworkService()
                .getIllManage(params);
    }

    @Override
    public l_2<Tips> getTips(Map<String, String> params) {
        return getNetworkService()
                .getTips(params);
    }

    @Override
    public l_2<Share> getShare(Map<String, String> params) {
        return getNetworkService()
                .getShare(params);
    }

    @Override
    public l_2<BaseModel> closeProject(Map<String, String> params) {
        return getNetworkService()
                .closeProject(params);
    }

    @Override
    public l_2<AccountBind> getAccountBind(Map<String, String> params) {
        return getNetworkService()
                .getAccountBind(params);
    }

    @Override
    public l_2<InviteInfo> getInviteInfo(Map<String, String> params) {
        return getNetworkService()
                .getInviteInfo(params);
    }

    @Override
    public l_2<ViewRewards> getViewRewards(Map<String, String> params) {
        return getNetworkService()
                .getViewRewards(params);
    }

    @Override
    public l_2<BaseModel> refundOrder(Map<String, String> params) {
        return getNetworkService()
                .refundOrder(params);
    }

    @Override
    public l_2<ReceiveAward> receiveAward(Map<String, String> params) {
        return getNetworkService()
                .receiveAward(params);
    }

    @Override
    public l_2<BaseModel> cancelOrder(Map<String, String> params) {
        return getNetworkService()
                .cancelOrder(params);
    }

    @Override
    public l_2<BaseModel> remindSupporter(Map<String, String> params) {
        return getNetworkService()
                .remindSupporter(params);
    }

    @Override
    public l_2<CheckVersion> checkVersion(Map<String, String> params) {
        return getNetworkService()
                .checkVersion(params);
    }

    @Override
    public l_2<ProjectHint> getProjectHint(Map<String, String> params) {
        return getNetworkService()
                .getProjectHint(params);
    }

    @Override
    public l_2<Homepage> getHomepage(Map<String, String> params) {
        return getNetworkService()
                .getHomepage(params);
    }

    /**
     * Unlike the other uploads, this one's result is a plain BaseModel.
     */
    @Override
    public l_2<BaseModel> uploadAttachment(Map<String, ad> body) {
        return getNetworkService()
                .uploadAttachment(body);
    }

    @Override
    public l_2<ReturnList> getReturnList(Map<String, String> params) {
        return getNetworkService()
                .getReturnList(params);
    }

    @Override
    public l_2<BaseModel> removeReturnItem(Map<String, String> params) {
        return getNetworkService()
                .removeReturnItem(params);
    }

    @Override
    public l_2<ReturnInfo> getReturnInfo(Map<String, String> params) {
        return getNetworkService()
                .getReturnInfo(params);
    }

    @Override
    public l_2<SuccessTips> confirmSuccess(Map<String, String> params) {
        return getNetworkService()
                .confirmSuccess(params);
    }

    @Override
    public l_2<OrderHeader> getOrderHeader(Map<String, String> params) {
        return getNetworkService()
                .getOrderHeader(params);
    }

    @Override
    public l_2<OrderDetail> getOrderDetail(Map<String, String> params) {
        return getNetworkService()
                .getOrderDetail(params);
    }

    @Override
    public l_2<OrderList> getOrderList(Map<String, String> params) {
        return getNetworkService()
                .getOrderList(params);
    }

    /**
     * This shares OrderList with getOrderList. Which list comes back depends only on the service
     * method called and the params given.
     */
    @Override
    public l_2<OrderList> getOrderListByStatus(Map<String, String> params) {
        return getNetworkService()
                .getOrderListByStatus(params);
    }

    @Override
    public l_2<Express> getExpress(Map<String, String> params) {
        return getNetworkService()
                .getExpress(params);
    }

    @Override
    public l_2<BaseModel> cancelInvite(Map<String, String> params) {
        return getNetworkService()
                .cancelInvite(params);
    }

    @Override
    public l_2<BaseModel> rejectAward(Map<String, String> params) {
        return getNetworkService()
                .rejectAward(params);
    }

    @Override
    public l_2<OrderSearch> searchOrders(Map<String, String> params) {
        return getNetworkService()
                .searchOrders(params);
    }

    @Override
    public l_2<ChangeMoney> getChangeMoney(Map<String, String> params) {
        return getNetworkService()
                .getChangeMoney(params);
    }

    @Override
    public l_2<SuccessTips> uploadVideo(Map<String, ad> body) {
        return getNetworkService()
                .uploadVideo(body);
    }

    @Override
    public l_2<ProgressUpdate> getProgressUpdate(Map<String, String> params) {
        return getNetworkService()
                .getProgressUpdate(params);
    }

    @Override
    public l_2<DeathTermination> getDeathTermination(Map<String, String> params) {
        return getNetworkService()
                .getDeathTermination(params);
    }

    @Override
    public l_2<OneToOne> getOneToOne(Map<String, String> params) {
        return getNetworkService()
                .getOneToOne(params);
    }

    @Override
    public l_2<Armory> getArmory(Map<String, String> params) {
        return getNetworkService()
                .getArmory(params);
    }

    /**
     * This shares the ViewRewards model with getViewRewards but forwards to a separate service
     * method.
     */
    @Override
    public l_2<ViewRewards> getViewRewardsDetail(Map<String, String> params) {
        return getNetworkService()
                .getViewRewardsDetail(params);
    }

    /**
     * This returns UploadImage rather than the SuccessTips that most uploads return.
     */
    @Override
    public l_2<UploadImage> uploadImage(Map<String, ad> body) {
        return getNetworkService()
                .uploadImage(body);
    }

    @Override
    public l_2<PayeeInfo> getPayeeInfo(Map<String, String> params) {
        return getNetworkService()
                .getPayeeInfo(params);
    }

    @Override
    public l_2<BaseModel> resetPassword(Map<String, String> params) {
        return getNetworkService()
                .resetPassword(params);
    }

    @Override
    public l_2<ManuelCheck> getManuelCheck(Map<String, String> params) {
        return getNetworkService()
                .getManuelCheck(params);
    }

    @Override
    public l_2<GreenChannel> getGreenChannel(Map<String, String> params) {
        return getNetworkService()
                .getGreenChannel(params);
    }

    @Override
    public l_2<BankCardList> getBankCardList(Map<String, String> params) {
        return getNetworkService()
                .getBankCardList(params);
    }

    @Override
    public l_2<BaseModel> verifyAccount(Map<String, String> params) {
        return getNetworkService()
                .verifyAccount(params);
    }

    @Override
    public l_2<MyLaunch> getMyLaunch(Map<String, String> params) {
        return getNetworkService()
                .getMyLaunch(params);
    }

    @Override
    public l_2<FundraisingRecord> getFundraisingRecords(Map<String, String> params) {
        return getNetworkService()
                .getFundraisingRecords(params);
    }

}
