/*
 * Implemented by ForegroundListener; onBecameForeground receives the resumed activity's class.
 */
package com.lorredex.push;

/**
 * Told by ForegroundManager when the app comes to the foreground or goes to the background.
 */
interface AppListener
{
	void onBecameForeground( Class current );

	void onBecameBackground();
}
