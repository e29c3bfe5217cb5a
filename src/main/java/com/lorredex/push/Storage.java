/*
 * Nests the saved item type Constants and the DataStore interface, whose save reports to a
 * SaveListener.
 */
package com.lorredex.push;

/**
 * The client's saved items and the store that saves them.
 */
final class Storage
{
	/**
	 * One saved item, known by its id.
	 */
	static final class Constants
	{
		private final String id;

		Constants( String id )
		{

			this.id = id;
		}

		final String getId()
		{

			return id;
		}

		@Override
		public final String toString()
		{

			// Prints only the id, for example Constants{id='x'}.
			return "Constants{id='" + id + "'}";
		}
	}

	interface DataStore
	{
		void save( SaveListener listener, Constants item );

		interface SaveListener
		{
			void onSuccess();

			void onError( Throwable throwable );
		}
	}
}
