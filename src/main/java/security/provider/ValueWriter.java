/*
 * Bundles many small roles behind several interfaces, with kind and target as the only state: kind
 * is read by the constructors, construct and d, while other methods cast target to the one type
 * they expect, so a call whose cast does not fit the target throws ClassCastException. The largest
 * role is a tree writer: target is an ArrayDeque used as a stack whose bottom is the root map; q,
 * writeList and writeMap push containers, B pushes a key, value calls go through addValue, and F
 * or the end of writeList/writeMap pops a container into its parent. Other methods adapt codecs,
 * menus, emoji editing, Gson construction, Firebase token tasks, provider lookup and exception
 * collection.
 */
package security.provider;

import playback.AudioEventDispatcher;

import support.EmojiHelperImpl;

import android.media.MediaCodec;

import androidx.media3.common.C;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;

import com.google.android.gms.common.internal.G_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.sentry.ILogger;
import io.sentry.J0_2;
import io.sentry.P1_2;
import io.sentry.R1;
import io.sentry.V0_2;
import io.sentry.android.core.J_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.j0_2;
import io.sentry.m2_2;
import io.sentry.protocol.k_2;
import io.sentry.protocol.s_2;
import io.sentry.protocol.u_2;
import io.sentry.protocol.y_2;
import io.sentry.r_2;
import io.sentry.y0_2;

import mediautil.Logging;
import mediautil.MessageHandler;
import mediautil.PendingMessage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import widget.CompatEditText;
import widget.MenuHoverListener;

import audio.AudioEventTask;
import audio.CodecAudioRenderer;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import authapi.ActionCodeConfig;
import authapi.ActionCodeConfigBuilder;
import authapi.TokenResult;
import authapi.User;

import codecqueue.InputEnqueuer;

import loading.LoadLoop;
import loading.SourceLoader;

import datasource.FileInfo;
import validation.Checks;
import helpers.MapHelper;
import videoplayer.EventQueue;
import decoder.CryptoData;
import tuning.RateSettings;
import authimpl.AuthUser;
import appinit.AppRegistry;
import subtitles.TimedText;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

import actions.DeferredAction;

import emojiedit.EmojiEditHelper;
import emojicompat.EmojiRegistry;
import emojitext.EmojiWatcher;
import emojitext.InitListener;
import emojitext.KeyListenerWrapper;

/**
 * Multi-purpose implementation whose behaviour is selected by {@code kind}. Among other roles it writes values into
 * nested maps and lists, and creates objects with the first usable security provider.
 */
public final class ValueWriter implements ProviderSource, j0_2, V0_2, TimedText, MenuHoverListener, ObjectConstructor, Continuation, InputEnqueuer {

	/**
	 * Set once by the constructor; construct treats 18 as the allocating case and d treats 1 as
	 * the SentryAndroidOptions case, while the other methods ignore it.
	 */
	public final int kind;
	/**
	 * Role-specific object, such as the writer stack, a codec, a popup, a provider operation or a
	 * type; each method casts it to the type its role needs.
	 */
	public Object target;

	/**
	 * Kind 17 starts from a RateSettings target; any other kind gets an F_2 built from J0_2.a.
	 */
	public ValueWriter(int kind) {
		this.kind = kind;
		switch (kind) {
			case 17:
				target = new RateSettings(5, 1.0f, false);
				break;
			default:
				this.target = new io.sentry.android.core.F_2(J0_2.a);
		}
	}

	/**
	 * Leaves target null, so any method that dereferences target fails until it is assigned.
	 */
	public ValueWriter(int kind, boolean flag) {
		this.kind = kind;
	}

	/**
	 * The given map becomes the bottom of the stack, so top-level keys pushed with B are stored in
	 * it as their values arrive.
	 */
	public ValueWriter(HashMap target) {
		kind = 6;
		this.target = new ArrayDeque();
		((ArrayDeque) this.target).addLast(target);
	}

	public ValueWriter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	public ValueWriter(CompatEditText editText) {
		kind = 9;
		this.target = new EmojiEditHelper(editText);
	}

	/**
	 * Clears target after taking the stream, so the caller owns it and a second call returns null.
	 */
	public InputStream takeInputStream() {
		final InputStream is = (InputStream) target;
		target = null;
		return is;
	}

