/*
 * Connects the app's Api contract to the injected ApiService. Creating an instance runs BaseApi's
 * constructor, which asks ModelComponent's holder for its component and injects the service. Every
 * override then fetches that service and returns the Flowable built by its method of the same
 * name. Data moves one way, from the caller's map through here to ApiService, and the Flowable
 * comes straight back, since nothing in this class subscribes to it. The holder must already
 * return a component when an instance is created, because inject is called on its result at once.
 * Instances keep no state of their own beyond the two fields BaseApi injects.
 */
package com.lansano.app.android.aixinchou.di;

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

import com.lansano.app.android.aixinchou.service.ApiProvider;

import java.util.Map;

import okhttp3.RequestBody;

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
    public Flowable<User> getUserInfo(Map<String, String> params) {
        // Because Java generics are invariant, ApiService.getUserInfo must return a Flowable<User>
        // for this line to compile. A Flowable of a User subclass would be rejected, and that
        // keeps the response types of the three declarations in step.
        return getNetworkService()
                .getUserInfo(params);
    }

    @Override
    public Flowable<Helped> getDonateList(Map<String, String> params) {
        return getNetworkService()
                .getDonateList(params);
    }

    /**
     * The Flowable is returned without being subscribed, so calling this method does nothing more
     * here. What happens on subscription, and on which thread, depends on the Flowable from
     * ApiService and on the caller's operators.
     */
    @Override
    public Flowable<Encourage> getFollowProjectList(Map<String, String> params) {
        return getNetworkService()
                .getFollowProjectList(params);
    }

    /**
     * storeProject takes a string map and returns SendOrEditProject, whereas editProject further
     * down returns ProjectInfo. The two share no code in this class, so changing one response
     * model leaves the other untouched.
     */
    @Override
    public Flowable<SendOrEditProject> storeProject(Map<String, String> params) {
        return getNetworkService()
                .storeProject(params);
    }

    /**
     * getAdditionPreview yields AuthStatus while submitAddition yields only BaseModel. They share
     * a prefix but reach separate service methods with unrelated models.
     */
    @Override
    public Flowable<AuthStatus> getAdditionPreview(Map<String, String> params) {
        return getNetworkService()
                .getAdditionPreview(params);
    }

    /**
     * editAuthInfo returns an AuthInfo model, while storeAuthInfo, declared much later, returns
     * only BaseModel.
     */
    @Override
    public Flowable<AuthInfo> editAuthInfo(Map<String, String> params) {
        return getNetworkService()
                .editAuthInfo(params);
    }

    /**
     * editApplyProject takes string params and returns ApplyProject, but storeApplyProject sends
     * RequestBody parts, so one argument map cannot serve both.
     */
    @Override
    public Flowable<ApplyProject> editApplyProject(Map<String, String> params) {
        return getNetworkService()
                .editApplyProject(params);
    }

    /**
     * Typed only as BaseModel, like eighteen other forwards here (changeInfo, logout and
     * deleteBank among them). Subscribers can read only what BaseModel itself exposes.
     */
    @Override
    public Flowable<BaseModel> submitAddition(Map<String, String> params) {
        return getNetworkService()
                .submitAddition(params);
    }

    /**
     * The part map is forwarded untouched, so ApiService receives the part names exactly as the
     * caller chose them.
     */
    @Override
    public Flowable<SuccessTips> storeApplyProject(Map<String, RequestBody> body) {
        // This is the first of seven forwards here that take Map<String, RequestBody>. The others
        // are storeTimeline, storeEarlyEnd, storeTerminate, storePrice, storeModify and
        // uploadPicture.
        return getNetworkService()
                .storeApplyProject(body);
    }

    @Override
    public Flowable<BaseModel> changeInfo(Map<String, String> params) {
        return getNetworkService()
                .changeInfo(params);
    }

    /**
     * This returns the same model type as editEarlyEnd but calls a different service
     * method, so the two are not interchangeable.
     */
    @Override
    public Flowable<DeathTermination> editTerminate(Map<String, String> params) {
        // editTerminate takes strings and yields DeathTermination, while storeTerminate takes
        // RequestBody parts and yields SuccessTips.
        return getNetworkService()
                .editTerminate(params);
    }

    /**
     * storeTimeline, editTimeline and deleteTimeline each reach a different service method and
     * return SuccessTips, ProgressUpdate and BaseModel respectively. Of the three, only
     * storeTimeline takes RequestBody parts.
     */
    @Override
    public Flowable<SuccessTips> storeTimeline(Map<String, RequestBody> body) {
        return getNetworkService()
                .storeTimeline(body);
    }

    @Override
    public Flowable<BaseModel> deleteTimeline(Map<String, String> params) {
        return getNetworkService()
                .deleteTimeline(params);
    }

    /**
     * storeEarlyEnd takes RequestBody parts and returns SuccessTips, while editEarlyEnd takes a
     * string map and returns DeathTermination.
     */
    @Override
    public Flowable<SuccessTips> storeEarlyEnd(Map<String, RequestBody> body) {
        return getNetworkService()
                .storeEarlyEnd(body);
    }

    /**
     * storeAppendAgain returns SuccessTips like the uploads around it, but it takes a plain string
     * map, so its values are not wrapped as RequestBody parts.
     */
    @Override
    public Flowable<SuccessTips> storeAppendAgain(Map<String, String> params) {
        return getNetworkService()
                .storeAppendAgain(params);
    }

    @Override
    public Flowable<SuccessTips> storeTerminate(Map<String, RequestBody> body) {
        return getNetworkService()
                .storeTerminate(body);
    }

    /**
     * getConfirmIndex and getConfirmList appear here in the reverse of their order in Api.
     * Overrides match by signature, so declaration order has no effect.
     */
    @Override
    public Flowable<ConfirmInfo> getConfirmIndex(Map<String, String> params) {
        return getNetworkService()
                .getConfirmIndex(params);
    }

    @Override
    public Flowable<HelpConfirm> getConfirmList(Map<String, String> params) {
        return getNetworkService()
                .getConfirmList(params);
    }

    /**
     * storeConfirm answers with SuccessTips, whereas deleteConfirm and confirmOrder answer with
     * BaseModel, though all three take string maps.
     */
    @Override
    public Flowable<SuccessTips> storeConfirm(Map<String, String> params) {
        return getNetworkService()
                .storeConfirm(params);
    }

    @Override
    public Flowable<BaseModel> confirmOrder(Map<String, String> params) {
        return getNetworkService()
                .confirmOrder(params);
    }

    /**
     * Despite the store prefix, storeTrust returns a Believe model rather than SuccessTips or
     * BaseModel.
     */
    @Override
    public Flowable<Believe> storeTrust(Map<String, String> params) {
        return getNetworkService()
                .storeTrust(params);
    }

    /**
     * getWithdrawIndex, getWithdrawProject, doWithdraw, getWithdrawList and getTradeDetail return
     * BalanceInfo, WithdrawInfo, WithdrawResult, TransactionWithdraw and TransactionDetail.
     * Nothing here feeds one call's result into the next, so any required order between them is
     * the caller's to keep.
     */
    @Override
    public Flowable<BalanceInfo> getWithdrawIndex(Map<String, String> params) {
        return getNetworkService()
                .getWithdrawIndex(params);
    }

    @Override
    public Flowable<WithdrawInfo> getWithdrawProject(Map<String, String> params) {
        return getNetworkService()
                .getWithdrawProject(params);
    }

    @Override
    public Flowable<WithdrawResult> doWithdraw(Map<String, String> params) {
        return getNetworkService()
                .doWithdraw(params);
    }

    @Override
    public Flowable<BaseModel> addComment(Map<String, String> params) {
        return getNetworkService()
                .addComment(params);
    }

    @Override
    public Flowable<BankInfo> editBank(Map<String, String> params) {
        return getNetworkService()
                .editBank(params);
    }

    /**
     * This shares BankInfo with editBank but still calls its own service method.
     */
    @Override
    public Flowable<BankInfo> checkBank(Map<String, String> params) {
        return getNetworkService()
                .checkBank(params);
    }

    /**
     * Each bank call has its own model: addBank returns Bank and getBankList returns BankCardList.
     * editBank and checkBank return BankInfo, while storeBank and deleteBank return only
     * BaseModel.
     */
    @Override
    public Flowable<Bank> addBank(Map<String, String> params) {
        return getNetworkService()
                .addBank(params);
    }

    @Override
    public Flowable<TransactionWithdraw> getWithdrawList(Map<String, String> params) {
        return getNetworkService()
                .getWithdrawList(params);
    }

    /**
     * This forwards to its own service method, even though it shares the Helped model with
     * getDonateList.
     */
    @Override
    public Flowable<Helped> getDonatedList(Map<String, String> params) {
        return getNetworkService()
                .getDonatedList(params);
    }

    @Override
    public Flowable<TransactionDetail> getTradeDetail(Map<String, String> params) {
        return getNetworkService()
                .getTradeDetail(params);
    }

    @Override
    public Flowable<BaseModel> storeBank(Map<String, String> params) {
        return getNetworkService()
                .storeBank(params);
    }

    @Override
    public Flowable<ProjectInfo> editProject(Map<String, String> params) {
        return getNetworkService()
                .editProject(params);
    }

    /**
     * The four numbered mobile forwards are not declared in sequence here, since mobileThird comes
     * before login and mobileSecond after storePayeeInfo. Look each one up by name rather than by
     * position.
     */
    @Override
    public Flowable<Login> mobileFirst(Map<String, String> params) {
        return getNetworkService()
                .mobileFirst(params);
    }

    /**
     * The spelling mobileForth must match Api and ApiService letter for letter, because each layer
     * calls the next by this exact name.
     */
    @Override
    public Flowable<Login> mobileForth(Map<String, String> params) {
        return getNetworkService()
                .mobileForth(params);
    }

    @Override
    public Flowable<Login> bindMobile(Map<String, String> params) {
        return getNetworkService()
                .bindMobile(params);
    }

    @Override
    public Flowable<Login> mobileThird(Map<String, String> params) {
        return getNetworkService()
                .mobileThird(params);
    }

    /**
     * The login result is typed as Login to match the Api declaration. Changing it means changing
     * Api and ApiService too.
     */
    @Override
    public Flowable<Login> login(Map<String, String> params) {
        return getNetworkService()
                .login(params);
    }

    /**
     * bindSendCode and sendCode both return BaseModel but call separate service methods, so the
     * method the caller picks decides which request is made.
     */
    @Override
    public Flowable<BaseModel> bindSendCode(Map<String, String> params) {
        return getNetworkService()
                .bindSendCode(params);
    }

    @Override
    public Flowable<BaseModel> storePayeeInfo(Map<String, String> params) {
        return getNetworkService()
                .storePayeeInfo(params);
    }

    @Override
    public Flowable<Login> mobileSecond(Map<String, String> params) {
        return getNetworkService()
                .mobileSecond(params);
    }

    /**
     * This is the one forward with no argument, so ApiService.getVerifyCode must take none either.
     */
    @Override
    public Flowable<VerCode> getVerifyCode() {
        return getNetworkService()
                .getVerifyCode();
    }

    /**
     * getProjectDetail returns ProjectDetail while getDetailIndex returns IllProjectDetail. They
     * are separate calls with separate models, and neither is derived from the other here.
     */
    @Override
    public Flowable<ProjectDetail> getProjectDetail(Map<String, String> params) {
        return getNetworkService()
                .getProjectDetail(params);
    }

    @Override
    public Flowable<IllProjectDetail> getDetailIndex(Map<String, String> params) {
        return getNetworkService()
                .getDetailIndex(params);
    }

    @Override
    public Flowable<Support> getSupportList(Map<String, String> params) {
        return getNetworkService()
                .getSupportList(params);
    }

    @Override
    public Flowable<Message> getMessage(Map<String, String> params) {
        return getNetworkService()
                .getMessage(params);
    }

    /**
     * getMessageItem yields MessageByProject, and getMessageItemByProject yields MessageComment.
     * The model to expect follows the method called, not the similar model name.
     */
    @Override
    public Flowable<MessageByProject> getMessageItem(Map<String, String> params) {
        return getNetworkService()
                .getMessageItem(params);
    }

    @Override
    public Flowable<MessageComment> getMessageItemByProject(Map<String, String> params) {
        return getNetworkService()
                .getMessageItemByProject(params);
    }

    @Override
    public Flowable<BaseModel> deleteConfirm(Map<String, String> params) {
        return getNetworkService()
                .deleteConfirm(params);
    }

    @Override
    public Flowable<SysMessage> getSystemMessage(Map<String, String> params) {
        return getNetworkService()
                .getSystemMessage(params);
    }

    /**
     * getManageMenu and getIllManageMenu return distinct models, Manage and IllManage, through
     * separate service methods.
     */
    @Override
    public Flowable<Manage> getManageMenu(Map<String, String> params) {
        return getNetworkService()
                .getManageMenu(params);
    }

    @Override
    public Flowable<IllManage> getIllManageMenu(Map<String, String> params) {
        return getNetworkService()
                .getIllManageMenu(params);
    }

    @Override
    public Flowable<Tips> getProjectTips(Map<String, String> params) {
        return getNetworkService()
                .getProjectTips(params);
    }

    @Override
    public Flowable<Share> getProjectShare(Map<String, String> params) {
        return getNetworkService()
                .getProjectShare(params);
    }

    /**
     * logout only forwards the map, and nothing in this class clears local state when it is
     * called.
     */
    @Override
    public Flowable<BaseModel> logout(Map<String, String> params) {
        return getNetworkService()
                .logout(params);
    }

    @Override
    public Flowable<AccountBind> bindThirdParty(Map<String, String> params) {
        return getNetworkService()
                .bindThirdParty(params);
    }

    /**
     * The invite calls return four different types. This one returns InviteInfo, getInviteProject
     * and getInviteWithdrawList return ViewRewards, withdrawInviteReward returns ReceiveAward, and
     * submitInviteCode returns BaseModel.
     */
    @Override
    public Flowable<InviteInfo> getInviteIndex(Map<String, String> params) {
        return getNetworkService()
                .getInviteIndex(params);
    }

    @Override
    public Flowable<ViewRewards> getInviteProject(Map<String, String> params) {
        return getNetworkService()
                .getInviteProject(params);
    }

    @Override
    public Flowable<BaseModel> storeAuthInfo(Map<String, String> params) {
        return getNetworkService()
                .storeAuthInfo(params);
    }

    @Override
    public Flowable<ReceiveAward> withdrawInviteReward(Map<String, String> params) {
        return getNetworkService()
                .withdrawInviteReward(params);
    }

    @Override
    public Flowable<BaseModel> sendDelivery(Map<String, String> params) {
        return getNetworkService()
                .sendDelivery(params);
    }

    @Override
    public Flowable<BaseModel> sendCode(Map<String, String> params) {
        return getNetworkService()
                .sendCode(params);
    }

    /**
     * checkVersion only returns the CheckVersion Flowable, and no version comparison happens in
     * this class.
     */
    @Override
    public Flowable<CheckVersion> checkVersion(Map<String, String> params) {
        return getNetworkService()
                .checkVersion(params);
    }

    @Override
    public Flowable<ProjectHint> getProjectAddDoc(Map<String, String> params) {
        return getNetworkService()
                .getProjectAddDoc(params);
    }

    /**
     * getUserSpace returns a Homepage model. The method and model names differ, so trace uses by
     * both names.
     */
    @Override
    public Flowable<Homepage> getUserSpace(Map<String, String> params) {
        return getNetworkService()
                .getUserSpace(params);
    }

    /**
     * Unlike the other uploads, this one's result is a plain BaseModel.
     */
    @Override
    public Flowable<BaseModel> storePrice(Map<String, RequestBody> body) {
        return getNetworkService()
                .storePrice(body);
    }

    /**
     * The price calls spread over five result types. getPriceList returns ReturnList, editPrice
     * returns ReturnInfo, sortPrice returns SuccessTips, deletePrice and storePrice return
     * BaseModel, and searchPriceList returns OrderSearch.
     */
    @Override
    public Flowable<ReturnList> getPriceList(Map<String, String> params) {
        return getNetworkService()
                .getPriceList(params);
    }

    @Override
    public Flowable<BaseModel> deletePrice(Map<String, String> params) {
        return getNetworkService()
                .deletePrice(params);
    }

    @Override
    public Flowable<ReturnInfo> editPrice(Map<String, String> params) {
        return getNetworkService()
                .editPrice(params);
    }

    /**
     * sortPrice sends a string map, so any ordering data must already be encoded as string values,
     * because nothing here converts lists.
     */
    @Override
    public Flowable<SuccessTips> sortPrice(Map<String, String> params) {
        return getNetworkService()
                .sortPrice(params);
    }

    /**
     * getSellerOrderHeader returns OrderHeader from its own call. No order result is combined with
     * another in this class.
     */
    @Override
    public Flowable<OrderHeader> getSellerOrderHeader(Map<String, String> params) {
        return getNetworkService()
                .getSellerOrderHeader(params);
    }

    @Override
    public Flowable<OrderDetail> getOrderDetail(Map<String, String> params) {
        return getNetworkService()
                .getOrderDetail(params);
    }

    @Override
    public Flowable<OrderList> getOrderList(Map<String, String> params) {
        return getNetworkService()
                .getOrderList(params);
    }

    /**
     * This shares OrderList with getOrderList. Which list comes back depends only on the service
     * method called and the params given.
     */
    @Override
    public Flowable<OrderList> getSellerOrderList(Map<String, String> params) {
        return getNetworkService()
                .getSellerOrderList(params);
    }

    /**
     * getDeliveryList returns Express, while sendDelivery above returns only BaseModel.
     */
    @Override
    public Flowable<Express> getDeliveryList(Map<String, String> params) {
        return getNetworkService()
                .getDeliveryList(params);
    }

    @Override
    public Flowable<BaseModel> submitInviteCode(Map<String, String> params) {
        return getNetworkService()
                .submitInviteCode(params);
    }

    @Override
    public Flowable<BaseModel> pushRegister(Map<String, String> params) {
        return getNetworkService()
                .pushRegister(params);
    }

    @Override
    public Flowable<OrderSearch> searchPriceList(Map<String, String> params) {
        return getNetworkService()
                .searchPriceList(params);
    }

    /**
     * editModify returns ChangeMoney from a string map, while storeModify right after takes
     * RequestBody parts and returns SuccessTips.
     */
    @Override
    public Flowable<ChangeMoney> editModify(Map<String, String> params) {
        return getNetworkService()
                .editModify(params);
    }

    @Override
    public Flowable<SuccessTips> storeModify(Map<String, RequestBody> body) {
        return getNetworkService()
                .storeModify(body);
    }

    @Override
    public Flowable<ProgressUpdate> editTimeline(Map<String, String> params) {
        return getNetworkService()
                .editTimeline(params);
    }

    @Override
    public Flowable<DeathTermination> editEarlyEnd(Map<String, String> params) {
        return getNetworkService()
                .editEarlyEnd(params);
    }

    @Override
    public Flowable<OneToOne> getCustomerService(Map<String, String> params) {
        return getNetworkService()
                .getCustomerService(params);
    }

    @Override
    public Flowable<Armory> getArmory(Map<String, String> params) {
        return getNetworkService()
                .getArmory(params);
    }

    /**
     * This shares the ViewRewards model with getInviteProject but forwards to a separate service
     * method.
     */
    @Override
    public Flowable<ViewRewards> getInviteWithdrawList(Map<String, String> params) {
        return getNetworkService()
                .getInviteWithdrawList(params);
    }

    /**
     * This returns UploadImage rather than the SuccessTips that most uploads return.
     */
    @Override
    public Flowable<UploadImage> uploadPicture(Map<String, RequestBody> body) {
        return getNetworkService()
                .uploadPicture(body);
    }

    /**
     * editPayeeInfo returns PayeeInfo, while storePayeeInfo, declared earlier, returns BaseModel.
     */
    @Override
    public Flowable<PayeeInfo> editPayeeInfo(Map<String, String> params) {
        return getNetworkService()
                .editPayeeInfo(params);
    }

    @Override
    public Flowable<BaseModel> resetPassword(Map<String, String> params) {
        return getNetworkService()
                .resetPassword(params);
    }

    /**
     * The model is spelled ManuelCheck while the method is applyManualCheck. Both spellings have
     * to stay as they are in Api and ApiService for the forward to compile.
     */
    @Override
    public Flowable<ManuelCheck> applyManualCheck(Map<String, String> params) {
        return getNetworkService()
                .applyManualCheck(params);
    }

    @Override
    public Flowable<GreenChannel> generateGreenChannel(Map<String, String> params) {
        return getNetworkService()
                .generateGreenChannel(params);
    }

    @Override
    public Flowable<BankCardList> getBankList(Map<String, String> params) {
        return getNetworkService()
                .getBankList(params);
    }

    @Override
    public Flowable<BaseModel> deleteBank(Map<String, String> params) {
        return getNetworkService()
                .deleteBank(params);
    }

    /**
     * getMyProjectList returns MyLaunch, a model separate from the project detail and donation
     * types used above.
     */
    @Override
    public Flowable<MyLaunch> getMyProjectList(Map<String, String> params) {
        return getNetworkService()
                .getMyProjectList(params);
    }

    /**
     * getProjectDonatedList returns FundraisingRecord, not the Helped model that getDonateList and
     * getDonatedList return.
     */
    @Override
    public Flowable<FundraisingRecord> getProjectDonatedList(Map<String, String> params) {
        return getNetworkService()
                .getProjectDonatedList(params);
    }

    /**
     * loginWithOther is the seventh forward returning Login, while bindThirdParty returns
     * AccountBind instead.
     */
    @Override
    public Flowable<Login> loginWithOther(Map<String, String> params) {
        return getNetworkService()
                .loginWithOther(params);
    }

}
