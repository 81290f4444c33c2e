/*
 * Wraps an AsyncTask by composition so that subclasses can throw a checked TaskException from
 * their background work. The inner task runs doInBackground on the executor and turns a
 * TaskException into a null result. It forwards progress and the result to the overridable hooks
 * on the UI thread.
 */
package com.lansano.app.android.manyoubang.utils.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * A background task whose work may fail with a TaskException (the task then ends with no
 * result). Progress is published to the UI thread as with AsyncTask.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> {
    /**
     * There is one wrapped task per instance, so, as with AsyncTask, each instance can be executed
     * only once.
     */
    private final Task task = new Task();

    private class Task extends AsyncTask<Params, Progress, Result> {
        @Override
        @SafeVarargs
        protected final Result doInBackground(Params... params) {
            try {
                return BaseAsyncTask.this.doInBackground(params);
            } catch (TaskException e) {
                // onPostExecute then receives null, so it cannot tell a failure apart from a null
                // result.
                return null;
            }
        }

        @Override
        @SafeVarargs
        protected final void onProgressUpdate(Progress... values) {
            BaseAsyncTask.this.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Result result) {
            BaseAsyncTask.this.onPostExecute(result);
        }

        void publish(Progress[] values) {
            publishProgress(values);
        }
    }

    @SuppressWarnings("unchecked")
    public abstract Result doInBackground(Params... params) throws TaskException;

    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    protected final void publishProgress(Progress... values) {
        // This goes through the inner task because AsyncTask's publishProgress is protected.
        task.publish(values);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    @SafeVarargs
    public final void executeOnExecutor(Executor executor, Params... params) {
        task.executeOnExecutor(executor, params);
    }
}
