package helper;

import java.util.HashMap;
import java.util.Map;

public class ApiConfig {

    /**
     * The headers that the API calls send.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }
}
