// Stand-in for a minified androidx.work.Constraints (androidx.work.d_2): the real Constraints; the network
// type comes as the shrinker's unboxed enum (ordinal + 1, 0 = none).
package androidx.work;

import java.util.Set;

public final class d_2 {
    public final Constraints a;

    @SuppressWarnings("unchecked")
    public d_2(int requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle,
               boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
               long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        NetworkType type = requiredNetworkType == 0 ? NetworkType.NOT_REQUIRED : NetworkType.values()[requiredNetworkType - 1];
        this.a = new Constraints(type, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis,
                (Set<Constraints.ContentUriTrigger>) contentUriTriggers);
    }
}
