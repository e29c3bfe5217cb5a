/*
 * Two plain constants that carry no data.
 */
package com.lorredex.push;

/**
 * Posted on the event bus on the first foreground after a fresh start.
 */
public enum AppState
{
	LAUNCH,
	INSTALL;
}
