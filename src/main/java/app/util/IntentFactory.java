package app.util;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import n.q.c.Intrinsics;
import n.v.e;

public final class IntentFactory {
    public static final IntentFactory instance = null;

    static {
        Intrinsics.b(IntentFactory.class.getSimpleName(), "javaClass.simpleName");
    }

    public static final Intent createIntent(Context context, String activityName,
                                            String queryLong) {

        Intrinsics.f(context, "context");
        Intrinsics.f(activityName, "activityName");

        Intent intent = new Intent();
        if (!(queryLong == null || queryLong.length() == 0)) {
            Intrinsics.f(intent, "intent");
            Intrinsics.f(queryLong, "queryLong");
            // queryLong holds key=value pairs joined by '&'; a value keeps any further '='
            for (final String str : e.w(queryLong, new String[]{"&"}, false, 0, 6)) {
                List<String> items = e.w(str, new String[]{"="}, false, 2, 2);
                if (items.size() == 2) intent.putExtra(items.get(0), items.get(1));
            }
        }

        intent.setClassName(context, activityName);
        return intent;
    }

}
