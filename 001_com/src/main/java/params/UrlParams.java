package params;

import android.net.Uri;

import java.util.Map;

/**
 * Turns request parameters into a URL query.
 */
public class UrlParams {

    /** "k1=v1&k2=v2", each part URL-encoded. */
    public static String generateParams(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }
}
