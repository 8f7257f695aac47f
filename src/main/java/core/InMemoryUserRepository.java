/*
 * Holds users in a concurrent map keyed by user id. The data lasts only as long as the process,
 * and the singleton binding in Global shares it across controllers. Saving under an existing id
 * overwrites the old user.
 */
package core;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import play.Logger;

public class InMemoryUserRepository implements UserRepository {

    private final ConcurrentHashMap<Long, User> users = new ConcurrentHashMap<>();

    @Override
    public List<User> fetchAll() {
        Logger.info("Fetching " + users.size() + " users");
        // Returns a copy, so callers can change the list without touching the store.
        return Lists.newArrayList(users.values());
    }

    @Override
    public Optional<User> fetch(long id) {
        Logger.info("Fetching user with id: " + id);
        return Optional.ofNullable(users.get(id));
    }

    @Override
    public void save(User newUser) {
        Logger.info("Store user: " + newUser);
        users.put(newUser.id, newUser);
        Logger.info("User with id: " + newUser.id + " stored");
    }

    @Override
    public void delete(long id) {
        Logger.info("Removing user with id: " + id);
        users.remove(id);
        Logger.info("User with id: " + id + " deleted");
    }

    @Override
    public boolean exists(long id) {
        return users.containsKey(id);
    }
}
