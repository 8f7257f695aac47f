/*
 * Storage contract for users by id, which the controllers use through injection.
 */
package core;

import java.util.List;
import java.util.Optional;

public interface UserRepository {

    public List<User> fetchAll();

    public Optional<User> fetch(long id);

    public void save(User user);

    public void delete(long id);

    public boolean exists(long id);
}
