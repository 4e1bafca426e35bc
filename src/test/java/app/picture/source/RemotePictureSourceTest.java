/*
 * Serves one red 6 by 4 PNG from an HTTP server on the local machine and points
 * RemotePictureSource's URL provider at it. The test checks that show decodes the picture into an
 * ImageView and that preload asks for the next URL. Every request path is recorded in order.
 */
package app.picture.source;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemotePictureSourceTest {

	private HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<>();

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is five seconds of real time; when it passes, the loop ends and the
		// assertions that follow fail.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			// Picasso's dispatcher hands results on in batches, on a delay of the paused clock.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		// One last run of the main looper delivers anything that was posted on the final round.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsAndPrefetchesPicturesFromTheProvidersUrl() throws Exception {
		Bitmap red = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();

		// Port 0 lets the system pick a free port, which is read back from the server's address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			// Sends the exact length, so the client reads the whole body and nothing more.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/pics/";

		Application app = RuntimeEnvironment.getApplication();
		RemotePictureSource source = new RemotePictureSource(app);
		source.setUrlProvider((context, key) -> base + key + ".png");

		ImageView view = new ImageView(app);
		source.show("cat1", view);
		waitFor(() -> view.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(6, shown.getWidth());
		assertEquals(4, shown.getHeight());
		// A red pixel in the middle shows that the served bytes were decoded, not just some
		// drawable that was set.
		assertEquals(Color.RED, shown.getPixel(2, 2));

		source.preload("next");
		waitFor(() -> requests.size() == 2);
		// One request for the show and one for the preload, in that order.
		assertEquals("[/pics/cat1.png, /pics/next.png]", requests.toString());
	}
}
