package runtime;

import com.google.gson.Gson;

/**
 * The one Gson the request layer shares.
 */
public enum GsonFactory {
    SingleTon;

    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }
}
