package app.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

/**
 * Identifies an API together with its option. Equality compares both, and the hash is computed
 * once.
 */
public final class ApiKey<O extends Api.ApiOptions> {
    private final Api<O> apiOption;
    private final O option;
    private final boolean isReady = false;
    private final int hashCodeValue;

    /**
     * Private constructor for the {@link #of} method.
     *
     * @param apiOption The API
     * @param option The option
     */
    private ApiKey(Api<O> apiOption, O option) {
        this.apiOption = apiOption;
        this.option = option;
        // The hash is cached here; if apiOption or option change afterwards, hashCode and equals
        // disagree.
        this.hashCodeValue = Objects.hashCode(apiOption, option);
    }

    /**
     * Creates a new {@link ApiKey} for the specific parameters. If two {@link ApiKey} have the
     * same parameters they will also be equal.
     * @param apiOption The API
     * @param option The option
     * @param <O> The type of the api option.
     * @return An instance a new {@link ApiKey} for the passed parameters.
     */
    public static <O extends Api.ApiOptions> ApiKey<O> of(final Api<O> apiOption, final O option) {
        // Always returns a new instance, so compare keys with equals, not ==.
        return new ApiKey<O>(apiOption, option);
    }

    /**
     * Gets the name of the API this {@link ApiKey} is referring to.
     * @return The name of the API
     */
    public final String getApiName() {
        return this.apiOption.getName();
    }

    @Override
    @NonNull
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // The raw cast below ignores O, so keys are compared by their API and option values only.
        if (!(other instanceof ApiKey)) {
            return false;
        }
        ApiKey that = (ApiKey)other;
        // Must agree with hashCodeValue, which is built from the same two fields.
        return Objects.equal(this.apiOption, that.apiOption) &&
                Objects.equal(this.option, that.option);
    }

    @Override
    @NonNull
    public final int hashCode() {
        return hashCodeValue;
    }
}
