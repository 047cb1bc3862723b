// Stand-in for android.net.http.AndroidHttpClient, which API 35 no longer ships: type only, for
// FacebookSession's field.
package android.net.http;

public final class AndroidHttpClient {

	private AndroidHttpClient() {
	}
}
