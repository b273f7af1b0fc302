/*
 * Splits the fusion layer into abstract channel calls (init, login, logout, exit, pay, role
 * reporting) and concrete calls to the fusion server. Each server call builds a string map and
 * goes through Post. Post drops null values, sorts the keys, adds appId and a sign made with
 * OpenKey, then posts to AddictionApi.DOMAIN_NAME plus the action path. Reply parses each answer
 * into code, msg and content, and code 0 with content counts as success. GetLogin stores the
 * fusion Uid that GetOrder later sends, so the login report has to finish before an order is
 * placed.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.util.Log;

import com.jh.control.SignUtils;
import com.jh.game.addiction.AddictionApi;
import com.jh.game.sdk.SdkConfig;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.http.CallBackString;
import com.jh.http.UrlHttpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fusion layer: the channel plug-in (FusionSDK) fills in the abstract calls; the fusion
 * server calls are made here, each signed with OpenKey.
 */
public abstract class FusionInterface {
    /**
     * Every Post from this class is given this activity; UrlHttpUtil uses it to deliver replies on
     * its UI thread.
     */
    public Activity activity;
    public String AppId;
    public String OpenKey;
    public String ProductNo;
    public String GameName;
    /** The fusion uid of the logged-in user, from the login report. */
    public String Uid;
    /**
     * Set from UserInfo.rolename each time a legacy report parses, just before SubmitExtraData()
     * runs.
     */
    public String roleName;
    /** Role data of the last legacy report (SubmitExtraData(String)). */
    public RoleData UserInfo = new RoleData();

    public abstract void Init();

    public abstract void Login();

    public abstract void Logout();

    public abstract void Exit();

    /**
     * Channel-side role report; SubmitExtraData(String) calls it after filling UserInfo and
     * roleName.
     */
    public abstract void SubmitExtraData();

    public abstract void SubmitUserInfo(String type, JHUserInfo info);

    public abstract void Pay(PayParams payParams);