	/**
	 * Pushes a key; the next value added pops it and stores the value under it in the map beneath.
	 */
	@Override
	public V0_2 B(String string) {
		((ArrayDeque) this.target).add(string);
		return this;
	}

	@Override
	public V0_2 C(boolean z) {
		this.addValue(z);
		return this;
	}

	/**
	 * Logs first, then posts the error as event 7 to the dispatcher's handler; without a handler
	 * the error is only logged.
	 */
	public void onAudioSinkError(Exception audioSinkError) {
		Logging.logError("MediaCodecAudioRenderer", "Audio sink error", audioSinkError);
		AudioEventDispatcher dispatcher = ((CodecAudioRenderer) target).eventDispatcher;
		Handler handler = dispatcher.handler;
		if (handler != null) {
			handler.post(new AudioEventTask(dispatcher, audioSinkError, 7));
		}
	}

	/**
	 * Tries the known providers in order and returns the first object that could be created with one of them.
	 */
	@Override
	public Object createProvider() throws GeneralSecurityException {
		String[] providerNames;
		ArrayList providers;

		int i;
		Provider provider;

		// Array order is the preference order; names not installed are dropped by the null check,
		// so an empty list goes straight to the exception below.
		providerNames = new String[] { "GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt" };
		providers = new ArrayList();

		for (i = 0; i < providerNames.length; ++i) {
			provider = Security.getProvider(providerNames[i]);
			if (provider != null) {
				providers.add(provider);
			}
		}

		// Only the first failure is kept as the cause; later ones are dropped, and with no
		// installed provider the cause stays null.
		Exception exception = null;
		Iterator iterator = providers.iterator();
		while (iterator.hasNext()) {
			Provider candidate = (Provider) iterator.next();

			try {
				return ((ProviderOperation) target).createInstance(candidate);
			} catch (Exception e) {
				if (exception == null) {
					exception = e;
				}
			}
		}

		throw new GeneralSecurityException("No good Provider found.", exception);
	}

	/**
	 * Pops the open container on top, a list or a map started by q, and adds it as a value to the
	 * structure beneath it.
	 */
	@Override
	public V0_2 F() {
		this.addValue(((ArrayDeque) this.target).removeLast());
		return this;
	}

	@Override
	public void H(String string) {
	}

	/**
	 * Sends a single range from 0 to the buffered position, nested one level deep, e.g. 5000 gives
	 * values [[0, 5000]].
	 */
	public void onBufferingUpdate(long bufferedPosition) {
		Map<String, Object> map = new HashMap();
		map.put("event", "bufferingUpdate");
		List<Number> list = Arrays.asList(new Number[] { 0, bufferedPosition });
		map.put("values", Collections.singletonList(list));
		((EventQueue) target).send(map);
	}

	/**
	 * Position must be at least 0 or C.TIME_UNSET and size must be positive or -1, so a size of 0
	 * is rejected before anything is stored.
	 */
	public void prepareFileSource(long position, long size) {
		SourceLoader loader = (SourceLoader) target;
		FileInfo fileInfo = loader.fileInfo;
		// The getClass calls here and below only force a NullPointerException early when the
		// object is null.
		fileInfo.getClass();
		Checks.checkArgument(position >= 0 || position == C.TIME_UNSET);
		fileInfo.position = position;
		Checks.checkFormattedArgument(size, "Invalid file size = %s", size > 0 || size == -1);
		fileInfo.size = size;
		LoadLoop loadLoop = loader.loadLoop;
		loadLoop.getClass();
		loadLoop.verifyState();
		MessageHandler messageHandler = loadLoop.handler;
		messageHandler.getClass();
		// The message with code 4 is queued only after both fields are stored.
		PendingMessage pending = MessageHandler.obtainPending();
		pending.message = messageHandler.handler.obtainMessage(4, 0, 0, null);
		pending.send();
	}

	/**
	 * The rotationCorrection key is omitted when the orientation is 0.
	 */
	public void reportInitialized(int width, int height, long duration, int orient) {
		HashMap<String, Object> res = new HashMap();
		res.put("event", "initialized");

		MapHelper.putInts(width, res, "width", height, "height");
		res.put("duration", duration);
		if (orient != 0) {
			res.put("rotationCorrection", orient);
		}

		((EventQueue) target).send(res);
	}

