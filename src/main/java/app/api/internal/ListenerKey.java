package app.api.internal;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ListenerKey<L> {
    private L listener;
    private String id;

    @NonNull
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListenerKey)) {
            return false;
        }

        ListenerKey<?> that = (ListenerKey<?>)other;
        // The listener is compared by identity, matching identityHashCode in hashCode. id may be
        // null; both methods handle it.
        return this.listener == that.listener && Objects.equals(this.id, that.id);
    }

    @NonNull
    @Override
    public final int hashCode() {
        return System.identityHashCode(this.listener) * 31 + Objects.hashCode(id);
    }
}
