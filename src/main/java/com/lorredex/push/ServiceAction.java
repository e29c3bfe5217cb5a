/*
 * Service commands; their names match strings such as "RESTART" that are given to
 * PushService.performAction.
 */
package com.lorredex.push;

public enum ServiceAction
{
	START,
	RESTART,
	STOP;
}
