/*
 * Empty marker type; AppLog silences its output whenever a LogSink is assigned.
 */
package com.app.util;

public interface LogSink {
}
