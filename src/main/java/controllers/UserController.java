package controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Inject;

import core.User;
import core.UserRepository;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import play.Logger;
import play.libs.Json;
import play.mvc.BodyParser;
import play.mvc.Controller;
import play.mvc.Result;

/**
 * Manage the Users.
 */
public class UserController extends Controller {

    @Inject
    private UserRepository userRepository;

    public Result getUsers() {
        List<User> users = userRepository.fetchAll();
        return ok(Json.toJson(users));
    }

    public Result getUser(long userId) {
        Optional<User> user = userRepository.fetch(userId);
        if (user.isPresent()) {
            return ok(Json.toJson(user.get()));
        } else {
            return notFound();
        }
    }

    @BodyParser.Of(BodyParser.TolerantJson.class)
    public Result createUser() {
        JsonNode request = request().body().asJson();
        User newUser = User.create(request);
        Logger.info("Create user: " + newUser);
        userRepository.save(newUser);
        // Answers 200 with no body, so a client can find a generated id only by listing or
        // fetching users.
        return ok();
    }

    public Result deleteUser(long userId) {
        if (userRepository.exists(userId)) {
            Logger.info("Delete user with id: " + userId);
            userRepository.delete(userId);
            return ok();
        } else {
            return notFound();
        }
    }

    @BodyParser.Of(BodyParser.TolerantJson.class)
    public Result loadUsers() {
        JsonNode request = request().body().asJson();
        // Each element is created and saved in turn. An element that carries the id of a stored
        // user replaces that user.
        Iterator<JsonNode> usersJSon = request.elements();
        usersJSon.forEachRemaining((JsonNode element) -> {
            User newUser = User.create(element);
            userRepository.save(newUser);
        });
        return ok();
    }
}
