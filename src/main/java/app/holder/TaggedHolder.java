/*
 * Bundles several unrelated callback and helper roles into one class: the constructor records a
 * numeric kind and an untyped target, and each method casts target to the type its role needs. A
 * method therefore only works on an instance built for that role; on any other it fails with a
 * ClassCastException. The roles include a latch released by task callbacks, a Lottie network file
 * cache under the context's cache directory, a SQLite driver over a SupportSQLiteOpenHelper,
 * content provider queries, injection dispatch and a search listener. forUuid keeps one UUID-keyed
 * holder in the static instance field.
 */
package app.holder;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import app.binder.CompositeException;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.base.Function;
import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.airbnb.lottie.network.FileExtension;
import util.ErrorHelper;
import component.ProviderRegistry;
import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Builder;
import settings.SettingsFragment;
import javax.inject.Provider;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.viewmodel.AppViewModelFactory;
import androidx.appcompat.widget.SearchView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.fragment.app.FragmentHostCallback;
import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;

import com.britetro.aromatv.ui.series.AbstractSeriesFragment;
import com.britetro.aromatv.ui.series.SeriesLoadTask;
import com.britetro.aromatv.ui.series.SeriesViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaggedHolder implements Glide.RequestOptionsFactory, SearchView.OnQueryTextListener, 
	AndroidInjector, OnSuccessListener, OnFailureListener, OnCanceledListener, 
	Maps.EntryTransformer, ProfileInstaller.DiagnosticsCallback, SQLiteDriver
{


	/**
	 * Shared holder that forUuid reuses while its target equals the requested UUID and replaces
	 * otherwise.
	 */
	public static TaggedHolder instance;


	/**
	 * Chosen by the constructor; inject branches on it, 14 against every other value.
	 */
	public final int kind;
	/**
	 * Its type depends on the constructor used, and each method casts it to the type it expects.
	 */
	public Object target;


	/**
	 * A RelativeCornerSize is returned unchanged. Any other size is wrapped in an AdjustedCornerSize with the
	 * negated inset of target, so target must be a MaterialShapeDrawable.
	 */
	public CornerSize negated(CornerSize value)
	{
		if (value instanceof RelativeCornerSize)
		{
			return value;
		}
		else
		{
			// A stroke width of 4 gives an adjustment of -2, half the stroke.
			return new AdjustedCornerSize(-((MaterialShapeDrawable) target).getStrokeWidth() / 2, value);
		}
	}



	/**
	 * Holds one UUID at a time, so a call with a different UUID replaces the shared holder with a
	 * new kind-19 one.
	 */
	public static TaggedHolder forUuid(UUID uuid)
	{
		if (instance == null || !((UUID)instance.target).equals(uuid))
		{
			instance = new TaggedHolder(19, uuid);
		}
		return instance;
	}


	public static String cacheFileName(String cacheKey, FileExtension format, boolean isTemp)
	{
		String extension = format.extension;
		if (isTemp) 
		{
			extension = ".temp".concat(extension);
		}
		String filename = cacheKey.replaceAll("\\W+","");
		// With the temp JSON extension ".temp.json" (10 chars) the limit is 232, and longer
		// cleaned keys are replaced by their MD5 hex digest.
		int maxChars = 242 - extension.length();
		if (filename.length() > maxChars) {
			try 
			{
				MessageDigest msgDigest = MessageDigest.getInstance("MD5");
				byte[] digest = msgDigest.digest(filename.getBytes());
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < digest.length; i++) 
				{
					// Each of the 16 digest bytes becomes two lowercase hex digits, giving a
					// 32-character name.
					sb.append(String.format("%02x", digest[i]));
				}
				filename = sb.toString();
			} 
			catch (NoSuchAlgorithmException e) 
			{
				// Only reached when MD5 is unavailable; the name is then cut to the length limit
				// instead.
				filename = filename.substring(0, maxChars);
			}
		}
		return ErrorHelper.concat("lottie_cache_", filename, extension);
	}


	public TaggedHolder(int aKind, Object aTarget)
	{
		kind = aKind;
		target = aTarget;
	}


	/**
	 * Kind 15 gets a one-count latch for the task callbacks, kind 25 leaves target null, and every
	 * other kind gets an empty ArrayList.
	 */
	public TaggedHolder(int aKind)
	{
		kind = aKind;
		switch (aKind)
		{
			case 15:
			    target = new CountDownLatch(1);
		        break;
			case 25:
				break;
			default:
				target = new ArrayList();
			
		}
	}
	
	
	
	public TaggedHolder(SupportSQLiteOpenHelper aTarget) 
	{
		// Kind 26 is the role used by open.
		kind = 26;
		// The helper goes through Intrinsics.checkNotNullParameter before it is stored.
		Intrinsics.checkNotNullParameter(aTarget, "openHelper");
		target = aTarget;
	}


	public TaggedHolder(boolean aValue) 
	{
		// Kind 13 wraps the flag in an AtomicBoolean.
		kind = 13;
		target = new AtomicBoolean(aValue);
	}
	
	
	public TaggedHolder(TextView v)
	{
		kind = 16;
		target = new EmojiTextViewHelper(v);
	}
	
	
	public TaggedHolder(Context ctx, Uri uri)
	{
		// The client is null when no provider matches the URI, which is why query and close check
		// for null.
		kind = 21;
		target = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
	}
	
	
	/**
	 * The target must be a Context, since cacheDir reads it. Data goes to the temp-named file and
	 * keeps that name, and the source stream is closed even when the output file cannot be opened.
	 */
	public File saveToCache(String key, InputStream source, FileExtension format) throws IOException 
	{
		final String filename = cacheFileName(key, format, true); 
		File temp = new File(cacheDir(), filename);
		try 
		{
			OutputStream os = new FileOutputStream(temp);
			try 
			{
				// Copies in 1024-byte chunks until read returns -1.
				byte[] buffer = new byte[1024];
				int read;
				while ((read = source.read(buffer)) != -1) 
				{
					os.write(buffer, 0, read);
				}
				os.flush();
			} 
			finally 
			{
				// Closing in its own finally releases the file even when a read or write throws.
				os.close();
			}
		} 
		finally 
		{
			//noinspection ThrowFromFinallyBlock
			source.close();
		}
		return temp;
	}


	@Override
	public Object transformEntry(Object k, Object c) 
	{
		// The key is ignored, and only the value goes through the stored Function.
		return ((Function) target).apply(c);
	}


	@Override
	public RequestOptions build() 
	{
		// With no stored config, each call returns a fresh default RequestOptions.
		RequestOptions v =  (RequestOptions) target;
		// The target must be a RequestOptions or null.
		if (v != null)
		{
			return v;
		}
		else
		{
			return new RequestOptions();
		}
	}


	/**
	 * A helper with no database name only accepts ":memory:". Otherwise the requested name must
	 * equal the configured one, or give the same StringsKt.substringAfterLast result after '/'. Any
	 * mismatch throws IllegalArgumentException.
	 */
	@Override
	public SupportSQLiteConnection open(String fileName)
	{
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper) target;

		String name = openHelper.getDatabaseName();

		if (name == null) 
		{
			if (!fileName.equals(":memory:"))
			{
				String message = ErrorHelper.concat("This driver is configured to open an in-memory database but a file-based named '",
					fileName,
					"' was requested.");
				throw new IllegalArgumentException(message.toString());
			}
			 
		} 
		else
		{
			// The third substringAfterLast argument is returned when there is no '/', so a bare
			// name is compared whole. For example, "/data/db/app.db" and "app.db" both reduce to
			// "app.db" and are accepted.
			if (!name.equals(fileName)	&& 
				!StringsKt.substringAfterLast(name, '/', name).equals(StringsKt.substringAfterLast(fileName, '/', fileName)))
			{
				String message =  "This driver is configured to open a database named '" + 
					openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.";
				throw new IllegalArgumentException(message.toString());
			}
		}

		// Each call wraps the writable database in a new SupportSQLiteConnection.
		return new SupportSQLiteConnection(openHelper.getWritableDatabase());
	}


	public void close()
	{
		ContentProviderClient client = (ContentProviderClient) target;
		// Skips release when no provider client was acquired.
		if (client != null)
		{
			client.release();
		}
	}


	@Override
	public void inject(Object o)
	{
		switch (kind)
		{
			// Looks the factory up by the object's exact runtime class, so a binding for a
			// supertype is never used.
			case 14:
				{
					ImmutableMap factories = (ImmutableMap) target;
					Provider creator = 
						(Provider) factories.get(o.getClass());

					if (creator == null) 
					{
						// Collect the bound classes the instance is also an instance of
						ArrayList<String> closestKeys = new ArrayList<>();
						// Supertype keys are gathered only for the error message, sorted so it
						// reads the same on every run.
						Iterator keys = ((ImmutableSet) factories.keySet()).iterator();
						while (keys.hasNext()) 
						{
							Class<?> key = (Class<?>) keys.next();
							if (key.isInstance(o)) 
							{
								closestKeys.add(key.getCanonicalName());
							}
						}
						Collections.sort(closestKeys);
						String message;
						if (closestKeys.isEmpty()) 
						{
							message = ErrorHelper.concat("No injector factory bound for Class<",
								o.getClass().getCanonicalName(),
								">");
						} 
						else 
						{
							message =
								String.format(
									"No injector factory bound for Class<%1$s>. Injector factories were bound for supertypes of %1$s: %2$s. Did you mean to bind an injector factory for the subtype?",
									o.getClass().getCanonicalName(),
									closestKeys);
						}
						throw new IllegalArgumentException(message);
					}

					Builder factory = (Builder) creator.get();

					try 
					{
						// The instance is seeded before build, so the injector that build returns
						// is made for this object.
						factory.seedInstance(o);
						factory.build().inject(o);
					} 
					catch (ClassCastException e) 
					{
						// A factory bound for the wrong type surfaces here and is rethrown with
						// both class names.
						String message = factory.getClass().getCanonicalName()
							+ " does not implement AndroidInjector.Factory<"
							+ o.getClass().getCanonicalName() + ">";
						throw new CompositeException(message, e, 5);
					}
				}
				break;
			// Every kind but 14 treats the object as a SettingsFragment and fills its
			// viewModelFactory from the registry's dependency provider.
			default:
				((SettingsFragment)o).viewModelFactory = 
					(AppViewModelFactory)((ProviderRegistry)target).dependencyProvider.get();
		}
	}


	/**
	 * Deliberately empty, like onSelected and onScrolled.
	 */
	public void onStateChanged(int i) 
	{
	}


	public void onSelected(int i)
	{
	}


	/**
	 * Diagnostics are dropped: nothing is logged or passed on.
	 */
	@Override
	public void onDiagnosticReceived(int code, Object data)
	{
	}


	/**
	 * Every state code, including 6 to 8, is forwarded unchanged to the receiver as its result
	 * code.
	 */
	@Override
	public void onResultReceived(int state, Object description)
	{
		if (state == 6 || state == 7 || state == 8)
		{
			Throwable e = (Throwable)description;
		}
		((ProfileInstallReceiver)target).setResultCode(state);
	}


	@Override
	public boolean onQueryTextSubmit(String s)
	{
		// Returning false leaves submit handling to the SearchView.
		return false;
	}


	@Override
	public boolean onQueryTextChange(String s)
	{
		AbstractSeriesFragment fragment =
			(AbstractSeriesFragment)target;
		// Clearing the text reloads the selected category. With no category selected, nothing
		// happens.
		if (s.isEmpty()) 
		{

			if (fragment.selectedCategory != null) 
			{
				fragment.viewModel.loadSeriesByCategory(
					fragment.selectedCategory.getCatId());
			}
		} 
		else 
		{

			// Base64.DEFAULT adds a trailing newline, so "ab" becomes "base64:YWI=\n".
			String query = 
				"base64:" + new String(Base64.encode(s.getBytes(), Base64.DEFAULT));

			SeriesViewModel viewModel = fragment.viewModel;
			// Loading is flagged before the thread starts, and each text change starts its own
			// thread.
			viewModel.setLoading(true);
			new Thread(new SeriesLoadTask(viewModel, query, 0)).start();

		}
		
		return false;
	}


	public boolean isEnabled()
	{
		return true;
	}


	public void onScrolled(int position, float offset)
	{

	}

	/**
	 * The latch starts at 1, so the first of cancel, failure or success releases waiters, and
	 * later countDown calls have no effect.
	 */
	@Override
	public void onCanceled()
	{
		((CountDownLatch)target).countDown();
	}


	@Override
	public void onFailure(Exception e) 
	{
		((CountDownLatch)target).countDown();
	}

	@Override
	public void onSuccess(Object result) 
	{	
		((CountDownLatch)target).countDown();	
	}


	public Cursor query(Uri uri, String[] projection, String[] selectionArgs) 
	{ 
		ContentProviderClient client = (ContentProviderClient)target;
		if (client == null) return null;
		try 
		{
			// The selection is fixed, so selectionArgs must supply exactly one value for its
			// placeholder.
			return client.query( uri, projection, "query = ?", selectionArgs, null, null); 
		} 
		catch (RemoteException e) 
		{ 
			// A failed remote call yields null, the same as a missing client. Other exceptions
			// propagate.
			return null; 
		}  
	}
	
	
	public File cacheDir() 
	{
		Context ctx = (Context) target;
		File cacheDir = new File(ctx.getCacheDir(), "lottie_network_cache");
		// A plain file occupying the directory name is deleted so the directory can be created.
		// Results of delete and mkdirs are ignored.
		if (cacheDir.isFile()) 
		{
			//noinspection ResultOfMethodCallIgnored
			cacheDir.delete();
		}
		if (!cacheDir.exists()) 
		{
			//noinspection ResultOfMethodCallIgnored
			cacheDir.mkdirs();
		}
		
		return cacheDir;
	}


	public File findCachedFile(String cacheKey)
	{
		File file;
		// Checks JSON, then ZIP, then GZIP under non-temp names, so files saveToCache left under
		// temp names are not found.
		file = new File(cacheDir(), cacheFileName(cacheKey, FileExtension.JSON, false));
		if (file.exists()) 
		{
			return file;
		}

		file = new File(cacheDir(), cacheFileName(cacheKey, FileExtension.ZIP, false));
		if (file.exists()) 
		{
			return file;
		}

		file = new File(cacheDir(), cacheFileName(cacheKey, FileExtension.GZIP, false));
		if (file.exists()) 
		{
			return file;
		}
		return null;
	}
	
	
	/**
	 * The target must be a FragmentHostCallback. Pending fragment transactions run synchronously
	 * before this returns.
	 */
	public void refresh()
	{
		((FragmentHostCallback) target).getFragmentManager().executePendingTransactions();
	}
}
