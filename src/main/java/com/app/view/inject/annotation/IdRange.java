package com.app.view.inject.annotation;

public @interface IdRange {
	int min();

	int max();
}
