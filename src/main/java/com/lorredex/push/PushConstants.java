/*
 * Shared constants; HOST alone is non-final and package-visible, so code in this package can
 * replace it.
 */
package com.lorredex.push;

public final class PushConstants
{
	static String HOST = "push.service.example";
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	public static final String PUBLIC_CHANNEL = "public/default";
	public static final String DEFAULT_CHANNEL = "default";

}
