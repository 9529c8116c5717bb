package localweb;

/*
 * Part of the local web replacement (see LocalWebServer): a status, content type and body.
 */

import java.nio.charset.StandardCharsets;

final class Response {
    final int status;
    final String type;
    final byte[] body;

    Response(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Response text(int status, String type, String text) {
        return new Response(status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static Response json(String json) {
        return text(200, "application/json; charset=UTF-8", json);
    }
}
