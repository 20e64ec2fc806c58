/*
 * Stand-in for Play services' Task: an operation that has already finished, holding its result or
 * the exception it failed with. Listeners are called on the main thread.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception exception;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) {
            // Throws IllegalStateException, where Play services throws its
            // RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        mainHandler.post(() -> listener.onComplete(this));
        return this;
    }

    /**
     * The listener is dropped when the activity is gone by the time it would run.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // Checks only whether the activity is destroyed when the posted call runs, where Play
        // services drops the listener at the activity's onStop.
        mainHandler.post(() -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(this);
            }
        });
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
