package app.base;

import androidx.lifecycle.MutableLiveData;

import data.Resource;

/**
 * Posts a Resource that carries only a status and a message (an error, or "no more items").
 */
public final class ResourcePoster {
    private ResourcePoster() {
    }

    @SuppressWarnings("unchecked")
    public static void post(int status, String message, MutableLiveData liveData) {
        liveData.postValue(new Resource(status, message));
    }
}
