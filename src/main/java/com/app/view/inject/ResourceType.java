/*
 * Names each kind of app resource that ResourceLoader.loadResource can be asked to fetch.
 */
package com.app.view.inject;

/**
 * 资源类型，ResourceLoader 按它取 app 的资源
 */
public enum ResourceType {
	Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
	Drawable, Integer, IntArray, Movie, String, StringArray, Text, TextArray, Xml
}
