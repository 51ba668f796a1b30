/*
 * Blocks a caller thread until a Volley request delivers a response or an error, and exposes the
 * outcome as a Future. setRequest gives it the request so that cancel can stop it. Whichever of
 * onResponse, onErrorResponse or cancel comes first releases the single latch. get then reads the
 * stored value or error under the object's lock.
 */
package com.android.volley.glide_volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Glide的加载线程在这里等待Volley请求的结果
 */
public class VolleyRequestFuture<T> implements Future<T>, Response.Listener<T>, Response.ErrorListener {
    /**
     * The latch has a count of one, so the first outcome opens it and any later countDown call
     * does nothing.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private Request<?> request;
    private T result;
    private VolleyError error;

    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public synchronized void onResponse(T response) {
        result = response;
        done.countDown();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError volleyError) {
        error = volleyError;
        done.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // With no request there is nothing to cancel, and a finished future stays finished, so
        // both cases return false.
        if (request == null || isDone()) {
            return false;
        }
        request.cancel();
        done.countDown();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return request != null && request.isCanceled();
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    /**
     * An error wins and is wrapped in ExecutionException. A cancel with no result throws
     * CancellationException. Otherwise the result is returned, and a null response comes back as
     * null.
     */
    private synchronized T result() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        if (result == null && isCancelled()) {
            throw new CancellationException();
        }
        return result;
    }
}
