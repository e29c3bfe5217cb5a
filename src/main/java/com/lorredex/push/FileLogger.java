/*
 * Sends each message to the Android log and, when a push client with a context exists, also to a
 * per-process file under the app's files directory in ".adp". The file is named from the package
 * name and process id. Error variants prefix the file record with "ERROR ". The three-argument
 * variant writes its throwable only to the Android log. Each record opens, appends and closes the
 * file, so no handle is kept between calls.
 */
package com.lorredex.push;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;

public class FileLogger
{
	public static final String TAG = FileLogger.class.getName();
	public static FileHandler logger = null;
	private static final String processId = String.valueOf( android.os.Process.myPid() );
	/**
	 * Built once at class load, so a package name set later does not change the file name.
	 */
	private static String logFileName = AdpPushClient.packageName + "_" + processId;
	static boolean storageReadable = false;
	static boolean storageWritable = false;
	/**
	 * Read once at class load; the readable and writable flags below mirror this snapshot, not the
	 * current state.
	 */
	static String storageState = Environment.getExternalStorageState();

	public static void d( String tag, String message )
	{

		Log.d( tag, message );
		addRecordToLog( tag, message );
	}

	public static void i( String tag, String message )
	{

		Log.i( tag, message );
		addRecordToLog( tag, message );
	}

	public static void v( String tag, String message )
	{

		Log.v( tag, message );
		addRecordToLog( tag, message );
	}

	public static void w( String tag, String message )
	{

		Log.w( tag, message );
		addRecordToLog( tag, message );
	}

	public static void e( String tag, String message )
	{

		Log.e( tag, message );
		addRecordToLog( tag, "ERROR " + message );
	}

	public static void e( String tag, String message, Throwable exc )
	{

		Log.e( tag, message, exc );
		addRecordToLog( tag, "ERROR " + message );
	}

	public static void addRecordToLog( String tag, String message )
	{

		if ( Environment.MEDIA_MOUNTED.equals( storageState ) )
		{
			storageWritable = true;
			storageReadable = true;
		}
		else
			if ( Environment.MEDIA_MOUNTED_READ_ONLY.equals( storageState ) )
			{
				storageReadable = true;
				storageWritable = false;
			}
			else
			{
				storageWritable = false;
				storageReadable = false;
			}

		File logsDir = getLogsDir();

		if ( logsDir != null )
		{
			if ( !logsDir.exists() ) logsDir.mkdirs();

			File logs = new File( logsDir, logFileName + ".log" );
			if ( !logs.exists() )
			{
				try
				{
					logs.createNewFile();
				}
				catch ( IOException e )
				{
				}
			}
			// Opened in append mode and closed after every record, also when writing fails. Errors
			// while writing are swallowed.
			try ( BufferedWriter buf = new BufferedWriter( new FileWriter( logs, true ) ) )
			{
				// Each record is the default-locale date and time, the tag in brackets and the
				// message, ended by CRLF and then a further line separator.
				buf.write( SimpleDateFormat.getDateTimeInstance().format( new Date() ) + " [" + tag + "]: " + message + "\r\n" );
				buf.newLine();
				buf.flush();
			}
			catch ( Exception ex )
			{
			}
		}
	}

	private static File getLogsDir()
	{

		AdpPushClient client = AdpPushClient.get();
		// Without a client or context no directory is returned, and the record goes only to the
		// Android log.
		if ( client == null ) return null;
		Context context = client.getApplicationContext();
		if ( context == null ) return null;
		return new File( context.getFilesDir(), ".adp" );
	}

	public static boolean isLoggable( String log, int level )
	{

		// Ignores both arguments and reports every log and level as loggable.
		return true;
	}
}
