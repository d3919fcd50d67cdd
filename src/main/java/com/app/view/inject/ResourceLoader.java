/*
 * Loads one Android resource of the kind named by a ResourceType and returns it as an Object for
 * injection. Each case calls the matching Resources or AnimationUtils getter with the given id.
 */
package com.app.view.inject;

import android.content.Context;
import android.view.animation.AnimationUtils;

public final class ResourceLoader {
	public static Object loadResource(ResourceType type, Context context, int id) {
		Object value = null;
		// A null context or an id of zero or below yields null without touching resources; a
		// missing resource still throws Resources.NotFoundException from the getter.
		if (context != null && id > 0) {
			// A null type throws here, because switching on an enum dereferences it.
			switch (type) {
			case Animation:
				value = AnimationUtils.loadAnimation(context, id);
				break;
			case Boolean:
				// Primitive results such as this boolean are autoboxed into value.
				value = context.getResources().getBoolean(id);
				break;
			case Color:
				value = context.getResources().getColor(id);
				break;
			case ColorStateList:
				value = context.getResources().getColorStateList(id);
				break;
			case Dimension:
				value = context.getResources().getDimension(id);
				break;
			case DimensionPixelOffset:
				value = context.getResources().getDimensionPixelOffset(id);
				break;
			case DimensionPixelSize:
				value = context.getResources().getDimensionPixelSize(id);
				break;
			case Drawable:
				value = context.getResources().getDrawable(id);
				break;
			case Integer:
				value = context.getResources().getInteger(id);
				break;
			case IntArray:
				value = context.getResources().getIntArray(id);
				break;
			case Movie:
				value = context.getResources().getMovie(id);
				break;
			case String:
				value = context.getResources().getString(id);
				break;
			case StringArray:
				value = context.getResources().getStringArray(id);
				break;
			case Text:
				value = context.getResources().getText(id);
				break;
			case TextArray:
				value = context.getResources().getTextArray(id);
				break;
			case Xml:
				value = context.getResources().getXml(id);
				break;
			// Any other constant leaves value null.
			default:
				break;
			}
		}
		return value;
	}
}
