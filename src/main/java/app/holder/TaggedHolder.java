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

import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.n_2;
import androidx.leanback.widget.o_2;
import androidx.leanback.widget.y0_2;
import androidx.leanback.widget.z0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.w1_2;

import base.Mapper;
import base.SplitIterator;
import base.SplitStrategy;
import base.TextSplitter;
import app.binder.CompositeException;
import cache.ContextHolder;
import checks.Args;
import collect.EntryTransform;
import collect.FrozenMap;
import collect.FrozenSet;
import collect.IndexedIterator;
import collect.ReadOnlyIterator;
import component.ComponentHolder;
import connection.DatabaseConnection;
import di.AppComponent;
import di.InjectorBuilder;
import driver.Driver;
import driver.SupportDatabase;
import fragments.FragmentBridge;
import fragments.FragmentRegistry;
import fragments.HostedFragment;
import fragments.PendingLaunch;
import helper.OpenHelper;
import injection.Injector;
import net.ResponseCallback;
import net.ResponseReceiver;
import profile.InstallResultListener;
import provider.ContentQuery;
import request.RequestConfig;
import result.ResultCallback;
import result.ResultData;
import settings.SettingsFragment;
import shape.OffsetSize;
import shape.RelativeSize;
import shape.ShapeSource;
import shape.Size;
import strings.StringTools;
import supply.Source;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import text.TextViewHelper;
import util.IteratorExceptionFactory;
import app.viewmodel.AppViewModelFactory;
import widget.PageListener;
import widget.QueryTextListener;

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
public class TaggedHolder implements com.bumptech.glide.b_2, QueryTextListener, ContentQuery, 
	ResponseCallback, Injector, SuccessListener, FailureListener, CancelListener, SplitStrategy, 
	EntryTransform, InstallResultListener, ResultCallback, PageListener, Driver
{


	public static TaggedHolder instance;


	public final int kind;
	public Object target;


	/**
	 * A RelativeSize is returned unchanged. Any other size is wrapped in an OffsetSize with the
	 * negated inset of target, so target must be a ShapeSource.
	 */
	public Size negated(Size value)
	{
		if (value instanceof RelativeSize)
		{
			return value;
		}
		else
		{
			return new OffsetSize(-((ShapeSource) target).inset(), value);
		}
	}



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


	/**
	 * The total name is bounded: the 13-char "lottie_cache_" prefix, plus at most 242 minus the
	 * extension length, plus the extension, comes to at most 255 characters. Example: isTemp with
	 * a 5-char extension gives a 10-char extension and a 232-char limit.
	 */
	public static String cacheFileName(String cacheKey, CacheFormat format, boolean isTemp)
	{
		String extension = format.extension;
		if (isTemp) 
		{
			extension = ".temp".concat(extension);
		}
		// Everything but letters, digits and underscore is dropped, so keys differing only in such
		// characters share one file name.
		String filename = cacheKey.replaceAll("\\W+","");
		int maxChars = 242 - extension.length();
		if (filename.length() > maxChars) {
			try 
			{
				MessageDigest msgDigest = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset.
				byte[] digest = msgDigest.digest(filename.getBytes());
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < digest.length; i++) 
				{
					// "%02x" keeps leading zeros, so a 16-byte MD5 digest always gives 32 hex
					// characters.
					sb.append(String.format("%02x", digest[i]));
				}
				filename = sb.toString();
			} 
			catch (NoSuchAlgorithmException e) 
			{
				// Without MD5, long names are truncated to the limit instead, so keys sharing the
				// first maxChars characters collide.
				filename = filename.substring(0, maxChars);
			}
		}
		return IteratorExceptionFactory.concat("lottie_cache_", filename, extension);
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
	
	
	
	public TaggedHolder(OpenHelper aTarget) 
	{
		kind = 26;
		// The helper goes through Args.notNull before it is stored.
		Args.notNull(aTarget, "openHelper");
		target = aTarget;
	}


	public TaggedHolder(boolean aValue) 
	{
		kind = 13;
		target = new AtomicBoolean(aValue);
	}
	
	
	public TaggedHolder(TextView v)
	{
		kind = 16;
		target = new TextViewHelper(v);
	}
	
	
	public TaggedHolder(Context ctx, Uri uri)
	{
		kind = 21;
		// This returns null when no provider matches the uri, which is why close and query check
		// for null.
		target = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
	}
	
	
	/**
	 * Writes to the temp-form name, which findCachedFile never looks up. The source is closed in
	 * the outer finally even when the output file cannot be opened. The output stream is closed
	 * before the source.
	 */
	public File saveToCache(String key, InputStream source, CacheFormat format) throws IOException 
	{
		final String filename = cacheFileName(key, format, true); 
		File temp = new File(cacheDir(), filename);
		try 
		{
			OutputStream os = new FileOutputStream(temp);
			try 
			{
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
	public Iterator iterator(TextSplitter splitter, CharSequence charSequence)
	{
		return new SplitIterator(this, splitter, charSequence, 0);
	}


	@Override
	public Object transform(Object k, Object c) 
	{
		// The key k is ignored; only the value is mapped.
		return ((Mapper) target).apply(c);
	}


	@Override
	public RequestConfig build() 
	{
		// With no stored config, each call returns a fresh default RequestConfig.
		RequestConfig v =  (RequestConfig) target;
		if (v != null)
		{
			return v;
		}
		else
		{
			return new RequestConfig();
		}
	}


	/**
	 * A helper with no database name only accepts ":memory:". Otherwise the requested name must
	 * equal the configured one, or give the same StringTools.afterLast result after '/'. Any
	 * mismatch throws IllegalArgumentException.
	 */
	@Override
	public SupportDatabase open(String fileName)
	{
		Args.notNull(fileName, "fileName");
		OpenHelper openHelper = (OpenHelper) target;

		String name = openHelper.getDatabaseName();

		if (name == null) 
		{
			if (!fileName.equals(":memory:"))
			{
				String message = IteratorExceptionFactory.concat("This driver is configured to open an in-memory database but a file-based named '",
					fileName,
					"' was requested.");
				throw new IllegalArgumentException(message.toString());
			}
			 
		} 
		else
		{
			if (!name.equals(fileName)	&& 
				!StringTools.afterLast('/', name, name).equals(StringTools.afterLast('/', fileName, fileName)))
			{
				String message =  "This driver is configured to open a database named '" + 
					openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.";
				throw new IllegalArgumentException(message.toString());
			}
		}

		// Each call wraps the writable database in a new DatabaseConnection.
		return new DatabaseConnection(openHelper.getWritableDatabase());
	}


	@Override
	public void close()
	{
		ContentProviderClient client = (ContentProviderClient) target;
		if (client != null)
		{
			client.release();
		}
	}


	@Override
	public void onResult(Object msg)
	{
		ResultData result = (ResultData) msg;
		FragmentRegistry holder = (FragmentRegistry) target;

		// The oldest pending launch is taken first. It is removed before the fragment lookup, so
		// it is consumed even when the result is then dropped.
		PendingLaunch request = (PendingLaunch)
			holder.pendingLaunches.pollFirst();

		if (request == null)
		{
			return;
		}

		String who = request.who;
		int requestCode = request.requestCode;
		HostedFragment fragment =
			holder.store.findByWho(who);
		// The result is dropped silently when no fragment with that who remains.
		if (fragment == null)
		{
			return;
		}


		fragment.onResult(requestCode, result.resultCode, result.data);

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
					FrozenMap factories = (FrozenMap) target;
					Source creator = 
						(Source) factories.get(o.getClass());

					if (creator == null) 
					{
						// Collect the bound classes the instance is also an instance of
						ArrayList<String> closestKeys = new ArrayList<>();
						ReadOnlyIterator keys = ((FrozenSet) factories.keySet()).readOnlyIterator();
						while (((IndexedIterator) keys).hasNext()) 
						{
							Class<?> key = (Class<?>) ((IndexedIterator) keys).next();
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
							message = IteratorExceptionFactory.concat("No injector factory bound for Class<",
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

					InjectorBuilder factory = (InjectorBuilder) creator.get();

					try 
					{
						// The builder is seeded with the instance before build, then the built
						// injector receives the same instance.
						factory.seed(o);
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
					(AppViewModelFactory)((AppComponent)((ComponentHolder)target).component).viewModelFactoryProvider.get();
		}
	}


	@Override
	public void onStateChanged(int i) 
	{
	}


	@Override
	public void onSelected(int i)
	{
	}


	/**
	 * Every state, including 6 to 8, is passed on as the receiver's result code.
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
	public void onResponse(String url, int result, Throwable error, byte[] wrapped, Map 
		headers)
		{
			((ResponseReceiver)target).onResponse(url, result, error, wrapped, headers);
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


	@Override
	public boolean isEnabled()
	{
		return true;
	}


	@Override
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


	@Override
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
	
	
	public int fillView(int position, boolean start, Object[] outPos, boolean preRecLayout) 
	{
		GridLayoutManager gridManager = (GridLayoutManager)target;
		
        // position is shifted by w before the view is fetched; itemCount, viewStart, viewSize and
        // removeChild apply the same shift.
        int adapterPosition = position - gridManager.w;
        View view = gridManager.B.d(adapterPosition);
        n_2 params = (n_2) view.getLayoutParams();
        gridManager.r.L(view);
        params.getClass();

        if (!((n_2) view.getLayoutParams()).a.isRemoved()) {
            if (preRecLayout) {
                if (start) {
                    gridManager.b(view, -1, true);
                } else {
                    gridManager.b(view, 0, true);
                }
            } else {
                if (start) {
                    gridManager.b(view, -1, false);
                } else {
                    gridManager.b(view, 0, false);
                }
            }
            if (gridManager.I != -1) {
                view.setVisibility(gridManager.I);
            }

            o_2 controller = gridManager.G;
            if (controller != null) {
                GridLayoutManager grid = 
					controller.t;
                if (!controller.r) {
                    if (controller.s != 0) {
                        View result = null;
                        int from = controller.s > 0 ? grid.E + grid.T :
							grid.E - grid.T;
                        while (controller.s != 0) {
                            View v = controller.b.F.s(from);
                            if (v == null) {
                                // out of index
                                break;
                            }
                            if (v.getVisibility() == View.VISIBLE) {
                                if (!grid.Q() || v.hasFocusable()) {
                                    result = v;
                                    grid.E = from;
                                    if (controller.s > 0) {
                                        controller.s--;
                                    } else {
                                        controller.s++;
                                    }
                                }
                            }
                            if (controller.s > 0) {
                                from += grid.T;
                            } else {
                                from -= grid.T;
                            }
                        }
                        if (result != null && grid.Q()) {
                            // Bit 0x20 of C is set only while requestFocus runs and is cleared
                            // right after.
                            grid.C |= 0x20;
                            result.requestFocus();
                            grid.C &= ~0x20;
                        }
                    }
                }
            }

            if (view.findFocus() != null) {
                ((n_2) view.getLayoutParams())
                    .getClass();
            }

            if ((gridManager.C & 3) != 1) {
                if ((position == gridManager.E) &&
                        (gridManager.G == null)) {
                    gridManager.U0();
                }
            } else {
                if ((gridManager.C & 4) == 0) {
                    boolean p = (position == gridManager.E);
                    if (((gridManager.C & 0x10) == 0) && p) {
                        gridManager.U0();
                    } else if (((gridManager.C & 0x10) != 0) &&
                            (position >= gridManager.E) && view.hasFocusable()) {
                        gridManager.E = position;
                        gridManager.C &= ~0x10;
                        gridManager.U0();
                    }
                }
            }

            gridManager.j1(view);
        }
        // The view is handed back through outPos[0] even when it is marked removed.
        outPos[0] = view;
        return (gridManager.s == 0) ? GridLayoutManager.Z0(view) : GridLayoutManager.Y0(view);
    }
	
	
	public File cacheDir() 
	{
		// A plain file with the directory's name is deleted so the directory can be created. Both
		// results are ignored, so the returned directory may not exist.
		Context ctx = (Context) ((ContextHolder)target).context;
		File cacheDir = new File(ctx.getCacheDir(), "lottie_network_cache");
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
		// JSON, then ZIP, then GZIP: the first existing file wins, and temp names are never
		// matched.
		file = new File(cacheDir(), cacheFileName(cacheKey, CacheFormat.JSON, false));
		if (file.exists()) 
		{
			return file;
		}

		file = new File(cacheDir(), cacheFileName(cacheKey, CacheFormat.ZIP, false));
		if (file.exists()) 
		{
			return file;
		}

		file = new File(cacheDir(), cacheFileName(cacheKey, CacheFormat.GZIP, false));
		if (file.exists()) 
		{
			return file;
		}
		return null;
	}
	
	
	public int itemCount()
	{
		GridLayoutManager gridManager = (GridLayoutManager)target;
		// Subtracting a negated w adds it. Example: b() of 10 and w of 3 give 13.
		return gridManager.v.b() - - gridManager.w;
	}
	
	
	public void layoutChild(Object view, int start, int end, int pos, int endVisible)
	{
		GridLayoutManager gridManager = (GridLayoutManager)target;
		View view1 = (View)view;
		
		int startVisible;
		
        // Either extreme integer is treated as unset, and endVisible is recomputed from the main
        // axis.
        if (endVisible == Integer.MIN_VALUE || endVisible == Integer.MAX_VALUE){
            if (!gridManager.V.c) {
                endVisible = ((z0_2) gridManager.X.main).j;
            } else {
                z0_2 mainAxis = (z0_2) gridManager.X.main;
                endVisible = mainAxis.i - mainAxis.k;
            }
        }
        // Example with endVisible 100 and end 30: when V.c is false, the range becomes 100 to 130;
        // otherwise startVisible is 100 and endVisible drops to 70.
        if (!gridManager.V.c) {
            startVisible = endVisible + end;
        } else {
            startVisible = endVisible;
            endVisible -= end;
        }
        int secondaryStart;

        secondaryStart = gridManager.c1(pos) + ((z0_2) gridManager.X.secondary).j - gridManager.J;

        y0_2 savedStates = gridManager.c0;
		if ((w1_2) savedStates.c != null)
		{
            // Saved hierarchy state is keyed by start written as a decimal string.
            String key = Integer.toString(start);
            SparseArray savedState = (SparseArray) ((w1_2) savedStates.c).n(key);
            if (savedState != null){
                view1.restoreHierarchyState(savedState);
            }
        }
        

        gridManager.h1(view1, pos, endVisible, startVisible, secondaryStart);
        if (!gridManager.v.g){
            gridManager.D1();
        }
        if ((gridManager.C & 3) != 1) {
            o_2 vc = gridManager.G;
            if (vc != null) {
                GridLayoutManager lm =  vc.t;
                if (vc.r) {
                    if (vc.s != 0) {
                        vc.s = lm.n1(vc.s, true);
                    }
                }
                if (vc.s == 0 || (vc.s > 0 && 
					lm.f1())
					|| (vc.s < 0 && (lm.H() == 0 || lm.r.H(0) != null))) {
                    vc.a = lm.E;
                    vc.j();
                }
            }
        }
    }


	public int viewStart(int pos) 
	{
		GridLayoutManager gridManager = (GridLayoutManager)target;
		View view = gridManager.s(pos - gridManager.w);
		// Bit 0x40000 of C picks between t.d and t.g for the start edge.
		if  ((gridManager.C & 0x40000) != 0){
			return gridManager.t.d(view);
		} else {
			return gridManager.t.g(view);
		}
	}
	
	
	public int viewSize(int pos)
		{
		GridLayoutManager gridManager = (GridLayoutManager)target;
		
		View view = gridManager.s(pos 
			- gridManager.w);
		// f0 is a shared static Rect, overwritten on every call.
		Rect r = GridLayoutManager.f0;
		gridManager.B(r, view);
		// When s is 0 the width is returned, otherwise the height.
		if (gridManager.s == 0){
			return r.width();
		} else {
			return r.height();
		}
		
		
	}
	
	
	public void removeChild(int pos)
	{
		GridLayoutManager gridManager = (GridLayoutManager)target;
		View view = gridManager.s(pos - gridManager.w);
		// When the low two bits of C equal 1, the view goes through E0 instead of y0.
		if ((gridManager.C & 3) == 1) {
			gridManager.E0(gridManager.B, gridManager.a.j(view), view);
			return;
		}
		gridManager.y0(view, gridManager.B);
	}
	
	
	public void refresh()
	{
		((FragmentBridge)target).manager.runPending();
	}
}