	/**
	 * Adds the value to the structure on top of the stack: a list gets it appended, while a key
	 * string is popped and the value is put into the map under it. Example: stack [map, "a"] with
	 * addValue(1) leaves [map{a=1}].
	 */
	public void addValue(Object value) {
		ArrayDeque stack = (ArrayDeque) this.target;
		// An empty stack peeks as null and lands in the final exception, like any other top that
		// is neither a list nor a string.
		Object currentStructure = stack.peekLast();

		if (currentStructure instanceof List) {
			((List) currentStructure).add(value);
		} else if (currentStructure instanceof String) {
			String key = (String) stack.removeLast();
			Object peeked = stack.peekLast();

			// A key must sit directly on a map; pushing a key onto a list leads to one of these
			// errors.
			if (peeked == null) {
				throw new IllegalStateException("Stack is empty.");
			}
			if (!(peeked instanceof Map)) {
				throw new IllegalStateException("Stack element is not a Map.");
			}

			Map<Object, Object> map = (Map) peeked;
			map.put(key, value);
		} else {
			throw new IllegalStateException("Invalid stack state, expected array or string on top");
		}
	}

	@Override
	public void setParameters(Bundle bundle) {
		((MediaCodec) this.target).setParameters(bundle);
	}

	@Override
	public void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
		// Offset is fixed at 0, as in queueInputBuffer below.
		final MediaCodec.CryptoInfo cryptoInfo = cryptoData.codecCryptoInfo;
		((MediaCodec) target).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
	}

	/**
	 * Pushes a fresh list, writes each element into it, recursing for nested values, then pops it
	 * into its parent, so the stack returns to its prior depth.
	 */
	public void writeList(ILogger iLogger, Collection<?> collection) {
		ArrayDeque<Object> arrayDeque = (ArrayDeque) this.target;
		arrayDeque.add(new ArrayList());
		Iterator<?> it = collection.iterator();
		while (it.hasNext()) {
			writeValue(iLogger, it.next());
		}
		addValue(arrayDeque.removeLast());
	}

	/**
	 * Keys that are not strings are skipped together with their values; each string key is pushed
	 * so that writeValue's addValue stores under it.
	 */
	public void writeMap(ILogger iLogger, Map<?, ?> values) {
		ArrayDeque<Object> stack = (ArrayDeque) this.target;
		stack.addLast(new HashMap());

		Iterator<?> keyIterator = values.keySet().iterator();
		while (keyIterator.hasNext()) {

			final Object key = keyIterator.next();
			if (key instanceof String) {
				final String stringKey = (String) key;

				stack.add(stringKey);
				writeValue(iLogger, values.get(key));
			}
		}

		addValue(stack.removeLast());
	}

	@Override
	public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
		((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
	}

	/**
	 * Exposes a single event at time 0: negative times point to index 0, and any later time has no
	 * next event, giving -1.
	 */
	@Override
	public int nextEventIndex(long timeUs) {
		return timeUs < 0 ? 0 : -1;
	}

	@Override
	public void flush() {
	}

	@Override
	public V0_2 g(long value) {
		this.addValue(value);
		return this;
	}

	/**
	 * Does nothing when the state is unchanged; otherwise a pending init callback is first removed
	 * from the registry under its write lock, and enabling reprocesses the text with the
	 * registry's current load state.
	 */
	public void updateEnabled(boolean enabled) {
		EmojiWatcher watcher = (EmojiWatcher) ((EmojiHelperImpl) ((EmojiEditHelper) target).impl).textWatcher;
		if (watcher.enabled != enabled) {
			if (watcher.initCallback != null) {
				EmojiRegistry registry = EmojiRegistry.get();
				InitListener callback = watcher.initCallback;
				registry.getClass();
				Checks.checkNotNull(callback, "initCallback cannot be null");
				registry.lock.writeLock().lock();
				try {
					registry.initCallbacks.remove(callback);
				} finally {
					registry.lock.writeLock().unlock();
				}
			}

			watcher.enabled = enabled;
			if (enabled) {
				int loadState = EmojiRegistry.get().getLoadState();
				EmojiWatcher.processOnEnable(watcher.editText, loadState);
			}
		}
	}

	/**
	 * Index 0 is the only accepted index, matching eventCount of 1.
	 */
	@Override
	public long eventTime(int index) {
		Checks.checkArgument(index == 0);
		return 0L;
	}

	@Override
	public V0_2 i(Number number) {
		this.addValue(number);
		return this;
	}

	@Override
	public V0_2 j(double d) {
		this.addValue(d);
		return this;
	}

	@Override
	public V0_2 k() {
		return this;
	}

	/**
	 * Cancels pending hover actions, finds the hovered menu among the shown menus, and schedules a
	 * DeferredAction for it together with the menu shown after it, or null when it is last.
	 */
	@Override
	public void onHoverEnter(MenuModel menu, MenuEntry item) {
		CascadingPopup popup = (CascadingPopup) this.target;
		// A null token removes every pending callback and message, not only this menu's.
		popup.handler.removeCallbacksAndMessages(null);
		ArrayList shownMenus = popup.shownMenus;
		int size = shownMenus.size();
		int index = -1;
		for (int position = 0; position < size; position++) {
			if (menu == ((ShownMenu) shownMenus.get(position)).menu) {
				index = position;
				break;
			}
		}
		// Hovering a menu that is not in the shown list schedules nothing.
		if (index == -1) {
			return;
		}
		int nextIndex = index + 1;
		ShownMenu nextMenu = nextIndex < shownMenus.size() ? (ShownMenu) shownMenus.get(nextIndex) : null;
		DeferredAction action = new DeferredAction(this, nextMenu, item, menu, 11);
		// run the action 200 ms from now unless the hover moves on
		long uptime = SystemClock.uptimeMillis() + 200L;
		// Using the menu as the token lets onHoverExit cancel this menu's action alone.
		popup.handler.postAtTime(action, menu, uptime);
	}

	@Override
	public void onHoverExit(MenuModel menu, MenuEntry item) {
		CascadingPopup popup = (CascadingPopup) this.target;
		popup.handler.removeCallbacksAndMessages(menu);
	}

	@Override
	public V0_2 m(String str) {
		this.addValue(str);
		return this;
	}

	@Override
	public void waitUntilQueueingComplete() {
	}

	@Override
	public List cuesAt(long timeUs) {
		// Negative times get no cues; from 0 on, the whole target list is returned.
		return timeUs >= 0 ? (List) target : Collections.EMPTY_LIST;
	}

	@Override
	public int eventCount() {
		return 1;
	}

	/**
	 * Opens a map on the stack; B and value pairs fill it until F adds it to its parent.
	 */
	@Override
	public V0_2 q() {
		ArrayDeque<Object> stack = (ArrayDeque) this.target;
		stack.addLast(new HashMap());
		return this;
	}

	@Override
	public void r(boolean z) {
	}

	@Override
	public V0_2 s(ILogger iLogger, Object value) {
		writeValue(iLogger, value);
		return this;
	}

	@Override
	public void shutdown() {
	}

	@Override
	public void start() {

	}

	/**
	 * Kinds other than 18 build an EnumMap from a parameterized type whose first argument is a
	 * Class, e.g. EnumMap<Color, String> gives new EnumMap(Color.class); kind 18 allocates
	 * target's class through UnsafeAllocator without running a constructor.
	 */
	@Override
	public Object construct() {

		if (kind != 18) {

			Type mapType = ((Type) target);
			if (!(mapType instanceof ParameterizedType)) {
				throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
			}

			Type type = ((ParameterizedType) mapType).getActualTypeArguments()[0];
			if (!(type instanceof Class)) {
				throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
			}

			return new EnumMap((Class) type);
		}

		Class clazz = (Class) this.target;
		try {
			return UnsafeAllocator.INSTANCE.newInstance(clazz);

		} catch (Exception exception) {
			throw new RuntimeException("Unable to create instance of " + clazz + "."
					+ " Registering an InstanceCreator or a TypeAdapter for" + " this type, or adding a no-args constructor"
					+ " may fix this problem.",
					exception);
		}
	}

	/**
	 * Takes the token from the finished task, looks up FirebaseAuth for the user's app, and passes
	 * the instance's language code, when set, in an ActionCodeConfig along with the token to
	 * instance.e.zza, returning that call's result.
	 */
	@Override
	public Object then(Task task) {
		TokenResult tokenResult = (TokenResult) task.getResult();
		FirebaseAuth instance = FirebaseAuth.getInstance(AppRegistry.lookup(((AuthUser) (User) this.target).appName));
		String token = tokenResult.token;
		G_2.g(token);
		instance.getClass();
		G_2.d(token);

		String languageCode = instance.i;
		ActionCodeConfig actionCodeConfig = null;
		if (languageCode != null) {
			actionCodeConfig = new ActionCodeConfig(new ActionCodeConfigBuilder());
			actionCodeConfig.languageCode = languageCode;
		}
		return instance.e.zza(instance.a, actionCodeConfig, token);
	}

	@Override
	public V0_2 u(Boolean bl) {
		this.addValue(bl);
		return this;
	}

	public void verifyGrantPermission(J_2 provider) {

		((io.sentry.android.core.F_2) this.target).getClass();

		// Only on API levels 26 to 28 must the caller be this app's own package; a null calling
		// package is rejected too, and other levels pass unchecked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
			String callingPackage = provider.getCallingPackage();
			String packageName = provider.getContext().getPackageName();

			if (callingPackage == null || !callingPackage.equals(packageName)) {
				throw new SecurityException("Provider does not allow for granting of Uri permissions");
			}
		}
	}

	@Override
	public String w() {
		return null;
	}

	/**
	 * Branches are tested in order, so an object that is both y0_2 and a Collection serializes
	 * itself, and an enum is reached only after the earlier type tests fail.
	 */
	public void writeValue(ILogger iLogger, Object object) {
		if (object == null) {
			addValue(null);
		} else if (object instanceof Character) {
			// A Character is written as a one-letter string.
			addValue(Character.toString(((Character) object).charValue()));
		} else if (object instanceof String) {
			addValue(object);
		} else if (object instanceof Boolean) {
			addValue(object);
		} else if (object instanceof Number) {
			addValue(object);
		} else if (object instanceof Date) {
			Date date = (Date) object;
			try {
				// On a failed conversion null is added instead, so a pending key is still
				// consumed.
				addValue(android.support.v4.media.session.a_2.u(date));
			} catch (Exception e) {
				iLogger.D(R1.ERROR, "Error when serializing Date", e);
				addValue(null);
			}
		} else if (object instanceof TimeZone) {
			TimeZone timeZone = (TimeZone) object;
			try {
				addValue(timeZone.getID());
			} catch (Exception e2) {
				iLogger.D(R1.ERROR, "Error when serializing TimeZone", e2);
				addValue(null);
			}
		} else if (object instanceof y0_2) {
			((y0_2) object).serialize(this, iLogger);
		} else if (object instanceof Collection) {
			writeList(iLogger, (Collection) object);
		} else if (object.getClass().isArray()) {
			writeList(iLogger, Arrays.asList((Object[]) object));
		} else if (object instanceof Map) {
			writeMap(iLogger, (Map) object);
		} else if (object instanceof Locale) {
			addValue(object.toString());
		} else if (object instanceof AtomicIntegerArray) {
			// The AtomicIntegerArray is converted by b_2.a and written as a list.
			writeList(iLogger, io.sentry.util.b_2.a((AtomicIntegerArray) object));
		} else if (object instanceof AtomicBoolean) {
			addValue(((AtomicBoolean) object).get());
		} else if (object instanceof URI) {
			addValue(object.toString());
		} else if (object instanceof InetAddress) {
			addValue(object.toString());
		} else if (object instanceof UUID) {
			addValue(object.toString());
		} else if (object instanceof Currency) {
			addValue(object.toString());
		} else if (object instanceof Calendar) {
			// The Calendar is converted by b_2.b and written as a map.
			writeMap(iLogger, io.sentry.util.b_2.b((Calendar) object));
		} else if (object.getClass().isEnum()) {
			addValue(object.toString());
		} else {
			// Unknown types are logged as a warning and add no value.
			iLogger.n(R1.WARNING, "Failed serializing unknown object.", (object));
		}
	}

	/**
	 * Walks the throwable, its suppressed throwables and its causes, adding an exception entry for each one to the
	 * front of the deque.
	 *
	 * @param throwable     the throwable to start with
	 * @param atomicInteger the counter used to number the entries
	 * @param hashSet       the throwables already visited
	 * @param arrayDeque    the collected exception entries
	 * @param label         the mechanism type for the first throwable, or null for "chained"
	 */
	public void collectExceptions(Throwable throwable, AtomicInteger atomicInteger, HashSet<Throwable> hashSet,
			ArrayDeque<s_2> arrayDeque, String label) {
		int i = atomicInteger.get();
		while (true) {
			// Stops at null or at a throwable already in the set, which ends cause cycles and
			// skips shared causes seen earlier.
			if (throwable == null || !hashSet.add(throwable)) {
				break;
			}
			if (label == null) {
				label = "chained";
			}
			boolean isCrash;
			k_2 mechanism;
			Thread exceptionThread;
			Throwable cause;
			// A wrapper carries its own mechanism, thread and crash flag, and the rest of the pass
			// works on the throwable it wraps.
			if (throwable instanceof io.sentry.exception.a_2) {
				io.sentry.exception.a_2 wrapper = (io.sentry.exception.a_2) throwable;
				mechanism = wrapper.a;
				cause = wrapper.b;
				exceptionThread = wrapper.c;
				isCrash = wrapper.d;
				throwable = cause;
			} else {
				mechanism = new k_2();
				exceptionThread = Thread.currentThread();
				isCrash = false;
			}
			// True only when field d is Boolean.FALSE; a null d counts as false.
			boolean unhandled = Boolean.FALSE.equals(mechanism.d);
			StackTraceElement[] stackTraceElementArr = throwable.getStackTrace();
			ArrayList filter = ((com.google.android.gms.common.api.internal.G_2) this.target).Q(stackTraceElementArr,
					unhandled);
			s_2 sentryExceptionDetails = createExceptionDetails(throwable, mechanism, exceptionThread.getId(), filter,
					isCrash);
			// addFirst puts each later entry in front of earlier ones.
			arrayDeque.addFirst(sentryExceptionDetails);
			if (mechanism.a == null) {
				mechanism.a = label;
			}
			// Field i gets the h of the entry this one came from and h gets the next counter
			// value; with the counter at 0, the first entry gets i=0, h=1, a suppressed one i=1,
			// h=2, and the cause i=1, h=3. A negative counter leaves i unset.
			if (atomicInteger.get() >= 0) {
				mechanism.i = Integer.valueOf(i);
			}
			i = atomicInteger.incrementAndGet();
			mechanism.h = Integer.valueOf(i);

			Throwable[] suppressed = throwable.getSuppressed();

			if (suppressed != null && suppressed.length > 0) {
				for (Throwable th : suppressed) {
					collectExceptions(th, atomicInteger, hashSet, arrayDeque, "suppressed");
				}
			}

			throwable = throwable.getCause();
			// Clearing the label makes every cause "chained" on the next pass unless its mechanism
			// already has a type.
			label = null;
		}
	}

	/**
	 * Creates and populates an exception entry.
	 *
	 * @param throwable       the throwable
	 * @param mechanism       the exception mechanism
	 * @param threadId        the id of the thread the throwable belongs to
	 * @param frames          the stack frames
	 * @param includeSnapshot whether the stack trace is marked as a snapshot
	 * @return the populated exception entry
	 */
	public static s_2 createExceptionDetails(Throwable throwable, k_2 mechanism, Long threadId, List frames, boolean includeSnapshot) {
		Package exceptionPackage = throwable.getClass().getPackage();

		String canonicalName = throwable.getClass().getName();
		s_2 exceptionDetails = new s_2();

		String message = throwable.getMessage();

		if (exceptionPackage != null) {
			// strip the package from the class name
			String exceptionPackageName = exceptionPackage.getName();
			// For example java.io.IOException becomes IOException, while a nested class keeps its
			// Outer$Inner form.
			canonicalName = canonicalName.replace(exceptionPackageName + ".", "");
		}

		String packageName = exceptionPackage != null ? exceptionPackage.getName() : null;

		// Null or empty frames leave the stack trace unset rather than empty.
		if (frames != null && !frames.isEmpty()) {
			y_2 stackTrace = new y_2(frames);
			if (includeSnapshot) {
				stackTrace.c = true;
			}

			exceptionDetails.e = stackTrace;
		}

		exceptionDetails.d = threadId;

		exceptionDetails.a = canonicalName;
		exceptionDetails.f = mechanism;
		exceptionDetails.c = packageName;
		exceptionDetails.b = message;

		return exceptionDetails;
	}

	/**
	 * NumberKeyListener instances, existing KeyListenerWrapper instances and null are returned as
	 * they are; any other listener is wrapped once.
	 */
	public KeyListener wrapKeyListener(KeyListener keyListener) {
		if (!(keyListener instanceof NumberKeyListener)) {
			((EmojiHelperImpl) ((EmojiEditHelper) target).impl).getClass();

			if (keyListener instanceof KeyListenerWrapper) {
				return keyListener;
			} else if (keyListener == null) {
				return null;
			} else if (keyListener instanceof NumberKeyListener) {
				return keyListener;
			} else {
				return new KeyListenerWrapper(keyListener);
			}
		} else {
			return keyListener;
		}
	}

	@Override
	public boolean d() {

		// Kind 1 reads the fatal logger straight from SentryAndroidOptions; other kinds first make
		// sure the one-time manifest scan has run, then read it from target as m2_2.
		if (kind != 1) {
			// The instance is checked again under the lock so that two threads racing here create
			// only one.
			if (io.sentry.internal.a_2.c == null) {
				try (r_2 scope = io.sentry.internal.a_2.d.a()) {
					if (io.sentry.internal.a_2.c == null) {
						io.sentry.internal.a_2 created = new io.sentry.internal.a_2();
						created.a = false;
						created.b = new io.sentry.util.a_2();
						io.sentry.internal.a_2.c = created;
					}
				}
			}
			io.sentry.internal.a_2 loader = io.sentry.internal.a_2.c;
			// The flag is set in finally, so the scan runs once per loader even when it fails
			// partway.
			if (!loader.a) {
				try (r_2 scope = loader.b.a()) {
					if (!loader.a) {
						// Reads every META-INF/MANIFEST.MF visible to the system class loader; a
						// manifest that cannot be read is skipped and the scan moves on.
						Enumeration<URL> resources = ClassLoader.getSystemClassLoader()
								.getResources("META-INF/MANIFEST.MF");
						while (true) {
							if (!resources.hasMoreElements()) {
								break;
							}
							try (InputStream stream = resources.nextElement().openStream()) {
								Attributes mainAttributes = new Manifest(stream).getMainAttributes();
								if (mainAttributes != null) {
									String otelSdkName = mainAttributes
											.getValue("Sentry-Opentelemetry-SDK-Name");
									String version = mainAttributes.getValue("Implementation-Version");
									String sdkName = mainAttributes.getValue("Sentry-SDK-Name");
									String sdkPackageName = mainAttributes
											.getValue("Sentry-SDK-Package-Name");
									// A manifest with the OpenTelemetry SDK name and a version
									// ends the scan; one naming a sentry.java SDK with a package
									// name is passed to P1_2 and the scan continues.
									if (otelSdkName != null && version != null) {
										ArrayList packages = new ArrayList();
										ArrayList integrations = new ArrayList();
										packages.add(new u_2(
												"maven:io.sentry:sentry-opentelemetry-agent", version));
										String otelVersion = mainAttributes
												.getValue("Sentry-Opentelemetry-Version-Name");
										if (otelVersion != null) {
											packages.add(new u_2(
													"maven:io.opentelemetry:opentelemetry-sdk", otelVersion));
											integrations.add("OpenTelemetry");
										}
										String otelAgentVersion = mainAttributes
												.getValue("Sentry-Opentelemetry-Javaagent-Version-Name");
										if (otelAgentVersion != null) {
											packages.add(new u_2(
													"maven:io.opentelemetry.javaagent:opentelemetry-javaagent",
													otelAgentVersion));
											integrations.add("OpenTelemetry-Agent");
										}

										break;
									} else if (sdkName != null && version != null && sdkPackageName != null
											&& sdkName.startsWith("sentry.java")) {
										P1_2.d().b(sdkPackageName, version);
									}
								}
							} catch (Exception e) {
								// unreadable manifests are skipped
							}
						}
					}
				} catch (IOException e2) {
				} finally {
					loader.a = true;
				}

			}

			return P1_2.d().c(((m2_2) target).getFatalLogger());
		}

		return P1_2.d().c(((SentryAndroidOptions) target).getFatalLogger());
	}

}
