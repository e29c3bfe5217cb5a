/*
 * Static helpers that say whether the active network is connected, and whether it is a mobile one.
 */
package com.lorredex.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkUtils
{
	static boolean isConnected( Context context )
	{

		NetworkInfo info = getActiveNetworkInfo( context );
		// When there is no active network, the info is null and the result is false.
		return info != null && info.isConnected();
	}

	static boolean isConnectedMobile( Context context )
	{

		NetworkInfo info = getActiveNetworkInfo( context );
		// Wi-Fi or any other transport gives false even when it is connected.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	private static NetworkInfo getActiveNetworkInfo( Context context )
	{

		ConnectivityManager manager = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		return manager.getActiveNetworkInfo();
	}
}
