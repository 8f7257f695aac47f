package controllers;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import play.libs.Json;
import play.mvc.Result;
import play.test.FakeApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static play.test.Helpers.contentAsString;
import static play.test.Helpers.fakeApplication;
import static play.test.Helpers.fakeRequest;
import static play.test.Helpers.route;
import static play.test.Helpers.start;
import static play.test.Helpers.status;
import static play.test.Helpers.stop;

/**
 * Calls every route of the service through the application as conf/ sets it up.
 */
public class ServiceTest {

    /**
     * The seed user for every test; getUsersListsThem compares the whole user list against it, so
     * renaming an output field or changing the dueDate text breaks that test.
     */
    private static final String ANN = "{\"id\":1,\"username\":\"ann\",\"email\":\"ann@example.com\","
            + "\"todos\":[{\"id\":10,\"subject\":\"milk\",\"dueDate\":\"2026-01-02 10:00:00\",\"done\":false}]}";

    /**
     * Holds the running application from startApplication until stopApplication.
     */
    private FakeApplication application;

    @Before
    public void startApplication() {
        application = fakeApplication();
        start(application);
        // Seeding through the route makes every test depend on POST /users; asserting 200 here
        // fails setup at once rather than in a later, confusing assertion.
        assertEquals(200, call("POST", "/users", ANN).status);
    }

    @After
    public void stopApplication() {
        stop(application);
    }

    @Test
    public void createUserStoresItWithItsTodos() {
        Response response = call("POST", "/users", "{\"username\":\"bob\",\"email\":\"bob@example.com\","
                + "\"todos\":[{\"id\":20,\"subject\":\"tea\",\"dueDate\":\"2026-01-02 10:00:00\",\"done\":true}]}");
        assertEquals(200, response.status);
        // Index 1 relies on the list keeping creation order, with ann first.
        JsonNode bob = call("GET", "/users", null).json.get(1);
        assertEquals("bob", bob.get("username").asText());
        assertFalse("a todo's id is not the user's", bob.get("id").asLong() == 20);
        assertEquals("tea", bob.get("todos").get(0).get("subject").asText());
    }

    @Test
    public void loadUsersStoresAll() {
        String users = "[{\"id\":2,\"username\":\"bob\",\"email\":\"b@example.com\"},"
                + "{\"id\":3,\"username\":\"cy\",\"email\":\"c@example.com\"}]";
        assertEquals(200, call("POST", "/users/load", users).status);
        assertEquals("cy", call("GET", "/users/3", null).json.get("username").asText());
        // Three users: ann plus the loaded bob and cy.
        assertEquals(3, call("GET", "/users", null).json.size());
        // Builds 100 users with ids 100 through 199 and no other fields.
        StringBuilder many = new StringBuilder("[{\"id\":100}");
        for (long id = 101; id < 200; id++) {
            many.append(",{\"id\":").append(id).append("}");
        }
        assertEquals(200, call("POST", "/users/load", many.append("]").toString()).status);
        assertEquals(200, call("POST", "/users", "{\"username\":\"dan\",\"email\":\"d@example.com\"}").status);
        // Expected count: 3 + 100 loaded + dan = 104; if dan's generated id landed on a loaded id
        // and replaced that user, the count would be 103.
        assertEquals("a generated id takes no loaded user's place", 104, call("GET", "/users", null).json.size());
    }

    @Test
    public void getUsersListsThem() {
        JsonNode users = call("GET", "/users", null).json;
        // JsonNode equality compares whole trees, so ann must come back with exactly the fields
        // that were sent.
        assertEquals(Json.parse("[" + ANN + "]"), users);
    }

    @Test
    public void getUserAnswersNotFoundForAnUnknownId() {
        assertEquals("ann@example.com", call("GET", "/users/1", null).json.get("email").asText());
        assertEquals(404, call("GET", "/users/99", null).status);
    }

    @Test
    public void deleteUserRemovesItOnce() {
        assertEquals(200, call("DELETE", "/users/1", null).status);
        assertEquals(404, call("GET", "/users/1", null).status);
        // A second delete must answer 404, which shows the first one really removed ann.
        assertEquals(404, call("DELETE", "/users/1", null).status);
    }

    @Test
    public void getTodosListsTheUsersTodos() {
        assertEquals("milk", call("GET", "/users/1/todos", null).json.get(0).get("subject").asText());
        assertEquals(404, call("GET", "/users/99/todos", null).status);
    }

    @Test
    public void createTodoAnswersItInTheFormItWasSent() {
        String todo = "{\"subject\":\"bread\",\"dueDate\":\"2026-01-03 11:00:00\",\"done\":false}";
        Response response = call("POST", "/users/1/todos", todo);
        assertEquals(200, response.status);
        // The dueDate goes out in the same text it came in with, through CustomDateSerializer.
        assertEquals("2026-01-03 11:00:00", response.json.get("dueDate").asText());
        assertEquals(2, call("GET", "/users/1/todos", null).json.size());
        assertEquals(404, call("POST", "/users/99/todos", todo).status);
    }

    @Test
    public void getTodoAnswersNotFoundForAnUnknownUserOrTodo() {
        assertEquals("milk", call("GET", "/users/1/todos/10", null).json.get("subject").asText());
        assertEquals(404, call("GET", "/users/1/todos/11", null).status);
        assertEquals(404, call("GET", "/users/99/todos/10", null).status);
    }

    @Test
    public void updateTodoChangesOnlyAKnownTodo() {
        String todo = "{\"subject\":\"oat milk\",\"dueDate\":\"2026-01-04 12:00:00\",\"done\":true}";
        assertEquals(200, call("PUT", "/users/1/todos/10", todo).status);
        JsonNode changed = call("GET", "/users/1/todos/10", null).json;
        assertEquals("oat milk", changed.get("subject").asText());
        assertEquals(true, changed.get("done").asBoolean());
        assertEquals(404, call("PUT", "/users/1/todos/11", todo).status);
        assertEquals(1, call("GET", "/users/1/todos", null).json.size());
    }

    @Test
    public void deleteTodoRemovesItOnce() {
        assertEquals(200, call("DELETE", "/users/1/todos/10", null).status);
        assertEquals(404, call("GET", "/users/1/todos/10", null).status);
        assertEquals(404, call("DELETE", "/users/1/todos/10", null).status);
    }

    private static Response call(String method, String uri, String json) {
        // With no json, a request without a body is built, as GET and DELETE use.
        Result result = json == null
                ? route(fakeRequest(method, uri))
                : route(fakeRequest(method, uri).withJsonBody(Json.parse(json)));
        // Status and body are both read here, so tests never need the Result again.
        return new Response(status(result), contentAsString(result));
    }

    /**
     * A status with the body read as JSON, where there is one.
     */
    private static class Response {

        final int status;

        final JsonNode json;

        Response(int status, String body) {
            this.status = status;
            // An empty body leaves json null, so only calls expected to succeed read json; a body
            // that is not JSON makes Json.parse throw.
            this.json = body.isEmpty() ? null : Json.parse(body);
        }
    }
}
