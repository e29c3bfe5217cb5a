/*
 * Four plain constants; nothing in this enum moves between them.
 */
package com.lorredex.push;

/**
 * Posted on the event bus as the broker connection changes.
 */
public enum ConnectionStatus
{
	NOT_INITIALIZED,
	CONNECTING,
	CONNECTED,
	DISCONNECTED;
}
