/*
 * Connects the FN SDK adapter contract to YSDK: init, login, recharge, item purchase, server
 * checks for missing recharges, and lifecycle forwarding. Login starts with YSDK autoLogin or a
 * select dialog for QQ, WX or guest login, and ysdkUserListener passes results to the game only
 * after the game has called login. Recharge runs pay, then an order id from SsjjFNLogManager, then
 * doPay, then YSDKApi.recharge. The result returns through ysdkPayListener to doPaySucceed, which
 * keeps the order as a lost order until the notify URL confirms it. The activity field, the user,
 * the listeners and the pending order are instance state shared by these callbacks, so init must
 * run first.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNMsg;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNTempManager;
import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.core.entity.FNOauthData;
import com.lanvelor.fnsdk.core.entity.SsjjFNParameters;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯应用宝渠道适配器
 */
public class FNAdapterYYB extends SsjjFNAdapter {
	/**
	 * First activity accepted by init. If init later receives a different activity, that
	 * activity's intent goes to YSDK and the activity is finished instead of being initialized
	 * again.
	 */
	private static Activity mActivity = null;
	
	/**
	 * Activity most recently passed to init, login or pay. Toasts, dialogs, timer callbacks,
	 * storage and lifecycle forwarding all use it, so it is null until init's runnable has run.
	 */
	private Activity _activity;
	
	/**
	 * Login type codes stored in mLoginType and FNYybUser.loginType. Only LOGINTYPE_QQ selects
	 * payToken and the "kp_actoken" session type in server requests. Every other type uses
	 * accessToken and "wc_actoken".
	 */
	public int LOGINTYPE_QQ = 1;
	public int LOGINTYPE_WX = 2;
	public int LOGINTYPE_TEMP = 3;
	/**
	 * Set false when a QQ or WX login starts and true by doLoginNotify. When a login timer fires,
	 * it reports a timeout only if this flag is still false.
	 */
	private volatile boolean isAuthority = false;
	/**
	 * Wait in milliseconds before a started QQ or WX login is reported as timed out: 60 * 1000 =
	 * 60000.
	 */
	private int authorityTime = 60 * 1000; // app授权超时时间
	/**
	 * Storage name for this user's lost orders. It stays null until doLoginNotify derives it from
	 * md5(gameId + platformId + openId + "lost") + ".0".
	 */
	private String fnYybFile = null;
	/**
	 * Sent as "mid" in the login ext JSON and passed to the GDT activation check.
	 */
	private String MID = "";
	/**
	 * Chooses the route in login(). While false, YSDK autoLogin is tried. Once true, the game gets
	 * an automatic guest login or the select dialog. Every nonzero login flag and pay flag 3100
	 * set it true, and a zero flag clears it.
	 */
	public boolean isAccessTokenInvalid = false; // AccessToken(QQ登录的token)是否失效
	/**
	 * Route of the current login. On flag 3100, OnLoginNotify restarts the login by this same
	 * route.
	 */
	public enum LoginWay {
		LOGIN_FN, LOGIN_SPECIAL_QQ, LOGIN_SPECIAL_WEIXIN
	}
	public LoginWay way = LoginWay.LOGIN_FN;
	public int mLoginType = LOGINTYPE_QQ;
	/**
	 * YSDK credentials from the last successful QQ or WX login. The object is created once and
	 * then overwritten on each later login. While it is null, server checks for missing recharges
	 * are skipped.
	 */
	private FNYybUser mUser;

	/**
	 * Copy of the product from the latest recharge. Its rate turns realSaveNum back into money,
	 * and its uid is sent in notify requests.
	 */
	private SsjjFNProduct mSsjjFNProduct;
	/**
	 * Latest server id from pay, logEnterGame, logSelectServer or logCreateRole. It is sent as
	 * "serverid" when the server is asked to check for missing recharges.
	 */
	private String mServerId = null;
	/**
	 * Compared with loginCallback2GameCount in doLoginNotify so each game login call yields at
	 * most one success callback. For example, one call followed by two YSDK success results gives
	 * counts 1 and 1 on the second result, so that result is only logged. init resets both
	 * counters.
	 */
	public volatile int invokeLoginCount = 0; // 游戏调用登录接口的次数
	private volatile int loginCallback2GameCount = 0; // 实际回调给游戏的登录的次数

	// ===== 充值相关
	private long lastClickPayTime = 0;
	// ===== 补单相关
	private LostOrder mLastLostOrder = null;
	/**
	 * The game's listeners. mPayListener is set per recharge, and doPaySucceed nulls it after the
	 * first report so the game hears each recharge result once.
	 */
	private SsjjFNUserListener mUserListener;
	private SsjjFNPayListener mPayListener;
	/**
	 * Id returned by getOrderId. The part before the first "_" serves as the order id in events
	 * and lost orders, and the whole string prefixes the lost order's callbackInfo.
	 */
	private String mFNSDKOrderId;

	/**
	 * Login timeout timers for QQ and WX. They are replaced on each attempt and cancelled by
	 * doLoginNotify.
	 */
	Timer checkLoginTimerQQ = null;
	private Timer checkLoginTimerWX = null;
	private Timer checkAutoLoginTimer = null;
	// ===== 登录选择框界面
	private Dialog mSelectLoginDialog;
	private View qqLogin;
	private View wxLogin;
	private View btnTemp;
	/**
	 * Number of taps on the hidden top-left view of the guest dialog. It selects what a long press
	 * on the top-right view clears.
	 */
	private int cntBtnTempLeft = 0;
	private FNOauthData mFNOauthData = null;
	private String mUid; // 当前登录用户的UID
	
	// ======= 充值订单统计
	private boolean hadPayAction = false; // 从调用充值接口开始，到收到充值回调为止的数据
	private boolean hadReceivePayCallback = false;
	
	@Override
	public SsjjFNUserListener getUserListener() {
		return mUserListener;
	}

	/**
	 * orderTimer, isReceiveCallback and isOrderTimeOut settle the race between the 6-second order
	 * timeout and the order callback. Both sides run on the UI thread, and whichever runs first
	 * decides: a timeout that wins stops the later doPay.
	 */
	private Timer orderTimer;
	private volatile boolean isReceiveCallback;
	private volatile boolean isOrderTimeOut;

