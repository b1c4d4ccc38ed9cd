/*
 * get forwards to one module method picked by kind. Every kind other than 0 and 1, not only 2,
 * returns app preferences. That branch reads the module's context, so provideContext must already
 * have run.
 */
package modules;

import dagger.internal.Factory;

import wiring.AppModule;

/** The module's no-argument provisions: 0 the database name, 1 the preferences name, 2 the app preferences. */
public final class ModuleFactory implements Factory {
    public final AppModule module;
    public final int kind;

    public ModuleFactory(AppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: return module.provideDatabaseName();
            case 1: return module.providePreferencesName();
            default: return module.provideAppPreferences();
        }
    }
}
