/*
 * Sets up the single push client around the application context and writes the four credentials to
 * private shared preferences, each passed through encrypt. It also hooks a ForegroundManager into
 * the activity lifecycle so that a ForegroundListener hears of foreground changes. The same
 * preferences file keeps the installation id, the AES key, the launch counters and the flags that
 * the boolean getters read. A main-thread Handler holds the pending STOP, which
 * startBackgroundTimer schedules and resetBackgroundTimer cancels. track sends an event at once
 * when PushServiceManager is connected; otherwise it registers a DeferredTrack on eventBus.
 */
package com.lorredex.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import config.Constants;

/**
 * The push client. init is called once with the app's credentials; they are kept encrypted in the
 * push preferences, where PushServiceManager reads them with the broker's host, port and useSecure.
 */
public final class AdpPushClient
{
	public static final String TAG = AdpPushClient.class.getName();
	/**
	 * Without foreground activity for this long, a non-sticky client stops PushService.
	 */
	static final long BACKGROUND_STOP_DELAY = 60000;

	/**
	 * Static and overwritten by every init call; it is null before the first one.
	 */
	static String packageName;
	/**
	 * Replaced by every init call, so get() returns null before init and the latest client after
	 * repeated calls.
	 */
	private static AdpPushClient instance;

	/**
	 * track registers its DeferredTrack objects here while the connection is down.
	 */
	final f.EventBus eventBus = f.EventBus.getDefault();
	/**
	 * Starts true for every new instance, and nothing in this class clears it.
	 */
	boolean isFreshStart = true;
	/**
	 * Decided once in init before anything can create the installation id, so it is true only when
	 * the preferences held no id at that moment.
	 */
	boolean isNewInstall;

	private final Context context;
	/**
	 * Bound to the main looper, so the STOP runnable runs on the main thread whichever thread
	 * started the timer.
	 */
	private final Handler handler = new Handler( Looper.getMainLooper() );
	/**
	 * Kept as one instance so that removeCallbacks in the timer methods can find and cancel the
	 * pending post.
	 */
	private final Runnable backgroundStop = new Runnable()
	{
		@Override
		public void run()
		{

			PushService.performAction( context, "STOP" );
		}
	};

	private AdpPushClient( Context context )
	{

		this.context = context;
	}

	/**
	 * A null credential removes its key, because encrypt passes null through and putString with
	 * null removes the mapping. Order matters here: isNewInstall reads the preferences before the
	 * credentials are written and before getInstallationId can add an id. commit writes
	 * synchronously, so the values are on disk when init returns.
	 */
	public static AdpPushClient init( Context context, String appId, String userId, String username, String password )
	{

		// The application context is kept rather than the caller's context, so the static instance
		// holds no Activity; the cast to Application below relies on this.
		instance = new AdpPushClient( context.getApplicationContext() );
		packageName = context.getPackageName();
		instance.isNewInstall = !instance.getPreferences().contains( "installationId" );
		instance.getPreferences().edit()
				.putString( "applicationId", instance.encrypt( appId ) )
				.putString( "userId", instance.encrypt( userId ) )
				.putString( "username", instance.encrypt( username ) )
				.putString( "password", instance.encrypt( password ) )
				.commit();

		// Every init call registers a new ForegroundManager, and each one tells its own
		// ForegroundListener.
		ForegroundManager foregroundManager = new ForegroundManager();
		foregroundManager.listeners.add( new ForegroundListener( instance ) );
		( ( Application ) instance.context ).registerActivityLifecycleCallbacks( foregroundManager );
		return instance;
	}

	public static AdpPushClient get()
	{

		return instance;
	}

	public Context getApplicationContext()
	{

		return context;
	}

	final SharedPreferences getPreferences()
	{

		// Opened in private mode on every call; the platform caches SharedPreferences per name, so
		// repeated calls reuse one object.
		return context.getSharedPreferences( Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE );
	}

	/**
	 * Made once, then kept.
	 */
	public synchronized String getInstallationId()
	{

		// synchronized makes the check and the create one step for this instance, so two threads
		// cannot save two different ids.
		String installationId = getPreferences().getString( "installationId", null );
		if ( installationId == null )
		{
			installationId = UUID.randomUUID().toString();
			// commit rather than apply puts the id on disk before it is returned and used.
			getPreferences().edit().putString( "installationId", installationId ).commit();
		}
		return installationId;
	}

	/**
	 * On first use this generates a random AES key of the provider's default size and saves it
	 * Base64-encoded in the same preferences; later calls decode the saved key. It is synchronized
	 * because concurrent first calls could otherwise save two keys, and values encrypted under the
	 * first key would then no longer decrypt.
	 */
	private synchronized SecretKeySpec getKey() throws Exception
	{

		String key = getPreferences().getString( "key", null );
		if ( key == null )
		{
			key = Base64.encodeToString( KeyGenerator.getInstance( "AES" ).generateKey().getEncoded(), Base64.NO_WRAP );
			getPreferences().edit().putString( "key", key ).commit();
		}
		return new SecretKeySpec( Base64.decode( key, Base64.NO_WRAP ), "AES" );
	}

