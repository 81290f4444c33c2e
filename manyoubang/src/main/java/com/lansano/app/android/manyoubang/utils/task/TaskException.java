package com.lansano.app.android.manyoubang.utils.task;

/**
 * A background task that failed.
 */
public class TaskException extends Exception {
}
