/*
 * Wraps a single Intent, set at construction and read back unchanged.
 */
package com.lorredex.push;

import android.content.Intent;

public final class IntentHolder
{
	private Intent intent;

	public IntentHolder( Intent intent )
	{

		this.intent = intent;
	}

	public final Intent getIntent()
	{

		return intent;
	}
}
