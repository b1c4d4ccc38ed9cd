/*
 * Pairs an in-process ReentrantLock, shared by every instance built with the same key, with an
 * optional Room FileLock on that key. Instances only hold the two locks; they never lock or unlock
 * them.
 */
package app.concurrent;

import androidx.room.concurrent.FileLock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ExclusiveLock
{

	/**
	 * Guards the locks map, because LinkedHashMap is not thread-safe on its own.
	 */
	public static final Object syncMonitor = new Object();
	
	// One lock per key, shared by every instance created for that key
	public static final LinkedHashMap<String, ReentrantLock> locks = new LinkedHashMap<>();
	
	public final FileLock fileLock;
	public final ReentrantLock lock;

	public ExclusiveLock(String key, boolean useFileLock)
	{
		ReentrantLock l;
		// The get-then-put must run under syncMonitor, or two threads could each create a
		// different lock for the same new key.
		synchronized (syncMonitor)
		{
			l = locks.get(key);
			if (l == null)
			{
				l = new ReentrantLock();
				locks.put(key, l);
			}
		}
		// Two instances built with equal keys hold the very same ReentrantLock object.
		lock = l;
		// fileLock is null unless useFileLock is set.
		fileLock = useFileLock ? new FileLock(key) : null;
	}
}
