// Stand-in for the channel SDK (sign-in and billing), which can't be had here. There are no
// channel screens: login signs in the current account at once, buy answers unpaid unless a test
// sets paid, exit answers that the player confirmed. Answers come on the activity's UI thread.
package com.flamingo.sdk.access;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GPApiStandIn implements IGPApi {
    public static final GPApiStandIn INSTANCE = new GPApiStandIn();

    /** The current channel account; a test may set it. */
    public String accountName = "player";
    public String loginUin = "10001";
    /** What login and reLogin answer: 0 signs in; a test may set a failure code. */
    public int loginErrCode = 0;
    /** Unpaid unless a test's own call sets it. */
    public boolean paid = false;

    public int loginCount = 0;
    public final List<GPSDKGamePayment> payments = new ArrayList<GPSDKGamePayment>();
    public final List<Integer> uploadedTypes = new ArrayList<Integer>();
    public GPSDKPlayerInfo lastPlayerInfo;
    public IGPSDKInnerEventObserver observer;

    private Activity activity;

    @Override
    public void initSdk(final Activity activity, String appId, String appKey, final IGPSDKInitObsv obsv) {
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                obsv.onInitFinish(new GPSDKInitResult());
            }
        });
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        this.observer = observer;
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        loginCount++;
        answerLogin(activity, obsv);
    }

    @Override
    public void reLogin(Activity activity, IGPUserObsv obsv) {
        answerLogin(activity, obsv);
    }

    private void answerLogin(Activity activity, final IGPUserObsv obsv) {
        final GPUserResult result = new GPUserResult();
        result.mErrCode = loginErrCode;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                obsv.onFinish(result);
            }
        });
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public String getLoginUin() {
        return loginUin;
    }

    @Override
    public void buy(GPSDKGamePayment payment, final IGPPayObsv obsv) {
        payments.add(payment);
        final GPPayResult result = new GPPayResult();
        result.mErrCode = paid ? 0 : 1;
        payment.mCurrentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                obsv.onPayFinish(result);
            }
        });
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, final IGPUploadPlayerInfoObsv obsv) {
        uploadedTypes.add(playerInfo.mType);
        lastPlayerInfo = playerInfo;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                obsv.onUploadFinish(new GPUploadPlayerInfoResult());
            }
        });
    }

    @Override
    public void exit(final IGPExitObsv obsv) {
        final GPExitResult result = new GPExitResult();
        result.mResultCode = 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                obsv.onExitFinish(result);
            }
        });
    }
}