    /**
     * Legacy role report: ext is the JSON that SDK.OldUserGameInfo checked.
     */
    public void SubmitExtraData(String ext) {
        // Only the JSONObject constructor can throw here, because the opt getters return 0 or ""
        // for missing keys. Invalid JSON therefore leaves UserInfo untouched and skips the channel
        // report. Example: {"zoneid":3} sets zoneid to 3, rolelevel to 0 and rolename to "".
        try {
            JSONObject json = new JSONObject(ext);
            UserInfo.zoneid = json.optInt("zoneid");
            UserInfo.zonename = json.optString("zonename");
            UserInfo.roleid = json.optString("roleid");
            UserInfo.rolename = json.optString("rolename");
            UserInfo.rolelevel = json.optInt("rolelevel");
            UserInfo.vip = json.optInt("vip");
            UserInfo.balancenum = json.optInt("balancenum");
            UserInfo.partyname = json.optString("partyname");
            UserInfo.type = json.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        roleName = UserInfo.rolename;
        SubmitExtraData();
    }

    /**
     * 设备激活
     */
    public void DeviceActivation(String action) {
        // SdkConfig.DeviceInfo must already have been filled by SdkConfig.Init; the reply is only
        // logged.
        Post(activity, action, SdkConfig.DeviceInfo, AppId, OpenKey, new LogReply("JH-Fusion-DeviceActive"));
    }

    /**
     * 角色信息上报
     */
    public void GetExtraData(HashMap<String, String> map, String action) {
        // The reply is only logged, so the caller never learns that a report was rejected.
        Post(activity, action, map, AppId, OpenKey, new LogReply("JH-Fusion-GameInfo"));
    }

    /**
     * 融合下单: the reply's content (orderNo, notifyUrl) goes to callBack.
     */
    public void GetOrder(JSONObject OrderData, String action, PayParams payParams, final PayCallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Uid stays null until GetLogin succeeds, and Post drops null values, so an order placed
        // earlier carries no uid.
        map.put("uid", Uid);
        map.put("openUserId", OrderData.optString("openUserId"));
        map.put("nickName", OrderData.optString("nickName"));
        map.put("simpleCode", OrderData.optString("simpleCode"));
        map.put("cpOrderId", payParams.getOrderID());
        map.put("productId", payParams.getProductId());
        map.put("productName", payParams.getProductName());
        map.put("productDesc", payParams.getProductDesc());
        // Price goes as a decimal string of fen, e.g. 600 gives "600".
        map.put("price", payParams.getPrice() + "");
        map.put("roleId", payParams.getRoleId());
        map.put("roleName", payParams.getRoleName());
        map.put("roleLevel", payParams.getRoleLevel() + "");
        map.put("serverId", payParams.getServerId());
        map.put("serverName", payParams.getServerName());
        Post(activity, action, map, AppId, OpenKey, new Reply() {
            @Override
            public void onResult(int code, String msg, JSONObject content) {
                Log.d("JH-Fusion-Order", code + "  " + msg);
                // Success needs both code 0 and a content object. A transport failure or a
                // non-JSON reply arrives as a non-zero code with null content and becomes
                // results(false, null).
                if (code == 0 && content != null) {
                    callBack.results(true, content);
                } else {
                    callBack.results(false, null);
                }
            }
        });
    }

    /**
     * 融合登录上报: the reply's uid is the user's fusion uid.
     */
    public void GetLogin(HashMap<String, String> map, String action) {
        Post(activity, action, map, AppId, OpenKey, new Reply() {
            @Override
            public void onResult(int code, String msg, JSONObject content) {
                Log.d("JH-Fusion-Login", code + "  " + msg);
                if (code == 0 && content != null) {
                    // Uid is stored before the success callback runs, so anything the callback
                    // starts, such as an order, already sees it.
                    Uid = content.optString("uid");
                    SDK.Get().LoginSuccessCallBack(Uid, content.optString("userName"));
                } else {
                    SDK.Get().LoginFailCallBack(code, msg);
                }
            }
        });
    }

    /**
     * POSTs params to the fusion server's action with appId and sign added. The sign is
     * SignUtils.getSign over the sorted key=value pairs, keyed by openKey; null values are left out.
     */
    public static void Post(Activity activity, String action, Map<String, String> params, String appId, String openKey, CallBackString callBack) {
        // TreeMap orders the keys, so the signed content is key-sorted whatever order the caller's
        // map had; null values are skipped here rather than sent as empty.
        TreeMap<String, String> request = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                request.put(entry.getKey(), entry.getValue());
            }
        }
        request.put("appId", appId);
        // appId is added before signing so the sign covers it, while sign is added afterwards and
        // never becomes part of its own input. The empty suffix appends nothing to the content
        // before it is signed.
        request.put("sign", SignUtils.getSign(SignUtils.mapToContent(request, true, ""), openKey));
        // The URL is the server root plus the action path, e.g. DOMAIN_NAME +
        // "/api/v3/union/order".
        UrlHttpUtil.post(activity, AddictionApi.DOMAIN_NAME + action, request, callBack);
    }

    /**
     * A fusion server reply: {"code":..,"msg":..,"content":{..}}. A failed request gives its code
     * and no content.
     */
    public abstract static class Reply extends CallBackString {
        public abstract void onResult(int code, String msg, JSONObject content);

        @Override
        public void onFailure(int code, String msg) {
            // A transport failure keeps its code, either an HTTP status or -1 from UrlHttpUtil,
            // and gets null content.
            onResult(code, msg, null);
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject json = new JSONObject(response);
                // A reply with no "code" gets -1 and so counts as a failure; content is null when
                // it is absent or is not an object.
                onResult(json.optInt("code", -1), json.optString("msg"), json.optJSONObject("content"));
            } catch (JSONException e) {
                // When the body is not JSON, the result is code -1 with the raw body as msg.
                onResult(-1, response, null);
            }
        }
    }

    /**
     * Reply that only writes code and msg to the log under the given tag.
     */
    private static class LogReply extends Reply {
        private final String tag;

        LogReply(String tag) {
            this.tag = tag;
        }

        @Override
        public void onResult(int code, String msg, JSONObject content) {
            Log.d(tag, code + "  " + msg);
        }
    }

    public interface PayCallBack {
        void results(boolean results, JSONObject jsonObject);
    }

    /**
     * Filled by SubmitExtraData(String); numbers start at 0 and strings at null until the first
     * report.
     */
    public static class RoleData {
        public int zoneid;
        public String zonename;
        public String roleid;
        public String rolename;
        public int rolelevel;
        public int vip;
        public int balancenum;
        public String partyname;
        public String type;
    }
}
