package controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Inject;

import core.Todo;
import core.User;
import core.UserRepository;

import java.util.List;
import java.util.Optional;

import play.Logger;
import play.libs.Json;
import play.mvc.BodyParser;
import play.mvc.Controller;
import play.mvc.Result;

/**
 * Manages the TODOs.
 */
public class TodoController extends Controller {

    /**
     * Filled by Guice through Global.getControllerInstance. It is bound as a singleton, so this
     * controller and UserController share one store.
     */
    @Inject
    private UserRepository userRepository;

    public Result getTodos(long userId) {
        Optional<User> userOption = userRepository.fetch(userId);
        if (userOption.isPresent()) {
            List<core.Todo> todos = userOption.get().getTodos();
            return ok(Json.toJson(todos));
        } else {
            return notFound();
        }
    }

    public Result getTodo(long userId, long todoId) {
        Optional<User> userOption = userRepository.fetch(userId);
        if (userOption.isPresent()) {
            Optional<core.Todo> todo = userOption.get().getTodo(todoId);
            if (todo.isPresent()) {
                return ok(Json.toJson(todo.get()));
            } else {
                return notFound();
            }
        } else {
            return notFound();
        }
    }

    @BodyParser.Of(BodyParser.TolerantJson.class)
    public Result createTodo(long userId) {
        Optional<User> userOption = userRepository.fetch(userId);
        if (userOption.isPresent()) {
            User user = userOption.get();
            JsonNode request = request().body().asJson();
            core.Todo todo = core.Todo.create(request);
            user.putTodo(todo);
            Logger.info("Create todo: " + todo);
            // In the in-memory store the fetched user is already the stored instance, so this put
            // replaces it with itself.
            userRepository.save(user);
            return ok(Json.toJson(todo));
        } else {
            return notFound();
        }
    }

    @BodyParser.Of(BodyParser.TolerantJson.class)
    public Result updateTodo(long userId, long todoId) {
        Optional<User> userOption = userRepository.fetch(userId);
        if (userOption.isPresent()) {
            User user = userOption.get();
            if (user.todoAvailable(todoId)) {
                JsonNode request = request().body().asJson();
                core.Todo todo = core.Todo.create(todoId, request);
                user.putTodo(todo);
                Logger.info("Update todo with id: " + todoId + " to; " + todo);
                userRepository.save(user);
                return ok(Json.toJson(todo));
            } else {
                return notFound();
            }
        } else {
            return notFound();
        }
    }

    public Result deleteTodo(long userId, long todoId) {
        Optional<User> userOption = userRepository.fetch(userId);
        if (userOption.isPresent()) {
            User user = userOption.get();
            if (user.todoAvailable(todoId)) {
                user.deleteTodo(todoId);
                Logger.info("Delete todo with id: " + todoId);
                userRepository.save(user);
                return ok();
            } else {
                return notFound();
            }
        } else {
            return notFound();
        }
    }
}
