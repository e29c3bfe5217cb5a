/*
 * Enumerates push event kinds; its one constant marks a device id change.
 */
package com.lorredex.push;

public enum PushEventType
{

	DeviceIdChange;
}
