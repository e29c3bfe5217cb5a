/*
 * Keeps one MQTT connection to a push broker open on Android. Failed attempts are retried on
 * backoff alarms, and a keep-alive alarm is re-armed whenever traffic flows. Settings and
 * credentials come from shared preferences, are decrypted through AdpPushClient, and are reloaded
 * before every attempt. ConnectTask opens the link through ChabokConnection, then resubscribes and
 * replays messages cached while offline. Incoming messages pass through
 * ChabokConnection.messageArrived, which drops duplicates against receivedIds, runs command
 * payloads and dispatches the rest as broadcasts and event-bus posts. Subscribe and publish calls
 * made while disconnected go to deferred event-bus subscribers, and stop() tears down alarms,
 * receivers and the event-bus registration.
 */
package com.lorredex.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import config.Constants;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PushServiceManager {

	static final String TAG = PushServiceManager.class.getName();

	public static PushServiceManager instance;

	String userId;
	String appId;
	
	String installationId;

	private String token;
	
	private String host;
	private String port;
	private boolean useSecure;

	private String password;

	/**
	 * Taken the first time a keep-alive alarm is armed and released only by cancelKeepAlive, which
	 * also nulls it so the next arming takes a fresh lock.
	 */
	private WifiManager.WifiLock wifiLock;

	f.EventBus eventBus = f.EventBus.getDefault();

	/**
	 * In-app messages held back while AdpPushClient reports a fresh start, capacity 400. They are
	 * mirrored to the pendingInAppMsgs preference and replaced by an empty set once
	 * deliverPendingInAppMessages has dispatched them.
	 */
	private Collection<String> pendingInAppMessages = new BoundedSet<String>(400);
	
	NetworkConnectionIntentReceiver networkReceiver;
	/**
	 * Static, so every instance shares one connection; initialize replaces it and each status
	 * method checks it for null.
	 */
	static ChabokConnection connection;

	static boolean screenOn = true;
	private static boolean energySaverMode = false;
	/**
	 * Set by stop() and cleared by initialize(); connectionLost reads it so a disconnect caused by
	 * stop() does not start a reconnect.
	 */
	private boolean cleanUp = false;
	
	Context context;
	/**
	 * Milliseconds until the next RECONNECT alarm; scheduleReconnect doubles it and a successful
	 * connect resets it to 2000.
	 */
	private long reconnectDelay;

	AlarmManager alarmManager;
	WifiManager wifiManager;
	BroadcastReceiver broadcastReceiver;

	ServiceBinder<PushServiceManager> binder;





	private PushServiceManager(Context context){
		this.context = context;
		this.reconnectDelay = 2000;
		initialize();
	}

	/**
	 * Creates the instance under the class lock only when none exists; later calls return that
	 * instance and ignore their context argument.
	 */
	public static PushServiceManager getInstance(Context context) {
		if (instance == null) {
			synchronized (PushServiceManager.class) {
				if (instance == null) {
					instance = new PushServiceManager(context);
				}
			}
		}
		
		return instance;
	}

	/**
	 * Preferences must load before ChabokConnection is built, because its constructor reads host,
	 * port and the three ids from the fields loadPreferences fills.
	 */
	final void initialize(){
		cleanUp = false;
		loadPreferences();
		connection = new ChabokConnection();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		networkReceiver = new NetworkConnectionIntentReceiver(context, new NetworkChangeHandler(this));
		broadcastReceiver = new ScreenStateReceiver(this);
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(broadcastReceiver, screenFilter);
		eventBus.register(this);
		binder = new ServiceBinder<PushServiceManager>(this);
	}

	/**
	 * Tests membership in the duplicate set that messageArrived fills.
	 */
	static boolean isMessageReceived(String messageId) {
		return receivedIds.contains(messageId);
	}
	
	/**
	 * Holds the manager only weakly, so getService returns null once the manager has been
	 * collected; stop() calls close to drop the reference.
	 */
	public final class ServiceBinder<S> extends Binder {

		private WeakReference<S> serviceRef;

		public ServiceBinder(S service) {
			serviceRef = new WeakReference<S>(service);
		}

		public final S getService() {
			return serviceRef.get();
		}

		public final void close() {
			serviceRef = null;
		}

	}

	/**
	 * A single thread, used for the delayed RestartTask after a device id change.
	 */
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	
	/**
	 * Scans the running services for PushService by class name; the Integer.MAX_VALUE limit lists
	 * all of them.
	 */
	public static boolean isRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (PushService.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	final void connect() {
		
		// Without a network, nothing is attempted and no reconnect alarm is set; a later call has
		// to start the connection.
		if (!NetworkUtils.isConnected(context)) return;

		// tries to not reconnect/connect twice
		if (connection != null) {
			if (connection.isConnecting() || connection.isConnected()) {
				return;
			}
		}

		// The ConnectTask constructor sets connecting on this thread, so a second call arriving
		// before the background work starts is already turned away by the check above.
		new ConnectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
	}


	public boolean isConnected() {
		return connection != null && connection.isConnected();
	}

	/**
	 * Request code 0 and no extras, so every call with the same action yields an equal
	 * PendingIntent; that is what lets cancel remove an alarm an earlier set registered.
	 */
	private PendingIntent createPendingIntent(String action) {
		Intent intent = new Intent();
		intent.setClass(context, PushService.class);
		intent.setAction(action);

		return PendingIntent.getService(context, 0, intent, 0);
	}

	/**
	 * Cancels the pending keep-alive alarm and releases the Wi-Fi lock; a failed release is
	 * ignored and the field is cleared either way.
	 */
	final void cancelKeepAlive() {
		alarmManager.cancel(createPendingIntent("KEEP_ALIVE"));
		if(wifiLock != null){
			try {
				wifiLock.release();
			} catch (Exception ignore) {

			}
			wifiLock = null;
		}
	}
	
	/**
	 * Arms the alarm with the current delay, then grows it. Successive calls fire after 2, 4, 8,
	 * 16, 32, 64 and 120 seconds. The call that uses 120 seconds resets the delay to 2 seconds for
	 * the next one.
	 */
	public void scheduleReconnect() {
		PendingIntent pi = createPendingIntent("RECONNECT");

		// Cancelling first keeps at most one RECONNECT alarm pending.
		alarmManager.cancel(pi);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + reconnectDelay, pi);

		if (reconnectDelay >= 120000) {
			reconnectDelay = 2000;
		} else {
 			reconnectDelay = Math.min(2 * reconnectDelay, 120000); // the cap on our
														// timer
		}
	}

	
	public void cancelReconnect() {
		PendingIntent pi = createPendingIntent("RECONNECT");
		alarmManager.cancel(pi);
	}
	
	/**
	 * Same guard as connect(): nothing happens when offline or when a connection is up or in
	 * progress.
	 */
	final void reconnect() {

		if (!NetworkUtils.isConnected(context)) return;

		if (connection != null && (connection.isConnected() || connection.isConnecting())) {
			return;
		} else {
			new ConnectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
		}
	}

	final void stop() {
		
		// Set before disconnecting, so the connectionLost callback this may trigger does not
		// reconnect.
		cleanUp = true;
		
		if (connection != null) {
			connection.disconnectExistingClient();
		}
		cancelKeepAlive();
		cancelReconnect();
		
		// The service stops first; both receivers are then unregistered and nulled, so a second
		// stop() skips them.
		context.stopService(new Intent(context, PushService.class));
		
		if(networkReceiver!=null){
			networkReceiver.unregister();
			networkReceiver = null;
		}
		if(broadcastReceiver != null){
			context.unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}
		
		if (binder != null) {
			binder.close();
			binder = null;
		}
		
		eventBus.unregister(this);
	}

	/**
	 * Takes the same class lock that the subscribe methods and ConnectTask's resubscribe step
	 * hold. Connected is checked before connecting, so a live client reports CONNECTED even while
	 * the connecting flag is still set.
	 */
	public ConnectionStatus getStatus() {
		synchronized (PushServiceManager.class) {
			if (connection == null) {
				return ConnectionStatus.NOT_INITIALIZED;

			} else {
				if (connection.isConnected()) {
					return ConnectionStatus.CONNECTED;
				
				} else if (connection.isConnecting()) {
					return ConnectionStatus.CONNECTING;

				} else {
					return ConnectionStatus.DISCONNECTED;
				}
			}
		}
	}

	public void onEvent(PushEventType event) {

		switch (event) {

		case DeviceIdChange:
			// The restart runs one second later on the shared scheduler rather than on the posting
			// thread.
			scheduler.schedule(new RestartTask(this), 1, TimeUnit.SECONDS);
			break;

		default:
			break;
		}
	}
	
	public void onEvent(String token) {
		
	}
	
	public void onEvent(ServiceAction serviceAction) {

		synchronized (PushServiceManager.class) {

		}
	}
	
	/**
	 * The constructor runs on the caller's thread and marks the connection as connecting, so the
	 * guard in connect() and reconnect() rejects a second task before this one's background work
	 * begins. CONNECTING is posted only on that transition.
	 */
	public final class ConnectTask extends AsyncTask<Integer, String, Integer> {

		public ConnectTask() {
			if(connection != null){
				if (!connection.connecting) {
					eventBus.post(ConnectionStatus.CONNECTING);
					connection.setConnecting(true);
				}
				
			}
			
		}

		@Override
		protected final Integer doInBackground(Integer... params) {

			try {

				// Reloaded so that credentials or a host written since the last attempt are used.
				loadPreferences();

				// Throws on any connect failure, which skips the rest and lands in the catch
				// below.
				connection.connect();

				if (appId == null)
					throw new IllegalStateException("appId not set");
				if (userId == null)
					throw new IllegalStateException("userId not set");
				if (installationId == null)
					throw new IllegalStateException("installationId not set");
				
				eventBus.post(ConnectionStatus.CONNECTED);

				// Resubscription starts under the class lock that subscribeChannel and
				// subscribeEvent hold while they check isConnected.
				synchronized (PushServiceManager.class) {
					if(PushServiceManager.this.isConnected()){
						new ResubscribeTask(PushServiceManager.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
					}
				}
			
                
				final Collection<String> offlineMessages = new HashSet<String>(50);
				// The cache is copied and then overwritten with an empty set before replay, so a
				// message whose send throws again is written back by storeOfflineMessage rather
				// than kept twice.
				final Set<String> offlineCacheSet = getPreferences().getStringSet("offlineCache", null);
				if (offlineCacheSet != null) {
					offlineMessages.addAll(offlineCacheSet);
				}
				getPreferences().edit().putStringSet("offlineCache", new HashSet<String>()).apply(); // empty

				for (String offlineMsg : offlineMessages) {
					// An entry that does not split into exactly four parts is skipped, and since
					// the cache was already cleared it is not kept.
					String[] parts = offlineMsg.split("_:_"); // 0:topic, 1:body,
																// 2:constant 1, 3:force flag
					if (parts.length == 4) {

						String topic = parts[0];
						String body = parts[1];
						// Index 3 is the force flag storeOfflineMessage wrote; index 2 is not
						// read.
						boolean force = Boolean.parseBoolean(parts[3]);

						try {
							sendToServer(topic, body, false, false, new RetryingPublishCallback(PushServiceManager.this, new NoOpCallback(PushServiceManager.this), false, topic, body, force));

						} catch (Exception e) {
							storeOfflineMessage(topic, body, force);
						}

					}
				}

			} catch (Exception e) {

				// Missing ids arrive as IllegalStateException and get no retry; other failures
				// schedule a backoff reconnect only while a network is up.
				if (NetworkUtils.isConnected(context) && !(e instanceof IllegalStateException)) {
					scheduleReconnect();
				}
			}
			
			// Reached on success and after any caught Exception, so the connecting flag does not
			// stay set after the task.
			connection.setConnecting(false);
			return 0;

		}
	}

	/**
	 * Sends one ping and re-arms the KEEP_ALIVE alarm one interval ahead, for example 180000 ms on
	 * mobile data. With no client it does nothing and arms no alarm.
	 */
	public final class KeepAliveTask extends AsyncTask<Integer, String, Integer> {
		@Override
		protected final Integer doInBackground(Integer... params) {

			if (connection.mqttClient == null) {
				return 0;
			} else {
				connection.mqttClient.sendKeepAlive();

				// schedule next one
				long keepAliveDuration = getKeepAliveInterval() * 1000;

				PendingIntent pi = createPendingIntent("KEEP_ALIVE");

				alarmManager.cancel(pi);
				
				// From KitKat on, set() may be deferred and batched by the system, so setExact
				// keeps the ping on schedule.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
							+ keepAliveDuration, pi);
				} else {
					alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
							+ keepAliveDuration, pi);
				}

				if (wifiLock == null) {
					wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "PushService");
					wifiLock.acquire();
				}
			}
			return 0;
		}
	}
	
	/**
	 * Each stored entry is split at its separator into topic and raw body, then parsed and
	 * dispatched; an entry that fails to split or parse is skipped. The store is then replaced by
	 * an empty set with commit, which writes synchronously.
	 */
	final void deliverPendingInAppMessages(){
		final Set<String> pendingInAppMsgs = getPreferences().getStringSet("pendingInAppMsgs", null);
		if (pendingInAppMsgs == null) {
			return;
		}
				
		for (String string : pendingInAppMsgs) {
			try{
				String[] msgParts = string.split("_BAHDRPA_");
				dispatchMessage(parseMessage(msgParts[0], msgParts[1]), msgParts[1]);
			}catch(Exception e){}
		}
		
		
		pendingInAppMessages = new BoundedSet<String>(400);
		getPreferences().edit().putStringSet("pendingInAppMsgs", new HashSet<String>(pendingInAppMessages)).commit();
	}
	
	/**
	 * Ids of messages already handled, capacity 200; messageArrived mirrors it to the dataCache
	 * preference after each new id.
	 */
	static Collection<String> receivedIds = new BoundedSet<String>(200);

	/**
	 * Called from initialize and at the start of every ConnectTask. The ids and credentials are
	 * decrypted through AdpPushClient, and the MQTT user name is read from the username key into
	 * token. useSecure defaults to true when unset.
	 */
	private void loadPreferences() {
	    installationId = AdpPushClient.get().getInstallationId();
		userId = AdpPushClient.get().decrypt(getPreferences().getString("userId", null));
	    appId = AdpPushClient.get().decrypt(getPreferences().getString("applicationId", null));
	    
	    token = AdpPushClient.get().decrypt(getPreferences().getString("username", null));
	    password = AdpPushClient.get().decrypt(getPreferences().getString("password", null));
	    host = getPreferences().getString("host", null);
	    port = getPreferences().getString("port", null);
	    useSecure = getPreferences().getBoolean("useSecure", true);
	    
	    energySaverMode = getPreferences().getBoolean("energySaverMode", false);
	    
	    getKeepAliveInterval();
	}

	/**
	 * Seconds between keep-alives, chosen by the current network type: the ka-data key on mobile
	 * and ka-wifi otherwise, with 0 or a missing key giving 180 or 300. Values stored by the push
	 * commands in messageArrived are always positive and in short range.
	 */
	private short getKeepAliveInterval() {

		short interval;

		if (NetworkUtils.isConnectedMobile(context)) {
			interval = (short) getPreferences().getInt("ka-data", 0);
			if (interval == 0) {
				interval = 180;
			}
		} else {
			interval = (short) getPreferences().getInt("ka-wifi", 0);
			if (interval == 0) {
				interval = 300;
			}
		}
		return interval;
	}
	

	
	/**
	 * Picks the message type from the topic. A /delivery/ topic gives a DeliveryMessage whose id
	 * is segment 4, and an /event/ topic gives an EventMessage with segment 3 as type and segment
	 * 4 as id: app/A/event/click/btn gives type click, id btn. Anything else is parsed as JSON
	 * into a PushMessage.
	 */
	private static ChabokMessage parseMessage(final String topic, String messageBody) {
		ChabokMessage msg;
		if(topic.contains("/delivery/")){
			msg = new DeliveryMessage(getDeliveryId(topic), messageBody);
			msg.setChannel(topic);
			
		}else if(topic.contains("/event/")){
			msg = new EventMessage(topic.split("/")[3],getDeliveryId(topic), messageBody);
			msg.setChannel(topic);
			
		}else{
			try {
					msg = PushMessage.fromJson(messageBody, getChannelFromTopic(topic));
				
				} catch (Throwable t) {
					final String errorBody = "error: " + t.getMessage() + " on received data " + messageBody;
					msg = new PushMessage();
					msg.setChannel(getChannelFromTopic(topic));
					msg.setId("fixMockUUID");
					((PushMessage)msg).setBody(errorBody);
                    ((PushMessage)msg).setCreatedAt(System.currentTimeMillis());
				}
		}

		return msg;
	}

	/**
	 * A PushMessage may raise a notification, then always goes out as a broadcast under this app's
	 * package category, with the topic and raw body as extras. Every message type is also posted
	 * on the event bus, but only when a subscriber for its class exists.
	 */
	private void dispatchMessage(ChabokMessage msg, String messageBody){
		if(msg instanceof PushMessage){
			if (((PushMessage)msg).isNotify()) {
				AdpPushClient.get().notifyNewMessage((PushMessage) msg);
			}
			
			Intent intent = new Intent();
			intent.setAction(msg.getIntentType());
			intent.addCategory(context.getPackageName());
			intent.putExtra("com.lorredex.push.client.MSGRECVD_TOPIC", msg.getChannel());
			intent.putExtra("com.lorredex.push.client.MSGRECVD_MSGBODY", messageBody);
			context.sendBroadcast(intent);
		}
		if(eventBus.hasSubscriberForEvent(msg.getClass())){
			eventBus.post(msg);
		}
	}

	/**
	 * The connection check and the task launch happen under the class lock; while disconnected, a
	 * DeferredSubscribe is registered on the event bus instead of subscribing now.
	 */
	final void subscribeChannel(String channelName, boolean force, final Callback<String> callback) {
		synchronized (PushServiceManager.class) {
			if (!isConnected()) {
				eventBus.register(new DeferredSubscribe(this, channelName, force, callback));
				return;
			}

			String topic = resolveChannelTopic(channelName);
			
			new SubscribeTask(this, topic, force, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
		}
	}
	
	final void subscribeEvent(String eventType, String eventName, boolean force, final Callback<String> callback) {
		synchronized (PushServiceManager.class) {
			if (!isConnected()) {
				eventBus.register(new DeferredEventSubscribe(this, eventType, eventName, force, callback));
				return;
			}

			String topic = buildEventTopic(eventType, eventName);
			
			new EventSubscribeTask(this, topic, force, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
		}
	}

	/**
	 * Unlike subscribing, unsubscribing does not check the connection and starts its task at once.
	 */
	final void unsubscribeChannel(String channelName, final Callback callback) {
		new UnsubscribeTask(this, resolveChannelTopic(channelName), callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
	}

	final void unsubscribeEvent(String eventType, String eventName, final Callback callback) {
		new LoggingUnsubscribeTask(this, buildEventTopic(eventType, eventName), callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
	}

	/**
	 * A two-part name names the user directly: X/news gives app/A/user/X/news. A one-part name
	 * goes under the current user: news gives app/A/user/U/news. Anything else throws
	 * IllegalArgumentException.
	 */
	final String resolveUserTopic(String channelName){
		String[] parts = channelName.split("/");
		if(parts.length == 2){
			return "app/"+appId+"/user/"+channelName;
			
		}else if(parts.length == 1){
			return "app/"+appId+"/user/"+userId+"/"+channelName;
			
		}else{
			throw new IllegalArgumentException("Invalid Channel Name "+channelName);
		}
	}
	
	/**
	 * One part goes to the public namespace: news gives app/A/user/public/news. With two parts
	 * only the second is kept, under the current user id when the name contains private/ and under
	 * public otherwise. Three or more parts throw IllegalArgumentException.
	 */
	final String resolveChannelTopic(String channelName) {
		String[] parts = channelName.split("/");
		
		if (parts.length == 1) {
			return buildTopic("public", channelName);

		} else if (parts.length == 2) {
			if (channelName.contains("private/")) {
				return buildTopic(userId, parts[1]);
				
			} else {
				return buildTopic("public", parts[1]);
			}
		}

		throw new IllegalArgumentException("Invalid Channel Name " + channelName);
	}
	
	private String buildTopic(String namespace, String channelName) {
		return "app/" + appId + "/user/" + namespace + "/" + channelName;
	}
	
	final String buildEventTopic(String eventType, String eventName){
		return "app/"+appId+"/event/"+eventType+"/"+eventName;
	}
	
	/**
	 * Segment 4 of the slash-separated topic: app/A/delivery/U/ID gives ID, and a shorter topic
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static String getDeliveryId(String topic) {
		return topic.split("/")[4];
	}

	/**
	 * Joins segments 3 and 4: app/A/user/public/news gives public/news.
	 */
	private static String getChannelFromTopic(String topic) {
		String[] parts = topic.split("/");
		return parts[3] + "/" + parts[4];
	}
	
	/**
	 * A missing or empty user becomes *, which maps to the public namespace: channel news then
	 * publishes to app/A/publish/public/news.
	 */
	public void publish(PushMessage message, Callback<Boolean> callback) {
		if(message.getUser()==null || message.getUser().isEmpty())
			message.setUser("*");

		final String user = message.getUser().equals("*") ? "public" : message.getUser();

		sendSafely("app/" + appId + "/publish/" + user + "/" + message.getChannel(), message.toJson(), false, false, callback);
	}
	
	/**
	 * While disconnected, the publish goes to a DeferredPublish registered on the event bus;
	 * otherwise a PublishTask sends it on the thread pool.
	 */
	final void sendToServer(String topic, final String msg, boolean force, boolean noEcho, final Callback<Boolean> callback) {
		if (!isConnected()) {
			eventBus.register(new DeferredPublish(this, topic, msg, force, noEcho, callback));
			return;

		}
		
		new PublishTask(this, topic, msg, force, noEcho, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);		
	}

	/**
	 * Wraps the caller's callback in a RetryingPublishCallback; anything thrown synchronously goes
	 * to callback.onFailure instead of the caller.
	 */
	final void sendSafely(String topic, String msg, boolean force, boolean noEcho, Callback<Boolean> callback) {
		try {
			sendToServer(topic, msg, force, noEcho, new RetryingPublishCallback(this, callback, force, topic, msg, noEcho));

		} catch (Exception e) {
			callback.onFailure(e);
		}
	}
	
	final SharedPreferences getPreferences(){
		return context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * After a connection loss with the screen off, the reconnect waits for this call; see
	 * connectionLost.
	 */
	final void reconnectIfScreenOn() {
		if (screenOn) {
			reconnect();
		}
	}

	// Returns {topics, qos levels}, or an empty array when the subscriptions are up to date.
	final Object[] getSubscriptionTopics() {
		final Set<String> topicSet = getPreferences().getStringSet("topics", new HashSet<String>());
		String[] channels = topicSet.toArray(new String[topicSet.size()]);
		// A missing subscriptionDirty key counts as dirty, so until clearSubscriptionDirty runs
		// the full list is returned.
		if (!getPreferences().getBoolean("subscriptionDirty", true)) {
			return new Object[0];
		}

		ArrayList<String> topics = new ArrayList<String>();
		ArrayList<Integer> qosLevels = new ArrayList<Integer>();
		// Every entry is QoS 1. With one stored channel news and delivery enabled, the topics are
		// app/A/user/U/news, app/A/user/U/ followed by the installation id, and
		// app/A/delivery/U/#, with levels 1, 1, 1.
		for (String channel : channels) {
			topics.add(resolveUserTopic(channel));
			qosLevels.add(1);
		}
		topics.add(resolveUserTopic(installationId));
		qosLevels.add(1);
		if (AdpPushClient.get().deliveryTopicEnabled()) {
			topics.add("app/" + appId + "/delivery/" + userId + "/#");
			qosLevels.add(1);
		}

		int[] qos = new int[qosLevels.size()];
		Iterator<Integer> iterator = qosLevels.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			qos[i] = iterator.next();
			i++;
		}
		return new Object[]{ topics.toArray(new String[topics.size()]), qos };
	}

	/**
	 * apply writes in the background, but SharedPreferences updates its in-memory value at once,
	 * so a getSubscriptionTopics call right after sees the cleared flag.
	 */
	final void clearSubscriptionDirty() {
		getPreferences().edit().putBoolean("subscriptionDirty", false).apply();
	}

	/**
	 * Joins topic, body, the constant 1 and the force flag with the separator ConnectTask splits
	 * on. The set is copied before writing because a set returned by getStringSet must not be
	 * modified in place, and an identical entry collapses into the one already stored.
	 */
	final void storeOfflineMessage(String topic, String msg, boolean force) {
		final Collection<String> offlineMessages = new HashSet<String>(50);
		final Set<String> offlineCacheSet = getPreferences().getStringSet("offlineCache", null);
		if (offlineCacheSet != null) {
			offlineMessages.addAll(offlineCacheSet);
		}
		offlineMessages.add(topic + "_:_" + msg + "_:_1_:_" + force);
		getPreferences().edit().putStringSet("offlineCache", new HashSet<String>(offlineMessages)).apply();
	}
	
	/**
	 * Owns the MQTT client and is its callback: lost connections, arrivals and completed
	 * deliveries all land here, and each arrival or delivery pushes the keep-alive alarm one
	 * interval further out.
	 */
	public final class ChabokConnection implements MqttCallback {

		h.KeepAliveMqttClient mqttClient;
		
		private boolean mobile;
		
		/**
		 * Set by ConnectTask before its background work and cleared when it finishes or the
		 * connection is lost.
		 */
		boolean connecting;

		/**
		 * Builds a client from the loaded settings without connecting. Any failure, including a
		 * missing id, is swallowed and leaves mqttClient null, which isConnected treats as
		 * disconnected.
		 */
		public ChabokConnection() {
			
			try {
				
				mobile = NetworkUtils.isConnectedMobile(context);
				
				String protocol = useSecure ? "ssl://" : "tcp://";

				final String broker = protocol + host + ":" + port;
				
				if (appId == null) throw new IllegalStateException("appId not set");
				if (userId == null) throw new IllegalStateException("userId not set");
				if (installationId == null) throw new IllegalStateException("installationId not set");

				final String clientId = appId + "/" + userId + "/" + installationId;
				
				mqttClient = new h.KeepAliveMqttClient(broker, clientId, null);
			
			} catch (Exception e) {
				
			}
		}
		
		/**
		 * DISCONNECTED is posted only when a connected client disconnects without error. close
		 * runs in every case and its failures are ignored.
		 */
		public final void disconnectExistingClient() {

			if (mqttClient == null) {
				return;
				
			} else {
				if (mqttClient.isConnected()) {
					try {
						mqttClient.disconnect(5000L);

						eventBus.post(ConnectionStatus.DISCONNECTED);
						
					} catch (Exception ignore) {
					}
					
				}
				try {
					mqttClient.close();
					
				} catch (Exception e){
					
				}
			}
			
		}

		/**
		 * Pending keep-alive and reconnect alarms are cancelled first so that neither fires during
		 * the attempt.
		 */
		public final void connect() throws Exception {
			
			cancelKeepAlive();
			cancelReconnect();
			
			String protocol = useSecure ? "ssl://" : "tcp://";

			final String broker = protocol + host + ":" + port;
			
			if (appId == null) throw new IllegalStateException("appId not set");
			if (userId == null) throw new IllegalStateException("userId not set");
			if (installationId == null) throw new IllegalStateException("installationId not set");

			final String clientId = appId + "/" + userId + "/" + installationId;
			
			disconnectExistingClient(); // the previous client is closed before it is replaced
			mqttClient = new h.KeepAliveMqttClient(broker, clientId, null);
			
			mqttClient.setCallback(this);

			final MqttConnectOptions opts = new MqttConnectOptions();
			opts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
			opts.setUserName(token);
			opts.setPassword(password.toCharArray());
			// With clean session off, the broker keeps the session for this client id across
			// reconnects; the id built from the three ids stays the same each time.
			opts.setCleanSession(false);
			// The broker-side keep-alive uses the same number of seconds that drives the alarm.
			opts.setKeepAliveInterval(getKeepAliveInterval());
			opts.setConnectionTimeout(30);
			
			mqttClient.connect(opts);

			
			// After a successful connect, the first keep-alive alarm is armed one interval ahead
			// and the Wi-Fi lock is taken, so pings go on while the device sleeps.
			long keepAliveDuration = getKeepAliveInterval() * 1000;

			PendingIntent pi = createPendingIntent("KEEP_ALIVE");
			
			alarmManager.cancel(pi);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
						+ keepAliveDuration, pi);
			} else {
				alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
						+ keepAliveDuration, pi);
			}

			if (wifiLock == null) {
				wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "PushService");
				wifiLock.acquire();
			}

			// A successful connect restarts the reconnect backoff at 2 seconds.
			reconnectDelay = 2000;
		}
		
		public final boolean isConnected() {
			if (mqttClient == null) return false;

			return mqttClient.isConnected();
		}
		
		public final boolean isConnecting() {
			return connecting;
		}
		
		public final void setConnecting(boolean _connecting) {
			connecting = _connecting;
		}
		
		@Override
		public final void connectionLost(Throwable e) {
			connecting = false;

			eventBus.post(ConnectionStatus.DISCONNECTED);

			cancelKeepAlive();
			
			if (NetworkUtils.isConnected(context) && isScreenOn() && !cleanUp)
				reconnect();
		}

		@Override
		public final void messageArrived(String topic, MqttMessage message) throws Exception {

			long keepAliveDuration = getKeepAliveInterval() * 1000;

			PendingIntent pi = createPendingIntent("KEEP_ALIVE");
			
			alarmManager.cancel(pi);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
						+ keepAliveDuration, pi);
			} else {
				alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
						+ keepAliveDuration, pi);
			}

			if (wifiLock == null) {
				wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "PushService");
				wifiLock.acquire();
			}
			
			final String rawMessage = new String(message.getPayload());
			final ChabokMessage msg = parseMessage(topic, rawMessage);

			try{
				// Messages with a null id are neither checked for duplicates nor dispatched. Every
				// failure below is swallowed, so nothing is thrown back into the MQTT client.
				if(msg.getId() != null){
					boolean isDup = false;
					final String mId = msg.getId();
					// A new id is added and the whole set is persisted under dataCache; add
					// returning false also counts as a duplicate.
					if (receivedIds.contains(mId)) {
						isDup = true;

					} else {
						isDup = !receivedIds.add(mId);
						getPreferences().edit().putStringSet("dataCache", new HashSet<String>(receivedIds)).apply();
					}

					if (!isDup) {
						
						if(msg instanceof PushMessage){
							PushMessage pm = (PushMessage)msg;
							// A PushMessage whose data holds a chabokCmd string is a command. Its
							// text is split on spaces, the first word is matched
							// case-insensitively, and the message is never dispatched, whatever
							// the command.
							if(pm.getData()!= null && pm.getData().optString("chabokCmd", null) !=null ){ // Check Push Command
								String data = pm.getData().optString("chabokCmd", "");
								String[] arr = data.split(" ");
								String command = arr[0];
								
								switch(command.toLowerCase()){
								
								case "set-ka-wifi":
									// set-ka-wifi 120 stores 120 seconds, and 0 or a negative
									// value removes the key so the 300-second default returns. A
									// non-numeric or out-of-range argument throws
									// NumberFormatException, which the outer catch absorbs.
									if(arr.length > 1){
										final short interval = Short.valueOf(arr[1]);
										if(interval>0){
											getPreferences().edit().putInt("ka-wifi", interval).commit();
										}else{
											getPreferences().edit().remove("ka-wifi").commit();
											
										}
									}
									break;
								case "set-ka-data":
									// Same handling for the mobile-data interval, whose default is
									// 180 seconds.
									if(arr.length > 1){
										final short interval = Short.valueOf(arr[1]);
										if(interval>0){
											getPreferences().edit().putInt("ka-data", interval).commit();
										}else{
											getPreferences().edit().remove("ka-data").commit();
											
										}
									}
									break;

								case "jordan":
									String text = "Please enter a text";
									String echoTo = userId;
									// With exactly three words, the second is the recipient and
									// the third the text, so the text cannot contain spaces;
									// otherwise a fixed text goes to the current user on channel
									// default.
									if(arr.length == 3){
										echoTo = arr[1];
										text = arr[2];
									}
									
									try{
										PushMessage echo = new PushMessage();
										echo.setId("push-command-" + System.currentTimeMillis());
										echo.setCreatedAt(System.currentTimeMillis());
										echo.setBody(text);
										echo.setChannel("default");
										echo.setUser(echoTo);
										publish(echo, new LoggingCallback(PushServiceManager.this));
									}catch(Exception e){
										Log.e(TAG, "Error in echo command ", e);
									}
									break;

								default:
									break;
								}
								
								return;
							}
							
							// Expired messages are dropped; an expireAt of 0 or less means no
							// expiry.
							if(pm.getExpireAt()>0 && pm.getExpireAt()<System.currentTimeMillis()){
								return;
							}
							
							// Bodies with this prefix are dropped without dispatch.
							if(pm.getBody().startsWith("BIBB")){
								return;
							}
							// During a fresh start, in-app messages are stored as topic and raw
							// body joined by a separator, for deliverPendingInAppMessages to
							// dispatch later.
							if (pm.isInApp() && AdpPushClient.get().isFreshStart()) {
								pendingInAppMessages.add(topic+"_BAHDRPA_"+rawMessage);
								getPreferences().edit().putStringSet("pendingInAppMsgs", new HashSet<String>(pendingInAppMessages)).commit();
								return;
							}
						}
						dispatchMessage(msg, rawMessage);
						
					}
					
				}
			}catch(Exception ignore){
			}
		
			
		}

		@Override
		public final void deliveryComplete(IMqttDeliveryToken token) {

			long keepAliveDuration = getKeepAliveInterval() * 1000;

			PendingIntent pi = createPendingIntent("KEEP_ALIVE");

			alarmManager.cancel(pi);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
						+ keepAliveDuration, pi);
			} else {
				alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
						+ keepAliveDuration, pi);
			}

			if (wifiLock == null) {
				wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "PushService");
				wifiLock.acquire();
			}
		}

	}

	/**
	 * Reads the same static flag that reconnectIfScreenOn checks.
	 */
	static boolean isScreenOn() {
		return screenOn;
	}
}