	/**
	 * Encrypt mode returns the ciphertext as single-line Base64, and decrypt mode takes raw
	 * ciphertext bytes and returns UTF-8 text. For example, a 3-byte value pads to one 16-byte
	 * block, which Base64 turns into 24 characters. Any failure, such as a wrong key or bad
	 * padding on decrypt, is rethrown as IllegalStateException.
	 */
	private String crypt( int mode, byte[] value )
	{

		try
		{
			Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );
			cipher.init( mode, getKey() );
			return mode == Cipher.ENCRYPT_MODE ? Base64.encodeToString( cipher.doFinal( value ), Base64.NO_WRAP )
					: new String( cipher.doFinal( value ), StandardCharsets.UTF_8 );
		}
		catch ( Exception e )
		{
			throw new IllegalStateException( e );
		}
	}

	final String encrypt( String value )
	{

		// Null is returned as null without any cipher work.
		return value == null ? null : crypt( Cipher.ENCRYPT_MODE, value.getBytes( StandardCharsets.UTF_8 ) );
	}

	public String decrypt( String value )
	{

		// Invalid Base64 throws IllegalArgumentException from decode before crypt runs. Valid
		// Base64 with the wrong length or the wrong key fails inside crypt and comes out as
		// IllegalStateException.
		return value == null ? null : crypt( Cipher.DECRYPT_MODE, Base64.decode( value, Base64.NO_WRAP ) );
	}

	public boolean deliveryTopicEnabled()
	{

		return getPreferences().getBoolean( "deliveryTopicEnabled", false );
	}

	public boolean isFreshStart()
	{

		return isFreshStart;
	}

	/**
	 * The next connect subscribes every topic again.
	 */
	public void makeSubsDirty()
	{

		// apply updates memory at once and writes to disk later, so a read made right after
		// already sees the flag.
		getPreferences().edit().putBoolean( "subscriptionDirty", true ).apply();
	}

	public void notifyNewMessage( PushMessage message )
	{

		// The message id must be non-null because its hash becomes the notification id. Two
		// messages with the same id share one notification slot, and the later one replaces the
		// earlier. A null target class makes a tap open the launcher activity.
		GcmMessageHandler.sendNotification( context, null, new ChabokNotification( message.getId().hashCode(), message.getChannel(), message.getBody() ) );
	}

	/**
	 * Publishes the event on the app's track topic; offline, it waits for CONNECTED.
	 */
	public void track( String event, JSONObject properties )
	{

		PushServiceManager manager = PushServiceManager.getInstance( context );
		if ( !manager.isConnected() )
		{
			// Each offline call registers its own DeferredTrack, so waiting events are kept
			// separately.
			eventBus.register( new DeferredTrack( this, event, properties ) );
			return;
		}
		try
		{
			// A null properties object leaves out the data key, because org.json put with null
			// removes the mapping; createdAt is the time this line runs, in milliseconds.
			String body = new JSONObject().put( "event", event ).put( "data", properties )
					.put( "createdAt", System.currentTimeMillis() ).toString();
			// The topic is built from the manager's appId and userId with the enum name as the
			// middle segment; for example, appId a1 and userId u9 give app/a1/track/u9.
			manager.sendToServer( "app/" + manager.appId + "/" + MessageType.track.name() + "/" + manager.userId, body, false, false, new NoOpCallback( manager ) );
		}
		catch ( JSONException e )
		{
			// The error is logged and the event is dropped, not retried.
			Log.e( TAG, "Track error " + e );
		}
	}

	final void updateLaunchStats()
	{

		SharedPreferences preferences = getPreferences();
		// Each call raises the count by one, so 0 becomes 1 on the first launch; lastLaunch holds
		// wall-clock milliseconds.
		preferences.edit().putInt( "launchCount", preferences.getInt( "launchCount", 0 ) + 1 )
				.putLong( "lastLaunch", System.currentTimeMillis() ).apply();
	}

	/**
	 * Registers this installation: its topics are subscribed on the next connect.
	 */
	final void doRegister()
	{

		makeSubsDirty();
	}

	final boolean isAutoResetBadge()
	{

		return getPreferences().getBoolean( "autoResetBadge", false );
	}

	/**
	 * The badge counts the shown notifications: they are cleared.
	 */
	final void resetBadge()
	{

		( ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE ) ).cancelAll();
	}

	final boolean shouldBeSticky()
	{

		return getPreferences().getBoolean( "sticky", false );
	}

	final void startBackgroundTimer()
	{

		// Removing first makes a repeated call restart the countdown instead of queueing a second
		// STOP; calls at 0 s and 30 s give one STOP at 90 s.
		handler.removeCallbacks( backgroundStop );
		handler.postDelayed( backgroundStop, BACKGROUND_STOP_DELAY );
	}

	final void resetBackgroundTimer()
	{

		// Cancels a pending STOP and does nothing when none is queued.
		handler.removeCallbacks( backgroundStop );
	}

	/**
	 * Opens the phone's protected-apps settings, where the app can be let run in the background.
	 */
	final void huaweiProtectedApps()
	{

		Intent intent = new Intent();
		intent.setComponent( new ComponentName( "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity" ) );
		// Needed because the activity is started from the application context, which belongs to no
		// task.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		// startActivity throws ActivityNotFoundException where that settings activity does not
		// exist, and this method does not catch it.
		context.startActivity( intent );
	}

	/**
	 * The item to save before anything is sent: this installation.
	 */
	final Storage.Constants beforeSend()
	{

		// Creates and saves the installation id if it is still missing.
		return new Storage.Constants( getInstallationId() );
	}
}
