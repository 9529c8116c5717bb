/*
 * Parses one HTTP/1.1 request from a byte stream: it skips blank lines, splits the request line,
 * stores header names lowercased, and reads a body by chunked encoding or Content-Length except
 * for CONNECT; path and query split the target at its first '?'.
 */
package localweb;

/*
 * Part of the local web replacement (see LocalWebServer): one HTTP/1.1 request as read from a
 * socket, in proxy form (absolute URI), origin form or CONNECT form.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Request {
    String method;
    String target;
    final Map<String, String> headers = new HashMap<String, String>();
    byte[] body = new byte[0];

    String path() {
        int q = target.indexOf('?');
        return q < 0 ? target : target.substring(0, q);
    }

    String query() {
        int q = target.indexOf('?');
        return q < 0 ? "" : target.substring(q + 1);
    }

    /** Reads the request line, headers and body; null at the end of the stream. */
    static Request read(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.length() == 0)
            line = readLine(in);
        if (line == null)
            return null;
        String[] parts = line.split(" ");
        if (parts.length < 2)
            throw new IOException("bad request line: " + line);
        Request request = new Request();
        request.method = parts[0].toUpperCase(Locale.ROOT);
        request.target = parts[1];
        for (String header = readLine(in); header != null && header.length() > 0; header = readLine(in)) {
            int colon = header.indexOf(':');
            if (colon > 0)
                request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
        }
        if (request.method.equals("CONNECT"))
            return request;
        String length = request.headers.get("content-length");
        if ("chunked".equalsIgnoreCase(request.headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(readBytes(in, size));
                readLine(in);
            }
            request.body = body.toByteArray();
        } else if (length != null) {
            request.body = readBytes(in, Integer.parseInt(length.trim()));
        }
        return request;
    }

    private static byte[] readBytes(InputStream in, int count) throws IOException {
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = in.read(bytes, read, count - read);
            if (n < 0)
                throw new IOException("body cut short");
            read += n;
        }
        return bytes;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            if (c != '\r')
                line.write(c);
        if (c == -1 && line.size() == 0)
            return null;
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
