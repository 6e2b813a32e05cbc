/*
 * Keeps the registered plugins and initialises them when the session's connection subject first
 * emits. registerLibrary admits a plugin only if it is new and reports itself available. It also
 * files MenuItemPlugin instances in a second set, which getPersistentLibraries returns.
 * Initialisation happens only after observeSplashScreen has been called, and it covers only the
 * libraries registered before that first emission.
 */
package com.bp.mobile.bpme.commonlibrary.registry;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.NamedPlugin;
import com.bp.mobile.bpme.commonlibrary.utils.SubscribeUtils;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

public class LibraryRegistry
{

    //region Private Static Variables
    private static final String TAG = "com.bp.mobile.bpme.commonlibrary.o.b0.a";
    private static LibraryRegistry instance;
    //endregion

    //region Private Variables
    private final Set<NamedPlugin> libraries = new HashSet<>();
    private final Set<MenuItemPlugin> persistentLibraries = new HashSet<>();
    /**
     * Set on the first connection emission so that later emissions do not initialise the libraries
     * again.
     */
    boolean splashShown;
    private Disposable splashSubscription;
    //endregion

    //region Public Static Methods
    public static LibraryRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new LibraryRegistry();
        }
        return instance;
    }
    //endregion

    //region Public Methods
    public void observeSplashScreen()
    {
        // The emitted value is ignored. Only the first emission gets past the splashShown check,
        // and each library is initialised with the activity that SessionManager holds at that
        // moment.
        splashSubscription = SubscribeUtils.subscribe(SessionManager.getInstance().getConnectionSubject())
                .subscribe(new Consumer<Boolean>()
                {
                    @Override
                    public void accept(final Boolean ignore) throws Exception
                    {
                        if (!splashShown)
                        {
                            splashShown = true;
                            for (NamedPlugin library : libraries)
                            {
                                library.initialize(SessionManager.getInstance().getActivity());
                            }
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(final Throwable e) throws Exception
                    {
                        // An error is only logged, and splashShown is left as it was.
                        Logger.error(TAG, "splash screen complete error", e);
                    }
                });
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        // When the object is collected, the flag is cleared and any subscription that is still
        // live is disposed.
        splashShown = false;
        if (splashSubscription != null
                && !splashSubscription.isDisposed())
        {
            splashSubscription.dispose();
        }
    }

    /**
     * The library must not be null, because getName is called before anything else. An unavailable
     * library is not stored, so a later call can register it once isAvailable returns true.
     */
    public synchronized boolean registerLibrary(NamedPlugin library)
    {
        Logger.debug(TAG, "Library " + library.getName() + " tried to register itself.");
        if (!libraries.contains(library))
        {
            if (library.isAvailable())
            {
                libraries.add(library);
                if (library instanceof MenuItemPlugin)
                {
                    persistentLibraries.add((MenuItemPlugin) library);
                }
                Logger.debug(TAG, "Library " + library.getName() + " was successfully initialised");
                return true;
            }
            else
            {
                Logger.warn(TAG, "Library " + library.getName() + " failed to initialise correctly");
                return false;
            }
        }
        Logger.warn(TAG, "Library " + library.getName() + " was already registered and tried to register itself again");
        return false;
    }

    public Set<MenuItemPlugin> getPersistentLibraries()
    {
        // Returns the internal set itself, so any change a caller makes changes the registry.
        return persistentLibraries;
    }
    //endregion
}
