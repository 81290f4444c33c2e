/*
 * Handles Baidu Frontia push callbacks for the app. On bind it uploads the push channel id to the
 * server, but only for a logged-in user. On a notification click it first restores the session and
 * location from the local database and saved preferences. It then opens the screen named by the
 * notification's custom JSON. The tag callbacks only log their results, and the other callbacks do
 * nothing. All session state is read from and written to the MYBApplication singleton, so the
 * upload and the click routing depend on what that object holds when the callback runs.
 */
package com.lansano.app.android.manyoubang;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.ui.MybWebViewActivity;
import com.lansano.app.android.manyoubang.ui.dynamic.TopicDetailActivity;
import com.lansano.app.android.manyoubang.ui.message.ChatActivity;
import com.lansano.app.android.manyoubang.ui.my.DoctorHomepageActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.DatabaseHelper;
import com.lansano.app.android.manyoubang.utils.LogUtils;
import com.lansano.app.android.manyoubang.utils.PostRequest;
import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class MybPushMessageReceiver extends FrontiaPushMessageReceiver {

	/** TAG to Log */
	public static final String TAG = LogUtils.makeLogTag(MybPushMessageReceiver.class);

	/**
	 * 绑定回调，已登录时上传channel id。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		// The upload runs only when the login flag is exactly "1". For any other value, including
		// null, this callback neither stores nor sends the channel id.
		if(TextUtils.equals("1", MYBApplication.getInstance().getIsLogin())) {
			uploadPushBinding(channelId);
		}
	}
	
	@Override
	public void onUnbind(Context context, int errorCode, String requestId){
	}

	/**
	 * @param messageString
	 *            透传消息的内容
	 */
	@Override
	public void onMessage(Context context, String messageString, String messageDescription) {
	}

	/**
	 * @param title
	 *            通知标题
	 * @param description
	 *            通知内容
	 * @param customContentString
	 *            通知自定义内容
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
	}

	/**
	 * @param title
	 *            通知标题
	 * @param description
	 *            通知内容
	 * @param customContentString
	 *            通知自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		// Runs before routing so the application singleton holds a user id and location before any
		// target screen starts. It also clears the app's notifications.
		restoreSavedUser();
		// Null or empty custom content means there is no target, so the click only restores state.
		if (!TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				Intent intent = new Intent();
				// Keys are tested in a fixed order: topicid wins over topicurl, and topicurl wins
				// over objectid. A payload carrying several of these keys is routed by the first
				// one found.
				if(customJson.has("topicid")) {
					intent.setClass(context, TopicDetailActivity.class);
					intent.putExtra("topic_id", customJson.getString("topicid"));
					// getString throws JSONException when topictype is absent. In that case a
					// payload with topicid opens nothing, and the catch below prints the stack
					// trace.
					intent.putExtra("card_type", customJson.getString("topictype"));
				}else if(customJson.has("topicurl")) {
					intent.setClass(context, MybWebViewActivity.class);
					intent.putExtra("url", customJson.getString("topicurl"));
				}else if(customJson.has("objectid")) {
					String object_id = customJson.getString("objectid");
					// objecttype picks the target. For example, {"objectid":"42","objecttype":"3"}
					// falls into case "3" and opens HomepageActivity with user_id "42". A missing
					// objecttype throws and is caught below.
					switch (customJson.getString("objecttype")) {
					case "0":
						// 私信
						intent.setClass(context, ChatActivity.class);
						intent.putExtra("room_id", object_id);
						break;
					case "1":
						// Cases "1" and "2" both open TopicDetailActivity. They pass a fixed
						// card_type of "11" or "13" instead of reading one from the payload.
						intent = new Intent(context, TopicDetailActivity.class);
						intent.putExtra("topic_id", object_id);
						intent.putExtra("card_type", "11");
						break;
					case "2":
						intent = new Intent(context, TopicDetailActivity.class);
						intent.putExtra("topic_id", object_id);
						intent.putExtra("card_type", "13");
						break;
					case "3":
						// 用户
						intent = new Intent(context, HomepageActivity.class);
						intent.putExtra("user_id", object_id);
						break;
					case "4":
						// 医生
						intent = new Intent(context, DoctorHomepageActivity.class);
						intent.putExtra("doctor_id", object_id);
						break;
					case "5":
						intent.setClass(context, MybWebViewActivity.class);
						intent.putExtra("url", object_id);
						break;
					// An unknown objecttype leaves the intent without a component, so the check
					// below starts nothing.
					default:
						break;
					}
				}
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// context that is not an activity, such as this receiver's.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// A component is set only when one of the branches above matched, so payloads with
				// no known key are dropped here.
				if (intent.getComponent() != null) {
					context.startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * 
	 * @param errorCode
	 *            错误码
	 *            
	 * @param sucessTags
	 *            设置成功的tag
	 *            
	 * @param failTags
	 *            设置失败的tag
	 *            
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		// Only logs the outcome. Tags in failTags are not retried or shown to the user.
		String responseString = "onSetTags errorCode=" + errorCode + " successTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		LogUtils.log(TAG, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * 
	 * @param errorCode
	 *            错误码
	 *            
	 * @param sucessTags
	 *            成功删除的tag
	 *            
	 * @param failTags
	 *            删除失败的tag
	 *         
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " successTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		LogUtils.log(TAG, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * 
	 * @param errorCode
	 *            错误码
	 *            
	 * @param tags
	 *            当前应用设置的所有tag。
	 *            
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		// Logs the error code and tag list; requestId is left out of this message.
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		LogUtils.log(TAG, responseString);
	}

	/**
	 * 上传百度推送的channel id
	 */
	private void uploadPushBinding(final String channel_id) {
		MYBApplication application = MYBApplication.getInstance();
		// The endpoint is ApiConfig.baseUrl followed by four string resources, joined with no
		// separator. Any slash between the parts must already be inside those strings.
		String url = ApiConfig.baseUrl + application.getString(R.string.murl) 
				+ application.getString(R.string.ss149)
				+ application.getString(R.string.sevtag1)
				+ application.getString(R.string.sevtag2);
		// Form fields are the current access key, the current user id and the given channel id.
		// Each one is keyed by a string resource.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(application.getString(R.string.ak), application.getAccessKey());
		map.put(application.getString(R.string.pp43), application.getUserId());
		map.put(application.getString(R.string.pp115), channel_id);
		// Both listeners are empty, so neither a reply nor a network error has any effect, and
		// nothing here retries the binding.
		PostRequest request = new PostRequest(url, map, new Listener<String>() {
			@Override
			public void onResponse(String response) {
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		// The request is handed to the application for sending; this method returns without
		// waiting for a result.
		application.addToRequestQueue(request);
	}
	
	/**
	 * 内存中没有用户信息时，从数据库恢复用户信息；
	 * 没有位置信息时，从本地配置恢复位置信息
	 */
	private void restoreSavedUser() {
		MYBApplication l_MybApplication = MYBApplication.getInstance();
		((NotificationManager) l_MybApplication.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Restoring runs only when no user is in memory, meaning the id is null, empty or "0". A
		// live session is left untouched.
		if(TextUtils.isEmpty(l_MybApplication.getUserId()) || TextUtils.equals("0", l_MybApplication.getUserId())) {
			// Fields are reset first. If the user table is empty or the query fails, the session
			// stays logged out with a blank user.
			l_MybApplication.setUserId("");
			l_MybApplication.setUsername("");
			l_MybApplication.setPassword("");
			l_MybApplication.setFace("");
			l_MybApplication.setIsLogin("");
			l_MybApplication.setSex("");
			// The access key becomes the device id with dashes and spaces removed. A user restored
			// below keeps this key, because the query does not read one.
			l_MybApplication.setAccessKey(DeviceUtils.getDeviceId(l_MybApplication).replaceAll("-", "").replaceAll(" ", ""));
			Cursor cursor = null;
			SQLiteDatabase database = null;
			DatabaseHelper dbHelper = new DatabaseHelper(l_MybApplication, ApiConfig.getUserDbPath(l_MybApplication));
			database = dbHelper.getWritableDatabase();
			String sql = "SELECT userid, username, pwd, face, islogin, sex FROM user";
			try {
				cursor = database.rawQuery(sql, null);
				// Each row overwrites the same fields, so when the table holds several rows, the
				// last one returned wins.
				while (cursor.moveToNext()) {
					l_MybApplication.setUserId(cursor.getString(0));
					l_MybApplication.setUsername(cursor.getString(1));
					l_MybApplication.setPassword(cursor.getString(2));
					l_MybApplication.setFace(cursor.getString(3));
					l_MybApplication.setIsLogin(cursor.getString(4));
					l_MybApplication.setSex(cursor.getString(5));
				}
				cursor.close();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (database != null) {
					database.close();
				}
			}
		}
		// Location is restored only when both province and city are empty. If either one is set,
		// all four values stay as they are.
		if(TextUtils.isEmpty(l_MybApplication.getProvince())
				&& TextUtils.isEmpty(l_MybApplication.getCity())) {
			// Each read passes "" as its default, so a location never saved stays blank after this
			// restore.
			String city = (String) PrefsUtils.get(l_MybApplication, "city", "");
			String province = (String) PrefsUtils.get(l_MybApplication, "province", "");
			String latitude = (String) PrefsUtils.get(l_MybApplication, "latitude", "");
			String longitude = (String) PrefsUtils.get(l_MybApplication, "longitude", "");
			l_MybApplication.setCity(city);
			l_MybApplication.setProvince(province);
			l_MybApplication.setLatitude(latitude);
			l_MybApplication.setLongitude(longitude);
		}
	}
}
