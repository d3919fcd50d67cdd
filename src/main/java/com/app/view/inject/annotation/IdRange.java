/*
 * Runtime-retained annotation carrying a minimum and a maximum id.
 */
package com.app.view.inject.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IdRange {
	int min();

	int max();
}
