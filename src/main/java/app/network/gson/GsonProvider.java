/*
 * Holds one lazily created Gson instance. It is configured with custom serializers for post items,
 * post parameters and post request parameters, and with a deserializer for publishable posts.
 * getInstance builds it on the first call, and every later call returns the same provider and
 * therefore the same Gson.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralbelia.android.core.network.legacy.network.deserializers.ItemSerializer;
import com.ralbelia.android.core.network.legacy.network.deserializers.PostJsonDeserializer;
import com.ralbelia.android.core.network.legacy.network.deserializers.PostParamSerializer;
import com.ralbelia.android.core.network.legacy.network.deserializers.PostRequestSerializer;
import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.services.post.Item;
import com.ralbelia.android.core.services.post.PostParam;
import com.ralbelia.android.core.services.post.PostRequestParam;

public class GsonProvider {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed provider
     * to other threads.
     */
    private static volatile GsonProvider instance;
    private Gson gson;

    private GsonProvider() {
        // registerTypeAdapter matches the exact registered type, so subclasses of these types fall
        // back to Gson's default handling.
        gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Item>() {
    }
            .getType(), new ItemSerializer()).registerTypeAdapter(new TypeToken<PostRequestParam>() {
    }
            .getType(), new PostRequestSerializer()).registerTypeAdapter(new TypeToken<PostParam>() {
    }
            .getType(), new PostParamSerializer()).registerTypeAdapter(Publishable.class, new PostJsonDeserializer()).create();
    }

    public static GsonProvider getInstance() {
        if (instance == null) {
            synchronized (GsonProvider.class) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
