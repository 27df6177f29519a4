/*
 * Turns each remote function of one HTTP endpoint into a static call that chooses a Gson result
 * type, packs its arguments and posts them. Each public method hands a function id and positional
 * strings to buildParam, which joins them into one quoted data string inside a fixed form map, and
 * excuteHttpPost then sends that map by POST to Constant.BASEURL through excuteHttp. Results come
 * back through the Handler that owns the caller's Message: first a new Message marked
 * REQUEST_NO_NETWORK or REQUEST_BEGIN, then, after a reply, the caller's own Message holding the
 * parsed object or the VolleyError, with what set from the reply's ret field. Many calls put the
 * logged-in user id, read from PreferencesUtils under "brarefenUserid", in the first position, and
 * every request carries the stored "brarefenUserCookies" value as a cookieid header when one is
 * stored. Values travel by position only, with no names, so the argument order inside each method
 * is what tells them apart.
 */
package com.lanvavio.app.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.zenrarex.frame.http.JsonRequest;
import com.zenrarex.frame.http.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.lanvavio.app.App;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.fragment.YQyuanyinEntity;
import com.lanvavio.app.mode.AppVersion;
import com.lanvavio.app.mode.BaseAttributeEntity;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseKFSEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.BaseinfoCustomerList;
import com.lanvavio.app.mode.BuyIntentEntity;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.mode.CenterNotice;
import com.lanvavio.app.mode.CguwendataEntity;
import com.lanvavio.app.mode.CkehudataEntity;
import com.lanvavio.app.mode.ClientinfoListEntity;
import com.lanvavio.app.mode.CommunicateEntity;
import com.lanvavio.app.mode.ConcludeEntity;
import com.lanvavio.app.mode.ConfirmItem;
import com.lanvavio.app.mode.ContractDefaultInfo;
import com.lanvavio.app.mode.ContractInfo;
import com.lanvavio.app.mode.CopyEntity;
import com.lanvavio.app.mode.CoustomerInfoListItem;
import com.lanvavio.app.mode.CustomerAsklistItem;
import com.lanvavio.app.mode.CustomerDetail;
import com.lanvavio.app.mode.CustomerInfoListEntity;
import com.lanvavio.app.mode.CustomerInfoNum;
import com.lanvavio.app.mode.DataPadEntity;
import com.lanvavio.app.mode.DownMode;
import com.lanvavio.app.mode.FYDTInfoItem;
import com.lanvavio.app.mode.FYDTList;
import com.lanvavio.app.mode.FYDTYeTai;
import com.lanvavio.app.mode.FYXKAllInfo;
import com.lanvavio.app.mode.FYXKCompany;
import com.lanvavio.app.mode.FYXKRoomInfo;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.FangqikehuEntity;
import com.lanvavio.app.mode.FengngsiEntity;
import com.lanvavio.app.mode.FenjieNoticeEntity;
import com.lanvavio.app.mode.FenjieUserItemEntity;
import com.lanvavio.app.mode.FenpeilsEntity;
import com.lanvavio.app.mode.FenxiaoNoticeCountEntity;
import com.lanvavio.app.mode.FirstIncomeEntity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.FollowListEntity;
import com.lanvavio.app.mode.FollowupListEntity;
import com.lanvavio.app.mode.GongzjkEntity;
import com.lanvavio.app.mode.HaveWriteEntity;
import com.lanvavio.app.mode.HouseEntity;
import com.lanvavio.app.mode.HouseGroupEntity;
import com.lanvavio.app.mode.HouseUnitEntity;
import com.lanvavio.app.mode.HuxingData;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.IntentInstallmentEntity;
import com.lanvavio.app.mode.JsonBean;
import com.lanvavio.app.mode.KehuInfoEitity;
import com.lanvavio.app.mode.LoginDataEntity;
import com.lanvavio.app.mode.MainNumsEntity;
import com.lanvavio.app.mode.MessageEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.NorengouEntity;
import com.lanvavio.app.mode.NoticeDetailList;
import com.lanvavio.app.mode.NoticeSizeEntity;
import com.lanvavio.app.mode.OfficeEntity;
import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.OutofTimeEntity;
import com.lanvavio.app.mode.PayInfos;
import com.lanvavio.app.mode.PriceAndAreaEntity;
import com.lanvavio.app.mode.ProductTypeEntity;
import com.lanvavio.app.mode.ProjectDownload;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.mode.ProjectListEntity;
import com.lanvavio.app.mode.QVEntity;
import com.lanvavio.app.mode.QVIsWXEntity;
import com.lanvavio.app.mode.ReceptionCustomer;
import com.lanvavio.app.mode.ReceptionNum;
import com.lanvavio.app.mode.RengouweiqianEntity;
import com.lanvavio.app.mode.Rengouweiqianclass;
import com.lanvavio.app.mode.RoomEntity;
import com.lanvavio.app.mode.SelectuserEntity;
import com.lanvavio.app.mode.SelectuserinfoEntity;
import com.lanvavio.app.mode.SubprojectListEntity;
import com.lanvavio.app.mode.TeamDataEntity;
import com.lanvavio.app.mode.TeamSelectDataEntity;
import com.lanvavio.app.mode.TheMeetingEntity;
import com.lanvavio.app.mode.ToByDetailEntity;
import com.lanvavio.app.mode.User;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.XiaoshouBaseEntity;
import com.lanvavio.app.mode.YiqianyueEntity;
import com.lanvavio.app.mode.YujingListEntity;
import com.lanvavio.app.mode.YujingYqNumEntity;
import com.lanvavio.app.mode.YuqiListEntity;
import com.lanvavio.app.mode.bean.AchieveDataBean;
import com.lanvavio.app.mode.bean.AchieveDataBeanNewStyle;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.ActWheelBean;
import com.lanvavio.app.mode.bean.AmountDlsBean;
import com.lanvavio.app.mode.bean.AmountKfsBean;
import com.lanvavio.app.mode.bean.CardListBean;
import com.lanvavio.app.mode.bean.ClientPoolDataBean;
import com.lanvavio.app.mode.bean.CompanyDetailBean;
import com.lanvavio.app.mode.bean.CustomerActiveBean;
import com.lanvavio.app.mode.bean.CustomerListDataBean;
import com.lanvavio.app.mode.bean.CustomerManagerDataBean;
import com.lanvavio.app.mode.bean.CustomerMonBean;
import com.lanvavio.app.mode.bean.CustomerQueryRes10Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes1Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes2Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes3Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes4Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes5Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes6Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes7Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes8Bean;
import com.lanvavio.app.mode.bean.CustomerQueryRes9Bean;
import com.lanvavio.app.mode.bean.CustomerQueryResBean;
import com.lanvavio.app.mode.bean.DQTeamInfoBean;
import com.lanvavio.app.mode.bean.DelayDetailBean;
import com.lanvavio.app.mode.bean.DlsChangeBean;
import com.lanvavio.app.mode.bean.DlsChartBean;
import com.lanvavio.app.mode.bean.FilterBean;
import com.lanvavio.app.mode.bean.FisrtVisitInformationBean;
import com.lanvavio.app.mode.bean.HouseHistoryDataBean;
import com.lanvavio.app.mode.bean.HousePayInfoDataBean;
import com.lanvavio.app.mode.bean.HousePriceBean;
import com.lanvavio.app.mode.bean.HouseSearchBean;
import com.lanvavio.app.mode.bean.HouseWarnDataBean;
import com.lanvavio.app.mode.bean.LoginHistoryRecordBean;
import com.lanvavio.app.mode.bean.ManagerPartADataBean;
import com.lanvavio.app.mode.bean.ManagerPartBDataBean;
import com.lanvavio.app.mode.bean.ManagerUserInfoBean;
import com.lanvavio.app.mode.bean.MarketMetropolitanInfoBean;
import com.lanvavio.app.mode.bean.NewMarketRightEntity;
import com.lanvavio.app.mode.bean.NewTodoBean;
import com.lanvavio.app.mode.bean.NoticeMsgBean;
import com.lanvavio.app.mode.bean.OnthewayMoneyEntity;
import com.lanvavio.app.mode.bean.OrgListByAgent;
import com.lanvavio.app.mode.bean.PositiveSignBean;
import com.lanvavio.app.mode.bean.ProcessDataBean;
import com.lanvavio.app.mode.bean.ProcessInfoDataBean;
import com.lanvavio.app.mode.bean.ProcessUserFilterBean;
import com.lanvavio.app.mode.bean.ProjectListBean;
import com.lanvavio.app.mode.bean.QrScanResultBean;
import com.lanvavio.app.mode.bean.QueryMoreInfoBean;
import com.lanvavio.app.mode.bean.ReceptionBean;
import com.lanvavio.app.mode.bean.RoomInfoBean;
import com.lanvavio.app.mode.bean.SJJCFirstBean;
import com.lanvavio.app.mode.bean.SJJCSecondBean;
import com.lanvavio.app.mode.bean.SJJCThirdBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleDefaultBean;
import com.lanvavio.app.mode.bean.SaleDataBean;
import com.lanvavio.app.mode.bean.SaleProcessBean;
import com.lanvavio.app.mode.bean.Saleable;
import com.lanvavio.app.mode.bean.SelectListBean;
import com.lanvavio.app.mode.bean.SignOrderBean;
import com.lanvavio.app.mode.bean.SimpleSelectorBean;
import com.lanvavio.app.mode.bean.SubDelayBean;
import com.lanvavio.app.mode.bean.SubDismissBean;
import com.lanvavio.app.mode.bean.SubIncreaseBean;
import com.lanvavio.app.mode.bean.SummaryDataBean;
import com.lanvavio.app.mode.bean.TeamAchiBean;
import com.lanvavio.app.mode.bean.TeamApartmentBean;
import com.lanvavio.app.mode.bean.TeamOrgBean;
import com.lanvavio.app.mode.bean.TeamTeamBean;
import com.lanvavio.app.mode.bean.TransactioninformationBean;
import com.lanvavio.app.mode.bean.UpdateSignBean;
import com.lanvavio.app.mode.bean.WebBean;
import com.lanvavio.app.mode.bean.YeTaiBean;
import com.lanvavio.app.mode.bean.ZKKXItemDeailsBean;
import com.lanvavio.app.mode.bean.ZKKXListItem;
import com.lanvavio.app.mode.bean.ZKKXNewsTypeWheelBean;
import com.lanvavio.app.mode.bean.ZKKXRegionWheelBean;
import com.lanvavio.app.mode.entity.SJJCGanTanCotentEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class API extends com.zenrarex.frame.http.API {

    /**
     * Handler codes written to Message.what by excuteHttp. The next three are offsets of this one,
     * so FAIL is 2, BEGIN is 3 and NO_NETWORK is 4; changing this value moves all three together.
     */
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_FAIL = REQUEST_SUCCESS + 1;
    public static final int REQUEST_BEGIN = REQUEST_SUCCESS + 2;
    public static final int REQUEST_NO_NETWORK = REQUEST_SUCCESS + 3;
    /**
     * The what code used when a reply's ret is "-2". It is negative, so it cannot collide with 1
     * to 4 above, and because it is not derived from REQUEST_SUCCESS it stays -2 if that value
     * changes.
     */
    public static final int REQUESTWO = -2;
    /**
     * Log tag passed first to the L.v calls in excuteHttp; the generic-failure log line in
     * onResponse uses the request tag instead of this one.
     */
    private static final String TAG = "API";
    public static String mTypeName = "";


    /**
     * Fetches a NameValueItem list through getHjList. Values go out after the stored user id in
     * argument order, so user id U, clue C and hj "1" give the data string 'U,C,1'.
     */
    public static void getHuji(Message msg, String saleclueid, String hj) {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so the full
        // nested type, not just BaseNetDataEntity, reaches the JSON parser; the same pattern
        // recurs throughout the file.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<NameValueItem>>>() {
        }.getType();
        excuteHttpPost(msg, "getHjList", type, buildParam("getHjList", PreferencesUtils.getString("brarefenUserid"), saleclueid, hj));

    }

    /**
     * Parsed as plain BaseEntity, so the outcome rests only on its ret field: "1" or "0" becomes
     * REQUEST_SUCCESS, "-2" REQUESTWO, and anything else REQUEST_FAIL, as mapped in excuteHttp.
     */
    public static void setSaleClueCome(Message msg, String saleid) {
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setSaleClueCome", type, buildParam("setSaleClueCome", PreferencesUtils.getString("brarefenUserid"), saleid));

    }

    /**
     * The request goes to the server function addWTXReason, not one named after this method; data
     * is the user id, cguid and ctype in that order, e.g. 'U,G1,2'.
     */
    public static void setEditMessage(Message msg, String cguid, String ctype) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "addWTXReason", mType, buildParam("addWTXReason", PreferencesUtils.getString("brarefenUserid"), cguid, ctype));
    }

    /*
     * 修改通知书通知状态
     */
    public static void setNoticeReaded(Message msg, String type) {
        // Two values go out, the stored user id and type, so type "2" for user U yields data
        // 'U,2'.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setNoticeReaded", mType, buildParam("setNoticeReaded", PreferencesUtils.getString("brarefenUserid"), type));
    }

    /*
     *  虚拟账号 修改通知书通知状态
     */
    public static void accountControl(Message msg, String... params) {
        // No user id is prepended here; params are sent exactly as given, so the caller supplies
        // every position, user id included. A caller-owned array passed as params has its null
        // entries rewritten to "" by buildParam.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setNoticeReadedForMonitor", mType, buildParam("setNoticeReadedForMonitor", params));

    }

    /*
     * 添加预警回复内容
     */
    public static void getAddNewQuestion(Message msg, String pid, String guid, String content) {
        // The reply is parsed as YujingListEntity; pid, guid and content follow the user id in
        // that order, so content always lands in the fourth position.
        Type mType = new TypeToken<YujingListEntity>() {
        }.getType();
        excuteHttpPost(msg, "AddNewQuestion", mType, buildParam("AddNewQuestion", PreferencesUtils.getString("brarefenUserid"), pid, guid, content));
    }

    /**
     * 添加公告
     */
    public static void AddGroupNotice(Message msg, String content, String users, String jsurl) {
        // A fixed empty string fills the third position, so five values always go out: user id,
        // content, an empty slot, users, jsurl. Content "hi", users "u1" and jsurl "p" give
        // 'U,hi,,u1,p'.
        Type mType = new TypeToken<YujingListEntity>() {
        }.getType();
        excuteHttpPost(msg, "AddGroupNotice", mType, buildParam("AddGroupNotice", PreferencesUtils.getString("brarefenUserid"), content, "", users, jsurl));
    }

    /**
     * Loads a group notice for gid and sid, parsed as SelectuserinfoEntity; gid is sent before
     * sid, after the stored user id.
     */
    public static void getGroupNoticeInfo(Message msg, String gid, String sid) {
        Type mType = new TypeToken<SelectuserinfoEntity>() {
        }.getType();
        excuteHttpPost(msg, "getGroupNoticeInfo", mType, buildParam("getGroupNoticeInfo", PreferencesUtils.getString("brarefenUserid"), gid, sid));
    }

    /**
     * Marks a group notice read by pid. The reply uses the same SelectuserinfoEntity type as
     * getGroupNoticeInfo, so a handler serving both must tell them apart by its own bookkeeping,
     * such as msg.arg1, which excuteHttp keeps on every message it sends.
     */
    public static void setGroupNoticeReaded(Message msg, String pid) {
        Type mType = new TypeToken<SelectuserinfoEntity>() {
        }.getType();
        excuteHttpPost(msg, "setGroupNoticeReaded", mType, buildParam("setGroupNoticeReaded", PreferencesUtils.getString("brarefenUserid"), pid));
    }

    /**
     * Revokes a group notice; the data string has the same two-value shape as
     * setGroupNoticeReaded, only the function id differs.
     */
    public static void revokeGroupNotice(Message msg, String pid) {
        Type mType = new TypeToken<SelectuserinfoEntity>() {
        }.getType();
        excuteHttpPost(msg, "revokeGroupNotice", mType, buildParam("revokeGroupNotice", PreferencesUtils.getString("brarefenUserid"), pid));
    }

    /**
     * Pages meetings for a clue. curpage is already a string, so no conversion happens here; page
     * "1" with clue S gives 'U,1,S'. The reply is parsed as SelectuserinfoEntity.
     */
    public static void getMeetingList(Message msg, String curpage, String saleclueid) {
        Type mType = new TypeToken<SelectuserinfoEntity>() {
        }.getType();
        excuteHttpPost(msg, "getMeetingList", mType, buildParam("getMeetingList", PreferencesUtils.getString("brarefenUserid"), curpage, saleclueid));
    }

    /**
     * Creates a meeting from seven positional values, the user id and then the six arguments in
     * order; a null remark becomes an empty slot, giving 'U,name,start,,per,cycle,addr'.
     */
    public static void AddMeeting(Message msg, String meetingname, String starttime, String remark, String per_value, String cycle, String address) {
        Type mType = new TypeToken<YujingListEntity>() {
        }.getType();
        excuteHttpPost(msg, "AddMeeting", mType, buildParam("AddMeeting", PreferencesUtils.getString("brarefenUserid"), meetingname, starttime, remark, per_value, cycle, address));
    }

    /**
     * Reads one meeting occurrence for pid and starttime, parsed as TheMeetingEntity like the
     * three meeting calls after it.
     */
    public static void getMeetingInfo(Message msg, String pid, String starttime) {
        Type mType = new TypeToken<TheMeetingEntity>() {
        }.getType();
        excuteHttpPost(msg, "getMeetingInfo", mType, buildParam("getMeetingInfo", PreferencesUtils.getString("brarefenUserid"), pid, starttime));
    }

    /**
     * records travels as one positional value after the user id; buildParam places it unchanged
     * inside the quoted data string.
     */
    public static void setMeetingSignIn(Message msg, String records) {
        Type mType = new TypeToken<TheMeetingEntity>() {
        }.getType();
        excuteHttpPost(msg, "setMeetingSignIn", mType, buildParam("setMeetingSignIn", PreferencesUtils.getString("brarefenUserid"), records));
    }

    /**
     * Revokes the meeting pid; only the user id and pid are sent, e.g. 'U,P1', and the reply is
     * parsed as TheMeetingEntity.
     */
    public static void revokeMeeting(Message msg, String pid) {
        Type mType = new TypeToken<TheMeetingEntity>() {
        }.getType();
        excuteHttpPost(msg, "revokeMeeting", mType, buildParam("revokeMeeting", PreferencesUtils.getString("brarefenUserid"), pid));
    }

    /**
     * Marks the meeting pid as read; same data shape and reply type as revokeMeeting, only the
     * function id differs.
     */
    public static void setMeetingReaded(Message msg, String pid) {
        Type mType = new TypeToken<TheMeetingEntity>() {
        }.getType();
        excuteHttpPost(msg, "setMeetingReaded", mType, buildParam("setMeetingReaded", PreferencesUtils.getString("brarefenUserid"), pid));
    }

    /**
     * Marks a public notice read; pid precedes sid, and the plain BaseEntity reply means only ret
     * decides success.
     */
    public static void setPublicNoticeReaded(Message msg, String pid, String sid) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setPublicNoticeReaded", mType, buildParam("setPublicNoticeReaded", PreferencesUtils.getString("brarefenUserid"), pid, sid));
    }

    /**
     * Renames a customer through ResetCstName; the new name is sent before mScid, so the argument
     * order must be kept when calling.
     */
    public static void changeName(Message msg, String mNewName, String mScid) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "ResetCstName", mType, buildParam("ResetCstName", PreferencesUtils.getString("brarefenUserid"), mNewName, mScid));
    }

    /**
     * Changes a clue status for mScid and parses the reply as FirstIncomeQuestion1, the same type
     * getSFSaleClueInfo reads.
     */
    public static void ChangeSCStatus(Message msg, String mScid) {
        Type mType = new TypeToken<FirstIncomeQuestion1>() {
        }.getType();
        excuteHttpPost(msg, "ChangeSCStatus", mType, buildParam("ChangeSCStatus", PreferencesUtils.getString("brarefenUserid"), mScid));
    }

    /**
     * Sends a notice for mScid and mOppid; the reply is parsed as a list of OutofTimeEntity, the
     * type getOppOverList also uses.
     */
    public static void sendCstComeNotice(Message msg, String mScid, String mOppid) {
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<OutofTimeEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "sendCstComeNotice", mType, buildParam("sendCstComeNotice", PreferencesUtils.getString("brarefenUserid"), mScid, mOppid));
    }

    /**
     * Lists overdue records for mScid and mOppid with the same three-value shape as
     * sendCstComeNotice.
     */
    public static void getOppOverList(Message msg, String mScid, String mOppid) {
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<OutofTimeEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getOppOverList", mType, buildParam("getOppOverList", PreferencesUtils.getString("brarefenUserid"), mScid, mOppid));
    }

    /**
     * Fetches one system notice by nguid, parsed as NoticeDetailList.
     */
    public static void GetSysNoticeDetail(Message msg, String nguid) {
        Type mType = new TypeToken<NoticeDetailList>() {
        }.getType();
        excuteHttpPost(msg, "GetSysNoticeDetail", mType, buildParam("GetSysNoticeDetail", PreferencesUtils.getString("brarefenUserid"), nguid));
    }

    /**
     * The function id carries a leading space. buildParam trims it, so data names
     * SaveOppFollowUpByFx, while the untrimmed string is what L.v logs and what RequestManager
     * receives as the tag.
     */
    public static void SaveOppFollowUpByFx(Message msg, String nguid, String result, String remark) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, " SaveOppFollowUpByFx", mType, buildParam(" SaveOppFollowUpByFx", PreferencesUtils.getString("brarefenUserid"), nguid, result, remark));
    }

    /**
     * Same four-value shape as SaveOppFollowUpByFx: user id, nguid, result, remark, e.g.
     * 'U,N1,1,ok'.
     */
    public static void SaveOppFollowUpByManage(Message msg, String nguid, String result, String remark) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SaveOppFollowUpByManage", mType, buildParam("SaveOppFollowUpByManage", PreferencesUtils.getString("brarefenUserid"), nguid, result, remark));
    }

    /**
     * Replies to a follow-up with three values, user id, nguid and result; no remark position is
     * sent.
     */
    public static void SaveOppFollowUpReply(Message msg, String nguid, String result) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SaveOppFollowUpReply", mType, buildParam("SaveOppFollowUpReply", PreferencesUtils.getString("brarefenUserid"), nguid, result));
    }

    /**
     * Deletes an opportunity for scid and Oppguid; a plain BaseEntity reply, so ret alone decides
     * success.
     */
    public static void DelOppCustomer(Message msg, String scid, String Oppguid) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "DelOppCustomer", mType, buildParam("DelOppCustomer", PreferencesUtils.getString("brarefenUserid"), scid, Oppguid));
    }

    /**
     * Loads the give-up question for qid, parsed as FangqikehuEntity.
     */
    public static void getGiveupQuestionInfo(Message msg, String qid) {
        Type mType = new TypeToken<FangqikehuEntity>() {
        }.getType();
        excuteHttpPost(msg, "getGiveupQuestionInfo", mType, buildParam("getGiveupQuestionInfo", PreferencesUtils.getString("brarefenUserid"), qid));
    }

    /**
     * Tag and function id both start with a space; buildParam trims only the copy inside data, so
     * the data names setSaleClueOff while the tag keeps the space.
     */
    public static void setSaleClueOff(Message msg, String clueId) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, " setSaleClueOff", mType, buildParam(" setSaleClueOff", PreferencesUtils.getString("brarefenUserid"), clueId));
    }

    /**
     * Here the tag has no space but the function id does; trimming makes the data name
     * setOppGiveup. Six values follow in order: user id, Oppid, reasonid, ISRegret, RegretDate,
     * remark.
     */
    public static void setOppGiveup(Message msg, String Oppid, String reasonid, String ISRegret, String RegretDate, String remark) {
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setOppGiveup", mType, buildParam(" setOppGiveup", PreferencesUtils.getString("brarefenUserid"), Oppid, reasonid, ISRegret, RegretDate, remark));
    }

    /**
     * Saves base customer info from caller-supplied params with no user id added; the reply is
     * parsed as BaseNetDataEntity2 of RoomEntity items.
     */
    public static void saveCstBaseInfo(Message msg, String... params) {
        Type mType = new TypeToken<BaseNetDataEntity2<ArrayList<RoomEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "saveCstBaseInfo", mType, buildParam("saveCstBaseInfo", params));
    }

    /**
     * Sends only the project value, with no user id, so Projrct "P1" gives data 'P1'.
     */
    public static void getRoomInfo(Message msg, String Projrct) {
        Type mType = new TypeToken<BaseNetDataEntity2<ArrayList<RoomEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getRoomInfo", mType, buildParam("getRoomInfo", Projrct));
    }

    /**
     * Every positional value comes from params; the reply is a HouseUnitEntity list wrapped in
     * BaseNetDataEntity2.
     */
    public static void getRoomByBuildingUnitPriceArea2(Message msg, String... params) {
        final Type type = new TypeToken<BaseNetDataEntity2<ArrayList<HouseUnitEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getRoomByBuildingUnitPriceArea2", type, buildParam("getRoomByBuildingUnitPriceArea2", params));
    }

    /**
     * Reads price and area search options for one project code, with no user id.
     */
    public static void getPriceAreaSearch(Message msg, String projcode) {
        final Type type = new TypeToken<BaseNetDataEntity2<ArrayList<PriceAndAreaEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getPriceAreaSearch", type, buildParam("getPriceAreaSearch", projcode));
    }

    /**
     * Looks up layouts for projcode filtered by hxname; a null hxname goes out as a trailing empty
     * slot, 'U,P1,'.
     */
    public static void getHxByProjcode(Message msg, String projcode, String hxname) {
        Type mType = new TypeToken<HuxingListEntity>() {
        }.getType();
        excuteHttpPost(msg, "getHxByProjcode", mType, buildParam("getHxByProjcode", PreferencesUtils.getString("brarefenUserid"), projcode, hxname));
    }

    /**
     * Building list request driven entirely by params, parsed into BaseNetDataEntity2 of
     * HouseEntity.
     */
    public static void getBuildingInfo2(Message msg, String... params) {
        Type mType = new TypeToken<BaseNetDataEntity2<ArrayList<HouseEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getBuildingInfo2", mType, buildParam("getBuildingInfo2", params));
    }

    /**
     * Product type short names for one project, parsed into BaseNetDataEntity2 of
     * ProductTypeEntity; no user id is sent.
     */
    public static void getProductTypeShortNameByProjCode(Message msg, String Projrct) {
        Type mType = new TypeToken<BaseNetDataEntity2<ArrayList<ProductTypeEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getProductTypeShortNameByProjCode", mType, buildParam("getProductTypeShortNameByProjCode", Projrct));
    }

    /**
     * Only the user id goes out; the reply is a CehuaEntity, the type shared with several
     * single-value calls below such as getAchievementPage.
     */
    public static void getSaleBookPage(Message msg) {
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getSaleBookPage", type, buildParam("getSaleBookPage", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * Building groups for one project code, with no user id; the reply is a HouseGroupEntity list.
     */
    public static void getBuildingGroupInfo(Message msg, String projectCode) {
        final Type type = new TypeToken<BaseNetDataEntity2<ArrayList<HouseGroupEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getBuildingGroupInfo", type, buildParam("getBuildingGroupInfo", projectCode));
    }

    /**
     * Sub-sections under a parent project code, parsed as SubprojectListEntity.
     */
    public static void getSectiontByParentCode(Message msg, String projectCode) {
        final Type type = new TypeToken<SubprojectListEntity>() {
        }.getType();
        excuteHttpPost(msg, "getSectiontByParentCode", type, buildParam("getSectiontByParentCode", projectCode));
    }


    /**
     * Room list described entirely by params; each list element is parsed as FYDTInfoItem.
     */
    public static void getHouseSaleRoomList(Message msg, String... params) {

        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<FYDTInfoItem>>>() {
        }.getType();

        excuteHttpPost(msg, "getHouseSaleRoomList", type, buildParam("getHouseSaleRoomList", params));

    }


    /**
     * The method name differs from the function id: this posts getHouseSaleList and parses
     * SaleDataBean.
     */
    public static void getHouseSaleNewList(Message msg, String... params) {

        final Type type = new TypeToken<SaleDataBean>() {
        }.getType();

        excuteHttpPost(msg, "getHouseSaleList", type, buildParam("getHouseSaleList", params));

    }
    /**
     * Posts getWorkFlowMonitorList with caller params, parsed as ProcessDataBean.
     */
    public static void getProcessData(Message msg, String... params) {

        final Type type = new TypeToken<ProcessDataBean>() {
        }.getType();

        excuteHttpPost(msg, "getWorkFlowMonitorList", type, buildParam("getWorkFlowMonitorList", params));

    }

    /**
     * Filter options come from the function getSXShow and arrive as ProcessUserFilterBean.
     */
    public static void getFilterMsg(Message msg, String... params) {

        final Type type1= new TypeToken<ProcessUserFilterBean>() {
        }.getType();

        excuteHttpPost(msg, "getSXShow", type1, buildParam("getSXShow", params));

    }

    /**
     * Detail of one workflow monitor item via getWorkFlowMonitorInfo; params decide which item,
     * and the reply is ProcessInfoDataBean.
     */
    public static void getProcessInfoData(Message msg, String... params) {

        final Type type = new TypeToken<ProcessInfoDataBean>() {
        }.getType();

        excuteHttpPost(msg, "getWorkFlowMonitorInfo", type, buildParam("getWorkFlowMonitorInfo", params));

    }
    /**
     * Project list for the stored user, parsed as BaseNetDataEntity2 of ProjectEntity.
     */
    public static void getProjectInfo(Message msg) {
        Type mType = new TypeToken<BaseNetDataEntity2<ArrayList<ProjectEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getProjectInfo", mType, buildParam("getProjectInfo", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * Job attribute for the stored user, parsed as BaseAttributeEntity.
     */
    public static void getJobAttributeByUID(Message msg) {
        Type mType = new TypeToken<BaseAttributeEntity>() {
        }.getType();
        excuteHttpPost(msg, "getJobAttributeByUID", mType, buildParam("getJobAttributeByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * Company list wrapped in BaseNetDataEntity, whereas getProlistByCom below uses
     * BaseNetDataEntity2 for the same element type FengngsiEntity.
     */
    public static void getJTCompanylist(Message msg) {
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FengngsiEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getJTCompanylist", mType, buildParam("getJTCompanylist", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * Projects under the company Guid, sent after the stored user id.
     */
    public static void getProlistByCom(Message msg, String Guid) {
        Type mType = new TypeToken<BaseNetDataEntity2<ArrayList<FengngsiEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getProlistByCom", mType, buildParam("getProlistByCom", PreferencesUtils.getString("brarefenUserid"), Guid));
    }

    /**
     * Team info for mTeamGuid at mTime, parsed as JsonBean; both follow the user id in that order.
     */
    public static void getGroupInfo(Message msg, String mTeamGuid, String mTime) {

        Type mType = new TypeToken<JsonBean>() {
        }.getType();
        excuteHttpPost(msg, "getGroupInfo", mType, buildParam("getGroupInfo", PreferencesUtils.getString("brarefenUserid"), mTeamGuid, mTime));
    }

    /*
     * 工作监控    2 -第一排
     */
    public static void getWorkMonitor(Message msg) {
        // Only the stored user id is sent; the reply is a GongzjkEntity.
        final Type type = new TypeToken<GongzjkEntity>() {
        }.getType();
        excuteHttpPost(msg, "getWorkMonitor", type, buildParam("getWorkMonitor", PreferencesUtils.getString("brarefenUserid")));

    }

    /*
     * 工作监控    2 -第一排
     */
    public static void getWorkMonitorDetail_CH(Message msg) {

        // Same single-value request shape as getWorkMonitor, but the reply type is CehuaEntity.
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getWorkMonitorDetail_CH", type, buildParam("getWorkMonitorDetail_CH", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * Achievement page request: user id only, CehuaEntity reply.
     */
    public static void getAchievementPage(Message msg) {
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getAchievementPage", type, buildParam("getAchievementPage", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * Sale control page request: user id only, CehuaEntity reply.
     */
    public static void getSaleControlPage(Message msg) {
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getSaleControlPage", type, buildParam("getSaleControlPage", PreferencesUtils.getString("brarefenUserid")));

    }

    /*
 * 工作监控    2 -第二排
 */
    public static void getWorkMonitorDetail_FJ(Message msg) {
        // Second-row monitor detail; like the neighbouring _CH, _DLGS and _YQ calls it differs
        // only in function id.
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getWorkMonitorDetail_FJ", type, buildParam("getWorkMonitorDetail_FJ", PreferencesUtils.getString("brarefenUserid")));
    }

    /*
* 工作监控    2 -第三排
*/
    public static void getWorkMonitorDetail_DLGS(Message msg) {
        // Third-row detail via getWorkMonitorDetail_DLGS, user id only.
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getWorkMonitorDetail_DLGS", type, buildParam("getWorkMonitorDetail_DLGS", PreferencesUtils.getString("brarefenUserid")));

    }

    /*
 * 工作监控    2 -第四排
 */
    public static void getWorkMonitorDetail_YQ(Message msg) {
        // Fourth-row detail via getWorkMonitorDetail_YQ, user id only.
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getWorkMonitorDetail_YQ", type, buildParam("getWorkMonitorDetail_YQ", PreferencesUtils.getString("brarefenUserid")));

    }

    /*
    * 楼盘资料包下载
    */
    public static void UpProPacket(Message msg, String pid) {
        // Package list for pid after the user id, each entry parsed as ProjectDownload.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<ProjectDownload>>>() {
        }.getType();
        excuteHttpPost(msg, "UpProPacket", type, buildParam("UpProPacket", PreferencesUtils.getString("brarefenUserid"), pid));

    }

    /*
     * 汇报路径
     */
    public static void getShowProUrl(Message msg) {
        // The raw BaseNetDataEntity carries no element type, so any generic field is filled with
        // Gson's default maps and lists rather than a model class.
        final Type type = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "getShowProUrl", type, buildParam("getShowProUrl", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * 数据看板
     */
    public static void GetReportPage(Message msg) {
        // Report page for the stored user, parsed as DataPadEntity.
        Type mType = new TypeToken<DataPadEntity>() {
        }.getType();
        excuteHttpPost(msg, "GetReportPage", mType, buildParam("GetReportPage", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * Base customer info for sacleid, sent after the user id and parsed as BaseinfoCustomerList.
     */
    public static void getCstBaseInfo(Message msg, String sacleid) {
        Type mType = new TypeToken<BaseinfoCustomerList>() {
        }.getType();
        excuteHttpPost(msg, "getCstBaseInfo", mType, buildParam("getCstBaseInfo", PreferencesUtils.getString("brarefenUserid"), sacleid));
    }

    /**
     * 修改签约信息
     */
    public static void getupdateSignInfo(Message msg, String getProtcolPartInfoGuid, String ContractGuid) {
        // Posts getNewTelInfo_Show, not a function named after this method, with user id,
        // getProtcolPartInfoGuid and ContractGuid in that order.
        Type mType = new TypeToken<ContractInfo>() {
        }.getType();
        excuteHttpPost(msg, "getNewTelInfo_Show", mType, buildParam("getNewTelInfo_Show", PreferencesUtils.getString("brarefenUserid"), getProtcolPartInfoGuid, ContractGuid));
    }

    /**
     * 签约信息
     */
    public static void getPositiveSign(Message msg, String getProtcolPartInfoGuid, String ContractGuid) {
        // Same argument shape as getupdateSignInfo but posts getContractTelInfo_Show; both parse
        // ContractInfo.
        Type mType = new TypeToken<ContractInfo>() {
        }.getType();
        excuteHttpPost(msg, "getContractTelInfo_Show", mType, buildParam("getContractTelInfo_Show", PreferencesUtils.getString("brarefenUserid"), getProtcolPartInfoGuid, ContractGuid));
    }

    /**
     * APP 默认获取  签约初始资源
     */
    public static void getDeFaultSignInfo(Message msg, String getSeleteUserId, String cstid) {
        // Default contract data via getContractTelInfo_Update; the selected user id follows the
        // stored one, then cstid.
        Type mType = new TypeToken<ContractDefaultInfo>() {
        }.getType();
        excuteHttpPost(msg, "getContractTelInfo_Update", mType, buildParam("getContractTelInfo_Update", PreferencesUtils.getString("brarefenUserid"), getSeleteUserId, cstid));
    }

    /**
     * APP 默认获取 修改签约信息 初始资源
     */
    public static void getDeFaultUpdateInfo(Message msg, String getSeleteUserId, String cstid) {
        // Mirror of getDeFaultSignInfo for getNewTelInfo_Update; both parse ContractDefaultInfo.
        Type mType = new TypeToken<ContractDefaultInfo>() {
        }.getType();
        excuteHttpPost(msg, "getNewTelInfo_Update", mType, buildParam("getNewTelInfo_Update", PreferencesUtils.getString("brarefenUserid"), getSeleteUserId, cstid));
    }


    /**
     * 保存签约信息
     */
    public static void saveSignInfo(Message msg, String ContractGuid, String sacleid, String OrderGuid, String getProtcolPartInfoGuid, String AttributionGuid) {
        // Saves via SetContractTelInfo with six values; ContractGuid comes right after the user
        // id, ahead of sacleid.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SetContractTelInfo", mType, buildParam("SetContractTelInfo", PreferencesUtils.getString("brarefenUserid"), ContractGuid, sacleid, OrderGuid, getProtcolPartInfoGuid, AttributionGuid));
    }


    /**
     * 保存修改签约信息
     */
    public static void saveUpdateSignInfo(Message msg, String sacleid, String OrderGuid, String getProtcolPartInfoGuid, String AttributionGuid) {
        // Like saveSignInfo without ContractGuid, so five values go to SetNewTelInfo, starting
        // with the user id and sacleid.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SetNewTelInfo", mType, buildParam("SetNewTelInfo", PreferencesUtils.getString("brarefenUserid"), sacleid, OrderGuid, getProtcolPartInfoGuid, AttributionGuid));
    }

    /**
     * 问题商机列表
     *
     * @param scid
     */

    public static void getQuestionOppList(Message msg, int page, String scid) {
        // page is turned into text with + "" and a fixed page size of 10 is inserted; page 3 with
        // scid S gives 'U,3,10,S'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<CustomerAsklistItem>>>() {
        }.getType();
        excuteHttpPost(msg, "getQuestionOppList", mType, buildParam("getQuestionOppList", PreferencesUtils.getString("brarefenUserid"), page + "", "10", scid));
    }

    /**
     * 已签约商机列表
     *
     * @param scid
     */

    public static void getCstOppList_Contract(Message msg, String nPager_NO, String scid, String searchParam) {
        // The page number is already a string; the page size 10 is fixed and searchParam comes
        // last, e.g. 'U,1,10,S,key'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<HaveWriteEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppList_Contract", mType, buildParam("getCstOppList_Contract", PreferencesUtils.getString("brarefenUserid"), nPager_NO, "10", scid, searchParam));
    }

    /**
     * 已认购(未签约)商机列表
     *
     * @param scid
     */

    public static void getCstOppList_OrderNoCon(Message msg, String nPager_NO, String scid, String searchParam) {
        // Same positional shape as getCstOppList_Contract, posting getCstOppList_OrderNoCon and
        // parsing Rengouweiqianclass items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<Rengouweiqianclass>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppList_OrderNoCon", mType, buildParam("getCstOppList_OrderNoCon", PreferencesUtils.getString("brarefenUserid"), nPager_NO, "10", scid, searchParam));
    }

    /**
     * 未认购商机列表
     *
     * @param scid
     */

    public static void getCstOppList_NoOrder(Message msg, String nPager_NO, String scid, String searchParam) {
        // Same shape again for getCstOppList_NoOrder, with ReceptionCustomer items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<ReceptionCustomer>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppList_NoOrder", mType, buildParam("getCstOppList_NoOrder", PreferencesUtils.getString("brarefenUserid"), nPager_NO, "10", scid, searchParam));
    }

    /**
     * 未认购数量获取
     *
     * @param scid
     */

    public static void getCstOppListSearchNum(Message msg, String scid) {
        // Counts via getCstOppListSearchNum, read as NorengouEntity items; getCstOppListSearchNum2
        // and 3 post the same function with the same values and differ only in the parse type.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<NorengouEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppListSearchNum", mType, buildParam("getCstOppListSearchNum", PreferencesUtils.getString("brarefenUserid"), scid));
    }

    /**
     * 查看缴款信息
     */

    public static void getHouseDealInfo(Message msg, String projectcode, String producttype_shortname, String roomname) {
        // Payment info looked up by project code, product type short name and room name; no user
        // id is sent.
        Type mType = new TypeToken<PayInfos>() {
        }.getType();
        excuteHttpPost(msg, "getHouseDealInfo", mType, buildParam("getHouseDealInfo", projectcode, producttype_shortname, roomname));
    }


    /**
     * 已认购(未签约)数量获取
     *
     * @param scid
     */

    public static void getCstOppListSearchNum2(Message msg, String scid) {
        // Identical request to getCstOppListSearchNum, parsed as RengouweiqianEntity items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<RengouweiqianEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppListSearchNum", mType, buildParam("getCstOppListSearchNum", PreferencesUtils.getString("brarefenUserid"), scid));
    }

    /**
     * 已签约数量获取
     *
     * @param scid
     */

    public static void getCstOppListSearchNum3(Message msg, String scid) {
        // Identical request again, parsed as YiqianyueEntity items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<YiqianyueEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppListSearchNum", mType, buildParam("getCstOppListSearchNum", PreferencesUtils.getString("brarefenUserid"), scid));
    }

    /**
     * 接待客户列表1-3个数
     */

    public static void getCstOppListNum(Message msg) {
        // Reception counts for the stored user, parsed as ReceptionNum items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<ReceptionNum>>>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppListNum", mType, buildParam("getCstOppListNum", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 客户商机列表1-3个数
     */
    public static void getCusOppNums(Message msg) {
        // Opportunity counts as CustomerInfoNum items, user id only.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<CustomerInfoNum>>>() {
        }.getType();
        excuteHttpPost(msg, "getCusOppNums", mType, buildParam("getCusOppNums", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 预警逾期数量获取
     */
    public static void getWarnOverNum(Message msg) {
        // Warning and overdue counts as YujingYqNumEntity items, user id only.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<YujingYqNumEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getWarnOverNum", mType, buildParam("getWarnOverNum", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 通知中数量获取
     */
    public static void getNoticeTodoListNum(Message msg) {
        // Notice counts parsed as NoticeSizeEntity, user id only.
        Type mType = new TypeToken<NoticeSizeEntity>() {
        }.getType();
        excuteHttpPost(msg, "getNoticeTodoListNum", mType, buildParam("getNoticeTodoListNum", PreferencesUtils.getString("brarefenUserid")));
    }

    /*
     * 家圆长      3 待办管理页面地址
     */
    public static void getToDoPage(Message msg, String para) {
        // para follows the user id; the reply is a CehuaEntity like the other single-page calls
        // above.
        final Type type = new TypeToken<CehuaEntity>() {
        }.getType();
        excuteHttpPost(msg, "getToDoPage", type, buildParam("getToDoPage", PreferencesUtils.getString("brarefenUserid"), para));

    }

    /**
     * 通知中心
     */
    public static void GetSysNoticeList(Message msg, String type, String pagesize) {
        // type and pagesize follow the user id in that order; the reply is CenterNotice.
        Type mType = new TypeToken<CenterNotice>() {
        }.getType();
        excuteHttpPost(msg, "GetSysNoticeList", mType, buildParam("GetSysNoticeList", PreferencesUtils.getString("brarefenUserid"), type, pagesize));
    }

    /**
     * 通知中心全部人员
     */
    public static void getNoticeTeamsUsers(Message msg) {
        // Team members for notices, parsed as SelectuserEntity.
        Type mType = new TypeToken<SelectuserEntity>() {
        }.getType();
        excuteHttpPost(msg, "getNoticeTeamsUsers", mType, buildParam("getNoticeTeamsUsers", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 消息
     */
    public static void getNoticeList(Message msg, String curpage, String pagesize, String type) {
        // Paged messages: curpage, pagesize and then type follow the user id, e.g. 'U,1,20,0'.
        Type mType = new TypeToken<MessageEntity>() {
        }.getType();
        excuteHttpPost(msg, "getNoticeList", mType, buildParam("getNoticeList", PreferencesUtils.getString("brarefenUserid"), curpage, pagesize, type));
    }

    /**
     * 预警列表
     */
    public static void getWarnList(Message msg, String userguid, String cid, String type) {
        // Warning list filtered by userguid, cid and type, parsed as YujingListEntity.
        Type mType = new TypeToken<YujingListEntity>() {
        }.getType();
        excuteHttpPost(msg, "getWarnList", mType, buildParam("getWarnList", PreferencesUtils.getString("brarefenUserid"), userguid, cid, type));
    }

    /**
     * 逾期列表
     */
    public static void getOverList(Message msg, String userguid, String cid, String type) {
        // Overdue list with the same four-value shape as getWarnList but parsed as YuqiListEntity.
        Type mType = new TypeToken<YuqiListEntity>() {
        }.getType();
        excuteHttpPost(msg, "getOverList", mType, buildParam("getOverList", PreferencesUtils.getString("brarefenUserid"), userguid, cid, type));
    }

    /**
     * 设置阅读状态
     */
    public static void NewSetNoticeReaded(Message msg, String guid) {
        // Marks notice guid read, parsing the reply as YujingListEntity.
        Type mType = new TypeToken<YujingListEntity>() {
        }.getType();
        excuteHttpPost(msg, "NewSetNoticeReaded", mType, buildParam("NewSetNoticeReaded", PreferencesUtils.getString("brarefenUserid"), guid));
    }

    /**
     * Same request as NewSetNoticeReaded, only parsed as YuqiListEntity, so the handler receives
     * that model in msg.obj instead.
     */
    public static void NewSetNoticeReaded2(Message msg, String guid) {
        Type mType = new TypeToken<YuqiListEntity>() {
        }.getType();
        excuteHttpPost(msg, "NewSetNoticeReaded", mType, buildParam("NewSetNoticeReaded", PreferencesUtils.getString("brarefenUserid"), guid));
    }

    /**
     * 预警逾期
     */
    public static void getOverReasonList(Message msg, String pid) {
        // Reason list for pid, parsed as YQyuanyinEntity.
        Type mType = new TypeToken<YQyuanyinEntity>() {
        }.getType();
        excuteHttpPost(msg, "getOverReasonList", mType, buildParam("getOverReasonList", PreferencesUtils.getString("brarefenUserid"), pid));
    }

    /**
     * 预警逾期
     */
    public static void addWarnOverReason(Message msg, String pid, String content) {
        // Posts addOverReason, not a function named after this method; content is the last value
        // after the user id and pid.
        Type mType = new TypeToken<YQyuanyinEntity>() {
        }.getType();
        excuteHttpPost(msg, "addOverReason", mType, buildParam("addOverReason", PreferencesUtils.getString("brarefenUserid"), pid, content));
    }

    /**
     * 市场快报列表
     */
    public static void getMarketNewsList(Message msg, String Page, String NewsTypeCode, String RegionCode) {
        // Market news page filtered by news type and region codes; the page number arrives already
        // as a string.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<ZKKXListItem>>>() {
        }.getType();
        excuteHttpPost(msg, "getMarketNewsList", mType, buildParam("getMarketNewsList", PreferencesUtils.getString("brarefenUserid"), Page, NewsTypeCode, RegionCode));
    }

    /**
     * 商机已接待的人个数
     */
    public static void getSaleClueList(Message msg, String curpage, String pagesize, String scid) {
        // A fixed "10" is placed before pagesize, so the order sent is user id, curpage, 10,
        // pagesize, scid, e.g. 'U,1,10,20,S'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<CoustomerInfoListItem>>>() {
        }.getType();
        excuteHttpPost(msg, "getSaleClueList", mType, buildParam("getSaleClueList", PreferencesUtils.getString("brarefenUserid"), curpage, "10", pagesize, scid));
    }

    /**
     * 商机已接待
     */
    public static void getSaleClueInfo(Message msg, String id) {
        // Clue detail for id, parsed as KehuInfoEitity items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<KehuInfoEitity>>>() {
        }.getType();
        excuteHttpPost(msg, "getSaleClueInfo", mType, buildParam("getSaleClueInfo", PreferencesUtils.getString("brarefenUserid"), id));
    }

    /**
     * 查看电话号码和更社姓名
     */
    public static void setShowMobileBySCID(Message msg, String id, String name) {
        // Sends user id, id and name; a BaseEntity reply, so only ret signals success.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setShowMobileBySCID", mType, buildParam("setShowMobileBySCID", PreferencesUtils.getString("brarefenUserid"), id, name));
    }

    /**
     * 获取认购基本信息
     */
    public static void getBuyBaseInfo(Message msg, String id, String scid) {
        // Sends id and scid only, with no stored user id; the reply is ClientinfoListEntity.
        Type mType = new TypeToken<ClientinfoListEntity>() {
        }.getType();
        excuteHttpPost(msg, "getBuyBaseInfo", mType, buildParam("getBuyBaseInfo", id, scid));
    }

    /**
     * 点击 添加清房，帮客户认购
     */
    public static void OppToOrder(Message msg, String... params) {
        // Caller params go to OppToOrder unchanged apart from nulls becoming empty; BaseEntity
        // reply.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "OppToOrder", mType, buildParam("OppToOrder", params));
    }


    /**
     * 临时客户添加 点击登记商机
     */
    public static void NewOppCustomer(Message msg, String... params) {
        // Caller-built params go to NewOppCustomer; the reply is a ToByDetailEntity, the same type
        // NewOppCustomerAndMy and getBeforeOrderInfo use.
        Type mType = new TypeToken<ToByDetailEntity>() {
        }.getType();
        excuteHttpPost(msg, "NewOppCustomer", mType, buildParam("NewOppCustomer", params));
    }

    /**
     * 客户库 客户库搜索点击登记商机
     */
    public static void NewOppCustomerAndMy(Message msg, String... params) {
        // Same as NewOppCustomer but posts NewOppCustomerAndMy.
        Type mType = new TypeToken<ToByDetailEntity>() {
        }.getType();
        excuteHttpPost(msg, "NewOppCustomerAndMy", mType, buildParam("NewOppCustomerAndMy", params));
    }

    /**
     * 客户信息库查找
     */
    public static void QuerySearchCstInfo(Message msg, String... params) {
        // Posts SearchCstInfo, parsed as CkehudataEntity; the Java name differs from the function
        // id.
        Type mType = new TypeToken<CkehudataEntity>() {
        }.getType();
        excuteHttpPost(msg, "SearchCstInfo", mType, buildParam("SearchCstInfo", params));
    }

    /**
     * 搜索置业顾问
     */
    public static void QuerySearchUser(Message msg, String... params) {
        // Posts SearchUser with caller params; each element is parsed as CguwendataEntity.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<CguwendataEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "SearchUser", mType, buildParam("SearchUser", params));
    }


    /**
     * 搜索商机客户
     */
    public static void SearchOppCustomer(Message msg, String key) {
        // Searches by key after the user id, parsed as CustomerInfoListEntity.
        Type mType = new TypeToken<CustomerInfoListEntity>() {
        }.getType();
        excuteHttpPost(msg, "SearchOppCustomer", mType, buildParam("SearchOppCustomer", PreferencesUtils.getString("brarefenUserid"), key));
    }


    /**
     * 临时客户信息
     *
     * @param scid
     */
    public static void getBeforeOrderInfo(Message msg, String scid) {
        // Only scid is sent; the stored user id is not included.
        Type mType = new TypeToken<ToByDetailEntity>() {
        }.getType();
        excuteHttpPost(msg, "getBeforeOrderInfo", mType, buildParam("getBeforeOrderInfo", scid));
    }

    /**
     * 根据父节点获取子分期列表
     */
    public static void FindSubProjectByProjectCODE(Message msg, String ordercode) {
        // Sub-projects under ordercode, parsed as IntentInstallmentEntity.
        Type mType = new TypeToken<IntentInstallmentEntity>() {
        }.getType();
        excuteHttpPost(msg, "FindSubProjectByProjectCODE", mType, buildParam("FindSubProjectByProjectCODE", PreferencesUtils.getString("brarefenUserid"), ordercode));
    }

    /**
     * 未成交商机列表
     */
    public static void getNoOrderOppList(Message msg, String type, String guid) {
        // type sits in the page position before the fixed 10, then guid: 'U,type,10,guid'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FollowListEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getNoOrderOppList", mType, buildParam("getNoOrderOppList", PreferencesUtils.getString("brarefenUserid"), type, "10", guid));
    }

    /**
     * 分案分配历史
     */
    public static void getFjfpHistory(Message msg, String curPager, String Sstatu) {
        // History page curPager with 10 per page and status Sstatu last, e.g. 'U,1,10,0'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FenpeilsEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getFjfpHistory", mType, buildParam("getFjfpHistory", PreferencesUtils.getString("brarefenUserid"), curPager, "10", Sstatu));
    }

    /**
     * 未成交商机激活
     */
    public static void ResetOppStatus(Message msg, String scid) {
        // Raw BaseNetDataEntity reply; the request is user id and scid.
        Type mType = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "ResetOppStatus", mType, buildParam("ResetOppStatus", PreferencesUtils.getString("brarefenUserid"), scid));
    }

    /**
     * 复制商机
     */
    public static void CopyOppInfo(Message msg, String OppId) {
        // Copies the opportunity OppId; the reply is parsed as CopyEntity.
        Type mType = new TypeToken<CopyEntity>() {
        }.getType();
        excuteHttpPost(msg, "CopyOppInfo", mType, buildParam("CopyOppInfo", PreferencesUtils.getString("brarefenUserid"), OppId));
    }

    /**
     * 设置敏感信息可见性 , 根据商机修改、根据房号修改
     */
    public static void setShowMobileByPICOID(Message msg, String... params) {
        // params pass through as given except nulls, which buildParam turns into empty slots in
        // the caller's array as well.
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "setShowMobileByPICOID", type,
                buildParam("setShowMobileByPICOID", params));
    }

    /**
     * 增加跟进
     */
    public static void SaveCstOppFollowUp(Message msg, String... params) {
        // Follow-up data comes entirely from params; the raw BaseNetDataEntity reply has no
        // element type.
        final Type type = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "SaveCstOppFollowUp", type,
                buildParam("SaveCstOppFollowUp", params));
    }

    /**
     * 获取客户商机跟进步骤信息
     */
    public static void getCstStepInfo(Message msg, String piid) {
        // Step info for piid after the user id, with a raw BaseNetDataEntity reply.
        final Type type = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "getCstStepInfo", type,
                buildParam("getCstStepInfo", PreferencesUtils.getString("brarefenUserid"), piid));
    }

    /**
     * 获取跟进列表
     */
    public static void getOppFollowUpInfo(Message msg, String piid) {
        // Follow-up list for piid, parsed as FollowupListEntity.
        final Type type = new TypeToken<FollowupListEntity>() {
        }.getType();
        excuteHttpPost(msg, "getOppFollowUpInfo", type,
                buildParam("getOppFollowUpInfo", PreferencesUtils.getString("brarefenUserid"), piid));
    }

    /**
     * 客户跟进列表
     */
    public static void getCusFollowUpList(Message msg, String cguid, int page) {
        // No user id here; cguid is first and the int page is converted with "" + page, so page 2
        // gives 'C,2'.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<CommunicateEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getCusFollowUpList", type,
                buildParam("getCusFollowUpList", cguid, "" + page));
    }

    /**
     * 共计入库商机列表
     */
    public static void getGjOppList(Message msg, String type, String guid, String key) {
        // type sits before the fixed 10, then guid and key: 'U,type,10,guid,key'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FollowListEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getGjOppList", mType, buildParam("getGjOppList", PreferencesUtils.getString("brarefenUserid"), type, "10", guid, key));
    }

    /**
     * 添加商机
     */
    public static void addCustomerOpp(Message msg, String... params) {
        // Adds an opportunity from params only; raw BaseNetDataEntity reply.
        final Type type = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "addCustomerOpp", type,
                buildParam("addCustomerOpp", params));
    }

    /**
     * 分界来电来访客户详情
     *
     * @param saleClueID
     */
    public static void getSFSaleClueInfo(Message msg, String saleClueID, String Sstatu) {
        // saleClueID and Sstatu follow the user id; the reply is FirstIncomeQuestion1.
        Type mType = new TypeToken<FirstIncomeQuestion1>() {
        }.getType();
        excuteHttpPost(msg, "getSFSaleClueInfo", mType, buildParam("getSFSaleClueInfo", PreferencesUtils.getString("brarefenUserid"), saleClueID, Sstatu));
    }

    /**
     * 分界来电来访客户到访信息参数
     *
     * @param saleClueID
     */
    public static void getFirstVisitUrl(Message msg, String saleClueID) {
        // Visit info parameters for saleClueID, parsed as FisrtVisitInformationBean.
        Type mType = new TypeToken<FisrtVisitInformationBean>() {
        }.getType();
        excuteHttpPost(msg, "getFirstVisitUrl", mType, buildParam("getFirstVisitUrl", PreferencesUtils.getString("brarefenUserid"), saleClueID));
    }

    /**
     * 签约信息参数
     *
     * @param saleClueID
     */
    public static void getOrderQuesUrl(Message msg, String saleClueID) {
        // Order question parameters for saleClueID, parsed as TransactioninformationBean.
        Type mType = new TypeToken<TransactioninformationBean>() {
        }.getType();
        excuteHttpPost(msg, "getOrderQuesUrl", mType, buildParam("getOrderQuesUrl", PreferencesUtils.getString("brarefenUserid"), saleClueID));
    }

    /**
     * 分界来电来访客户
     *
     * @param curPager
     */
    public static void getSfSaleClue(Message msg, String curPager, String SmallPara) {
        // Paged clues: curPager, 10, then SmallPara after the user id.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FirstIncomeEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getSfSaleClue", mType, buildParam("getSfSaleClue", PreferencesUtils.getString("brarefenUserid"), curPager, "10", SmallPara));
    }

    /**
     * 搜线上客户信息列表
     */
    public static void ConfirmSaleClue(Message msg, String OnlineInfoGuid) {
        // Confirms OnlineInfoGuid and reads back ConfirmItem entries.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<ConfirmItem>>>() {
        }.getType();
        excuteHttpPost(msg, "ConfirmSaleClue", mType, buildParam("ConfirmSaleClue", PreferencesUtils.getString("brarefenUserid"), OnlineInfoGuid));
    }

    /**
     * 待确认客户列表
     */
    public static void getDQRSaleClueList(Message msg, int pager) {
        // pager is an int converted with + "", followed by a page size of 10, so pager 1 gives
        // 'U,1,10'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<ConfirmItem>>>() {
        }.getType();
        excuteHttpPost(msg, "getDQRSaleClueList", mType, buildParam("getDQRSaleClueList", PreferencesUtils.getString("brarefenUserid"),
                pager + "", "10"));
    }

    /**
     * 添加来电来访客户
     **/
    public static void SaveClueAndFP(Message msg, String... params) {
        // Posts SaveClueAndFP with params only; raw BaseNetDataEntity reply.
        Type mType = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "SaveClueAndFP", mType, buildParam("SaveClueAndFP", params));

    }

    /**
     * 通知文员分界
     */
    public static void submitFenJie(Message msg, String ids, String receptionGuid) {
        // The tag is submitFenJie but the function id is ReceptionistClue; ids and receptionGuid
        // follow the user id.
        Type mType = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "submitFenJie", mType, buildParam("ReceptionistClue", PreferencesUtils.getString("brarefenUserid"), ids, receptionGuid));
    }

    /**
     * 获取驻场接待员工列表
     *
     * @param scid
     */
    public static void getProjectEmployee(Message msg, String scid, String receptionGuid) {
        // Employees for scid and receptionGuid, parsed as ReceptionBean.
        Type mType = new TypeToken<ReceptionBean>() {
        }.getType();
        excuteHttpPost(msg, "getProjectEmployee", mType, buildParam("getProjectEmployee", PreferencesUtils.getString("brarefenUserid"), scid, receptionGuid));
    }

    /**
     * 待分派客户列表
     */
    public static void getDFPSaleClueList(Message msg, int curpage, int status) {
        // Both ints are converted with + ""; page 2 and status 0 give 'U,2,10,0'.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FenjieUserItemEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getDFPSaleClueList", mType, buildParam("getDFPSaleClueList", PreferencesUtils.getString("brarefenUserid"), curpage + "", "10", status + ""));
    }

    /**
     * 待处理交易信息
     *
     * @param scid
     */
    public static void getOppContractList(Message msg, int curpage, String scid) {
        // The tag is getOppContractList and the function id OppContractList; curpage becomes text
        // before the fixed 10, then scid.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<FollowListEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getOppContractList", mType, buildParam("OppContractList", PreferencesUtils.getString("brarefenUserid"), curpage + "", "10", scid));

    }

    /**
     * 待处理交易信息详细
     */
    public static void getOppContractInfo(Message msg, String oppid, String ordercode) {
        // No user id; oppid then ordercode go to getOppContractInfo, while the tag is
        // getOppContractList, the same tag getOppContractList uses.
        Type mType = new TypeToken<ConcludeEntity>() {
        }.getType();
        excuteHttpPost(msg, "getOppContractList", mType, buildParam("getOppContractInfo", oppid, ordercode));
    }

    /**
     * 获取认购详细
     */
    public static void getCustomOppByPICOID(Message msg, String COCCODE) {
        // Order details for COCCODE, parsed as CustomerDetail items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<CustomerDetail>>>() {
        }.getType();
        excuteHttpPost(msg, "getCustomOppByPICOID", mType, buildParam("getCustomOppByPICOID", PreferencesUtils.getString("brarefenUserid"), COCCODE));
    }

    /**
     * 修改交易信息
     */
    public static void SaveOppContractInfo(Message msg, String... params) {
        // Saves contract info from params; plain BaseEntity reply.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SaveOppContractInfo", mType, buildParam("SaveOppContractInfo", params));
    }

    /**
     * 报备
     */
    public static void submitReported(Message msg, String... params) {
        // Reporting goes to NewSaleClue with params only; raw BaseNetDataEntity reply.
        Type mType = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "NewSaleClue", mType, buildParam("NewSaleClue", params));
    }

    /**
     * 购房意向 - 渠道来源
     *
     * @param msg
     */
    public static void getChannelFrom(final Message msg) {
        // The lone "" stays empty, so data is '' exactly as with no values at all; the function id
        // is getQuestionAnswer_15 while the tag reuses GetEntitleProjectList.
        final Type type = new TypeToken<BuyIntentEntity<ArrayList<BuyIntentEntity.Q015>>>() {
        }.getType();
        excuteHttpPost(msg, "GetEntitleProjectList", type, buildParam("getQuestionAnswer_15", ""));
    }

    /**
     * 获取所有授权楼盘列表
     *
     * @param msg
     */
    public static void GetEntitleProjectList(Message msg) {
        // Authorized projects for the stored user, parsed as ProjectListEntity.
        Type mType = new TypeToken<ProjectListEntity>() {
        }.getType();
        excuteHttpPost(msg, "GetEntitleProjectList", mType, buildParam("GetEntitleProjectList", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 获取户型
     */
    public static void FindHuxingByPICOID(Message msg, String PCOCCODE) {
        // Layouts for PCOCCODE, each element parsed as the nested HuxingListEntity.HuXing type.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<HuxingListEntity.HuXing>>>() {
        }.getType();
        excuteHttpPost(msg, "FindHuxingByPICOID", mType, buildParam("FindHuxingByPICOID", PreferencesUtils.getString("brarefenUserid"), PCOCCODE));
    }

    public static void getTwoCode(Message msg) {
        // Builds the address to encode from Constant.TWODEMENSION, the user id and a literal
        // suffix; the trailing comma in "&type=1," stays part of this one value, since buildParam
        // adds commas only between values.
        String url = Constant.TWODEMENSION + PreferencesUtils.getString("brarefenUserid") + "&type=1,";
        // The reply wraps a single String rather than a list.
        Type mType = new TypeToken<BaseNetDataEntity2<String>>() {
        }.getType();
        // The built URL is the only value, so for user U the data holds TWODEMENSION + "U&type=1,"
        // inside the quotes.
        excuteHttpPost(msg, "GetCode", mType, buildParam("GetCode", url));
    }

    /**
     * 调研问卷路径
     */
    public static void getQuesWebUrl(Message msg, String... params) {
        // Questionnaire address from params, parsed as QVEntity.
        Type mType = new TypeToken<QVEntity>() {
        }.getType();
        excuteHttpPost(msg, "getQuesWebUrl", mType, buildParam("getQuesWebUrl", params));
    }

    /**
     * 调研问卷下载
     */
    public static void getQuesStatus(Message msg, String GUID) {
        // Only GUID is sent; the reply is parsed as QVIsWXEntity.
        Type mType = new TypeToken<QVIsWXEntity>() {
        }.getType();
        excuteHttpPost(msg, "getQuesStatus", mType, buildParam("getQuesStatus", GUID));
    }


    /**
     * 市场快报详细
     */
    public static void getMarketNewsContent(Message msg, String... params) {
        // News content from params, parsed as ZKKXItemDeailsBean.
        Type mType = new TypeToken<ZKKXItemDeailsBean>() {
        }.getType();
        excuteHttpPost(msg, "getMarketNewsContent", mType, buildParam("getMarketNewsContent", params));

    }

    /**
     * 首页住宅动态,新房测绘,房源控况,公寓动态
     */
    public static void getMarketMetropolitanInfo(Message msg, String... params) {
        // Home dynamics info from params, parsed as MarketMetropolitanInfoBean.
        Type mType = new TypeToken<MarketMetropolitanInfoBean>() {
        }.getType();
        excuteHttpPost(msg, "getMarketMetropolitanInfo", mType, buildParam("getMarketMetropolitanInfo", params));
    }

    /**
     * 市场数据,trends
     * 团队市场获取第一个页面数据
     */
    public static void getMarket_MetropolitanData(Message msg, String... params) {
        // First-page team market data as SJJCFirstBean; the region and project variants below use
        // SJJCSecondBean and SJJCThirdBean.
        Type mType = new TypeToken<SJJCFirstBean>() {
        }.getType();
        excuteHttpPost(msg, "getMarket_MetropolitanData", mType, buildParam("getMarket_MetropolitanData", params));
    }

    /**
     * 所有市场赶趟 ,新房测绘,房源控况,公寓动态,市场快报
     */
    public static void getMarketContent(Message msg, String... params) {
        // Content request parsed as SJJCGanTanCotentEntity; params decide which section.
        Type mType = new TypeToken<SJJCGanTanCotentEntity>() {
        }.getType();
        excuteHttpPost(msg, "getMarketContent", mType, buildParam("getMarketContent", params));
    }

    /**
     * 判断是否有市场赶趟按钮  权限
     *
     * @param msg
     */
    public static void getHaveMarketRight(Message msg, String... params) {
        // Tag and function id end with a space; buildParam trims the copy in data only.
        Type type = new TypeToken<NewMarketRightEntity>() {
        }.getType();
        excuteHttpPost(msg, "getHaveMarketRight ", type, buildParam("getHaveMarketRight ", params));
    }

    /**
     * 在途款
     *
     * @param msg
     */
    public static void getFundInFloatUrl(Message msg, String... params) {
        // Parsed as OnthewayMoneyEntity, the type shared with the other address calls down to
        // getSaleClueUrl.
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, "getFundInFloatUrl", type, buildParam("getFundInFloatUrl", params));
    }

    /**
     * 全部房源
     *
     * @param msg
     */
    public static void getAllRoomUrl(Message msg, String... params) {
        // Same type and param handling as getFundInFloatUrl, posting getAllRoomUrl.
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, "getAllRoomUrl", type, buildParam("getAllRoomUrl", params));
    }

    /**
     * 升级到市场
     *
     * @param msg
     */
    public static void getMarketUrl(Message msg, String... params) {
        // Posts getMarketUrl with params; OnthewayMoneyEntity reply.
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, "getMarketUrl", type, buildParam("getMarketUrl", params));
    }

    /**
     * 授权书
     *
     * @param msg
     */
    public static void getAuthorizeUrl(Message msg, String... params) {
        // Posts getAuthorizeUrl with params; OnthewayMoneyEntity reply.
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, "getAuthorizeUrl", type, buildParam("getAuthorizeUrl", params));
    }

    /**
     * 楼栋升级审批申请APP列表页
     *
     * @param msg
     */
    public static void getRevokeListUrl(Message msg, String... params) {
        // Posts getRevokeListUrl with params; OnthewayMoneyEntity reply.
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, "getRevokeListUrl", type, buildParam("getRevokeListUrl", params));
    }

    /**
     * 在途款,全部房源,授权书,吊销列表
     *
     * @param msg
     * @param mPGuid 接口名
     */
    public static void getPublicUrl(Message msg, String mPGuid, String... params) {
        // General form of the address calls: mPGuid serves as both tag and function id, so
        // getPublicUrl(msg, "getAuthorizeUrl", p) sends the same request as getAuthorizeUrl(msg,
        // p).
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, mPGuid, type, buildParam(mPGuid, params));
    }

    /**
     * 线索确认,获取线索网页
     *
     * @param msg
     */
    public static void getSaleClueUrl(Message msg, String... params) {
        // Clue address via getSaleClueUrl, parsed like the address calls above.
        Type type = new TypeToken<OnthewayMoneyEntity>() {
        }.getType();
        excuteHttpPost(msg, "getSaleClueUrl", type, buildParam("getSaleClueUrl", params));
    }

    /**
     * 市场数据,trends
     * 片区市场获取第一个页面数据
     */
    public static void getMarket_RegionData(Message msg, String... params) {
        // Region market first page, parsed as SJJCSecondBean.
        Type mType = new TypeToken<SJJCSecondBean>() {
        }.getType();
        excuteHttpPost(msg, "getMarket_RegionData", mType, buildParam("getMarket_RegionData", params));
    }

    /**
     * 市场数据,trends
     * 楼盘市场获取第一个页面数据
     */
    public static void getMarket_ProjectData(Message msg, String... params) {
        // The leading space in the function id is trimmed inside data; the tag keeps it.
        Type mType = new TypeToken<SJJCThirdBean>() {
        }.getType();
        excuteHttpPost(msg, " getMarket_ProjectData", mType, buildParam(" getMarket_ProjectData", params));
    }

    /**
     * 市场查询时间维度默认值
     */
    public static void getMarketTimeDimensionDefault(Message msg, String... params) {
        // Sends the same function as getMarketTimeDimension but parses SJJCTimeCyleDefaultBean;
        // only the reply model differs.
        Type mType = new TypeToken<SJJCTimeCyleDefaultBean>() {
        }.getType();
        excuteHttpPost(msg, " getMarketTimeDimension", mType, buildParam(" getMarketTimeDimension", params));
    }

    /**
     * 市场查询时间维度
     */
    public static void getMarketTimeDimension(Message msg, String... params) {
        // Same function id as getMarketTimeDimensionDefault; here the reply becomes
        // SJJCTimeCyleBean.
        Type mType = new TypeToken<SJJCTimeCyleBean>() {
        }.getType();
        excuteHttpPost(msg, " getMarketTimeDimension", mType, buildParam(" getMarketTimeDimension", params));
    }

    /**
     * 我的下单信息 延期
     */
    public static void getOrderDelay(Message msg, String... params) {
        // Order delay data from params, parsed as SubDelayBean.
        final Type type = new TypeToken<SubDelayBean>() {
        }.getType();
        excuteHttpPost(msg, "getOrderDelay", type, buildParam("getOrderDelay", params));
    }

    /**
     * 我的下单信息 解除
     */
    public static void getOrderClear(Message msg, String... params) {
        // Order clear data from params, parsed as SubDismissBean.
        final Type type = new TypeToken<SubDismissBean>() {
        }.getType();
        excuteHttpPost(msg, "getOrderClear", type, buildParam("getOrderClear", params));
    }


    /**
     * 我的下单信息 补录
     */
    public static void getOrderADD(Message msg, String... params) {
        // Order supplement data from params, parsed as SubIncreaseBean.
        final Type type = new TypeToken<SubIncreaseBean>() {
        }.getType();
        excuteHttpPost(msg, "getOrderADD", type, buildParam("getOrderADD", params));
    }
    /**
     * 获取多选列表
     */
    public static void getMultiSelectList(Message msg, String p
    ) {
        // One value only, p, with no user id; parsed as SimpleSelectorBean.
        Type type = new TypeToken<SimpleSelectorBean>() {
        }.getType();
        excuteHttpPost(msg, "getMultiSelectList", type, buildParam("getMultiSelectList", p));
    }
    /**
     *获取所有职务列表
     */
    public static void GetJobsListByUID(Message msg
    ) {
        // All jobs of the stored user, parsed as OfficeEntity.
        Type type = new TypeToken<OfficeEntity>() {
        }.getType();
        excuteHttpPost(msg, "GetJobsListByUID", type, buildParam("GetJobsListByUID",PreferencesUtils.getString("brarefenUserid")));
    }
    /**
     *根据人员姓名获取所有职务列表
     * @param usercode 用户guid
     */
    public static void GetJobsListByUName(Message msg,String usercode
    ) {
        // usercode takes the place of the stored user id as the only value, so jobs of whichever
        // user is named are read.
        Type type = new TypeToken<OfficeEntity>() {
        }.getType();
        excuteHttpPost(msg, "GetJobsListByUName", type, buildParam("GetJobsListByUName",usercode));
    }
    public static void getDownloadUrl(final Message msg) {
        // Download address for the stored user, parsed as DownMode.
        final Type type = new TypeToken<DownMode>() {
        }.getType();
        excuteHttpPost(msg, "getDownloadUrl", type, buildParam("getDownloadUrl", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 获取用户信息
     *
     * @param msg
     */
    public static void getUserInfo(Message msg) {
        // User info for the stored id, parsed as UserInfoEntity items.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<UserInfoEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getUserInfo", mType, buildParam("getUserInfo", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * 检测更新
     */
    public static void GetLastVersion(final Message msg) {
        // Sends the literal "android" and the version code from CommonUtils; the reply is
        // LoginDataEntity of AppVersion items.
        final Type type = new TypeToken<LoginDataEntity<ArrayList<AppVersion>>>() {
        }.getType();
        excuteHttpPost(msg, "GetLastVersion", type, buildParam("GetLastVersion", "android", CommonUtils.configureGetVersionCode(App.getContext())));
    }

    /**
     * 检测更新
     */
    public static void checkVersion(final Message msg) {
        // Same values as GetLastVersion, but the function id is isNeedUpdate while the tag is
        // checkVersion.
        final Type type = new TypeToken<LoginDataEntity<ArrayList<AppVersion>>>() {
        }.getType();
        excuteHttpPost(msg, "checkVersion", type, buildParam("isNeedUpdate", "android", CommonUtils.configureGetVersionCode(App.getContext())));
    }

    /**
     * 重置密码
     */
    public static void ResetPassword(Message msg, String usercode, String password) {
        // Resets the password of usercode; the password sits in the data entry, and excuteHttp
        // logs the map's keys only, not that entry's value.
        final Type type = new TypeToken<BaseNetDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "ResetPassword", type, buildParam("ResetPassword", PreferencesUtils.getString("brarefenUserid"), usercode, password));
    }

    /**
     * 退出登陆
     */
    public static void Logout(Message msg) {
        // Only the user id goes out; the reply type LoginDataEntity of User is shared with Login.
        final Type type = new TypeToken<LoginDataEntity<User>>() {
        }.getType();
        excuteHttpPost(msg, "Logout", type, buildParam("Logout", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * 登录
     */
    public static void Login(Message msg, String... params) {
        // Login values come entirely from params, so no stored user id is prepended.
        final Type type = new TypeToken<LoginDataEntity<User>>() {
        }.getType();
        excuteHttpPost(msg, "Login", type, buildParam("Login", params));
    }

    /**
     * 主页面 通知统计
     */
    public static void getFenxiaoNumlist(Message msg) {
        // The tag is getFenxiaoNumlist and the function id getNumList_fx; items are
        // FenxiaoNoticeCountEntity.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<FenxiaoNoticeCountEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getFenxiaoNumlist", type, buildParam("getNumList_fx", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 首页 接口修改默认职位
     */
    public static void getUpdateDefaultOffices(Message msg, String nGUID) {
        // Posts UpdateDefaultJob with the user id and nGUID; the reply is parsed with the count
        // type FenxiaoNoticeCountEntity.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<FenxiaoNoticeCountEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "UpdateDefaultJob", type, buildParam("UpdateDefaultJob", PreferencesUtils.getString("brarefenUserid"), nGUID));
    }
    /**
     * 首页 接口修改默认职位  根据员工姓名
     */
    public static void UpdateDefaultJobByUName(Message msg, String nGUID,String  usercode) {
        // The order on the wire is usercode first and nGUID second, although the method takes
        // nGUID first.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<FenxiaoNoticeCountEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "UpdateDefaultJobByUName", type, buildParam("UpdateDefaultJobByUName", usercode, nGUID));
    }
    /**
     * 分界 统计
     */
    public static void getFenjieNumList(Message msg) {
        // The tag is getFenjieNumList and the function id getNumList_fj; items are
        // FenjieNoticeEntity.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<FenjieNoticeEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getFenjieNumList", type, buildParam("getNumList_fj", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 主页面 统计
     */
    public static void getNumList(Message msg) {
        // Counts as MainNumsEntity items, the same type getNumList_jt and getNumList_zj use.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<MainNumsEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getNumList", mType, buildParam("getNumList", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 获取当前用户的团队信息
     */
    public static void getTeamInfoByUID(Message msg) {
        // Team info of the stored user, parsed as DQTeamInfoBean.
        final Type type = new TypeToken<DQTeamInfoBean>() {
        }.getType();
        excuteHttpPost(msg, "getTeamInfoByUID", type, buildParam("getTeamInfoByUID", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * 主页面 集团 统计
     */
    public static void getNumList_jt(Message msg) {
        // Group-level counts via getNumList_jt, user id only.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<MainNumsEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getNumList_jt", mType, buildParam("getNumList_jt", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 主页面 主管 统计
     */
    public static void getNumList_zj(Message msg) {
        // Supervisor-level counts via getNumList_zj, user id only.
        Type mType = new TypeToken<BaseNetDataEntity<ArrayList<MainNumsEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getNumList_zj", mType, buildParam("getNumList_zj", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 忘记密码
     */
    public static void forgetPass(Message msg, String... params) {
        // The tag is changeUserPass while the function id is UpdateUserPasswordForRadomSixNumer_2;
        // params are sent as given.
        Type mType = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "changeUserPass", mType, buildParam("UpdateUserPasswordForRadomSixNumer_2", params));
    }


    /**
     * 获取公司层级售楼部房源信息
     *
     * @param guid
     */
    public static void getFGSHouseInfo(Message msg, String guid) {
        final Type type = new TypeToken<FYXKCompany>() {
        }.getType();
        // The stored ATTRIBUTE value selects the endpoint: "1" posts getFGSHouseInfo and any other
        // value the _wb variant, so "2" sends getFGSHouseInfo_wb with the same guid.
        if (PreferencesUtils.getString("ATTRIBUTE").equals("1")) {
            excuteHttpPost(msg, "getFGSHouseInfo", type, buildParam("getFGSHouseInfo", guid));
        } else {
            excuteHttpPost(msg, "getFGSHouseInfo_wb", type, buildParam("getFGSHouseInfo_wb", guid));
        }
    }

    /**
     * 获取楼盘层级房源信息
     *
     * @param guid
     */
    public static void getProHouseInfo(Message msg, String guid) {
        final Type type = new TypeToken<FYXKCompany>() {
        }.getType();
        // Same ATTRIBUTE switch; both branches send guid and then the stored user id, in that
        // order.
        if (PreferencesUtils.getString("ATTRIBUTE").equals("1")) {
            excuteHttpPost(msg, "getProHouseInfo", type, buildParam("getProHouseInfo", guid, PreferencesUtils.getString("brarefenUserid")));
        } else {
            excuteHttpPost(msg, "getProHouseInfo_wb", type, buildParam("getProHouseInfo_wb", guid, PreferencesUtils.getString("brarefenUserid")));
        }
    }

    /**
     * 获取楼栋层级房源信息
     *
     * @param projectguid
     * @param buildguid
     */
    public static void getBldHouseInfo(Message msg, String projectguid, String buildguid) {
        final Type type = new TypeToken<FYXKCompany>() {
        }.getType();
        // Same ATTRIBUTE switch, sending projectguid then buildguid with no user id.
        if (PreferencesUtils.getString("ATTRIBUTE").equals("1")) {
            excuteHttpPost(msg, "getBldHouseInfo", type, buildParam("getBldHouseInfo", projectguid, buildguid));
        } else {
            excuteHttpPost(msg, "getBldHouseInfo_wb", type, buildParam("getBldHouseInfo_wb", projectguid, buildguid));
        }
    }


    /**
     * 获取我的楼盘层级房源信息
     */
    public static void getMyProHouseInfo(Message msg, String guid) {
        final Type type = new TypeToken<FYXKCompany>() {
        }.getType();
        // Same ATTRIBUTE switch for getMyProHouseInfo, sending guid alone.
        if (PreferencesUtils.getString("ATTRIBUTE").equals("1")) {
            excuteHttpPost(msg, "getMyProHouseInfo", type, buildParam("getMyProHouseInfo", guid));
        } else {
            excuteHttpPost(msg, "getMyProHouseInfo_wb", type, buildParam("getMyProHouseInfo_wb", guid));
        }
    }

    /**
     * 获取楼栋下户型
     *
     * @param buiguid
     */
    public static void getHxByBuilding(Message msg, String buiguid) {
        // Tag and function id end with a space that buildParam trims in data only; buiguid is the
        // one value sent.
        final Type type = new TypeToken<HuxingData>() {
        }.getType();
        excuteHttpPost(msg, "getHxByBldGUID ", type, buildParam("getHxByBldGUID ", buiguid));
    }

    /**
     * 房源控况 具体详细房源信息getRoomOnBld
     *
     * @param buiguid
     * @param roomguid
     */
    public static void getRoomOnBld(Message msg, String buiguid, String roomguid) {
        // Sends building guid, room guid and the raw stored ATTRIBUTE value as the third position,
        // instead of switching endpoints like the calls above.
        final Type type = new TypeToken<FYXKAllInfo>() {
        }.getType();
        excuteHttpPost(msg, "getRoomOnBld", type, buildParam("getRoomOnBld", buiguid, roomguid, PreferencesUtils.getString("ATTRIBUTE")));
    }

    /**
     * 公寓动态- 获取 事业部-项目名称列表
     *
     * @param msg
     */
    public static void getComProTListByUID(Message msg) {
        // Posts getComProTListByUID and parses TeamSelectDataEntity items.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<TeamSelectDataEntity>>>() {
        }.getType();
        excuteHttpPost(msg, "getComProTListByUID", type, buildParam("getComProTListByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 住宅动态- 获取 事业部-项目名称列表
     *
     * @param msg
     */
    public static void getComProTList(Message msg) {
        // Same function and value as getComProTListByUID, but parsed as AchieveWheelBean.
        final Type type = new TypeToken<AchieveWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getComProTListByUID", type, buildParam("getComProTListByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 业绩获取 事业部-项目列表
     *
     * @param msg
     */
    public static void getCompanyProjectListByUID(Message msg) {
        // Company-project list for the stored user, parsed as AchieveWheelBean.
        final Type type = new TypeToken<AchieveWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getCompanyProjectListByUID", type, buildParam("getCompanyProjectListByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * pk获取 活动项目列表
     *
     * @param msg
     */
    public static void getPKActivityList(Message msg, String... params) {
        // Activity list from params, parsed as ActWheelBean.
        final Type type = new TypeToken<ActWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getPKActivityList", type, buildParam("getPKActivityList", params));
    }

    /**
     * 我的pk获取 活动项目列表
     *
     * @param msg
     */
    public static void getActivityListByUID(Message msg) {
        // Activities of the stored user, parsed as ActWheelBean.
        final Type type = new TypeToken<ActWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getActivityListByUID", type, buildParam("getActivityListByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 我的pk获取 活动项目列表 om
     *
     * @param msg
     */
    public static void getOMActivityListByUID(Message msg) {
        // Variant of getActivityListByUID with the same value and reply type, posting
        // getOMActivityListByUID.
        final Type type = new TypeToken<ActWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getOMActivityListByUID", type, buildParam("getOMActivityListByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 修改密码
     */
    public static void ResetPassword2(Message msg, String... params) {
        // Password change values come from params; BaseEntity reply.
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "ResetPassword2", type, buildParam("ResetPassword2", params));
    }

    /**
     * 添加订单跟进
     */
    public static void AddOrderManageGj(Message msg, String... params) {
        // Adds an order follow-up from params; the reply is parsed as ActWheelBean.
        final Type type = new TypeToken<ActWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "AddOrderManageGj", type, buildParam("AddOrderManageGj", params));
    }

    /**
     * 汇报新增--获取开盘摘要
     *
     * @param msg
     */
    public static void getKaiPanAbstract(Message msg, String... params) {
        // Opening summary from params, parsed as SummaryDataBean.
        final Type type = new TypeToken<SummaryDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getKaiPanAbstract", type, buildParam("getKaiPanAbstract", params));
    }

    /**
     * 客户活跃获取
     *
     * @param msg
     */
    public static void getCstomerActiveList(Message msg, String... params) {
        // Customer activity from params, parsed as CustomerActiveBean.
        final Type type = new TypeToken<CustomerActiveBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstomerActiveList", type, buildParam("getCstomerActiveList", params));
    }

    /**
     * 订单
     */
    public static void getOrderManageList(Message msg, String... params) {
        // Order list from params, parsed as SignOrderBean.
        final Type type = new TypeToken<SignOrderBean>() {
        }.getType();
        excuteHttpPost(msg, "getOrderManageList", type, buildParam("getOrderManageList", params));
    }

    /**
     * 获取挖宝客户活跃列表
     *
     * @param msg
     */
    public static void getWBCstomerActiveList(Message msg, String... params) {
        // Activity list from params, parsed as CustomerMonBean.
        final Type type = new TypeToken<CustomerMonBean>() {
        }.getType();
        excuteHttpPost(msg, "getWBCstomerActiveList", type, buildParam("getWBCstomerActiveList", params));
    }

    /**
     * 获取组织列表
     */
    public static void getOrganizationList(Message msg) {
        // No values: buildParam with an empty list writes data:'', so the post is
        // {fucid:'getOrganizationList',data:''}.
        final Type type = new TypeToken<TeamOrgBean>() {
        }.getType();
        excuteHttpPost(msg, "getOrganizationList", type, buildParam("getOrganizationList"));
    }

    /**
     * 获取楼盘-楼栋树结构
     */
    public static void getBldInfoTreeListByUID(Message msg, String... params) {
        // Tree of projects and buildings from params, parsed as FilterBean.
        final Type type = new TypeToken<FilterBean>() {
        }.getType();
        excuteHttpPost(msg, "getBldInfoTreeListByUID", type, buildParam("getBldInfoTreeListByUID", params));
    }

    /**
     * 获取公司层级 售楼部列表
     */
    public static void getFgsOrgListByUID(Message msg) {
        // Sales office list for the stored user, parsed as FilterBean.
        final Type type = new TypeToken<FilterBean>() {
        }.getType();
        excuteHttpPost(msg, "getFgsOrgListByUID", type, buildParam("getFgsOrgListByUID", PreferencesUtils.getString("brarefenUserid")));
    }
    /**
     * 销控新增——  楼盘 楼栋  楼层 房间 状态  通过楼栋
     */

    public static void getHouseSaleValues(Message msg, String... params) {
        // Sale values per building from params, parsed as Saleable.
        final Type type = new TypeToken<Saleable>() {
        }.getType();
        excuteHttpPost(msg, "getHouseSaleValues", type, buildParam("getHouseSaleValues", params));
    }

    /**
     * 销控新增——  楼盘 楼栋  楼层 房间 状态  通过房间
     */

    public static void getHouseSaleValues_room(Message msg, String... params) {
        // Room-level variant with the same Saleable reply.
        final Type type = new TypeToken<Saleable>() {
        }.getType();
        excuteHttpPost(msg, "getHouseSaleValues_room", type, buildParam("getHouseSaleValues_room", params));
    }

    /**
     * 获取楼盘列表
     */
    public static void getProListByUID(Message msg, String... params) {
        // Project list from params, parsed as FilterBean.
        final Type type = new TypeToken<FilterBean>() {
        }.getType();
        excuteHttpPost(msg, "getProListByUID", type, buildParam("getProListByUID", params));
    }

    /**
     * 获取楼盘列表 销控
     */
    public static void getSaleProListByUID(Message msg, String... params) {
        // Sale project list from params, same FilterBean reply.
        final Type type = new TypeToken<FilterBean>() {
        }.getType();
        excuteHttpPost(msg, "getSaleProListByUID", type, buildParam("getSaleProListByUID", params));
    }

    /**
     * 根据房号获取价格面积等
     */
    public static void getRoomPriceInfo(Message msg, String... params) {
        // Price and area for a room from params, parsed as HousePriceBean.
        final Type type = new TypeToken<HousePriceBean>() {
        }.getType();
        excuteHttpPost(msg, "getRoomPriceInfo", type, buildParam("getRoomPriceInfo", params));
    }

    /**
     * 下户型
     */
    public static void getRoomByBldGUID(Message msg, String... params) {
        // Rooms by building guid from params, parsed as FYXKAllInfo like getRoomOnBld.
        final Type type = new TypeToken<FYXKAllInfo>() {
        }.getType();
        excuteHttpPost(msg, "getRoomByBldGUID", type, buildParam("getRoomByBldGUID", params));
    }

    /**
     * 搜索根据房号等
     */
    public static void getRoomListBySear(Message msg, String... params) {
        // Room search from params, parsed as HouseSearchBean.
        final Type type = new TypeToken<HouseSearchBean>() {
        }.getType();
        excuteHttpPost(msg, "getRoomListBySear", type, buildParam("getRoomListBySear", params));
    }

    /**
     * 根据房间ID 获取最底部的 Message
     */
    public static void getRoomBaseInfo(Message msg, String roomid) {
        // Only roomid is sent; the reply is RoomInfoBean. The four room calls below take the same
        // single value with different reply types.
        final Type type = new TypeToken<RoomInfoBean>() {
        }.getType();
        excuteHttpPost(msg, "getRoomBaseInfo", type, buildParam("getRoomBaseInfo", roomid));
    }

    /**
     * 根据房间ID 获取最底下 销售进度--- 购房信息
     */
    public static void getRoomSaleProcess(Message msg, String roomid) {
        // roomid alone; the reply is SaleProcessBean.
        final Type type = new TypeToken<SaleProcessBean>() {
        }.getType();
        excuteHttpPost(msg, "getRoomSaleProcess", type, buildParam("getRoomSaleProcess", roomid));
    }

    /**
     * 根据房间ID 获取最底下 成交客户 --- 购房走访
     */
    public static void getCstListByRoom(Message msg, String roomid) {
        // roomid alone; the reply is HouseHistoryDataBean.
        final Type type = new TypeToken<HouseHistoryDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstListByRoom", type, buildParam("getCstListByRoom", roomid));
    }

    /**
     * 根据房间ID 获取最底下 在途款
     */
    public static void getRoomWarnOver(Message msg, String roomid) {
        // roomid alone; the reply is HouseWarnDataBean.
        final Type type = new TypeToken<HouseWarnDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getRoomWarnOver", type, buildParam("getRoomWarnOver", roomid));
    }

    /**
     * 根据房间ID 获取最底下 收款记录FundInforecord
     */
    public static void getRoomPayInfo(Message msg, String roomid) {
        // roomid alone; the reply is HousePayInfoDataBean.
        final Type type = new TypeToken<HousePayInfoDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getRoomPayInfo", type, buildParam("getRoomPayInfo", roomid));
    }

    /**
     * 找驻场 延期申请详细
     */
    public static void getCstOppRoomInfoByPR(Message msg, String... params) {
        // Delay detail from params, parsed as DelayDetailBean.
        final Type type1 = new TypeToken<DelayDetailBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppRoomInfoByPR", type1, buildParam("getCstOppRoomInfoByPR", params));

    }

    /**
     * 获取客户列表
     */
    public static void getCstOppInfoByPICOID(Message msg, String... params) {
        // Customer list from params; getCstOppListBySear parses the same CustomerListDataBean.
        final Type type1 = new TypeToken<CustomerListDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppInfoByPICOID", type1, buildParam("getCstOppInfoByPICOID", params));

    }

    /**
     * 找公司 获取所有在职用户列表
     */
    public static void getUserList(Message msg, String txt) {
        // Only the search text txt is sent; the reply is TeamApartmentBean.
        final Type type1 = new TypeToken<TeamApartmentBean>() {
        }.getType();
        excuteHttpPost(msg, "getUserList", type1, buildParam("getUserList", txt));

    }

    /**
     * 获取用户信息
     */
    public static void getUserInfoByID(Message msg, String guid) {
        // User info for guid, parsed as ManagerUserInfoBean, without the stored user id.
        final Type type1 = new TypeToken<ManagerUserInfoBean>() {
        }.getType();
        excuteHttpPost(msg, "getUserInfoByID", type1, buildParam("getUserInfoByID", guid));

    }

    /**
     * 通过扫描二维码获取信息
     */
    public static void getQRCode(Message msg, String ticket) {
        // The scanned ticket follows the stored user id; the reply is QrScanResultBean.
        final Type type = new TypeToken<QrScanResultBean>() {
        }.getType();
        excuteHttpPost(msg, "getQRCode", type, buildParam("getQRCode", PreferencesUtils.getString("brarefenUserid"), ticket));
    }

    /**
     * 获取实际控制人的分公司列表
     */
    public static void getBranchCompanyList(Message msg, String mUserCode) {
        // Branch companies for mUserCode, parsed as TeamOrgBean, the same type getOrganizationList
        // uses.
        final Type mType = new TypeToken<TeamOrgBean>() {
        }.getType();
        excuteHttpPost(msg, "getBranchCompanyList", mType, buildParam("getBranchCompanyList", mUserCode));
    }

    /**
     * 获取公司详细信息
     */
    public static void getGroupInfoWithManager(Message msg, String... params) {
        // Company detail from params, parsed as CompanyDetailBean.
        final Type mType = new TypeToken<CompanyDetailBean>() {
        }.getType();
        excuteHttpPost(msg, "getGroupInfoWithManager", mType, buildParam("getGroupInfoWithManager", params));
    }

    /**
     * 获取实际团队层级团队列表
     */
    public static void getTeaminfoList(Message msg, String... params) {
        // Team list from params, parsed as TeamTeamBean.
        final Type mType = new TypeToken<TeamTeamBean>() {
        }.getType();
        excuteHttpPost(msg, "getTeaminfoList", mType, buildParam("getTeaminfoList", params));
    }

    /**
     * 根据经纪人获取组织列表
     */
    public static void getOrgListByAgentID(Message msg, String... params) {
        // Organizations for an agent from params, parsed as OrgListByAgent.
        final Type mType = new TypeToken<OrgListByAgent>() {
        }.getType();
        excuteHttpPost(msg, "getOrgListByAgentID", mType, buildParam("getOrgListByAgentID", params));
    }

    /**
     * 调整经纪人
     */
    public static void getAgentList(Message msg, String mCode) {
        // Agent list for mCode, parsed as DlsChangeBean.
        final Type mType = new TypeToken<DlsChangeBean>() {
        }.getType();
        excuteHttpPost(msg, "getAgentList", mType, buildParam("getAgentList", mCode));
    }

    /*
     * 房源动态   2 所有可售字段
     */
    public static void getSelectList(Message msg, String para, String ptype) {
        // para then ptype follow the user id; the reply is FYXKSelectList.
        final Type type = new TypeToken<FYXKSelectList>() {
        }.getType();
        excuteHttpPost(msg, "getSelectList", type, buildParam("getSelectList", PreferencesUtils.getString("brarefenUserid"), para, ptype));

    }

    /**
     * 市场快报- 获取市场快报新闻类型
     *
     * @param msg
     */
    public static void getMarketNewsType(Message msg) {
        // News types for the stored user, parsed as ZKKXNewsTypeWheelBean.
        final Type type = new TypeToken<ZKKXNewsTypeWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getMarketNewsType", type, buildParam("getMarketNewsType", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 市场快报- 获取市场快报新闻片区
     *
     * @param msg
     */
    public static void getMarketRegionList(Message msg) {
        // News regions for the stored user, parsed as ZKKXRegionWheelBean.
        final Type type = new TypeToken<ZKKXRegionWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getMarketRegionList", type, buildParam("getMarketRegionList", PreferencesUtils.getString("brarefenUserid")));
    }
    /**
     * 查看预警
     *
     * @param msg
     */
    public static void getYJComProTListByUID(Message msg) {
        // Warning projects for the stored user, parsed as AchieveWheelBean.
        final Type type = new TypeToken<AchieveWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getYJComProTListByUID", type, buildParam("getYJComProTListByUID", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * Detail list for the stored user, parsed as OrgNewStyleBean.
     */
    public static void getYJComProTDetailListByUID(Message msg) {
        final Type type = new TypeToken<OrgNewStyleBean>() {
        }.getType();
        excuteHttpPost(msg, "getYJComProTDetailListByUID", type, buildParam("getYJComProTDetailListByUID", PreferencesUtils.getString("brarefenUserid")));

    }

    /**
     * 获取业态列表
     *
     * @param msg
     */
    public static void getBProductTypeList(Message msg) {
        // Product types for the stored user, parsed as YeTaiBean.
        final Type type = new TypeToken<YeTaiBean>() {
        }.getType();
        excuteHttpPost(msg, "getBProductTypeList", type, buildParam("getBProductTypeList", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 市场总成交 开发商 经纪人 代理商 获取图表数据，第一个参数决定返回类型
     *
     * @param msg
     */
    public static void getMarktingAmount(Message msg, String... type) {
        // Starts null and is set only for the three known selector values.
        Type type1 = null;
        // type[0] picks the model: "1" AmountKfsBean, "2" AmountDlsBean, "3" DlsChartBean. The
        // array must hold at least one value or reading type[0] throws
        // ArrayIndexOutOfBoundsException, and a null first value throws NullPointerException.
        if (type[0].equals("1")) {
            type1 = new TypeToken<AmountKfsBean>() {
            }.getType();
        } else if (type[0].equals("2")) {
            type1 = new TypeToken<AmountDlsBean>() {
            }.getType();
        } else if (type[0].equals("3")) {
            type1 = new TypeToken<DlsChartBean>() {
            }.getType();
        }
        // The whole array, selector included, is sent, so ("1","P") gives data '1,P'. Any selector
        // other than the three leaves type1 null when it is passed on.
        excuteHttpPost(msg, "getUserSumGroup", type1, buildParam("getUserSumGroup", type));
    }

    /**
     * 市场总成交 开发商    点开代理 根据代理商Guid 获取开发商数据
     *
     * @param msg
     */
    public static void getUserSumChildGroup(Message msg, String... type) {
        // All values go to getUserSumChildGroup, and the reply is always parsed as AmountDlsBean.
        Type type1 = new TypeToken<AmountDlsBean>() {
        }.getType();
        excuteHttpPost(msg, "getUserSumChildGroup", type1, buildParam("getUserSumChildGroup", type));
    }

    /**
     * 预警查看 （预警趋势）
     *
     * @param msg
     */
    public static void getYJComProTListByUID2(Message msg) {
        // Trend variant of getYJComProTListByUID, user id only, same AchieveWheelBean reply.
        final Type type = new TypeToken<AchieveWheelBean>() {
        }.getType();
        excuteHttpPost(msg, "getYJComProTListByUID2", type, buildParam("getYJComProTListByUID2", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 自然到访报备备注规则
     *
     * @param msg
     */
    public static void protectionRuleReport(Message msg, String... params) {
        // Rule data from params, parsed as ClientPoolDataBean.
        final Type type = new TypeToken<ClientPoolDataBean>() {
        }.getType();
        excuteHttpPost(msg, "protectionRuleReport", type, buildParam("protectionRuleReport", params));
    }

    /**
     * 获取业绩数据报表
     *
     * @param msg
     */
    public static void getYJDataReportNew(Message msg, String... params) {
        // Report from params, parsed as AchieveDataBean, the type getYJDataReportByPID also uses.
        final Type type = new TypeToken<AchieveDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getYJDataReportNew", type, buildParam("getYJDataReportNew", params));
    }

    /**
     * 根据楼盘获取业绩数据报表
     *
     * @param msg
     */
    public static void getYJDataReportByPID(Message msg, String... params) {
        // Report by project from params, same AchieveDataBean reply.
        final Type type = new TypeToken<AchieveDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getYJDataReportByPID", type, buildParam("getYJDataReportByPID", params));
    }

    /**
     * 获取新样式业绩数据报表
     *
     * @param msg
     */
    public static void getYJDataNewReportByID(Message msg, String... params) {
        // New-style report from params, parsed as AchieveDataBeanNewStyle.
        final Type type = new TypeToken<AchieveDataBeanNewStyle>() {
        }.getType();
        excuteHttpPost(msg, "getYJDataNewReportByID", type, buildParam("getYJDataNewReportByID", params));
    }

    /**
     * 获取团队业绩数据报表
     *
     * @param msg
     */

    public static void getTeamYJDataReportByPID(Message msg, String... params) {

        // Team report from params, parsed as TeamAchiBean.
        final Type type = new TypeToken<TeamAchiBean>() {
        }.getType();

        excuteHttpPost(msg, "getTeamYJDataReportByPID", type, buildParam("getTeamYJDataReportByPID", params));

    }

    /**
     * 获取待办列表
     *
     * @param msg
     */
    public static void getToDoList_New(Message msg, String... params) {
        // To-do list from params, parsed as NewTodoBean.
        final Type type = new TypeToken<NewTodoBean>() {
        }.getType();
        excuteHttpPost(msg, "getToDoList_New", type, buildParam("getToDoList_New", params));
    }

    /**
     * 家园长 统计中当前角色包含
     *
     * @param msg
     */
    public static void getEntityList(Message msg) {
        // No values, so data is ''; the reply is FilterBean.
        final Type type = new TypeToken<FilterBean>() {
        }.getType();
        excuteHttpPost(msg, "getEntityList", type, buildParam("getEntityList"));
    }

    /**
     * 待办明细
     *
     * @param msg
     */
    public static void getToDoDetailPage(Message msg, String... params) {
        // Detail page from params, parsed as WebBean.
        final Type type = new TypeToken<WebBean>() {
        }.getType();
        excuteHttpPost(msg, "getToDoDetailPage", type, buildParam("getToDoDetailPage", params));
    }

    /**
     * 通知消息 数量
     */
    public static void getNoticeNumsAndTop3List(Message msg) {
        // Counts and top entries for the stored user, parsed as NoticeMsgBean.
        final Type type = new TypeToken<NoticeMsgBean>() {
        }.getType();
        excuteHttpPost(msg, "getNoticeNumsAndTop3List", type, buildParam("getNoticeNumsAndTop3List", PreferencesUtils.getString("brarefenUserid")));
    }

    /**
     * 根据规则获取客户保护期限
     */
    public static void getExpireCustomerInfo(Message msg, String... params) {
        // Protection period data from params, parsed as CustomerManagerDataBean.
        final Type type = new TypeToken<CustomerManagerDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getExpireCustomerInfo", type, buildParam("getExpireCustomerInfo", params));
    }

    /**
     * 认购单 A转B 确认
     *
     * @param msg
     */
    public static void ConfirmDistributionB(Message msg, String... params) {

        // Confirmation from params; plain BaseEntity reply, as with ConfirmDistributionA and
        // AbandonDistributionA.
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "ConfirmDistributionB", type, buildParam("ConfirmDistributionB", params));

    }

    /**
     * 获取公司内部离职人姓名和ID
     */
    public static void getSalesmanInfo(Message msg, String... params) {
        // Salesman info from params, parsed as ManagerPartBDataBean.
        final Type type1 = new TypeToken<ManagerPartBDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getSalesmanInfo", type1, buildParam("getSalesmanInfo", params));
    }

    /**
     * A转B获取离职人姓名
     */
    public static void getAutoDistribInfo(Message msg, String ProtctionUserCode) {
        // Only ProtctionUserCode is sent; the reply is ManagerPartADataBean.
        final Type type1 = new TypeToken<ManagerPartADataBean>() {
        }.getType();
        excuteHttpPost(msg, "getAutoDistribInfo", type1, buildParam("getAutoDistribInfo", ProtctionUserCode));
    }

    /**
     * 认购单 B转A 确认
     *
     * @param msg
     */
    public static void ConfirmDistributionA(Message msg, String... params) {

        // Confirmation from params; BaseEntity reply, so ret alone decides success.
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "ConfirmDistributionA", type, buildParam("ConfirmDistributionA", params));

    }

    /**
     * 认购单 驻场客户与规则客户未选择直接提交
     *
     * @param msg
     */
    public static void AbandonDistributionA(Message msg, String... params) {

        // Abandon action from params; BaseEntity reply.
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "AbandonDistributionA", type, buildParam("AbandonDistributionA", params));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param OppCode    商机guid
     */
    public static void getCstOppBaseInfo(Message msg, String OppCode) {
        // User id then OppCode; the reply is CustomerQueryResBean. The ten calls below share this
        // two-value shape and differ only in function id and the numbered reply bean.
        final Type type1 = new TypeToken<CustomerQueryResBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppBaseInfo", type1, buildParam("getCstOppBaseInfo", PreferencesUtils.getString("brarefenUserid"), OppCode));
    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param ClueId 线索guid
     */
    public static void getCstOppSaleClueInfo(Message msg, String ClueId) {
        // ClueId follows the user id; the reply is CustomerQueryRes1Bean.
        final Type type1 = new TypeToken<CustomerQueryRes1Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppSaleClueInfo", type1, buildParam("getCstOppSaleClueInfo", PreferencesUtils.getString("brarefenUserid"), ClueId));
    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param ClueId 首访guid
     */
    public static void getCstOppFirstVisitInfo(Message msg, String ClueId) {
        // The parameter is named ClueId here too; the reply is CustomerQueryRes2Bean.
        final Type type1 = new TypeToken<CustomerQueryRes2Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppFirstVisitInfo", type1, buildParam("getCstOppFirstVisitInfo", PreferencesUtils.getString("brarefenUserid"), ClueId));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param OrderCode 交易信息guid
     */
    public static void getCstOppOrderInfo(Message msg, String OrderCode) {
        // OrderCode follows the user id; the reply is CustomerQueryRes3Bean.
        final Type type1 = new TypeToken<CustomerQueryRes3Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppOrderInfo", type1, buildParam("getCstOppOrderInfo", PreferencesUtils.getString("brarefenUserid"), OrderCode));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param ContractCode 到访保护id
     */
    public static void getCstOppContractInfo(Message msg, String ContractCode) {
        // ContractCode follows the user id; the reply is CustomerQueryRes4Bean.
        final Type type1 = new TypeToken<CustomerQueryRes4Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppContractInfo", type1, buildParam("getCstOppContractInfo", PreferencesUtils.getString("brarefenUserid"), ContractCode));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param OC_Code 问题ID
     */
    public static void getCstOppCstQuestionInfo(Message msg, String OC_Code) {
        // OC_Code follows the user id; the reply is CustomerQueryRes5Bean.
        final Type type1 = new TypeToken<CustomerQueryRes5Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppCstQuestionInfo", type1, buildParam("getCstOppCstQuestionInfo", PreferencesUtils.getString("brarefenUserid"), OC_Code));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param ZQCode 转组code
     */
    public static void getCstOppZQInfo(Message msg, String ZQCode) {
        // ZQCode follows the user id; the reply is CustomerQueryRes6Bean.
        final Type type1 = new TypeToken<CustomerQueryRes6Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppZQInfo", type1, buildParam("getCstOppZQInfo", PreferencesUtils.getString("brarefenUserid"), ZQCode));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param PICICO 商机guid
     */
    public static void getCstOppFollowUpInfo(Message msg, String PICICO) {
        // PICICO follows the user id; the reply is CustomerQueryRes7Bean.
        final Type type1 = new TypeToken<CustomerQueryRes7Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppFollowUpInfo", type1, buildParam("getCstOppFollowUpInfo", PreferencesUtils.getString("brarefenUserid"), PICICO));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param RoomNO  看房清房码
     */
    public static void getCstOppOCRoomInfo(Message msg, String RoomNO) {
        // RoomNO follows the user id; the reply is CustomerQueryRes8Bean.
        final Type type1 = new TypeToken<CustomerQueryRes8Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppOCRoomInfo", type1, buildParam("getCstOppOCRoomInfo", PreferencesUtils.getString("brarefenUserid"), RoomNO));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param ChangeCode 分配code
     */
    public static void getCstOppAssignDetailInfo(Message msg, String ChangeCode) {
        // ChangeCode follows the user id; the reply is CustomerQueryRes9Bean.
        final Type type1 = new TypeToken<CustomerQueryRes9Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppAssignDetailInfo", type1, buildParam("getCstOppAssignDetailInfo", PreferencesUtils.getString("brarefenUserid"), ChangeCode));

    }

    /**
     * 客户资料获取
     *
     * @param msg
     * @param CustomCode 客户code
     */
    public static void getCstOppNewestInfo(Message msg, String CustomCode) {
        // CustomCode follows the user id; the reply is CustomerQueryRes10Bean.
        final Type type1 = new TypeToken<CustomerQueryRes10Bean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppNewestInfo", type1, buildParam("getCstOppNewestInfo", PreferencesUtils.getString("brarefenUserid"), CustomCode));
    }

    /**
     * 按条件检索客户列表
     *
     * @param msg               Messaage
     */
    public static void getCstOppListBySear(Message msg, String... params) {
        // Search from params, parsed as CustomerListDataBean.
        final Type type1 = new TypeToken<CustomerListDataBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppListBySear", type1, buildParam("getCstOppListBySear", params));
    }

    /**
     * 获取登录日志
     *
     * @param msg         Messaage
     */
    public static void getLoginLogList(Message msg, String... params) {
        // Login history from params, parsed as LoginHistoryRecordBean.
        final Type type1 = new TypeToken<LoginHistoryRecordBean>() {
        }.getType();
        excuteHttpPost(msg, "getLoginLogList", type1, buildParam("getLoginLogList", params));
    }

    /**
     * 保存拨号记录
     *
     * @param msg      Messaage
     */
    public static void SetPhoneCall(Message msg, String... params) {
        // Records a call from params; BaseEntity reply.
        final Type type1 = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SetPhoneCall", type1, buildParam("SetPhoneCall", params));
    }

    /**
     * 发短信
     *
     * @param msg         Messaage
     */
    public static void sentCstMessage(Message msg, String... params) {
        // Sends a message request built from params; BaseEntity reply.
        final Type type1 = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "sentCstMessage", type1, buildParam("sentCstMessage", params));
    }

    /**
     * 检测电话号码是否相同
     *
     * @param msg      Messaage
     */
    public static void CheckCstMobile(Message msg, String... params) {
        // Mobile check from params; the BaseEntity ret decides the outcome.
        final Type type1 = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "CheckCstMobile", type1, buildParam("CheckCstMobile", params));
    }

    /**
     * 获取新的联系方式
     *
     * @param msg    Messaage
     */
    public static void getNewestInfo(Message msg, String... params) {
        // Newest contact data from params, parsed as UpdateSignBean.
        final Type type1 = new TypeToken<UpdateSignBean>() {
        }.getType();
        excuteHttpPost(msg, "getNewestInfo", type1, buildParam("getNewestInfo", params));
    }

    /**
     * 修改新的联系方式
     *
     * @param msg      Messaage
     */
    public static void ModifyNewestInfo(Message msg, String... params) {
        // Saves contact changes from params; BaseEntity reply.
        final Type type1 = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "ModifyNewestInfo", type1, buildParam("ModifyNewestInfo", params));
    }
    /**
     * 保存通话结果
     *
     * @param msg      Messaage
     */
    public static void SetPhoneCallResult(Message msg, String... params) {
        // Saves a call result from params; BaseEntity reply.
        final Type type1 = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "SetPhoneCallResult", type1, buildParam("SetPhoneCallResult", params));
    }

    /**
     * 获取全部通话记录
     *
     * @param msg      Messaage
     */
    public static void getCstOppNewestLogInfo(Message msg, String... params) {
        // Call log from params, parsed as QueryMoreInfoBean.
        final Type type1 = new TypeToken<QueryMoreInfoBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstOppNewestLogInfo", type1, buildParam("getCstOppNewestLogInfo", params));
    }

    /**
     * 获取置业顾问联系方式
     *
     * @param msg      Messaage
     */
    public static void getCstContactInfo(Message msg, String... params) {
        // Contact info from params, parsed as PositiveSignBean.
        final Type type1 = new TypeToken<PositiveSignBean>() {
        }.getType();
        excuteHttpPost(msg, "getCstContactInfo", type1, buildParam("getCstContactInfo", params));
    }

    /**
     * 模块日志
     *
     * @param msg
     */
    public static void ModuleLog(Message msg, String... params) {

        // Module log entry from params; BaseEntity reply.
        final Type type = new TypeToken<BaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "ModuleLog", type, buildParam("ModuleLog", params));

    }

    /**
     * 获取卡片信息
     *
     * @param msg               Messaage
     */
    public static void getBookingInfo(Message msg, String... params) {
        // Card info from params, parsed as CardListBean, the type also used by the card count
        // calls below.
        final Type type1 = new TypeToken<CardListBean>() {
        }.getType();
        excuteHttpPost(msg, "getBookingInfo", type1, buildParam("getBookingInfo", params));
    }

    /**
     * 获取卡片类型值
     *
     * @param msg               Messaage
     */
    public static void getBuBookingCount(Message msg, String... params) {
        // Card type counts from params, parsed as CardListBean.
        final Type type1 = new TypeToken<CardListBean>() {
        }.getType();
        excuteHttpPost(msg, "getBuBookingCount", type1, buildParam("getBuBookingCount", params));
    }

    /**
     * 获取楼盘列表
     *
     * @param msg               Messaage
     */
    public static void getProBookingInfo(Message msg, String... params) {
        // Project list for cards from params, parsed as ProjectListBean.
        final Type type1 = new TypeToken<ProjectListBean>() {
        }.getType();
        excuteHttpPost(msg, "getProBookingInfo", type1, buildParam("getProBookingInfo", params));
    }

    /**
     * 获取团队卡片数量
     *
     * @param msg               Messaage
     */
    public static void getTeamBookingCount(Message msg, String... params) {
        // Team card counts from params, parsed as CardListBean.
        final Type type1 = new TypeToken<CardListBean>() {
        }.getType();
        excuteHttpPost(msg, "getTeamBookingCount", type1, buildParam("getTeamBookingCount", params));
    }

    /**
     * 获取客户卡片数量
     *
     * @param msg               Messaage
     */
    public static void getCusBookingCount(Message msg, String... params) {
        // Customer card counts from params, parsed as CardListBean.
        final Type type1 = new TypeToken<CardListBean>() {
        }.getType();
        excuteHttpPost(msg, "getCusBookingCount", type1, buildParam("getCusBookingCount", params));
    }

    /**
     * 获取项目全部状态
     *
     * @param msg               Messaage
     */
    public static void getStatusSelectList(Message msg, String... params) {
        // Status options from params, parsed as SelectListBean.
        final Type type1 = new TypeToken<SelectListBean>() {
        }.getType();
        excuteHttpPost(msg, "getStatusSelectList", type1, buildParam("getStatusSelectList", params));
    }
    /**
     * 团队信息列表
     *
     * @param msg               Messaage
     * @param nguid                 团队列表
     */
    public static void getTeamGroupInfo(Message msg, String nguid, String OppAllCount) {
        // nguid then OppAllCount follow the user id; the reply is XiaoshouBaseEntity.
        final Type type1 = new TypeToken<XiaoshouBaseEntity>() {
        }.getType();
        excuteHttpPost(msg, "getTeamGroupInfo", type1, buildParam("getTeamGroupInfo", PreferencesUtils.getString("brarefenUserid"),nguid,OppAllCount));
    }
    /**
     * 获取置业顾问信息
     *
     * @param msg               Messaage
     */
    public static void getTeamJobsUserList(Message msg, String... params) {
        // Adviser list from params, parsed as BaseKFSEntity.
        final Type type1 = new TypeToken<BaseKFSEntity>() {
        }.getType();
        excuteHttpPost(msg, "getTeamJobsUserList", type1, buildParam("getTeamJobsUserList", params));
    }
    /**
     * 获取项目树结构（全部）
     *
     * @param msg               Messaage
     */
    public static void getHomeTrendsList(Message msg, String projectShortName, String sec, String
            pr, String aptCode) {
        // Posts getHouseSaleTreeList with five values: user id, projectShortName, sec, pr,
        // aptCode.
        final Type type1 = new TypeToken<FYDTList>() {
        }.getType();
        excuteHttpPost(msg, "getHouseSaleTreeList", type1, buildParam("getHouseSaleTreeList", PreferencesUtils.getString("brarefenUserid"), projectShortName, sec, pr, aptCode));
    }
    /**
     * 获取所有楼栋列表
     *
     * @param msg               Messaage
     */
    public static void getSelectList_p(Message msg, String sec, String pr, String
            project) {
        // Parsed as FYXKSelectList, like getSelectList, which posts the same function.
        final Type type1 = new TypeToken<FYXKSelectList>() {
        }.getType();
        // The wire order is user id, sec, project, pr, which differs from the parameter order sec,
        // pr, project.
        excuteHttpPost(msg, "getSelectList", type1, buildParam("getSelectList", PreferencesUtils.getString("brarefenUserid"), sec, project, pr));
    }
    /**
     * 获取楼层信息
     *
     * @param msg               Messaage
     * @param buiguid 楼栋guid
     * @param type 类型
     */
    public static void getHouseInfo(Message msg, String buiguid, String type) {
        // buiguid then type, with no user id; the reply is FYXKRoomInfo.
        final Type type1 = new TypeToken<FYXKRoomInfo>() {
        }.getType();
        excuteHttpPost(msg, "getHouseInfo", type1, buildParam("getHouseInfo", buiguid, type));
    }
    /**
     * 通过代理
     *
     * @param msg               Messaage
     * @param buiguid 楼盘guid
     * @param type 类型
     */
    public static void getHouseInfoDJ(Message msg, String buiguid, String type) {
        // Same two values as getHouseInfo but posts getHouseInfoDJ.
        final Type type1 = new TypeToken<FYXKRoomInfo>() {
        }.getType();
        excuteHttpPost(msg, "getHouseInfoDJ", type1, buildParam("getHouseInfoDJ", buiguid, type));
    }
    /**
     *获取所有业态
     *
     * @param msg               Messaage
     */
    public static void getBProductType(Message msg) {
        // The function id ends with a space that buildParam trims in data; no values, so data is
        // ''.
        final Type type = new TypeToken<BaseNetDataEntity<ArrayList<FYDTYeTai>>>() {
        }.getType();
        excuteHttpPost(msg, "getBProductType ", type, buildParam("getBProductType "));
    }
    /**
     * 管理后台-获取团队配置信息
     *
     * @param msg               Messaage
     * @param nGuid               nguid
     * @param mValue               名称字段
     */
    public static void getManageGroupInfo(Message msg, String nGuid, String mValue) {
        // nGuid then mValue follow the user id; the reply is TeamDataEntity.
        final Type type1 = new TypeToken<TeamDataEntity>() {
        }.getType();
        excuteHttpPost(msg, "getManageGroupInfo", type1, buildParam("getManageGroupInfo", PreferencesUtils.getString("brarefenUserid"),nGuid,mValue));
    }
    /**
     * post 方式  Json
     *
     * @param msg
     * @param tag
     * @param type
     * @param postData
     */
    private static void excuteHttpPost(Message msg, String tag, Type type, HashMap<String, String> postData) {
        // Every request goes by POST to Constant.BASEURL; only the tag, result type and form map
        // vary per call.
        excuteHttp(msg, tag, Request.Method.POST, type, Constant.BASEURL, postData);
    }

    /**
     * http 请求
     *
     * @param msg      消息
     * @param tag      请求标识
     * @param method   请求方法
     * @param type     返回数据类型
     * @param url      请求地址
     * @param postData post 参数
     */
    private static <T> void excuteHttp(final Message msg, final String tag, int method, final Type type,
                                       String url, final HashMap<String, String> postData) {
        // The URL is logged before the network check, so calls that end as REQUEST_NO_NETWORK
        // still leave a log line.
        L.v(TAG, tag, url);
        // only the parameter names are logged, the values may contain passwords
        L.v(TAG, tag, null == postData ? "null" : postData.keySet().toString());
        // With no network the handler receives a new Message with what REQUEST_NO_NETWORK carrying
        // the caller's arg1, arg2 and data, and the method returns; the caller's own Message is
        // then never sent.
        if (!CommonUtils.checkNetState(true)) {
            // msg must have a target Handler, as one from Handler.obtainMessage has; without one,
            // handler is null and sendMessage throws NullPointerException.
            Handler handler = msg.getTarget();
            Message message = new Message();
            message.what = REQUEST_NO_NETWORK;
            message.arg1 = msg.arg1;
            message.arg2 = msg.arg2;
            message.setData(msg.getData());
            handler.sendMessage(message);
            return;
        } else {
            // REQUEST_BEGIN is queued before the request is handed to RequestManager, so on this
            // handler it arrives ahead of the final result.
            Handler handler = msg.getTarget();
            Message message = new Message();
            message.what = REQUEST_BEGIN;
            message.arg1 = msg.arg1;
            message.arg2 = msg.arg2;
            message.setData(msg.getData());
            handler.sendMessage(message);
        }

        // The same target that received BEGIN later gets the final result.
        final Handler finalHandler = msg.getTarget();

        // The caller's Type tells JsonRequest what to parse the body into; the listener below
        // receives that object.
        final JsonRequest<T> jsonRequest = new JsonRequest<T>(type, method, url, finalHandler,
                new com.android.volley.Response.Listener<T>() {

                    @Override
                    public void onResponse(T response) {
                        // The whole parsed object is logged via toString, unlike the request
                        // parameters, which are logged by key only.
                        L.v(TAG, tag, response.toString());
                        L.v(TAG, tag, response instanceof BaseEntity);
                        int what;
                        // Only BaseEntity results are checked for ret; a reply parsed into any
                        // other type is reported as REQUEST_FAIL even when it parsed without
                        // error.
                        if (response instanceof BaseEntity) {
                            BaseEntity dataModel = (BaseEntity) response;

                            // Both "1" and "0" count as success; a null ret falls through to
                            // REQUEST_FAIL because the literal is on the left of equals.
                            if ("1".equals(dataModel.ret) || "0".equals(dataModel.ret)) {
                                what = REQUEST_SUCCESS;

                            } else if ("-2".equals(dataModel.ret)) {
                                // ret "-2" maps to REQUESTWO, so handlers can treat it apart from
                                // REQUEST_FAIL.
                                what = REQUESTWO;
                            } else if ("-5".equals(dataModel.ret)) {
                                // ret "-5" is reported as a failure and also opens LoginActivity
                                // from the application context with argument 0.
                                what = REQUEST_FAIL;
                                LoginActivity.start(App.getContext(), 0);
                            } else if ("1001".equals(dataModel.ret)) {
                                // ret "1001" fails without the log line that other unknown codes
                                // get.
                                what = REQUEST_FAIL;
                            } else {
                                L.v(tag, "onResponse", "REQUEST_FAIL");
                                what = REQUEST_FAIL;
                            }
                        } else {
                            // Replies not parsed into a BaseEntity have no ret to read, so they
                            // are always failures here.
                            what = REQUEST_FAIL;
                        }
                        // The caller's own Message carries the result, so what and obj overwrite
                        // anything the caller set while arg1, arg2 and data stay as the caller
                        // left them; each call needs its own Message because this instance is
                        // enqueued when the reply comes.
                        msg.obj = response;
                        msg.what = what;
                        finalHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse errors land here; the VolleyError itself becomes msg.obj with
                // what REQUEST_FAIL, so handlers must check the obj type before casting it.
                L.v(TAG, "onErrorResponse", error.getMessage());
                msg.obj = error;
                msg.what = REQUEST_FAIL;
                finalHandler.sendMessage(msg);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Supplies the map from buildParam as the request parameters; it is the same map
                // whose keys were logged above.
                return postData;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt each time this is called, reading the cookie from
                // preferences at that moment.
                Map<String, String> headers = new HashMap<>();
                // The cookieid header is added only when a non-empty cookie is stored; otherwise
                // only User-Agent is sent.
                if (!TextUtils.isEmpty(PreferencesUtils.getString("brarefenUserCookies"))) {
                    headers.put("cookieid", PreferencesUtils.getString("brarefenUserCookies"));
                }
                // User-Agent comes from the JVM property http.agent.
                headers.put("User-Agent", System.getProperty("http.agent"));
                return headers;
            }
        };

        // 30000 ms timeout, zero retries and backoff multiplier 1.0: each request is tried once
        // and waits up to 30 seconds, so Volley never resends a save by itself.
        RetryPolicy policy = new DefaultRetryPolicy(30000, 0, 1.0f);
        jsonRequest.setRetryPolicy(policy);
        // The tag given here is the method's request tag, any leading or trailing spaces included.
        RequestManager.addRequest(jsonRequest, tag);
    }

    /**
     * 请求字符串参数
     *
     * @param fucid
     * @param paras
     */
    private static HashMap<String, String> buildParam(String fucid, String... paras) {

        // Builds the fixed five-entry form map; only the data entry depends on the arguments.
        HashMap<String, String> param = new HashMap<String, String>();
        StringBuilder builder = new StringBuilder();
        // The values are wrapped in single quotes as one string, so ("getRoomInfo","P1") gives
        // data {fucid:'getRoomInfo',data:'P1'} and ("X","a","b") gives {fucid:'X',data:'a,b'}.
        builder.append("'");
        for (int i = 0; i < paras.length; i++) {
            // Null or empty values become "", written back into paras, so a caller's own array
            // passed as varargs is altered; "a", null, "c" is sent as 'a,,c'.
            if (TextUtils.isEmpty(paras[i])) {
                paras[i] = "";
            }
            // A comma follows every value except the last, so n values produce n-1 commas and zero
            // values leave the quotes empty, data:''.
            if (i != paras.length - 1) {
                builder.append(paras[i]).append(",");

            } else {
                builder.append(paras[i]);

            }
        }
        builder.append("'");
        // postType, handler, result and debug are the same for every request; only data changes.
        param.put("postType", "exec");
        param.put("handler", "ai_perm");
        // fucid is trimmed here, so a function id with surrounding spaces still names the plain
        // function in data, while the tag passed to excuteHttpPost keeps the spaces.
        String data = "{fucid:'" + fucid.trim() + "',data:" + builder.toString() + "}";

        param.put("data", data);
        param.put("result", "0");
        param.put("debug", "0");
        return param;
    }

}
