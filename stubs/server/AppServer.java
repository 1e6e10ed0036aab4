/*
 * Stand-in for the app's HTTP server, which can't be had here: keeps users, friend requests
 * ([id, from, to, 1 once they are friends]) and feedback in memory, seeded from seed.json, and
 * computes every reply from them. The caller is the user named in the userName header.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AppServer {

    private static final Gson GSON = new Gson();

    static class Params extends HashMap<String, String> {
    }

    static class User {
        long id;
        String name;
        int isShare;
        Double latitude, longitude;
        String time;
    }

    static class State {
        List<User> users;
        List<long[]> requests;
    }

    private final State state;
    public final List<String> feedback = new ArrayList<>();
    private long nextRequestId;
    private final HttpServer http;

    public AppServer(int port) throws IOException {
        state = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8), State.class);
        nextRequestId = state.requests.stream().mapToLong(r -> r[0]).max().orElse(0) + 1;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // the body's fields and the query's parameters
        Params in = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Params.class);
        in = in == null ? new Params() : in;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            in.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Map<String, Object> reply = new HashMap<>();
        try {
            reply.put("data", route(exchange.getRequestURI().getPath(), in,
                    exchange.getRequestHeaders().getFirst("userName"), reply));
            reply.put("code", 200);
            reply.putIfAbsent("message", "ok");
        } catch (IllegalArgumentException e) {
            reply.put("code", 400);
            reply.put("message", e.getMessage());
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Object route(String path, Map<String, String> in, String callerName, Map<String, Object> reply) {
        User caller = find(callerName);
        switch (path) {
            case "/findUser":
                return map("isShare", user(in.get("userName")).isShare);
            case "/updateUser":
                user(callerName).isShare = Integer.parseInt(in.get("isShare"));
                return map("isShare", caller.isShare, "result", true);
            case "/logoutUser":
                state.users.remove(user(callerName));
                state.requests.removeIf(r -> r[1] == caller.id || r[2] == caller.id);
                return null;
            case "/addFeedback":
                feedback.add(in.get("content"));
                return null;
            case "/checkSendFriendRequest": {
                String refusal = refusal(caller, in.get("friendName"));
                reply.put("message", refusal);
                return map("canSend", refusal == null);
            }
            case "/addFriend": {
                String refusal = refusal(caller, in.get("friendName"));
                check(refusal == null, refusal);
                state.requests.add(new long[]{nextRequestId++, caller.id, find(in.get("friendName")).id, 0});
                return null;
            }
            case "/queryFriendRequest": {
                long id = user(in.get("userName")).id;
                return page(state.requests.stream().filter(r -> r[2] == id && r[3] == 0)
                        .map(r -> map("id", r[0], "userName", name(r[1]))), in);
            }
            case "/dealFriendRequest": {
                long[] request = state.requests.stream().filter(r -> r[0] == Long.parseLong(in.get("requestId")) && r[3] == 0)
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("好友请求不存在"));
                request[3] = 1;
                if (!Boolean.parseBoolean(in.get("deal"))) {
                    state.requests.remove(request);
                }
                return null;
            }
            case "/queryFriend": {
                long id = user(in.get("userName")).id;
                return page(state.requests.stream().filter(r -> r[3] == 1 && (r[1] == id || r[2] == id))
                        .map(r -> r[1] == id ? r[2] : r[1])
                        .map(friendId -> map("userId", id, "friendId", friendId, "friendName", name(friendId))), in);
            }
            case "/deleteFriend": {
                long userId = Long.parseLong(in.get("userId"));
                long friendId = Long.parseLong(in.get("friendId"));
                check(state.requests.removeIf(r -> r[3] == 1 && between(r, userId, friendId)), "不是好友");
                return null;
            }
            case "/findRecentLocationRecord": {
                User user = user(in.get("userName"));
                check(user.isShare == 0, "该用户未共享位置");
                check(user.time != null, "暂无位置记录");
                return map("latitude", user.latitude, "longitude", user.longitude, "time", user.time);
            }
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    /** Why the caller may not send friendName a request, or null. */
    private String refusal(User caller, String friendName) {
        User friend = find(friendName);
        if (caller == null || friend == null) {
            return "用户不存在";
        }
        if (caller == friend) {
            return "不能添加自己为好友";
        }
        return state.requests.stream().filter(r -> between(r, caller.id, friend.id)).findFirst()
                .map(r -> r[3] == 1 ? "已是好友" : "好友请求已发送").orElse(null);
    }

    private User find(String name) {
        return state.users.stream().filter(u -> u.name.equals(name)).findFirst().orElse(null);
    }

    private User user(String name) {
        User user = find(name);
        check(user != null, "用户不存在");
        return user;
    }

    private static void check(boolean ok, String refusal) {
        if (!ok) {
            throw new IllegalArgumentException(refusal);
        }
    }

    private String name(long id) {
        return state.users.stream().filter(u -> u.id == id).findFirst().get().name;
    }

    private static boolean between(long[] request, long a, long b) {
        return request[1] == a && request[2] == b || request[1] == b && request[2] == a;
    }

    /** Page pageNumber (from 1) of pageSize items, with the total. */
    private static Map<String, Object> page(Stream<Map<String, Object>> items, Map<String, String> in) {
        List<Map<String, Object>> all = items.collect(Collectors.toList());
        int number = Integer.parseInt(in.get("pageNumber"));
        int size = Integer.parseInt(in.get("pageSize"));
        return map("total", all.size(), "list", all.stream().skip((long) (number - 1) * size).limit(size).collect(Collectors.toList()));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
