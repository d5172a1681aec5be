package usecase;

/**
 * What a use case emits.
 */
public abstract class UseCaseResult {

    /**
     * A successful run, carrying its data.
     */
    public static class Success<T> extends UseCaseResult {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }

        public T getValue() {
            return data;
        }
    }
}
