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

import app.binder.CompositeException;
import com.google.common.collect.ImmutableMap;
import component.ProviderRegistry;
import dagger.android.AndroidInjector;
import settings.SettingsFragment;
import javax.inject.Provider;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.viewmodel.AppViewModelFactory;
import androidx.appcompat.widget.SearchView;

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

/**
 * What target holds depends on which constructor built the instance and on kind. Each method casts
 * target to the type it expects, so calling it on an instance built for another kind throws
 * ClassCastException.
 */
public class TaggedHolder implements SearchView.OnQueryTextListener, AndroidInjector, OnSuccessListener, OnFailureListener, OnCanceledListener
{


	public static TaggedHolder instance;


	public final int kind;
	public Object target;


	/**
	 * Only one shared instance is kept. A different UUID replaces it, so holders handed out
	 * earlier keep their old UUID.
	 */
	public static TaggedHolder forUuid(UUID uuid)
	{
		if (instance == null || !((UUID)instance.target).equals(uuid))
		{
			instance = new TaggedHolder(19, uuid);
		}
		return instance;
	}


	public TaggedHolder(int aKind, Object aTarget)
	{
		kind = aKind;
		target = aTarget;
	}


	/**
	 * Kind 15 gets a latch of count 1, released by any of onSuccess, onFailure or onCanceled. Kind
	 * 25 leaves target null. Every other kind gets an empty list.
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
	
	
	
	public TaggedHolder(boolean aValue) 
	{
		kind = 13;
		target = new AtomicBoolean(aValue);
	}
	
	
	public TaggedHolder(Context ctx, Uri uri)
	{
		kind = 21;
		// This returns null when no provider matches the uri, which is why close and query check
		// for null.
		target = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
	}
	
	
	public void close()
	{
		ContentProviderClient client = (ContentProviderClient) target;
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
			case 14:
				{
					// Factories are looked up by exact runtime class. Supertype bindings never
					// match; they are only gathered for the error message.
					ImmutableMap factories = (ImmutableMap) target;
					Provider creator = 
						(Provider) factories.get(o.getClass());

					if (creator == null) 
					{
						// Collect the bound classes the instance is also an instance of
						ArrayList<String> closestKeys = new ArrayList<>();
						Iterator keys = factories.keySet().iterator();
						while (keys.hasNext()) 
						{
							Class<?> key = (Class<?>) keys.next();
							if (key.isInstance(o)) 
							{
								closestKeys.add(key.getCanonicalName());
							}
						}
						// Sorting keeps the listed supertypes in a stable order.
						Collections.sort(closestKeys);
						String message;
						if (closestKeys.isEmpty()) 
						{
							message = "No injector factory bound for Class<" + o.getClass().getCanonicalName() + ">";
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

					AndroidInjector.Builder factory = (AndroidInjector.Builder) creator.get();

					try 
					{
						// The builder is seeded with the instance before build, then the built
						// injector receives the same instance.
						factory.seedInstance(o);
						factory.build().inject(o);
					} 
					catch (ClassCastException e) 
					{
						String message = factory.getClass().getCanonicalName()
							+ " does not implement AndroidInjector.Factory<"
							+ o.getClass().getCanonicalName() + ">";
						throw new CompositeException(message, e, 5);
					}
				}
				break;
			default:
				((SettingsFragment)o).viewModelFactory = 
					(AppViewModelFactory)((ProviderRegistry)target).dependencyProvider.get();
		}
	}


	public void onStateChanged(int i) 
	{
	}


	public void onSelected(int i)
	{
	}


	@Override
	public boolean onQueryTextSubmit(String s)
	{
		return false;
	}


	@Override
	public boolean onQueryTextChange(String s)
	{
		AbstractSeriesFragment fragment =
			(AbstractSeriesFragment)target;
		// Clearing the text reloads the selected category, or does nothing when no category is
		// selected.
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

			// Base64.DEFAULT wraps long output into lines and ends with a newline. Example: "ab"
			// encodes to "YWI=\n", giving the query "base64:YWI=\n".
			String query = 
				"base64:" + new String(Base64.encode(s.getBytes(), Base64.DEFAULT));

			SeriesViewModel viewModel = fragment.viewModel;
			viewModel.setLoading(true);
			// Every non-empty change starts its own loader thread.
			new Thread(new SeriesLoadTask(viewModel, query, 0)).start();

		}
		
		// Always returns false.
		return false;
	}


	public boolean isEnabled()
	{
		return true;
	}


	public void onScrolled(int th, float offset)
	{

	}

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
			// selectionArgs supply the value for the single "query = ?" placeholder. A missing
			// client or a RemoteException both yield null rather than an exception.
			return client.query( uri, projection, "query = ?", selectionArgs, null, null); 
		} 
		catch (RemoteException e) 
		{ 
			return null; 
		}  
	}
	
	
}
