/*
 * Insertion-ordered set that evicts its oldest entry once its size passes capacity.
 */
package com.lorredex.push;

import java.util.LinkedHashSet;

/**
 * A set that keeps at most its capacity of values, dropping the oldest first. add says whether
 * the value was new.
 */
final class BoundedSet<T> extends LinkedHashSet<T>
{
	private final int capacity;

	BoundedSet( int capacity )
	{

		this.capacity = capacity;
	}

	@Override
	public synchronized boolean add( T value )
	{

		boolean added = super.add( value );
		// With capacity 2, adding a, b, c evicts a; re-adding b returns false and b keeps its
		// place. With capacity 0 every new value is removed again at once.
		if ( added && size() > capacity )
		{
			remove( iterator().next() );
		}
		return added;
	}
}
