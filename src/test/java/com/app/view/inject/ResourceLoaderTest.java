/*
 * Runs ResourceLoader, ViewFinder and the ViewId and ResourceBinding annotations under Robolectric
 * against the app's real resources. It checks loading a string, text and an XML layout by type,
 * null for a missing context or a zero id, and filling annotated fields the same way the comment
 * adapter does.
 */
package com.app.view.inject;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.view.inject.annotation.ResourceBinding;
import com.app.view.inject.annotation.ViewId;

import com.selnedor.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {
	@Test
	public void loadsTheAppsResourceOfTheAskedType() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("鬼魂扫描器", ResourceLoader.loadResource(ResourceType.String, context, R.string.app_name));
		// Text yields a CharSequence, so it is compared through toString.
		assertEquals("鬼魂扫描器", ResourceLoader.loadResource(ResourceType.Text, context, R.string.app_name).toString());
		// The Xml type returns a parser; the loop skips to the first start tag to show the layout
		// really parses.
		XmlResourceParser xml = (XmlResourceParser) ResourceLoader.loadResource(ResourceType.Xml, context, R.layout.splash);
		while (xml.next() != XmlResourceParser.START_TAG) {
		}
		assertNotNull(xml.getName());
	}

	@Test
	public void noContextOrNoIdGivesNull() {
		assertNull(ResourceLoader.loadResource(ResourceType.String, null, R.string.app_name));
		// A zero resource id gives null rather than an exception.
		assertNull(ResourceLoader.loadResource(ResourceType.String, RuntimeEnvironment.getApplication(), 0));
	}

	/**
	 * One field per annotation kind, so the loop below goes through both branches.
	 */
	static class Holder {
		@ViewId(R.id.pull_to_refresh_text)
		TextView label;
		@ResourceBinding(value = R.string.app_name, type = ResourceType.String)
		String name;
	}

	@Test
	public void annotatedFieldsGetTheirViewAndResourceAsTheCommentAdapterInjectsThem() throws Exception {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.refresh_header, null);
		ViewFinder finder = new ViewFinder(root);
		Holder holder = new Holder();
		// Mirrors the injector: a ViewId field gets the view found under its parentId, and a
		// ResourceBinding field gets the resource loaded by its type.
		for (Field field : Holder.class.getDeclaredFields()) {
			ViewId viewAnn = field.getAnnotation(ViewId.class);
			ResourceBinding resAnn = field.getAnnotation(ResourceBinding.class);
			if (viewAnn != null)
				field.set(holder, finder.findViewInParent(viewAnn.value(), viewAnn.parentId()));
			else if (resAnn != null)
				field.set(holder, ResourceLoader.loadResource(resAnn.type(), finder.getContext(), resAnn.value()));
		}
		// assertSame checks that the finder returned the very view that was inflated.
		assertSame(root.findViewById(R.id.pull_to_refresh_text), holder.label);
		assertEquals("鬼魂扫描器", holder.name);
		// findPreference on a finder built from a view is expected to return null for this key.
		assertNull(finder.findPreference("name"));
	}
}
