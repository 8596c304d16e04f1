/*
 * Builds an explicit Intent for an activity class given by name, first copying key=value pairs
 * from an optional query string into string extras.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntentFactory {
    public static final IntentFactory instance = null;

    static {
        Intrinsics.checkExpressionValueIsNotNull(IntentFactory.class.getSimpleName(), "javaClass.simpleName");
    }

    public static final Intent createIntent(Context context, String activityName,
                                            String queryLong) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(activityName, "activityName");

        Intent intent = new Intent();
        // A null or empty query adds no extras.
        if (!(queryLong == null || queryLong.length() == 0)) {
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            Intrinsics.checkParameterIsNotNull(queryLong, "queryLong");
            // queryLong holds key=value pairs joined by '&'; a value keeps any further '='
            for (final String str : StringsKt.split(queryLong, new String[]{"&"}, false, 0)) {
                // Limit 2 splits at the first '=' only. For "a=1&b=x=y&c" the extras are a="1" and
                // b="x=y", while "c" gives one part and is skipped, as is an empty segment; "a="
                // stores a as an empty string.
                List<String> items = StringsKt.split(str, new String[]{"="}, false, 2);
                if (items.size() == 2) intent.putExtra(items.get(0), items.get(1));
            }
        }

        // Set last, so the target class is resolved against the caller's package.
        intent.setClassName(context, activityName);
        return intent;
    }

}
