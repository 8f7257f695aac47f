/*
 * Play global settings that build a Guice injector at startup, binding UserRepository to one
 * shared InMemoryUserRepository. Play then creates controllers through that injector, so their
 * injected fields are filled. onStart must run before any controller is requested.
 */
package unnamed;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import core.InMemoryUserRepository;
import core.UserRepository;

import play.Application;
import play.GlobalSettings;

public class Global extends GlobalSettings {

    private Injector injector;

    public void onStart(Application application) {
        injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(UserRepository.class).to(InMemoryUserRepository.class).in(Singleton.class);
            }
        });
    }

    @Override
    public <T> T getControllerInstance(Class<T> aClass) throws Exception {
        return injector.getInstance(aClass);
    }
}
