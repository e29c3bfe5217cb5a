/*
 * Callback for network changes, given the context and the broadcast intent.
 */
package com.lorredex.push;

import android.content.Context;
import android.content.Intent;

public interface NetworkChangeListener
{
	void onChange( Context context, Intent intent );
}
