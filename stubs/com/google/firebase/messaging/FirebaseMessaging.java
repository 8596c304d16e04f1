// Stand-in for Firebase FirebaseMessaging: topic subscriptions are recorded in SUBSCRIBED_TOPICS; no messages arrive.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseMessaging {
    public static final Set<String> SUBSCRIBED_TOPICS = ConcurrentHashMap.newKeySet();
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Records the topic locally, while Firebase registers it with its servers.
     */
    public Task<Void> subscribeToTopic(String topic) {
        SUBSCRIBED_TOPICS.add(topic);
        return Tasks.forResult(null);
    }
}
