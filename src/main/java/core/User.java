package core;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import utils.IdUtil;

/**
 * A User.
 */
public class User {

    public final long id;

    public final String username;

    public final String email;

    private final Map<Long, Todo> todos;

    public static User create(long id, JsonNode jsonUser) {
        String username = jsonUser.findPath("username").asText();
        String email = jsonUser.findPath("email").asText();
        User user = new User(id, username, email);
        Iterator<JsonNode> todos = jsonUser.findPath("todos").elements();
        todos.forEachRemaining((JsonNode element) -> {
            Todo todo = Todo.create(element);
            user.putTodo(todo);
        });
        return user;
    }

    public static User create(JsonNode jsonUser) {
        Optional<JsonNode> idNodeOptional = Optional.ofNullable(jsonUser.get("id"));
        long id = idNodeOptional.map(JsonNode::asLong).map(IdUtil::reserve).orElse(IdUtil.generateId());
        return User.create(id, jsonUser);
    }

    public User(long id, String username, String email) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.todos = new ConcurrentHashMap<Long, Todo>();
    }

    public User(long id, String username, String email, Map<Long, Todo> todos) {
        this(id, username, email);
        // The entries are copied into this user's own map, so later changes to the map passed in
        // do not reach the user.
        this.todos.putAll(todos);
    }

    public List<Todo> getTodos() {
        // Returns a snapshot list in whatever order the map yields its values.
        return Lists.newArrayList(this.todos.values());
    }

    public Optional<Todo> getTodo(long id) {
        return Optional.ofNullable(this.todos.get(id));
    }

    public void putTodo(Todo todo) {
        this.todos.put(todo.id, todo);
    }

    public void deleteTodo(long id) {
        this.todos.remove(id);
    }

    public boolean todoAvailable(long todoId) {
        return this.todos.containsKey(todoId);
    }

    @Override
    public String toString()  {
        return "[" +
                "id: " + id +
                ", username: " + username +
                ", email: " + email +
                ", todos: [" + todos.values() + "]" +
                "]";
    }

}