	/**
	 * Receives every YSDK login, relation and wakeup result for the lifetime of the adapter. It is
	 * registered once in init.
	 */
	private UserListener ysdkUserListener = new UserListener() {
		@Override
		public void OnWakeupNotify(WakeupRet ret) {
			// Flags 0, 3302 and 3303 are ignored. Every other flag, 3301 included, reports
			// onLogout to the game.
			if (ret.flag != 0 && ret.flag != 3302 && ret.flag != 3303) {
				if (ret.flag == 3301) {
					if (mUserListener != null) {
						LogUtil.i("回调logout");
						mUserListener.onLogout();
					}
				} else {
					if (mUserListener != null) {
						LogUtil.i("回调logout");
						mUserListener.onLogout();
					}
				}
			}
		}

		@Override
		public void OnRelationNotify(UserRelationRet relationRet) {
			// Only the first person in the result is reported, with code 15600. An empty or null
			// list reports code 15601 with null data.
			if (relationRet.persons != null && relationRet.persons.size() > 0) {
				PersonInfo personInfo = relationRet.persons.firstElement();
				SsjjFNParams params = new SsjjFNParams();
				params.add("nickname", personInfo.nickName);
				params.add("openId", personInfo.openId);
				params.add("userId", personInfo.userId);
				params.add("gender", personInfo.gender);
				params.add("pictureSmall", personInfo.pictureSmall);
				params.add("pictureMiddle", personInfo.pictureMiddle);
				params.add("pictureLarge", personInfo.pictureLarge);
				params.add("province", personInfo.province);
				params.add("city", personInfo.city);
				params.add("country", personInfo.country);

				FNSpecialAdapterYYB.fnListener.onCallback(15600,
						"查询个人信息成功", params);
			} else {
				FNSpecialAdapterYYB.fnListener.onCallback(15601,
						"查询个人信息失败", null);
			}
		}

		/** 登录回调 **/
		@Override
		public void OnLoginNotify(UserLoginRet ret) {
			// Closes any auto-login progress dialog before looking at the result, even if the
			// result is then ignored.
			hideAutoLoginDialog();

			// A login result that arrives before the game has called login, such as one produced
			// during init, is not passed on. It only records whether the token is valid, which
			// decides whether the next login() tries autoLogin or shows the dialog.
			if (invokeLoginCount <= 0) {
				LogUtil.i("游戏还没有调用的登录接口，这里不做处理");
				LogUtil.i("登录接口调用次数：" + invokeLoginCount);
				
				if (ret.flag == 0) {
					isAccessTokenInvalid = false;
				} else {
					isAccessTokenInvalid = true;
				}
			} else {
				// Flag 0 goes to doLoginNotify. Cancel flags map to onLoginCancel, and missing or
				// outdated QQ or WX apps also show a toast. Every nonzero flag marks the token
				// invalid.
				switch (ret.flag) {
				case 0:
					isAccessTokenInvalid = false;
					doLoginNotify(ret);
					break;
				case 1001:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginCancel：用户取消授权，请重试");
						mUserListener.onLoginCancel();
					}
					break;
				case 1002:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：code:" + ret.flag + ",msg："
								+ ret.msg);
						mUserListener.onLoginFailed("QQ登录失败，请重试");
					}
					break;
				case 1003:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：网络错误");
						mUserListener.onLoginFailed("QQ登录网络异常，请重试");
					}
					break;
				case 1004:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：手机未安装手Q，请安装后重试");
						Toast.makeText(_activity, "手机未安装手Q，请安装后重试",
								Toast.LENGTH_SHORT).show();
						mUserListener.onLoginFailed("手机未安装手Q，请安装后重试");
					}
					break;
				case 1005:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：手机手Q版本太低，请升级后重试");
						Toast.makeText(_activity, "手机手Q版本太低，请升级后重试",
								Toast.LENGTH_SHORT).show();
						mUserListener.onLoginFailed("手机手Q版本太低，请升级后重试");
					}
					break;
				case 2000:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：手机未安装微信，请安装后重试");
						Toast.makeText(_activity, "手机未安装微信，请安装后重试",
								Toast.LENGTH_SHORT).show();
						mUserListener.onLoginFailed("手机未安装微信，请安装后重试");
					}
					break;
				case 2001:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：手机微信版本太低，请升级后重试");
						Toast.makeText(_activity, "手机微信版本太低，请升级后重试",
								Toast.LENGTH_SHORT).show();
						mUserListener.onLoginFailed("手机微信版本太低，请升级后重试");
					}
					break;
				case 2002:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginCancel：用户取消授权，请重试");
						mUserListener.onLoginCancel();
					}
					break;
				case 2003:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：用户拒绝了授权，请重试");
						mUserListener.onLoginFailed("用户拒绝了授权，请重试");
					}
					break;
				case 2004:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：code:" + ret.flag
								+ ",msg=" + ret.msg);
						mUserListener.onLoginFailed("微信登录失败，请重试");
					}
					break;
				case 3100:
					// An expired login session is not reported as a failure. The login restarts by
					// the recorded route, so the game gets its callback from that new attempt.
					isAccessTokenInvalid = true;
					// 登录态失效，按当前登录方式重新登录
					if (way == LoginWay.LOGIN_FN) {
						showSelectLoginDialog(_activity);
					} else if (way == LoginWay.LOGIN_SPECIAL_QQ) {
						qqLogin();
					} else if (way == LoginWay.LOGIN_SPECIAL_WEIXIN) {
						weixinLogin();
					}
					break;
				case 3101:
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：code:" + ret.flag
								+ ",msg=" + ret.msg);
						mUserListener.onLoginFailed("您的账号没有进行实名认证，请实名认证后重试");
					}
					break;
				default:
					// Any flag not listed reports onLoginFailed with an empty message.
					isAccessTokenInvalid = true;
					if (mUserListener != null) {
						LogUtil.i("回调onLoginFailed：");
						mUserListener.onLoginFailed("");
					}
					break;
				}
			}
		}
	};

	/**
	 * bugly错误上报自定义消息监听器
	 */
	private BuglyListener ysdkBuglyListener = new BuglyListener() {
        @Override
        public String OnCrashExtMessageNotify() {
            LogUtil.i("crash notify: OnCrashExtMessageNotify called");
            Date nowTime = new Date(); 
             SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
             return "new Upload extra crashing message for bugly on " + timeFormat.format(nowTime);
        }
        @Override
        public byte[] OnCrashExtDataNotify() {
            return null;
        }
    };

    /**
     * Single listener for every recharge. It pairs each result with mLastLostOrder, the order that
     * doPay most recently started.
     */
    private PayListener ysdkPayListener = new PayListener() {
        @Override
        public void OnPayNotify(PayRet ret) {
		    int resultCode = ret.ret;
		    int payState = ret.payState;
		    int saveNum = ret.realSaveNum;
		    String resultMsg = ret.msg;
		    Log.i("fnsdk", "fnsdk: UnipayCallBack, resultCode = " + resultCode
		            + ", payState = " + payState);
		    // The pending order is taken and cleared first, so a result is matched to an order
		    // once. A second result with no new doPay in between gets null.
		    LostOrder lastOrder = mLastLostOrder;
		    mLastLostOrder = null;
		    if (resultCode == 0 && payState == 0) {
		        if (lastOrder != null) {
		            // Converts the amount actually saved back to money with the product rate, or
		            // 10 if the rate is unset. Integer division applies: realSaveNum 60 at rate 10
		            // gives "6". If the order said "5", a pay_back_money_not_same event is sent
		            // and the order carries "6" from then on.
		            int rate = 10;
		            if (mSsjjFNProduct != null && mSsjjFNProduct.rate > 0) {
		                rate = mSsjjFNProduct.rate;
		            }
		            String money = String.valueOf(saveNum / rate);
		            if (!money.equalsIgnoreCase(lastOrder.money)) {
		                sendEvent("pay_back_money_not_same", lastOrder.orderId + "@" + lastOrder.money
		                        + "->" + money);
		            }
		            lastOrder.money = money;
		        }
		    } else {
		        sendEvent("pay_back_not_succ", resultCode + "_" + payState + "#"
		                + (lastOrder == null ? "null" : lastOrder.orderId + "@" + lastOrder.money));
		    }
		    // When ret is 0, success decrements the missing-callback counter and starts
		    // doPaySucceed. Cancel also decrements it. Unknown results (-1) and state 2 leave the
		    // counter raised, so a later logSelectServer still asks the server to check.
		    if (ret.ret == 0) {
		        switch (ret.payState) {
		        case 0:
		            hadReceivePayCallback = true;
		            doPaySucceed(lastOrder);
		            reduceLostOrderCount(_activity);
		            break;
		        case -1:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onFailed：" + resultMsg);
		                mPayListener.onFailed(resultMsg);
		            }
		            break;
		        case 1:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onCancel：用户取消支付");
		                mPayListener.onCancel();
		            }
		            reduceLostOrderCount(_activity);
		            break;
		        case 2:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onFailed：" + resultMsg);
		                mPayListener.onFailed(resultMsg);
		            }
		            break;
		        default:
		            break;
		        }
		    } else {
		        // Any nonzero ret decrements the counter before the result is reported.
		        reduceLostOrderCount(_activity);
		        switch (ret.flag) {
		        case -1:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onFailed：" + resultMsg);
		                mPayListener.onFailed(resultMsg);
		            }
		            break;
		        case 3100:
		            // An expired token fails the recharge and also logs the user out, so the next
		            // login() skips autoLogin.
		            isAccessTokenInvalid = true;
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onFailed：本地token过期");
		                mPayListener.onFailed("本地token过期");
		            }
		            if (mUserListener != null) {
		                LogUtil.i("回调logout");
		                mUserListener.onLogout();
		            }
		            break;
		        case 4001:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onCancel：用户取消支付");
		                mPayListener.onCancel();
		            }
		            break;
		        case 4002:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onFailed：支付参数错误");
		                mPayListener.onFailed("支付参数错误");
		            }
		            break;
		        default:
		            if (mPayListener != null) {
		                LogUtil.i("回调PayListener.onFailed：" + resultMsg);
		                mPayListener.onFailed(resultMsg);
		            }
		            break;
		        }
		    }
        }
    };

	private static FNAdapterYYB instance = null;

	/** 游戏获取应用宝渠道适配器 */
	public static synchronized SsjjFNAdapter getInstance() {
		if (instance == null) {
			instance = new FNAdapterYYB();
		}
		return instance;
	}

	/**
	 * Copies the YSDK game and platform settings into FNConfig. init may later rewrite the
	 * platform id and tag.
	 */
	FNAdapterYYB() {
		FNConfig.fn_gameId = FNConfigYYB.fn_gameId;
		FNConfig.fn_platformId = FNConfigYYB.fn_platformId;
		FNConfig.fn_platformTag = FNConfigYYB.fn_platformTag;
	}

	@Override
	public boolean isSurportFunc(String func) {
		// Reports support only for the function that isIn matches against FUNC_logout.
		return isIn(func, SsjjFNTag.FUNC_logout);
	}

	@Override
	public void init(final Activity activity,
			final SsjjFNInitListener initListener) {
		// All init work runs on the UI thread, so the listener hears onSucceed from that thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				_activity = activity;
				invokeLoginCount = 0;
				loginCallback2GameCount = 0;
				FNMsg.MSG_BIND_WHEN_PAY = "您当前为游客账号，为防止账号丢失，请先绑定微信/QQ再充值";
				FNMsg.MSG_BIND_DELAY = "您当前为游客账号，为防止账号丢失，请先绑定微信/QQ，绑定后更有等级大礼等你拿";
				FNMsg.MSG_OAUTH_HAS_BIND = "您的微信/QQ号已经绑定过其他游客帐号，请登录别的微信/QQ号绑定";
				SsjjFNLogManager.getInstance().logAppOpen(activity);
				// Any tag other than "yyb_dj" (ignoring case) with a known prefix collapses to its
				// base tag with a fixed platform id. For example, "yyb2_abc" becomes tag "yyb2"
				// with id "166". Tags without these prefixes are left unchanged.
				if (!FNConfig.fn_platformTag.equalsIgnoreCase("yyb_dj")) {
					if (FNConfig.fn_platformTag.startsWith("yyb_")) {
						FNConfig.fn_platformId = "154";
						FNConfig.fn_platformTag = "yyb";
					} else if (FNConfig.fn_platformTag.startsWith("yyb2_")) {
						FNConfig.fn_platformId = "166";
						FNConfig.fn_platformTag = "yyb2";
					} else if (FNConfig.fn_platformTag.startsWith("yyb3_")) {
						FNConfig.fn_platformId = "202";
						FNConfig.fn_platformTag = "yyb3";
					}
				}
				// The activity is compared with equals against the first one accepted. A different
				// activity only hands its intent to YSDK and finishes, and its init listener is
				// never called.
				if (FNAdapterYYB.mActivity != null
						&& !FNAdapterYYB.mActivity.equals(activity)) {
					YSDKApi.handleIntent(activity.getIntent());
					activity.finish();
				} else {
					FNAdapterYYB.mActivity = activity;
					YSDKApi.onCreate(activity);
					YSDKApi.setUserListener(ysdkUserListener);
					YSDKApi.setBuglyListener(ysdkBuglyListener);

					// Asks YSDK for the stored login record. The filled object is not read here.
					UserLoginRet ret = new UserLoginRet();
					YSDKApi.getLoginRecord(ret);

					// Passes the launch intent to YSDK after the user listener is registered, so
					// results triggered by the intent reach ysdkUserListener.
					YSDKApi.handleIntent(activity.getIntent());

					if (initListener != null) {
						initListener.onSucceed();
					}
				}
			}
		});
	}

	@Override
	public void login(final Activity activity) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				_activity = activity;
				// Each call resets the route to the FN flow and raises invokeLoginCount, which
				// allows one more success callback to reach the game.
				isAuthority = false;
				way = LoginWay.LOGIN_FN;
				invokeLoginCount++;
				LogUtil.i("登录接口调用次数：" + invokeLoginCount);
				SsjjFNLogManager.getInstance().logBeforeLogin();
				
				// With a valid token, YSDK autoLogin runs and its result arrives in OnLoginNotify.
				// Otherwise a saved guest login is resumed automatically if SsjjFNTempManager
				// allows it, and the select dialog is shown if not.
				if (isAccessTokenInvalid) {
					if (SsjjFNTempManager.getInstance().checkAuto(activity)) {
						LogUtil.i("temp login auto");
						tempLogin(activity, true);
					}else{
						showSelectLoginDialog(activity);
					}
				} else {
					UserApi.getInstance().autoLogin();
				}
			}
		});
	}

	@Override
	public void logout(Activity activity) {
		// Calls onLogout right away, without waiting for a YSDK result.
		YSDKApi.logout();
		if (mUserListener != null) {
			LogUtil.i("回调onLogout");
			mUserListener.onLogout();
		}
	}

	@Override
	public void setUserListener(SsjjFNUserListener userListener) {
		this.mUserListener = userListener;
	}

	@Override
	public void showUserCenter(Activity activity) {
	}

	@Override
	public void showGameCenter(Activity activity) {
	}

	@Override
	public void pay(final Activity activity, SsjjFNProduct productInfo,
			final SsjjFNPayListener listener) {
		// In item-purchase mode the whole recharge flow is bypassed, including lost-order tracking
		// and the missing-callback counter.
		if (FNConfigYYB.isDaojuPay) {
			daojuPay(activity, productInfo, listener);
			return;
		}
		
		hadPayAction = true;
		hadReceivePayCallback = false;
		
		// 复制一份商品信息
		final SsjjFNProduct productInfo2 = new SsjjFNProduct();
		productInfo2.uid = getUidForPay(productInfo.uid);
		productInfo2.callbackInfo = productInfo.callbackInfo;
		productInfo2.coinName = productInfo.coinName;
		productInfo2.gameName = productInfo.gameName;
		productInfo2.level = productInfo.level;
		productInfo2.payWay = productInfo.payWay;
		productInfo2.price = productInfo.price;
		productInfo2.productCount = productInfo.productCount;
		productInfo2.productDesc = productInfo.productDesc;
		productInfo2.productId = productInfo.productId;
		productInfo2.productName = productInfo.productName;
		productInfo2.rate = productInfo.rate;
		productInfo2.roleId = productInfo.roleId;
		productInfo2.roleName = productInfo.roleName;
		productInfo2.serverId = productInfo.serverId;
		this.mServerId = productInfo.serverId;

		
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Rejects null or empty prices before the regex, because isNumeric also matches
				// "". Values like "6.5" or "-1" fail here too.
				if (productInfo2.price == null || "".equals(productInfo2.price)
						|| !isNumeric(productInfo2.price)) {
					if (listener != null) {
						listener.onFailed("传入金额有误！");
					}
					return;
				}

				_activity = activity;
				mPayListener = listener;
				mSsjjFNProduct = productInfo2;

				// Builds "c__<callbackInfo>s__<serverId>u__<uid>". For example, callback "abc",
				// server "3" and uid "u1" give "c__abcs__3u__u1". It is wrapped as {"callback":
				// ...} and sent with the order request.
				String callbackInfo = "c__" + productInfo2.callbackInfo
						+ "s__" + productInfo2.serverId + "u__"
						+ productInfo2.uid;
				JSONObject json = new JSONObject();
				try {
					json.put("callback", callbackInfo);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				String extraInfo = json.toString();

				final long start = System.currentTimeMillis();
				// In this mode, payment waits for the order id. A blocking dialog and a 6-second
				// timer run meanwhile, and if the timer wins the game gets "生成订单超时" and payment
				// never starts.
				if (FNConfigYYB.isDoPayAfterOrderSuc) {
					showLoadingDialog(activity, "正在生成订单... ");
					isOrderTimeOut = false;
					isReceiveCallback = false;
					// Called on the UI thread, so Activity.runOnUiThread runs the cancel at once
					// and any previous timer is stopped before the new one is assigned.
					cancelOrderTimer();
					orderTimer = new Timer();
					orderTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (!isReceiveCallback) {
										sendEvent("order_fail", "time_out@"
												+ productInfo2.price + "@"
												+ callbackInfo);
										isOrderTimeOut = true;
										if (listener != null) {
											listener.onFailed("生成订单超时");
										}
									}
									hideLoadingDialog();
								}
							});
						}
					}, 6 * 1000);
				}
				
				// getOrderId returns the id and reports its outcome later. Both callbacks read
				// mFNSDKOrderId, so they depend on this assignment having finished.
				mFNSDKOrderId = SsjjFNLogManager.getInstance().getOrderId(
						productInfo2, extraInfo, new SsjjFNOrderListener() {

							@Override
							public void onException(SsjjFNException e) {
								Log.d("mFNSDKOrderId", e.getMessage());
								sendEvent("order_fail", mFNSDKOrderId
										.split("_")[0]
										+ "@"
										+ productInfo2.price
										+ "@"
										+ callbackInfo + "##" + e.getMessage());
								if (listener != null) {
									listener.onFailed("下单失败！\n" + e.getMessage());
								}
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										isReceiveCallback = true;
										hideLoadingDialog();
									}
								});
							}

							@Override
							public void onCompleted(Bundle values) {
								sendEvent(
										"order_succ",
										mFNSDKOrderId.split("_")[0]
												+ "->"
												+ (System.currentTimeMillis() - start));
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										isReceiveCallback = true;
										hideLoadingDialog();
										// Payment starts only if the timeout has not already
										// failed this recharge.
										if (FNConfigYYB.isDoPayAfterOrderSuc) {
											if(!isOrderTimeOut){
												doPay(activity, productInfo2,
														callbackInfo);
											}
										}
									}
								});
							}
						});
				// Without waiting for the order, payment starts at once using the id getOrderId
				// returned.
				if (!FNConfigYYB.isDoPayAfterOrderSuc) {
					doPay(activity, productInfo2, callbackInfo);
				}

				// 3分钟后检查一次是否需要补单
				new Timer().schedule(new TimerTask() {

					@Override
					public void run() {
						_activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								notifyCheckLost(null);
							}
						});
					}
				}, 1000 * 60 * 3L);
			}
		});
	}

	// ===== 道具充值
	private void daojuPay(final Activity activity,
			final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		// Item purchase: creates the order, then buys through YSDKApi.buyGoods. It keeps no lost
		// orders and does not touch the missing-callback counter.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Only a null or empty price is rejected here. startDaojuPay rejects non-numeric
				// and zero prices after parsing.
				if (productInfo.price == null || "".equals(productInfo.price)) {
					if (listener != null) {
						listener.onFailed("传入金额有误！");
					}
					return;
				}

				_activity = activity;
				mPayListener = listener;

				String callbackInfo = "c__" + productInfo.callbackInfo
						+ "s__" + productInfo.serverId + "u__"
						+ productInfo.uid;
				JSONObject json = new JSONObject();
				try {
					json.put("callback", callbackInfo);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				String extraInfo = json.toString();

				showLoadingDialog(activity, "正在生成订单... ");

				mFNSDKOrderId = SsjjFNLogManager.getInstance().getOrderId(
						productInfo, extraInfo, new SsjjFNOrderListener() {

							@Override
							public void onException(SsjjFNException e) {
								if (listener != null) {
									listener.onFailed("下单失败！\n" + e.getMessage());
								}
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideLoadingDialog();
									}
								});
							}

							@Override
							public void onCompleted(Bundle values) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideLoadingDialog();
										startDaojuPay(activity, productInfo,
												callbackInfo);
									}
								});
							}
						});
			}// run end
		});// activity.runOnUiThread end
	}

	/**
	 * Prices the item at price * 10, so "6" becomes 60, and always buys one unit in zone "1". A
	 * price that fails to parse stays 0 and fails the purchase. Results go straight to
	 * mPayListener.
	 */
	private void startDaojuPay(Activity activity,
			final SsjjFNProduct productInfo,
			final String callbackInfo) {
		PayItem item = new PayItem();
		item.id = productInfo.productId;
		item.name = productInfo.productName;
		item.desc = productInfo.productDesc;
		int tradeMoney = 0;
		try {
			tradeMoney = Integer.valueOf(productInfo.price);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		if (tradeMoney == 0) {
			if (mPayListener != null) {
				mPayListener.onFailed("传入金额有误！");
			}
			return;
		}
		item.price = tradeMoney * 10; // 商品单价
		item.num = 1; // 商品数量
		// Needs a drawable named fn_pay_yuanbao in the app package. Its PNG bytes are passed to
		// YSDK as the image data.
		int resId = activity.getResources().getIdentifier("fn_pay_yuanbao",
				"drawable", activity.getPackageName());
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
				resId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appResData = baos.toByteArray();// 应用自定义的图片数据

		String ysdkExt = callbackInfo;
		String midasExt = "midasExt";
		String zoneId = "1";

		YSDKApi.buyGoods(zoneId, item, FNConfigYYB.msdkKey, appResData,
				midasExt, ysdkExt, new PayListener() {

					@Override
					public void OnPayNotify(PayRet ret) {
						if (ret.ret == 0) {
							switch (ret.payState) {
							case 0:
								LogUtil.i("用户支付成功，支付金额" + ret.realSaveNum
										+ ";使用渠道：" + ret.payChannel + ";发货状态："
										+ ret.provideState + ";业务类型："
										+ ret.extendInfo + ";建议查询余额："
										+ ret.toString());
								if (mPayListener != null) {
									mPayListener.onSucceed();
								}
								break;
							case 2:
								LogUtil.i("回调PayListener.onFailed："
										+ ret.toString());
								if (mPayListener != null) {
									mPayListener.onFailed("支付异常"
											+ ret.toString());
								}
								break;
							case 1:
								LogUtil.i("回调PayListener.onCancel：用户取消支付");
								if (mPayListener != null) {
									mPayListener.onCancel();
								}
								break;
							case -1:
								// 支付结果未知，建议查询余额
								LogUtil.i("回调PayListener.onFailed：" + ret.toString());
								if (mPayListener != null) {
									mPayListener.onFailed("用户支付结果未知，建议查询余额："
											+ ret.toString());
								}
								break;
							default:
								break;
							}
						} else {
							switch (ret.flag) {
							case 3100:
								LogUtil.i("登陆态过期，请重新登陆：" + ret.toString());
								if (mPayListener != null) {
									mPayListener.onFailed("登陆态过期，请重新登陆："
											+ ret.toString());
								}
								break;
							case 4002:
								LogUtil.i("支付失败，参数错误" + ret.toString());
								if (mPayListener != null) {
									mPayListener.onFailed("支付失败，参数错误"
											+ ret.toString());
								}
								break;
							case 4001:
								LogUtil.i("用户取消支付：" + ret.toString());
								if (mPayListener != null) {
									mPayListener.onCancel();
								}
								break;
							default:
								LogUtil.i("支付异常" + ret.toString());
								if (mPayListener != null) {
									mPayListener.onFailed("支付异常"
											+ ret.toString());
								}
								break;
							}
						}
					}
				});

	}

	/**
	 * Shows a cancellable "processing" dialog. Cancelling it only shows a toast.
	 */
	private void testShowLoadingDialog() {
		ProgressDialog.show(_activity, "充值", "正在处理订单，请稍后...", true, true,
				new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						Toast.makeText(_activity, "正在处理订单，请稍后...", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * Logs the stored lost orders, deletes any order whose time equals the fixed value, then logs
	 * the list again.
	 */
	private void testDelLostOrder() {
		ArrayList<LostOrder> listOrders = getLostOrders();
		LogUtil.i("testDelLostOrder before: ");
		for (LostOrder o : listOrders) {
			LogUtil.i("" + o);
		}

		LostOrder order = new LostOrder();
		order.time = 1433919458013L;
		delLostOrder(order);

		listOrders = getLostOrders();
		LogUtil.i("testDelLostOrder after: ");
		for (LostOrder o : listOrders) {
			LogUtil.i("" + o);
		}
	}

	/**
	 * Adds two sample lost orders, using the logged-in openId as uid when a user exists, and saves
	 * them to both stores.
	 */
	private void testGenLostOrder() {
		ArrayList<LostOrder> listOrders = getLostOrders();
		LostOrder order = new LostOrder();
		order.roleId = "role123";
		order.money = "10";
		order.orderId = "TEST_ORDER0001";
		order.serverId = "1";
		order.callbackInfo = order.orderId + "SSJJaaa";
		order.time = 1433919458013L;
		if (mUser != null) {
			order.uid = mUser.openId;
		} else {
			order.uid = "TEST_UID100001";
		}
		listOrders.add(order);

		order = new LostOrder();
		order.roleId = "role456";
		order.money = "20";
		order.orderId = "TEST_ORDER0002";
		order.serverId = "2";
		order.callbackInfo = order.orderId + "SSJJbbb";
		order.time = System.currentTimeMillis();
		if (mUser != null) {
			order.uid = mUser.openId;
		} else {
			order.uid = "TEST_UID100002";
		}
		listOrders.add(order);

		saveLostOrder(listOrders);
		Toast.makeText(_activity, "生成模拟测试订单", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends a named event with its value through SsjjFNLogManager under the raw platform id, after
	 * logging it.
	 */
	private void sendEvent(String eventName, String eventValue) {
		LogUtil.i("send " + eventName + " -> " + eventValue);
		SsjjFNLogManager.getInstance().sendEvent(_activity,
				SsjjFNLogManager.fnPlatId, eventName, eventValue);
	}

	/**
	 * With no order id, success is reported at once. Otherwise the order is saved at the front of
	 * the lost orders and a dialog waits. The first of three events reports success: the user
	 * cancels, 3 seconds pass with the dialog still showing, or the notify URL answers while it
	 * still shows. A notify failure reports onFailed only if the dialog still shows. Each path
	 * clears mPayListener, so the game hears once.
	 */
	private void doPaySucceed(final LostOrder order) {
		if (order == null) {
			sendEvent("pay_back_succ", "lost order null");
			if (mPayListener != null) {
				LogUtil.i("回调充值成功");
				mPayListener.onSucceed();
				mPayListener = null;
			}
		} else if (order.orderId == null || order.orderId.trim().length() == 0) {
			sendEvent("pay_back_succ", "lost order empty");
			if (mPayListener != null) {
				LogUtil.i("回调充值成功");
				mPayListener.onSucceed();
				mPayListener = null;
			}
		} else {
			sendEvent("pay_back_succ", order.orderId + "@" + order.money);
			ArrayList<LostOrder> lostOrders = getLostOrders();
			// tryCnt is raised before saving, so this first notify attempt counts toward the limit
			// of 15 used by RetrySubmitLostOrders.
			order.tryCnt++;
			lostOrders.add(0, order);
			saveLostOrder(lostOrders); 

			final long start = System.currentTimeMillis();

			final String waitingMsg = "正在处理订单 " + order.orderId + "\n请稍候...";
			final ProgressDialog dialog = ProgressDialog.show(_activity, "充值",
					waitingMsg, true, true, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							sendEvent("pay_back_succ_cancel_loading",
									order.orderId + ">"
											+ (System.currentTimeMillis() - start));
							String waitingMsg = "后台处理订单 " + order.orderId;
							if (mPayListener != null) {
								LogUtil.i("回调充值成功");
								mPayListener.onSucceed();
								mPayListener = null;
								Toast.makeText(_activity, waitingMsg,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
			// Handler() binds to the current thread's Looper, so doPaySucceed must run on a thread
			// that has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					_activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								if (dialog.isShowing()) {
									dialog.dismiss();
									String waitingMsg = "后台处理订单 " + order.orderId;
									if (mPayListener != null) {
										LogUtil.i("回调充值成功");
										mPayListener.onSucceed();
										mPayListener = null;
										Toast.makeText(_activity, waitingMsg,
												Toast.LENGTH_SHORT).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, 3000);

			// Tries the notify URL 2 times, 5000 ms apart. The order is deleted only on success.
			invokePayNotifyUrl(order, 2, 5000, new SsjjFNLogManager.PayNotifyUrlListener() {

				@Override
				public void onSucceed() {
					sendEvent("pay_back_succ_do_succ", order.orderId + ">"
							+ (System.currentTimeMillis() - start));
					delLostOrder(order);
					try {
						if (dialog.isShowing()) {
							dialog.dismiss();
							if (mPayListener != null) {
								LogUtil.i("回调充值成功");
								mPayListener.onSucceed();
								mPayListener = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(_activity, "订单处理成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailed(int code, String msg) {
					sendEvent("pay_back_succ_do_fail", order.orderId + "#"
							+ code + "#" + msg + ">"
							+ (System.currentTimeMillis() - start));
					try {
						if (dialog.isShowing()) {
							dialog.dismiss();
							if (mPayListener != null) {
								LogUtil.i("回调充值失败：" + msg + " (" + code + ")");
								mPayListener.onFailed(msg + " (" + code + ")");
								mPayListener = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(
							_activity,
							"订单号 " + order.orderId + "：" + msg + " ("
									+ code + ")", Toast.LENGTH_LONG).show();
					// A failed notify retries every stored lost order, this one included.
					retrySubmitLostOrders();
				}
			});
		}
	}
	
	/** 处理充值补单 **/
	private class RetrySubmitLostOrders {
		int size = 0;
		int cnt = 0;
		ArrayList<LostOrder> lostOrders;
		RetrySubmitLostOrders(){
			lostOrders = getLostOrders();
			size = lostOrders.size();
		}
		private void start(){
			// Stops after the snapshot is used up. Orders saved during the run wait for the next
			// retry.
			if(cnt >= size){
				return;
			}
			final LostOrder order = lostOrders.get(cnt);
			LogUtil.i("retry: " + order);
			invokePayNotifyUrl(order, 6, 1000*20, new SsjjFNLogManager.PayNotifyUrlListener() {
				@Override
				public void onSucceed() {
					sendEvent("pay_resend_succ", "" + order.orderId);
					delLostOrder(order);
					cnt++;
					start();
				}
				@Override
				public void onFailed(int code, String msg) {
					if(order.tryCnt < 15){
						sendEvent("pay_resend_fail", order.orderId + "#" + code + "#" + msg + "#" + order.tryCnt);
						// 尝试次数
						ArrayList<LostOrder> orders = getLostOrders();
						for(LostOrder o : orders){
							// Orders are identified by their creation time, so the count is raised
							// in the freshly loaded list, not in the snapshot copy.
							if(o.time == order.time){
								o.tryCnt++;
							}
						}
						saveLostOrder(orders);
					}else{
						sendEvent("pay_resend_fail_del", order.orderId + "#" + code + "#" + msg + "#" + order.tryCnt);
						// 尝试次数达到上限，删除该订单
						delLostOrder(order);
					}
					cnt++;
					start();
				}
			});
		}
	}
	
	/**
	 * Skipped when isTrusteeship is set. Even then, doPaySucceed still saves and notifies the
	 * order itself.
	 */
	private void retrySubmitLostOrders(){
		if(!FNConfigYYB.isTrusteeship){
			new RetrySubmitLostOrders().start();
		}
	}

	// 需要保证多线程安全.同步方法
	private synchronized ArrayList<LostOrder> getLostOrders() {
		ArrayList<LostOrder> listOrders = FNYybUtils.loadFromData(_activity,
				fnYybFile);
		if (listOrders.size() <= 0) {
			listOrders = FNYybUtils.loadFromSDcard(_activity, fnYybFile);
		}
		saveLostOrder(listOrders);
		return listOrders;
	}

	/**
	 * Writes the list to app data and to the SD card under fnYybFile.
	 */
	private synchronized void saveLostOrder(ArrayList<LostOrder> listOrders) {
		FNYybUtils.saveToData(_activity, listOrders, fnYybFile);
		FNYybUtils.saveToSDcard(_activity, listOrders, fnYybFile);
	}

	private synchronized void delLostOrderAll() {
		ArrayList<LostOrder> listOrders = new ArrayList<LostOrder>();
		saveLostOrder(listOrders);
	}

	/**
	 * Removes every stored order whose time equals the given order's time, then saves. Exceptions
	 * are caught and printed.
	 */
	private synchronized void delLostOrder(LostOrder order) {
		try {
			ArrayList<LostOrder> list = getLostOrders();
			for (int i = 0; i < list.size(); i++) {
				LostOrder lostOrder = list.get(i);
				if (lostOrder.time == order.time) {
					list.remove(i);
				}
			}
			saveLostOrder(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds notify parameters: user credentials when logged in, and order fields when an order is
	 * given. A QQ user sends payToken as "openkey". Others send accessToken. Zone is always "1".
	 * The request is retried retryCount times, retryPeriod ms apart.
	 */
	private void invokePayNotifyUrl(LostOrder order, int retryCount,
			int retryPeriod, SsjjFNLogManager.PayNotifyUrlListener listener) {
		SsjjFNParameters parameters = new SsjjFNParameters();
		if (mUser != null) {
			parameters.add("openid", mUser.openId);
			parameters.add("openkey",
					mUser.loginType == LOGINTYPE_QQ ? mUser.payToken
							: mUser.accessToken);
			parameters.add("session_id",
					mUser.loginType == LOGINTYPE_QQ ? "openid" : "hy_gameid");
			parameters
					.add("session_type",
							mUser.loginType == LOGINTYPE_QQ ? "kp_actoken"
									: "wc_actoken");
			parameters.add("pay_token", "");
			parameters.add("pf", mUser.pf);
			parameters.add("pfkey", mUser.pfKey);
		}
		if (order != null) {
			parameters.add("zoneid", "1");
			parameters.add("rmbCount", order.money);
			parameters.add("callback_info", order.callbackInfo);
			parameters.add("orderId", order.orderId);
			parameters.add("serverId", order.serverId);
			parameters.add("roleId", order.roleId);
			parameters.add("o_uid", order.uid);
		}
		parameters.add("sdkName", "YSDK");
		parameters.add("uid", mSsjjFNProduct == null ? "" : mSsjjFNProduct.uid);
		parameters.add("version", "2");
		parameters.add("fnpid", FNConfig.fn_platformId);
		parameters.add("fnpidraw", SsjjFNLogManager.fnPlatId);
		parameters.add("env", FNConfigYYB.env);
		String notifyUrl = FNConfigYYB.notifyUrl;
		SsjjFNLogManager.invokePayNotifyUrl(_activity, retryCount, retryPeriod,
				notifyUrl, parameters, listener);
	}

	/**
	 * Matches digits only. The pattern [0-9]* also matches "", so "10" and "" pass while "1.5"
	 * fails.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * Records the uid and logs login finish. When GDT activation is enabled, it runs activate only
	 * after activateVerify succeeds, back on the UI thread, and sends start, success or failure
	 * events.
	 */
	@Override
	public void logLoginFinish(String uid) {
		this.mUid = uid;
		SsjjFNLogManager.getInstance().logLoginFinish(uid);
		if (FNConfigYYB.isOpenGDTActivate) {
			// GDT激活验证成功后再调用激活接口
			GDTSDK.getInstance().activateVerify(_activity, uid, MID,
					new GDTSDK.GDTVerifyListener() {

						@Override
						public void onSucceed() {
							Log.i("fnsdk", "fnsdk: gdt activate verify success!");
							_activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									sendEvent(
											"gdt_act_start",
											SsjjFNLogManager.getInstance().getChannel()
													+ "#" + FNConfigYYB.gdt_uid + "#"
													+ GDTSDK.getInstance().getData(_activity));
									GDTSDK.getInstance().activate(_activity,
											new GDTSDK.GDTActivateListener() {

												@Override
												public void onSucceed() {
													sendEvent(
															"gdt_act_succ",
															SsjjFNLogManager
																	.getInstance()
																	.getChannel());
													Log.i("fnsdk",
															"fnsdk: gdt activate successed ！");
												}

												@Override
												public void onFailed(String msg) {
													sendEvent(
															"gdt_act_fail",
															SsjjFNLogManager
																	.getInstance()
																	.getChannel());
													Log.i("fnsdk",
															"fnsdk: gdt activate failed, msg:"
																	+ msg);
												}
											});
								}
							});
						}

						@Override
						public void onFailed(String msg) {
							Log.i("fnsdk",
									"fnsdk: gdt activate verify failed ！");
						}
					});
		}

	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel,
			String serverId, String serverName) {
		this.mServerId = serverId;
	}

	/**
	 * 查询一次补单
	 */
	@Override
	public void logSelectServer(String roleLevel, String userName, String serverId) {

		this.mServerId = serverId;
		SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, userName,
				serverId);

		if (mUser != null && getCheckLostOrderAble(_activity)) {
			notifyCheckLost0(null);
			reduceLostOrderCount(_activity);
		}
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId,
			String serverName) {
		this.mServerId = serverId;
		SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// notifyCheckLost calls listener.onCompleted on every path, after the server check when
		// one runs.
		notifyCheckLost(listener);
	}

	@Override
	public void onResume() {
		// Lifecycle calls are forwarded to YSDK with the last stored activity, not with an
		// activity passed by the caller.
		YSDKApi.onResume(_activity);
	}

	@Override
	public void onStop() {
		YSDKApi.onStop(_activity);
	}

	@Override
	public void onDestroy() {
		YSDKApi.onDestroy(_activity);
	}

	@Override
	public void onPause() {
		YSDKApi.onPause(_activity);
	}

	@Override
	public void onRestart() {
		YSDKApi.onRestart(_activity);
	}

	@Override
	public void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		YSDKApi.handleIntent(paramIntent);
	}

	// ======================== QQ Login ========================
	public void qqLogin() {
		Log.d("TEST", "QQ LOGIN");
		hideSelectLoginDialog();
		YSDKApi.login(ePlatform.QQ);

		isAuthority = false;
		cancelLoginTimerQQ();
		checkLoginTimerQQ = new Timer();
		checkLoginTimerQQ.schedule(new TimerTask() {

			@Override
			public void run() {
				_activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// doLoginNotify cancels and nulls the timer, so a task that was already
						// queued sees null and does nothing.
						if (checkLoginTimerQQ != null) {
							cancelLoginTimerQQ();
							if (!isAuthority) {
								Log.d("TEST",
										"isAuthority = " + isAuthority);
								if (mUserListener != null) {
									LogUtil.i("回调onLoginFailed：授权时间超过限定，请重新授权");
									mUserListener
											.onLoginFailed("授权时间超过限定，请重新授权");
								} else {
									Log.e("fnsdk", "mUserListener is null");
								}
							}
						}

					}
				});
			}
		}, authorityTime);
	}

	/**
	 * Cancels through runOnUiThread. From the UI thread it runs at once; from other threads the
	 * cancel is queued.
	 */
	private void cancelLoginTimerQQ() {
		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (checkLoginTimerQQ != null) {
					checkLoginTimerQQ.cancel();
					checkLoginTimerQQ = null;
				}
			}
		});
	}

	// ======================== WeiXin Login ========================
	public void weixinLogin() {
		Log.d("TEST", "WeiXin LOGIN");
		hideSelectLoginDialog();
		YSDKApi.login(ePlatform.WX);

		isAuthority = false;
		cancelLoginTimerWX();
		checkLoginTimerWX = new Timer();
		checkLoginTimerWX.schedule(new TimerTask() {

			@Override
			public void run() {
				_activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (checkLoginTimerWX != null) {
							cancelLoginTimerWX();
							if (!isAuthority) {
								LogUtil.i("回调onLoginFailed：授权时间超过限定，请重新授权");
								mUserListener.onLoginFailed("授权时间超过限定，请重新授权");
							}
						}

					}
				});
			}
		}, authorityTime);
	}

	/**
	 * Cancels directly on the calling thread.
	 */
	private void cancelLoginTimerWX() {
		if (checkLoginTimerWX != null) {
			checkLoginTimerWX.cancel();
			checkLoginTimerWX = null;
		}
	}

	// ======================== YSDK Temp Login ========================
	private void ysdkTempLogin() {
		Log.d("TEST", "YSDK TEMP LOGIN");
		hideSelectLoginDialog();
		YSDKApi.login(ePlatform.Guest);

		isAuthority = false;
	}

	// ======================== 各个方法内部用的逻辑代码 ========================
	@SuppressWarnings("unused")
	private void cancelAutoLoginTimer() {
		if (checkAutoLoginTimer != null) {
			checkAutoLoginTimer.cancel();
			checkAutoLoginTimer = null;
		}
	}

	// 登录后处理
	private void doNormalLoginSucceed(SsjjFNUser user) {
		if (SsjjFNTempManager.getInstance().hasTempLogin()) {
			SsjjFNTempManager.getInstance().setBindLoginType("" + mLoginType);
		}

		SsjjFNTempManager.getInstance().checkAndSaveNormalLoginFlag(_activity);

		if (mUserListener != null) {
			loginCallback2GameCount++;
			LogUtil.i("回调onLoginSucceed,uid=" + user.uid + " ,name=" + user.name);
			LogUtil.i("回调UserListener.onLoginSucceed次数：" + loginCallback2GameCount);
			mUserListener.onLoginSucceed(user);
		}
	}

	// ======================= select login dialog
	private void showSelectLoginDialog(Activity activity) {
		if (SsjjFNTempManager.getInstance().needShowTempLoginButton(activity)) {
			showHasFNTempLoginDialog(activity);
		} else {
			showHasYSDKTempLoginDialog(activity);
		}
	}

	/**
	 * Inflates fn_login_select_temp and wires QQ, WX and guest buttons. The guest button is
	 * optional. Back cancels the dialog and reports onLoginCancel, while touches outside do not
	 * close it.
	 */
	private void showHasFNTempLoginDialog(final Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		String layoutName = "fn_login_select_temp";
		int loginViewId = activity.getResources().getIdentifier(layoutName,
				"layout", activity.getPackageName());
		View loginView = inflater.inflate(loginViewId, null);

		Dialog loginDialog = SsjjFNUtility.getDialog(activity);
		loginDialog.setCancelable(true);
		loginDialog.setContentView(loginView);
		loginDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
		loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (mUserListener != null) {
					LogUtil.i("回调onLoginCancel：取消登录对话框");
					mUserListener.onLoginCancel();
				} else {
					Log.e("fnsdk", "mUserListener is null");
				}
			}
		});
		loginDialog.show();
		mSelectLoginDialog = loginDialog;

		qqLogin = loginView.findViewById(activity.getResources()
				.getIdentifier("fn_qq_login", "id", activity.getPackageName()));
		qqLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				qqLogin();
			}
		});

		wxLogin = loginView.findViewById(activity.getResources().getIdentifier(
				"fn_weixin_login", "id", activity.getPackageName()));
		wxLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				weixinLogin();
			}
		});

		btnTemp = loginView.findViewById(activity.getResources()
				.getIdentifier("fn_btn_temp_login", "id",
						activity.getPackageName()));
		if (btnTemp != null) {
			btnTemp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					tempLogin(_activity);
				}
			});
		}
		// 左上角点击次数决定右上角长按时清除的游客数据
		cntBtnTempLeft = 0;
		View btnTempLeft = loginView.findViewById(activity.getResources()
				.getIdentifier("fn_btn_empty_top_left", "id",
						activity.getPackageName()));
		if (btnTempLeft != null) {
			final View btnTempRight = loginView.findViewById(activity
					.getResources().getIdentifier("fn_btn_empty_top_right",
							"id", activity.getPackageName()));
			btnTempLeft.setOnClickListener(new View.OnClickListener() {

				private void clickEnd() {
					Toast.makeText(_activity, "ok", Toast.LENGTH_SHORT).show();
					btnTempRight.setOnLongClickListener(null);
					cntBtnTempLeft = 0;
				}

				@Override
				public void onClick(View view) {
					cntBtnTempLeft++;
					if (cntBtnTempLeft == 1) {
						btnTempRight
								.setOnLongClickListener(new View.OnLongClickListener() {

									@Override
									public boolean onLongClick(View view) {
										SsjjFNTempManager.getInstance()
												.clearFlag(_activity);
										clickEnd();
										return true;
									}
								});
					} else if (cntBtnTempLeft == 3) {
						btnTempRight
								.setOnLongClickListener(new View.OnLongClickListener() {

									@Override
									public boolean onLongClick(View view) {
										SsjjFNTempManager.getInstance()
												.clearFlag(_activity);
										SsjjFNTempManager.getInstance()
												.clearBind(_activity);
										clickEnd();
										return true;
									}
								});
					} else if (cntBtnTempLeft == 5) {
						btnTempRight
								.setOnLongClickListener(new View.OnLongClickListener() {

									@Override
									public boolean onLongClick(View view) {
										SsjjFNTempManager.getInstance()
												.clearFlag(_activity);
										SsjjFNTempManager.getInstance()
												.clearTemp(_activity);
										clickEnd();
										return true;
									}
								});
					} else {
						btnTempRight.setOnLongClickListener(null);
					}
				}
			});
		}
	}

	// 微信/qq登录
	private void showHasYSDKTempLoginDialog(Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		String layoutName = "fn_login_select2";
		int loginViewId = activity.getResources().getIdentifier(layoutName,
				"layout", activity.getPackageName());
		View loginView = inflater.inflate(loginViewId, null);

		Dialog loginDialog = SsjjFNUtility.getDialog(activity);
		loginDialog.setCancelable(true);
		loginDialog.setContentView(loginView);
		loginDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
		loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (mUserListener != null) {
					LogUtil.i("回调onLoginCancel：取消登录对话框");
					mUserListener.onLoginCancel();
				} else {
					Log.e("fnsdk", "mUserListener is null");
				}
			}
		});
		loginDialog.show();
		mSelectLoginDialog = loginDialog;

		qqLogin = loginView.findViewById(activity.getResources()
				.getIdentifier("fn_qq_login", "id", activity.getPackageName()));
		qqLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				qqLogin();
			}
		});

		wxLogin = loginView.findViewById(activity.getResources().getIdentifier(
				"fn_weixin_login", "id", activity.getPackageName()));
		wxLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				weixinLogin();
			}
		});

		btnTemp = loginView.findViewById(activity.getResources()
				.getIdentifier("fn_btn_temp_login", "id",
						activity.getPackageName()));
		if (btnTemp != null) {
			btnTemp.setVisibility(View.GONE);
			btnTemp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					ysdkTempLogin();
				}
			});
		}
	}

	/**
	 * Dismisses the select dialog if it is showing and drops the reference, so repeated calls do
	 * nothing.
	 */
	private void hideSelectLoginDialog() {
		if (mSelectLoginDialog != null) {
			if (mSelectLoginDialog.isShowing()) {
				mSelectLoginDialog.dismiss();
			}
			mSelectLoginDialog = null;
		}
	}

	// temp login
	private void tempLogin(Activity activity) {
		tempLogin(activity, false);
	}

	/**
	 * On success the game gets onLoginSucceed from doTempLoginSucc. Otherwise the message is shown
	 * as a toast and the select dialog is shown again.
	 */
	private void tempLogin(final Activity activity, final boolean isAuto) {
		LogUtil.i("tempLogin");
		hideSelectLoginDialog();
		SsjjFNTempManager.getInstance().tempLogin(activity, isAuto,
				new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg,
							SsjjFNParams data) {
						boolean loginOk = false;
						if (code == 0 && data != null) {

							msg += "\ndata为空";
							loginOk = doTempLoginSucc(data);
						}

						if (!loginOk) {
							Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT)
									.show();
							showSelectLoginDialog(activity);
						}
					}
				});
	}

	// 游客登录成功
	private boolean doTempLoginSucc(final SsjjFNParams data) {
		String tempUid = data.get("temp_uid");
		String tempName = data.get("temp_name");

		JSONObject json = new JSONObject();
		try {
			String did = SsjjFNLogManager.getInstance().getmDid();
			String channel = SsjjFNLogManager.getInstance().getChannel();
			String time = "" + System.currentTimeMillis() / 1000;

			json.put("loginType", LOGINTYPE_TEMP);
			json.put("tempUid", tempUid);
			json.put("did", did);
			json.put("channel", channel);
			json.put("time", time);
			json.put("sign", SsjjFNUtility.md5(tempUid + did + channel + time));
			json.put("fnpid", FNConfig.fn_platformId);
			json.put("fngid", FNConfig.fn_gameId);
			// Raw platform id and tag are added only when init changed the platform id.
			if (!FNConfig.fn_platformId.equals(SsjjFNLogManager.fnPlatId)) {
				json.put("fnpidraw", SsjjFNLogManager.fnPlatId);
				json.put("fntagraw", SsjjFNLogManager.fnPlatTag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SsjjFNUser user = new SsjjFNUser();
		user.uid = tempUid;
		user.name = tempName;
		user.ext = json.toString();

		mUid = tempUid;
		mLoginType = LOGINTYPE_TEMP;
		if (mUserListener != null) {
			LogUtil.i("回调onLoginSucceed,uid=" + user.uid + " ,name=" + user.name
					+ " ,ext=" + user.ext);
			mUserListener.onLoginSucceed(user);
		}
		return true;
	}

	// ======================= bind oauth account qq微信绑定
	@Override
	public void setOauthData(Activity activity,
			String jsonString) {
	}

	/**
	 * Uses the logged-in openId when it is non-blank. Otherwise it uses the raw uid of a bound
	 * guest from mFNOauthData, or falls back to the uid the game gave.
	 */
	private String getUidForPay(String uid) {
		if (mUser != null && mUser.openId != null
				&& mUser.openId.trim().length() > 0) {
			uid = mUser.openId;
		} else if (mFNOauthData != null && mFNOauthData.isTempUser()
				&& mFNOauthData.hasBind()) {
			uid = mFNOauthData.rawUid;
		}
		return uid;
	}

	// ================= auto login dialog

	private ProgressDialog mAutoLoginDialog;

	/**
	 * Replaces any earlier auto-login dialog. It is made non-cancellable, and OnLoginNotify closes
	 * it.
	 */
	public void showAutoLoginDialog(Activity activity) {
		hideAutoLoginDialog();
		mAutoLoginDialog = new ProgressDialog(activity);
		mAutoLoginDialog.setMessage("自动登录中...");
		mAutoLoginDialog.show();
		mAutoLoginDialog.setCancelable(false);
	}

	private void hideAutoLoginDialog() {
		if (mAutoLoginDialog != null) {
			if (mAutoLoginDialog.isShowing()) {
				mAutoLoginDialog.dismiss();
			}
		}
		mAutoLoginDialog = null;
	}

	// =================== do pay
	private void doPay(final Activity activity,
			final SsjjFNProduct productInfo, String callbackInfo) {
		addLostOrderCount(activity); // 增加一次充值调用次数

		long curTime = System.currentTimeMillis();
		if (curTime - lastClickPayTime > 60 * 1000) {
			retrySubmitLostOrders();
			lastClickPayTime = System.currentTimeMillis();
		}

		String zoneId = "1";

		boolean isCanChange = FNConfigYYB.isCanChange;
		int rate = 10;
		if (productInfo.rate > 0) {
			rate = productInfo.rate;
		}
		String saveValue = String.valueOf(Integer.valueOf(productInfo.price)
				* rate); // 要支付的游戏币数量

		int resId = activity.getResources().getIdentifier("fn_pay_yuanbao",
				"drawable", activity.getPackageName());
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
				resId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] gameCoinResData = baos.toByteArray(); // 游戏自定义的图片数据

		String ysdkExt = "";

		// 记录下单点击事件
		sendEvent(
				"pay_click",
				mFNSDKOrderId.split("_")[0] + "@" + productInfo.price + "@"
						+ callbackInfo);

		// 由于全局只有一个充值回调接口，每次充值时，都要更新上次未收到回调的订单信息
		if (mLastLostOrder != null && !FNConfigYYB.isTrusteeship) {
			sendEvent("pay_no_cb", mLastLostOrder.orderId + "@"
					+ mLastLostOrder.money + "@"
					+ mLastLostOrder.callbackInfo);
		}
		LostOrder order = new LostOrder();
		order.roleId = productInfo.roleId;
		order.money = productInfo.price;
		order.orderId = mFNSDKOrderId.split("_")[0];
		order.serverId = productInfo.serverId;
		// orderId is the part of mFNSDKOrderId before the first "_". callbackInfo is the full id +
		// "SSJJ" + the game callback, so "123_x" with "cb" gives orderId "123" and callbackInfo
		// "123_xSSJJcb". The creation time is the key used to delete the order.
		order.callbackInfo = mFNSDKOrderId + "SSJJ" + productInfo.callbackInfo;
		order.time = System.currentTimeMillis();
		order.uid = productInfo.uid;
		mLastLostOrder = order;
		if (FNConfigYYB.isTrusteeship) {
			YSDKApi.recharge(zoneId, saveValue, isCanChange, gameCoinResData,
					ysdkExt, ysdkPayListener);
		} else {
			YSDKApi.recharge(zoneId, saveValue, isCanChange, gameCoinResData,
					ysdkExt, ysdkPayListener);
		}
	}

	// ================ notifyCheckLost
	private void notifyCheckLost(SsjjFNExitListener listener) {
		if (FNConfigYYB.isDaojuPay) {
			if (listener != null) {
				listener.onCompleted();
			}
			return;
		}

		// 付款后没收到付款回调，尝试补单
		if (hadPayAction && mUser != null && !hadReceivePayCallback) {
			notifyCheckLost0(listener);
		} else {
			LogUtil.i("notifyCheckLost: not notify!");
			if (listener != null) {
				listener.onCompleted();
			}
		}
	}

	/**
	 * Needs a non-null mUser. It sends the user's credentials and the current server to the check
	 * endpoint once, with no retries, and completes the listener on both success and failure.
	 */
	private void notifyCheckLost0(final SsjjFNExitListener listener) {
		String notifyUrl = "https://sdk.example/order/yyb_recharge.php";

		SsjjFNParameters parameters = new SsjjFNParameters();
		parameters.add("sdkName", "YSDK");
		parameters.add("openid", mUser.openId);
		parameters.add("openkey",
				mUser.loginType == LOGINTYPE_QQ ? mUser.payToken
						: mUser.accessToken);
		parameters.add("session_id",
				mUser.loginType == LOGINTYPE_QQ ? "openid" : "hy_gameid");
		parameters.add("session_type",
				mUser.loginType == LOGINTYPE_QQ ? "kp_actoken" : "wc_actoken");
		parameters.add("pay_token", "");
		parameters.add("pf", mUser.pf);
		parameters.add("pfkey", mUser.pfKey);
		parameters.add("zoneid", "1");
		parameters.add("version", "2");
		parameters.add("serverid", mServerId);
		parameters.add("gameId", FNConfig.fn_gameId);
		parameters.add("platformId", FNConfig.fn_platformId);
		parameters.add("fnpidraw", SsjjFNLogManager.fnPlatId);
		SsjjFNLogManager.invokePayNotifyUrl(_activity, 1, 0, notifyUrl,
				parameters, new SsjjFNLogManager.PayNotifyUrlListener() {

					@Override
					public void onSucceed() {
						LogUtil.i("notifyCheckLost： success!");
						if (listener != null) {
							listener.onCompleted();
						}
					}

					@Override
					public void onFailed(int errCode, String msg) {
						LogUtil.e("notifyCheckLost：failed! ,errCode:" + errCode
								+ ",errMsg:" + msg);
						if (listener != null) {
							listener.onCompleted();
						}
					}
				});
	}

	// ============== loading dialog

	private ProgressDialog mLoadingDialog = null;

	private void showLoadingDialog(Activity activity, String msg) {
		showLoadingDialog(activity, msg, null);
	}

	/**
	 * With no cancel listener the dialog cannot be cancelled. Any earlier loading dialog is closed
	 * first.
	 */
	private void showLoadingDialog(Activity activity, String msg,
			DialogInterface.OnCancelListener listener) {
		hideLoadingDialog();
		mLoadingDialog = new ProgressDialog(activity);
		mLoadingDialog.setMessage(msg);
		mLoadingDialog.show();
		if (listener == null) {
			mLoadingDialog.setCancelable(false);
		} else {
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setOnCancelListener(listener);
		}
	}

	private void hideLoadingDialog() {
		if (mLoadingDialog != null) {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			mLoadingDialog = null;
		}
	}
	
	/**
	 * Cancels and clears the order timer on the UI thread.
	 */
	private void cancelOrderTimer(){
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (orderTimer != null) {
					orderTimer.cancel();
					orderTimer = null;
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A nonzero ret fails the login. Otherwise it stops both login timers, marks the login
	 * authorized, and fills mUser from the refreshed login record. The ext JSON carries the
	 * credentials. The result reaches the game only while fewer callbacks have been sent than
	 * login calls were made.
	 */
	private void doLoginNotify(UserLoginRet ret) {
		if (ret.ret != 0) {
			if (mUserListener != null) {
				LogUtil.i("回调onLoginFailed：UserLogin error!!!");
				mUserListener.onLoginFailed("UserLogin error!!!");
			}
			return;
		}

		cancelLoginTimerQQ();
		cancelLoginTimerWX();

		isAuthority = true;
		isAccessTokenInvalid = false;
		// Fills ret from YSDK's stored login record before its fields are read.
		YSDKApi.getLoginRecord(ret);
		if (mUser == null) {
			mUser = new FNYybUser();
		}
		// Only the QQ platform maps to LOGINTYPE_QQ. Every other platform value becomes
		// LOGINTYPE_WX.
		mUser.loginType = ret.platform == ePlatform.QQ.val ? LOGINTYPE_QQ
				: LOGINTYPE_WX;
		mUser.openId = ret.open_id;
		mUser.pf = ret.pf;
		mUser.pfKey = ret.pf_key;
		mUser.accessToken = ret.getAccessToken();
		mUser.payToken = ret.getPayToken();
		mUser.refreshToken = ret.getRefreshToken();

		JSONObject json = new JSONObject();
		try {
			json.put("sdkName", "YSDK");
			json.put("loginType", mUser.loginType);
			json.put("openId", mUser.openId);
			json.put("pf", mUser.pf);
			json.put("pfKey", mUser.pfKey);
			json.put("accessToken", mUser.accessToken);
			json.put("payToken", mUser.payToken);
			json.put("refreshToken", mUser.refreshToken);
			json.put("mid", this.MID);
			json.put("fnpid", FNConfig.fn_platformId);
			json.put("fngid", FNConfig.fn_gameId);
			if (!FNConfig.fn_platformId.equals(SsjjFNLogManager.fnPlatId)) {
				json.put("fnpidraw", SsjjFNLogManager.fnPlatId);
				json.put("fntagraw", SsjjFNLogManager.fnPlatTag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SsjjFNUser user = new SsjjFNUser();
		user.uid = mUser.openId;
		user.name = "";
		user.ext = json.toString();

		this.mUid = mUser.openId;
		this.mLoginType = mUser.loginType;

		if (loginCallback2GameCount >= invokeLoginCount) {
			LogUtil.i("登录回调给游戏的次数>=游戏内调用登录接口的次数");
			LogUtil.i("登录回调给游戏的次数：" + loginCallback2GameCount);
			LogUtil.i("登录接口调用次数：" + invokeLoginCount);
		} else {
			// Per-user storage names are set before the lost-order retry, which reads them. For
			// example, the same openId always maps to the same lost-order files.
			this.fnYybFile = SsjjFNUtility.md5(FNConfig.fn_gameId
					+ FNConfig.fn_platformId + mUser.openId + "lost") + ".0";
			this.fnLostOrderCountFile = SsjjFNUtility.md5(FNConfig.fn_gameId
					+ FNConfig.fn_platformId + mUser.openId + "lostCount");
			retrySubmitLostOrders();

			// 标准通知逻辑
			doNormalLoginSucceed(user);
		}
	}

	private String fnLostOrderCountFile = null;

	/**
	 * True when the stored count of recharges without a callback is above zero. The count is kept
	 * in SharedPreferences named fnLostOrderCountFile under "lostOrderCount".
	 */
	private boolean getCheckLostOrderAble(Activity activity) {
		boolean checkAble = false;
		SharedPreferences mySharedPreferences = activity.getSharedPreferences(
				fnLostOrderCountFile, Activity.MODE_PRIVATE);
		int inc = mySharedPreferences.getInt("lostOrderCount", 0);
		if (inc > 0) {
			checkAble = true;
		}
		LogUtil.i("上次游戏充值没收到回调的次数: " + inc + "，checkAble="
				+ checkAble);
		return checkAble;
	}

	/**
	 * Raised once per doPay and written synchronously with commit.
	 */
	private void addLostOrderCount(Activity activity) {
		SharedPreferences mySharedPreferences = activity.getSharedPreferences(
				fnLostOrderCountFile, Activity.MODE_PRIVATE);
		int inc = mySharedPreferences.getInt("lostOrderCount", 0);
		inc = inc + 1;
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("lostOrderCount", inc);
		editor.commit();
		LogUtil.i("增加一次充值没收到回调的统计次数：" + inc);
	}

	/**
	 * Lowered by one but never below zero, so a count of 0 stays 0.
	 */
	private void reduceLostOrderCount(Activity activity) {
		SharedPreferences mySharedPreferences = activity.getSharedPreferences(
				fnLostOrderCountFile, Activity.MODE_PRIVATE);
		int inc = mySharedPreferences.getInt("lostOrderCount", 0);
		if (inc > 0) {
			inc = inc - 1;
		}
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("lostOrderCount", inc);
		editor.commit();
		LogUtil.i("减少一次充值没收到回调的统计次数：" + inc);
	}

	@SuppressWarnings("unused")
	private void resetLostOrderCount(Activity activity) {
		SharedPreferences mySharedPreferences = activity.getSharedPreferences(
				fnLostOrderCountFile, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("lostOrderCount", 0);
		editor.commit();
		LogUtil.i("重置充值没收到回调的统计次数");
	}
}
