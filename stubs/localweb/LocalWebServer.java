/*
 * Builds every reply from the data folder, so each response holds only the fields set below. A
 * reply stays the same whatever API key, response format or parts the request names, unlike the
 * live services, which act on those parameters.
 */
package localweb;

/*
 * Stand-in for the web services the app calls, which can't be reached here: Last.fm
 * (artist.getinfo), the lyrics wiki that LyricsSource names, YouTube's suggest, search and videos
 * endpoints with their thumbnails, and the posts endpoint. Not part of the app: a run or a test
 * starts it over a data folder and calls install(), which makes it the JVM's http and https proxy,
 * so the app's addresses stay as written and nothing reaches the internet (a host it doesn't serve
 * gets 502). For https it answers CONNECT with TLS under a certificate that keytool makes at start
 * and that only this JVM's https connections trust (through TrustingSocketFactory).
 *
 * The data folder (everything is read on each request):
 *   artists/<Artist>.txt            the artist's biography (Last.fm "bio"); artists/<Artist>.png
 *                                   or .jpg, if there, is its image
 *   lyrics/<Artist>/<Title>.html    the lyrics wiki's page for the song
 *   videos.tsv                      the video catalogue, one video a line:
 *                                   id <TAB> title <TAB> channel <TAB> ISO-8601 duration (PT3M20S)
 *   thumbnails/<id>.jpg             a video's thumbnail, if there
 *   posts.jsonl                     written: one JSON object for each form posted to posts.php
 * Names are matched ignoring case.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class LocalWebServer implements Closeable {

    /** The https hosts the code calls; the certificate names them. */
    static final String[] TLS_HOSTS = {"www.googleapis.com", "i.ytimg.com", "www.youtube.com"};

    private final File data;
    private final ServerSocket serverSocket;
    private final KeyStore keyStore;
    private final char[] password;
    private final Certificate certificate;
    /** TLS contexts by provider name: a host such as Robolectric may put another provider first. */
    private final Map<String, SSLContext> serverContexts = new HashMap<String, SSLContext>();
    private final Map<String, SSLContext> clientContexts = new HashMap<String, SSLContext>();
    private volatile boolean closed;

    private LocalWebServer(File data) throws IOException {
        this.data = data;
        password = Long.toHexString(new SecureRandom().nextLong()).toCharArray();
        keyStore = makeKeyStore(password);
        try {
            certificate = keyStore.getCertificate("replacement");
        } catch (Exception e) {
            throw new IOException("TLS set-up failed", e);
        }
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "local-web-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server over the given data folder (see the top of this file). */
    public static LocalWebServer start(File dataFolder) throws IOException {
        return new LocalWebServer(dataFolder);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * Points this JVM's web traffic at the server: it becomes the http and https proxy, and the
     * default TLS context trusts its certificate (and nothing else).
     */
    public LocalWebServer install() throws IOException {
        clientContext();
        HttpsURLConnection.setDefaultSSLSocketFactory(new TrustingSocketFactory(this));
        String port = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return this;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        serverSocket.close();
    }

    /**
     * The TLS provider in force: the first one offering TLS. Under Robolectric that is Conscrypt,
     * which the JDK's own TLS can't work beside, so both ends use it there.
     */
    private static Provider tlsProvider() {
        Provider[] providers = Security.getProviders("SSLContext.TLS");
        return providers == null || providers.length == 0 ? null : providers[0];
    }

    private static TrustManagerFactory trustFactory(Provider provider) throws Exception {
        try {
            return TrustManagerFactory.getInstance("PKIX", provider);
        } catch (NoSuchAlgorithmException e) {
            return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        }
    }

    private static KeyManagerFactory keyFactory(Provider provider) throws Exception {
        try {
            return KeyManagerFactory.getInstance("PKIX", provider);
        } catch (NoSuchAlgorithmException e) {
            return KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        }
    }

    synchronized SSLContext serverContext() throws IOException {
        Provider provider = tlsProvider();
        SSLContext context = serverContexts.get(provider.getName());
        if (context == null) {
            try {
                KeyManagerFactory kmf = keyFactory(provider);
                kmf.init(keyStore, password);
                context = SSLContext.getInstance("TLS", provider);
                context.init(kmf.getKeyManagers(), null, null);
            } catch (Exception e) {
                throw new IOException("TLS set-up failed", e);
            }
            serverContexts.put(provider.getName(), context);
        }
        return context;
    }

    /** A client context that trusts the replacement's certificate and nothing else. */
    synchronized SSLContext clientContext() throws IOException {
        Provider provider = tlsProvider();
        SSLContext context = clientContexts.get(provider.getName());
        if (context == null) {
            try {
                KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
                trust.load(null, null);
                trust.setCertificateEntry("replacement", certificate);
                TrustManagerFactory tmf = trustFactory(provider);
                tmf.init(trust);
                context = SSLContext.getInstance("TLS", provider);
                context.init(null, tmf.getTrustManagers(), null);
            } catch (Exception e) {
                throw new IOException("cannot trust the replacement certificate", e);
            }
            clientContexts.put(provider.getName(), context);
        }
        return context;
    }

    /** A private key and self-signed certificate for TLS_HOSTS, made by the JDK's keytool. */
    private static KeyStore makeKeyStore(char[] password) throws IOException {
        File file = File.createTempFile("replacement", ".p12");
        file.delete();
        StringBuilder san = new StringBuilder("SAN=");
        for (int i = 0; i < TLS_HOSTS.length; i++)
            san.append(i == 0 ? "" : ",").append("dns:").append(TLS_HOSTS[i]);
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.getPath(),
                "-storetype", "PKCS12", "-storepass", new String(password), "-keypass", new String(password),
                "-alias", "replacement", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=Local web replacement", "-ext", san.toString())
                .redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0)
                throw new IOException("keytool failed: " + output);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(file);
            try {
                keyStore.load(in, password);
            } finally {
                in.close();
            }
            return keyStore;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            file.delete();
        }
    }

    private void acceptLoop() {
        while (!closed) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                if (closed)
                    return;
                continue;
            }
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    handleConnection(socket);
                }
            }, "local-web-connection");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void handleConnection(Socket socket) {
        try {
            socket.setSoTimeout(30000);
            Request request = Request.read(socket.getInputStream());
            if (request == null)
                return;
            if (request.method.equals("CONNECT")) {
                String host = request.target.substring(0, request.target.lastIndexOf(':') > 0
                        ? request.target.lastIndexOf(':') : request.target.length());
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket tls = (SSLSocket) serverContext().getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                Request inner = Request.read(tls.getInputStream());
                if (inner != null)
                    respond(tls.getOutputStream(), serve("https", host, inner));
                tls.close();
            } else {
                String scheme = "http";
                String host = request.headers.get("host");
                if (request.target.startsWith("http://") || request.target.startsWith("https://")) {
                    URI uri = URI.create(request.target);
                    scheme = uri.getScheme();
                    host = uri.getHost();
                    request.target = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                }
                if (host != null && host.indexOf(':') > 0)
                    host = host.substring(0, host.indexOf(':'));
                respond(socket.getOutputStream(), serve(scheme, host, request));
            }
        } catch (IOException e) {
            // The client went away or spoke something else; nothing to answer.
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Answers one request for the given host from the data folder. */
    Response serve(String scheme, String host, Request request) throws IOException {
        String path = request.path();
        Map<String, String> query = parseForm(request.query());
        host = host == null ? "" : host.toLowerCase(Locale.ROOT);
        if (host.equals("ws.audioscrobbler.com")) {
            if (path.startsWith("/images/"))
                return fileResponse(new File(data, "artists"), decode(path.substring("/images/".length())));
            if (path.equals("/2.0/") || path.equals("/2.0"))
                return lastFm(query);
        } else if (host.equals("lyrics.wikia.com") && path.startsWith("/wiki/")) {
            return lyricsPage(decode(path.substring("/wiki/".length())));
        } else if (host.equals("suggestqueries.google.com") && path.equals("/complete/search")) {
            return suggestions(query.containsKey("q") ? query.get("q") : "");
        } else if (host.equals("www.googleapis.com") && path.equals("/youtube/v3/search")) {
            return search(query);
        } else if (host.equals("www.googleapis.com") && path.equals("/youtube/v3/videos")) {
            return videos(query);
        } else if (host.equals("i.ytimg.com") && path.startsWith("/vi/")) {
            String id = path.substring("/vi/".length());
            // Every thumbnail name for a video (default.jpg, mqdefault.jpg, hqdefault.jpg) serves
            // the same file here, where i.ytimg.com serves a different resolution for each.
            return fileResponse(new File(data, "thumbnails"), (id.indexOf('/') > 0 ? id.substring(0, id.indexOf('/')) : id) + ".jpg");
        } else if (host.equals("api.example") && path.equals("/posts.php")) {
            if (request.method.equals("POST"))
                return post(parseForm(new String(request.body, StandardCharsets.UTF_8)));
            return Response.text(405, "text/plain", "POST only");
        } else if (!isServed(host)) {
            return Response.text(502, "text/plain", "No replacement serves " + scheme + "://" + host);
        }
        return Response.text(404, "text/plain", "Not found: " + path);
    }

    private static boolean isServed(String host) {
        return host.equals("ws.audioscrobbler.com") || host.equals("lyrics.wikia.com")
                || host.equals("suggestqueries.google.com") || host.equals("www.googleapis.com")
                || host.equals("i.ytimg.com") || host.equals("api.example");
    }

    // ---- Last.fm -------------------------------------------------------------------------------

    private Response lastFm(Map<String, String> query) throws IOException {
        JsonObject root = new JsonObject();
        // The api_key and format parameters are ignored and the reply is always JSON. Last.fm
        // itself answers XML unless format=json is given, and rejects a request without a valid
        // key.
        if (!"artist.getinfo".equalsIgnoreCase(query.get("method"))) {
            root.addProperty("error", 3);
            root.addProperty("message", "Invalid Method - No method with that name in this package");
            return Response.json(root.toString());
        }
        String name = query.containsKey("artist") ? query.get("artist").trim() : "";
        File bioFile = findFile(new File(data, "artists"), name + ".txt");
        if (name.length() == 0 || bioFile == null) {
            root.addProperty("error", 6);
            root.addProperty("message", "The artist you supplied could not be found");
            return Response.json(root.toString());
        }
        String artistName = bioFile.getName().substring(0, bioFile.getName().length() - 4);
        String bio = new String(readFile(bioFile), StandardCharsets.UTF_8).trim();
        String page = "https://www.last.fm/music/" + URLEncoder.encode(artistName, "UTF-8").replace("+", "%20");
        File image = findFile(new File(data, "artists"), artistName + ".png");
        if (image == null)
            image = findFile(new File(data, "artists"), artistName + ".jpg");
        String imageUrl = image == null ? "" : "http://ws.audioscrobbler.com/images/"
                + URLEncoder.encode(image.getName(), "UTF-8").replace("+", "%20");

        JsonObject artist = new JsonObject();
        artist.addProperty("name", artistName);
        artist.addProperty("url", page);
        JsonArray images = new JsonArray();
        // All five sizes carry the same image URL, where Last.fm lists a separately scaled image
        // for each size. The artist object here also lacks Last.fm's mbid, stats, similar and
        // tags.
        for (String size : new String[]{"small", "medium", "large", "extralarge", "mega"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("#text", imageUrl);
            entry.addProperty("size", size);
            images.add(entry);
        }
        artist.add("image", images);
        JsonObject bioObject = new JsonObject();
        String more = " <a href=\"" + page + "\">Read more on Last.fm</a>";
        // The summary and the content are the same full text here; on Last.fm the summary is a
        // shortened form of the content.
        bioObject.addProperty("summary", bio + more);
        bioObject.addProperty("content", bio + more);
        artist.add("bio", bioObject);
        root.add("artist", artist);
        return Response.json(root.toString());
    }

    // ---- lyrics wiki ---------------------------------------------------------------------------

    private Response lyricsPage(String pageName) throws IOException {
        int colon = pageName.indexOf(':');
        if (colon > 0) {
            File artistDir = findFile(new File(data, "lyrics"), pageName.substring(0, colon).trim());
            File page = artistDir == null ? null : findFile(artistDir, pageName.substring(colon + 1).trim() + ".html");
            if (page != null)
                return new Response(200, "text/html; charset=UTF-8", readFile(page));
        }
        return Response.text(404, "text/html; charset=UTF-8",
                "<html><body><p>There is currently no text in this page.</p></body></html>");
    }

    // ---- YouTube -------------------------------------------------------------------------------

    private static final class Video {
        String id, title, channel, duration;
    }

    private List<Video> catalogue() throws IOException {
        List<Video> videos = new ArrayList<Video>();
        File file = new File(data, "videos.tsv");
        if (!file.isFile())
            return videos;
        for (String line : new String(readFile(file), StandardCharsets.UTF_8).split("\r?\n")) {
            String[] fields = line.split("\t");
            if (line.trim().length() == 0 || line.startsWith("#") || fields.length < 2)
                continue;
            Video video = new Video();
            video.id = fields[0].trim();
            video.title = fields[1].trim();
            video.channel = fields.length > 2 ? fields[2].trim() : "";
            video.duration = fields.length > 3 ? fields[3].trim() : "";
            videos.add(video);
        }
        return videos;
    }

    /** Videos whose title or channel holds every word of the query (an empty query takes all). */
    private List<Video> matching(String query) throws IOException {
        List<Video> found = new ArrayList<Video>();
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Video video : catalogue()) {
            String text = (video.title + " " + video.channel).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words)
                all &= text.contains(word);
            if (all)
                found.add(video);
        }
        return found;
    }

    private Response suggestions(String query) throws IOException {
        JsonArray titles = new JsonArray();
        for (Video video : matching(query)) {
            if (titles.size() == 10)
                break;
            titles.add(video.title);
        }
        JsonArray root = new JsonArray();
        root.add(query);
        root.add(titles);
        return Response.json(root.toString());
    }

    private Response search(Map<String, String> query) throws IOException {
        int max = 5;
        try {
            // maxResults is used as given, with no check against the Data API's range of 0 to 50.
            // No nextPageToken is returned and pageToken is ignored, so a client can't page past
            // the first results.
            max = Integer.parseInt(query.get("maxResults"));
        } catch (RuntimeException ignored) {
        }
        // A playlist search gives no items here, where the YouTube Data API would list playlists.
        // Any other type, or none, yields only videos, where the API with no type also mixes in
        // channels and playlists.
        List<Video> found = "playlist".equals(query.get("type")) ? new ArrayList<Video>()
                : matching(query.containsKey("q") ? query.get("q") : "");
        JsonArray items = new JsonArray();
        for (Video video : found) {
            if (items.size() == max)
                break;
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", video.id);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet(video));
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", found.size());
        pageInfo.addProperty("resultsPerPage", max);
        JsonObject root = new JsonObject();
        root.addProperty("kind", "youtube#searchListResponse");
        root.add("pageInfo", pageInfo);
        root.add("items", items);
        return Response.json(root.toString());
    }

    private Response videos(Map<String, String> query) throws IOException {
        JsonArray items = new JsonArray();
        String ids = query.containsKey("id") ? query.get("id") : "";
        for (String id : ids.split(",")) {
            for (Video video : catalogue()) {
                if (!video.id.equals(id.trim()))
                    continue;
                JsonObject details = new JsonObject();
                details.addProperty("duration", video.duration);
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#video");
                item.addProperty("id", video.id);
                item.add("snippet", snippet(video));
                // snippet and contentDetails are always filled, whatever the part parameter asks
                // for. The YouTube Data API returns only the parts the request names.
                item.add("contentDetails", details);
                items.add(item);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("kind", "youtube#videoListResponse");
        root.add("items", items);
        return Response.json(root.toString());
    }

    private static JsonObject snippet(Video video) {
        JsonObject thumbnails = new JsonObject();
        String[][] sizes = {{"default", "default.jpg"}, {"medium", "mqdefault.jpg"}, {"high", "hqdefault.jpg"}};
        for (String[] size : sizes) {
            JsonObject url = new JsonObject();
            url.addProperty("url", "https://i.ytimg.com/vi/" + video.id + "/" + size[1]);
            thumbnails.add(size[0], url);
        }
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", video.title);
        snippet.addProperty("channelTitle", video.channel);
        // The description is always empty, and publishedAt and channelId are absent, though the
        // Data API's snippet carries all three.
        snippet.addProperty("description", "");
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    // ---- posts ---------------------------------------------------------------------------------

    private synchronized Response post(Map<String, String> form) throws IOException {
        JsonObject answer = new JsonObject();
        String name = form.get("name"), link = form.get("link");
        if (name == null || name.length() == 0 || link == null || link.length() == 0) {
            answer.addProperty("error", 1);
            answer.addProperty("message", "name and link are required");
            return Response.json(answer.toString());
        }
        JsonObject stored = new JsonObject();
        for (Map.Entry<String, String> field : form.entrySet())
            stored.addProperty(field.getKey(), field.getValue());
        stored.addProperty("received", System.currentTimeMillis());
        File file = new File(data, "posts.jsonl");
        OutputStream out = new FileOutputStream(file, true);
        try {
            out.write((stored.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        int count = new String(readFile(file), StandardCharsets.UTF_8).split("\n").length;
        answer.addProperty("error", 0);
        answer.addProperty("id", count);
        return Response.json(answer.toString());
    }

    // ---- plumbing ------------------------------------------------------------------------------

    private Response fileResponse(File dir, String name) throws IOException {
        File file = findFile(dir, name);
        if (file == null || !file.isFile())
            return Response.text(404, "text/plain", "Not found: " + name);
        String type = name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
        return new Response(200, type, readFile(file));
    }

    /** The entry of dir whose name equals name, ignoring case; null if none. */
    static File findFile(File dir, String name) {
        if (name.contains("/") || name.contains("\\") || name.equals("..") || name.equals("."))
            return null;
        String[] names = dir.list();
        if (names == null)
            return null;
        for (String entry : names)
            if (entry.equalsIgnoreCase(name))
                return new File(dir, entry);
        return null;
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (text == null || text.length() == 0)
            return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!form.containsKey(key))
                form.put(key, value);
        }
        return form;
    }

    private static String decode(String path) throws IOException {
        return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
    }

    static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void respond(OutputStream out, Response response) throws IOException {
        String head = "HTTP/1.1 " + response.status + " " + (response.status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + response.type + "\r\n"
                + "Content-Length: " + response.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(response.body);
        out.flush();
    }
}
